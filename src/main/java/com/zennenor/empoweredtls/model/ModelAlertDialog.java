/*
 * Mutable holder that a caller fills through setters and a dialog then reads through getters; none
 * of its fields is tied to JSON, and each starts at null or false until set.
 */
package com.zennenor.empoweredtls.model;

/**
 * Title, message, look and buttons of a CustomAlertDialog.
 */
public class ModelAlertDialog {
    /**
     * The four texts stay null unless set, and the getters return them unchanged with no fallback
     * text.
     */
    private String alertTitle;
    private String alertMsg;
    private String textPositiveBtn;
    private String textNegativeBtn;
    /**
     * Together with isInfo this picks the dialog's look; the two are independent booleans, so
     * nothing here stops both from being true at once.
     */
    private boolean isSuccess;
    private boolean isInfo;
    /**
     * The three button flags default to false, so a caller that never sets them gets a model with
     * every enabled flag false.
     */
    private boolean isPositiveEnabled;
    private boolean isNegativeEnabled;
    private boolean isNeutralEnabled;

    public String getAlertTitle() {
        return alertTitle;
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public String getTextPositiveBtn() {
        return textPositiveBtn;
    }

    public String getTextNegativeBtn() {
        return textNegativeBtn;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public boolean isInfo() {
        return isInfo;
    }

    public boolean isPositiveEnabled() {
        return isPositiveEnabled;
    }

    public boolean isNegativeEnabled() {
        return isNegativeEnabled;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public void setTextPositiveBtn(String textPositiveBtn) {
        this.textPositiveBtn = textPositiveBtn;
    }

    public void setTextNegativeBtn(String textNegativeBtn) {
        this.textNegativeBtn = textNegativeBtn;
    }

    public void setSuccess(boolean success) {
        this.isSuccess = success;
    }

    public void setInfo(boolean info) {
        this.isInfo = info;
    }

    public void setPositiveEnabled(boolean positiveEnabled) {
        this.isPositiveEnabled = positiveEnabled;
    }

    public void setNegativeEnabled(boolean negativeEnabled) {
        this.isNegativeEnabled = negativeEnabled;
    }

    public void setNeutralEnabled(boolean neutralEnabled) {
        this.isNeutralEnabled = neutralEnabled;
    }
}
