/*
 * Connects ActivityOffline's toolbar, course list, spinner and no-course text to the views under
 * source, then clears those fields on unbind.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivityOffline_ViewBinding implements Unbinder {
  private ActivityOffline target;

  @UiThread
  public ActivityOffline_ViewBinding(ActivityOffline target, View source) {
    // The constructor needs the layout already in place, since each lookup fails for an id that is
    // absent from source.
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecycleCourses = Utils.findRequiredViewAsType(source, R.id.mRecycleCourses, "field 'mRecycleCourses'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTextNoCourse = Utils.findRequiredViewAsType(source, R.id.mTextNoCourse, "field 'mTextNoCourse'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and nulled before the fields are cleared, so a second unbind throws
    // instead of clearing twice.
    ActivityOffline target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecycleCourses = null;
    target.mProgressBar = null;
    target.mTextNoCourse = null;
  }
}
