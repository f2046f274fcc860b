/*
 * Groups a course and module, each with an id and a title, with the list of schedule entries for
 * them, as one Gson-mapped and Serializable record. Java serialization of this object also writes
 * each ModelSchedule in the list, which works because that class is Serializable too. The ids are
 * primitive ints, so missing keys leave 0.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelScheduleDetails implements Serializable {
    @SerializedName("courseID")
    private int courseID;
    @SerializedName("courseTitle")
    private String courseTitle;
    @SerializedName("moduleID")
    private int moduleID;
    @SerializedName("moduleTitle")
    private String moduleTitle;
    /**
     * Null when the scheduleDetails key is absent, so callers must check it before iterating; the
     * getter returns this same list object, so changes made to it show up in this record.
     */
    @SerializedName("scheduleDetails")
    private List<ModelSchedule> scheduleDetails;

    public int getCourseID() {
        return this.courseID;
    }

    public String getCourseTitle() {
        return this.courseTitle;
    }

    public int getModuleID() {
        return this.moduleID;
    }

    public String getModuleTitle() {
        return this.moduleTitle;
    }

    public List<ModelSchedule> getScheduleDetails() {
        return this.scheduleDetails;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public void setScheduleDetails(List<ModelSchedule> scheduleDetails) {
        this.scheduleDetails = scheduleDetails;
    }
}
