/*
 * Holds the outcome of a post-assessment: a result string, marks obtained, total marks and a
 * status string, which Gson binds to the keys in their annotations. The accessors only read and
 * replace the private fields.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelPostAssessmentResponse<T> {

    @SerializedName("assessmentResult")
    private String assessmentResult;

    /**
     * marksObtained is a float while totalMarks is an int, so a score of 7.5 out of 10 keeps its
     * fraction. Dividing in float gives a ratio such as 7.5f / 10 = 0.75.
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
