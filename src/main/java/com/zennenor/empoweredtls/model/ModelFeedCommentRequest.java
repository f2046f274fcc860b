/*
 * Request body for posting a comment on a feed item: callers set the feed table id and the comment
 * text before Gson serializes it.
 */
package com.zennenor.empoweredtls.model;

import com.google.gson.annotations.SerializedName;

public class ModelFeedCommentRequest {
    @SerializedName("feedTableId")
    private int feedTableId;
    @SerializedName("comment")
    private String comment;

    public void setFeedTableId(int feedTableId) {
        this.feedTableId = feedTableId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
