/*
 * Read-only holder for the license agreement text, parsed by Gson from
 * licenseAgreementDescription.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelTerms {
    @SerializedName("licenseAgreementDescription")
    private String licenseAgreementDescription;

    public String getLicenseAgreementDescription() {
        return licenseAgreementDescription;
    }
}
