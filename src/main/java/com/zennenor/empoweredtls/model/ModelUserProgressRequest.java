/*
 * Outgoing body carrying a single user id, written by Gson under the key userID.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelUserProgressRequest {
    @SerializedName("userID")
    private String userID;

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
