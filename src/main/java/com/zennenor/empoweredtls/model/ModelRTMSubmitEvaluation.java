/*
 * Builds the body of an evaluation submission for Gson. Each annotated field is written under the
 * JSON key named in its annotation, and the per-question answers go in a nested list under
 * aPIPostQuestionDetails. The class only stores values through plain accessors. Totals, percentage
 * and star rating arrive already computed, and nothing here checks them against each other or
 * against the list.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelRTMSubmitEvaluation {

    @SerializedName("auditorName")
    private String auditorName;
    @SerializedName("branchId")
    private int branchId;
    @SerializedName("branchName")
    private String branchName;
    /**
     * The JSON key starts with a capital letter while the field does not. Keys are case-sensitive,
     * so the annotation, not the field name, decides what the receiver sees. AuditType below works
     * the same way.
     */
    @SerializedName("EvaluationDate")
    private String evaluationDate;
    @SerializedName("evaluationType")
    private String evaluationType;
    @SerializedName("hostessName")
    private String hostessName;
    /**
     * int fields are always written, as 0 when never set. A null String or list is left out of the
     * JSON under Gson's default settings, which do not serialize nulls.
     */
    @SerializedName("managementId")
    private int managementId;
    @SerializedName("countOfExtremeViolation")
    private int countOfExtremeViolation;
    @SerializedName("noOfAttempts")
    private int noOfAttempts;
    @SerializedName("obtainedMarks")
    private int obtainedMarks;
    /**
     * Kept as a String, so its number format (decimal places, a percent sign) is exactly what the
     * caller sets.
     */
    @SerializedName("obtainedPercentage")
    private String obtainedPercentage;
    @SerializedName("starRating")
    private int starRating;
    /**
     * supervisorId and userId are sent as JSON strings while branchId and managementId are sent as
     * numbers, so changing a type here changes what goes on the wire.
     */
    @SerializedName("supervisorId")
    private String supervisorId;
    @SerializedName("totalMarks")
    private int totalMarks;
    @SerializedName("transactionId")
    private String transactionId;
    @SerializedName("userId")
    private String userId;
    /**
     * Null until setEvaluationOptionList is called, and left out of the output while null. The
     * list is stored by reference, so edits made after setting it still appear when serialized.
     */
    @SerializedName("aPIPostQuestionDetails")
    private List<ModelSubmitEvaluationOption> evaluationOptionList = null;
    /**
     * These name fields share their names with fields in ModelRTMEvalHeader, but nothing in this
     * class fills them from it.
     */
    @SerializedName("gMName")
    private String gMName;
    @SerializedName("cXMName")
    private String cXMName;
    @SerializedName("cAName1")
    private String cAName1;
    @SerializedName("cAName2")
    private String cAName2;
    @SerializedName("AuditType")
    private String auditType;

    public String getAuditType() {
        return auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public String getAuditorName() {
        return auditorName;
    }

    public void setAuditorName(String auditorName) {
        this.auditorName = auditorName;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public int getCountOfExtremeViolation() {
        return countOfExtremeViolation;
    }

    public void setCountOfExtremeViolation(int countOfExtremeViolation) {
        this.countOfExtremeViolation = countOfExtremeViolation;
    }

    public String getEvaluationDate() {
        return evaluationDate;
    }

    public void setEvaluationDate(String evaluationDate) {
        this.evaluationDate = evaluationDate;
    }

    public List<ModelSubmitEvaluationOption> getEvaluationOptionList() {
        return evaluationOptionList;
    }

    public void setEvaluationOptionList(List<ModelSubmitEvaluationOption> evaluationOptionList) {
        this.evaluationOptionList = evaluationOptionList;
    }

    public String getEvaluationType() {
        return evaluationType;
    }

    public void setEvaluationType(String evaluationType) {
        this.evaluationType = evaluationType;
    }

    public String getHostessName() {
        return hostessName;
    }

    public void setHostessName(String hostessName) {
        this.hostessName = hostessName;
    }

    public int getManagementId() {
        return managementId;
    }

    public void setManagementId(int managementId) {
        this.managementId = managementId;
    }

    public int getNoOfAttempts() {
        return noOfAttempts;
    }

    public void setNoOfAttempts(int noOfAttempts) {
        this.noOfAttempts = noOfAttempts;
    }

    public int getObtainedMarks() {
        return obtainedMarks;
    }

    public void setObtainedMarks(int obtainedMarks) {
        this.obtainedMarks = obtainedMarks;
    }

    public String getObtainedPercentage() {
        return obtainedPercentage;
    }

    public void setObtainedPercentage(String obtainedPercentage) {
        this.obtainedPercentage = obtainedPercentage;
    }

    public int getStarRating() {
        return starRating;
    }

    public void setStarRating(int starRating) {
        this.starRating = starRating;
    }

    public String getSupervisorId() {
        return supervisorId;
    }

    public void setSupervisorId(String supervisorId) {
        this.supervisorId = supervisorId;
    }

    public int getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(int totalMarks) {
        this.totalMarks = totalMarks;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getcAName1() {
        return cAName1;
    }

    public void setcAName1(String cAName1) {
        this.cAName1 = cAName1;
    }

    public String getcAName2() {
        return cAName2;
    }

    public void setcAName2(String cAName2) {
        this.cAName2 = cAName2;
    }

    public String getcXMName() {
        return cXMName;
    }

    public void setcXMName(String cXMName) {
        this.cXMName = cXMName;
    }

    public String getgMName() {
        return gMName;
    }

    public void setgMName(String gMName) {
        this.gMName = gMName;
    }
}
