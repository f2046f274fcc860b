/*
 * Models one news item with its headline, text, media paths, counters, audit fields and a deleted
 * flag, filled by Gson from the JSON keys in the annotations. It also implements Parcelable so it
 * can be passed through an Android Parcel. writeToParcel flattens every field in a fixed order,
 * and CREATOR rebuilds an instance through the protected Parcel constructor, which reads the
 * fields back in that same order. The getters and setters only read and replace the
 * package-private fields.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelNewsUpdate implements Parcelable {
    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public String getHeadline() {
        return headline;
    }

    public String getSubHead() {
        return subHead;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getDetailDescription() {
        return detailDescription;
    }

    public String getSource() {
        return source;
    }

    public int getClicksCount() {
        return clicksCount;
    }

    public int getHitCount() {
        return hitCount;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    /**
     * The boolean field is named isDeleted, so the accessors are isDeleted() and setDeleted(). The
     * JSON key keeps the "is" prefix because the annotation spells it out.
     */
    public boolean isDeleted() {
        return isDeleted;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setSubHead(String subHead) {
        this.subHead = subHead;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setDetailDescription(String detailDescription) {
        this.detailDescription = detailDescription;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setClicksCount(int clicksCount) {
        this.clicksCount = clicksCount;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    /**
     * These fields are package-private rather than private, so other classes in this package can
     * read and write them directly without the accessors.
     */
    @SerializedName("id")
    int id;

    @SerializedName("date")
    String date;

    @SerializedName("publishDate")
    String publishDate;

    @SerializedName("validityDate")
    String validityDate;

    @SerializedName("headline")
    String headline;

    @SerializedName("subHead")
    String subHead;

    @SerializedName("imagePath")
    String imagePath;

    @SerializedName("videoPath")
    String videoPath;

    @SerializedName("detailDescription")
    String detailDescription;

    @SerializedName("source")
    String source;

    @SerializedName("clicksCount")
    int clicksCount;

    @SerializedName("hitCount")
    int hitCount;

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

    /**
     * Reads the fields in exactly the order writeToParcel writes them: one int, nine strings, four
     * ints, two strings, then one byte. If a field is added, removed or moved in one method but
     * not the other, every later read picks up the wrong value.
     */
    protected ModelNewsUpdate(Parcel in) {
        id = in.readInt();
        date = in.readString();
        publishDate = in.readString();
        validityDate = in.readString();
        headline = in.readString();
        subHead = in.readString();
        imagePath = in.readString();
        videoPath = in.readString();
        detailDescription = in.readString();
        source = in.readString();
        clicksCount = in.readInt();
        hitCount = in.readInt();
        createdBy = in.readInt();
        modifiedBy = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
        // The boolean arrives as a byte, and any nonzero byte reads as true. Since writeToParcel
        // writes 1 for true and 0 for false, the value round-trips exactly.
        isDeleted = in.readByte() != 0;
    }

    /**
     * The framework uses this to rebuild instances from a Parcel. newArray only allocates an array
     * of the requested size with every slot null.
     */
    public static final Creator<ModelNewsUpdate> CREATOR = new Creator<ModelNewsUpdate>() {
        @Override
        public ModelNewsUpdate createFromParcel(Parcel in) {
            return new ModelNewsUpdate(in);
        }

        @Override
        public ModelNewsUpdate[] newArray(int size) {
            return new ModelNewsUpdate[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, and every field is written unconditionally. The order here is
     * the contract the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(date);
        dest.writeString(publishDate);
        dest.writeString(validityDate);
        dest.writeString(headline);
        dest.writeString(subHead);
        dest.writeString(imagePath);
        dest.writeString(videoPath);
        dest.writeString(detailDescription);
        dest.writeString(source);
        dest.writeInt(clicksCount);
        dest.writeInt(hitCount);
        dest.writeInt(createdBy);
        dest.writeInt(modifiedBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
        // Parcel has no plain boolean write in this code, so true becomes byte 1 and false byte 0,
        // matching the != 0 test in the constructor.
        dest.writeByte((byte) (isDeleted ? 1 : 0));
    }
}
