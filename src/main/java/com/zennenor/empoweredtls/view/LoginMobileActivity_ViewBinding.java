/*
 * Connects LoginMobileActivity's view fields to views in a layout. The constructor looks up
 * fourteen required views by id, checks their types and assigns them to the target. unbind clears
 * the same fields and drops the target. Each binding allows one unbind; a second one throws.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tatamotors.learningbud.R;

public class LoginMobileActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks the bindings as cleared.
     */
    private LoginMobileActivity target;

    public LoginMobileActivity_ViewBinding(LoginMobileActivity target, View source) {
        this.target = target;

        // The quoted field names appear in the error raised when source lacks the id, so every id
        // here must exist in the layout this activity uses.
        target.mUserID = Utils.findRequiredViewAsType(source, R.id.inputUserID, "field 'mUserID'", AppCompatEditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.inputPassword, "field 'mPassword'", TextInputEditText.class);
        target.mOrgID = Utils.findRequiredViewAsType(source, R.id.inputOrg, "field 'mOrgID'", AppCompatEditText.class);
        target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'mBtnLogin'", AppCompatButton.class);
        target.mVersionCode = Utils.findRequiredViewAsType(source, R.id.versionCode, "field 'mVersionCode'", AppCompatTextView.class);
        target.mVersionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'mVersionName'", AppCompatTextView.class);
        target.logo_empowered = Utils.findRequiredViewAsType(source, R.id.logo_empowered, "field 'logo_empowered'", AppCompatImageView.class);
        target.mRememberMe = Utils.findRequiredViewAsType(source, R.id.rememberMe, "field 'mRememberMe'", AppCompatCheckBox.class);
        target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.inputLayoutPassword, "field 'passwordLayout'", TextInputLayout.class);
        target.orgCodeLayout = Utils.findRequiredViewAsType(source, R.id.inputOrgLayout, "field 'orgCodeLayout'", LinearLayout.class);
        // Bound as a plain View, without a type check.
        target.viewOrgID = Utils.findRequiredView(source, R.id.viewOrgID, "field 'viewOrgID'");
        target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.forgotPassword, "field 'forgotPassword'", AppCompatTextView.class);
        target.signUpWithADFS = Utils.findRequiredViewAsType(source, R.id.actionSignUp, "field 'signUpWithADFS'", AppCompatButton.class);
        target.signInWithMobile = Utils.findRequiredViewAsType(source, R.id.signInWithMobile, "field 'signInWithMobile'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        LoginMobileActivity target = this.target;
        // Guards against clearing the same binding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here, so the activity no longer holds the
        // released views. The fields read as null after this call.
        target.mUserID = null;
        target.mPassword = null;
        target.mOrgID = null;
        target.mBtnLogin = null;
        target.mVersionCode = null;
        target.mVersionName = null;
        target.logo_empowered = null;
        target.mRememberMe = null;
        target.passwordLayout = null;
        target.orgCodeLayout = null;
        target.viewOrgID = null;
        target.forgotPassword = null;
        target.signUpWithADFS = null;
        target.signInWithMobile = null;
    }
}
