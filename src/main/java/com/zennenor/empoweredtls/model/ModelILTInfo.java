/*
 * Request body identifying a schedule, a course, a module and a user, all set through setters.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelILTInfo {
    @SerializedName("scheduleID")
    private int scheduleID;
    /**
     * courseId and moduleId are Integer, so they may be null, and default Gson settings then leave
     * those keys out while the int ids always appear.
     */
    @SerializedName("courseId")
    private Integer courseId;
    @SerializedName("moduleId")
    private Integer moduleId;
    @SerializedName("userId")
    private int userId;

    public void setScheduleID(int scheduleID) {
        this.scheduleID = scheduleID;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
