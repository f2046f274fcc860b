/*
 * One answer option of an adaptive question: Gson fills the id and text from JSON, while the
 * selected state is changed on the device through setSelected.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelAdaptiveOption {
    @SerializedName("assessmentOptionID")
    private Integer assessmentOptionID;
    @SerializedName("optionText")
    private String optionText;
    /**
     * No SerializedName, so Gson maps it by its field name; false until set.
     */
    private boolean isSelected;

    public Integer getAssessmentOptionID() {
        return assessmentOptionID;
    }

    public String getOptionText() {
        return optionText;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
