/*
 * Flat record of one training schedule as exchanged through Gson: course, place, trainer, agency
 * and contact details, the schedule's dates and times, and its request status. Every field maps to
 * the JSON key named in its @SerializedName. Each field is reached by a plain getter and setter
 * that do no checks or conversion. Numeric identifiers are ints, while dates, times and seat
 * capacity are kept as text, so any parsing or comparison happens in the caller.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelRequestScheduleDetails<T>
{
    /**
     * Identifier fields are primitive ints. A key that is absent, or a JSON null, leaves them at
     * 0, which cannot be told apart from a real id of 0.
     */
    @SerializedName("academyAgencyID")
    private int academyAgencyID;
    @SerializedName("academyAgencyName")
    private String academyAgencyName;
    @SerializedName("academyTrainerID")
    private int academyTrainerID;
    @SerializedName("academyTrainerName")
    private String academyTrainerName;
    /**
     * Held apart from academyTrainerName; the class keeps both names side by side and never picks
     * between them.
     */
    @SerializedName("agencyTrainerName")
    private String agencyTrainerName;
    @SerializedName("city")
    private String city;
    @SerializedName("contactNumber")
    private String contactNumber;
    @SerializedName("contactPersonName")
    private String contactPersonName;
    @SerializedName("courseID")
    private int courseID;
    @SerializedName("courseName")
    private String courseName;
    /**
     * Dates and times are plain strings in whatever format the payload uses. No parsing happens
     * here, so a malformed value is stored without error.
     */
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("endTime")
    private String endTime;
    /**
     * "id" and "scheduleID" are read as separate keys. The class does not relate them, so callers
     * must choose the right one.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("placeID")
    private int placeID;
    @SerializedName("placeName")
    private String placeName;
    @SerializedName("placeType")
    private String placeType;
    @SerializedName("postalAddress")
    private String postalAddress;
    @SerializedName("registrationEndDate")
    private String registrationEndDate;
    @SerializedName("rejectedReason")
    private String rejectedReason;
    @SerializedName("scheduleCode")
    private String scheduleCode;
    @SerializedName("scheduleID")
    private int scheduleID;
    @SerializedName("scheduleType")
    private String scheduleType;
    /**
     * Stored as text rather than as a number, so arithmetic needs an explicit parse such as
     * Integer.parseInt, which throws on empty or non-numeric input.
     */
    @SerializedName("seatCapacity")
    private String seatCapacity;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("trainerDescription")
    private String trainerDescription;
    @SerializedName("trainerType")
    private String trainerType;
    /**
     * The key string must match the payload letter for letter as "trainingRequesStatus". Changing
     * it by even one letter stops Gson from filling this field.
     */
    @SerializedName("trainingRequesStatus")
    private String trainingRequesStatus;

    /**
     * Each accessor below reads or writes exactly one field with no validation, so setters accept
     * null for the String fields and any int for the ids.
     */
    public int getAcademyAgencyID() {
        return academyAgencyID;
    }

    public void setAcademyAgencyID(int academyAgencyID) {
        this.academyAgencyID = academyAgencyID;
    }

    public String getAcademyAgencyName() {
        return academyAgencyName;
    }

    public void setAcademyAgencyName(String academyAgencyName) {
        this.academyAgencyName = academyAgencyName;
    }

    public int getAcademyTrainerID() {
        return academyTrainerID;
    }

    public void setAcademyTrainerID(int academyTrainerID) {
        this.academyTrainerID = academyTrainerID;
    }

    public String getAcademyTrainerName() {
        return academyTrainerName;
    }

    public void setAcademyTrainerName(String academyTrainerName) {
        this.academyTrainerName = academyTrainerName;
    }

    public String getAgencyTrainerName() {
        return agencyTrainerName;
    }

    public void setAgencyTrainerName(String agencyTrainerName) {
        this.agencyTrainerName = agencyTrainerName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public int getCourseID() {
        return courseID;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Paired with getEndDate; the two are kept as separate strings and are never combined here.
     */
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlaceID() {
        return placeID;
    }

    public void setPlaceID(int placeID) {
        this.placeID = placeID;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getPlaceType() {
        return placeType;
    }

    public void setPlaceType(String placeType) {
        this.placeType = placeType;
    }

    public String getPostalAddress() {
        return postalAddress;
    }

    public void setPostalAddress(String postalAddress) {
        this.postalAddress = postalAddress;
    }

    public String getRegistrationEndDate() {
        return registrationEndDate;
    }

    public void setRegistrationEndDate(String registrationEndDate) {
        this.registrationEndDate = registrationEndDate;
    }

    public String getRejectedReason() {
        return rejectedReason;
    }

    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public void setScheduleCode(String scheduleCode) {
        this.scheduleCode = scheduleCode;
    }

    public int getScheduleID() {
        return scheduleID;
    }

    public void setScheduleID(int scheduleID) {
        this.scheduleID = scheduleID;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    /**
     * Returns the raw string; null means the key was absent or null in the JSON.
     */
    public String getSeatCapacity() {
        return seatCapacity;
    }

    public void setSeatCapacity(String seatCapacity) {
        this.seatCapacity = seatCapacity;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTrainerDescription() {
        return trainerDescription;
    }

    public void setTrainerDescription(String trainerDescription) {
        this.trainerDescription = trainerDescription;
    }

    public String getTrainerType() {
        return trainerType;
    }

    public void setTrainerType(String trainerType) {
        this.trainerType = trainerType;
    }

    /**
     * Returns the status text exactly as received; the class defines no set of allowed values.
     */
    public String getTrainingRequesStatus() {
        return trainingRequesStatus;
    }

    /**
     * Overwrites the status with no check, so any string, including null, is accepted.
     */
    public void setTrainingRequesStatus(String trainingRequesStatus) {
        this.trainingRequesStatus = trainingRequesStatus;
    }

}
