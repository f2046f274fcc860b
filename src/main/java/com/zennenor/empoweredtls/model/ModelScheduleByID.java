/*
 * Wraps one schedule id under the JSON key scheduleId; the accessors spell it ID, but only the
 * annotation sets the key, and a missing key leaves 0.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelScheduleByID<T> implements Serializable {
    @SerializedName("scheduleId")
    private int scheduleId;

    public int getScheduleID() {
        return this.scheduleId;
    }

    public void setScheduleID(int scheduleId) {
        this.scheduleId = scheduleId;
    }
}
