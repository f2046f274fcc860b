/*
 * Holds the username returned in an SSO user response; Gson sets it, and only a getter exposes it.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseGetSSOUser implements Serializable {

    @SerializedName("username")
    private String username;

    public String getUsername() {
        return username;
    }
}
