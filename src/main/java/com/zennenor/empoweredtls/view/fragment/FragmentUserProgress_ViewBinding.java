/*
 * Fills and clears the progress fragment's two bound views. The constructor requires both ids in
 * the layout, each with a matching class, and unbind may run only once, after which both fields
 * are null.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.tatamotors.learningbud.R;

public class FragmentUserProgress_ViewBinding implements Unbinder {
  private FragmentUserProgress target;

  public FragmentUserProgress_ViewBinding(FragmentUserProgress target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentUserProgress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mPieChart = null;
  }
}
