/*
 * Looks up twelve views by id under the given root view and stores each, cast to its expected
 * widget type, into a field of OpenMediaActivity, so the activity can use them without its own
 * lookups. The constructor does every lookup at once, and unbind sets the same fields back to
 * null. Build one binding per activity instance after its layout is set, and call unbind once; a
 * second call throws.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.ortiz.touchview.TouchImageView;
import com.tatamotors.learningbud.R;

public class OpenMediaActivity_ViewBinding implements Unbinder {
  private OpenMediaActivity target;

  /**
   * Each lookup passes the field name in its message, so a view that is missing from the layout or
   * has the wrong type reports which field failed. The layout holding all twelve ids must already
   * be inflated under source.
   */
  public OpenMediaActivity_ViewBinding(OpenMediaActivity target, View source) {
    this.target = target;

    target.mImageType = Utils.findRequiredViewAsType(source, R.id.imageType, "field 'mImageType'", TouchImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
    target.mAudioName = Utils.findRequiredViewAsType(source, R.id.audioName, "field 'mAudioName'", AppCompatTextView.class);
    target.mPlayPause = Utils.findRequiredViewAsType(source, R.id.btnPlayPause, "field 'mPlayPause'", AppCompatImageView.class);
    target.mReplay = Utils.findRequiredViewAsType(source, R.id.btnReplay, "field 'mReplay'", AppCompatImageView.class);
    target.mAudioLayout = Utils.findRequiredViewAsType(source, R.id.audioLayout, "field 'mAudioLayout'", RelativeLayout.class);
    target.mVideoPlayerProgressBar = Utils.findRequiredViewAsType(source, R.id.videoPlayerProgressBar, "field 'mVideoPlayerProgressBar'", ProgressBar.class);
    target.pdfViewer = Utils.findRequiredViewAsType(source, R.id.pdfwebView, "field 'pdfViewer'", WebView.class);
    target.audioLayoutImg = Utils.findRequiredViewAsType(source, R.id.layoutAudioImg, "field 'audioLayoutImg'", LinearLayout.class);
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layoutParent'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.idExoPlayerVIew, "field 'exoPlayerView'", SimpleExoPlayerView.class);
  }

  @Override
  public void unbind() {
    OpenMediaActivity target = this.target;
    // A null target means unbind already ran. Clearing this.target before the fields makes any
    // later unbind throw instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views once the binding is
    // released.
    target.mImageType = null;
    target.mVideoView = null;
    target.mAudioName = null;
    target.mPlayPause = null;
    target.mReplay = null;
    target.mAudioLayout = null;
    target.mVideoPlayerProgressBar = null;
    target.pdfViewer = null;
    target.audioLayoutImg = null;
    target.layoutParent = null;
    target.txtTitle = null;
    target.exoPlayerView = null;
  }
}
