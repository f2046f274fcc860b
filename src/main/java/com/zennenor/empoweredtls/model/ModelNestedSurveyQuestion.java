/*
 * Holds one question of a branching survey as Gson reads it from JSON, with its text, its id, the
 * lcmsId it belongs to, and a root marker.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelNestedSurveyQuestion {
    /**
     * Stored as an int rather than a boolean, so callers compare its numeric value. It reads 0
     * when the JSON omits the key.
     */
    @SerializedName("isRoot")
    private int isRoot;
    @SerializedName("lcmsId")
    private int lcmsId;
    @SerializedName("question")
    private String question;
    /**
     * Options point at questions through this id, in their questionId and nextQuestionId fields.
     */
    @SerializedName("questionId")
    private int questionId;

    public int getIsRoot() {
        return isRoot;
    }

    public int getLcmsId() {
        return lcmsId;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setIsRoot(int isRoot) {
        this.isRoot = isRoot;
    }

    public void setLcmsId(int lcmsId) {
        this.lcmsId = lcmsId;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }
}
