package com.zennenor.empoweredtls.dialog;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of a rejected attendance post, parsed by Gson.
 */
public class ModelAttendanceResponse {
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("description")
    private String description;

    public int getStatusCode() {
        return statusCode;
    }

    public String getDescription() {
        return description;
    }
}
