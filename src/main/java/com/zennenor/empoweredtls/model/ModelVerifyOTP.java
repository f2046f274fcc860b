/*
 * Carries an organization code, a one-time password and a user ID as strings under the annotated
 * JSON keys, for Gson to serialize or fill; no validation happens here, so any field may stay
 * null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelVerifyOTP<T> {

    @SerializedName("organizationCode")
    private String organizationCode;

    @SerializedName("otp")
    private String otp;

    @SerializedName("userID")
    private String userID;

    public String getOrganizationCode() {
        return organizationCode;
    }

    public String getOtp() {
        return otp;
    }

    public String getUserID() {
        return userID;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
