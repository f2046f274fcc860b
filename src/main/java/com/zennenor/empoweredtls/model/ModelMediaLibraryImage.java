/*
 * Carries one media library item, its file path and type, album link, counters and audit data, as
 * Gson reads it from JSON. The item can also pass between Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor handle the seventeen fields in one fixed
 * order, and the two booleans travel as bytes. Getters and setters read and write each field
 * directly.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelMediaLibraryImage implements Parcelable {

    /**
     * The fields have package-private access, so other classes in this package can read and write
     * them without going through the getters and setters.
     */
    @SerializedName("id")
    int id;
    @SerializedName("date")
    String date;
    @SerializedName("album")
    String album;
    @SerializedName("fileType")
    String fileType;
    @SerializedName("albumId")
    int albumId;
    @SerializedName("showToAll")
    boolean showToAll;
    /**
     * Together with objectTitle, identifies the item this media is linked to. It reads 0 if the
     * JSON omits it.
     */
    @SerializedName("objectId")
    int objectId;
    @SerializedName("objectTitle")
    String objectTitle;
    @SerializedName("filePath")
    String filePath;
    @SerializedName("keywords")
    String keywords;
    /**
     * likesCount and hitCount are plain ints taken from the server. Nothing here changes them
     * except the setters.
     */
    @SerializedName("likesCount")
    int likesCount;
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
     * Reads the order that writeToParcel writes: int, three strings, int, byte, int, three
     * strings, four ints, two strings, byte. Any field added to one method must go into the other
     * at the same position, or the reads fall out of step.
     */
    protected ModelMediaLibraryImage(Parcel in) {
        id = in.readInt();
        date = in.readString();
        album = in.readString();
        fileType = in.readString();
        albumId = in.readInt();
        // A nonzero byte becomes true. This matches the 1 or 0 written for showToAll.
        showToAll = in.readByte() != 0;
        objectId = in.readInt();
        objectTitle = in.readString();
        filePath = in.readString();
        keywords = in.readString();
        likesCount = in.readInt();
        hitCount = in.readInt();
        createdBy = in.readInt();
        modifiedBy = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
        // The last read uses the same byte rule for isDeleted, and it must stay last because
        // writeToParcel writes it last.
        isDeleted = in.readByte() != 0;
    }

    /**
     * Android finds this field by the name CREATOR when it recreates the item from a parcel, and
     * newArray supplies typed arrays for parcelled lists.
     */
    public static final Creator<ModelMediaLibraryImage> CREATOR = new Creator<ModelMediaLibraryImage>() {
        @Override
        public ModelMediaLibraryImage createFromParcel(Parcel in) {
            return new ModelMediaLibraryImage(in);
        }

        @Override
        public ModelMediaLibraryImage[] newArray(int size) {
            return new ModelMediaLibraryImage[size];
        }
    };

    public String getAlbum() {
        return album;
    }

    public int getAlbumId() {
        return albumId;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDate() {
        return date;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public int getHitCount() {
        return hitCount;
    }

    public int getId() {
        return id;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public int getObjectId() {
        return objectId;
    }

    public String getObjectTitle() {
        return objectTitle;
    }

    /**
     * The getter shares the field's is-prefixed name. The setter is setDeleted, not setIsDeleted.
     */
    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isShowToAll() {
        return showToAll;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setObjectTitle(String objectTitle) {
        this.objectTitle = objectTitle;
    }

    public void setShowToAll(boolean showToAll) {
        this.showToAll = showToAll;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not read, so the parcel is the same whatever context it is written in.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(date);
        parcel.writeString(album);
        parcel.writeString(fileType);
        parcel.writeInt(albumId);
        // The flag is written as 1 or 0 so the constructor's nonzero test brings back the same
        // value.
        parcel.writeByte((byte) (showToAll ? 1 : 0));
        parcel.writeInt(objectId);
        parcel.writeString(objectTitle);
        parcel.writeString(filePath);
        parcel.writeString(keywords);
        parcel.writeInt(likesCount);
        parcel.writeInt(hitCount);
        parcel.writeInt(createdBy);
        parcel.writeInt(modifiedBy);
        parcel.writeString(createdDate);
        parcel.writeString(modifiedDate);
        parcel.writeByte((byte) (isDeleted ? 1 : 0));
    }
}
