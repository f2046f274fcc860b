/*
 * Binds the five views of the leadership dialog layout to LeadershipFilterDialog's fields, and
 * later clears them. Every lookup is required and typed, so a missing id or a view of another
 * class makes findRequiredViewAsType throw and name the field. unbind drops its own target first,
 * so a second call throws IllegalStateException.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class LeadershipFilterDialog_ViewBinding implements Unbinder {
  private LeadershipFilterDialog target;

  public LeadershipFilterDialog_ViewBinding(LeadershipFilterDialog target, View source) {
    this.target = target;

    // The close icon uses the id dialogLeaderClose, not the dialogClose id bound for the course
    // filter dialog.
    target.mDialogClose = Utils.findRequiredViewAsType(source, R.id.dialogLeaderClose, "field 'mDialogClose'", AppCompatImageView.class);
    target.leaderFilterAttributeSpinner = Utils.findRequiredViewAsType(source, R.id.leaderattributesSpinner, "field 'leaderFilterAttributeSpinner'", Spinner.class);
    target.rankSpinner = Utils.findRequiredViewAsType(source, R.id.rankSpinner, "field 'rankSpinner'", Spinner.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.button_reset, "field 'btnReset'", Button.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.button_go, "field 'btnGo'", Button.class);
  }

  @Override
  public void unbind() {
    LeadershipFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogClose = null;
    target.leaderFilterAttributeSpinner = null;
    target.rankSpinner = null;
    target.btnReset = null;
    target.btnGo = null;
  }
}
