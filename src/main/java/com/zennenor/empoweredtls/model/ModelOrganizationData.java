/*
 * Holds organization settings: color code, id, landing page, language, logo path and a
 * logo-updated flag, each mapped by Gson to the key named in its annotation. The accessors only
 * read and replace the private fields, and none of them uses the type parameter T.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelOrganizationData<T> {

    @SerializedName("colorCode")
    private String colorCode;
    @SerializedName("id")
    private int id;
    /**
     * The field is named isLogoUpdated, so it is read through isLogoUpdated() and written through
     * setLogoUpdated(). The JSON key keeps the "is" prefix.
     */
    @SerializedName("isLogoUpdated")
    private boolean isLogoUpdated;
    @SerializedName("landingPage")
    private String landingPage;
    @SerializedName("language")
    private String language;
    @SerializedName("logoPath")
    private String logoPath;

    public String getColorCode() {
        return colorCode;
    }

    public int getId() {
        return id;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public String getLanguage() {
        return language;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public boolean isLogoUpdated() {
        return isLogoUpdated;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setLogoUpdated(boolean logoUpdated) {
        isLogoUpdated = logoUpdated;
    }
}
