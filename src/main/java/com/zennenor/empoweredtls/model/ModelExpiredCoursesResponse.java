/*
 * Response holding the expiry flag as a String, not a boolean, so callers compare its text.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelExpiredCoursesResponse {
    @SerializedName("isCourseExpired")
    private String isCourseExpired;

    public String getIsCourseExpired() {
        return isCourseExpired;
    }
}
