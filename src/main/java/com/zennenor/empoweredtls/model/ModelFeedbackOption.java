/*
 * One selectable feedback answer: Gson reads its id and text, and ModelFeedbackQuestion holds a
 * list of these.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelFeedbackOption<T>
{
    @SerializedName("id")
    private int id;

    @SerializedName("option")
    private String option;

    /**
     * Selection state kept on the client. It is false for every new option until setSelected
     * changes it.
     */
    private boolean isSelected = false;

    public int getId() {
        return id;
    }

    public String getOption() {
        return option;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
