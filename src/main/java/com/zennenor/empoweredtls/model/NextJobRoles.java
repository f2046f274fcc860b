/*
 * Names a job role as a possible next step, with its id and its number of open positions, as
 * parsed by Gson.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class NextJobRoles {

    /**
     * The id is a boxed Integer, so it stays null when the JSON omits it, whereas the int position
     * count falls back to 0.
     */
    @SerializedName("jobRoleId")
    private Integer jobRoleId;

    @SerializedName("jobRoleName")
    private String jobRoleName;

    /**
     * The JSON key is plural ("numberOfPositions"), while the field and its accessors use the
     * singular form.
     */
    @SerializedName("numberOfPositions")
    private int numberOfPosition;

    public Integer getJobRoleId() {
        return jobRoleId;
    }

    public String getJobRoleName() {
        return jobRoleName;
    }

    public int getNumberOfPosition() {
        return numberOfPosition;
    }

    public void setJobRoleId(Integer jobRoleId) {
        this.jobRoleId = jobRoleId;
    }

    public void setJobRoleName(String jobRoleName) {
        this.jobRoleName = jobRoleName;
    }

    public void setNumberOfPosition(int numberOfPosition) {
        this.numberOfPosition = numberOfPosition;
    }
}
