/*
 * Content item of a wall feed post, holding a public location string that Gson fills.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelWallFeedContent {
    @SerializedName("location")
    public String location;
}
