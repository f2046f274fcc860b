/*
 * Request body carrying one product id; Gson writes 0 if setProductId is never called.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelGetProFabProductAnalytics {
    @SerializedName("productId")
    private int productId;

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
