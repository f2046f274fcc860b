/*
 * Holds one pair of survey ids, the question and the chosen option, which Gson reads from and
 * writes to the JSON keys named in the annotations on the private fields.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelNestedSurveyResultDetail {

    public int getSurveyOptionId() {
        return surveyOptionId;
    }

    public int getSurveyQuestionId() {
        return surveyQuestionId;
    }

    public void setSurveyOptionId(int surveyOptionId) {
        this.surveyOptionId = surveyOptionId;
    }

    public void setSurveyQuestionId(int surveyQuestionId) {
        this.surveyQuestionId = surveyQuestionId;
    }
    /**
     * Both ids are primitive ints, so if a JSON key is missing, the field keeps its default of 0.
     */
    @SerializedName("surveyOptionId")
private int surveyOptionId;

@SerializedName("surveyQuestionId")
private int surveyQuestionId;

}
