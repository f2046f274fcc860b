/*
 * One article topic from JSON with its id, title text and description, read through getters only.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelInterestingArticleTopics {
    @SerializedName("id")
    private int id;
    @SerializedName("article")
    private String article;
    @SerializedName("articleDescription")
    private String articleDescription;
    /**
     * The hit count arrives as a String, so it must be parsed before any counting or numeric
     * sorting.
     */
    @SerializedName("hitCount")
    private String hitCount;

    public int getId() {
        return id;
    }

    public String getArticle() {
        return article;
    }

    public String getArticleDescription() {
        return articleDescription;
    }

    public String getHitCount() {
        return hitCount;
    }
}
