/*
 * Read-only Gson holder of one key result area record with its description, extra text, user name
 * and modified date.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelKeyResultArea {
    @SerializedName("keyResultAreaDescription")
    private String keyResultAreaDescription;
    @SerializedName("additionalDescription")
    private String additionalDescription;
    @SerializedName("userName")
    private String userName;
    /**
     * Left as the server's string, so callers must format or parse it themselves.
     */
    @SerializedName("modifiedDate")
    private String modifiedDate;

    public String getKeyResultAreaDescription() {
        return keyResultAreaDescription;
    }

    public String getAdditionalDescription() {
        return additionalDescription;
    }

    public String getUserName() {
        return userName;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }
}
