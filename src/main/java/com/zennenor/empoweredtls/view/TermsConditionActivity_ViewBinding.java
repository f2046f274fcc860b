/*
 * Connects TermsConditionActivity's five view fields to the views in its layout, and clears them
 * again. The constructor finds each view by ID under source and casts it to the field's type, and
 * Utils.findRequiredViewAsType fails on a missing or wrongly typed view. unbind drops its own
 * target reference before nulling the fields.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class TermsConditionActivity_ViewBinding implements Unbinder {
  private TermsConditionActivity target;

  public TermsConditionActivity_ViewBinding(TermsConditionActivity target, View source) {
    this.target = target;

    target.mTermsText = Utils.findRequiredViewAsType(source, R.id.termsText, "field 'mTermsText'", AppCompatTextView.class);
    target.mRadioAccept = Utils.findRequiredViewAsType(source, R.id.radioAccept, "field 'mRadioAccept'", AppCompatRadioButton.class);
    target.mAcceptButton = Utils.findRequiredViewAsType(source, R.id.acceptButton, "field 'mAcceptButton'", AppCompatButton.class);
    target.mDeclineButton = Utils.findRequiredViewAsType(source, R.id.declineButton, "field 'mDeclineButton'", AppCompatButton.class);
    target.mProgressTerms = Utils.findRequiredViewAsType(source, R.id.progressTerms, "field 'mProgressTerms'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TermsConditionActivity target = this.target;
    // A second call to unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTermsText = null;
    target.mRadioAccept = null;
    target.mAcceptButton = null;
    target.mDeclineButton = null;
    target.mProgressTerms = null;
  }
}
