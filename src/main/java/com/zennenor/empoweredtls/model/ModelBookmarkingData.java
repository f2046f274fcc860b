/*
 * Pairs a named variable and its string value with a course id and a module id, shaped for Gson to
 * write as JSON under the four annotated keys. The single constructor takes the name and value
 * first and then courseId and moduleId, which is not the order the fields are declared in.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelBookmarkingData<T> {

    @SerializedName("courseId")
    private int courseId;
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("varName")
    private String varName;
    @SerializedName("varValue")
    private String varValue;

    /**
     * The two int parameters sit next to each other, so swapping courseId and moduleId at a call
     * site still compiles and stores the wrong ids.
     */
    public ModelBookmarkingData(String varName, String varValue, int courseId, int moduleId) {
        this.varName = varName;
        this.varValue = varValue;
        this.courseId = courseId;
        this.moduleId = moduleId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getVarName() {
        return varName;
    }

    public String getVarValue() {
        return varValue;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setVarName(String varName) {
        this.varName = varName;
    }

    public void setVarValue(String varValue) {
        this.varValue = varValue;
    }
}
