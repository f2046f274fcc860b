/*
 * One adaptive assessment question as Gson reads it from JSON, with its options as a list of
 * ModelAdaptiveOption. Three extra fields without a JSON key hold state kept on the device: the
 * question's index, whether it is active and whether it was answered. Those are only changed
 * through their setters, while the JSON fields have getters only.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelAdaptiveQuestion {
    /**
     * Primitive fields default to 0 when their key is missing; the String fields stay null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("courseId")
    private int courseId;
    /**
     * Kept as a String, unlike the int courseId.
     */
    @SerializedName("moduleId")
    private String moduleId;
    @SerializedName("questionText")
    private String questionText;
    @SerializedName("optionType")
    private String optionType;
    @SerializedName("contentType")
    private String contentType;
    @SerializedName("contentPath")
    private String contentPath;
    /**
     * Null when the JSON has no "aPIassessmentOptions" key.
     */
    @SerializedName("aPIassessmentOptions")
    private List<ModelAdaptiveOption> aPIassessmentOptions;
    /**
     * Not annotated, so Gson maps these by field name; each starts at 0 or false.
     */
    private int questionIndex;
    private boolean isActiveQuestion;
    private boolean isAnswered;

    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getOptionType() {
        return optionType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentPath() {
        return contentPath;
    }

    public List<ModelAdaptiveOption> getaPIassessmentOptions() {
        return aPIassessmentOptions;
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

    /**
     * Stores the question's index for the device-side state.
     */
    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public void setActiveQuestion(boolean activeQuestion) {
        this.isActiveQuestion = activeQuestion;
    }

    public void setAnswered(boolean answered) {
        this.isAnswered = answered;
    }
}
