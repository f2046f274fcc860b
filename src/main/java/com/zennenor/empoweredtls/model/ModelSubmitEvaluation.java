/*
 * Write-only request body for an evaluation: ids for the transaction, management, manager, user,
 * branch and supervisor, along with scores, attempt and violation counts, the date, audit and
 * evaluation types, a star rating and the answered questions. Every value comes from a setter, and
 * Gson writes each one under its annotated key.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Process evaluation request body; its keys follow ModelRTMSubmitEvaluation.
 */
public class ModelSubmitEvaluation {
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("managementId")
    private int managementId;
    @SerializedName("restaurantmanagerID")
    private int restaurantmanagerID;
    @SerializedName("noOfAttempts")
    private int noOfAttempts;
    /**
     * userId is an Integer, so unlike the other numeric ids it can be left null instead of
     * defaulting to 0.
     */
    @SerializedName("userId")
    private Integer userId;
    @SerializedName("totalMarks")
    private int totalMarks;
    /**
     * Percentage and marks are floats set independently of each other; nothing here checks that
     * they agree with totalMarks.
     */
    @SerializedName("obtainedPercentage")
    private float obtainedPercentage;
    @SerializedName("obtainedMarks")
    private float obtainedMarks;
    @SerializedName("branchId")
    private int branchId;
    @SerializedName("countOfExtremeViolation")
    private int countOfExtremeViolation;
    /**
     * EvaluationDate and AuditType start with a capital letter in the JSON while their fields do
     * not; the annotation value, not the field name, sets the key.
     */
    @SerializedName("EvaluationDate")
    private String evaluationDate;
    /**
     * supervisorId is a string while the other ids are numbers.
     */
    @SerializedName("supervisorId")
    private String supervisorId;
    @SerializedName("AuditType")
    private String auditType;
    @SerializedName("evaluationType")
    private String evaluationType;
    @SerializedName("starRating")
    private int starRating;
    /**
     * The Java name evaluationOptionList maps to aPIPostQuestionDetails, the same key
     * ModelSubmitAssessment uses for its answers.
     */
    @SerializedName("aPIPostQuestionDetails")
    private List<ModelSubmitEvaluationOption> evaluationOptionList;

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setManagementId(int managementId) {
        this.managementId = managementId;
    }

    public void setRestaurantmanagerID(int restaurantmanagerID) {
        this.restaurantmanagerID = restaurantmanagerID;
    }

    public void setNoOfAttempts(int noOfAttempts) {
        this.noOfAttempts = noOfAttempts;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setTotalMarks(int totalMarks) {
        this.totalMarks = totalMarks;
    }

    public void setObtainedPercentage(float obtainedPercentage) {
        this.obtainedPercentage = obtainedPercentage;
    }

    public void setObtainedMarks(float obtainedMarks) {
        this.obtainedMarks = obtainedMarks;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setCountOfExtremeViolation(int countOfExtremeViolation) {
        this.countOfExtremeViolation = countOfExtremeViolation;
    }

    public void setEvaluationDate(String evaluationDate) {
        this.evaluationDate = evaluationDate;
    }

    public void setSupervisorId(String supervisorId) {
        this.supervisorId = supervisorId;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public void setEvaluationType(String evaluationType) {
        this.evaluationType = evaluationType;
    }

    public void setStarRating(int starRating) {
        this.starRating = starRating;
    }

    public void setEvaluationOptionList(List<ModelSubmitEvaluationOption> evaluationOptionList) {
        this.evaluationOptionList = evaluationOptionList;
    }
}
