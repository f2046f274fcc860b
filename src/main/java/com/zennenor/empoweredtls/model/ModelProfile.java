/*
 * Holds a user profile as parsed by Gson: identity and contact fields, role and reporting line,
 * regional settings, organisational placement and twelve generic configuration columns. Every
 * field is a string except id, and absent keys leave the strings null and id at 0. The only setter
 * is setUserId, so apart from that field an instance stays exactly as parsed.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelProfile {
    @SerializedName("id")
    private int id;
    /**
     * userId is a string kept separately from the numeric id; both come from the JSON and this
     * class does not link them.
     */
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("emailId")
    private String emailId;
    /**
     * The mobile number stays a string, so leading zeros or a plus sign are kept as sent.
     */
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @SerializedName("gender")
    private String gender;
    @SerializedName("userRole")
    private String userRole;
    @SerializedName("roleName")
    private String roleName;
    /**
     * reportsTo is just a string from the JSON; no other profile object is looked up here.
     */
    @SerializedName("reportsTo")
    private String reportsTo;
    @SerializedName("profilePicture")
    private String profilePicture;
    /**
     * Currency and time zone are raw strings from the server, with no validation or conversion
     * here.
     */
    @SerializedName("currency")
    private String currency;
    @SerializedName("timeZone")
    private String timeZone;
    @SerializedName("area")
    private String area;
    @SerializedName("business")
    private String business;
    @SerializedName("location")
    private String location;
    @SerializedName("group")
    private String group;
    /**
     * The twelve configuration columns hold whatever values the JSON sends; the class gives them
     * no meaning and passes them through unchanged.
     */
    @SerializedName("configurationColumn1")
    private String configurationColumn1;
    @SerializedName("configurationColumn2")
    private String configurationColumn2;
    @SerializedName("configurationColumn3")
    private String configurationColumn3;
    @SerializedName("configurationColumn4")
    private String configurationColumn4;
    @SerializedName("configurationColumn5")
    private String configurationColumn5;
    @SerializedName("configurationColumn6")
    private String configurationColumn6;
    @SerializedName("configurationColumn7")
    private String configurationColumn7;
    @SerializedName("configurationColumn8")
    private String configurationColumn8;
    @SerializedName("configurationColumn9")
    private String configurationColumn9;
    @SerializedName("configurationColumn10")
    private String configurationColumn10;
    @SerializedName("configurationColumn11")
    private String configurationColumn11;
    @SerializedName("configurationColumn12")
    private String configurationColumn12;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getGender() {
        return gender;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getReportsTo() {
        return reportsTo;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getArea() {
        return area;
    }

    public String getBusiness() {
        return business;
    }

    public String getLocation() {
        return location;
    }

    public String getGroup() {
        return group;
    }

    public String getConfigurationColumn1() {
        return configurationColumn1;
    }

    public String getConfigurationColumn2() {
        return configurationColumn2;
    }

    public String getConfigurationColumn3() {
        return configurationColumn3;
    }

    public String getConfigurationColumn4() {
        return configurationColumn4;
    }

    public String getConfigurationColumn5() {
        return configurationColumn5;
    }

    public String getConfigurationColumn6() {
        return configurationColumn6;
    }

    public String getConfigurationColumn7() {
        return configurationColumn7;
    }

    public String getConfigurationColumn8() {
        return configurationColumn8;
    }

    public String getConfigurationColumn9() {
        return configurationColumn9;
    }

    public String getConfigurationColumn10() {
        return configurationColumn10;
    }

    public String getConfigurationColumn11() {
        return configurationColumn11;
    }

    public String getConfigurationColumn12() {
        return configurationColumn12;
    }

    /**
     * Replaces the parsed user id with any value, null included; every other field keeps the value
     * Gson set.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
