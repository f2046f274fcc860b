/*
 * Holds a time span split into components (days, hours, minutes, seconds, milliseconds), a tick
 * count, and the same span as fractional totals in each unit, filled by Gson from its annotated
 * keys and Serializable for passing whole. Each field is read and set on its own; no method
 * computes one value from another, so setting totalMinutes does not change minutes or
 * totalSeconds. The components are boxed Integers and the totals boxed Doubles, so absent keys
 * leave null, while ticks is a primitive long that stays 0.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelStartTimeDetails implements Serializable {
    /**
     * The components are Integer, so a caller that unboxes getDays or getHours into an int gets a
     * NullPointerException when the key was missing.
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
     * A long can hold counts beyond 2147483647, the largest int, and a missing key leaves it 0.
     */
    @SerializedName("ticks")
    private long ticks;
    /**
     * The totals are Double and accept fractions, such as 1.5 minutes.
     */
    @SerializedName("totalDays")
    private Double totalDays;
    /**
     * Like totalDays, each total is kept as given from the JSON, with no check that it agrees with
     * the components or with the other totals.
     */
    @SerializedName("totalHours")
    private Double totalHours;
    @SerializedName("totalMilliseconds")
    private Double totalMilliseconds;
    @SerializedName("totalMinutes")
    private Double totalMinutes;
    @SerializedName("totalSeconds")
    private Double totalSeconds;

    public Integer getDays() {
        return this.days;
    }

    public Integer getHours() {
        return this.hours;
    }

    public Integer getMilliseconds() {
        return this.milliseconds;
    }

    public Integer getMinutes() {
        return this.minutes;
    }

    public Integer getSeconds() {
        return this.seconds;
    }

    public long getTicks() {
        return this.ticks;
    }

    public Double getTotalDays() {
        return this.totalDays;
    }

    public Double getTotalHours() {
        return this.totalHours;
    }

    public Double getTotalMilliseconds() {
        return this.totalMilliseconds;
    }

    public Double getTotalMinutes() {
        return this.totalMinutes;
    }

    public Double getTotalSeconds() {
        return this.totalSeconds;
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
