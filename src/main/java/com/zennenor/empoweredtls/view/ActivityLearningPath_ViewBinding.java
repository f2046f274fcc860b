/*
 * Connects the learning-path activity's container, toolbar, tab layout and pager fields to views
 * of its layout by id, failing when one is missing or of another class. unbind clears the same
 * four fields and may be called only once, because it nulls the stored activity before clearing
 * them.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tatamotors.learningbud.R;

public class ActivityLearningPath_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private ActivityLearningPath target;

  @UiThread
  public ActivityLearningPath_ViewBinding(ActivityLearningPath target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has a
    // different class.
    target.container = Utils.findRequiredViewAsType(source, R.id.learningPathContainer, "field 'container'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayoutLearningPath, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.learningPathPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLearningPath target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views so they can be collected.
    target.container = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
