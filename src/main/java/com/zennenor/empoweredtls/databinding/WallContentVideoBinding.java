/*
 * Declares the typed view fields for a video wall item: a full-screen icon, an ExoPlayer view, a
 * thumbnail, a play/pause icon, a progress bar and a VideoView. A subclass supplies each view once
 * it has located it in the inflated layout. The fields are final, so they are fixed for the life
 * of the binding.
 */
package com.zennenor.empoweredtls.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WallContentVideoBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView fullScreenIcon;
    @NonNull
    public final com.google.android.exoplayer2.ui.SimpleExoPlayerView idExoPlayerVIew;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageThumbnail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView playPauseIcon;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.VideoView videoView;

    /**
     * Subclasses pass views in alphabetical field order, not layout order, so each argument must
     * match the field of the same name.
     */
    protected WallContentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView fullScreenIcon
        , com.google.android.exoplayer2.ui.SimpleExoPlayerView idExoPlayerVIew
        , androidx.appcompat.widget.AppCompatImageView imageThumbnail
        , androidx.appcompat.widget.AppCompatImageView playPauseIcon
        , android.widget.ProgressBar progressBar
        , android.widget.VideoView videoView
    ) {
        // The parent receives the root view and the local field count it uses to track observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.fullScreenIcon = fullScreenIcon;
        this.idExoPlayerVIew = idExoPlayerVIew;
        this.imageThumbnail = imageThumbnail;
        this.playPauseIcon = playPauseIcon;
        this.progressBar = progressBar;
        this.videoView = videoView;
    }
}
