/*
 * Read-only summary of one assessment, filled by Gson from JSON. It exposes course and module
 * titles, question count, duration, pass threshold, attempt counts, marks and the SME and
 * negative-marking flags through getters only.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelAssessmentHeader {
    @SerializedName("courseTitle")
    private String courseTitle;
    @SerializedName("moduleTitle")
    private String moduleTitle;
    @SerializedName("noOfQuestion")
    private int noOfQuestion;
    @SerializedName("durationInMins")
    private int durationInMins;
    /**
     * Held as a float so fractional thresholds survive parsing; a missing key leaves each numeric
     * field at zero rather than null.
     */
    @SerializedName("passingPercentage")
    private float passingPercentage;
    /**
     * noOfAttempts and totalNumberOfAttempts are separate counts taken from the payload; nothing
     * here derives one from the other or checks that the first stays within the second.
     */
    @SerializedName("noOfAttempts")
    private int noOfAttempts;
    @SerializedName("totalNumberOfAttempts")
    private int totalNumberOfAttempts;
    /**
     * Unlike the numeric passingPercentage, this arrives as a String, so callers must parse it
     * before doing any arithmetic with it.
     */
    @SerializedName("negativeMarkingPercentage")
    private String negativeMarkingPercentage;
    /**
     * A float, unlike the int totalMarks, so partial scores such as 7.5 out of 10 are kept.
     */
    @SerializedName("obtainedMarks")
    private float obtainedMarks;
    @SerializedName("totalMarks")
    private int totalMarks;
    @SerializedName("status")
    private String status;
    @SerializedName("isEvaluationBySME")
    private boolean isEvaluationBySME;
    @SerializedName("isReviewedBySME")
    private boolean isReviewedBySME;
    @SerializedName("isNegativeMarking")
    private boolean isNegativeMarking;

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public int getNoOfQuestion() {
        return noOfQuestion;
    }

    public int getDurationInMins() {
        return durationInMins;
    }

    public float getPassingPercentage() {
        return passingPercentage;
    }

    public int getNoOfAttempts() {
        return noOfAttempts;
    }

    public int getTotalNumberOfAttempts() {
        return totalNumberOfAttempts;
    }

    public String getNegativeMarkingPercentage() {
        return negativeMarkingPercentage;
    }

    public float getObtainedMarks() {
        return obtainedMarks;
    }

    public int getTotalMarks() {
        return totalMarks;
    }

    public String getStatus() {
        return status;
    }

    public boolean isEvaluationBySME() {
        return isEvaluationBySME;
    }

    public boolean isReviewedBySME() {
        return isReviewedBySME;
    }

    public boolean isNegativeMarking() {
        return isNegativeMarking;
    }
}
