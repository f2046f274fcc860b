/*
 * Connects RewardPointsdetailsDialog's three @BindView fields to views in its content view;
 * ButterKnife.bind(this) locates this class by name. The constructor looks up each id and checks
 * its type, throwing if a view is missing or of another class, so the layout must contain all
 * three. unbind nulls the fields and the target reference; calling it a second time throws
 * IllegalStateException.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class RewardPointsdetailsDialog_ViewBinding implements Unbinder {
  private RewardPointsdetailsDialog target;

  @UiThread
  public RewardPointsdetailsDialog_ViewBinding(RewardPointsdetailsDialog target, View source) {
    this.target = target;

    target.rewardPointsList = Utils.findRequiredViewAsType(source, R.id.view_position_list, "field 'rewardPointsList'", RecyclerView.class);
    target.layoutCloseDialog = Utils.findRequiredViewAsType(source, R.id.btnClosePositionDialog, "field 'layoutCloseDialog'", LinearLayout.class);
    target.txtnoposition = Utils.findRequiredViewAsType(source, R.id.txtnoposition, "field 'txtnoposition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardPointsdetailsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rewardPointsList = null;
    target.layoutCloseDialog = null;
    target.txtnoposition = null;
  }
}
