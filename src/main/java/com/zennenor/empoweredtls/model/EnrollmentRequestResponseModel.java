/*
 * Gson fills description from the JSON key "description"; it stays null when the key is absent.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class EnrollmentRequestResponseModel {
    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }
}
