/*
 * Holds one course's details parsed from JSON and lets them travel between Android components as a
 * Parcelable. Gson fills the annotated fields, and a few setters then update status, approval,
 * URL, applicability and layout flags. writeToParcel and the Parcel constructor copy every field,
 * including the nested sections, in one fixed order. CREATOR rebuilds instances from a parcel, so
 * the reads must mirror the writes exactly.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelCourseDetails implements Parcelable {
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("code")
    private String code;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("courseType")
    private String courseType;
    @SerializedName("thumbnailPath")
    private String thumbnailPath;
    @SerializedName("status")
    private String status;
    @SerializedName("courseCode")
    private String courseCode;
    @SerializedName("courseTitle")
    private String courseTitle;
    @SerializedName("language")
    private String language;
    @SerializedName("courseRating")
    private float courseRating;
    @SerializedName("courseStartDate")
    private String courseStartDate;
    @SerializedName("courseCompleteDate")
    private String courseCompleteDate;
    @SerializedName("completionPeriodDays")
    private String completionPeriodDays;
    @SerializedName("courseApprovalStatus")
    private String courseApprovalStatus;
    /**
     * Unlike the boolean is-prefixed fields, this is a String; it is parcelled with writeString
     * and returned unchanged by getIsPreRequisiteCourse.
     */
    @SerializedName("isPreRequisiteCourse")
    private String isPreRequisiteCourse;
    @SerializedName("courseURL")
    private String courseURL;
    @SerializedName("isCourseApplicable")
    private boolean isCourseApplicable;
    @SerializedName("isApplicable")
    private boolean isApplicable;
    @SerializedName("isCourseExpired")
    private boolean isCourseExpired;
    @SerializedName("isPreAssessment")
    private boolean isPreAssessment;
    @SerializedName("isAssessment")
    private boolean isAssessment;
    @SerializedName("isAdaptiveLearning")
    private boolean isAdaptiveLearning;
    @SerializedName("isFeedback")
    private boolean isFeedback;
    @SerializedName("feedbackId")
    private int feedbackId;
    @SerializedName("isCertificate")
    private boolean isCertificate;
    @SerializedName("isAssignment")
    private boolean isAssignment;
    @SerializedName("assignmentId")
    private int assignmentId;
    private boolean isMoreLayout;
    /**
     * Elements are ModelSection, which must be Parcelable for writeTypedList and must supply a
     * CREATOR for createTypedArrayList.
     */
    @SerializedName("sections")
    private List<ModelSection> sections;

    /**
     * No-argument constructor for direct creation; CREATOR uses the Parcel constructor below
     * instead.
     */
    public ModelCourseDetails() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so one read out of order takes the wrong bytes and shifts every later field.
     */
    protected ModelCourseDetails(Parcel in) {
        courseId = in.readInt();
        code = in.readString();
        title = in.readString();
        description = in.readString();
        courseType = in.readString();
        thumbnailPath = in.readString();
        status = in.readString();
        courseCode = in.readString();
        courseTitle = in.readString();
        language = in.readString();
        courseRating = in.readFloat();
        courseStartDate = in.readString();
        courseCompleteDate = in.readString();
        completionPeriodDays = in.readString();
        courseApprovalStatus = in.readString();
        isPreRequisiteCourse = in.readString();
        courseURL = in.readString();
        // Each boolean comes back from a single byte, where any non-zero byte means true, matching
        // the 1 or 0 that writeToParcel stores.
        isCourseApplicable = in.readByte() != 0;
        isApplicable = in.readByte() != 0;
        isCourseExpired = in.readByte() != 0;
        isPreAssessment = in.readByte() != 0;
        isAssessment = in.readByte() != 0;
        isAdaptiveLearning = in.readByte() != 0;
        isFeedback = in.readByte() != 0;
        feedbackId = in.readInt();
        isCertificate = in.readByte() != 0;
        isAssignment = in.readByte() != 0;
        assignmentId = in.readInt();
        isMoreLayout = in.readByte() != 0;
        // Yields null when a null list was written, because writeTypedList marks a null list and
        // createTypedArrayList returns null for that mark.
        sections = in.createTypedArrayList(ModelSection.CREATOR);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances, so renaming it
     * or making it non-static breaks unparcelling.
     */
    public static final Creator<ModelCourseDetails> CREATOR = new Creator<ModelCourseDetails>() {
        @Override
        public ModelCourseDetails createFromParcel(Parcel in) {
            return new ModelCourseDetails(in);
        }

        @Override
        public ModelCourseDetails[] newArray(int size) {
            // Returns an array of nulls with the given length, which the platform fills when it
            // unparcels arrays of this type.
            return new ModelCourseDetails[size];
        }
    };

    public int getCourseId() {
        return courseId;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getStatus() {
        return status;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getLanguage() {
        return language;
    }

    public float getCourseRating() {
        return courseRating;
    }

    public String getCourseStartDate() {
        return courseStartDate;
    }

    public String getCourseCompleteDate() {
        return courseCompleteDate;
    }

    public String getCompletionPeriodDays() {
        return completionPeriodDays;
    }

    public String getCourseApprovalStatus() {
        return courseApprovalStatus;
    }

    public String getIsPreRequisiteCourse() {
        return isPreRequisiteCourse;
    }

    public String getCourseURL() {
        return courseURL;
    }

    public boolean isCourseApplicable() {
        return isCourseApplicable;
    }

    public boolean isApplicable() {
        return isApplicable;
    }

    public boolean isCourseExpired() {
        return isCourseExpired;
    }

    public boolean isPreAssessment() {
        return isPreAssessment;
    }

    public boolean isAssessment() {
        return isAssessment;
    }

    public boolean isAdaptiveLearning() {
        return isAdaptiveLearning;
    }

    public boolean isFeedback() {
        return isFeedback;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public boolean isCertificate() {
        return isCertificate;
    }

    public boolean isAssignment() {
        return isAssignment;
    }

    public int getAssignmentId() {
        return assignmentId;
    }

    public boolean isMoreLayout() {
        return isMoreLayout;
    }

    /**
     * Returns the list held by this object, not a copy, so edits made through it change this
     * course.
     */
    public List<ModelSection> getSections() {
        return sections;
    }

    /**
     * These setters change fields after parsing, and writeToParcel sends whatever value they last
     * stored, so the parcelled copy carries the update.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setCourseApprovalStatus(String courseApprovalStatus) {
        this.courseApprovalStatus = courseApprovalStatus;
    }

    public void setCourseURL(String courseURL) {
        this.courseURL = courseURL;
    }

    public void setCourseApplicable(boolean courseApplicable) {
        this.isCourseApplicable = courseApplicable;
    }

    public void setApplicable(boolean applicable) {
        this.isApplicable = applicable;
    }

    public void setMoreLayout(boolean moreLayout) {
        this.isMoreLayout = moreLayout;
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents, such as file descriptors, among the values this class
        // writes.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of the writes below is the parcel format. Adding a field means inserting one
        // write here and the matching read at the same position in the Parcel constructor. For
        // example, writing a new String after title but reading it after description would swap
        // the two values.
        dest.writeInt(courseId);
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(courseType);
        dest.writeString(thumbnailPath);
        dest.writeString(status);
        dest.writeString(courseCode);
        dest.writeString(courseTitle);
        dest.writeString(language);
        dest.writeFloat(courseRating);
        dest.writeString(courseStartDate);
        dest.writeString(courseCompleteDate);
        dest.writeString(completionPeriodDays);
        dest.writeString(courseApprovalStatus);
        dest.writeString(isPreRequisiteCourse);
        dest.writeString(courseURL);
        // Each boolean is written as one byte, 1 for true and 0 for false, because the matching
        // reads use readByte.
        dest.writeByte((byte) (isCourseApplicable ? 1 : 0));
        dest.writeByte((byte) (isApplicable ? 1 : 0));
        dest.writeByte((byte) (isCourseExpired ? 1 : 0));
        dest.writeByte((byte) (isPreAssessment ? 1 : 0));
        dest.writeByte((byte) (isAssessment ? 1 : 0));
        dest.writeByte((byte) (isAdaptiveLearning ? 1 : 0));
        dest.writeByte((byte) (isFeedback ? 1 : 0));
        dest.writeInt(feedbackId);
        dest.writeByte((byte) (isCertificate ? 1 : 0));
        dest.writeByte((byte) (isAssignment ? 1 : 0));
        dest.writeInt(assignmentId);
        dest.writeByte((byte) (isMoreLayout ? 1 : 0));
        // writeTypedList writes the element count and then each ModelSection's own parcel, or a
        // null marker when sections is null.
        dest.writeTypedList(sections);
    }
}
