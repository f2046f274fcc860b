/*
 * Gson fills value from the JSON key "value"; getValue returns null if the key was absent.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class CourseEnrollModule {
    @SerializedName("value")
    private String value;

    public String getValue() {
        return value;
    }
}
