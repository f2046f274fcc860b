/*
 * Groups a list of evaluation questions under a section name, together with a boolean flag named
 * na. There are no SerializedName annotations, so any Gson mapping would match JSON keys to these
 * field names as written.
 */
package com.zennenor.empoweredtls.model;

import java.util.List;

public class RTMSectionModel {
    private List<ModelRTMEvaluationQuestions> sectionQuestion;
    private String section;
    private boolean na;
    public String getSection() {
        return section;
    }

    public List<ModelRTMEvaluationQuestions> getSectionQuestion() {
        return sectionQuestion;
    }

    public boolean isNa() {
        return na;
    }

    public void setNa(boolean na) {
        this.na = na;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setSectionQuestion(List<ModelRTMEvaluationQuestions> sectionQuestion) {
        this.sectionQuestion = sectionQuestion;
    }
}
