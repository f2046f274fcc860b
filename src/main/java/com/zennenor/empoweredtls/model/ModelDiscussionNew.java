/*
 * Holds one discussion entry's identifiers and subject text, mapped by Gson from JSON keys that
 * start with a capital letter; the accessors only read and replace the stored values.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelDiscussionNew<T>
{
    /**
     * The capitalised keys must match the JSON exactly, because Gson compares SerializedName
     * values case-sensitively.
     */
    @SerializedName("Id")
    private int Id;

    @SerializedName("CourseId")
    private int CourseId;

    @SerializedName("PostId")
    private int PostId;

    @SerializedName("SubjectText")
    private String SubjectText;

    public int getCourseId() {
        return CourseId;
    }

    public int getId() {
        return Id;
    }

    public int getPostId() {
        return PostId;
    }

    public String getSubjectText() {
        return SubjectText;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setPostId(int postId) {
        PostId = postId;
    }

    public void setSubjectText(String subjectText) {
        SubjectText = subjectText;
    }
}
