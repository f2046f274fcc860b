/*
 * Gson model for one course entry carrying its code, ids, names and two flags, with a plain
 * accessor for each.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class MasterTestModel {
    @SerializedName("code")
    private String code;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("id")
    private String id;
    /**
     * The JSON key keeps its is prefix; a missing key leaves the flag false.
     */
    @SerializedName("isApprovedByManager")
    private boolean isApprovedByManager;
    @SerializedName("isMasterCourseEnable")
    private boolean isMasterCourseEnable;
    @SerializedName("jobRoleName")
    private String jobRoleName;
    @SerializedName("name")
    private String name;

    public String getCode() {
        return code;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getId() {
        return id;
    }

    public String getJobRoleName() {
        return jobRoleName;
    }

    public String getName() {
        return name;
    }

    /**
     * Boolean getters drop the get prefix and reuse the field name, so this accessor reads
     * isApprovedByManager().
     */
    public boolean isApprovedByManager() {
        return isApprovedByManager;
    }

    public boolean isMasterCourseEnable() {
        return isMasterCourseEnable;
    }

    /**
     * The setter name leaves out the is prefix but writes the same field that the JSON key
     * isApprovedByManager fills.
     */
    public void setApprovedByManager(boolean approvedByManager) {
        isApprovedByManager = approvedByManager;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJobRoleName(String jobRoleName) {
        this.jobRoleName = jobRoleName;
    }

    public void setMasterCourseEnable(boolean masterCourseEnable) {
        isMasterCourseEnable = masterCourseEnable;
    }

    public void setName(String name) {
        this.name = name;
    }
}
