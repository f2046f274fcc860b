/*
 * Request body for a paged, searchable development-plan query; callers set the page, page size,
 * search text and plan id, and Gson writes the two primitives even when they are zero.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelDevelopmentPlansRequest {
    @SerializedName("page")
    private int page;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("search")
    private String search;
    /**
     * The plan id is a String here, so Gson sends it quoted.
     */
    @SerializedName("devPlanID")
    private String devPlanID;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setDevPlanID(String devPlanID) {
        this.devPlanID = devPlanID;
    }
}
