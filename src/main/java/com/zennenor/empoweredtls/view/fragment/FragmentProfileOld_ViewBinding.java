/*
 * Connects each @BindView field of FragmentProfileOld to its view in the inflated layout, and
 * clears those fields again on unbind. The constructor looks up every id in source and casts it to
 * the declared type, failing with the quoted field name if a view is missing or of the wrong type.
 * unbind nulls the same seventeen fields once and refuses a second call.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentProfileOld_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set; null after unbind, which marks the binding as already
   * cleared.
   */
  private FragmentProfileOld target;

  /**
   * ButterKnife.bind(this, rootView) in onCreateView reaches this constructor, and source is the
   * inflated root used for every lookup.
   */
  public FragmentProfileOld_ViewBinding(FragmentProfileOld target, View source) {
    this.target = target;

    // The quoted description is used only in the error message raised when the id is absent or its
    // view has a different type.
    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'mProfileImage'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", AppCompatTextView.class);
    target.mMobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mMobileNumber'", AppCompatEditText.class);
    target.mEmployeeCode = Utils.findRequiredViewAsType(source, R.id.userID, "field 'mEmployeeCode'", AppCompatTextView.class);
    target.mUserRole = Utils.findRequiredViewAsType(source, R.id.userRole, "field 'mUserRole'", AppCompatTextView.class);
    target.mLayoutAdditional = Utils.findRequiredViewAsType(source, R.id.layoutAdditional, "field 'mLayoutAdditional'", ScrollView.class);
    target.mLayoutBasic = Utils.findRequiredViewAsType(source, R.id.layoutBasic, "field 'mLayoutBasic'", ScrollView.class);
    target.mBasicInfoLayout = Utils.findRequiredViewAsType(source, R.id.basicInfoLayout, "field 'mBasicInfoLayout'", RelativeLayout.class);
    target.mAdditionalInfoLayout = Utils.findRequiredViewAsType(source, R.id.additionalInfoLayout, "field 'mAdditionalInfoLayout'", RelativeLayout.class);
    target.mRecyclerProfileField = Utils.findRequiredViewAsType(source, R.id.recyclerProfileField, "field 'mRecyclerProfileField'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoInternet = Utils.findRequiredViewAsType(source, R.id.noInternet, "field 'mNoInternet'", AppCompatTextView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'mNoData'", AppCompatTextView.class);
    target.mSpinnerCurrency = Utils.findRequiredViewAsType(source, R.id.spinnerCurrency, "field 'mSpinnerCurrency'", AppCompatSpinner.class);
    target.mSpinnerTimeZone = Utils.findRequiredViewAsType(source, R.id.spinnerTimeZone, "field 'mSpinnerTimeZone'", AppCompatSpinner.class);
    target.mSpinnerLanguage = Utils.findRequiredViewAsType(source, R.id.spinnerLanguage, "field 'mSpinnerLanguage'", AppCompatSpinner.class);
    target.mQRCodeIcon = Utils.findRequiredViewAsType(source, R.id.qrCodeIcon, "field 'mQRCodeIcon'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentProfileOld target = this.target;
    // A second unbind throws IllegalStateException instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the guard above also catches a repeat call.
    this.target = null;

    // Releasing each view reference keeps the fragment from holding views after they are gone;
    // this list must match the constructor's list field for field.
    target.mProfileImage = null;
    target.mUserName = null;
    target.mMobileNumber = null;
    target.mEmployeeCode = null;
    target.mUserRole = null;
    target.mLayoutAdditional = null;
    target.mLayoutBasic = null;
    target.mBasicInfoLayout = null;
    target.mAdditionalInfoLayout = null;
    target.mRecyclerProfileField = null;
    target.mProgressBar = null;
    target.mNoInternet = null;
    target.mNoData = null;
    target.mSpinnerCurrency = null;
    target.mSpinnerTimeZone = null;
    target.mSpinnerLanguage = null;
    target.mQRCodeIcon = null;
  }
}
