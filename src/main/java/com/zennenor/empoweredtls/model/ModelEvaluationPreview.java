/*
 * Evaluation result that Gson fills from JSON and that callers can also build or change through
 * setters. It holds marks, percentage, date, store name, authName, audit type, an
 * extreme-violation count, a star rating and the preview question-and-answer rows. Implementing
 * Serializable lets the whole object be written with Java serialization.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelEvaluationPreview implements Serializable {
    /**
     * Marks and percentage are Strings, so nothing here does arithmetic or range checks; a value
     * such as "85.5" stays exactly as sent until a caller parses it.
     */
    @SerializedName("totalMarks")
    private String totalMarks;
    @SerializedName("marksObtained")
    private String marksObtained;
    @SerializedName("percentage")
    private String percentage;
    @SerializedName("evalDate")
    private String evalDate;
    @SerializedName("storeName")
    private String storeName;
    @SerializedName("authName")
    private String authName;
    @SerializedName("auditType")
    private String auditType;
    /**
     * Integer counts default to 0 when their keys are absent, which cannot be told apart from a
     * real zero.
     */
    @SerializedName("countOfExtremeViolation")
    private int countOfExtremeViolation;
    @SerializedName("starRating")
    private int starRating;
    /**
     * Java serialization of this object also serializes this list, so it succeeds only if the list
     * and every ModelPreviewQnA in it are serializable.
     */
    @SerializedName("previewQnAList")
    private List<ModelPreviewQnA> previewQnAList;

    public String getTotalMarks() {
        return totalMarks;
    }

    public String getMarksObtained() {
        return marksObtained;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getEvalDate() {
        return evalDate;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getAuthName() {
        return authName;
    }

    public String getAuditType() {
        return auditType;
    }

    public int getCountOfExtremeViolation() {
        return countOfExtremeViolation;
    }

    public int getStarRating() {
        return starRating;
    }

    public List<ModelPreviewQnA> getPreviewQnAList() {
        return previewQnAList;
    }

    public void setTotalMarks(String totalMarks) {
        this.totalMarks = totalMarks;
    }

    public void setMarksObtained(String marksObtained) {
        this.marksObtained = marksObtained;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setEvalDate(String evalDate) {
        this.evalDate = evalDate;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public void setCountOfExtremeViolation(int countOfExtremeViolation) {
        this.countOfExtremeViolation = countOfExtremeViolation;
    }

    public void setStarRating(int starRating) {
        this.starRating = starRating;
    }

    /**
     * Stores the given list reference, so later changes to that list show through
     * getPreviewQnAList.
     */
    public void setPreviewQnAList(List<ModelPreviewQnA> previewQnAList) {
        this.previewQnAList = previewQnAList;
    }
}
