/*
 * Carries the parameters of a leaderboard query, set one by one through setters and turned into
 * JSON by Gson under the keys given in @SerializedName.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelLeaderBoardRequest<T> {
    @SerializedName("configuredColumnName")
    private String configuredColumnName;
    @SerializedName("houseCode")
    private String houseCode;
    /**
     * A primitive int, so a request that never calls setRanks still sends 0 rather than leaving
     * the key out.
     */
    @SerializedName("ranks")
    private int ranks;

    public String getConfiguredColumnName() {
        return configuredColumnName;
    }

    public String getHouseCode() {
        return houseCode;
    }

    public int getRanks() {
        return ranks;
    }

    public void setConfiguredColumnName(String configuredColumnName) {
        this.configuredColumnName = configuredColumnName;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }

    public void setRanks(int ranks) {
        this.ranks = ranks;
    }
}
