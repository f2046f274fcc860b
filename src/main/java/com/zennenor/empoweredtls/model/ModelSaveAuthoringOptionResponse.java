/*
 * Maps one JSON record about a chosen option in an authoring interactive video popup, tying the
 * popup id and option id to a course and a user, with a creation date and a completed flag. Gson
 * fills the fields by their annotated keys, and the accessors only read or replace them. Every id
 * is a primitive int and the flag a primitive boolean, so a missing key leaves 0 or false, which
 * cannot be told apart from a real 0 or false.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelSaveAuthoringOptionResponse {
    /**
     * The annotation value, not the Java name, is the JSON key, so the long names here must match
     * the keys character for character.
     */
    @SerializedName("authoringInteractiveVideoPopupsId")
    private int authoringInteractiveVideoPopupsId;
    @SerializedName("authoringInteractiveVideoPopupsOptionsId")
    private int authoringInteractiveVideoPopupsOptionsId;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("id")
    private int id;
    /**
     * The field and its key keep the is prefix, while the accessors are isCompleted and
     * setCompleted; Gson uses the key, so the accessor names have no effect on JSON.
     */
    @SerializedName("isCompleted")
    private boolean isCompleted;
    @SerializedName("userMasterId")
    private int userMasterId;

    public int getAuthoringInteractiveVideoPopupsId() {
        return this.authoringInteractiveVideoPopupsId;
    }

    public int getAuthoringInteractiveVideoPopupsOptionsId() {
        return this.authoringInteractiveVideoPopupsOptionsId;
    }

    public int getCourseId() {
        return this.courseId;
    }

    public String getCreatedDate() {
        return this.createdDate;
    }

    public int getId() {
        return this.id;
    }

    public int getUserMasterId() {
        return this.userMasterId;
    }

    public boolean isCompleted() {
        return this.isCompleted;
    }

    public void setAuthoringInteractiveVideoPopupsId(int authoringInteractiveVideoPopupsId) {
        this.authoringInteractiveVideoPopupsId = authoringInteractiveVideoPopupsId;
    }

    public void setAuthoringInteractiveVideoPopupsOptionsId(int authoringInteractiveVideoPopupsOptionsId) {
        this.authoringInteractiveVideoPopupsOptionsId = authoringInteractiveVideoPopupsOptionsId;
    }

    public void setCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserMasterId(int userMasterId) {
        this.userMasterId = userMasterId;
    }
}
