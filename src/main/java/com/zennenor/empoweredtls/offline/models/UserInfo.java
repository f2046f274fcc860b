/*
 * Carries one account to CRUDOperationsUser. insertUser reads all five fields; updateUser reads
 * all five but uses the two ids only to pick the row.
 */
package com.zennenor.empoweredtls.offline.models;

public class UserInfo {
    private String UserID;
    private String UserName;
    private String UserEmail;
    /**
     * Holds the plain password. CRUDOperationsUser hashes it, and only the hash is written to the
     * table.
     */
    private String UserPassword;
    private String OrgID;

    public String getOrgID() {
        return OrgID;
    }

    public String getUserEmail() {
        return UserEmail;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserPassword() {
        return UserPassword;
    }

    public void setOrgID(String orgID) {
        this.OrgID = orgID;
    }

    public void setUserEmail(String userEmail) {
        UserEmail = userEmail;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setUserPassword(String userPassword) {
        UserPassword = userPassword;
    }
}
