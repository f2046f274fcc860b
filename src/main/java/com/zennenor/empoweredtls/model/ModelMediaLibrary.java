/*
 * Carries a media album record, with an id, a name and a visibility flag, that Gson fills from
 * JSON and Android can pass as a Parcelable. The Parcel constructor reads back the int, string and
 * byte that writeToParcel writes, in the same order.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelMediaLibrary<T> implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("albumName")
    private String albumName;
    @SerializedName("showToAll")
    private boolean showToAll;

    /**
     * The read order (int, String, byte) must match writeToParcel exactly, or the fields come back
     * shifted.
     */
    protected ModelMediaLibrary(Parcel in) {
        id = in.readInt();
        albumName = in.readString();
        showToAll = in.readByte() != 0;
    }

    /**
     * CREATOR uses the raw type, so the type parameter T plays no part in parceling.
     */
    public static final Creator<ModelMediaLibrary> CREATOR = new Creator<ModelMediaLibrary>() {
        @Override
        public ModelMediaLibrary createFromParcel(Parcel in) {
            return new ModelMediaLibrary(in);
        }

        @Override
        public ModelMediaLibrary[] newArray(int size) {
            return new ModelMediaLibrary[size];
        }
    };

    public String getAlbumName() {
        return albumName;
    }

    public int getId() {
        return id;
    }

    public boolean isShowToAll() {
        return showToAll;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShowToAll(boolean showToAll) {
        this.showToAll = showToAll;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The boolean is written as 1 or 0, and the constructor turns any nonzero byte back into true.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(albumName);
        parcel.writeByte((byte) (showToAll ? 1 : 0));
    }
}
