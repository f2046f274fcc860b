/*
 * Request body for a forgotten-password call, carrying a user id and an organisation code that are
 * set through setters and written by Gson.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelForgotPasswordRequest {
    @SerializedName("userId")
    private String userId;
    @SerializedName("orgCode")
    private String orgCode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
