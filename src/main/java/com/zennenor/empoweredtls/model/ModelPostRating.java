/*
 * Carries a course rating: a count for each star level, an average, and a review's star value and
 * text, all mapped by Gson through the annotated keys. Every numeric field is a boxed Integer, so
 * a key missing from the JSON leaves null rather than 0. A caller that unboxes a getter result
 * into an int would then get a NullPointerException.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelPostRating {

    /**
     * An Integer, so it holds only whole numbers and a fractional average cannot be stored here.
     */
    @SerializedName("average")
    private Integer average;
    @SerializedName("courseId")
    private Integer courseId;
    /**
     * The five star counts are stored independently, and nothing here checks that they agree with
     * average.
     */
    @SerializedName("fiveStar")
    private Integer fiveStar;
    @SerializedName("fourStar")
    private Integer fourStar;
    @SerializedName("oneStar")
    private Integer oneStar;
    /**
     * The only key here with a capitalised first letter, "RatingId", so it must match that case
     * exactly.
     */
    @SerializedName("RatingId")
    private Integer ratingId;
    @SerializedName("reviewRating")
    private Integer reviewRating;
    @SerializedName("reviewText")
    private String reviewText;
    @SerializedName("threeStar")
    private Integer threeStar;
    @SerializedName("twoStar")
    private Integer twoStar;

    public Integer getAverage() {
        return average;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public Integer getFiveStar() {
        return fiveStar;
    }

    public Integer getFourStar() {
        return fourStar;
    }

    public Integer getOneStar() {
        return oneStar;
    }

    public Integer getRatingId() {
        return ratingId;
    }

    public Integer getReviewRating() {
        return reviewRating;
    }

    public String getReviewText() {
        return reviewText;
    }

    public Integer getThreeStar() {
        return threeStar;
    }

    public Integer getTwoStar() {
        return twoStar;
    }

    public void setAverage(Integer average) {
        this.average = average;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public void setFiveStar(Integer fiveStar) {
        this.fiveStar = fiveStar;
    }

    public void setFourStar(Integer fourStar) {
        this.fourStar = fourStar;
    }

    public void setOneStar(Integer oneStar) {
        this.oneStar = oneStar;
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

    public void setThreeStar(Integer threeStar) {
        this.threeStar = threeStar;
    }

    public void setTwoStar(Integer twoStar) {
        this.twoStar = twoStar;
    }
}
