package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Date range of a calendar request, with the keys of ModelCalenderOrgRequestBody.
 */
public class ModelCalenderRequestBody {
    @SerializedName("fromDate")
    private String fromDate;
    @SerializedName("toDate")
    private String toDate;

    public ModelCalenderRequestBody(String fromDate, String toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
    }
}
