/*
 * Carries an enrollment request: the course, module and schedule ids, a reason and a status
 * string. Gson maps each public field to the key in its annotation, and the getters and setters
 * only read and replace those same fields.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelNewEnrollmentRequest {

    @SerializedName("courseID")
    public int courseID;

    @SerializedName("moduleID")
    public int moduleID;
    @SerializedName("reason")
    public String reason;

    @SerializedName("scheduleID")
    public int scheduleID;
    /**
     * The JSON key is spelled "trainingRequesStatus", exactly as in the annotation, so changing
     * the annotation changes the key that is written and read.
     */
    @SerializedName("trainingRequesStatus")
    public String trainingRequesStatus;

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
