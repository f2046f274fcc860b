/*
 * Write-only request body carrying a course id, title and request status, filled through setters
 * for Gson to write out as JSON; a courseId that is never set goes out as 0.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelRequestForCourse {
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("courseTitle")
    private String courseTitle;
    @SerializedName("requestStatus")
    private String requestStatus;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }
}
