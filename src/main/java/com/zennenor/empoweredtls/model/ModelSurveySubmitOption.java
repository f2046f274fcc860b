/*
 * One answer inside a survey submission, filled through setters and written by Gson. It pairs the
 * question id with its section and option type, and carries both a list of chosen option ids and a
 * free-text answer; the keys keep the spelling "servey".
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSurveySubmitOption {
    @SerializedName("serveyQuestionId")
    private int serveyQuestionId;
    @SerializedName("section")
    private String section;
    @SerializedName("optionType")
    private String optionType;
    /**
     * A list, so one question can send several option ids.
     */
    @SerializedName("serveyOptionId")
    private List<Integer> serveyOptionId;
    @SerializedName("subjectiveAnswer")
    private String subjectiveAnswer;

    public String getSubjectiveAnswer() {
        return subjectiveAnswer;
    }

    public void setServeyQuestionId(int serveyQuestionId) {
        this.serveyQuestionId = serveyQuestionId;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setServeyOptionId(List<Integer> serveyOptionId) {
        this.serveyOptionId = serveyOptionId;
    }

    public void setSubjectiveAnswer(String subjectiveAnswer) {
        this.subjectiveAnswer = subjectiveAnswer;
    }
}
