/*
 * Gson-parsed acceptance flag for the terms; being a primitive boolean, it reads false when the
 * key is absent.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelTermsAndConditionsResponse {
    @SerializedName("isTermsConditionsAccepted")
    private boolean isTermsConditionsAccepted;

    public boolean isTermsConditionsAccepted() {
        return isTermsConditionsAccepted;
    }
}
