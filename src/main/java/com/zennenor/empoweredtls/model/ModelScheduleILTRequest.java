/*
 * Holds paging and search parameters for a schedule listing request, which Gson writes under the
 * keys on the annotations; Page and PageSize are ints, so unset values are sent as 0.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelScheduleILTRequest {
    @SerializedName("Page")
    private int Page;
    @SerializedName("PageSize")
    private int PageSize;
    /**
     * Search and searchText are two separate keys, and Gson sends both, each null unless its own
     * setter was called.
     */
    @SerializedName("Search")
    private String Search;
    @SerializedName("searchText")
    private String searchText;
    /**
     * showAllData is a String, and its getter isShowAllData returns that String rather than a
     * boolean, so a caller compares text, not a flag.
     */
    @SerializedName("showAllData")
    private String showAllData;

    public int getPage() {
        return this.Page;
    }

    public int getPageSize() {
        return this.PageSize;
    }

    public String getSearch() {
        return this.Search;
    }

    public String getSearchText() {
        return this.searchText;
    }

    public String isShowAllData() {
        return this.showAllData;
    }

    public void setPage(int page) {
        this.Page = page;
    }

    public void setPageSize(int pageSize) {
        this.PageSize = pageSize;
    }

    public void setSearch(String search) {
        this.Search = search;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setShowAllData(String showAllData) {
        this.showAllData = showAllData;
    }
}
