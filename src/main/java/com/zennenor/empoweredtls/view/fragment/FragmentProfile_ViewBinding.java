/*
 * Looks up twelve views in an inflated profile layout and stores them in the fields of a
 * FragmentProfile, then clears those fields again on unbind. The constructor does all the binding
 * at once, so the layout must contain every listed id. unbind nulls the held fragment first, so a
 * second call throws instead of clearing twice.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class FragmentProfile_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; it becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private FragmentProfile target;

  public FragmentProfile_ViewBinding(FragmentProfile target, View source) {
    this.target = target;

    // Each lookup fails with an exception that quotes the field description if the id is missing
    // or the view has another type, so a layout change surfaces here and not later as a null
    // field.
    target.mMobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mMobileNumber'", AppCompatTextView.class);
    target.mEmployeeCode = Utils.findRequiredViewAsType(source, R.id.userID, "field 'mEmployeeCode'", AppCompatTextView.class);
    target.mEmailId = Utils.findRequiredViewAsType(source, R.id.emailId, "field 'mEmailId'", AppCompatTextView.class);
    target.mUserRole = Utils.findRequiredViewAsType(source, R.id.userRole, "field 'mUserRole'", AppCompatTextView.class);
    target.rewardPointsText = Utils.findRequiredViewAsType(source, R.id.rewardpoints, "field 'rewardPointsText'", AppCompatTextView.class);
    target.lastLoginText = Utils.findRequiredViewAsType(source, R.id.lastLoginText, "field 'lastLoginText'", AppCompatTextView.class);
    target.businessCountry = Utils.findRequiredViewAsType(source, R.id.businessCountry, "field 'businessCountry'", AppCompatTextView.class);
    target.supervisorEmail = Utils.findRequiredViewAsType(source, R.id.supervisorEmail, "field 'supervisorEmail'", AppCompatTextView.class);
    // Only this view and state_layout are not text views: a ScrollView and a LinearLayout.
    target.layoutBasic = Utils.findRequiredViewAsType(source, R.id.layoutBasic, "field 'layoutBasic'", ScrollView.class);
    target.showBasicInfo = Utils.findRequiredViewAsType(source, R.id.showBasicInfo, "field 'showBasicInfo'", AppCompatTextView.class);
    target.showAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.showAdditionalInfo, "field 'showAdditionalInfo'", AppCompatTextView.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local before the field is cleared, so its view fields can still
    // be reached below.
    FragmentProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to this view hierarchy once it is
    // unbound.
    target.mMobileNumber = null;
    target.mEmployeeCode = null;
    target.mEmailId = null;
    target.mUserRole = null;
    target.rewardPointsText = null;
    target.lastLoginText = null;
    target.businessCountry = null;
    target.supervisorEmail = null;
    target.layoutBasic = null;
    target.showBasicInfo = null;
    target.showAdditionalInfo = null;
    target.state_layout = null;
  }
}
