/*
 * Attaches the views of the calendar screen's layout to the fields of an ActivityMyCalender
 * instance. The constructor finds each view by resource id in the source view, checks its type and
 * assigns it to the target, while unbind clears the same fields to null. The binding owns the
 * target reference only between construction and the single allowed unbind call.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.applandeo.materialcalendarview.CalendarView;
import com.tatamotors.learningbud.R;

public class ActivityMyCalender_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on it being null to reject a repeated
   * call.
   */
  private ActivityMyCalender target;

  /**
   * Each lookup throws IllegalStateException, with the quoted field name, when the id is missing
   * from source or its view has a different type; fields bound before the failing one remain set
   * on the target.
   */
  public ActivityMyCalender_ViewBinding(ActivityMyCalender target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mMonthSpinner = Utils.findRequiredViewAsType(source, R.id.monthSpinner, "field 'mMonthSpinner'", AppCompatSpinner.class);
    target.mYearSpinner = Utils.findRequiredViewAsType(source, R.id.yearSpinner, "field 'mYearSpinner'", AppCompatSpinner.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoEvent = Utils.findRequiredViewAsType(source, R.id.noEvent, "field 'mNoEvent'", AppCompatTextView.class);
    target.mRecycleCalender = Utils.findRequiredViewAsType(source, R.id.recycleCalender, "field 'mRecycleCalender'", RecyclerView.class);
    target.mRefreshButton = Utils.findRequiredViewAsType(source, R.id.refreshButton, "field 'mRefreshButton'", AppCompatButton.class);
    // Three CalendarView fields are bound to three separate ids, so the layout must contain all
    // three views for the constructor to finish.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarViewTrainer = Utils.findRequiredViewAsType(source, R.id.calendarViewTrainer, "field 'calendarViewTrainer'", CalendarView.class);
    target.calendarViewOrg = Utils.findRequiredViewAsType(source, R.id.calendarViewOrg, "field 'calendarViewOrg'", CalendarView.class);
    target.organizationSpinner = Utils.findRequiredViewAsType(source, R.id.organizationSpinner, "field 'organizationSpinner'", AppCompatSpinner.class);
    target.academyText = Utils.findRequiredViewAsType(source, R.id.academyText, "field 'academyText'", AppCompatTextView.class);
    // The spinner id names a RelativeLayout around the organisation spinner; the view with this id
    // must be of that type.
    target.spinnerLayout = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinnerLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is detached before its fields are cleared, so any later unbind call fails with
    // IllegalStateException rather than clearing twice.
    ActivityMyCalender target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; keep both lists in step when adding or
    // removing a bound view.
    target.toolbar = null;
    target.mMonthSpinner = null;
    target.mYearSpinner = null;
    target.mProgressBar = null;
    target.mNoEvent = null;
    target.mRecycleCalender = null;
    target.mRefreshButton = null;
    target.calendarView = null;
    target.calendarViewTrainer = null;
    target.calendarViewOrg = null;
    target.organizationSpinner = null;
    target.academyText = null;
    target.spinnerLayout = null;
  }
}
