/*
 * Carries the login form data that Gson turns into a JSON body, one key per field. The constructor
 * sets all nine values in one call, and the setters can replace any of them afterwards. Every
 * value is a String, so flags such as loggedInWeb go out as text.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelLoginRequest {
    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    /**
     * The underscore name matches the JSON key exactly, and the getter and setter keep the same
     * spelling.
     */
    @SerializedName("grant_type")
    private String grant_type;
    @SerializedName("display")
    private String display;
    @SerializedName("loggedInWeb")
    private String loggedInWeb;
    @SerializedName("fcmtoken")
    private String fcmtoken;
    @SerializedName("saml")
    private String saml;
    @SerializedName("otp")
    private String otp;
    /**
     * The JSON key is upper case, which is why the field keeps that case while the constructor
     * takes it as lower-case imei.
     */
    @SerializedName("IMEI")
    private String IMEI;

    /**
     * The parameter order is not the field order: display is third and grant_type fourth. Callers
     * passing arguments by position must follow this signature, because swapping the two would
     * silently send the display value as grant_type.
     */
    public ModelLoginRequest(String username, String password, String display, String grant_type, String loggedInWeb, String fcmtoken, String saml, String otp, String imei) {
        this.username = username;
        this.password = password;
        this.grant_type = grant_type;
        this.display = display;
        this.loggedInWeb = loggedInWeb;
        this.fcmtoken = fcmtoken;
        this.saml = saml;
        this.otp = otp;
        this.IMEI = imei;
    }

    public String getDisplay() {
        return display;
    }

    public String getFcmtoken() {
        return fcmtoken;
    }

    public String getGrant_type() {
        return grant_type;
    }

    public String getIMEI() {
        return IMEI;
    }

    public String getLoggedInWeb() {
        return loggedInWeb;
    }

    public String getOtp() {
        return otp;
    }

    public String getPassword() {
        return password;
    }

    public String getSaml() {
        return saml;
    }

    public String getUsername() {
        return username;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setFcmtoken(String fcmtoken) {
        this.fcmtoken = fcmtoken;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public void setLoggedInWeb(String loggedInWeb) {
        this.loggedInWeb = loggedInWeb;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSaml(String saml) {
        this.saml = saml;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
