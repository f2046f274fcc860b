/*
 * Pairs a language code with its display name; the same two fields can be filled by Gson from JSON
 * or set directly through the constructor.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelLanguage {
    @SerializedName("languageCode")
    private String languageCode;
    @SerializedName("languageDisplayName")
    private String languageDisplayName;

    /**
     * Stores both values as given, with no checks, so null or empty arguments pass straight
     * through.
     */
    public ModelLanguage(String languageCode, String languageDisplayName) {
        this.languageCode = languageCode;
        this.languageDisplayName = languageDisplayName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageDisplayName() {
        return languageDisplayName;
    }
}
