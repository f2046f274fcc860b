package com.zennenor.empoweredtls.model;

/**
 * An entry of the product feature list; the feature adapter reads it as a ModelProductFeature.
 */
public class ModelProductFeatures extends ModelProductFeature {
}
