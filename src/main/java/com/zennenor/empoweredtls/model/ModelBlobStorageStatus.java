/*
 * Wraps a single string status read from the JSON key "value", which stays "No" when Gson finds no
 * such key.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelBlobStorageStatus {

    @SerializedName("value")
    private String storageStatus = "No";

    public String getStorageStatus() {
        return storageStatus;
    }

    public void setStorageStatus(String storageStatus) {
        this.storageStatus = storageStatus;
    }
}
