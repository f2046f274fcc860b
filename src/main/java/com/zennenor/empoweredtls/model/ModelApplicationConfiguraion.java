/*
 * Read-only response model that Gson fills from the JSON keys code and storageStatus; each stays
 * null when its key is absent.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelApplicationConfiguraion {
    @SerializedName("code")
    private String code;
    @SerializedName("storageStatus")
    private String storageStatus;

    public String getCode() {
        return code;
    }

    public String getStorageStatus() {
        return storageStatus;
    }
}
