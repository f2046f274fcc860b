/*
 * Keeps four organization strings, the customer code, logo name, sub-organization value and theme,
 * which Gson binds to the keys in their annotations. The accessors only read and replace them.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelOrganizationDetails<T> {

    @SerializedName("customerCode")
    private String customerCode;

    /**
     * This key is the all lower-case "logoname", unlike the camel-case keys of the other fields,
     * so it must match the JSON exactly.
     */
    @SerializedName("logoname")
    private String logoname;

    @SerializedName("subOrgValue")
    private String subOrgValue;

    @SerializedName("theme")
    private String theme;

    public String getCustomerCode() {
        return customerCode;
    }

    public String getLogoname() {
        return logoname;
    }

    public String getSubOrgValue() {
        return subOrgValue;
    }

    public String getTheme() {
        return theme;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setLogoname(String logoname) {
        this.logoname = logoname;
    }

    public void setSubOrgValue(String subOrgValue) {
        this.subOrgValue = subOrgValue;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
