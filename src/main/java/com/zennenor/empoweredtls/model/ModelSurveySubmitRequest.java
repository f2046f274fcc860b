/*
 * Outgoing survey submission: the survey id plus a list of ModelSurveySubmitOption answers, both
 * set through setters and written by Gson under the annotated keys.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSurveySubmitRequest {
    @SerializedName("surveyId")
    private int surveyId;
    @SerializedName("modelSurveySubmitOptionList")
    private List<ModelSurveySubmitOption> modelSurveySubmitOptionList;

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public void setModelSurveySubmitOptionList(
            List<ModelSurveySubmitOption> modelSurveySubmitOptionList) {
        this.modelSurveySubmitOptionList = modelSurveySubmitOptionList;
    }
}
