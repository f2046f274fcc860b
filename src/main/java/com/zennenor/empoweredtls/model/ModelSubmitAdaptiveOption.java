/*
 * Request body for one adaptive-learning answer, holding the question id, option type, chosen
 * option ids, course id and module id, all filled through setters for Gson.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelSubmitAdaptiveOption {
    @SerializedName("referenceQuestionID")
    private int referenceQuestionID;
    @SerializedName("optionType")
    private String optionType;
    /**
     * Keeps the caller's list reference, so later changes to that list show up when the object is
     * serialized.
     */
    @SerializedName("optionAnswerId")
    private List<Integer> optionAnswerId;
    @SerializedName("courseId")
    private int courseId;
    /**
     * moduleId is a string here while courseId is an int.
     */
    @SerializedName("moduleId")
    private String moduleId;

    public void setReferenceQuestionID(int referenceQuestionID) {
        this.referenceQuestionID = referenceQuestionID;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setOptionAnswerId(List<Integer> optionAnswerId) {
        this.optionAnswerId = optionAnswerId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }
}
