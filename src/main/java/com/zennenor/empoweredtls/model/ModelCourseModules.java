/*
 * Holds one course module as the server sends it and carries it between Android components. Gson
 * fills the annotated fields from JSON using the key in each @SerializedName, and app code sets
 * the other fields through setters. writeToParcel and the Parcel constructor flatten and rebuild
 * the object. A Parcel has no field names, so those two methods must handle the same fields in
 * exactly the same order. The nested Teams and Zoom lists travel inside the same parcel through
 * their own CREATORs.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelCourseModules<T> implements Parcelable {

    /**
     * actualModuleType and moduleType come from separate JSON keys. The parcel code places
     * actualModuleType after zipPath, not first, so its place in this field list does not set its
     * place in the parcel.
     */
    @SerializedName("actualModuleType")
    private String actualModuleType;
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("moduleName")
    private String moduleName;
    @SerializedName("path")
    private String path;
    @SerializedName("zipPath")
    private String zipPath;
    @SerializedName("moduleType")
    private String moduleType;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("description")
    private String description;
    @SerializedName("assesmentType")
    private String assesmentType;
    @SerializedName("isLearnerFeedback")
    private boolean isLearnerFeedback;
    @SerializedName("isTrainerFeedback")
    private boolean isTrainerFeedback;
    @SerializedName("isMobileCompatible")
    private boolean isMobileCompatible;
    /**
     * Numeric fields are primitives, so a key missing from the JSON leaves them at 0, and callers
     * cannot tell an absent value from a real zero.
     */
    @SerializedName("duration")
    private int duration;
    @SerializedName("creditPoints")
    private int creditPoints;
    @SerializedName("preAssessmentId")
    private int preAssessmentId;
    @SerializedName("assessmentId")
    private int assessmentId;
    @SerializedName("feedbackId")
    private int feedbackId;
    @SerializedName("lcmsId")
    private int lcmsId;
    @SerializedName("youtubeVideoId")
    private String youtubeVideoId;
    @SerializedName("isPreAssessment")
    private boolean isPreAssessment;
    @SerializedName("isAssessment")
    private boolean isAssessment;
    @SerializedName("isFeedback")
    private boolean isFeedback;
    @SerializedName("status")
    private String status;
    @SerializedName("assessmentStatus")
    private String assessmentStatus;
    @SerializedName("preAssessmentStatus")
    private String preAssessmentStatus;
    @SerializedName("feedbackStatus")
    private String feedbackStatus;
    @SerializedName("contentStatus")
    private String contentStatus;
    @SerializedName("sectionId")
    private int sectionId;
    @SerializedName("scheduleID")
    private int scheduleID;
    @SerializedName("scheduleCode")
    private String scheduleCode;
    /**
     * Dates and times stay as the raw strings from the server, and nothing in this class parses or
     * checks their format.
     */
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("registrationEndDate")
    private String registrationEndDate;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("eventLogo")
    private String eventLogo;
    @SerializedName("placeName")
    private String placeName;
    @SerializedName("city")
    private String city;
    @SerializedName("address")
    private String address;
    @SerializedName("trainingRequestStatus")
    private String trainingRequestStatus;
    @SerializedName("sequenceNo")
    private int sequenceNo;
    @SerializedName("selectedLanguageCode")
    private String selectedLanguageCode;
    @SerializedName("isMultilingual")
    private boolean isMultilingual;
    /**
     * The JSON key is "location" but the field is named videoSeekedLocation. Renaming the field
     * leaves parsing unchanged, while editing the annotation string changes which key is read.
     */
    @SerializedName("location")
    private String videoSeekedLocation;
    @SerializedName("batchCode")
    private String batchCode;
    @SerializedName("batchName")
    private String batchName;
    /**
     * Gson builds these lists from the "apiteams" and "apizooms" arrays. Each stays null when its
     * key is absent, so code that iterates them needs a null check.
     */
    @SerializedName("apiteams")
    private List<ModelMSTeamsDetails> modelMSTeamsDetailsList;
    @SerializedName("apizooms")
    private List<ModelZoomDetails> modelZoomDetailsList;
    /** LOCAL FIELDS */
    private String language;
    private String internalPath;
    private String multiLangContentPath;
    /**
     * This is a boxed Integer rather than an int, so an unset batch id is null rather than 0.
     * Unboxing getBatchId() into an int without a check throws NullPointerException.
     */
    private Integer batchId;

    /**
     * Android looks up this static field by name when it rebuilds the object from a Parcel, for
     * example from an Intent extra or a Bundle. It uses the raw type, so callers get an
     * unparameterized ModelCourseModules back.
     */
    public static final Creator<ModelCourseModules> CREATOR = new Creator<ModelCourseModules>() {
        @Override
        public ModelCourseModules createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which consumes the values in the
            // order they were written.
            return new ModelCourseModules(in);
        }

        @Override
        public ModelCourseModules[] newArray(int size) {
            // Only allocates the array, and its slots stay null until the framework fills them
            // with createFromParcel.
            return new ModelCourseModules[size];
        }
    };

    /**
     * Gson needs an instance before it can fill fields. Through this no-arg constructor every
     * field starts at its Java default (null, 0 or false), and keys missing from the JSON leave it
     * there.
     */
    public ModelCourseModules() {

    }

    /**
     * Reads values back in the exact order writeToParcel wrote them. Adding, removing or
     * reordering one read without the matching write shifts every later value, so a string could
     * be read where an int was written.
     */
    protected ModelCourseModules(Parcel in) {
        moduleId = in.readInt();
        moduleName = in.readString();
        path = in.readString();
        zipPath = in.readString();
        actualModuleType = in.readString();
        moduleType = in.readString();
        thumbnail = in.readString();
        description = in.readString();
        assesmentType = in.readString();
        // Each boolean is stored as one byte, and any non-zero byte reads back as true.
        isLearnerFeedback = in.readByte() != 0;
        isTrainerFeedback = in.readByte() != 0;
        isMobileCompatible = in.readByte() != 0;
        // Ints and strings are read with matching readInt and readString calls. readString returns
        // null where a null String was written, so null text fields come back as null.
        duration = in.readInt();
        creditPoints = in.readInt();
        preAssessmentId = in.readInt();
        assessmentId = in.readInt();
        feedbackId = in.readInt();
        lcmsId = in.readInt();
        youtubeVideoId = in.readString();
        isPreAssessment = in.readByte() != 0;
        isAssessment = in.readByte() != 0;
        isFeedback = in.readByte() != 0;
        // isMultilingual is read right after isFeedback, not next to selectedLanguageCode as in
        // the field list, and writeToParcel uses the same spot.
        isMultilingual = in.readByte() != 0;
        status = in.readString();
        assessmentStatus = in.readString();
        preAssessmentStatus = in.readString();
        feedbackStatus = in.readString();
        contentStatus = in.readString();
        sectionId = in.readInt();
        scheduleID = in.readInt();
        scheduleCode = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        registrationEndDate = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        eventLogo = in.readString();
        placeName = in.readString();
        city = in.readString();
        address = in.readString();
        trainingRequestStatus = in.readString();
        sequenceNo = in.readInt();
        // The local multiLangContentPath sits between sequenceNo and selectedLanguageCode, and
        // language and internalPath follow videoSeekedLocation, matching writeToParcel.
        multiLangContentPath = in.readString();
        selectedLanguageCode = in.readString();
        videoSeekedLocation = in.readString();
        language = in.readString();
        internalPath = in.readString();
        // The two lists come last and must stay in this order. createTypedArrayList returns null
        // when writeTypedList was given a null list, so a null list comes back as null.
        modelMSTeamsDetailsList = in.createTypedArrayList(ModelMSTeamsDetails.CREATOR);
        modelZoomDetailsList = in.createTypedArrayList(ModelZoomDetails.CREATOR);
    }

    /**
     * Returns the same static CREATOR instance and adds no behavior beyond the field itself.
     */
    public static Creator<ModelCourseModules> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero declares no special objects such as file descriptors among this object's own
        // fields.
        return 0;
    }

    public String getActualModuleType() {
        return actualModuleType;
    }

    public String getAddress() {
        return address;
    }

    public String getAssesmentType() {
        return assesmentType;
    }

    public int getAssessmentId() {
        return assessmentId;
    }

    public String getAssessmentStatus() {
        return assessmentStatus;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public Integer getBatchId() {
        return batchId;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getCity() {
        return city;
    }

    public String getContentStatus() {
        return contentStatus;
    }

    public int getCreditPoints() {
        return creditPoints;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEventLogo() {
        return eventLogo;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    public String getInternalPath() {
        return internalPath;
    }

    public String getLanguage() {
        return language;
    }

    public int getLcmsId() {
        return lcmsId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this object.
     */
    public List<ModelMSTeamsDetails> getModelMSTeamsDetailsList() {
        return modelMSTeamsDetailsList;
    }

    public List<ModelZoomDetails> getModelZoomDetailsList() {
        return modelZoomDetailsList;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getMultiLangContentPath() {
        return multiLangContentPath;
    }

    public String getPath() {
        return path;
    }

    public String getPlaceName() {
        return placeName;
    }

    public int getPreAssessmentId() {
        return preAssessmentId;
    }

    public String getPreAssessmentStatus() {
        return preAssessmentStatus;
    }

    public String getRegistrationEndDate() {
        return registrationEndDate;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public int getScheduleID() {
        return scheduleID;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getSelectedLanguageCode() {
        return selectedLanguageCode;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTrainingRequestStatus() {
        return trainingRequestStatus;
    }

    public String getVideoSeekedLocation() {
        return videoSeekedLocation;
    }

    public String getYoutubeVideoId() {
        return youtubeVideoId;
    }

    public String getZipPath() {
        return zipPath;
    }

    public boolean isAssessment() {
        return isAssessment;
    }

    public boolean isFeedback() {
        return isFeedback;
    }

    public boolean isLearnerFeedback() {
        return isLearnerFeedback;
    }

    public boolean isMobileCompatible() {
        return isMobileCompatible;
    }

    public boolean isMultilingual() {
        return isMultilingual;
    }

    public boolean isPreAssessment() {
        return isPreAssessment;
    }

    public boolean isTrainerFeedback() {
        return isTrainerFeedback;
    }

    public void setActualModuleType(String actualModuleType) {
        this.actualModuleType = actualModuleType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAssesmentType(String assesmentType) {
        this.assesmentType = assesmentType;
    }

    public void setAssessment(boolean assessment) {
        isAssessment = assessment;
    }

    public void setAssessmentId(int assessmentId) {
        this.assessmentId = assessmentId;
    }

    public void setAssessmentStatus(String assessmentStatus) {
        this.assessmentStatus = assessmentStatus;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public void setBatchId(Integer batchId) {
        this.batchId = batchId;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContentStatus(String contentStatus) {
        this.contentStatus = contentStatus;
    }

    public void setCreditPoints(int creditPoints) {
        this.creditPoints = creditPoints;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEventLogo(String eventLogo) {
        this.eventLogo = eventLogo;
    }

    public void setFeedback(boolean feedback) {
        isFeedback = feedback;
    }

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setFeedbackStatus(String feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public void setInternalPath(String internalPath) {
        this.internalPath = internalPath;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLcmsId(int lcmsId) {
        this.lcmsId = lcmsId;
    }

    public void setLearnerFeedback(boolean learnerFeedback) {
        isLearnerFeedback = learnerFeedback;
    }

    public void setMobileCompatible(boolean mobileCompatible) {
        isMobileCompatible = mobileCompatible;
    }

    public void setModelMSTeamsDetailsList(List<ModelMSTeamsDetails> modelMSTeamsDetailsList) {
        this.modelMSTeamsDetailsList = modelMSTeamsDetailsList;
    }

    public void setModelZoomDetailsList(List<ModelZoomDetails> modelZoomDetailsList) {
        this.modelZoomDetailsList = modelZoomDetailsList;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setMultiLangContentPath(String multiLangContentPath) {
        this.multiLangContentPath = multiLangContentPath;
    }

    public void setMultilingual(boolean multilingual) {
        isMultilingual = multilingual;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setPreAssessment(boolean preAssessment) {
        isPreAssessment = preAssessment;
    }

    public void setPreAssessmentId(int preAssessmentId) {
        this.preAssessmentId = preAssessmentId;
    }

    public void setPreAssessmentStatus(String preAssessmentStatus) {
        this.preAssessmentStatus = preAssessmentStatus;
    }

    public void setRegistrationEndDate(String registrationEndDate) {
        this.registrationEndDate = registrationEndDate;
    }

    public void setScheduleCode(String scheduleCode) {
        this.scheduleCode = scheduleCode;
    }

    public void setScheduleID(int scheduleID) {
        this.scheduleID = scheduleID;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSelectedLanguageCode(String selectedLanguageCode) {
        this.selectedLanguageCode = selectedLanguageCode;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTrainerFeedback(boolean trainerFeedback) {
        isTrainerFeedback = trainerFeedback;
    }

    public void setTrainingRequestStatus(String trainingRequestStatus) {
        this.trainingRequestStatus = trainingRequestStatus;
    }

    public void setVideoSeekedLocation(String videoSeekedLocation) {
        this.videoSeekedLocation = videoSeekedLocation;
    }

    public void setYoutubeVideoId(String youtubeVideoId) {
        this.youtubeVideoId = youtubeVideoId;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor mirrors one to one, and flags is
     * not used. This order differs from the order the fields are declared in, so any edit must be
     * made in both methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // moduleId goes first, ahead of moduleName, even though actualModuleType is declared
        // first.
        dest.writeInt(moduleId);
        dest.writeString(moduleName);
        dest.writeString(path);
        dest.writeString(zipPath);
        dest.writeString(actualModuleType);
        dest.writeString(moduleType);
        dest.writeString(thumbnail);
        dest.writeString(description);
        dest.writeString(assesmentType);
        // Three flags are written here and four more after youtubeVideoId. A new boolean field
        // needs its own writeByte here and a readByte at the same position in the constructor.
        dest.writeByte((byte) (isLearnerFeedback ? 1 : 0));
        dest.writeByte((byte) (isTrainerFeedback ? 1 : 0));
        dest.writeByte((byte) (isMobileCompatible ? 1 : 0));
        dest.writeInt(duration);
        dest.writeInt(creditPoints);
        dest.writeInt(preAssessmentId);
        dest.writeInt(assessmentId);
        dest.writeInt(feedbackId);
        dest.writeInt(lcmsId);
        dest.writeString(youtubeVideoId);
        dest.writeByte((byte) (isPreAssessment ? 1 : 0));
        dest.writeByte((byte) (isAssessment ? 1 : 0));
        dest.writeByte((byte) (isFeedback ? 1 : 0));
        dest.writeByte((byte) (isMultilingual ? 1 : 0));
        dest.writeString(status);
        dest.writeString(assessmentStatus);
        dest.writeString(preAssessmentStatus);
        dest.writeString(feedbackStatus);
        dest.writeString(contentStatus);
        dest.writeInt(sectionId);
        dest.writeInt(scheduleID);
        dest.writeString(scheduleCode);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(registrationEndDate);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(eventLogo);
        dest.writeString(placeName);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeString(trainingRequestStatus);
        dest.writeInt(sequenceNo);
        // The local fields multiLangContentPath, language and internalPath are parceled along with
        // the server fields, so values set through setters survive the round trip.
        dest.writeString(multiLangContentPath);
        dest.writeString(selectedLanguageCode);
        dest.writeString(videoSeekedLocation);
        dest.writeString(language);
        dest.writeString(internalPath);
        // writeTypedList stores a length followed by each element's own writeToParcel output, or
        // -1 for a null list. The constructor reads the elements back with each list type's
        // CREATOR.
        dest.writeTypedList(modelMSTeamsDetailsList);
        dest.writeTypedList(modelZoomDetailsList);
    }
}
