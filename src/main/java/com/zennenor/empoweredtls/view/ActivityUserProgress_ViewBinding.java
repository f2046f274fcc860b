/*
 * Wires the views of an ActivityUserProgress screen into its fields and clears them again,
 * following the ButterKnife Unbinder contract: the constructor runs once against the inflated
 * layout, and unbind runs once when the screen is torn down.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.tatamotors.learningbud.R;

public class ActivityUserProgress_ViewBinding implements Unbinder {
  private ActivityUserProgress target;

  /**
   * Each lookup throws an exception naming the quoted field if the id is absent from source or the
   * view has another type, so layout and field types must change together.
   */
  public ActivityUserProgress_ViewBinding(ActivityUserProgress target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
    target.imgButtonSyncChart = Utils.findRequiredViewAsType(source, R.id.syncData, "field 'imgButtonSyncChart'", AppCompatImageButton.class);
    target.mShowDetails = Utils.findRequiredViewAsType(source, R.id.showDetails, "field 'mShowDetails'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivityUserProgress target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind call throw
    // instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mProgressBar = null;
    target.mPieChart = null;
    target.imgButtonSyncChart = null;
    target.mShowDetails = null;
  }
}
