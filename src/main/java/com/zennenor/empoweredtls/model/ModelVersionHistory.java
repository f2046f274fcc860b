/*
 * Describes one released app version (id, version code and name, release note, priority level,
 * uploader and two links) that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. A Parcel is a flat sequence with no field names, so the Parcel constructor and
 * writeToParcel must handle the same eight fields in the same order. CREATOR is the hook the
 * framework calls to rebuild instances from that sequence.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelVersionHistory<T> implements Parcelable {
    @SerializedName("id")
    private int id;

    /**
     * The version code is held as a String rather than a number, so comparing two versions
     * numerically needs parsing first.
     */
    @SerializedName("versionCode")
    private String versionCode;

    @SerializedName("versionName")
    private String versionName;

    @SerializedName("releaseNote")
    private String releaseNote;

    @SerializedName("priorityLevel")
    private int priorityLevel;

    @SerializedName("appLink")
    private String appLink;

    @SerializedName("uploadedBy")
    private String uploadedBy;

    @SerializedName("pointingLink")
    private String pointingLink;

    /**
     * Reads in exactly the order writeToParcel writes: one int, three strings, one int, three
     * strings. A new field must be added at the same position in both methods, or every later
     * value is read into the wrong field.
     */
    protected ModelVersionHistory(Parcel in) {
        id = in.readInt();
        versionCode = in.readString();
        versionName = in.readString();
        releaseNote = in.readString();
        priorityLevel = in.readInt();
        appLink = in.readString();
        uploadedBy = in.readString();
        pointingLink = in.readString();
    }

    /**
     * The framework finds this static field by its name to unparcel the class; newArray supplies
     * typed arrays when lists of these objects are parcelled.
     */
    public static final Creator<ModelVersionHistory> CREATOR = new Creator<ModelVersionHistory>() {
        @Override
        public ModelVersionHistory createFromParcel(Parcel in) {
            return new ModelVersionHistory(in);
        }

        @Override
        public ModelVersionHistory[] newArray(int size) {
            return new ModelVersionHistory[size];
        }
    };

    /**
     * Returns zero because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppLink() {
        return appLink;
    }

    public int getId() {
        return id;
    }

    public String getPointingLink() {
        return pointingLink;
    }

    public int getPriorityLevel() {
        return priorityLevel;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getUploadedBy() {
        return uploadedBy;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPointingLink(String pointingLink) {
        this.pointingLink = pointingLink;
    }

    public void setPriorityLevel(int priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public void setUploadedBy(String uploadedBy) {
        this.uploadedBy = uploadedBy;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(versionCode);
        dest.writeString(versionName);
        dest.writeString(releaseNote);
        dest.writeInt(priorityLevel);
        dest.writeString(appLink);
        dest.writeString(uploadedBy);
        dest.writeString(pointingLink);
    }
}
