/*
 * Holds one module of a course as stored in the module table: the course and section it sits in,
 * its title, description and content type, and the two path strings ContentPath and
 * ContentLocalPath. It has getters and setters only, and no field is checked.
 */
package com.zennenor.empoweredtls.offline.models;

public class ModuleInfo {
    private int ModuleID;
    private int CourseID;
    /**
     * This column may be NULL in the table, unlike ModuleID and CourseID.
     */
    private int SectionID;
    /**
     * SectionName is not a column of the module table. It is carried here beside the section id
     * and must be filled by whoever builds the object.
     */
    private String SectionName;
    private String ModuleTitle;
    private String ModuleDescription;
    private String ContentType;
    private String ContentPath;
    /**
     * A float to match the table's REAL column. This class does not fix a unit for it.
     */
    private float ContentSize;
    private String ContentLocalPath;

    public String getContentLocalPath() {
        return ContentLocalPath;
    }

    public String getContentPath() {
        return ContentPath;
    }

    public float getContentSize() {
        return ContentSize;
    }

    public String getContentType() {
        return ContentType;
    }

    public int getCourseID() {
        return CourseID;
    }

    public String getModuleDescription() {
        return ModuleDescription;
    }

    public int getModuleID() {
        return ModuleID;
    }

    public String getModuleTitle() {
        return ModuleTitle;
    }

    public int getSectionID() {
        return SectionID;
    }

    public String getSectionName() {
        return SectionName;
    }

    public void setContentLocalPath(String contentLocalPath) {
        ContentLocalPath = contentLocalPath;
    }

    public void setContentPath(String contentPath) {
        ContentPath = contentPath;
    }

    public void setContentSize(float contentSize) {
        ContentSize = contentSize;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public void setCourseID(int courseID) {
        CourseID = courseID;
    }

    public void setModuleDescription(String moduleDescription) {
        ModuleDescription = moduleDescription;
    }

    public void setModuleID(int moduleID) {
        ModuleID = moduleID;
    }

    public void setModuleTitle(String moduleTitle) {
        ModuleTitle = moduleTitle;
    }

    public void setSectionID(int sectionID) {
        SectionID = sectionID;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }
}
