package com.zennenor.empoweredtls.model;

/**
 * A course and module pair whose offline progress is still to be sent.
 */
public class ModelOfflineData {
    private int courseId;
    private int moduleId;

    public int getCourseId() {
        return courseId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }
}
