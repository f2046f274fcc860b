/*
 * A wall feed post parsed by Gson: author id, name and picture, type, caption, creation date, like
 * and comment counts, the selfLiked flag and a list of content items. id and selfLiked are public
 * fields and caption has a setter, so these three can change after parsing while the rest are read
 * through getters.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelWallFeedDetails {
    /**
     * A long, unlike the int userId; it has no getter and is read as a public field.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("userId")
    private int userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("profilePicture")
    private String profilePicture;
    @SerializedName("type")
    private String type;
    @SerializedName("caption")
    private String caption;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("likes")
    private int likes;
    @SerializedName("comments")
    private int comments;
    @SerializedName("selfLiked")
    public boolean selfLiked;
    @SerializedName("wallFeedContents")
    private List<ModelWallFeedContent> wallFeedContents;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getType() {
        return type;
    }

    public String getCaption() {
        return caption;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getLikes() {
        return likes;
    }

    public int getComments() {
        return comments;
    }

    public boolean getSelfLiked() {
        return selfLiked;
    }

    public List<ModelWallFeedContent> getWallFeedContents() {
        return wallFeedContents;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
