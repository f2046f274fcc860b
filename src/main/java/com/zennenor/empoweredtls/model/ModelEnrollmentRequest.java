/*
 * Request body for an enrollment, which Gson serialises under the keys in its annotations. Callers
 * fill it through setters or, for the four public fields, by direct assignment, and the getters
 * read the same values back.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelEnrollmentRequest
{
    @SerializedName("comment")
    private String comment;

    /**
     * courseID, moduleID, scheduleCode and scheduleID are public, so code can write them without
     * the setters. Any logic added to those setters would not run for such writes.
     */
    @SerializedName("courseID")
    public int courseID;

    @SerializedName("moduleID")
    public int moduleID;

    @SerializedName("requestedFrom")
    private String requestedFrom;

    /**
     * This is an int, so if it is never set Gson sends it as 0 rather than leaving it out.
     */
    @SerializedName("requestedFromLevel")
    private int requestedFromLevel;

    @SerializedName("scheduleCode")
    public String scheduleCode;

    @SerializedName("scheduleID")
    public int scheduleID;

    public String getComment() {
        return comment;
    }

    public int getCourseID() {
        return courseID;
    }

    public int getModuleID() {
        return moduleID;
    }

    public String getRequestedFrom() {
        return requestedFrom;
    }

    public int getRequestedFromLevel() {
        return requestedFromLevel;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public int getScheduleID() {
        return scheduleID;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public void setRequestedFrom(String requestedFrom) {
        this.requestedFrom = requestedFrom;
    }

    public void setRequestedFromLevel(int requestedFromLevel) {
        this.requestedFromLevel = requestedFromLevel;
    }

    public void setScheduleCode(String scheduleCode) {
        this.scheduleCode = scheduleCode;
    }

    public void setScheduleID(int scheduleID) {
        this.scheduleID = scheduleID;
    }
}
