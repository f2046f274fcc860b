/*
 * Read-only Gson holder of one product benefit's name and description, both null when their keys
 * are absent.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelProductBenifits {
    @SerializedName("benefitName")
    private String benefitName;
    @SerializedName("benefitDescription")
    private String benefitDescription;

    public String getBenefitName() {
        return benefitName;
    }

    public String getBenefitDescription() {
        return benefitDescription;
    }
}
