/*
 * Pairs a text source of a course request with an integer level, which Gson writes and reads under
 * the keys requestedFrom and requestedFromLevel.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelCourseRequested {
    @SerializedName("requestedFrom")
    private String requestedFrom;
    @SerializedName("requestedFromLevel")
    private int requestedFromLevel;

    /**
     * Both fields are set at construction, and the setters below can change them later.
     */
    public ModelCourseRequested(String requestedFrom, int requestedFromLevel) {
        this.requestedFrom = requestedFrom;
        this.requestedFromLevel = requestedFromLevel;
    }

    public String getRequestedFrom() {
        return requestedFrom;
    }

    public int getRequestedFromLevel() {
        return requestedFromLevel;
    }

    public void setRequestedFrom(String requestedFrom) {
        this.requestedFrom = requestedFrom;
    }

    public void setRequestedFromLevel(int requestedFromLevel) {
        this.requestedFromLevel = requestedFromLevel;
    }
}
