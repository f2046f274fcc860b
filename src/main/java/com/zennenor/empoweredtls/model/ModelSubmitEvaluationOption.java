/*
 * One answered evaluation question, holding the question id, option type, marks, chosen option
 * ids, subjective and improvement text, an image list and a boolean answer flag, all set through
 * setters for Gson.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSubmitEvaluationOption {
    @SerializedName("referenceQuestionID")
    private int referenceQuestionID;
    @SerializedName("optionType")
    private String optionType;
    /**
     * marks is an int, so a single question cannot carry fractional marks.
     */
    @SerializedName("marks")
    private int marks;
    /**
     * Both lists are stored by reference, so edits made to them before serialization change what
     * is sent.
     */
    @SerializedName("optionAnswerId")
    private List<Integer> optionAnswerId;
    @SerializedName("subjectiveAnswer")
    private String subjectiveAnswer;
    @SerializedName("improvementAnswer")
    private String improvementAnswer;
    /**
     * The keys imagelist and answeredtrue are all lowercase in the JSON, so the annotation values
     * must stay exactly as written.
     */
    @SerializedName("imagelist")
    private List<String> imagelist;
    @SerializedName("answeredtrue")
    private boolean answeredtrue;

    public void setReferenceQuestionID(int referenceQuestionID) {
        this.referenceQuestionID = referenceQuestionID;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setMarks(int marks) {
        this.marks = marks;
    }

    public void setOptionAnswerId(List<Integer> optionAnswerId) {
        this.optionAnswerId = optionAnswerId;
    }

    public void setSubjectiveAnswer(String subjectiveAnswer) {
        this.subjectiveAnswer = subjectiveAnswer;
    }

    public void setImprovementAnswer(String improvementAnswer) {
        this.improvementAnswer = improvementAnswer;
    }

    public void setImagelist(List<String> imagelist) {
        this.imagelist = imagelist;
    }

    public void setAnsweredtrue(boolean answeredtrue) {
        this.answeredtrue = answeredtrue;
    }
}
