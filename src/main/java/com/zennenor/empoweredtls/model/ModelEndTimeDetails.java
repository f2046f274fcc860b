/*
 * Holds a span of time as received from JSON, split into separate component fields and fractional
 * total fields. It is Serializable so it can be passed as one object through Java serialization.
 * No method computes one value from another: each getter returns what Gson or a setter stored. The
 * components and totals therefore agree only if the source sent consistent numbers.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelEndTimeDetails implements Serializable
{
    /**
     * The components use boxed Integer, so a key missing from the JSON leaves null rather than 0.
     * Unboxing such a getter result into an int throws NullPointerException.
     */
    @SerializedName("days")
    private Integer days;

    @SerializedName("hours")
    private Integer hours;

    @SerializedName("milliseconds")
    private Integer milliseconds;

    @SerializedName("minutes")
    private Integer minutes;

    @SerializedName("seconds")
    private Integer seconds;

    /**
     * Unlike the other fields, ticks is a primitive long, so an absent key reads as 0 and the
     * value can never be null.
     */
    @SerializedName("ticks")
    private long ticks;

    /**
     * The totals are Double so they can carry fractions. Like the boxed components, they stay null
     * when the JSON omits them.
     */
    @SerializedName("totalDays")
    private Double totalDays;

    @SerializedName("totalHours")
    private Double totalHours;

    @SerializedName("totalMilliseconds")
    private Double totalMilliseconds;

    @SerializedName("totalMinutes")
    private Double totalMinutes;

    @SerializedName("totalSeconds")
    private Double totalSeconds;

    public Integer getDays() {
        return days;
    }

    public Integer getHours() {
        return hours;
    }

    public Integer getMilliseconds() {
        return milliseconds;
    }

    public Integer getMinutes() {
        return minutes;
    }

    public Integer getSeconds() {
        return seconds;
    }

    public long getTicks() {
        return ticks;
    }

    public Double getTotalDays() {
        return totalDays;
    }

    public Double getTotalHours() {
        return totalHours;
    }

    public Double getTotalMilliseconds() {
        return totalMilliseconds;
    }

    public Double getTotalMinutes() {
        return totalMinutes;
    }

    public Double getTotalSeconds() {
        return totalSeconds;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public void setHours(Integer hours) {
        this.hours = hours;
    }

    public void setMilliseconds(Integer milliseconds) {
        this.milliseconds = milliseconds;
    }

    public void setMinutes(Integer minutes) {
        this.minutes = minutes;
    }

    public void setSeconds(Integer seconds) {
        this.seconds = seconds;
    }

    public void setTicks(long ticks) {
        this.ticks = ticks;
    }

    public void setTotalDays(Double totalDays) {
        this.totalDays = totalDays;
    }

    public void setTotalHours(Double totalHours) {
        this.totalHours = totalHours;
    }

    public void setTotalMilliseconds(Double totalMilliseconds) {
        this.totalMilliseconds = totalMilliseconds;
    }

    public void setTotalMinutes(Double totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public void setTotalSeconds(Double totalSeconds) {
        this.totalSeconds = totalSeconds;
    }
}
