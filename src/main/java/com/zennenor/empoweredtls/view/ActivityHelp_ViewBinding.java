/*
 * Binds the help activity's toolbar, web view and card fields to views of its layout by id,
 * requiring each one to exist with the expected class. unbind clears all three fields and may be
 * called only once.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivityHelp_ViewBinding implements Unbinder {
  private ActivityHelp target;

  @UiThread
  public ActivityHelp_ViewBinding(ActivityHelp target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_help, "field 'webView'", WebView.class);
    target.help_layout = Utils.findRequiredViewAsType(source, R.id.help_layout, "field 'help_layout'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHelp target = this.target;
    // Cleared on the first unbind, so a repeated call is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected with the layout.
    target.toolbar = null;
    target.webView = null;
    target.help_layout = null;
  }
}
