/*
 * Holds one assignment submission record as Gson maps it from JSON, with each private field bound
 * through @SerializedName to a JSON key of the same spelling. There is no logic here: Gson fills
 * the fields, and callers read them through the getters or overwrite them through the setters,
 * with no checks or conversion in between. Identifiers are plain ints, while dates, file details
 * and status stay the strings the JSON carried.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelAssignSubmitResponse<T> {

    @SerializedName("assignmentId")
    private int assignmentId;

    @SerializedName("courseId")
    private int courseId;

    @SerializedName("createdBy")
    private int createdBy;

    /**
     * Dates are kept as raw strings and nothing here parses or validates their format, so ordering
     * or comparing them is up to the caller.
     */
    @SerializedName("createdDate")
    private String createdDate;

    @SerializedName("filePath")
    private String filePath;

    @SerializedName("fileType")
    private String fileType;

    /**
     * When the JSON lacks an int key, Gson leaves the field at its Java default. So 0 here can
     * mean either an id of zero or an absent key.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("modifiedBy")
    private int modifiedBy;

    @SerializedName("modifiedDate")
    private String modifiedDate;

    @SerializedName("remark")
    private String remark;

    @SerializedName("status")
    private String status;

    /**
     * A String field whose key is absent from the JSON stays null, so getTextAnswer, getRemark and
     * the other String getters can return null.
     */
    @SerializedName("textAnswer")
    private String textAnswer;

    @SerializedName("userId")
    private int userId;

    public int getAssignmentId() {
        return assignmentId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public int getId() {
        return id;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getTextAnswer() {
        return textAnswer;
    }

    public int getUserId() {
        return userId;
    }

    public void setAssignmentId(int assignmentId) {
        this.assignmentId = assignmentId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTextAnswer(String textAnswer) {
        this.textAnswer = textAnswer;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
