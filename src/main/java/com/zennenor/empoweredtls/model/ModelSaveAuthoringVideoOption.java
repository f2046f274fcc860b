/*
 * Carries the course id, popup id and chosen option id for Gson to write as JSON under keys that
 * begin with a capital letter, unlike the lower camel case keys of the record type above.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelSaveAuthoringVideoOption {
    @SerializedName("CourseId")
    private int courseId;
    /**
     * The field is named popupOptionId, but Gson reads and writes it only under the longer key on
     * its annotation.
     */
    @SerializedName("AuthoringInteractiveVideoPopupsOptionsId")
    private int popupOptionId;
    @SerializedName("AuthoringInteractiveVideoPopupsId")
    private int videoPopupId;

    public int getCourseId() {
        return this.courseId;
    }

    public int getPopupOptionId() {
        return this.popupOptionId;
    }

    public int getVideoPopupId() {
        return this.videoPopupId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setPopupOptionId(int popupOptionId) {
        this.popupOptionId = popupOptionId;
    }

    public void setVideoPopupId(int videoPopupId) {
        this.videoPopupId = videoPopupId;
    }
}
