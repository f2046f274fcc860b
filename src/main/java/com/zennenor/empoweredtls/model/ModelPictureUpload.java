/*
 * Bundles a picture, held as a Base64 string, with a customer name and a user id. Gson writes each
 * under the key in its annotation, and the accessors only read and replace the fields.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelPictureUpload<T> {

    /**
     * The image is held already encoded as text. Nothing in this class encodes or decodes it.
     */
    @SerializedName("base64String")
    private String base64String;

    @SerializedName("customerName")
    private String customerName;

    @SerializedName("userId")
    private String userId;

    public String getBase64String() {
        return base64String;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getUserId() {
        return userId;
    }

    public void setBase64String(String base64String) {
        this.base64String = base64String;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
