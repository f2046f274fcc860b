/*
 * Id and title of one academy, either filled by Gson from the id and title keys or built directly
 * through the constructor.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelOrgAcademy {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;

    public ModelOrgAcademy(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
