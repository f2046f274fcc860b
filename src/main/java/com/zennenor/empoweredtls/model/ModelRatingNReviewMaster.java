/*
 * Holds one course's rating summary as Gson reads it from JSON: the average score, a count and a
 * percentage for each star level from one to five, and the list of individual reviews. Each field
 * is bound to its key through @SerializedName, so the key strings must match the payload exactly.
 * The class does no arithmetic of its own. The percentages are stored as delivered and are not
 * derived from the counts.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelRatingNReviewMaster
{
    /**
     * Kept as a double, so a fractional mean such as 4.25 is stored as it is, unlike the int star
     * fields below.
     */
    @SerializedName("average")
    private double average;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("courseTitle")
    private String courseTitle;
    /**
     * Counts and percentages are ints, so Gson reads them as whole numbers. A fractional
     * percentage such as 33.3 in the payload fails parsing instead of being rounded, and an absent
     * key leaves the field at 0.
     */
    @SerializedName("fiveStar")
    private int fiveStar;
    @SerializedName("fiveStarPercentage")
    private int fiveStarPercentage;
    @SerializedName("fourStar")
    private int fourStar;
    @SerializedName("fourStarPercentage")
    private int fourStarPercentage;
    @SerializedName("id")
    private int id;
    @SerializedName("oneStar")
    private int oneStar;
    @SerializedName("oneStarPercentage")
    private int oneStarPercentage;
    @SerializedName("threeStar")
    private int threeStar;
    @SerializedName("threeStarPercentage")
    private int threeStarPercentage;
    @SerializedName("twoStar")
    private int twoStar;
    @SerializedName("twoStarPercentage")
    private int twoStarPercentage;
    /**
     * The JSON key "aPICourseReview" differs from the field name. The Java name can change without
     * affecting parsing, but editing this string stops the list from binding. The list stays null
     * when the key is absent, so callers must check before iterating.
     */
    @SerializedName("aPICourseReview")
    private List<ModelReviews> modelReviewsList = null;


    public double getAverage() {
        return average;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public int getFiveStar() {
        return fiveStar;
    }

    public void setFiveStar(int fiveStar) {
        this.fiveStar = fiveStar;
    }

    public int getFiveStarPercentage() {
        return fiveStarPercentage;
    }

    public void setFiveStarPercentage(int fiveStarPercentage) {
        this.fiveStarPercentage = fiveStarPercentage;
    }

    public int getFourStar() {
        return fourStar;
    }

    public void setFourStar(int fourStar) {
        this.fourStar = fourStar;
    }

    public int getFourStarPercentage() {
        return fourStarPercentage;
    }

    public void setFourStarPercentage(int fourStarPercentage) {
        this.fourStarPercentage = fourStarPercentage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<ModelReviews> getModelReviewsList() {
        return modelReviewsList;
    }

    public void setModelReviewsList(List<ModelReviews> modelReviewsList) {
        this.modelReviewsList = modelReviewsList;
    }

    public int getOneStar() {
        return oneStar;
    }

    public void setOneStar(int oneStar) {
        this.oneStar = oneStar;
    }

    public int getOneStarPercentage() {
        return oneStarPercentage;
    }

    public void setOneStarPercentage(int oneStarPercentage) {
        this.oneStarPercentage = oneStarPercentage;
    }

    public int getThreeStar() {
        return threeStar;
    }

    public void setThreeStar(int threeStar) {
        this.threeStar = threeStar;
    }

    public int getThreeStarPercentage() {
        return threeStarPercentage;
    }

    public void setThreeStarPercentage(int threeStarPercentage) {
        this.threeStarPercentage = threeStarPercentage;
    }

    public int getTwoStar() {
        return twoStar;
    }

    public void setTwoStar(int twoStar) {
        this.twoStar = twoStar;
    }

    public int getTwoStarPercentage() {
        return twoStarPercentage;
    }

    public void setTwoStarPercentage(int twoStarPercentage) {
        this.twoStarPercentage = twoStarPercentage;
    }
}
