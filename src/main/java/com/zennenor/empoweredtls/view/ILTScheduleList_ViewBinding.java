/*
 * Puts ILTScheduleList's toolbar, spinner, schedule list and empty-state text into its fields from
 * the views under source. unbind takes them out again.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ILTScheduleList_ViewBinding implements Unbinder {
  private ILTScheduleList target;

  public ILTScheduleList_ViewBinding(ILTScheduleList target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds another view type there.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecycleILTSchedules = Utils.findRequiredViewAsType(source, R.id.mRecycleILTSchedules, "field 'mRecycleILTSchedules'", RecyclerView.class);
    target.mNoILTSchedules = Utils.findRequiredViewAsType(source, R.id.mNoILTSchedules, "field 'mNoILTSchedules'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ILTScheduleList target = this.target;
    // Nulling target first makes a repeated unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mProgressBar = null;
    target.mRecycleILTSchedules = null;
    target.mNoILTSchedules = null;
  }
}
