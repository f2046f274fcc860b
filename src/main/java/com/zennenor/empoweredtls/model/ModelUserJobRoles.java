package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A job role of the user. The position count's key is plural, as in NextJobRoles.
 */
public class ModelUserJobRoles {
    @SerializedName("jobRoleId")
    private int jobRoleId;
    @SerializedName("jobRoleName")
    private String jobRoleName;
    @SerializedName("numberOfPositions")
    private int numberOfPosition;
    @SerializedName("nextJobRoles")
    private List<NextJobRoles> nextJobRoles;

    public int getJobRoleId() {
        return jobRoleId;
    }

    public String getJobRoleName() {
        return jobRoleName;
    }

    public int getNumberOfPosition() {
        return numberOfPosition;
    }

    public List<NextJobRoles> getNextJobRoles() {
        return nextJobRoles;
    }
}
