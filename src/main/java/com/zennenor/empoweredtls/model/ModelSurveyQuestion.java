/*
 * A survey question parsed by Gson: its text, section and option type, an average response time
 * held in an int, and its answer options from the key aPISurveyOption. There are no setters, so
 * every value comes from the JSON.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSurveyQuestion {
    @SerializedName("id")
    private int id;
    @SerializedName("question")
    private String question;
    @SerializedName("section")
    private String section;
    @SerializedName("optionType")
    private String optionType;
    @SerializedName("averageRespondTime")
    private int averageRespondTime;
    @SerializedName("aPISurveyOption")
    private List<ModelSurveyOption> aPISurveyOption;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getSection() {
        return section;
    }

    public String getOptionType() {
        return optionType;
    }

    public int getAverageRespondTime() {
        return averageRespondTime;
    }

    /**
     * Null when the response has no aPISurveyOption key.
     */
    public List<ModelSurveyOption> getaPISurveyOption() {
        return aPISurveyOption;
    }
}
