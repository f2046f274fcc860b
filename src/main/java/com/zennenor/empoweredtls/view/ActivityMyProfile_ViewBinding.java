/*
 * Connects ActivityMyProfile's view fields to its layout and releases them again. The constructor
 * keeps the activity as target and looks up each view by id inside source, checking its type, so a
 * missing or mistyped view stops binding with an error that names the field. unbind reverses this:
 * it clears the target and then nulls every field the constructor set, so the activity no longer
 * holds the views.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityMyProfile_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null to detect a second call.
   */
  private ActivityMyProfile target;

  @UiThread
  public ActivityMyProfile_ViewBinding(ActivityMyProfile target, View source) {
    this.target = target;

    // Each lookup uses the same id as the @BindView on the matching field; the quoted text only
    // appears in the error raised when the view is absent or of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userProfileImage = Utils.findRequiredViewAsType(source, R.id.userProfileImage, "field 'userProfileImage'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", AppCompatTextView.class);
    target.userRoleTxt = Utils.findRequiredViewAsType(source, R.id.userRole, "field 'userRoleTxt'", AppCompatTextView.class);
    target.profileTabBtn = Utils.findRequiredViewAsType(source, R.id.profileTab, "field 'profileTabBtn'", AppCompatButton.class);
    target.progressTabBtn = Utils.findRequiredViewAsType(source, R.id.progressTab, "field 'progressTabBtn'", AppCompatButton.class);
    target.myteamTabBtn = Utils.findRequiredViewAsType(source, R.id.myteamTab, "field 'myteamTabBtn'", AppCompatButton.class);
    target.lastLogin = Utils.findRequiredViewAsType(source, R.id.lastLogin, "field 'lastLogin'", AppCompatTextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'userEmail'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoInternet = Utils.findRequiredViewAsType(source, R.id.noInternet, "field 'mNoInternet'", AppCompatTextView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'mNoData'", AppCompatTextView.class);
    target.mPictureLayout = Utils.findRequiredViewAsType(source, R.id.pictureLayout, "field 'mPictureLayout'", RelativeLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.frame, "field 'framelayout'", FrameLayout.class);
    target.mCameraIcon = Utils.findRequiredViewAsType(source, R.id.cameraIcon, "field 'mCameraIcon'", AppCompatImageView.class);
    target.rewardPoints = Utils.findRequiredViewAsType(source, R.id.rewardpoints, "field 'rewardPoints'", AppCompatTextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.buttonMyQRCode = Utils.findRequiredViewAsType(source, R.id.my_qr_code, "field 'buttonMyQRCode'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyProfile target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as unbound while they are being nulled.
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order.
    target.toolbar = null;
    target.userProfileImage = null;
    target.userName = null;
    target.userRoleTxt = null;
    target.profileTabBtn = null;
    target.progressTabBtn = null;
    target.myteamTabBtn = null;
    target.lastLogin = null;
    target.userEmail = null;
    target.mProgressBar = null;
    target.mNoInternet = null;
    target.mNoData = null;
    target.mPictureLayout = null;
    target.linear = null;
    target.framelayout = null;
    target.mCameraIcon = null;
    target.rewardPoints = null;
    target.relativeLayout = null;
    target.buttonMyQRCode = null;
  }
}
