/*
 * Connects FragmentBasicInformation's annotated view fields to views in its inflated layout, and
 * clears them again. The constructor looks up each id under the given root view, checks that the
 * view has the expected class and stores it in the matching field. unbind nulls the same nine
 * fields and drops the target reference. Construction must come first, and unbind may run only
 * once.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class FragmentBasicInformation_ViewBinding implements Unbinder {
  private FragmentBasicInformation target;

  public FragmentBasicInformation_ViewBinding(FragmentBasicInformation target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup fail. The quoted text names the
    // field in that error, so construction stops at the first bad view.
    target.mUserID = Utils.findRequiredViewAsType(source, R.id.userID, "field 'mUserID'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mCardUserID = Utils.findRequiredViewAsType(source, R.id.cardUserID, "field 'mCardUserID'", CardView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", AppCompatTextView.class);
    target.mCardUserName = Utils.findRequiredViewAsType(source, R.id.cardUserName, "field 'mCardUserName'", CardView.class);
    target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'mUserEmail'", AppCompatTextView.class);
    target.mCardEmail = Utils.findRequiredViewAsType(source, R.id.cardEmail, "field 'mCardEmail'", CardView.class);
    target.mMobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mMobileNumber'", AppCompatTextView.class);
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'mCardNumber'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before nulling the fields makes any second unbind throw instead of
    // silently repeating.
    FragmentBasicInformation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserID = null;
    target.mProgressBar = null;
    target.mCardUserID = null;
    target.mUserName = null;
    target.mCardUserName = null;
    target.mUserEmail = null;
    target.mCardEmail = null;
    target.mMobileNumber = null;
    target.mCardNumber = null;
  }
}
