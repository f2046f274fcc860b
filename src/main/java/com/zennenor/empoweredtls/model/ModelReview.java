/*
 * Carries one flag under "isAssessmentReview"; it is false unless the JSON sets it or
 * setAssessmentReview is called.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelReview<T>
{
    @SerializedName("isAssessmentReview")
    private boolean isAssessmentReview;

    public boolean isAssessmentReview() {
        return isAssessmentReview;
    }

    public void setAssessmentReview(boolean assessmentReview) {
        isAssessmentReview = assessmentReview;
    }
}
