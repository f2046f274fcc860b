/*
 * Gson target for two account flags that are read-only after parsing; a key absent from the JSON
 * leaves its flag false.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelIsTermsAndPassword {
    @SerializedName("isTermsConditionsAccepted")
    private boolean isTermsConditionsAccepted;
    @SerializedName("isPasswordModified")
    private boolean isPasswordModified;

    public boolean isTermsConditionsAccepted() {
        return isTermsConditionsAccepted;
    }

    public boolean isPasswordModified() {
        return isPasswordModified;
    }
}
