/*
 * Request body carrying a course id, a module id and a language code under capitalised JSON keys
 * ("CourseId", "LanguageCode", "ModuleId"). Gson matches keys case-sensitively, so these spellings
 * must stay exactly as they are. An id that is never set is sent as 0.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelRequestGetContentPath
{
    @SerializedName("CourseId")
    private int courseId;

    @SerializedName("LanguageCode")
    private String languageCode;

    @SerializedName("ModuleId")
    private int moduleId;

    public int getCourseId() {
        return courseId;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }
}
