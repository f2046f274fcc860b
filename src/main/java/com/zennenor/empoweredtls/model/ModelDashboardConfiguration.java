/*
 * Dashboard settings for the CEO message: a heading, a description, a profile picture path and two
 * flags for when to show it, either read from JSON or built through the constructor.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelDashboardConfiguration {
    @SerializedName("ceoMessageHeading")
    private String ceoMessageHeading;
    @SerializedName("ceoMessageDescription")
    private String ceoMessageDescription;
    @SerializedName("ceoProfilePicture")
    private String ceoProfilePicture;
    /**
     * Two independent flags, each false when its key is missing from the JSON.
     */
    @SerializedName("isShowCEOMessageAfterLogin")
    private boolean isShowCEOMessageAfterLogin;
    @SerializedName("isShowCEOMessageOnLandingPage")
    private boolean isShowCEOMessageOnLandingPage;

    /**
     * Sets only the three strings; both show flags keep their default of false, so both is-show
     * getters return false on an instance built here.
     */
    public ModelDashboardConfiguration(
            String ceoMessageHeading, String ceoMessageDescription, String ceoProfilePicture) {
        this.ceoMessageHeading = ceoMessageHeading;
        this.ceoMessageDescription = ceoMessageDescription;
        this.ceoProfilePicture = ceoProfilePicture;
    }

    public String getCeoMessageHeading() {
        return ceoMessageHeading;
    }

    public String getCeoMessageDescription() {
        return ceoMessageDescription;
    }

    public String getCeoProfilePicture() {
        return ceoProfilePicture;
    }

    public boolean isShowCEOMessageAfterLogin() {
        return isShowCEOMessageAfterLogin;
    }

    public boolean isShowCEOMessageOnLandingPage() {
        return isShowCEOMessageOnLandingPage;
    }
}
