package com.zennenor.empoweredtls.model;

/**
 * Label and value of one profile field row.
 */
public class ModelProfileValues {
    private String key;
    private String value;

    public ModelProfileValues(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
