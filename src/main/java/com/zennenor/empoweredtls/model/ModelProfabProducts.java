/*
 * Read-only product entry parsed by Gson with its id, name, description and thumbnail;
 * Serializable lets a whole instance be written through Java serialization.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelProfabProducts implements Serializable {
    /**
     * This field is public as well as exposed by getProductId, so code can read or write it
     * directly.
     */
    @SerializedName("productId")
    public int productId;
    @SerializedName("productName")
    private String productName;
    @SerializedName("productDescription")
    private String productDescription;
    @SerializedName("thumbnail")
    private String thumbnail;

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
