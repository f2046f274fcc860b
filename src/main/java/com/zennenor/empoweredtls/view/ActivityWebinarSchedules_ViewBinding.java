/*
 * Connects the fifteen views of the ActivityWebinarSchedules screen to its fields and clears them
 * again, in the ButterKnife Unbinder pattern: the constructor runs once against the inflated
 * layout and unbind runs once at teardown. Field names and layout ids do not always match, so a
 * rename on either side must update the matching line here.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivityWebinarSchedules_ViewBinding implements Unbinder {
  private ActivityWebinarSchedules target;

  /**
   * Lookups run in field order and stop at the first failure, which throws an exception whose
   * message includes the quoted field text; each id must exist in source with the listed type.
   */
  public ActivityWebinarSchedules_ViewBinding(ActivityWebinarSchedules target, View source) {
    this.target = target;

    target.recyclerWebinarSchedules = Utils.findRequiredViewAsType(source, R.id.recycler_webinar_schedules, "field 'recyclerWebinarSchedules'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Bound to scheduleCodeText, not scheduleCode; likewise venue uses venueDetails,
    // txtToolbarTitle uses textTitle and mCourseImage uses imageCourse.
    target.scheduleCode = Utils.findRequiredViewAsType(source, R.id.scheduleCodeText, "field 'scheduleCode'", AppCompatTextView.class);
    target.scheduleTime = Utils.findRequiredViewAsType(source, R.id.scheduleTime, "field 'scheduleTime'", AppCompatTextView.class);
    target.scheduleDate = Utils.findRequiredViewAsType(source, R.id.scheduleDate, "field 'scheduleDate'", AppCompatTextView.class);
    target.venue = Utils.findRequiredViewAsType(source, R.id.venueDetails, "field 'venue'", AppCompatTextView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'txtToolbarTitle'", AppCompatTextView.class);
    target.availableStatus = Utils.findRequiredViewAsType(source, R.id.availableStatus, "field 'availableStatus'", AppCompatTextView.class);
    target.availableLayout = Utils.findRequiredViewAsType(source, R.id.availableLayout, "field 'availableLayout'", LinearLayout.class);
    target.confirmAvailableLayout = Utils.findRequiredViewAsType(source, R.id.confirmAvailableLayout, "field 'confirmAvailableLayout'", LinearLayout.class);
    target.submitavailableLayout = Utils.findRequiredViewAsType(source, R.id.submitavailableLayout, "field 'submitavailableLayout'", LinearLayout.class);
    target.requestschedule = Utils.findRequiredViewAsType(source, R.id.requestschedule, "field 'requestschedule'", AppCompatImageView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", AppCompatButton.class);
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.imageCourse, "field 'mCourseImage'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first means a repeated unbind throws
    // before any field is touched.
    ActivityWebinarSchedules target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here so the screen no longer holds the views; a
    // field added above must be added here too.
    target.recyclerWebinarSchedules = null;
    target.toolbar = null;
    target.scheduleCode = null;
    target.scheduleTime = null;
    target.scheduleDate = null;
    target.venue = null;
    target.txtToolbarTitle = null;
    target.availableStatus = null;
    target.availableLayout = null;
    target.confirmAvailableLayout = null;
    target.submitavailableLayout = null;
    target.requestschedule = null;
    target.radioGroup = null;
    target.submit = null;
    target.mCourseImage = null;
  }
}
