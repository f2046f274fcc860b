/*
 * One banner entry from JSON giving its type, a content path and a thumbnail image path, all as
 * unvalidated strings exposed through getters.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelBannerPaths {
    @SerializedName("bannerType")
    private String bannerType;
    @SerializedName("path")
    private String path;
    @SerializedName("thumbnailImage")
    private String thumbnailImage;

    public String getBannerType() {
        return bannerType;
    }

    public String getPath() {
        return path;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }
}
