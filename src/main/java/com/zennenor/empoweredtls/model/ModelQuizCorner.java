package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Quiz entry that can be parcelled between Android components. The parcel layout is the field
 * order in writeToParcel, and the Parcel constructor must match it exactly.
 */
public class ModelQuizCorner<T> implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("date")
    private String date;
    @SerializedName("quizTitle")
    private String quizTitle;
    @SerializedName("applicabilityParameter")
    private String applicabilityParameter;
    @SerializedName("applicabilityParameterValue")
    private String applicabilityParameterValue;
    @SerializedName("applicabilityParameterValueId")
    private String applicabilityParameterValueId;
    /**
     * Kept as text, not a number. Any count arithmetic has to parse it and handle null.
     */
    @SerializedName("targetResponseCount")
    private String targetResponseCount;
    @SerializedName("status")
    private boolean status;
    @SerializedName("createdBy")
    private int createdBy;
    @SerializedName("modifiedBy")
    private int modifiedBy;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("modifiedDate")
    private String modifiedDate;
    /**
     * Gson binds this field to the key "isDeleted" directly. The isDeleted()/setDeleted() names
     * play no part in the mapping.
     */
    @SerializedName("isDeleted")
    private boolean isDeleted;

    /**
     * Reads fields back in the same order writeToParcel wrote them. A Parcel carries no names, so
     * adding, dropping or moving a field on one side only shifts every later value and can misread
     * types.
     */
    protected ModelQuizCorner(Parcel in) {
        id = in.readInt();
        date= in.readString();
        quizTitle= in.readString();
        applicabilityParameter= in.readString();
        applicabilityParameterValue= in.readString();
        applicabilityParameterValueId= in.readString();
        targetResponseCount= in.readString();
        // Any nonzero byte reads as true. writeToParcel only ever writes 1 or 0.
        status= in.readByte() != 0;
        createdBy= in.readInt();
        modifiedBy= in.readInt();
        createdDate= in.readString();
        modifiedDate= in.readString();
        isDeleted= in.readByte() != 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances, so it must stay public
     * static final.
     */
    public static final Creator<ModelQuizCorner> CREATOR = new Creator<ModelQuizCorner>() {
        @Override
        public ModelQuizCorner createFromParcel(Parcel in) {
            return new ModelQuizCorner(in);
        }

        @Override
        public ModelQuizCorner[] newArray(int size) {
            return new ModelQuizCorner[size];
        }
    };

    /**
     *
     * @return applicabilityParameter
     */
    public String getApplicabilityParameter() {
        return applicabilityParameter;
    }

    /**
     *
     * @return applicabilityParameterValue
     */
    public String getApplicabilityParameterValue() {
        return applicabilityParameterValue;
    }

    /**
     *
     * @return applicabilityParameterValueId
     */
    public String getApplicabilityParameterValueId() {
        return applicabilityParameterValueId;
    }

    /**
     *
     * @return createdBy
     */
    public int getCreatedBy() {
        return createdBy;
    }

    /**
     *
     * @return createdDate
     */
    public String getCreatedDate() {
        return createdDate;
    }

    /**
     *
     * @return
     * date
     */
    public String getDate() {
        return date;
    }

    /**
     *
     * @return
     * id
     */
    public int getId() {
        return id;
    }

    /**
     *
     * @return
     * modifiedBy
     */
    public int getModifiedBy() {
        return modifiedBy;
    }

    /**
     *
     * @return
     * modifiedDate
     */
    public String getModifiedDate() {
        return modifiedDate;
    }

    /**
     *
     * @return
     * quizTitle
     */
    public String getQuizTitle() {
        return quizTitle;
    }

    public String getTargetResponseCount() {
        return targetResponseCount;
    }

    /**
     *
     * @return
     * isDeleted
     */
    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     *
     * @return
     * status
     */
    public boolean isStatus() {
        return status;
    }

    /**
     *
     * @param applicabilityParameter   applicabilityParameter
     */
    public void setApplicabilityParameter(String applicabilityParameter) {
        this.applicabilityParameter = applicabilityParameter;
    }


    /**
     *
     * @param applicabilityParameterValue   applicabilityParameterValue
     */
    public void setApplicabilityParameterValue(String applicabilityParameterValue) {
        this.applicabilityParameterValue = applicabilityParameterValue;
    }


    /**
     *
     * @param applicabilityParameterValueId   applicabilityParameterValueId
     */
    public void setApplicabilityParameterValueId(String applicabilityParameterValueId) {
        this.applicabilityParameterValueId = applicabilityParameterValueId;
    }

    /**
     *
     * @param createdBy   createdBy
     */
    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }


    /**
     *
     * @param createdDate   createdDate
     */
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }


    /**
     *
     * @param date   date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     *
     * @param isDeleted   isDeleted
     */
    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }


    /**
     *
     * @param id   id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     *
     * @param modifiedBy   modifiedBy
     */
    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    /**
     *
     * @param modifiedDate   modifiedDate
     */
    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /**
     *
     * @param quizTitle   quizTitle
     */

    public void setQuizTitle(String quizTitle) {
        this.quizTitle = quizTitle;
    }

    /**
     *
     * @param status   status
     */

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     *
     * @param targetResponseCount
     * targetResponseCount
     */

    public void setTargetResponseCount(String targetResponseCount) {
        this.targetResponseCount = targetResponseCount;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so the bitmask is 0.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: an int, six strings, the status byte, two ints, two
        // strings, then the deleted byte. Keep it in step with the Parcel constructor. Null
        // strings come back as null.
        dest.writeInt(id);
        dest.writeString(date);
        dest.writeString(quizTitle);
        dest.writeString(applicabilityParameter);
        dest.writeString(applicabilityParameterValue);
        dest.writeString(applicabilityParameterValueId);
        dest.writeString(targetResponseCount);
        // A boolean goes out as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeInt(createdBy);
        dest.writeInt(modifiedBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
    }
}
