/*
 * Holds one row of stored login credentials and flags, read and written through plain getters and
 * setters. No JSON mapping is declared here, so it is filled field by field through the setters.
 * The int flags are stored as numbers; only isSAML is turned into a boolean.
 */
package com.zennenor.empoweredtls.model;

/**
 * Stored credentials row of the EmployeeLogin table.
 */
public class EmployeeLogin {
    /**
     * Fields use the underscore names of the stored table's columns.
     */
    private String user_id;
    private String password;
    private String org_code;
    private String imei_no;
    private String grant_type;
    /**
     * Int flag kept as given; the getter returns the raw number.
     */
    private int isLoggedin_web;
    private int isSAML;
    private int isDeleted;
    /**
     * Row id, set through setUid.
     */
    private int uid;

    public String getUser_id() {
        return user_id;
    }

    public String getPassword() {
        return password;
    }

    public String getOrg_code() {
        return org_code;
    }

    public String getImei_no() {
        return imei_no;
    }

    public String getGrant_type() {
        return grant_type;
    }

    public int getIsLoggedin_web() {
        return isLoggedin_web;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public void setImei_no(String imei_no) {
        this.imei_no = imei_no;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public void setIsLoggedin_web(int isLoggedin_web) {
        this.isLoggedin_web = isLoggedin_web;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isSAML() {
        // Only the value 1 counts as SAML; 0, 2 or any other number gives false.
        return isSAML == 1;
    }

    public void setSAML(int isSAML) {
        this.isSAML = isSAML;
    }
}
