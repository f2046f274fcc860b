/*
 * Request body for one feedback answer in a development context. It carries the same keys as
 * ModelFeedbackSubmit plus DPId and isojt. Gson serialises every field under the key named in its
 * annotation, and callers fill it through the setters before that happens.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelFeedbackDevSubmit<T>
{
    @SerializedName("courseId")
    private int courseId;

    /**
     * The JSON key is DPId with this exact casing, and the field and accessor names use the same
     * casing.
     */
    @SerializedName("DPId")
    private int DPId;

    @SerializedName("moduleId")
    private int moduleId;

    /**
     * optionId and rating are ints, so Gson always serialises both, sending 0 when the caller set
     * nothing.
     */
    @SerializedName("optionId")
    private int optionId;

    @SerializedName("questionId")
    private int questionId;

    @SerializedName("questionType")
    private String questionType;

    @SerializedName("rating")
    private int rating;

    @SerializedName("subjectiveAnswer")
    private String subjectiveAnswer;

    /**
     * This is a primitive boolean, so it is always sent, as false when never set. Its accessors
     * are isIsojt and setIsojt.
     */
    @SerializedName("isojt")
    private boolean isojt;

    public int getCourseId() {
        return courseId;
    }

    public int getDPId() {
        return DPId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getOptionId() {
        return optionId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public int getRating() {
        return rating;
    }

    public String getSubjectiveAnswer() {
        return subjectiveAnswer;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setDPId(int DPId) {
        this.DPId = DPId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setSubjectiveAnswer(String subjectiveAnswer) {
        this.subjectiveAnswer = subjectiveAnswer;
    }

    public boolean isIsojt() {
        return isojt;
    }

    public void setIsojt(boolean isojt) {
        this.isojt = isojt;
    }
}
