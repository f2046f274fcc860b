/*
 * One answer option of a survey question, parsed by Gson; isSelected has no SerializedName, starts
 * false unless the JSON carries that same key, and changes through setSelected.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelSurveyOption {
    @SerializedName("id")
    private int id;
    @SerializedName("optionText")
    private String optionText;
    private boolean isSelected;

    public int getId() {
        return id;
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
