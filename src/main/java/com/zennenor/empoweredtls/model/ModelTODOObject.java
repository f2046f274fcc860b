/*
 * A to-do entry parsed by Gson, with id, title, type, schedule and end dates, status and a
 * priority flag. Dates and status stay raw strings with no parsing here, there are no setters, and
 * an absent isPriority key reads as false.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelTODOObject {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("scheduleDate")
    private String scheduleDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("status")
    private String status;
    @SerializedName("isPriority")
    private boolean isPriority;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStatus() {
        return status;
    }

    public boolean isPriority() {
        return isPriority;
    }
}
