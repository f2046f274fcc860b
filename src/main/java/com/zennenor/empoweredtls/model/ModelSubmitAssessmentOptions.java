/*
 * One answered question inside an assessment submission, holding the question id, option type,
 * chosen option ids and a free-text answer, all set through setters.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSubmitAssessmentOptions {
    @SerializedName("referenceQuestionID")
    private int referenceQuestionID;
    @SerializedName("optionType")
    private String optionType;
    /**
     * Chosen option ids come as a list, so one question can carry several of them, while
     * selectedAnswer carries text instead; the list is stored by reference.
     */
    @SerializedName("optionAnswerId")
    private List<Integer> optionAnswerId;
    @SerializedName("selectedAnswer")
    private String selectedAnswer;

    public void setReferenceQuestionID(int referenceQuestionID) {
        this.referenceQuestionID = referenceQuestionID;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setOptionAnswerId(List<Integer> optionAnswerId) {
        this.optionAnswerId = optionAnswerId;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }
}
