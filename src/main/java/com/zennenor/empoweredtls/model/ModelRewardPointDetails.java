/*
 * Read-only Gson target pairing a reward description with its total points; a missing totalPoint
 * reads as 0.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelRewardPointDetails {
    @SerializedName("description")
    private String description;
    @SerializedName("totalPoint")
    private int totalPoint;

    public String getDescription() {
        return description;
    }

    public int getTotalPoint() {
        return totalPoint;
    }
}
