/*
 * Describes one media or document file and carries it between activities as a Parcelable. Two
 * instances are equal when their absolute paths are equal, and that equality is what the grid
 * adapter uses to mark selected files. The parcel constructor and writeToParcel read and write the
 * fields in one fixed order.
 */
package com.zennenor.empoweredtls.create_feed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Class to store file description
 */
public class FileMediaDetails implements Parcelable {

    private String name;

    private String mimeType;

    /**
     * The Uri used to load the file; it travels in the parcel but takes no part in equality.
     */
    private Uri contentURI;

    private String dateAdded;

    private int width;

    private int height;

    private int size;

    private String absolutePath;

    private String relativePath;

    private boolean isSelected = false;

    public FileMediaDetails() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must be added at
     * the same position in both.
     */
    protected FileMediaDetails(Parcel in) {
        contentURI = in.readParcelable(Uri.class.getClassLoader());
        name = in.readString();
        width = in.readInt();
        height = in.readInt();
        mimeType = in.readString();
        dateAdded = in.readString();
        size = in.readInt();
        absolutePath = in.readString();
        relativePath = in.readString();
        // The boolean travels as one byte: 1 for true, 0 for false.
        isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(contentURI, flags);
        dest.writeString(name);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(mimeType);
        dest.writeString(dateAdded);
        dest.writeInt(size);
        dest.writeString(absolutePath);
        dest.writeString(relativePath);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    /**
     * Used by Bundle and Intent to rebuild instances, such as the list stored under
     * selectedMediaFiles.
     */
    public static final Creator<FileMediaDetails> CREATOR = new Creator<FileMediaDetails>() {
        @Override
        public FileMediaDetails createFromParcel(Parcel in) {
            return new FileMediaDetails(in);
        }

        @Override
        public FileMediaDetails[] newArray(int size) {
            return new FileMediaDetails[size];
        }
    };


    /**
     * Only absolutePath is compared, so two items with different names or Uris but the same path
     * are equal, and two items with null paths are equal as well.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileMediaDetails)) return false;
        FileMediaDetails that = (FileMediaDetails) o;
        return Objects.equals(getAbsolutePath(), that.getAbsolutePath());
    }

    /**
     * Hashes the same single field that equals compares, so hash-based lookups agree with
     * equality.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getAbsolutePath());
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public Uri getContentURI() {
        return contentURI;
    }

    public void setContentURI(Uri contentURI) {
        this.contentURI = contentURI;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
