/*
 * Holds one stored variable of a user's course module: a name and value pair, a send flag and a
 * time string, matching a row of the course values table.
 */
package com.zennenor.empoweredtls.offline.models;

public class CourseValues {
    private String UserID;
    private String OrgID;
    private int CourseID;
    private int ModuleID;
    private String VarName;
    private String VarValue;
    private int IsSent;
    private String DateTime;
    /**
     * Row id from the table's autoincrement column. The eight-argument constructor leaves it at 0.
     */
    private int ID;

    /**
     * The no-argument form leaves every field at its default, for filling through the setters.
     */
    public CourseValues(){

    }

    /**
     * Fills every field except ID. The arguments follow the order of the table's columns after ID.
     */
    public CourseValues(String UserID, String OrgID, int courseID, int ModuleID, String VarName, String VarValue, int isSent, String DateTime) {
        this.UserID = UserID;
        this.OrgID = OrgID;
        this.CourseID = courseID;
        this.ModuleID = ModuleID;
        this.VarName = VarName;
        this.VarValue = VarValue;
        this.IsSent = isSent;
        this.DateTime = DateTime;
    }

    public int getCourseID() {
        return CourseID;
    }

    public String getDateTime() {
        return DateTime;
    }

    public int getIsSent() {
        return IsSent;
    }

    public int getModuleID() {
        return ModuleID;
    }

    public String getOrgID() {
        return OrgID;
    }

    public String getUserID() {
        return UserID;
    }

    public String getVarName() {
        return VarName;
    }

    public String getVarValue() {
        return VarValue;
    }

    public void setCourseID(int courseID) {
        CourseID = courseID;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setIsSent(int isSent) {
        IsSent = isSent;
    }

    public void setModuleID(int moduleID) {
        ModuleID = moduleID;
    }

    public void setOrgID(String orgID) {
        OrgID = orgID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setVarName(String varName) {
        VarName = varName;
    }

    public void setVarValue(String varValue) {
        VarValue = varValue;
    }
}
