/*
 * Wraps the JSON "records" array of a media search reply into a list of album entries that Gson
 * deserializes.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelMediaSearchResponse<T> {

    /**
     * Stays null if the reply has no "records" key, so callers should check it before iterating.
     */
    @SerializedName("records")
    private List<ModelMediaLibrary> records;

    public List<ModelMediaLibrary> getRecords() {
        return records;
    }

    public void setRecords(List<ModelMediaLibrary> records) {
        this.records = records;
    }
}
