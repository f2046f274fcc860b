/*
 * Schedule response from JSON that combines an overall status, one nested details object and a
 * list of detail entries.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelILTSchedule {
    @SerializedName("overallStatus")
    private String overallStatus;
    /**
     * The nested object and the list are null when their keys are absent, and the list getter
     * returns the parsed list itself, not a copy.
     */
    @SerializedName("requestScheduleDetailsForRegistered")
    private ModelRequestScheduleDetailsForRegistered requestScheduleDetailsForRegistered;
    @SerializedName("requestScheduleDetailsList")
    private List<ModelRequestScheduleDetails> requestScheduleDetailsList;

    public String getOverallStatus() {
        return overallStatus;
    }

    public ModelRequestScheduleDetailsForRegistered getRequestScheduleDetailsForRegistered() {
        return requestScheduleDetailsForRegistered;
    }

    public List<ModelRequestScheduleDetails> getRequestScheduleDetailsList() {
        return requestScheduleDetailsList;
    }
}
