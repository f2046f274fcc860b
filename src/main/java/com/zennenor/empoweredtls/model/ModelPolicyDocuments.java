/*
 * Models one policy document: ids, label, description, review frequency, rule fields, a content
 * path, audit fields and two booleans. Gson fills it from the keys in the annotations. It also
 * implements Parcelable: writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds
 * an instance through the protected Parcel constructor, which reads them back in that same order.
 * The type parameter T is used by no field, so the parcel form does not depend on it.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelPolicyDocuments<T> implements Parcelable {

    /**
     * Like the other fields, id is package-private, so classes in this package can reach it
     * without the getter.
     */
    @SerializedName("id")
     int id;

    /**
     * Returns the same static CREATOR object as the field below. Both use the raw type because
     * CREATOR is declared without T.
     */
    public static Creator<ModelPolicyDocuments> getCREATOR() {
        return CREATOR;
    }


    public int getId() {
        return id;
    }

    public String getPolicyId() {
        return policyId;
    }

    public String getPolicyDescription() {
        return policyDescription;
    }

    public String getPolicyLabel() {
        return policyLabel;
    }

    /**
     * The getter, field and JSON key all use the spelling "commanToAllUser". Renaming the field
     * alone leaves the key unchanged because the annotation fixes it.
     */
    public boolean isCommanToAllUser() {
        return commanToAllUser;
    }

    public String getReviewFrequency() {
        return reviewFrequency;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getConditionRegardToOtherRules() {
        return conditionRegardToOtherRules;
    }

    public String getContentPath() {
        return contentPath;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public void setPolicyDescription(String policyDescription) {
        this.policyDescription = policyDescription;
    }

    public void setPolicyLabel(String policyLabel) {
        this.policyLabel = policyLabel;
    }

    public void setCommanToAllUser(boolean commanToAllUser) {
        this.commanToAllUser = commanToAllUser;
    }

    public void setReviewFrequency(String reviewFrequency) {
        this.reviewFrequency = reviewFrequency;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setConditionRegardToOtherRules(String conditionRegardToOtherRules) {
        this.conditionRegardToOtherRules = conditionRegardToOtherRules;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    @SerializedName("policyId")
      String policyId;

    @SerializedName("policyDescription")
      String policyDescription;

    @SerializedName("policyLabel")
      String policyLabel;

    @SerializedName("commanToAllUser")
     boolean commanToAllUser;

    @SerializedName("reviewFrequency")
      String reviewFrequency;

    @SerializedName("ruleId")
      String ruleId;

    @SerializedName("conditionRegardToOtherRules")
      String conditionRegardToOtherRules;

    @SerializedName("contentPath")
      String contentPath;
    @SerializedName("createdBy")
    int createdBy;

    @SerializedName("modifiedBy")
    int modifiedBy;

    @SerializedName("createdDate")
    String createdDate;

    @SerializedName("modifiedDate")
    String modifiedDate;

    @SerializedName("isDeleted")
     boolean isDeleted;

    /**
     * Must read in the same order writeToParcel writes: one int, three strings, a byte, four
     * strings, two ints, two strings, then a final byte. Any mismatch shifts every value that
     * follows.
     */
    protected ModelPolicyDocuments(Parcel in) {
        id = in.readInt();
        policyId = in.readString();
        policyDescription = in.readString();
        policyLabel = in.readString();
        // The boolean is read as a byte: 1 becomes true and 0 becomes false, matching what
        // writeToParcel writes.
        commanToAllUser = in.readByte() != 0;
        reviewFrequency = in.readString();
        ruleId = in.readString();
        conditionRegardToOtherRules = in.readString();
        contentPath = in.readString();
        createdBy = in.readInt();
        modifiedBy = in.readInt();
        createdDate = in.readString();
        modifiedDate = in.readString();
        isDeleted = in.readByte() != 0;
    }

    /**
     * Declared with the raw type, so an instance rebuilt from a Parcel carries no T. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<ModelPolicyDocuments> CREATOR = new Creator<ModelPolicyDocuments>() {
        @Override
        public ModelPolicyDocuments createFromParcel(Parcel in) {
            return new ModelPolicyDocuments(in);
        }

        @Override
        public ModelPolicyDocuments[] newArray(int size) {
            return new ModelPolicyDocuments[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, and every field is written unconditionally in the order the
     * Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(policyId);
        dest.writeString(policyDescription);
        dest.writeString(policyLabel);
        // commanToAllUser goes out as the fifth item, encoded as byte 1 for true and 0 for false.
        dest.writeByte((byte) (commanToAllUser ? 1 : 0));
        dest.writeString(reviewFrequency);
        dest.writeString(ruleId);
        dest.writeString(conditionRegardToOtherRules);
        dest.writeString(contentPath);
        dest.writeInt(createdBy);
        dest.writeInt(modifiedBy);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
    }
}
