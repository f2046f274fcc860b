/*
 * Describes a training request with the same five JSON keys as ModelPostAvailability, so Gson
 * gives both classes the same JSON shape.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelPostRequest {
    /**
     * courseID, moduleID, reason and scheduleID are public and can be assigned without the
     * setters. trainingRequesStatus is private and is reachable only through its accessors.
     */
    @SerializedName("courseID")
    public int courseID;

    @SerializedName("moduleID")
    public int moduleID;

    @SerializedName("reason")
    public String reason;

    @SerializedName("scheduleID")
    public int scheduleID;

    @SerializedName("trainingRequesStatus")
    private String trainingRequesStatus;

    public int getCourseID() {
        return courseID;
    }

    public int getModuleID() {
        return moduleID;
    }

    public String getReason() {
        return reason;
    }

    public int getScheduleID() {
        return scheduleID;
    }

    public String getTrainingRequesStatus() {
        return trainingRequesStatus;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setScheduleID(int scheduleID) {
        this.scheduleID = scheduleID;
    }

    public void setTrainingRequesStatus(String trainingRequesStatus) {
        this.trainingRequesStatus = trainingRequesStatus;
    }
}
