/*
 * Groups a course id, module id, status and last location into one Gson-serialised value, with the
 * location going out under the JSON key location. Only that location can change after
 * construction.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelContentCompletion<T> {
    @SerializedName("status")
    private String status;
    @SerializedName("moduleId")
    private int moduleId;
    @SerializedName("courseId")
    private int courseId;
    @SerializedName("location")
    private String contentLastLocation;

    /**
     * The argument order is course id then module id, and both are ints, so swapping them still
     * compiles.
     */
    public ModelContentCompletion( int courseId, int moduleId,String status,String contentLastLocation) {
        this.courseId = courseId;
        this.moduleId = moduleId;
        this.status = status;
        this.contentLastLocation = contentLastLocation;
    }

    public String getContentLastLocation() {
        return contentLastLocation;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getStatus() {
        return status;
    }

    public void setContentLastLocation(String contentLastLocation) {
        this.contentLastLocation = contentLastLocation;
    }
}
