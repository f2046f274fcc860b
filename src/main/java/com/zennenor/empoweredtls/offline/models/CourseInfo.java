/*
 * Plain holder for one course row. It has one field per column of the course table and a getter
 * and setter for each, and it does no checking of its own.
 */
package com.zennenor.empoweredtls.offline.models;

public class CourseInfo {
    /**
     * Kept as a long, while the other models hold course ids as int. A value above the int range
     * fits here but not in those classes.
     */
    private long CourseID;
    private String CourseCode;
    private String CourseTitle;
    private String CourseDescription;
    private String Language;
    private String CourseType;
    private String CourseImage;

    public String getCourseCode() {
        return CourseCode;
    }

    public String getCourseDescription() {
        return CourseDescription;
    }

    public long getCourseID() {
        return CourseID;
    }

    public String getCourseImage() {
        return CourseImage;
    }

    public String getCourseTitle() {
        return CourseTitle;
    }

    public String getCourseType() {
        return CourseType;
    }

    public String getLanguage() {
        return Language;
    }

    public void setCourseCode(String courseCode) {
        CourseCode = courseCode;
    }

    public void setCourseDescription(String courseDescription) {
        CourseDescription = courseDescription;
    }

    public void setCourseID(long courseID) {
        CourseID = courseID;
    }

    public void setCourseImage(String courseImage) {
        CourseImage = courseImage;
    }

    public void setCourseTitle(String courseTitle) {
        CourseTitle = courseTitle;
    }

    public void setCourseType(String courseType) {
        CourseType = courseType;
    }

    public void setLanguage(String language) {
        Language = language;
    }
}
