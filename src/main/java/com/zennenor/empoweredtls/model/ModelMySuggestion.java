/*
 * Carries one user suggestion, with its brief, business area, description, status and audit
 * fields, as Gson reads it from JSON. The suggestion can also move between Android components as a
 * Parcelable. writeToParcel writes twelve fields, and the protected Parcel constructor reached
 * through CREATOR reads them back in the same sequence. Getters and setters give direct access to
 * every field.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelMySuggestion<T> implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("date")
    private String date;
    @SerializedName("suggestionBrief")
    private String suggestionBrief;
    @SerializedName("contextualAreaofBusiness")
    private String contextualAreaofBusiness;
    @SerializedName("detailedDescription")
    private String detailedDescription;
    /**
     * status is free text from the server. No set of allowed values is enforced in this class.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("contentDescription")
    private String contentDescription;
    @SerializedName("createdBy")
    private int createdBy;
    @SerializedName("modifiedBy")
    private int modifiedBy;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("modifiedDate")
    private String modifiedDate;
    /**
     * A primitive boolean, so it reads as false when the JSON has no isDeleted key.
     */
    @SerializedName("isDeleted")
    private boolean isDeleted;

    /**
     * The read order is int, six strings, two ints, two strings, then a byte. It must mirror
     * writeToParcel line for line, because Parcel keeps no field names and a mismatch silently
     * puts values into the wrong fields.
     */
    protected ModelMySuggestion(Parcel in) {
        id = in.readInt();
        date = in.readString();
        suggestionBrief = in.readString();
        contextualAreaofBusiness = in.readString();
        detailedDescription = in.readString();
        status = in.readString();
        contentDescription = in.readString();
        createdBy = in.readInt();
        modifiedBy = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
        // Any nonzero byte is read as true, matching the 1 or 0 that writeToParcel writes.
        isDeleted = in.readByte() != 0;
    }

    /**
     * Declared with the raw type, so unparcelled instances carry no type argument for T.
     */
    public static final Creator<ModelMySuggestion> CREATOR = new Creator<ModelMySuggestion>() {
        @Override
        public ModelMySuggestion createFromParcel(Parcel in) {
            return new ModelMySuggestion(in);
        }

        @Override
        public ModelMySuggestion[] newArray(int size) {
            return new ModelMySuggestion[size];
        }
    };

    /**
     * Returns the same static CREATOR that Android finds by its field name.
     */
    public static Creator<ModelMySuggestion> getCREATOR() {
        return CREATOR;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public String getContextualAreaofBusiness() {
        return contextualAreaofBusiness;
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

    public String getDetailedDescription() {
        return detailedDescription;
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

    public String getStatus() {
        return status;
    }

    public String getSuggestionBrief() {
        return suggestionBrief;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public void setContextualAreaofBusiness(String contextualAreaofBusiness) {
        this.contextualAreaofBusiness = contextualAreaofBusiness;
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

    /**
     * The setter takes a plain deleted argument and writes it straight into isDeleted.
     */
    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setDetailedDescription(String detailedDescription) {
        this.detailedDescription = detailedDescription;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuggestionBrief(String suggestionBrief) {
        this.suggestionBrief = suggestionBrief;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order written here defines the parcel layout that the Parcel constructor reads back.
     * Change the two together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(date);
        parcel.writeString(suggestionBrief);
        parcel.writeString(contextualAreaofBusiness);
        parcel.writeString(detailedDescription);
        parcel.writeString(status);
        parcel.writeString(contentDescription);
        parcel.writeInt(createdBy);
        parcel.writeInt(modifiedBy);
        parcel.writeString(createdDate);
        parcel.writeString(modifiedDate);
        // Written last, so the constructor must read it last.
        parcel.writeByte((byte) (isDeleted ? 1 : 0));
    }
}
