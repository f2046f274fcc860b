/*
 * Describes one schedule entry, with a code, start and end dates and times as unparsed Strings, a
 * place and a venue, filled by Gson from its annotated keys. It is Serializable, and its fields
 * are Strings and one int, so default Java serialization can write it whole; that is what lets the
 * list in ModelScheduleDetails be serialized with its parent. The accessors only read and replace
 * fields.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelSchedule<T> implements Serializable {
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("place")
    private String place;
    @SerializedName("scheduleCode")
    private String scheduleCode;
    /**
     * The JSON keys are endTime and startTime, while the Java names add ScheduleEndTimeDetails and
     * ScheduleStartTimeDetails; renaming these fields leaves the keys unchanged.
     */
    @SerializedName("endTime")
    private String scheduleEndTimeDetails;
    /**
     * The key is scheduleID with a capital D, and as a primitive int a missing key leaves 0.
     */
    @SerializedName("scheduleID")
    private int scheduleID;
    @SerializedName("startTime")
    private String scheduleStartTimeDetails;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("venue")
    private String venue;

    public String getEndDate() {
        return this.endDate;
    }

    public String getPlace() {
        return this.place;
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

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPlace(String place) {
        this.place = place;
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
