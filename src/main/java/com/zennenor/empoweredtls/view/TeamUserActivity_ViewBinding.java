/*
 * Binds five views of a TeamUserActivity's layout to its fields and later clears them. The
 * constructor looks up each view by id under the root and casts it. unbind nulls those fields, so
 * unbind must follow the constructor and run only once.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamUserActivity_ViewBinding implements Unbinder {
  private TeamUserActivity target;

  @UiThread
  public TeamUserActivity_ViewBinding(TeamUserActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing or has a different view type. The
    // activity's pager and tabs are not bound here; it finds them itself.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", AppCompatTextView.class);
    target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'mUserEmail'", AppCompatTextView.class);
    target.userLastLogin = Utils.findRequiredViewAsType(source, R.id.userLastLogin, "field 'userLastLogin'", AppCompatTextView.class);
    target.mUserProfileImage = Utils.findRequiredViewAsType(source, R.id.userProfileImage, "field 'mUserProfileImage'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamUserActivity target = this.target;
    // Repeating unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mUserName = null;
    target.mUserEmail = null;
    target.userLastLogin = null;
    target.mUserProfileImage = null;
  }
}
