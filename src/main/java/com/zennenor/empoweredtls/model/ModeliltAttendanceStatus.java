/*
 * Wraps one attendance status string read from the JSON key "value"; it stays "No" when that key
 * is absent and no setter runs.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModeliltAttendanceStatus {

    @SerializedName("value")
    private String attendanceStatus = "No";

    public String getattendanceStatus() {
        return attendanceStatus;
    }


    public void setattendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }
}
