/*
 * Read-only Gson holder of one product feature's name and description; ModelProductFeatures
 * extends it without adding members.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelProductFeature {
    @SerializedName("featureName")
    private String featureName;
    @SerializedName("featureDescription")
    private String featureDescription;

    public String getFeatureName() {
        return featureName;
    }

    public String getFeatureDescription() {
        return featureDescription;
    }
}
