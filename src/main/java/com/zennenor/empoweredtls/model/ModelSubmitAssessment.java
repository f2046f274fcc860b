/*
 * Request body for submitting an assessment: ids for the sheet, course and module, a section
 * string, four mode flags and the per-question answers, all set through setters before Gson writes
 * it out.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSubmitAssessment {
    /**
     * An id that is never set is sent as 0.
     */
    @SerializedName("assessmentSheetConfigID")
    private int assessmentSheetConfigID;
    @SerializedName("courseID")
    private int courseID;
    @SerializedName("moduleID")
    private int moduleID;
    @SerializedName("section")
    private String section;
    /**
     * The JSON keys keep the "is" prefix even though the setters drop it, so
     * setPreAssessment(true) writes isPreAssessment as true; a flag that is never set goes out as
     * false.
     */
    @SerializedName("isPreAssessment")
    private boolean isPreAssessment;
    @SerializedName("isAdaptiveLearning")
    private boolean isAdaptiveLearning;
    @SerializedName("isContentAssessment")
    private boolean isContentAssessment;
    @SerializedName("isEvaluationBySME")
    private boolean isEvaluationBySME;
    /**
     * Each ModelSubmitAssessmentOptions in this list is one answered question; the list is held by
     * reference, not copied.
     */
    @SerializedName("aPIPostQuestionDetails")
    private List<ModelSubmitAssessmentOptions> aPIPostQuestionDetails;

    public void setAssessmentSheetConfigID(int assessmentSheetConfigID) {
        this.assessmentSheetConfigID = assessmentSheetConfigID;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public void setModuleID(int moduleID) {
        this.moduleID = moduleID;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setPreAssessment(boolean preAssessment) {
        this.isPreAssessment = preAssessment;
    }

    public void setAdaptiveLearning(boolean adaptiveLearning) {
        this.isAdaptiveLearning = adaptiveLearning;
    }

    public void setContentAssessment(boolean contentAssessment) {
        this.isContentAssessment = contentAssessment;
    }

    public void setEvaluationBySME(boolean evaluationBySME) {
        this.isEvaluationBySME = evaluationBySME;
    }

    public void setaPIPostQuestionDetails(
            List<ModelSubmitAssessmentOptions> aPIPostQuestionDetails) {
        this.aPIPostQuestionDetails = aPIPostQuestionDetails;
    }
}
