/*
 * Binds the one-time-code entry field, validate button, countdown text and resend link of an
 * OTPVerification screen from its view tree, and clears them on unbind.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class OTPVerification_ViewBinding implements Unbinder {
  private OTPVerification target;

  /**
   * Fails immediately with an exception naming the field if any of the four ids is missing from
   * source or belongs to a view of another class.
   */
  @UiThread
  public OTPVerification_ViewBinding(OTPVerification target, View source) {
    this.target = target;

    target.edtEnterOTP = Utils.findRequiredViewAsType(source, R.id.edt_enter_otp, "field 'edtEnterOTP'", AppCompatEditText.class);
    target.btnValidateOTP = Utils.findRequiredViewAsType(source, R.id.btn_validate_otp, "field 'btnValidateOTP'", AppCompatButton.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", AppCompatTextView.class);
    target.resendOtp = Utils.findRequiredViewAsType(source, R.id.resendOtp, "field 'resendOtp'", AppCompatTextView.class);
  }

  /**
   * A second call throws because the target is cleared first; after this the four fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    OTPVerification target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEnterOTP = null;
    target.btnValidateOTP = null;
    target.timer = null;
    target.resendOtp = null;
  }
}
