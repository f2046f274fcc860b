/*
 * Declares the binding for a full-screen video layout. It exposes an exit icon, an ExoPlayer view,
 * a progress bar and a VideoView as final fields, each assigned once by the constructor. The
 * layout has no variables, so the subclass only supplies the views.
 */
package com.zennenor.empoweredtls.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public abstract class ActivityVideoFullScreenBinding extends ViewDataBinding {
    public final AppCompatImageView fullScreenExitIcon;
    public final SimpleExoPlayerView idExoPlayerVIew;
    public final ProgressBar progressBar;
    public final VideoView videoView;

    protected ActivityVideoFullScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView fullScreenExitIcon,
        SimpleExoPlayerView idExoPlayerVIew,
        ProgressBar progressBar, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fullScreenExitIcon = fullScreenExitIcon;
        this.idExoPlayerVIew = idExoPlayerVIew;
        this.progressBar = progressBar;
        this.videoView = videoView;
    }
}
