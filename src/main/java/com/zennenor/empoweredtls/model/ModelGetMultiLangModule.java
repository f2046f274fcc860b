/*
 * One language option from JSON, holding a language value and a separate label to display, both
 * kept as plain strings.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelGetMultiLangModule {
    @SerializedName("language")
    private String language;
    @SerializedName("langToDisplay")
    private String langToDisplay;

    public String getLanguage() {
        return language;
    }

    public String getLangToDisplay() {
        return langToDisplay;
    }
}
