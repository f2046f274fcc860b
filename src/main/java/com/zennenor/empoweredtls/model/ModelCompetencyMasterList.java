/*
 * Carries one record that Gson reads from or writes to JSON, matching each key named in
 * @SerializedName to a field, with plain getters and setters and no logic of its own. Keys absent
 * from the JSON leave each field at its Java default: 0 for the ints, false for the booleans and
 * null for the strings. Ids and counts are ints, while the assessment percentage, status and
 * result are strings, so any arithmetic or ordering on those three needs parsing by the caller.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelCompetencyMasterList {

    /**
     * Held as text, so a value such as "75" stays a string; code that needs the number must parse
     * it and handle null when the key was absent.
     */
    @SerializedName("assessmentPercentage")
    private String assessmentPercentage;
    @SerializedName("code")
    private String code;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("evaluationToManager")
    private boolean evaluationToManager;
    @SerializedName("name")
    private String name;
    @SerializedName("id")
    private int id;
    /**
     * The field name already starts with is, so its getter keeps that exact name and its setter is
     * setApprovedByManager. Gson uses the annotated key, not the accessor names.
     */
    @SerializedName("isApprovedByManager")
    private boolean isApprovedByManager;
    @SerializedName("isMasterCourseEnable")
    private boolean isMasterCourseEnable;
    @SerializedName("jobRoleName")
    private String jobRoleName;
    @SerializedName("masterTest")
    private boolean masterTest;
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("assessmentStatus")
    private String assessmentStatus;
    /**
     * Here the user id is an int under the lowercase key userId, whereas ModelCompetencyMaster
     * keeps it as a String under UserId, so values passed between the two need conversion.
     */
    @SerializedName("userId")
    private int userId;
    /**
     * Defaults to 0 when the key is missing, which cannot be told apart from a real count of zero.
     */
    @SerializedName("attempts")
    private int attempts;
    @SerializedName("assessmentResult")
    private String assessmentResult;


    public boolean isApprovedByManager() {
        return isApprovedByManager;
    }

    public String getAssessmentPercentage() {
        return assessmentPercentage;
    }

    public String getAssessmentStatus() {
        return assessmentStatus;
    }

    public int getAttempts() {
        return attempts;
    }

    public String getCode() {
        return code;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getId() {
        return id;
    }

    public String getJobRoleName() {
        return jobRoleName;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isEvaluationToManager() {
        return evaluationToManager;
    }

    public boolean isMasterTest() {
        return masterTest;
    }

    public String getAssessmentResult() {
        return assessmentResult;
    }

    public boolean isMasterCourseEnable() {
        return isMasterCourseEnable;
    }

    public void setAssessmentResult(String assessmentResult) {
        this.assessmentResult = assessmentResult;
    }

    public String getName() {
        return name;
    }

    public void setApprovedByManager(boolean approvedByManager) {
        isApprovedByManager = approvedByManager;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setMasterCourseEnable(boolean masterCourseEnable) {
        isMasterCourseEnable = masterCourseEnable;
    }

    public void setAssessmentPercentage(String assessmentPercentage) {
        this.assessmentPercentage = assessmentPercentage;
    }

    public void setAssessmentStatus(String assessmentStatus) {
        this.assessmentStatus = assessmentStatus;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setEvaluationToManager(boolean evaluationToManager) {
        this.evaluationToManager = evaluationToManager;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJobRoleName(String jobRoleName) {
        this.jobRoleName = jobRoleName;
    }

    public void setMasterTest(boolean masterTest) {
        this.masterTest = masterTest;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
