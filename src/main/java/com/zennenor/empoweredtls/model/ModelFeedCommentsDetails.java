/*
 * One feed comment from JSON with its id, text, creation date as a raw string, author name,
 * profile picture path and a self-commented flag.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelFeedCommentsDetails {
    @SerializedName("id")
    private int id;
    @SerializedName("comment")
    private String comment;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("userName")
    private String userName;
    @SerializedName("profilePicture")
    private String profilePicture;
    /**
     * Defaults to false when the key is missing, so such a comment reads as not self-commented.
     */
    @SerializedName("isSelfCommented")
    private boolean isSelfCommented;

    public int getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getUserName() {
        return userName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public boolean isSelfCommented() {
        return isSelfCommented;
    }
}
