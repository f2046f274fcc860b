/*
 * Connects ForgotPasswordActivity's annotated view fields to the views in its layout and later
 * clears them. The constructor looks up each view by id, casts it to the field's type and assigns
 * it directly. ButterKnife's findRequiredViewAsType throws if a view is missing. unbind is the
 * matching teardown and sets every field back to null.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * The string argument names the field, and ButterKnife uses it in the error message when that
   * view is missing or has the wrong type.
   */
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    target.userID = Utils.findRequiredViewAsType(source, R.id.userID, "field 'userID'", AppCompatEditText.class);
    target.orgCode = Utils.findRequiredViewAsType(source, R.id.orgCode, "field 'orgCode'", AppCompatEditText.class);
    target.otp = Utils.findRequiredViewAsType(source, R.id.otp, "field 'otp'", AppCompatEditText.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", AppCompatTextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
    target.logo_empowered_new = Utils.findRequiredViewAsType(source, R.id.logo_empowered_new, "field 'logo_empowered_new'", AppCompatImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Clearing target on the first call makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userID = null;
    target.orgCode = null;
    target.otp = null;
    target.msg = null;
    target.btnSubmit = null;
    target.logo_empowered_new = null;
    target.rootLayout = null;
    target.toolbar = null;
  }
}
