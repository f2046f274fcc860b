/*
 * Gathers the inputs for a password change as plain strings: user id, organization code, date of
 * birth, one-time code, the new password and its confirmation. Gson binds each one to the key
 * named in its annotation. The type parameter T is declared, but no field or method uses it.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelNewPassword<T> {

    /**
     * Nothing in this class compares confirmPassword with newPassword. Each setter stores whatever
     * string it is given, null included.
     */
    @SerializedName("confirmPassword")
    private String confirmPassword;

    @SerializedName("dob")
    private String dob;

    @SerializedName("newPassword")
    private String newPassword;

    @SerializedName("organizationCode")
    private String organizationCode;

    @SerializedName("otp")
    private String otp;

    @SerializedName("userID")
    private String userID;

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public String getDob() {
        return dob;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public String getOtp() {
        return otp;
    }

    public String getUserID() {
        return userID;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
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
