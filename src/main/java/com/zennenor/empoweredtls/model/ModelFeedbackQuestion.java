/*
 * Models one feedback question as Gson reads it from JSON, including its options, which arrive as
 * ModelFeedbackOption objects under the options key. Besides the question text and type, it
 * carries the owning module and course title, a section, numbering, and status and error strings,
 * all stored exactly as received. The methods only return or replace single fields. Nothing here
 * keeps noOfOption, answersCounter and the option list consistent with each other.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelFeedbackQuestion<T>
{

    @SerializedName("section")
    private String section;

    @SerializedName("id")
    private int id;

    @SerializedName("moduleId")
    private int moduleId;

    @SerializedName("courseTitle")
    private String courseTitle;

    /**
     * Holds raw ModelFeedbackOption elements and is null when the JSON has no options key. The
     * getter hands out this same list, so selection changes on its options stay attached to the
     * question.
     */
    @SerializedName("options")
    private List<ModelFeedbackOption> optionsList;

    /**
     * An int count sent by the source. It is not derived from optionsList, and nothing here
     * compares it with that list's size.
     */
    @SerializedName("noOfOption")
    private int noOfOption;

    @SerializedName("isActive")
    private boolean isActive;

    @SerializedName("questionText")
    private String questionText;

    @SerializedName("questionType")
    private String questionType;

    @SerializedName("questionNumber")
    private int questionNumber;

    @SerializedName("skip")
    private boolean skip;

    @SerializedName("status")
    private String status;

    @SerializedName("error")
    private String error;

    /**
     * isActive and isEmoji keep the is prefix in their getters, while their setters are setActive
     * and setEmoji.
     */
    @SerializedName("isEmoji")
    private boolean isEmoji;

    @SerializedName("trainingType")
    private String trainingType;

    /**
     * Stored as a String, not a number, so any numeric limit check must first parse it and handle
     * null or non-numeric text.
     */
    @SerializedName("subjectiveAnswerLimit")
    private String subjectiveAnswerLimit;

    /**
     * Filled from answersCounter like any other key and changed only by its setter; this class
     * never increments it.
     */
    @SerializedName("answersCounter")
    private int answersCounter;

    public int getAnswersCounter() {
        return answersCounter;
    }

    public int getId() {
        return id;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public List<ModelFeedbackOption> getOptionsList() {
        return optionsList;
    }

    public int getNoOfOption() {
        return noOfOption;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getSubjectiveAnswerLimit() {
        return subjectiveAnswerLimit;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public boolean isSkip() {
        return skip;
    }

    public String getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public boolean isEmoji() {
        return isEmoji;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setOptionsList(List<ModelFeedbackOption> optionsList) {
        this.optionsList = optionsList;
    }

    public void setNoOfOption(int noOfOption) {
        this.noOfOption = noOfOption;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setSubjectiveAnswerLimit(String subjectiveAnswerLimit) {
        this.subjectiveAnswerLimit = subjectiveAnswerLimit;
    }

    public void setQuestionNumber(int questionNumber) {
        this.questionNumber = questionNumber;
    }

    public void setSkip(boolean skip) {
        this.skip = skip;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setEmoji(boolean emoji) {
        isEmoji = emoji;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getTrainingType() {
        return trainingType;
    }

    public void setTrainingType(String trainingType) {
        this.trainingType = trainingType;
    }

    public void setAnswersCounter(int answersCounter) {
        this.answersCounter = answersCounter;
    }
}
