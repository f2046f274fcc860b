/*
 * Carries a training request's schedule, course and module IDs plus a reason and status string,
 * mapped to JSON by Gson through the annotated keys. The fields are plain values with
 * getter/setter pairs and no checks, so unset or absent ints stay 0 and strings stay null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelPostAvailability<T> {

    @SerializedName("reason")
    private String reason;

    @SerializedName("scheduleID")
    private int scheduleID;

    /**
     * The key is spelled "trainingRequesStatus", and Gson uses it exactly, so changing this
     * annotation changes the JSON key that is read and written.
     */
    @SerializedName("trainingRequesStatus")
    private String trainingRequesStatus;

    @SerializedName("courseID")
    private int courseID;

    @SerializedName("moduleID")
    private int moduleID;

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
