/*
 * Carries a suggestion's brief, its detailed description and its business area as an outgoing
 * body. The class has setters only, so a caller fills it and Gson writes each field under its
 * annotated key.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelSuggestionFileUpload {
    @SerializedName("suggestionBrief")
    private String suggestionBrief;
    @SerializedName("detailedDescription")
    private String detailedDescription;
    @SerializedName("contextualAreaofBusiness")
    private String contextualAreaofBusiness;

    public void setSuggestionBrief(String suggestionBrief) {
        this.suggestionBrief = suggestionBrief;
    }

    public void setDetailedDescription(String detailedDescription) {
        this.detailedDescription = detailedDescription;
    }

    public void setContextualAreaofBusiness(String contextualAreaofBusiness) {
        this.contextualAreaofBusiness = contextualAreaofBusiness;
    }
}
