/*
 * Request body with one socialUrl string, set through setSocialUrl.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelSocialMediaContent {
    @SerializedName("socialUrl")
    private String socialUrl;

    public void setSocialUrl(String socialUrl) {
        this.socialUrl = socialUrl;
    }
}
