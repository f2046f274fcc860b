/*
 * Read-only Gson target for one team member, holding the user id, name, changed user role and
 * profile picture, all as strings.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelMyTeam {
    @SerializedName("userId")
    private String userId;
    @SerializedName("name")
    private String name;
    /**
     * The JSON key comes from the annotation, so the field can be renamed safely but the
     * annotation value must keep matching.
     */
    @SerializedName("changedUserRole")
    private String changedUserRole;
    @SerializedName("profilePicture")
    private String profilePicture;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getChangedUserRole() {
        return changedUserRole;
    }

    public String getProfilePicture() {
        return profilePicture;
    }
}
