/*
 * Holds the outcome of an assessment: result and status strings plus marks obtained and total
 * marks, filled by Gson from the annotated keys. Nothing is computed here, so any percentage must
 * be derived by the caller.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelPostEvalResponse {

    @SerializedName("assessmentResult")
    private String assessmentResult;
    /**
     * A float, so fractional marks survive (for example 7.5 out of a totalMarks of 10), whereas
     * totalMarks is an int.
     */
    @SerializedName("marksObtained")
    private float marksObtained;
    @SerializedName("postAssessmentStatus")
    private String postAssessmentStatus;
    @SerializedName("totalMarks")
    private int totalMarks;


    public String getAssessmentResult() {
        return assessmentResult;
    }

    public float getMarksObtained() {
        return marksObtained;
    }

    public String getPostAssessmentStatus() {
        return postAssessmentStatus;
    }

    public int getTotalMarks() {
        return totalMarks;
    }

    public void setAssessmentResult(String assessmentResult) {
        this.assessmentResult = assessmentResult;
    }

    public void setMarksObtained(float marksObtained) {
        this.marksObtained = marksObtained;
    }

    public void setPostAssessmentStatus(String postAssessmentStatus) {
        this.postAssessmentStatus = postAssessmentStatus;
    }

    public void setTotalMarks(int totalMarks) {
        this.totalMarks = totalMarks;
    }
}
