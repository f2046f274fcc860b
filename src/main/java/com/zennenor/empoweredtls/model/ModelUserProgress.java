/*
 * Holds a user's progress split into three buckets (completed, in progress and not started), each
 * as a count and a percentage. Gson fills the fields from the JSON keys named in the
 * SerializedName annotations, and plain getters and setters read and replace them. Nothing here
 * computes the percentages from the counts or checks that they agree; each value is kept exactly
 * as received or set.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelUserProgress<T> {
    @SerializedName("completedCount")
    private int completedCount;
    @SerializedName("completedCountPercentage")
    private float completedCountPercentage;
    /**
     * The JSON key writes "inprogress" as one lowercase word, and the field and accessor names
     * follow it; if the key is missing from a response, this field keeps its default of zero.
     */
    @SerializedName("inprogressCount")
    private int inprogressCount;
    @SerializedName("inprogressCountPercentage")
    private float inprogressCountPercentage;
    @SerializedName("notStartedCount")
    private int notStartedCount;
    @SerializedName("notStartedCountPercentage")
    private float notStartedCountPercentage;

    public int getCompletedCount() {
        return completedCount;
    }

    public float getCompletedCountPercentage() {
        return completedCountPercentage;
    }

    public int getInprogressCount() {
        return inprogressCount;
    }

    public float getInprogressCountPercentage() {
        return inprogressCountPercentage;
    }

    public int getNotStartedCount() {
        return notStartedCount;
    }

    public float getNotStartedCountPercentage() {
        return notStartedCountPercentage;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    public void setCompletedCountPercentage(float completedCountPercentage) {
        this.completedCountPercentage = completedCountPercentage;
    }

    public void setInprogressCount(int inprogressCount) {
        this.inprogressCount = inprogressCount;
    }

    public void setInprogressCountPercentage(float inprogressCountPercentage) {
        this.inprogressCountPercentage = inprogressCountPercentage;
    }

    public void setNotStartedCount(int notStartedCount) {
        this.notStartedCount = notStartedCount;
    }

    public void setNotStartedCountPercentage(float notStartedCountPercentage) {
        this.notStartedCountPercentage = notStartedCountPercentage;
    }
}
