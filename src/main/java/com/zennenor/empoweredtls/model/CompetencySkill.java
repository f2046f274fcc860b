/*
 * Gson model pairing a skill name with its id and a rating, each bound to its JSON key and exposed
 * by plain accessors.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class CompetencySkill {

    @SerializedName("competencySkill")
    private String competencySkill;
    /**
     * A boxed Integer, so an absent id stays null instead of becoming 0.
     */
    @SerializedName("competencySkillId")
    private Integer competencySkillId;
    /**
     * The rating is kept as text, not as a number.
     */
    @SerializedName("performanceRating")
    private String performanceRating;

    public String getCompetencySkill() {
        return competencySkill;
    }

    public Integer getCompetencySkillId() {
        return competencySkillId;
    }

    public String getPerformanceRating() {
        return performanceRating;
    }

    public void setCompetencySkill(String competencySkill) {
        this.competencySkill = competencySkill;
    }

    public void setCompetencySkillId(Integer competencySkillId) {
        this.competencySkillId = competencySkillId;
    }

    public void setPerformanceRating(String performanceRating) {
        this.performanceRating = performanceRating;
    }

}
