/*
 * Holds one leaderboard entry that Gson fills from JSON. Each field is matched to its JSON key by
 * @SerializedName, and the plain getters and setters expose the values. If a key is missing, its
 * int field stays 0 and its String field stays null.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelLeaderBoard<T> {
    @SerializedName("gender")
    private String gender;
    @SerializedName("level")
    private String level;
    @SerializedName("levelCode")
    private String levelCode;
    /**
     * This is an int read from a numeric JSON value. An entry whose payload lacks this key reads
     * as 0, the same as a real zero.
     */
    @SerializedName("maximumLevelPoint")
    private int maximumLevelPoint;
    @SerializedName("profilePicture")
    private String profilePicture;
    /**
     * The server supplies this position and it is used as given; nothing in this class sorts
     * entries or checks that ranks are unique.
     */
    @SerializedName("rank")
    private int rank;
    @SerializedName("totalPoint")
    private int totalPoint;
    @SerializedName("userName")
    private String userName;

    public String getGender() {
        return gender;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public int getMaximumLevelPoint() {
        return maximumLevelPoint;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public int getRank() {
        return rank;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public String getUserName() {
        return userName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public void setMaximumLevelPoint(int maximumLevelPoint) {
        this.maximumLevelPoint = maximumLevelPoint;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
