/*
 * Attaches CourseDetailsNewActivity's toolbar, tabs, pager, spinner, course frame and
 * not-available text to views found by id in source. unbind nulls the same six fields and marks
 * the binding as used.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tatamotors.learningbud.R;

public class CourseDetailsNewActivity_ViewBinding implements Unbinder {
  private CourseDetailsNewActivity target;

  public CourseDetailsNewActivity_ViewBinding(CourseDetailsNewActivity target, View source) {
    this.target = target;

    // Lookups throw on a missing id or a wrong view type, so the layout must contain all six ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // Several ids differ from their fields: viewpager feeds mViewPager, pBar feeds mProgressBar
    // and courseNotAvailable feeds mCourseNotAvailable.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'mProgressBar'", ProgressBar.class);
    target.courseContainer = Utils.findRequiredViewAsType(source, R.id.courseContainer, "field 'courseContainer'", FrameLayout.class);
    target.mCourseNotAvailable = Utils.findRequiredViewAsType(source, R.id.courseNotAvailable, "field 'mCourseNotAvailable'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CourseDetailsNewActivity target = this.target;
    // This check comes before clearing, so unbind works once and throws on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.mProgressBar = null;
    target.courseContainer = null;
    target.mCourseNotAvailable = null;
  }
}
