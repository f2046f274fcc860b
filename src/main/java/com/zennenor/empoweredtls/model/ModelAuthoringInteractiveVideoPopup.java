/*
 * Describes one popup in an interactive video, placed at a timestamp and holding either a question
 * or a message, together with its options, as Gson maps it from JSON. It implements Serializable
 * so it can go through Java object serialization. That works only if the ModelVideoPopupOptions
 * objects in its list are serializable too.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelAuthoringInteractiveVideoPopup implements Serializable {


    /**
     * The JSON key differs from the field name, so Gson fills this list from
     * "authoringInteractiveVideoPopupsOptionsDisplay", and the list stays null when that key is
     * absent. The getter returns the same list object without copying it, so edits made through it
     * change this popup.
     */
    @SerializedName("authoringInteractiveVideoPopupsOptionsDisplay")
    private List<ModelVideoPopupOptions> modelVideoPopupOptionsList;

    @SerializedName("authoringMasterDetailsId")
    private int authoringMasterDetailsId;
    @SerializedName("id")
    private int id;
    /**
     * The boolean fields carry an "is" prefix, so their accessors are isCompleted/setCompleted and
     * isQuestion/setQuestion, while the annotations keep the JSON keys as "isCompleted" and
     * "isQuestion".
     */
    @SerializedName("isCompleted")
    private boolean isCompleted;
    @SerializedName("isQuestion")
    private boolean isQuestion;
    @SerializedName("questionOrMessage")
    private String questionOrMessage;

    /**
     * The timestamp is stored as a string, with no parsing or range check here.
     */
    @SerializedName("timeStamp")
    private String timeStamp;

    public int getAuthoringMasterDetailsId() {
        return authoringMasterDetailsId;
    }

    public int getId() {
        return id;
    }

    public List<ModelVideoPopupOptions> getModelVideoPopupOptionsList() {
        return modelVideoPopupOptionsList;
    }

    public String getQuestionOrMessage() {
        return questionOrMessage;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public boolean isQuestion() {
        return isQuestion;
    }

    public void setAuthoringMasterDetailsId(int authoringMasterDetailsId) {
        this.authoringMasterDetailsId = authoringMasterDetailsId;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModelVideoPopupOptionsList(List<ModelVideoPopupOptions> modelVideoPopupOptionsList) {
        this.modelVideoPopupOptionsList = modelVideoPopupOptionsList;
    }

    public void setQuestion(boolean question) {
        isQuestion = question;
    }

    public void setQuestionOrMessage(String questionOrMessage) {
        this.questionOrMessage = questionOrMessage;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
