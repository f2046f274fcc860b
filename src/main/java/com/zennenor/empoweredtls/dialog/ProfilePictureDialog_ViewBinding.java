/*
 * Binds the five views of ProfilePictureDialog. The constructor finds each one by id in the source
 * view and assigns it to the matching dialog field, which is why those fields are not private.
 * ButterKnife.bind in the dialog creates this binding.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfilePictureDialog_ViewBinding implements Unbinder {
    private ProfilePictureDialog target;

    public ProfilePictureDialog_ViewBinding(ProfilePictureDialog target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the field when the id is missing or the view has
        // another type, instead of leaving the field null.
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
        target.mBtnCamera = Utils.findRequiredViewAsType(source, R.id.btnCamera, "field 'mBtnCamera'", LinearLayout.class);
        target.mBtnUpload = Utils.findRequiredViewAsType(source, R.id.btnUpload, "field 'mBtnUpload'", AppCompatButton.class);
        target.mUserProfileImage = Utils.findRequiredViewAsType(source, R.id.userProfileImage, "field 'mUserProfileImage'", CircleImageView.class);
        target.mProgressUpload = Utils.findRequiredViewAsType(source, R.id.progressUpload, "field 'mProgressUpload'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // Only the dialog reference is dropped; the view fields already set on the dialog keep
        // their values.
        this.target = null;
    }

}
