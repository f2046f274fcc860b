/*
 * Fills the recyclerview and progressBar fields of FragmentRewardPoints from its inflated layout,
 * and nulls them on unbind. Both views are required, so a missing id fails at bind time. A second
 * unbind throws, because the held fragment is already null.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class FragmentRewardPoints_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the next unbind checks this.
   */
  private FragmentRewardPoints target;

  public FragmentRewardPoints_ViewBinding(FragmentRewardPoints target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerViewlist, "field 'recyclerview'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FragmentRewardPoints target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.progressBar = null;
  }
}
