/*
 * Gson data holder for one certificate record: each field is bound to its JSON key by
 * SerializedName and exposed through a plain getter and setter with no checks or conversion. Keys
 * absent from the JSON leave String fields null and int fields 0, so callers can't tell a missing
 * courseId, percentage or userId from a real zero.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class CertificateResponseModel {

    @SerializedName("address")
    private String address;
    /**
     * Fields without private, such as this one, can also be read and written directly by other
     * classes in the model package, bypassing the setters.
     */
    @SerializedName("area")
    String area;
    /**
     * Kept as text exactly as the server sends it; no pass or fail parsing happens here.
     */
    @SerializedName("assessmentResult")
    String assessmentResult;
    @SerializedName("authorityName")
    private String authorityName;
    @SerializedName("certificateImageName")
    String certificateImageName;
    /**
     * Dates are kept as raw strings with no enforced format; any parsing is left to callers.
     */
    @SerializedName("completionDate")
    String completionDate;
    /**
     * A primitive int, so an absent key reads back as 0 rather than null.
     */
    @SerializedName("courseId")
    int courseId;
    @SerializedName("courseStartDate")
    private String courseStartDate;
    @SerializedName("courseTitle")
    String courseTitle;
    /**
     * The SerializedName value, not the Java name, decides the JSON key; the snake_case fields
     * such as dealer_city keep that spelling in their accessor names too.
     */
    @SerializedName("dealer_city")
    private String dealer_city;
    @SerializedName("dealer_name")
    private String dealer_name;
    @SerializedName("department")
    private String department;
    @SerializedName("designation")
    private String designation;
    @SerializedName("employeeCode")
    private String employeeCode;
    /**
     * from_date and to_date are also raw strings; nothing here checks that one comes before the
     * other.
     */
    @SerializedName("from_date")
    private String from_date;
    @SerializedName("groupName")
    String groupName;
    @SerializedName("imagePath")
    private String imagePath;
    @SerializedName("locationName")
    private String locationName;
    /**
     * An int, so the JSON must hold a whole number here; Gson fails on a value such as 85.5
     * instead of rounding it.
     */
    @SerializedName("percentage")
    int percentage;
    @SerializedName("position")
    private String position;
    @SerializedName("region")
    private String region;
    @SerializedName("to_date")
    private String to_date;
    @SerializedName("training_center")
    private String training_center;
    /**
     * userId, like courseId, reads back as 0 when its key is absent.
     */
    @SerializedName("userId")
    int userId;
    @SerializedName("userName")
    String userName;

    /**
     * Getters return the stored references directly; a String field that was never set returns
     * null.
     */
    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getAssessmentResult() {
        return assessmentResult;
    }

    public String getAuthorityName() {
        return authorityName;
    }

    public String getCertificateImageName() {
        return certificateImageName;
    }

    public String getCompletionDate() {
        return completionDate;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseStartDate() {
        return courseStartDate;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getDealer_city() {
        return dealer_city;
    }

    public String getDealer_name() {
        return dealer_name;
    }

    public String getDepartment() {
        return department;
    }

    public String getDesignation() {
        return designation;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getFrom_date() {
        return from_date;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLocationName() {
        return locationName;
    }

    /**
     * Returns the value as parsed, with no clamping to the range 0 to 100.
     */
    public int getPercentage() {
        return percentage;
    }

    public String getPosition() {
        return position;
    }

    public String getRegion() {
        return region;
    }

    public String getTo_date() {
        return to_date;
    }

    public String getTraining_center() {
        return training_center;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Setters overwrite the field with no validation, so null or empty strings are stored as
     * given.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAssessmentResult(String assessmentResult) {
        this.assessmentResult = assessmentResult;
    }

    public void setAuthorityName(String authorityName) {
        this.authorityName = authorityName;
    }

    public void setCertificateImageName(String certificateImageName) {
        this.certificateImageName = certificateImageName;
    }

    public void setCompletionDate(String completionDate) {
        this.completionDate = completionDate;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseStartDate(String courseStartDate) {
        this.courseStartDate = courseStartDate;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setDealer_city(String dealer_city) {
        this.dealer_city = dealer_city;
    }

    public void setDealer_name(String dealer_name) {
        this.dealer_name = dealer_name;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public void setTraining_center(String training_center) {
        this.training_center = training_center;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
