/*
 * Holds one quiz question as Gson reads it from JSON. Each annotated field takes the value of the
 * key named in its annotation, and the answer choices arrive as a nested list of
 * ModelQuizOptionsMaster. The class only stores and returns values and checks or computes nothing,
 * so any rule about options, marks or ordering must be applied by the caller. Wrapper and Object
 * types let a missing or null key stay null instead of turning into false or 0.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelQuizMaster {

    @SerializedName("answersArePictures")
    private Boolean answersArePictures;
    /**
     * hint, noOfOption, picturePath and quizTitle are declared as Object, so Gson fills them with
     * whatever JSON type arrives, for example a String, a Double for a number, or a map for a
     * nested object. Callers must check the runtime type before casting.
     */
    @SerializedName("hint")
    private Object hint;
    @SerializedName("id")
    private Integer id;
    @SerializedName("isActive")
    private Boolean isActive;
    @SerializedName("mark")
    private Integer mark;
    @SerializedName("noOfOption")
    private Object noOfOption;
    @SerializedName("picturePath")
    private Object picturePath;
    @SerializedName("question")
    private String question;
    @SerializedName("quizId")
    private Integer quizId;
    @SerializedName("quizTitle")
    private Object quizTitle;
    @SerializedName("randomizeSequence")
    private Boolean randomizeSequence;

    /**
     * This stays null when the JSON has no aPIQuizOptionMaster key, so getQuizOptionsMasterList
     * can return null rather than an empty list.
     */
    @SerializedName("aPIQuizOptionMaster")
    private List<ModelQuizOptionsMaster> quizOptionsMasterList=null;

    /**
     * No args constructor for use in serialization
     *
     */
    public ModelQuizMaster() {
    }

    /**
     * Returns the isActive field under a different getter name. A null result unboxed into a
     * boolean throws NullPointerException, so check for null first.
     */
    public Boolean getActive() {
        return isActive;
    }

    public Boolean getAnswersArePictures() {
        return answersArePictures;
    }

    public Object getHint() {
        return hint;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMark() {
        return mark;
    }

    public Object getNoOfOption() {
        return noOfOption;
    }

    public Object getPicturePath() {
        return picturePath;
    }

    public String getQuestion() {
        return question;
    }

    public Integer getQuizId() {
        return quizId;
    }

    /**
     * Returns the stored list reference, not a copy, so edits to the list or to its option objects
     * show through this question object.
     */
    public List<ModelQuizOptionsMaster> getQuizOptionsMasterList() {
        return quizOptionsMasterList;
    }

    public Object getQuizTitle() {
        return quizTitle;
    }

    public Boolean getRandomizeSequence() {
        return randomizeSequence;
    }

 /**
 *
 * @param isActive
 * isActive
 */
    public void setActive(Boolean isActive) {
        this.isActive = isActive;
    }

    /**
     *
     * @param answersArePictures answersArePictures
     */
    public void setAnswersArePictures(Boolean answersArePictures) {
        this.answersArePictures = answersArePictures;
    }



    /**
     *
     * @param hint hint
     */
    public void setHint(Object hint) {
        this.hint = hint;
    }

    /**
     *
     * @param id id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     *
     * @param mark mark
     */
    public void setMark(Integer mark) {
        this.mark = mark;
    }

    /**
     *
     * @param noOfOption noOfOption
     */
    public void setNoOfOption(Object noOfOption) {
        this.noOfOption = noOfOption;
    }

    /**
     *
     * @param picturePath picturePath
     */
    public void setPicturePath(Object picturePath) {
        this.picturePath = picturePath;
    }

    /**
     *
     * @param question question
     */
    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     *
     * @param quizId quizId
     */
    public void setQuizId(Integer quizId) {
        this.quizId = quizId;
    }

    /**
     *
     * @param quizOptionsMasterList APIQuizOptionMaster
     */
    public void setQuizOptionsMasterList( List<ModelQuizOptionsMaster> quizOptionsMasterList) {
        this.quizOptionsMasterList = quizOptionsMasterList;
    }

    /**
     *
     * @param quizTitle quizTitle
     */
    public void setQuizTitle(Object quizTitle) {
        this.quizTitle = quizTitle;
    }

    /**
     *
     * @param randomizeSequence randomizeSequence
     */
    public void setRandomizeSequence(Boolean randomizeSequence) {
        this.randomizeSequence = randomizeSequence;
    }

}
