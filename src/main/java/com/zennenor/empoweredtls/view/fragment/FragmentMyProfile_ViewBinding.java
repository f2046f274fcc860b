/*
 * Binds the six cards and the QR code icon of FragmentMyProfile by id when constructed and sets
 * them to null on unbind. Each lookup requires the view to be present with the stated type. The
 * cardrewardpoints field is bound to the rewardpoints id, and mQRCodeIcon to qrCodeIcon.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class FragmentMyProfile_ViewBinding implements Unbinder {
  private FragmentMyProfile target;

  @UiThread
  public FragmentMyProfile_ViewBinding(FragmentMyProfile target, View source) {
    this.target = target;

    target.cardAccountInformation = Utils.findRequiredViewAsType(source, R.id.cardAccountInformation, "field 'cardAccountInformation'", CardView.class);
    target.cardChangePassword = Utils.findRequiredViewAsType(source, R.id.cardChangePassword, "field 'cardChangePassword'", CardView.class);
    target.cardJobResponsibilities = Utils.findRequiredViewAsType(source, R.id.cardJobResponsibilities, "field 'cardJobResponsibilities'", CardView.class);
    target.cardJobGuide = Utils.findRequiredViewAsType(source, R.id.cardJobGuide, "field 'cardJobGuide'", CardView.class);
    target.cardKeyResultArea = Utils.findRequiredViewAsType(source, R.id.cardKeyResultArea, "field 'cardKeyResultArea'", CardView.class);
    target.cardrewardpoints = Utils.findRequiredViewAsType(source, R.id.rewardpoints, "field 'cardrewardpoints'", CardView.class);
    target.mQRCodeIcon = Utils.findRequiredViewAsType(source, R.id.qrCodeIcon, "field 'mQRCodeIcon'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMyProfile target = this.target;
    // A second unbind throws IllegalStateException, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardAccountInformation = null;
    target.cardChangePassword = null;
    target.cardJobResponsibilities = null;
    target.cardJobGuide = null;
    target.cardKeyResultArea = null;
    target.cardrewardpoints = null;
    // After unbind, all seven view fields are null, so the fragment must not use these views again
    // until it is bound again.
    target.mQRCodeIcon = null;
  }
}
