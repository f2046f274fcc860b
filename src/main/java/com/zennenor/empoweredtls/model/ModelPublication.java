/*
 * Read-only Gson target for one publication entry, holding folder and subfolder titles, the
 * publication name, its date, volume, hit count, icon and file.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelPublication {
    @SerializedName("id")
    private int id;
    @SerializedName("folderTitle")
    private String folderTitle;
    @SerializedName("subFolderTitle")
    private String subFolderTitle;
    @SerializedName("publication")
    private String publication;
    @SerializedName("publishedDate")
    private String publishedDate;
    @SerializedName("volumeNumber")
    private String volumeNumber;
    /**
     * hitCount arrives and stays a string, so any counting or sorting needs a parse by the caller,
     * and a non-numeric value would make Integer.parseInt throw.
     */
    @SerializedName("hitCount")
    private String hitCount;
    @SerializedName("icon")
    private String icon;
    /**
     * icon and file are plain strings as sent; this class neither fetches nor checks them.
     */
    @SerializedName("file")
    private String file;

    public int getId() {
        return id;
    }

    public String getFolderTitle() {
        return folderTitle;
    }

    public String getSubFolderTitle() {
        return subFolderTitle;
    }

    public String getPublication() {
        return publication;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getVolumeNumber() {
        return volumeNumber;
    }

    public String getHitCount() {
        return hitCount;
    }

    public String getIcon() {
        return icon;
    }

    public String getFile() {
        return file;
    }
}
