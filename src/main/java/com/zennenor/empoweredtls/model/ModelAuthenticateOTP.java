/*
 * Write-only request body: callers set the username, password and organisation code, and Gson
 * writes them under those keys. Under default Gson settings, any field left null is omitted from
 * the JSON.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelAuthenticateOTP {
    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    @SerializedName("orgCode")
    private String orgCode;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
