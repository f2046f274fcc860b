/*
 * Read-only review row from JSON that pairs a question with an option's text or content path, the
 * selected answer and whether it is correct.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelAssessmentReview {
    @SerializedName("questionId")
    private int questionId;
    @SerializedName("questionText")
    private String questionText;
    @SerializedName("optionText")
    private String optionText;
    @SerializedName("optionContentPath")
    private String optionContentPath;
    @SerializedName("selectedAnswer")
    private String selectedAnswer;
    /**
     * Defaults to false when the key is missing, which reads the same as a wrong answer.
     */
    @SerializedName("isCorrectAnswer")
    private boolean isCorrectAnswer;

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getOptionText() {
        return optionText;
    }

    public String getOptionContentPath() {
        return optionContentPath;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public boolean isCorrectAnswer() {
        return isCorrectAnswer;
    }
}
