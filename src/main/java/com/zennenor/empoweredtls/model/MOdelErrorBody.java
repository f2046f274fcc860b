/*
 * Gson fills description and message from the JSON keys of the same names; either stays null when
 * its key is absent.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class MOdelErrorBody {
    @SerializedName("description")
    private String description;
    @SerializedName("message")
    private String message;

    public String getDescription() {
        return description;
    }

    public String getMessage() {
        return message;
    }
}
