/*
 * Groups a date string with the calendar events for that day; both values are set through setters.
 */
package com.zennenor.empoweredtls.model;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Calendar events of one day. Two groups are equal when their dates are equal.
 */
public class ModelSortedEvents {
    private String date;
    private ArrayList<ModelCalenderEvents> calenderEventsArrayList;

    public String getDate() {
        return date;
    }

    public ArrayList<ModelCalenderEvents> getCalenderEventsArrayList() {
        return calenderEventsArrayList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCalenderEventsArrayList(ArrayList<ModelCalenderEvents> calenderEventsArrayList) {
        this.calenderEventsArrayList = calenderEventsArrayList;
    }

    /**
     * The event list is ignored, so contains or indexOf on a list finds a group by its date alone,
     * and two null dates also match.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ModelSortedEvents
                && Objects.equals(((ModelSortedEvents) obj).date, date);
    }

    /**
     * Hashes only the date to agree with equals; changing the date of an instance already held in
     * a hash set breaks its lookup.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(date);
    }
}
