/*
 * One answered quiz question as read by Gson: ids for the quiz, the question and the option, their
 * texts, the selected answer and whether it was correct.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelReviewQuizAnswers
{
    /**
     * Boxed types, so a key absent from the payload leaves null rather than 0 or false. Unboxing
     * such a null, as in if (getCorrectAnswer()), throws NullPointerException.
     */
    @SerializedName("isCorrectAnswer")
    private Boolean isCorrectAnswer;


    @SerializedName("quizID")
    private Integer quizID;

    @SerializedName("quizOptionID")
    private Integer quizOptionID;

    @SerializedName("quizOptionText")
    private String quizOptionText;

    @SerializedName("quizQuestionID")
    private Integer quizQuestionID;

    @SerializedName("quizQuestionText")
    private String quizQuestionText;

    /**
     * Held as a string, separate from quizOptionID; nothing here checks that the two agree.
     */
    @SerializedName("selectedAnswer")
    private String selectedAnswer;

    /**
     * Returns the isCorrectAnswer field despite the shorter name; setCorrectAnswer writes the same
     * field.
     */
    public Boolean getCorrectAnswer() {
        return isCorrectAnswer;
    }

    public Integer getQuizID() {
        return quizID;
    }

    public Integer getQuizOptionID() {
        return quizOptionID;
    }

    public String getQuizOptionText() {
        return quizOptionText;
    }

    /**
     * May be null. Compare these ids with equals, not ==, because the values are Integer objects.
     */
    public Integer getQuizQuestionID() {
        return quizQuestionID;
    }

    public String getQuizQuestionText() {
        return quizQuestionText;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setCorrectAnswer(Boolean correctAnswer) {
        isCorrectAnswer = correctAnswer;
    }

    public void setQuizID(Integer quizID) {
        this.quizID = quizID;
    }

    public void setQuizOptionID(Integer quizOptionID) {
        this.quizOptionID = quizOptionID;
    }

    public void setQuizOptionText(String quizOptionText) {
        this.quizOptionText = quizOptionText;
    }

    public void setQuizQuestionID(Integer quizQuestionID) {
        this.quizQuestionID = quizQuestionID;
    }

    public void setQuizQuestionText(String quizQuestionText) {
        this.quizQuestionText = quizQuestionText;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }
}
