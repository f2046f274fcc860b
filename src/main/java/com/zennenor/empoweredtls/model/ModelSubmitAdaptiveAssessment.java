/*
 * Carries a section label and a list of ModelSubmitAdaptiveOption entries, which Gson writes as
 * JSON when an adaptive assessment is submitted; the list is null unless set.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSubmitAdaptiveAssessment<T> {
    /**
     * The key begins with a lowercase a, as does the field, and the accessors keep that form as
     * getaPIPostQuestionDetails and setaPIPostQuestionDetails.
     */
    @SerializedName("aPIPostQuestionDetails")
    private List<ModelSubmitAdaptiveOption> aPIPostQuestionDetails;
    @SerializedName("section")
    private String section;

    public String getSection() {
        return this.section;
    }

    public List<ModelSubmitAdaptiveOption> getaPIPostQuestionDetails() {
        return this.aPIPostQuestionDetails;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setaPIPostQuestionDetails(List<ModelSubmitAdaptiveOption> aPIPostQuestionDetails) {
        this.aPIPostQuestionDetails = aPIPostQuestionDetails;
    }
}
