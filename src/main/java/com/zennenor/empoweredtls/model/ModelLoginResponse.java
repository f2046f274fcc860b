/*
 * Receives the login reply that Gson fills from JSON. It holds the access token, its type and
 * expiry, and status fields, and the getters and setters read and write them directly.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelLoginResponse<T> {
    @SerializedName("access_token")
    private String access_token;
    /**
     * Declared as int, so Gson can fill it only from a numeric JSON value or a numeric string. Any
     * other text makes the parse fail.
     */
    @SerializedName("description")
    private int description;
    /**
     * Kept as a String, so any numeric expiry arrives as text and the caller must convert it
     * before doing arithmetic.
     */
    @SerializedName("expires_in")
    private String expires_in;
    /**
     * Same int rule as description: a non-numeric message value fails the parse.
     */
    @SerializedName("message")
    private int message;
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("token_type")
    private String token_type;

    public String getAccess_token() {
        return access_token;
    }

    public int getDescription() {
        return description;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public int getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setDescription(int description) {
        this.description = description;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }
}
