/*
 * Paging request for the user's courses, filled through setters and written by Gson.
 * setShowCatalogue sets the field isShowCatalogue sent under that key, and page and pageSize stay
 * 0 unless set.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelUserCourseRequest {
    @SerializedName("userId")
    private String userId;
    @SerializedName("page")
    private int page;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("isShowCatalogue")
    private boolean isShowCatalogue;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShowCatalogue(boolean showCatalogue) {
        this.isShowCatalogue = showCatalogue;
    }
}
