/*
 * Wraps a list response from the server: the "data" array becomes a list of
 * ModelDevelopmentPlansResponse, and totalRecords is read as its own count.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelDevelopmentPlansMainResponse {

    @SerializedName("data")
    private List<ModelDevelopmentPlansResponse> modelDevelopmentPlansResponseList;
    /**
     * This count is read separately from the list, so it need not equal the list size, and a
     * missing key leaves it at 0.
     */
    @SerializedName("totalRecords")
    private int totalRecords;

    public List<ModelDevelopmentPlansResponse> getModelDevelopmentPlansResponseList() {
        return modelDevelopmentPlansResponseList;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setModelDevelopmentPlansResponseList(List<ModelDevelopmentPlansResponse> modelDevelopmentPlansResponseList) {
        this.modelDevelopmentPlansResponseList = modelDevelopmentPlansResponseList;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }
}
