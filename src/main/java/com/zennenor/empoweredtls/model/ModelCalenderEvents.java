/*
 * Represents one calendar event as Gson reads it from JSON. It holds a title, a colour and an
 * actions string, start and end values, the course and module it belongs to, a place and a
 * schedule code. Every value is stored exactly as delivered, and the getters and setters only read
 * and overwrite the fields, without checks.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelCalenderEvents<T> {

    /**
     * actions is a single string rather than a list, so any structure inside it is left for the
     * reader to split.
     */
    @SerializedName("actions")
    private String actions;
    /**
     * color is kept as an uninterpreted string, and nothing here checks its format.
     */
    @SerializedName("color")
    private String color;
    @SerializedName("courseCode")
    private String courseCode;
    /**
     * courseId is the only numeric field, so a missing courseId key yields 0 while every other
     * missing key yields null.
     */
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("courseName")
    private String courseName;
    /**
     * end and endTimes, like start and startTimes, are two separate strings from two separate JSON
     * keys. Nothing here keeps them consistent or parses either one.
     */
    @SerializedName("end")
    private String end;
    @SerializedName("endTimes")
    private String endTimes;
    @SerializedName("moduleName")
    private String moduleName;
    @SerializedName("placeName")
    private String placeName;
    @SerializedName("scheduleCode")
    private String scheduleCode;
    @SerializedName("start")
    private String start;
    @SerializedName("startTimes")
    private String startTimes;
    @SerializedName("title")
    private String title;

    public String getActions() {
        return actions;
    }

    public String getColor() {
        return color;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getEnd() {
        return end;
    }

    public String getEndTimes() {
        return endTimes;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public String getStart() {
        return start;
    }

    public String getStartTimes() {
        return startTimes;
    }

    public String getTitle() {
        return title;
    }

    public void setActions(String actions) {
        this.actions = actions;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setEndTimes(String endTimes) {
        this.endTimes = endTimes;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setScheduleCode(String scheduleCode) {
        this.scheduleCode = scheduleCode;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStartTimes(String startTimes) {
        this.startTimes = startTimes;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
