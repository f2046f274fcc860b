/*
 * Request body whose only key is an uppercase ID, set through setID.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelProfileRequest {
    @SerializedName("ID")
    private String ID;

    public void setID(String ID) {
        this.ID = ID;
    }
}
