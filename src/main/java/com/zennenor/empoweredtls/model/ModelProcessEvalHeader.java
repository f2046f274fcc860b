/*
 * Read-only header of a process evaluation (id, title, objective, creator), filled by Gson from
 * the annotated keys. There are no setters, so the values come only from deserialization, which
 * writes the private fields by reflection.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelProcessEvalHeader {

    @SerializedName("createdBy")
    private String createdBy;

    @SerializedName("id")
    private int id;

    @SerializedName("objective")
    private String objective;

    @SerializedName("title")
    private String title;

    public String getCreatedBy() {
        return createdBy;
    }

    public int getId() {
        return id;
    }

    public String getObjective() {
        return objective;
    }

    public String getTitle() {
        return title;
    }
}
