/*
 * Mutable in-memory set of paging and filter values with no Gson annotations. Two int positions,
 * index and indexnew, sit beside pageSize, and every filter value, including the catalogue flag,
 * is a string.
 */
package com.zennenor.empoweredtls.model;

/**
 * Path segments of the course list URL, edited by the course filter.
 */
public class ModelURLVars {
    /**
     * index and indexnew are set separately; changing one leaves the other as it was.
     */
    private int index;
    private int indexnew;
    private int pageSize;
    /**
     * String fields are null until set, so anything reading them to build a path has to allow for
     * that.
     */
    private String finalCategory;
    private String search;
    private String status;
    private String courseType;
    private String finalSubcategory;
    /**
     * subsubcatId can be set but has no getter in this class.
     */
    private String subsubcatId;
    /**
     * A string rather than a boolean, unlike the isShowCatalogue flag of ModelUserCourseRequest.
     */
    private String isShowCatalogue;
    private String sortBy;

    public int getIndex() {
        return index;
    }

    public int getIndexnew() {
        return indexnew;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getFinalCategory() {
        return finalCategory;
    }

    public String getSearch() {
        return search;
    }

    public String getStatus() {
        return status;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getFinalSubcategory() {
        return finalSubcategory;
    }

    public String getIsShowCatalogue() {
        return isShowCatalogue;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIndexnew(int indexnew) {
        this.indexnew = indexnew;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setFinalCategory(String finalCategory) {
        this.finalCategory = finalCategory;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setFinalSubcategory(String finalSubcategory) {
        this.finalSubcategory = finalSubcategory;
    }

    public void setSubsubcatId(String subsubcatId) {
        this.subsubcatId = subsubcatId;
    }

    public void setIsShowCatalogue(String isShowCatalogue) {
        this.isShowCatalogue = isShowCatalogue;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }
}
