/*
 * Holds one library category as Gson maps it from JSON: id, name, audit fields and deleted/active
 * flags. It is a Parcelable so Android can pass it between components. writeToParcel writes the
 * eight fields in a fixed order and the protected Parcel constructor reads them back in that same
 * order, with CREATOR exposing the constructor to Android.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelCentralLibraryCategory implements Parcelable {

    /**
     * Fields are package-private, so code in the same package can change them without going
     * through the setters.
     */
    @SerializedName("id")
    int id;
    @SerializedName("category")
    String category;
    @SerializedName("createdBy")
    int createdBy;
    @SerializedName("modifiedBy")
    int modifiedBy;

    @SerializedName("createdDate")
    String createdDate;

    @SerializedName("modifiedDate")
    String modifiedDate;

    @SerializedName("isDeleted")
    boolean isDeleted;

    @SerializedName("isActive")
    boolean isActive;

    /**
     * The read order must match writeToParcel line for line: int id, String category, two ints,
     * two Strings, then two bytes for the flags. Any mismatch shifts every later value.
     */
    protected ModelCentralLibraryCategory(Parcel in) {
        id = in.readInt();
        category = in.readString();
        createdBy = in.readInt();
        modifiedBy = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
        // Each flag byte becomes a boolean by comparison with 0, so the 1 written for true and the
        // 0 written for false round-trip exactly.
        isDeleted = in.readByte() != 0;
        isActive = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances; newArray
     * returns an array whose entries start as null.
     */
    public static final Creator<ModelCentralLibraryCategory> CREATOR = new Creator<ModelCentralLibraryCategory>() {
        @Override
        public ModelCentralLibraryCategory createFromParcel(Parcel in) {
            return new ModelCentralLibraryCategory(in);
        }

        @Override
        public ModelCentralLibraryCategory[] newArray(int size) {
            return new ModelCentralLibraryCategory[size];
        }
    };

    public String getCategory() {
        return category;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getId() {
        return id;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /**
     * Returns 0 since none of the eight fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. Null Strings are written as null and come back null through readString, so
     * a category with no name survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(category);
        dest.writeInt(createdBy);
        dest.writeInt(modifiedBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeByte((byte) (isActive ? 1 : 0));
    }
}
