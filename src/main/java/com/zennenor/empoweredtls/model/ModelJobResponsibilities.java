/*
 * Read-only Gson holder of one job responsibility record; each field is filled from the JSON key
 * named in its annotation and stays null if that key is missing.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelJobResponsibilities {
    @SerializedName("jobDescription")
    private String jobDescription;
    @SerializedName("additionalDescription")
    private String additionalDescription;
    @SerializedName("user")
    private String user;
    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("modifiedDate")
    private String modifiedDate;

    public String getJobDescription() {
        return jobDescription;
    }

    public String getAdditionalDescription() {
        return additionalDescription;
    }

    public String getUser() {
        return user;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }
}
