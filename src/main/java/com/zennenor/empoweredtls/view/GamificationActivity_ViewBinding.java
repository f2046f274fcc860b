/*
 * Butter Knife binding: the constructor finds each view by id in the source and assigns it to the
 * activity's field, failing if a view is missing or of the wrong type. unbind nulls those fields
 * and throws if it is called a second time.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class GamificationActivity_ViewBinding implements Unbinder {
  private GamificationActivity target;

  public GamificationActivity_ViewBinding(GamificationActivity target, View source) {
    this.target = target;

    // The backdrop is bound as a plain View, so no type check is made for it.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layoutView, "field 'layoutView'", RelativeLayout.class);
    target.waitText = Utils.findRequiredViewAsType(source, R.id.waitText, "field 'waitText'", AppCompatTextView.class);
    target.gamificationView = Utils.findRequiredViewAsType(source, R.id.gamificationView, "field 'gamificationView'", WebView.class);
    target.progressDownload = Utils.findRequiredViewAsType(source, R.id.progressDownload, "field 'progressDownload'", ProgressBar.class);
    target.progressPercent = Utils.findRequiredViewAsType(source, R.id.progressPercent, "field 'progressPercent'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamificationActivity target = this.target;
    // target is nulled on the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.layoutView = null;
    target.waitText = null;
    target.gamificationView = null;
    target.progressDownload = null;
    target.progressPercent = null;
  }
}
