/*
 * Holds one answer choice of a quiz question as Gson reads it, linked to its question by
 * quizQuestionId. It also keeps a selection flag alongside the server values.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelQuizOptionsMaster {

    @SerializedName("answerPicturePath")
    private Object answerPicturePath;
    @SerializedName("answerText")
    private String answerText;
    @SerializedName("isCorrectAnswer")
    private Boolean isCorrectAnswer;
    @SerializedName("id")
    private Integer id;
    @SerializedName("quizQuestionId")
    private Integer quizQuestionId;
    /**
     * This field has no annotation, so Gson under default settings maps it by its own field name,
     * isSelected, and it stays false when that key is absent. Nothing here ties it to
     * isCorrectAnswer.
     */
    private boolean isSelected;
    /**
     * No args constructor for use in serialization
     *
     */
    public ModelQuizOptionsMaster() {
    }

    public Object getAnswerPicturePath() {
        return answerPicturePath;
    }

    public String getAnswerText() {
        return answerText;
    }

    /**
     * Returns the isCorrectAnswer field, which is null if the key was missing, so unbox it only
     * after a null check.
     */
    public Boolean getCorrectAnswer() {
        return isCorrectAnswer;
    }

    public Integer getId() {
        return id;
    }

    public Integer getQuizQuestionId() {
        return quizQuestionId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     *
     * @param answerPicturePath
     * answerPicturePath
     */
    public void setAnswerPicturePath(Object answerPicturePath) {
        this.answerPicturePath = answerPicturePath;
    }

    /**
     *
     * @param answerText
     * answerText
     */
    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    /**
     *
     * @param isCorrectAnswer
     * isCorrectAnswer
     */
    public void setCorrectAnswer(Boolean isCorrectAnswer) {
        this.isCorrectAnswer = isCorrectAnswer;
    }

    /**
     *
     * @param id
     * id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     *
     * @param quizQuestionId
     * quizQuestionId
     */
    public void setQuizQuestionId(Integer quizQuestionId) {
        this.quizQuestionId = quizQuestionId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
