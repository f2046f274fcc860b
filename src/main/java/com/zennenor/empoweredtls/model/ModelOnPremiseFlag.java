/*
 * Gson target for a single flag, which is false when the isOnPremise key is absent.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelOnPremiseFlag {
    @SerializedName("isOnPremise")
    private boolean isOnPremise;

    public boolean isOnPremise() {
        return isOnPremise;
    }
}
