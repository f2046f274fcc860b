/*
 * Holds a store location's id and name as Gson reads them; the JSON key id goes into locationId,
 * and the class has only getters.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelEvalStoreInfo
{
    @SerializedName("id")
    private  int locationId;

    @SerializedName("name")
    private String name;

    public int getLocationId() {
        return locationId;
    }

    public String getName() {
        return name;
    }


}
