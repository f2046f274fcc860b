/*
 * Binds the two views of ActivityOnlineDocsOpener: the constructor looks up each required view by
 * id in source and assigns it to the target's field, and unbind clears them again.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivityOnlineDocsOpener_ViewBinding implements Unbinder {
  private ActivityOnlineDocsOpener target;

  public ActivityOnlineDocsOpener_ViewBinding(ActivityOnlineDocsOpener target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_feed_docs, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_online, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ActivityOnlineDocsOpener target = this.target;
    // The target is nulled before the fields, so a second unbind call throws instead of touching
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
