/*
 * Read-only Gson target for one job aid entry: title, user name, content and file type, all kept
 * as strings and left null when their JSON key is absent.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelJobAidRole {
    @SerializedName("title")
    private String title;
    @SerializedName("userName")
    private String userName;
    @SerializedName("content")
    private String content;
    @SerializedName("fileType")
    private String fileType;

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getFileType() {
        return fileType;
    }
}
