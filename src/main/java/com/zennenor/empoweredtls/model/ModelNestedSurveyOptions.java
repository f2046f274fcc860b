/*
 * Holds one answer option of a branching survey as Gson reads it from JSON. nextQuestionId names
 * the question that follows the option, and isSelected keeps whether the option has been chosen.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelNestedSurveyOptions {

    @SerializedName("id")
    private int id;
    private boolean isSelected;
    @SerializedName("lcmsId")
    private int lcmsId;
    /**
     * A primitive int taken as given from JSON. It reads 0 when the key is missing, and nothing in
     * this class checks that the id refers to an existing question.
     */
    @SerializedName("nextQuestionId")
    private int nextQuestionId;
    @SerializedName("optionText")
    private String optionText;
    /**
     * The question this option belongs to, to be matched against
     * ModelNestedSurveyQuestion.questionId.
     */
    @SerializedName("questionId")
    private int questionId;

    public int getId() {
        return id;
    }

    public int getLcmsId() {
        return lcmsId;
    }

    public int getNextQuestionId() {
        return nextQuestionId;
    }

    public String getOptionText() {
        return optionText;
    }

    public int getQuestionId() {
        return questionId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLcmsId(int lcmsId) {
        this.lcmsId = lcmsId;
    }

    public void setNextQuestionId(int nextQuestionId) {
        this.nextQuestionId = nextQuestionId;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
