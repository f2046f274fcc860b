/*
 * One article category from JSON, a numeric id and a category name, read through getters only.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelInterestingArticle {
    @SerializedName("id")
    private int id;
    @SerializedName("category")
    private String category;

    public int getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }
}
