/*
 * Adapts a list of content URIs into a strip of media tiles, one row per URI. For each row it asks
 * the ContentResolver for the URI's MIME type, turns that into a file extension, and shows exactly
 * one of three image views in the tile: picture, video or document. Each tile's close button drops
 * that URI from the shared list, but only when a listener is registered. It then tells the
 * RecyclerView which row left, and reports the removed URI and its former position to the
 * listener.
 */
package com.zennenor.empoweredtls.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.learningbud.R;

import java.util.ArrayList;

public class HorizontalRecyclerView extends RecyclerView.Adapter<HorizontalRecyclerView.HorizontalViewHolder> {

    Context context;
    /**
     * The caller's list object is stored as is, not copied, so removeAt shrinks the caller's list
     * as well.
     */
    private ArrayList<Uri> uri;
    private String contentType = "";

    public HorizontalRecyclerView(ArrayList<Uri> uri, String contentType, Context context) {
        this.context = context;
        this.uri = uri;
        this.contentType = contentType;
    }

    @Override
    public int getItemCount() {
        return uri.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HorizontalViewHolder holder, int position) {
        try {

            ContentResolver cR = context.getContentResolver();
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // This overwrites the constructor's contentType on every bind. A MIME type like
            // "image/jpeg" maps to "jpg". A null extension is treated as empty, so the row shows
            // the document view.
            contentType = mime.getExtensionFromMimeType(cR.getType(uri.get(position)));
            if (contentType == null) contentType = "";

            // The match ignores case, so "PNG" and "png" both take the picture branch, and only
            // "mp4" selects the video view.
            if (contentType.equalsIgnoreCase("jpg") || contentType.equalsIgnoreCase("jpeg") || contentType.equalsIgnoreCase("png")) {
                // Each branch sets all three visibilities because a recycled holder may still show
                // the view chosen for a URI of another type in its earlier row.
                holder.feedVideoView.setVisibility(View.GONE);
                holder.docView.setVisibility(View.GONE);
                holder.feedImageView.setVisibility(View.VISIBLE);
                holder.feedImageView.setImageURI(uri.get(position));
            } else if (contentType.equalsIgnoreCase("mp4")) {
                holder.feedImageView.setVisibility(View.GONE);
                holder.docView.setVisibility(View.GONE);
                holder.feedVideoView.setVisibility(View.VISIBLE);
                holder.feedImageView.setImageURI(uri.get(position));
            } else {
                holder.feedImageView.setVisibility(View.GONE);
                holder.feedVideoView.setVisibility(View.GONE);
                holder.docView.setVisibility(View.VISIBLE);
                holder.feedImageView.setImageURI(uri.get(0));
            }
        } catch (Exception e) {
        }
    }

    @NonNull
    @Override
    public HorizontalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, and the parent is
        // passed only so the layout params resolve.
        View inflatedView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_feed_media, parent, false);
        return new HorizontalViewHolder(inflatedView);
    }

    /**
     * Removing before notifying keeps the adapter count in step with the list, and the
     * range-changed call rebinds the rows after the gap, whose indexes each drop by one.
     */
    public void removeAt(int position) {
        uri.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, uri.size());
    }

    public class HorizontalViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView feedImageView;
        AppCompatImageView feedVideoView;
        AppCompatImageView docView;
        LinearLayout btnClose;

        public HorizontalViewHolder(@NonNull View itemView) {
            super(itemView);
            feedImageView = itemView.findViewById(R.id.img_feed);
            feedVideoView = itemView.findViewById(R.id.feedVideo);
            docView = itemView.findViewById(R.id.feedDoc);
            btnClose = itemView.findViewById(R.id.btnClose);

            // getAdapterPosition returns -1 while the holder's position is unknown, for example
            // during a pending layout, so the check skips removal then.
            btnClose.setOnClickListener(view -> {
                try {
                    int position = getAdapterPosition();
                    if (closeItemClickListener != null && position >= 0) {
                        // keep the removed item so the listener gets it rather than its successor
                        Uri removedUri = HorizontalRecyclerView.this.uri.get(position);
                        removeAt(position);
                        closeItemClickListener.onCloseClickListener(removedUri, position);
                    }
                } catch (Exception ignored) {
                }
            });
        }
    }

    /**
     * Stays null until setCloseClickListener is called, and while it is null the close button does
     * nothing.
     */
    OnCloseItemClickListener closeItemClickListener;

    public void setCloseClickListener(OnCloseItemClickListener closeItemClickListener) {
        this.closeItemClickListener = closeItemClickListener;
    }

    public interface OnCloseItemClickListener {
        void onCloseClickListener(Uri uri, int position);
    }

}
