/*
 * Holds values that Gson maps to and from JSON by the key in each @SerializedName annotation, with
 * getters and setters as its only behavior and no checks on any value. Fields typed Object take
 * whatever JSON value arrives. Under default Gson settings, null fields are left out of the
 * output, while the int and boolean fields are always written.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelCompetencyMaster {

    /**
     * Declared as Object, so on reading, Gson picks the Java type from the JSON value; a number,
     * for example, becomes a Double such as 3.0 rather than an int.
     */
    @SerializedName("categoryId")
    private Object categoryId;
    @SerializedName("courseType")
    private Object courseType;
    /**
     * Primitive, so an unset page or pageSize is written as 0 rather than omitted.
     */
    @SerializedName("page")
    private int page;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("search")
    private Object search;
    @SerializedName("isShowCatalogue")
    private boolean isShowCatalogue;
    @SerializedName("status")
    private Object status;
    @SerializedName("subcategoryId")
    private Object subcategoryId;
    /**
     * The JSON key starts with a capital U, unlike the field and the other keys, so changing the
     * annotation changes the name on the wire.
     */
    @SerializedName("UserId")
    private String userId;

    public Object getCategoryId() {
        return categoryId;
    }

    public Object getCourseType() {
        return courseType;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Object getSearch() {
        return search;
    }

    public Object getStatus() {
        return status;
    }

    public Object getSubcategoryId() {
        return subcategoryId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isShowCatalogue() {
        return isShowCatalogue;
    }

    public void setCategoryId(Object categoryId) {
        this.categoryId = categoryId;
    }

    public void setCourseType(Object courseType) {
        this.courseType = courseType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearch(Object search) {
        this.search = search;
    }

    public void setShowCatalogue(boolean showCatalogue) {
        isShowCatalogue = showCatalogue;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setSubcategoryId(Object subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
