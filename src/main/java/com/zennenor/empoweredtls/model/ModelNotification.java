/*
 * Read-only Gson target for one notification, holding its id, message, type, url and read flag.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelNotification {
    @SerializedName("id")
    private int id;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;
    /**
     * A missing key leaves this false, so a notification without it counts as unread.
     */
    @SerializedName("isRead")
    private boolean isRead;

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRead() {
        return isRead;
    }
}
