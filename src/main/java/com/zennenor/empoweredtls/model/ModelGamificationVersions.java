/*
 * One entry pairing a version string with a file reference, both read from JSON and returned
 * unchanged by the getters.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelGamificationVersions {
    @SerializedName("version")
    private String version;
    @SerializedName("file")
    private String file;

    public String getVersion() {
        return version;
    }

    public String getFile() {
        return file;
    }
}
