/*
 * User profile parsed by Gson: a numeric id, then name, email, gender, user and implicit roles,
 * picture path and last login time as strings, and a flag for the to-do dashboard. Only getters
 * exist, so every value comes from the JSON.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelUserDetails {
    @SerializedName("id")
    private int id;
    @SerializedName("userName")
    private String userName;
    @SerializedName("emailId")
    private String emailId;
    @SerializedName("gender")
    private String gender;
    @SerializedName("userRole")
    private String userRole;
    @SerializedName("implicitRole")
    private String implicitRole;
    @SerializedName("profilePicture")
    private String profilePicture;
    @SerializedName("lastLoggedInTime")
    private String lastLoggedInTime;
    /**
     * A primitive boolean, so when the key is absent the flag reads false.
     */
    @SerializedName("isShowTODODashboard")
    private boolean isShowTODODashboard;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getGender() {
        return gender;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getImplicitRole() {
        return implicitRole;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getLastLoggedInTime() {
        return lastLoggedInTime;
    }

    public boolean isShowTODODashboard() {
        return isShowTODODashboard;
    }
}
