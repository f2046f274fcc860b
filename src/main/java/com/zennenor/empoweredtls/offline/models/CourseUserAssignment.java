/*
 * Holds one record linking a user, a course and an organisation, exposed through plain getters and
 * setters with no checks.
 */
package com.zennenor.empoweredtls.offline.models;

public class CourseUserAssignment {
    private String UserID;
    /**
     * Defaults to 0 until set, while both String fields default to null.
     */
    private int CourseID;
    private String orgID;

    public int getCourseID() {
        return CourseID;
    }

    public String getOrgID() {
        return orgID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setCourseID(int courseID) {
        CourseID = courseID;
    }

    public void setOrgID(String orgID) {
        this.orgID = orgID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
