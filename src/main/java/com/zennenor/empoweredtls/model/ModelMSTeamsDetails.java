/*
 * Carries a scheduled Teams meeting record that Gson fills from JSON and that can cross Android
 * component boundaries as a Parcelable. writeToParcel flattens the fields into a Parcel, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in exactly the same
 * order. There are no setters, so values come only from deserialization or from a parcel.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelMSTeamsDetails implements Parcelable {
    @SerializedName("teams_link")
    private String teamsLink;
    /**
     * Kept as a String even though the name reads like a flag, so callers must compare text rather
     * than test a boolean.
     */
    @SerializedName("is_teams_created")
    private String isTeamsCreated;
    @SerializedName("teams_name")
    private String teamsName;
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
     * Reads the fields in the same sequence writeToParcel writes them: three strings, an int, six
     * strings, then a byte. Adding or reordering a field here without the same change in
     * writeToParcel shifts every later read onto the wrong value.
     */
    protected ModelMSTeamsDetails(Parcel in) {
        teamsLink = in.readString();
        isTeamsCreated = in.readString();
        teamsName = in.readString();
        id = in.readInt();
        scheduleCode = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        endDate = in.readString();
        startDate = in.readString();
        scheduleTime = in.readString();
        // Parcel has no boolean primitive here, so the flag travels as a byte, and any nonzero
        // byte reads back as true.
        enableSchedule = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by name when it unparcels the object, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<ModelMSTeamsDetails> CREATOR = new Creator<ModelMSTeamsDetails>() {
        @Override
        public ModelMSTeamsDetails createFromParcel(Parcel in) {
            return new ModelMSTeamsDetails(in);
        }

        @Override
        public ModelMSTeamsDetails[] newArray(int size) {
            return new ModelMSTeamsDetails[size];
        }
    };

    /**
     * Returns the same static instance that Android finds by reflection.
     */
    public static Creator<ModelMSTeamsDetails> getCREATOR() {
        return CREATOR;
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

    public String getIsTeamsCreated() {
        return isTeamsCreated;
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

    public String getTeamsLink() {
        return teamsLink;
    }

    public String getTeamsName() {
        return teamsName;
    }

    public boolean isEnableSchedule() {
        return enableSchedule;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(teamsLink);
        parcel.writeString(isTeamsCreated);
        parcel.writeString(teamsName);
        parcel.writeInt(id);
        parcel.writeString(scheduleCode);
        parcel.writeString(startTime);
        parcel.writeString(endTime);
        parcel.writeString(endDate);
        parcel.writeString(startDate);
        parcel.writeString(scheduleTime);
        // Writes the flag as 1 or 0, to match the byte test in the Parcel constructor.
        parcel.writeByte((byte) (enableSchedule ? 1 : 0));

    }
}
