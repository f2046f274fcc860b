/*
 * Represents one answer option of an interactive video popup: its own id, the id of the popup it
 * belongs to, and its display text. Gson maps it from JSON, and it implements Serializable so Java
 * serialization can write it out.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelVideoPopupOptions implements Serializable {

    @SerializedName("id")
    private int id;

    /**
     * Links this option back to its parent popup by that popup's id.
     */
    @SerializedName("authoringInteractiveVideoPopupsId")
    private int authoringInteractiveVideoPopupsId;

    @SerializedName("optionText")
    private String optionText;

    public int getAuthoringInteractiveVideoPopupsId() {
        return authoringInteractiveVideoPopupsId;
    }

    public int getId() {
        return id;
    }

    public String getOptionText() {
        return optionText;
    }

    public void setAuthoringInteractiveVideoPopupsId(int authoringInteractiveVideoPopupsId) {
        this.authoringInteractiveVideoPopupsId = authoringInteractiveVideoPopupsId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }
}
