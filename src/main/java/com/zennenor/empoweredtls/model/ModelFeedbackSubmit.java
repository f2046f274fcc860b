/*
 * Request body for one feedback answer. Gson writes each field under the key in its annotation,
 * and callers fill it through the setters. ModelFeedbackDevSubmit uses the same keys and adds DPId
 * and isojt.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelFeedbackSubmit<T>
{
    /**
     * courseId, moduleId and questionId default to 0, so an unset identifier is sent as 0 rather
     * than omitted.
     */
    @SerializedName("courseId")
    private int courseId;

    @SerializedName("moduleId")
    private int moduleId;

    /**
     * optionId and rating are primitives, so Gson always writes them, as 0 when unset. Under
     * Gson's default settings, questionType and subjectiveAnswer are left out when null.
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

    public int getCourseId() {
        return courseId;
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
}
