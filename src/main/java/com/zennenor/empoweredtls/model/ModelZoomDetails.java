/*
 * Holds a Zoom meeting's link, name and creation flag along with its schedule (code, start and end
 * dates and times, schedule time and an enable flag), as parsed by Gson, and makes it Parcelable
 * so it can be passed between Android components. Dates and times stay as raw strings, and nothing
 * here parses them. The class has getters but no setters, so once Gson or the Parcel constructor
 * fills an instance, this class offers no way to change it. The creation flag is a String, while
 * enableSchedule is a real boolean.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelZoomDetails implements Parcelable {
    /**
     * The framework looks up CREATOR by name, so it works even though it is declared ahead of the
     * fields.
     */
    public static final Creator<ModelZoomDetails> CREATOR = new Creator<ModelZoomDetails>() {
        @Override
        public ModelZoomDetails createFromParcel(Parcel in) {
            return new ModelZoomDetails(in);
        }

        @Override
        public ModelZoomDetails[] newArray(int size) {
            return new ModelZoomDetails[size];
        }
    };
    @SerializedName("zoom_link")
    private String zoomLink;
    @SerializedName("is_zoom_created")
    private String isZoomCreated;
    @SerializedName("zoom_name")
    private String zoomName;
    @SerializedName("id")
    private int id;
    @SerializedName("scheduleCode")
    private String scheduleCode;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("scheduleTime")
    private String scheduleTime;
    @SerializedName("enableSchedule")
    private boolean enableSchedule;

    /**
     * Must mirror writeToParcel field by field; the string, int and byte reads here follow the
     * same order as the writes there.
     */
    protected ModelZoomDetails(Parcel in) {
        zoomLink = in.readString();
        isZoomCreated = in.readString();
        zoomName = in.readString();
        id = in.readInt();
        scheduleCode = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        endDate = in.readString();
        startDate = in.readString();
        scheduleTime = in.readString();
        enableSchedule = in.readByte() != 0;
    }

    /**
     * Returns the same static CREATOR object as a getter.
     */
    public static Creator<ModelZoomDetails> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getIsZoomCreated() {
        return isZoomCreated;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getZoomLink() {
        return zoomLink;
    }

    public String getZoomName() {
        return zoomName;
    }

    public boolean isEnableSchedule() {
        return enableSchedule;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(zoomLink);
        dest.writeString(isZoomCreated);
        dest.writeString(zoomName);
        dest.writeInt(id);
        dest.writeString(scheduleCode);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(endDate);
        dest.writeString(startDate);
        dest.writeString(scheduleTime);
        // Parcel stores the boolean as a single byte, 1 for true and 0 for false; the constructor
        // reads back any nonzero byte as true.
        dest.writeByte((byte) (enableSchedule ? 1 : 0));
    }
}
