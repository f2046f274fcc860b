/*
 * Wires ActivityCompetencyManagement's toolbar, tab strip and pager. The constructor looks each
 * view up by id in source and stores it in the activity's field, and unbind nulls them again.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tatamotors.learningbud.R;

public class ActivityCompetencyManagement_ViewBinding implements Unbinder {
  private ActivityCompetencyManagement target;

  @UiThread
  public ActivityCompetencyManagement_ViewBinding(ActivityCompetencyManagement target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActivityCompetencyManagement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
