/*
 * Describes one configurable column setting, with its changed and configured names, column model,
 * field type, id, and three flags for configured, mandatory and shown in report, mapped by Gson
 * through the annotated keys. The accessors only read or replace fields and apply no checks. The
 * flags are primitive booleans, so a missing key leaves false, and the id a primitive int that
 * stays 0.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelSettings<T> {
    @SerializedName("changedColumnName")
    private String changedColumnName;
    @SerializedName("configuredColumnModel")
    private String configuredColumnModel;
    @SerializedName("configuredColumnName")
    private String configuredColumnName;
    @SerializedName("fieldType")
    private String fieldType;
    /**
     * A missing id key leaves 0, which cannot be told apart from a real id of 0.
     */
    @SerializedName("id")
    private int id;
    /**
     * The three flag fields and their JSON keys keep the is prefix, while the setters drop it, as
     * setConfigured and setMandatory; Gson uses only the keys, so the accessor names do not affect
     * the JSON.
     */
    @SerializedName("isConfigured")
    private boolean isConfigured;
    @SerializedName("isMandatory")
    private boolean isMandatory;
    @SerializedName("isShowInReport")
    private boolean isShowInReport;

    public String getChangedColumnName() {
        return this.changedColumnName;
    }

    public String getConfiguredColumnModel() {
        return this.configuredColumnModel;
    }

    public String getConfiguredColumnName() {
        return this.configuredColumnName;
    }

    public String getFieldType() {
        return this.fieldType;
    }

    public int getId() {
        return this.id;
    }

    public boolean isConfigured() {
        return this.isConfigured;
    }

    public boolean isMandatory() {
        return this.isMandatory;
    }

    public boolean isShowInReport() {
        return this.isShowInReport;
    }

    public void setChangedColumnName(String changedColumnName) {
        this.changedColumnName = changedColumnName;
    }

    public void setConfigured(boolean isConfigured) {
        this.isConfigured = isConfigured;
    }

    public void setConfiguredColumnModel(String configuredColumnModel) {
        this.configuredColumnModel = configuredColumnModel;
    }

    public void setConfiguredColumnName(String configuredColumnName) {
        this.configuredColumnName = configuredColumnName;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMandatory(boolean isMandatory) {
        this.isMandatory = isMandatory;
    }

    public void setShowInReport(boolean isShowInReport) {
        this.isShowInReport = isShowInReport;
    }
}
