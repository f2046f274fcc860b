/*
 * Read-only supervisor record that Gson fills from JSON; the supervisor id is an int while the
 * user id is a string, and with no setters every value comes from the parsed response.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelSupervisorDetails {
    @SerializedName("supervisorId")
    private int supervisorId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("name")
    private String name;

    public int getSupervisorId() {
        return supervisorId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }
}
