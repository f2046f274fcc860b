/*
 * Binds the twenty-six views of the course list screen into fields of an AllCoursesActivity and
 * sets them back to null on unbind. The constructor takes each view by id and type from the given
 * root. The views cover the course recycler, loading and empty states, titles, category and
 * classroom sections, a filter panel, tabs with a pager, a row of status filters and a search
 * icon. Every lookup is required, so the layout must contain all these ids before construction.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tatamotors.learningbud.R;

public class AllCoursesActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null marks the bindings as released.
   */
  private AllCoursesActivity target;

  public AllCoursesActivity_ViewBinding(AllCoursesActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, and the error names the field from the
    // quoted text.
    target.recyclerCourses = Utils.findRequiredViewAsType(source, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.textNoCourse = Utils.findRequiredViewAsType(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
    // Field and id names differ: toolbarTitle reads the view with id textTitle, so renaming either
    // one means editing this line.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'toolbarTitle'", AppCompatTextView.class);
    target.textPageTitle = Utils.findRequiredViewAsType(source, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Two similar pairs: courseCategoriesTabsLayout and classRoomLayout are LinearLayouts, while
    // classroomLayout and blendedLayout further down are RelativeLayouts with other ids.
    target.courseCategoriesTabsLayout = Utils.findRequiredViewAsType(source, R.id.layout_course_categories, "field 'courseCategoriesTabsLayout'", LinearLayout.class);
    target.classRoomLayout = Utils.findRequiredViewAsType(source, R.id.layout_ilt_courses, "field 'classRoomLayout'", LinearLayout.class);
    target.textClassroom = Utils.findRequiredViewAsType(source, R.id.classroomText, "field 'textClassroom'", AppCompatTextView.class);
    target.textBlended = Utils.findRequiredViewAsType(source, R.id.blended_text, "field 'textBlended'", AppCompatTextView.class);
    // filterDialog is bound as a RelativeLayout in the layout, not as a dialog window.
    target.filterDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'filterDialog'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The pager is taken from the id container2.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container2, "field 'mViewPager'", ViewPager.class);
    target.classroomLayout = Utils.findRequiredViewAsType(source, R.id.classroom_layout, "field 'classroomLayout'", RelativeLayout.class);
    // blendedLayout binds the view with id bended_layout.
    target.blendedLayout = Utils.findRequiredViewAsType(source, R.id.bended_layout, "field 'blendedLayout'", RelativeLayout.class);
    // assignedText, inprogressText and completedText are bound as RelativeLayouts; the TextView
    // fields with similar names follow below.
    target.assignedText = Utils.findRequiredViewAsType(source, R.id.assignedText, "field 'assignedText'", RelativeLayout.class);
    target.inprogressText = Utils.findRequiredViewAsType(source, R.id.inprogressText, "field 'inprogressText'", RelativeLayout.class);
    target.completedText = Utils.findRequiredViewAsType(source, R.id.completedText, "field 'completedText'", RelativeLayout.class);
    target.assignedTexttext = Utils.findRequiredViewAsType(source, R.id.assignedTexttext, "field 'assignedTexttext'", TextView.class);
    target.inprogressTexttxt = Utils.findRequiredViewAsType(source, R.id.inprogressTexttxt, "field 'inprogressTexttxt'", TextView.class);
    target.completedTextttxt = Utils.findRequiredViewAsType(source, R.id.completedTextttxt, "field 'completedTextttxt'", TextView.class);
    // Names and ids cross here: notStartedText is the TextView with id not_started_text, while
    // notStartedLay is the RelativeLayout whose id is notStartedText.
    target.notStartedText = Utils.findRequiredViewAsType(source, R.id.not_started_text, "field 'notStartedText'", TextView.class);
    target.notStartedLay = Utils.findRequiredViewAsType(source, R.id.notStartedText, "field 'notStartedLay'", RelativeLayout.class);
    target.developmentText = Utils.findRequiredViewAsType(source, R.id.developmentText, "field 'developmentText'", RelativeLayout.class);
    target.developmentTexttext = Utils.findRequiredViewAsType(source, R.id.developmentTexttext, "field 'developmentTexttext'", TextView.class);
    target.searchCourses = Utils.findRequiredViewAsType(source, R.id.searchCourses, "field 'searchCourses'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AllCoursesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat unbind throws at the check above instead of clearing again.
    this.target = null;

    // Sets every bound field to null, one for one with the constructor, so the activity keeps no
    // views after unbind.
    target.recyclerCourses = null;
    target.progressBar = null;
    target.textNoCourse = null;
    target.toolbarTitle = null;
    target.textPageTitle = null;
    target.toolbar = null;
    target.courseCategoriesTabsLayout = null;
    target.classRoomLayout = null;
    target.textClassroom = null;
    target.textBlended = null;
    target.filterDialog = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.classroomLayout = null;
    target.blendedLayout = null;
    target.assignedText = null;
    target.inprogressText = null;
    target.completedText = null;
    target.assignedTexttext = null;
    target.inprogressTexttxt = null;
    target.completedTextttxt = null;
    target.notStartedText = null;
    target.notStartedLay = null;
    target.developmentText = null;
    target.developmentTexttext = null;
    target.searchCourses = null;
  }
}
