/*
 * Holds one course review that Gson reads from or writes to JSON, each private field bound to the
 * key in its @SerializedName, with getters and setters that only read or replace a field. Every
 * field is a boxed Integer or a String, so a key missing from the JSON leaves that field null
 * rather than 0. A caller that unboxes getReviewRating or getUserId into an int must check for
 * null first.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelReviews {
    @SerializedName("courseId")
    private Integer courseId;
    @SerializedName("date")
    private String date;
    @SerializedName("id")
    private Integer id;
    @SerializedName("ratingId")
    private Integer ratingId;
    @SerializedName("reviewRating")
    private Integer reviewRating;
    @SerializedName("reviewText")
    private String reviewText;
    /**
     * The key is useName, the same as the field, so Gson matches only a JSON key spelled exactly
     * that way; renaming the field keeps the key, but editing the annotation changes which key is
     * read.
     */
    @SerializedName("useName")
    private String useName;
    @SerializedName("userId")
    private Integer userId;

    public Integer getCourseId() {
        return this.courseId;
    }

    public String getDate() {
        return this.date;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getRatingId() {
        return this.ratingId;
    }

    public Integer getReviewRating() {
        return this.reviewRating;
    }

    public String getReviewText() {
        return this.reviewText;
    }

    public String getUseName() {
        return this.useName;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRatingId(Integer ratingId) {
        this.ratingId = ratingId;
    }

    public void setReviewRating(Integer reviewRating) {
        this.reviewRating = reviewRating;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
