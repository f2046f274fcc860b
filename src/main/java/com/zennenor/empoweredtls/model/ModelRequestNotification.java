/*
 * Wraps a single string under the JSON key "observe"; it stays null until it is set or read.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelRequestNotification
{
    @SerializedName("observe")
    private String observe;

    public String getObserve() {
        return observe;
    }

    public void setObserve(String observe) {
        this.observe = observe;
    }
}
