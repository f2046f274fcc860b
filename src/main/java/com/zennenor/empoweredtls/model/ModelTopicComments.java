/*
 * A comment in a topic thread, filled either by Gson from JSON or field by field through setters.
 * It holds the thread, course and parent post ids, a nesting level and a sort order as ints, plus
 * the text, author, date and an attached file's path and type. Getters exist only for id, thread
 * id, text, author name, date and file path.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelTopicComments {
    @SerializedName("id")
    private int id;
    @SerializedName("postThreadId")
    private int postThreadId;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("postParentId")
    private int postParentId;
    @SerializedName("postLevel")
    private int postLevel;
    @SerializedName("sortOrder")
    private int sortOrder;
    @SerializedName("subjectText")
    private String subjectText;
    /**
     * An int here, while some other models in this package hold userId as a string.
     */
    @SerializedName("userId")
    private int userId;
    /**
     * The key is "useName"; the field and its accessors keep that spelling so they stay matched to
     * it.
     */
    @SerializedName("useName")
    private String useName;
    @SerializedName("date")
    private String date;
    @SerializedName("filePath")
    private String filePath;
    @SerializedName("fileType")
    private String fileType;

    public int getId() {
        return id;
    }

    public int getPostThreadId() {
        return postThreadId;
    }

    public String getSubjectText() {
        return subjectText;
    }

    public String getUseName() {
        return useName;
    }

    public String getDate() {
        return date;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPostThreadId(int postThreadId) {
        this.postThreadId = postThreadId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setPostParentId(int postParentId) {
        this.postParentId = postParentId;
    }

    public void setPostLevel(int postLevel) {
        this.postLevel = postLevel;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSubjectText(String subjectText) {
        this.subjectText = subjectText;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
