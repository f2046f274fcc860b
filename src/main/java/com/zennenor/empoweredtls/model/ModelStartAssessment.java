/*
 * Holds the course id, module id and assessment sheet config id, plus three flags for
 * pre-assessment, content assessment and adaptive learning, that Gson writes as JSON to start an
 * assessment. The constructor sets all six fields at once, and the setters can change any of them
 * afterwards. Each value is a primitive int or boolean, so every key is always written, as 0 or
 * false when not given a value.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelStartAssessment<T> {
    @SerializedName("courseID")
    private int courseID;
    @SerializedName("moduleID")
    private int moduleID;
    @SerializedName("assessmentSheetConfigID")
    private int assessmentSheetConfigID;
    /**
     * The flags are serialized under keys that keep the is prefix, such as isPreAssessment, even
     * though the setters are named without it.
     */
    @SerializedName("isPreAssessment")
    private boolean isPreAssessment;
    @SerializedName("isContentAssessment")
    private boolean isContentAssessment;
    @SerializedName("isAdaptiveLearning")
    private boolean isAdaptiveLearning;

    /**
     * The arguments come as three ints and then three booleans; passing courseID and moduleID, or
     * two of the flags, in swapped order still compiles and sends the wrong values.
     */
    public ModelStartAssessment(int courseID, int moduleID, int assessmentSheetConfigID,
                                boolean isPreAssessment, boolean isContentAssessment, boolean isAdaptiveLearning) {
        this.courseID = courseID;
        this.moduleID = moduleID;
        this.assessmentSheetConfigID = assessmentSheetConfigID;
        this.isPreAssessment = isPreAssessment;
        this.isContentAssessment = isContentAssessment;
        this.isAdaptiveLearning = isAdaptiveLearning;
    }

    public int getAssessmentSheetConfigID() {
        return this.assessmentSheetConfigID;
    }

    public int getCourseID() {
        return this.courseID;
    }

    public int getModuleID() {
        return this.moduleID;
    }

    public boolean isAdaptiveLearning() {
        return this.isAdaptiveLearning;
    }

    public boolean isContentAssessment() {
        return this.isContentAssessment;
    }

    public boolean isPreAssessment() {
        return this.isPreAssessment;
    }

    public void setAdaptiveLearning(boolean isAdaptiveLearning) {
        this.isAdaptiveLearning = isAdaptiveLearning;
    }

    public void setAssessmentSheetConfigID(int assessmentSheetConfigID) {
        this.assessmentSheetConfigID = assessmentSheetConfigID;
    }

    public void setContentAssessment(boolean isContentAssessment) {
        this.isContentAssessment = isContentAssessment;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public void setPreAssessment(boolean isPreAssessment) {
        this.isPreAssessment = isPreAssessment;
    }
}
