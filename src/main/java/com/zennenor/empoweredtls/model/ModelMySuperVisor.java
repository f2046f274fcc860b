/*
 * Read-only Gson target holding a supervisor's name, role and profile picture string; any key
 * missing from the JSON leaves its field null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelMySuperVisor {
    @SerializedName("name")
    private String name;
    @SerializedName("userRole")
    private String userRole;
    @SerializedName("profilePicture")
    private String profilePicture;

    public String getName() {
        return name;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getProfilePicture() {
        return profilePicture;
    }
}
