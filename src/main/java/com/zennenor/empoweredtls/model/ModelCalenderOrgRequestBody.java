/*
 * Builds a request body holding a date range and an academy id, which Gson writes under the keys
 * fromDate, toDate and academyId.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelCalenderOrgRequestBody<T> {

    @SerializedName("fromDate")
    private String fromDate;

    @SerializedName("toDate")
    private String toDate;

    @SerializedName("academyId")
    private int academyId;

    public ModelCalenderOrgRequestBody(int academyId, String fromDate, String toDate) {
        this.academyId = academyId;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    /**
     * This constructor leaves academyId at 0. Because the field is a primitive int, Gson still
     * writes "academyId": 0 rather than leaving the key out.
     */
    public ModelCalenderOrgRequestBody(String fromDate, String toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;

    }

    public Integer getAcademyId() {
        return academyId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    /**
     * The setter takes an Integer and unboxes it into the int field, so passing null throws
     * NullPointerException; getAcademyId boxes the value back.
     */
    public void setAcademyId(Integer academyId) {
        this.academyId = academyId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
