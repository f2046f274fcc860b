/*
 * Connects a VideoOpenerActivity to six views found under a given root view and later releases
 * them. The constructor looks up each view by id and writes it straight into the activity's
 * fields, so the layout must already be in place when binding happens. unbind() nulls the same six
 * fields and can run only once per binding.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.tatamotors.learningbud.R;

public class VideoOpenerActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind(); null afterwards marks the bindings as cleared.
     */
    private VideoOpenerActivity target;

    public VideoOpenerActivity_ViewBinding(VideoOpenerActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent
        // from source or the view is of another class, so a layout missing any of these views
        // fails here rather than at first use.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.mVideoPlayerProgressBar = Utils.findRequiredViewAsType(source, R.id.videoPlayerProgressBar, "field 'mVideoPlayerProgressBar'", ProgressBar.class);
        target.mPlayVideoButton = Utils.findRequiredViewAsType(source, R.id.play_video_button, "field 'mPlayVideoButton'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.idExoPlayerVIew, "field 'exoPlayerView'", SimpleExoPlayerView.class);
    }

    @Override
    public void unbind() {
        VideoOpenerActivity target = this.target;
        // A second call throws instead of silently doing nothing, because the first call already
        // cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoView = null;
        target.webview = null;
        target.mVideoPlayerProgressBar = null;
        target.mPlayVideoButton = null;
        target.txtTitle = null;
        target.exoPlayerView = null;
    }
}
