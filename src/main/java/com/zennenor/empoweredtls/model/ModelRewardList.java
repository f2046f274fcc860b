/*
 * Carries one reward entry for Gson: the points earned and the reward date, kept as an unparsed
 * String; earnedPoint is a boxed Integer, so a missing key gives null, not 0.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelRewardList {
    @SerializedName("earnedPoint")
    private Integer earnedPoint;
    @SerializedName("rewardDate")
    private String rewardDate;

    public Integer getEarnedPoint() {
        return this.earnedPoint;
    }

    public String getRewardDate() {
        return this.rewardDate;
    }

    public void setEarnedPoint(Integer earnedPoint) {
        this.earnedPoint = earnedPoint;
    }

    public void setRewardDate(String rewardDate) {
        this.rewardDate = rewardDate;
    }
}
