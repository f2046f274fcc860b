/*
 * Holds one attendance record that Gson maps to and from JSON using the keys in the
 * @SerializedName annotations rather than the Java field names. Gson reads and writes the private
 * fields directly, so the getters and setters are only for code that builds or inspects a record.
 * Two accessor pairs reach the same field: getUserId/setUserId and getEUserID/setEUserID all use
 * EUserID. The JSON key "userId" belongs to a different field, userId_for_schedule.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelPostAttendance {
    @SerializedName("attendanceDate")
    private String attendanceDate;
    /**
     * The key is capitalised "AttendanceStatus", unlike "attendanceDate". Gson matches keys by
     * exact case, so a payload sending "attendanceStatus" would leave this null.
     */
    @SerializedName("AttendanceStatus")
    private String attendanceStatus;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("EUserID")
    private String EUserID;
    @SerializedName("id")
    private int id;
    @SerializedName("IsPresent")
    private boolean IsPresent;
    @SerializedName("MobileNumber")
    private String mobileNumber;
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("OTP")
    private String otp;
    @SerializedName("scheduleId")
    private int scheduleId;
    /**
     * Serialized under "userId", but reached only through getUserId_for_schedule and
     * setUserId_for_schedule.
     */
    @SerializedName("userId")
    private String userId_for_schedule;
    /**
     * The JSON key "CourseTitle" fills courseName.
     */
    @SerializedName("CourseTitle")
    private String courseName;
    @SerializedName("isWeb")
    private boolean isWeb;

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getEUserID() {
        return EUserID;
    }

    public int getId() {
        return id;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getOtp() {
        return otp;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    /**
     * Returns EUserID, the same value as getEUserID, not the field serialized as "userId".
     */
    public String getUserId() {
        return EUserID;
    }

    public String getUserId_for_schedule() {
        return userId_for_schedule;
    }

    public boolean isPresent() {
        return IsPresent;
    }

    public boolean isWeb() {
        return isWeb;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setEUserID(String EUserID) {
        this.EUserID = EUserID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPresent(boolean present) {
        IsPresent = present;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    /**
     * Writes EUserID, so it overwrites whatever setEUserID stored, and the value is emitted under
     * "EUserID".
     */
    public void setUserId(String userId) {
        this.EUserID = userId;
    }

    public void setUserId_for_schedule(String userId_for_schedule) {
        this.userId_for_schedule = userId_for_schedule;
    }

    public void setWeb(boolean web) {
        isWeb = web;
    }
}
