/*
 * Holds one section row, with getters and setters only: its id, the id of the course it belongs
 * to, and its name, which are the three columns of the section table.
 */
package com.zennenor.empoweredtls.offline.models;

public class SectionInfo {
    private int SectionID;
    private int CourseID;
    private String SectionName;

    public int getCourseID() {
        return CourseID;
    }

    public int getSectionID() {
        return SectionID;
    }

    public String getSectionName() {
        return SectionName;
    }

    public void setCourseID(int courseID) {
        CourseID = courseID;
    }

    public void setSectionID(int sectionID) {
        SectionID = sectionID;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }
}
