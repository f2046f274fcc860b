/*
 * Carries one development plan record between JSON and Android components. Gson fills the fields
 * from the keys named in each annotation. The Parcelable methods flatten the same nine fields into
 * a Parcel and rebuild them from it. A Parcel holds no field names, so writeToParcel and the
 * Parcel constructor must visit the fields in exactly the same order and with the same types.
 * CREATOR is the entry point the platform uses to rebuild instances from that stream.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelDevelopmentPlansResponse implements Parcelable
{
    @SerializedName("id")
    private int id;

    @SerializedName("aboutPlan")
    private String aboutPlan;

    @SerializedName("developmentCode")
    private String developmentCode;

    @SerializedName("developmentName")
    private String developmentName;

    @SerializedName("enableFeedback")
    private boolean enableFeedback;

    @SerializedName("enforceLinearApproach")
    private boolean enforceLinearApproach;

    @SerializedName("feedbackId")
    private int feedbackId;

    @SerializedName("status")
    private String status;

    @SerializedName("uploadThumbnail")
    private String uploadThumbnail;

    /**
     * Reads fields in the order writeToParcel wrote them: one int, three strings, two bytes, one
     * int, then two strings. Adding or moving a field on only one side shifts every later read,
     * which yields wrong values rather than an error.
     */
    protected ModelDevelopmentPlansResponse(Parcel in) {
        id = in.readInt();
        aboutPlan = in.readString();
        developmentCode = in.readString();
        developmentName = in.readString();
        // Booleans travel as single bytes, and any non-zero byte reads back as true, so the 1 or 0
        // written in writeToParcel returns the original value.
        enableFeedback = in.readByte() != 0;
        enforceLinearApproach = in.readByte() != 0;
        feedbackId = in.readInt();
        status = in.readString();
        uploadThumbnail = in.readString();
    }

    /**
     * The platform finds this exact public static field name. createFromParcel delegates to the
     * protected constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<ModelDevelopmentPlansResponse> CREATOR = new Creator<ModelDevelopmentPlansResponse>() {
        @Override
        public ModelDevelopmentPlansResponse createFromParcel(Parcel in) {
            return new ModelDevelopmentPlansResponse(in);
        }

        @Override
        public ModelDevelopmentPlansResponse[] newArray(int size) {
            return new ModelDevelopmentPlansResponse[size];
        }
    };

    public String getAboutPlan() {
        return aboutPlan;
    }

    public String getDevelopmentCode() {
        return developmentCode;
    }

    public String getDevelopmentName() {
        return developmentName;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getUploadThumbnail() {
        return uploadThumbnail;
    }

    public boolean isEnableFeedback() {
        return enableFeedback;
    }

    public boolean isEnforceLinearApproach() {
        return enforceLinearApproach;
    }

    public void setAboutPlan(String aboutPlan) {
        this.aboutPlan = aboutPlan;
    }

    public void setDevelopmentCode(String developmentCode) {
        this.developmentCode = developmentCode;
    }

    public void setDevelopmentName(String developmentName) {
        this.developmentName = developmentName;
    }

    public void setEnableFeedback(boolean enableFeedback) {
        this.enableFeedback = enableFeedback;
    }

    public void setEnforceLinearApproach(boolean enforceLinearApproach) {
        this.enforceLinearApproach = enforceLinearApproach;
    }

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUploadThumbnail(String uploadThumbnail) {
        this.uploadThumbnail = uploadThumbnail;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the special content this
        // bitmask reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored here. This write order is the contract the Parcel constructor reads
        // back, so a new field belongs at the same position on both sides.
        dest.writeInt(id);
        // writeString accepts null, and readString in the constructor then returns null, so
        // strings that were absent from the JSON stay null after the round trip.
        dest.writeString(aboutPlan);
        dest.writeString(developmentCode);
        dest.writeString(developmentName);
        dest.writeByte((byte) (enableFeedback ? 1 : 0));
        dest.writeByte((byte) (enforceLinearApproach ? 1 : 0));
        dest.writeInt(feedbackId);
        dest.writeString(status);
        dest.writeString(uploadThumbnail);
    }
}
