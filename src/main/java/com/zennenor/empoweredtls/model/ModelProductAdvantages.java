package com.zennenor.empoweredtls.model;

/**
 * An entry of the product advantage list; the advantage adapter reads it as a
 * ModelProductAdvantage.
 */
public class ModelProductAdvantages extends ModelProductAdvantage {
}
