/*
 * One attendance entry from JSON, a date and a status, both kept as raw strings; nothing here
 * parses the date or checks the status.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelAttendanceCalender {
    @SerializedName("attendanceDate")
    private String attendanceDate;
    @SerializedName("attendanceStatus")
    private String attendanceStatus;

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }
}
