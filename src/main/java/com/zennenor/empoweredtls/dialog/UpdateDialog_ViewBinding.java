/*
 * Connects UpdateDialog's four @BindView fields, two text views and two buttons, to views in its
 * content view when ButterKnife.bind(this) runs. Each id is looked up with a type check that
 * throws if the view is missing or of another class, so update_dialog must contain all four.
 * unbind nulls those fields and the target reference; a second call throws IllegalStateException.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
    this.target = target;

    target.updateAvailable = Utils.findRequiredViewAsType(source, R.id.updateAvailable, "field 'updateAvailable'", AppCompatTextView.class);
    target.releaseNote = Utils.findRequiredViewAsType(source, R.id.releaseNote, "field 'releaseNote'", AppCompatTextView.class);
    target.btnUpgrade = Utils.findRequiredViewAsType(source, R.id.btnUpgrade, "field 'btnUpgrade'", AppCompatButton.class);
    target.btnDismiss = Utils.findRequiredViewAsType(source, R.id.btnDismiss, "field 'btnDismiss'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateAvailable = null;
    target.releaseNote = null;
    target.btnUpgrade = null;
    target.btnDismiss = null;
  }
}
