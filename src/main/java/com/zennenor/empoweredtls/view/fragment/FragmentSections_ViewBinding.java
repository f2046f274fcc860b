/*
 * Fills the tab layout, view pager and section container fields of FragmentSections from its
 * inflated layout, and nulls them on unbind. Every view is required, so a missing id or wrong view
 * type fails as soon as the constructor runs. A second unbind throws, because the held fragment is
 * already null.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tatamotors.learningbud.R;

public class FragmentSections_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind.
   */
  private FragmentSections target;

  public FragmentSections_ViewBinding(FragmentSections target, View source) {
    this.target = target;

    // The tab layout and pager are both needed before setupViewPager runs.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mSectionContainer = Utils.findRequiredViewAsType(source, R.id.sectionContainer, "field 'mSectionContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FragmentSections target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mSectionContainer = null;
  }
}
