/*
 * Pairs one question parsed from JSON with per-question state that callers set afterwards: its
 * position, whether it is the active question, whether it has been answered, and a status map.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

public class ModelAssessmentQuestions {
    @SerializedName("id")
    private int id;
    @SerializedName("questionText")
    private String questionText;
    @SerializedName("optionType")
    private String optionType;
    @SerializedName("section")
    private String section;
    @SerializedName("contentType")
    private String contentType;
    @SerializedName("contentPath")
    private String contentPath;
    /**
     * Options are deserialized into ModelOptions elements; the getter returns the parsed list
     * itself, so changes made through it alter this question.
     */
    @SerializedName("optionsList")
    private List<ModelOptions> optionsList;
    private int questionIndex;
    private boolean isActiveQuestion;
    private boolean isAnswered;
    /**
     * A raw LinkedHashMap, so its keys and values are untyped Objects and iteration follows
     * insertion order.
     */
    private LinkedHashMap questionStatusMap;

    public int getId() {
        return id;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getOptionType() {
        return optionType;
    }

    public String getSection() {
        return section;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentPath() {
        return contentPath;
    }

    public List<ModelOptions> getOptionsList() {
        return optionsList;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public boolean isActiveQuestion() {
        return isActiveQuestion;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public void setActiveQuestion(boolean activeQuestion) {
        this.isActiveQuestion = activeQuestion;
    }

    public void setAnswered(boolean answered) {
        this.isAnswered = answered;
    }

    public void setQuestionStatusMap(LinkedHashMap questionStatusMap) {
        this.questionStatusMap = questionStatusMap;
    }
}
