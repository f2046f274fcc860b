/*
 * Request body with one courseId; Gson writes 0 if it is never set.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelCoursePreReqData {
    @SerializedName("courseId")
    private int courseId;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
