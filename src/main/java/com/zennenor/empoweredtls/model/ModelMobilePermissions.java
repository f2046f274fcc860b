/*
 * Carries one permission entry, with a code, a name and an access flag, that Gson fills from JSON.
 * It implements Serializable so it can be stored or passed as a Java-serialized object.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelMobilePermissions implements Serializable {
    @SerializedName("code")
    private String code;
    /**
     * The flag uses the boxed Boolean, so it is null when the JSON has no isAccess key. Code that
     * unboxes getAccess() into a boolean throws NullPointerException in that case.
     */
    @SerializedName("isAccess")
    private Boolean isAccess;
    @SerializedName("name")
    private String name;

    public Boolean getAccess() {
        return isAccess;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setAccess(Boolean access) {
        this.isAccess = access;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
