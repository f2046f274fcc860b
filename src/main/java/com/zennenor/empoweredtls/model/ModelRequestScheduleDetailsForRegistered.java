/*
 * Same flat schedule record as ModelRequestScheduleDetails, with the same JSON keys plus one more,
 * "eventLogo". Gson fills each field from the key named in its @SerializedName, and the getters,
 * grouped before the setters, each return one field unchanged. Ids are ints that default to 0 when
 * a key is absent. Every date, time, capacity and status value stays as text for the caller to
 * interpret. The two classes share no code, so a key added to one is not picked up by the other.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelRequestScheduleDetailsForRegistered<T>
{
    /**
     * Left at 0 when "academyAgencyID" is absent or null in the payload; that 0 is
     * indistinguishable from a real id of 0.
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
     * Separate from academyTrainerName; both may be filled, and the class does not choose between
     * them.
     */
    @SerializedName("agencyTrainerName")
    private String agencyTrainerName;

    @SerializedName("city")
    private String city;

    @SerializedName("contactNumber")
    private String contactNumber;

    @SerializedName("contactPersonName")
    private String contactPersonName;

    /**
     * Paired with courseName; nothing checks that the id and the name describe the same course.
     */
    @SerializedName("courseID")
    private int courseID;

    @SerializedName("courseName")
    private String courseName;

    /**
     * Kept as the raw string from the JSON with no date parsing. An unexpected format is stored
     * without error and only surfaces where a caller parses it.
     */
    @SerializedName("endDate")
    private String endDate;

    @SerializedName("endTime")
    private String endTime;

    /**
     * The one key this class reads beyond ModelRequestScheduleDetails. It is a plain string with
     * no check on its content, and it is null when absent.
     */
    @SerializedName("eventLogo")
    private String eventLogo;

    /**
     * Read from "id", which is distinct from "scheduleID" further down; the class keeps both and
     * does not relate them.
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
     * Text, not a number, so a caller that needs a count must parse it; Integer.parseInt would
     * throw on an empty or non-numeric value.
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
     * Binds to the key spelled exactly "trainingRequesStatus"; changing that string by even one
     * letter leaves the field null after parsing.
     */
    @SerializedName("trainingRequesStatus")
    private String trainingRequesStatus;

    public int getAcademyAgencyID() {
        return academyAgencyID;
    }

    public String getAcademyAgencyName() {
        return academyAgencyName;
    }

    public int getAcademyTrainerID() {
        return academyTrainerID;
    }

    public String getAcademyTrainerName() {
        return academyTrainerName;
    }

    public String getAgencyTrainerName() {
        return agencyTrainerName;
    }

    public String getCity() {
        return city;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public int getCourseID() {
        return courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns null when the payload carried no "eventLogo" key.
     */
    public String getEventLogo() {
        return eventLogo;
    }

    public int getId() {
        return id;
    }

    public int getPlaceID() {
        return placeID;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getPlaceType() {
        return placeType;
    }

    public String getPostalAddress() {
        return postalAddress;
    }

    public String getRegistrationEndDate() {
        return registrationEndDate;
    }

    public String getRejectedReason() {
        return rejectedReason;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    /**
     * Returns the "scheduleID" value, which may differ from the "id" value that getId returns.
     */
    public int getScheduleID() {
        return scheduleID;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    /**
     * Returns the capacity text unchanged, or null if the key was absent.
     */
    public String getSeatCapacity() {
        return seatCapacity;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTrainerDescription() {
        return trainerDescription;
    }

    public String getTrainerType() {
        return trainerType;
    }

    public String getTrainingRequesStatus() {
        return trainingRequesStatus;
    }

    /**
     * The setters below assign one field each with no validation; null is accepted for every
     * String field.
     */
    public void setAcademyAgencyID(int academyAgencyID) {
        this.academyAgencyID = academyAgencyID;
    }

    public void setAcademyAgencyName(String academyAgencyName) {
        this.academyAgencyName = academyAgencyName;
    }

    public void setAcademyTrainerID(int academyTrainerID) {
        this.academyTrainerID = academyTrainerID;
    }

    public void setAcademyTrainerName(String academyTrainerName) {
        this.academyTrainerName = academyTrainerName;
    }

    public void setAgencyTrainerName(String agencyTrainerName) {
        this.agencyTrainerName = agencyTrainerName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Stores the value as given; nothing here checks whether it is empty.
     */
    public void setEventLogo(String eventLogo) {
        this.eventLogo = eventLogo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlaceID(int placeID) {
        this.placeID = placeID;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setPlaceType(String placeType) {
        this.placeType = placeType;
    }

    public void setPostalAddress(String postalAddress) {
        this.postalAddress = postalAddress;
    }

    public void setRegistrationEndDate(String registrationEndDate) {
        this.registrationEndDate = registrationEndDate;
    }

    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }

    public void setScheduleCode(String scheduleCode) {
        this.scheduleCode = scheduleCode;
    }

    public void setScheduleID(int scheduleID) {
        this.scheduleID = scheduleID;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setSeatCapacity(String seatCapacity) {
        this.seatCapacity = seatCapacity;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTrainerDescription(String trainerDescription) {
        this.trainerDescription = trainerDescription;
    }

    public void setTrainerType(String trainerType) {
        this.trainerType = trainerType;
    }

    /**
     * Replaces the status with any string, including null; no allowed set of values is enforced.
     */
    public void setTrainingRequesStatus(String trainingRequesStatus) {
        this.trainingRequesStatus = trainingRequesStatus;
    }


}
