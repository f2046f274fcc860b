/*
 * Holds one question for preview, with its text, type, section, the given and subjective answers,
 * and a review string. It implements Serializable and carries no Gson annotations.
 */
package com.zennenor.empoweredtls.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or renaming fields changes that value and stops older serialized copies from deserializing.
 */
public class ModelPreviewQnA implements Serializable {

    private String answerReview;

    private String questionText;

    private String questionType;
    private String givenAnswer;
    private String section;
    private String subjectiveAnswer;

    public String getAnswerReview() {
        return answerReview;
    }

    public String getGivenAnswer() {
        return givenAnswer;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getSection() {
        return section;
    }

    public String getSubjectiveAnswer() {
        return subjectiveAnswer;
    }

    public void setAnswerReview(String answerReview) {
        this.answerReview = answerReview;
    }

    public void setGivenAnswer(String givenAnswer) {
        this.givenAnswer = givenAnswer;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setSubjectiveAnswer(String subjectiveAnswer) {
        this.subjectiveAnswer = subjectiveAnswer;
    }
}
