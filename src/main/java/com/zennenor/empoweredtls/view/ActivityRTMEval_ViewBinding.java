/*
 * Binds the ten views of the dealership evaluation form into ActivityRTMEval by ID, and nulls them
 * again on unbind. Each lookup throws if the ID is missing or the view has another type, naming
 * the field in the message. unbind can run once; a later call throws.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivityRTMEval_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ActivityRTMEval target;

  @UiThread
  public ActivityRTMEval_ViewBinding(ActivityRTMEval target, View source) {
    this.target = target;

    // Each ID and class must match the layout, so dealershipName must be an AutoCompleteTextView.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.dealershipNameAutoComplete = Utils.findRequiredViewAsType(source, R.id.dealershipName, "field 'dealershipNameAutoComplete'", AutoCompleteTextView.class);
    target.dealershipCode = Utils.findRequiredViewAsType(source, R.id.dealershipCode, "field 'dealershipCode'", AppCompatTextView.class);
    target.caName1 = Utils.findRequiredViewAsType(source, R.id.caName1, "field 'caName1'", AppCompatEditText.class);
    target.caName2 = Utils.findRequiredViewAsType(source, R.id.caName2, "field 'caName2'", AppCompatEditText.class);
    target.hostessName = Utils.findRequiredViewAsType(source, R.id.hostessName, "field 'hostessName'", AppCompatEditText.class);
    target.cxmName = Utils.findRequiredViewAsType(source, R.id.cxmName, "field 'cxmName'", AppCompatEditText.class);
    target.gmName = Utils.findRequiredViewAsType(source, R.id.gmName, "field 'gmName'", AppCompatEditText.class);
    target.buttonStartEval = Utils.findRequiredViewAsType(source, R.id.buttonStartEval, "field 'buttonStartEval'", AppCompatButton.class);
    // The progressBar field is bound to the evalProgress ID.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.evalProgress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRTMEval target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the activity holding no views after unbinding.
    target.toolbar = null;
    target.dealershipNameAutoComplete = null;
    target.dealershipCode = null;
    target.caName1 = null;
    target.caName2 = null;
    target.hostessName = null;
    target.cxmName = null;
    target.gmName = null;
    target.buttonStartEval = null;
    target.progressBar = null;
  }
}
