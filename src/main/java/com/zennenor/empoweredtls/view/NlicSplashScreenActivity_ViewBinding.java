/*
 * Binds NlicSplashScreenActivity's two views by id into its fields, throwing if either is missing
 * or of another type, and unbind sets them back to null; unbind may be called only once.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class NlicSplashScreenActivity_ViewBinding implements Unbinder {
  private NlicSplashScreenActivity target;

  @UiThread
  public NlicSplashScreenActivity_ViewBinding(NlicSplashScreenActivity target, View source) {
    this.target = target;

    target.mContinueLayout = Utils.findRequiredViewAsType(source, R.id.continueLayout, "field 'mContinueLayout'", LinearLayout.class);
    target.mContinueBtn = Utils.findRequiredViewAsType(source, R.id.continueBtn, "field 'mContinueBtn'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NlicSplashScreenActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContinueLayout = null;
    target.mContinueBtn = null;
  }
}
