/*
 * Gson-parsed time zone entry that exposes only its name string.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelTimeZone {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
