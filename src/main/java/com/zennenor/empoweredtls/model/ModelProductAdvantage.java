/*
 * Read-only Gson holder of one product advantage's name and description; ModelProductAdvantages
 * extends it without adding members.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelProductAdvantage {
    @SerializedName("advantageName")
    private String advantageName;
    @SerializedName("advantageDescription")
    private String advantageDescription;

    public String getAdvantageName() {
        return advantageName;
    }

    public String getAdvantageDescription() {
        return advantageDescription;
    }
}
