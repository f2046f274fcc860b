/*
 * Holds a course subcategory together with the id and name of its parent category, parsed by Gson
 * from the id, categoryId, code, name and categoryName keys. It implements Parcelable so it can
 * travel in a Bundle or Intent. writeToParcel writes the two ints and then the three strings, and
 * the Parcel constructor reads them back in that same order.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelCourseSubcategory<T> implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("categoryName")
    private String categoryName;

    /**
     * This is the framework's entry point for rebuilding instances from a Parcel, and newArray
     * only allocates null slots.
     */
    public static final Creator<ModelCourseSubcategory> CREATOR = new Creator<ModelCourseSubcategory>() {
        @Override
        public ModelCourseSubcategory createFromParcel(Parcel in) {
            return new ModelCourseSubcategory(in);
        }

        @Override
        public ModelCourseSubcategory[] newArray(int size) {
            return new ModelCourseSubcategory[size];
        }
    };

    /**
     * Sets every field at once and stores each value as given, with no null or range checks.
     */
    public ModelCourseSubcategory(int id, int categoryId, String code, String name, String categoryName) {
        this.id = id;
        this.categoryId = categoryId;
        this.code = code;
        this.name = name;
        this.categoryName = categoryName;
    }

    /**
     * Must read id, categoryId, code, name and categoryName in the same order writeToParcel writes
     * them. Swapping the two ints would silently exchange the ids.
     */
    protected ModelCourseSubcategory(Parcel in) {
        id = in.readInt();
        categoryId = in.readInt();
        code = in.readString();
        name = in.readString();
        categoryName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(categoryId);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(categoryName);
    }
}
