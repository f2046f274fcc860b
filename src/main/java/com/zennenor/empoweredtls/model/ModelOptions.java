/*
 * Describes one answer option of an assessment question: its id, its text, a content path, an
 * image and whether it is the correct answer. Gson binds these to the keys in their annotations.
 * The isSelected flag holds a local selection state that the accessors read and replace.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelOptions<T> {
    @SerializedName("assessmentOptionID")
    private int assessmentOptionID;

    @SerializedName("isCorrectAnswer")
    private boolean isCorrectAnswer;

    @SerializedName("optionContentPath")
    private String optionContentPath;

    @SerializedName("optionText")
    private String optionText;

    @SerializedName("uploadImage")
    private String uploadImage;

    /**
     * This field has no annotation, but Gson still includes it under the field name "isSelected"
     * because it is neither static nor transient. Being a primitive, it starts false until
     * setSelected changes it.
     */
    private boolean isSelected;

    public int getAssessmentOptionID() {
        return assessmentOptionID;
    }

    public String getOptionContentPath() {
        return optionContentPath;
    }

    public String getOptionText() {
        return optionText;
    }

    public String getUploadImage() {
        return uploadImage;
    }

    public boolean isCorrectAnswer() {
        return isCorrectAnswer;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAssessmentOptionID(int assessmentOptionID) {
        this.assessmentOptionID = assessmentOptionID;
    }

    public void setCorrectAnswer(boolean correctAnswer) {
        isCorrectAnswer = correctAnswer;
    }

    public void setOptionContentPath(String optionContentPath) {
        this.optionContentPath = optionContentPath;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUploadImage(String uploadImage) {
        this.uploadImage = uploadImage;
    }
}
