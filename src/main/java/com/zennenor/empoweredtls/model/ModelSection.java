/*
 * Represents one course section, with id, title, description, number and its list of
 * ModelCourseModules, which Gson can fill from JSON and Android can pass between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the five fields in the same
 * order and with the same types, because a Parcel is read back in the order it was written. The
 * CREATOR is what Android calls to rebuild a section, and it delegates to that constructor. The
 * module list relies on ModelCourseModules also being Parcelable with its own CREATOR.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSection<T> implements Parcelable {
    /**
     * Android looks up this static field by name to unparcel the class; createFromParcel builds a
     * section from the Parcel, and newArray gives an empty array of the requested size.
     */
    public static final Creator<ModelSection> CREATOR = new Creator<ModelSection>() {
        public ModelSection createFromParcel(Parcel parcel) {
            return new ModelSection(parcel);
        }

        public ModelSection[] newArray(int size) {
            return new ModelSection[size];
        }
    };
    @SerializedName("sectionId")
    private int sectionId;
    @SerializedName("sectionTitle")
    private String sectionTitle;
    @SerializedName("sectionDescription")
    private String sectionDescription;
    @SerializedName("sectionNumber")
    private int sectionNumber;
    @SerializedName("modules")
    private List<ModelCourseModules> modulesList;

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Stores the given list object itself, so later changes to that list by the caller show in the
     * section.
     */
    public ModelSection(int sectionId, String sectionTitle, String sectionDescription, int sectionNumber, List<ModelCourseModules> modulesList) {
        this.sectionId = sectionId;
        this.sectionTitle = sectionTitle;
        this.sectionDescription = sectionDescription;
        this.sectionNumber = sectionNumber;
        this.modulesList = modulesList;
    }

    /**
     * Reads int, String, String, int, then the typed list, matching writeToParcel;
     * createTypedArrayList gives null when a null list was written and otherwise builds each
     * module with ModelCourseModules.CREATOR.
     */
    protected ModelSection(Parcel parcel) {
        this.sectionId = parcel.readInt();
        this.sectionTitle = parcel.readString();
        this.sectionDescription = parcel.readString();
        this.sectionNumber = parcel.readInt();
        this.modulesList = parcel.createTypedArrayList(ModelCourseModules.CREATOR);
    }

    public List<ModelCourseModules> getModulesList() {
        return this.modulesList;
    }

    public String getSectionDescription() {
        return this.sectionDescription;
    }

    public int getSectionId() {
        return this.sectionId;
    }

    public int getSectionNumber() {
        return this.sectionNumber;
    }

    public String getSectionTitle() {
        return this.sectionTitle;
    }

    public void setModulesList(List<ModelCourseModules> modulesList) {
        this.modulesList = modulesList;
    }

    public void setSectionDescription(String sectionDescription) {
        this.sectionDescription = sectionDescription;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionNumber(int sectionNumber) {
        this.sectionNumber = sectionNumber;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; adding a field means adding it
     * at the same position in both methods, or every later read is misaligned. writeTypedList
     * records a null list as -1, which the reader turns back into null.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.sectionId);
        parcel.writeString(this.sectionTitle);
        parcel.writeString(this.sectionDescription);
        parcel.writeInt(this.sectionNumber);
        parcel.writeTypedList(this.modulesList);
    }
}
