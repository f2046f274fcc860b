/*
 * A course on the user's list, parsed by Gson: code, title, status, course type, thumbnail path
 * and start and completion dates. All are strings exposed by getters only; nothing is parsed or
 * checked here, so a key missing from the JSON leaves its getter returning null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelUserCourse {
    @SerializedName("code")
    private String code;
    @SerializedName("title")
    private String title;
    @SerializedName("status")
    private String status;
    @SerializedName("courseType")
    private String courseType;
    @SerializedName("thumbnailPath")
    private String thumbnailPath;
    @SerializedName("courseStartDate")
    private String courseStartDate;
    @SerializedName("courseCompleteDate")
    private String courseCompleteDate;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getCourseStartDate() {
        return courseStartDate;
    }

    public String getCourseCompleteDate() {
        return courseCompleteDate;
    }
}
