/*
 * Describes one schedule entry together with its course and module, carrying course name and type,
 * module name, start and end dates and times, place, place name, postal address, code and venue,
 * filled by Gson from its annotated keys. Several Java names differ from their keys, so the
 * annotation, not the field name, decides the JSON shape. Course and module ids are boxed Integers
 * and stay null when absent, while scheduleID is an int and becomes 0. The class is Serializable,
 * and all its fields are Strings and numbers, so default Java serialization writes it whole.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelScheduleNewDetails implements Serializable {
    @Expose
    @SerializedName("courseID")
    private Integer courseID;
    /**
     * Read from the key courseName into a field named courseTitle; moduleTitle below likewise
     * comes from moduleName.
     */
    @Expose
    @SerializedName("courseName")
    private String courseTitle;
    @Expose
    @SerializedName("courseType")
    private String courseType;
    @SerializedName("endDate")
    private String endDate;
    /**
     * The key is moduleId with a lowercase d, while the course key is courseID, so the two ids
     * differ in case on the JSON side.
     */
    @Expose
    @SerializedName("moduleId")
    private Integer moduleID;
    @Expose
    @SerializedName("moduleName")
    private String moduleTitle;
    /**
     * place, placeName and postalAddress are three separate keys, each null unless present in the
     * JSON.
     */
    @SerializedName("place")
    private String place;
    @SerializedName("placeName")
    private String placeName;
    @SerializedName("postalAddress")
    private String postalAddress;
    @SerializedName("scheduleCode")
    private String scheduleCode;
    @SerializedName("endTime")
    private String scheduleEndTimeDetails;
    /**
     * This field comes from the plain key id, unlike ModelSchedule where the same Java name is
     * bound to the key scheduleID, so the two classes cannot parse each other's JSON for this
     * value.
     */
    @SerializedName("id")
    private int scheduleID;
    @SerializedName("startTime")
    private String scheduleStartTimeDetails;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("venue")
    private String venue;

    public Integer getCourseID() {
        return this.courseID;
    }

    public String getCourseTitle() {
        return this.courseTitle;
    }

    public String getCourseType() {
        return this.courseType;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public Integer getModuleID() {
        return this.moduleID;
    }

    public String getModuleTitle() {
        return this.moduleTitle;
    }

    public String getPlace() {
        return this.place;
    }

    public String getPlaceName() {
        return this.placeName;
    }

    public String getPostalAddress() {
        return this.postalAddress;
    }

    public String getScheduleCode() {
        return this.scheduleCode;
    }

    public String getScheduleEndTimeDetails() {
        return this.scheduleEndTimeDetails;
    }

    public int getScheduleID() {
        return this.scheduleID;
    }

    public String getScheduleStartTimeDetails() {
        return this.scheduleStartTimeDetails;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public String getVenue() {
        return this.venue;
    }

    public void setCourseID(Integer courseID) {
        this.courseID = courseID;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setModuleID(Integer moduleID) {
        this.moduleID = moduleID;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setPostalAddress(String postalAddress) {
        this.postalAddress = postalAddress;
    }

    public void setScheduleCode(String scheduleCode) {
        this.scheduleCode = scheduleCode;
    }

    public void setScheduleEndTimeDetails(String scheduleEndTimeDetails) {
        this.scheduleEndTimeDetails = scheduleEndTimeDetails;
    }

    public void setScheduleID(int scheduleID) {
        this.scheduleID = scheduleID;
    }

    public void setScheduleStartTimeDetails(String scheduleStartTimeDetails) {
        this.scheduleStartTimeDetails = scheduleStartTimeDetails;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }
}
