/*
 * Holds attendance details for Gson: an attendance date, course, module and schedule ids, a course
 * title, a mobile number, a user id, and web and presence flags. The keys mix cases, with
 * "courseId" beside "CourseTitle", "EUserID" and "IsPresent". Gson matches keys exactly, so each
 * string must keep its case.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelResendOTPData
{
    @SerializedName("attendanceDate")
    private String attendanceDate;

    @SerializedName("courseId")
    private int courseId;

    @SerializedName("CourseTitle")
    private String courseTitle;

    /**
     * Two pairs of methods reach this flag: getIsWeb and isWeb both return it, and setIsWeb and
     * setWeb both write it, so either pair gives the same result. Gson itself reads the field, not
     * these methods.
     */
    @SerializedName("isWeb")
    private boolean isWeb;

    @SerializedName("MobileNumber")
    private String mobileNumber;

    @SerializedName("moduleId")
    private int moduleId;

    @SerializedName("scheduleId")
    private int scheduleId;

    @SerializedName("EUserID")
    private String eUserID;

    /**
     * Defaults to false, so an absent "IsPresent" key reads the same as an explicit false.
     */
    @SerializedName("IsPresent")
    private boolean isPresent;

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public boolean getIsWeb() {
        return isWeb;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public String geteUserID() {
        return eUserID;
    }

    public boolean isPresent() {
        return isPresent;
    }

    public boolean isWeb() {
        return isWeb;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setIsWeb(boolean isWeb) {
        this.isWeb = isWeb;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setPresent(boolean present) {
        isPresent = present;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setWeb(boolean web) {
        isWeb = web;
    }

    public void seteUserID(String eUserID) {
        this.eUserID = eUserID;
    }
}
