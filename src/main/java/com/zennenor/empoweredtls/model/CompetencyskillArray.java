/*
 * Wraps a list of CompetencySkill entries read from the JSON key competencySkill; the list is null
 * until it is set or deserialized.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompetencyskillArray {

    @SerializedName("competencySkill")
    private List<CompetencySkill> competencySkill = null;

    public List<CompetencySkill> getCompetencySkill() {
        return competencySkill;
    }

    public void setCompetencySkill(List<CompetencySkill> competencySkill) {
        this.competencySkill = competencySkill;
    }
}
