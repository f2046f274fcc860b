/*
 * Carries one int that Gson maps to the JSON key "jobRoleId"; it is set through setJobRoleId and
 * has no getter.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class JobRoleId {
    @SerializedName("jobRoleId")
    private int jobRoleId;

    public void setJobRoleId(int jobRoleId) {
        this.jobRoleId = jobRoleId;
    }
}
