/*
 * Carries twelve values under JSON keys such as courseTitle, totalMarks and status, filled by Gson
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must walk the fields in the same order and with the same types, because a Parcel carries no
 * field names.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelAdaptiveHeader<Data> implements Parcelable {

    @SerializedName("configurationId")
    int configurationId;
    @SerializedName("courseTitle")
    String courseTitle;
    @SerializedName("durationInMins")
    int durationInMins;
    @SerializedName("moduleTitle")
    String moduleTitle;
    @SerializedName("noOfAttempts")
    int noOfAttempts;
    @SerializedName("noofQuestion")
    int noofQuestion;
    /**
     * obtainedMarks is a float while totalMarks and passingMarks are ints, so obtained marks can
     * be fractional but the limits cannot.
     */
    @SerializedName("obtainedMarks")
    float obtainedMarks;
    @SerializedName("passingMarks")
    int passingMarks;
    /**
     * Percentages are floats taken as sent; nothing here computes them from the marks.
     */
    @SerializedName("passingPercentage")
    private float passingPercentage;
    @SerializedName("percentage")
    private float percentage;
    @SerializedName("status")
    String status;
    @SerializedName("totalMarks")
    int totalMarks;

    /**
     * Reads back in the exact order writeToParcel writes: the third read is a string, moduleTitle,
     * not durationInMins, even though durationInMins is declared third. Reordering either side
     * without the other shifts every later value.
     */
    protected ModelAdaptiveHeader(Parcel in) {
        configurationId = in.readInt();
        courseTitle = in.readString();
        moduleTitle = in.readString();
        noofQuestion = in.readInt();
        passingMarks = in.readInt();
        // percentage is read before noOfAttempts because it was written there; swapping the two
        // would turn a float's bits into an int.
        percentage = in.readFloat();
        noOfAttempts = in.readInt();
        durationInMins = in.readInt();
        status = in.readString();
        totalMarks = in.readInt();
        obtainedMarks = in.readFloat();
        passingPercentage = in.readFloat();
    }

    /**
     * Lets the Android framework rebuild instances from a Parcel; it is raw-typed, so rebuilt
     * objects carry no type argument.
     */
    public static final Creator<ModelAdaptiveHeader> CREATOR = new Creator<ModelAdaptiveHeader>() {
        @Override
        public ModelAdaptiveHeader createFromParcel(Parcel in) {
            return new ModelAdaptiveHeader(in);
        }

        @Override
        public ModelAdaptiveHeader[] newArray(int size) {
            // Returns an array of null slots of the requested size, for the framework to fill.
            return new ModelAdaptiveHeader[size];
        }
    };

    public static Creator<ModelAdaptiveHeader> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public int getConfigurationId() {
        return configurationId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getDurationInMins() {
        return durationInMins;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public int getNoOfAttempts() {
        return noOfAttempts;
    }

    public int getNoofQuestion() {
        return noofQuestion;
    }

    public float getObtainedMarks() {
        return obtainedMarks;
    }

    public int getPassingMarks() {
        return passingMarks;
    }

    public float getPassingPercentage() {
        return passingPercentage;
    }

    public float getPercentage() {
        return percentage;
    }

    public String getStatus() {
        return status;
    }

    public int getTotalMarks() {
        return totalMarks;
    }

    public void setConfigurationId(int configurationId) {
        this.configurationId = configurationId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setDurationInMins(int durationInMins) {
        this.durationInMins = durationInMins;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public void setNoOfAttempts(int noOfAttempts) {
        this.noOfAttempts = noOfAttempts;
    }

    public void setNoofQuestion(int noofQuestion) {
        this.noofQuestion = noofQuestion;
    }

    public void setObtainedMarks(float obtainedMarks) {
        this.obtainedMarks = obtainedMarks;
    }

    public void setPassingMarks(int passingMarks) {
        this.passingMarks = passingMarks;
    }

    public void setPassingPercentage(float passingPercentage) {
        this.passingPercentage = passingPercentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalMarks(int totalMarks) {
        this.totalMarks = totalMarks;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the parcel layout; keep it in step with the Parcel constructor,
        // which reads configurationId first and passingPercentage last.
        dest.writeInt(configurationId);
        dest.writeString(courseTitle);
        dest.writeString(moduleTitle);
        dest.writeInt(noofQuestion);
        dest.writeInt(passingMarks);
        dest.writeFloat(percentage);
        dest.writeInt(noOfAttempts);
        dest.writeInt(durationInMins);
        dest.writeString(status);
        dest.writeInt(totalMarks);
        dest.writeFloat(obtainedMarks);
        dest.writeFloat(passingPercentage);
    }
}
