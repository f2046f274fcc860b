/*
 * Holds an id, code, name and image path, built either from JSON or through the constructor, and
 * exposes everything except code through getters.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

/**
 * Course category. Equality is by id, so a probe built from an id finds the listed category.
 */
public class ModelCourseCategory {
    @SerializedName("id")
    private int id;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("imagePath")
    private String imagePath;

    public ModelCourseCategory(int id, String code, String name, String imagePath) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.imagePath = imagePath;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public boolean equals(Object obj) {
        // Two categories with id 7 are equal even if their names differ; a null argument fails the
        // instanceof test and yields false.
        return obj instanceof ModelCourseCategory
                && ((ModelCourseCategory) obj).id == id;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals, so categories with the same id
        // share a hash bucket.
        return id;
    }
}
