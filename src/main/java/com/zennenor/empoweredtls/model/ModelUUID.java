/*
 * Outgoing body with one UUID, written by Gson as a string under key uuid.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class ModelUUID {
    @SerializedName("uuid")
    private UUID uuid;

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }
}
