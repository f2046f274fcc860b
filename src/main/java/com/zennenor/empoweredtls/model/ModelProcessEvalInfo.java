/*
 * Describes the person being evaluated: the evaluated user's name and ID, their manager, username,
 * region and evaluation date, all mapped by Gson from the annotated keys. Most keys are
 * capitalised ("EvalUser", "Manager", "Region"), while "username" is lowercase, and Gson matches
 * each by exact case.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelProcessEvalInfo {

    @SerializedName("EvalUser")
    private String EvalUser;

    /**
     * An int, so a missing "EvalUserID" key leaves 0 rather than null.
     */
    @SerializedName("EvalUserID")
    private int EvalUserID;

    @SerializedName("Manager")
    private String Manager;

    @SerializedName("username")
    private String username;

    /**
     * Kept as the raw string from the JSON key "DateforEvaluation", with no parsing, so its format
     * is whatever the payload sends.
     */
    @SerializedName("DateforEvaluation")
    private String dateforEvaluation;

    @SerializedName("Region")
    private String region;

    public String getDateforEvaluation() {
        return dateforEvaluation;
    }

    public String getEvalUser() {
        return EvalUser;
    }

    public int getEvalUserID() {
        return EvalUserID;
    }

    public String getManager() {
        return Manager;
    }

    public String getRegion() {
        return region;
    }

    public String getUsername() {
        return username;
    }

    public void setDateforEvaluation(String dateforEvaluation) {
        this.dateforEvaluation = dateforEvaluation;
    }

    public void setEvalUser(String evalUser) {
        EvalUser = evalUser;
    }

    public void setEvalUserID(int evalUserID) {
        EvalUserID = evalUserID;
    }

    public void setManager(String manager) {
        Manager = manager;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
