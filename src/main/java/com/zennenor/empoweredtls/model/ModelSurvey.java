/*
 * Survey header with an id, a subject and an lcmsId, filled by Gson from JSON and passed between
 * Android components as a Parcelable. setId is the one setter, so only the id can change after
 * parsing or unparcelling.
 */
package com.zennenor.empoweredtls.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModelSurvey implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("surveySubject")
    private String surveySubject;
    @SerializedName("lcmsId")
    private String lcmsId;

    public ModelSurvey() {
    }

    /**
     * Reads an int and then two strings, the order writeToParcel writes them; changing the order
     * on one side only would shift every later field.
     */
    protected ModelSurvey(Parcel in) {
        id = in.readInt();
        surveySubject = in.readString();
        lcmsId = in.readString();
    }

    public static final Creator<ModelSurvey> CREATOR = new Creator<ModelSurvey>() {
        @Override
        public ModelSurvey createFromParcel(Parcel in) {
            return new ModelSurvey(in);
        }

        @Override
        public ModelSurvey[] newArray(int size) {
            return new ModelSurvey[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getSurveySubject() {
        return surveySubject;
    }

    public String getLcmsId() {
        return lcmsId;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(surveySubject);
        dest.writeString(lcmsId);
    }
}
