/*
 * Assigns the five views an ILTCourseList uses (list, progress bar, toolbar, empty message and
 * filter icon) from an inflated layout into its fields, and unbind nulls them again. Each lookup
 * is required, so a missing or wrongly typed view throws during construction.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ILTCourseList_ViewBinding implements Unbinder {
  private ILTCourseList target;

  public ILTCourseList_ViewBinding(ILTCourseList target, View source) {
    this.target = target;

    target.mRecycleILTCourses = Utils.findRequiredViewAsType(source, R.id.recycleILTCourses, "field 'mRecycleILTCourses'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mNoILTCourse = Utils.findRequiredViewAsType(source, R.id.noILTCourse, "field 'mNoILTCourse'", AppCompatTextView.class);
    target.filterCourses = Utils.findRequiredViewAsType(source, R.id.filterCourses, "field 'filterCourses'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ILTCourseList target = this.target;
    // A second unbind throws here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleILTCourses = null;
    target.mProgressBar = null;
    target.toolbar = null;
    target.mNoILTCourse = null;
    target.filterCourses = null;
  }
}
