/*
 * Pairs a survey id with a list of ModelNestedSurveyResultDetail entries for Gson to read or write
 * as JSON.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelRequestNestedSurvey
{
    @SerializedName("surveyId")
    private int surveyId;
    /**
     * Starts as null, not as an empty list. The setter stores the caller's list reference, so
     * later changes to that list are visible here.
     */
    @SerializedName("apiNestedSurveyResultDetail")
    private List<ModelNestedSurveyResultDetail> apiNestedSurveyResultDetail = null;

    public List<ModelNestedSurveyResultDetail> getApiNestedSurveyResultDetail() {
        return apiNestedSurveyResultDetail;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public void setApiNestedSurveyResultDetail(List<ModelNestedSurveyResultDetail> apiNestedSurveyResultDetail) {
        this.apiNestedSurveyResultDetail = apiNestedSurveyResultDetail;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }
}
