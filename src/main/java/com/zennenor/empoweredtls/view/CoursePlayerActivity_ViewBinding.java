/*
 * Hooks CoursePlayerActivity's web view, spinner and close controls to the views with those ids in
 * source. unbind clears the four fields again.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class CoursePlayerActivity_ViewBinding implements Unbinder {
  private CoursePlayerActivity target;

  public CoursePlayerActivity_ViewBinding(CoursePlayerActivity target, View source) {
    this.target = target;

    // Every lookup is required: an absent id or another view type throws right away, naming the
    // field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The close layout and its image button are separate fields, and both are required.
    target.layoutCloseCoursePlayer = Utils.findRequiredViewAsType(source, R.id.layoutCloseCoursePlayer, "field 'layoutCloseCoursePlayer'", RelativeLayout.class);
    target.imgCloseCourse = Utils.findRequiredViewAsType(source, R.id.imgCloseCourse, "field 'imgCloseCourse'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
    CoursePlayerActivity target = this.target;
    // target is nulled before the fields, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progressBar = null;
    target.layoutCloseCoursePlayer = null;
    target.imgCloseCourse = null;
  }
}
