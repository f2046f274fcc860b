/*
 * Holds one product category's id and name, either parsed by Gson or built with the constructor.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelProfrabCategories {
    @SerializedName("productCategoryId")
    private int productCategoryId;
    @SerializedName("productCategoryName")
    private String productCategoryName;

    /**
     * Stores both values without checks, so an id of 0 or a null name is accepted like any other
     * value.
     */
    public ModelProfrabCategories(int productCategoryId, String productCategoryName) {
        this.productCategoryId = productCategoryId;
        this.productCategoryName = productCategoryName;
    }

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }
}
