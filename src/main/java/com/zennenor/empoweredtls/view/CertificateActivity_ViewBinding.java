/*
 * Finds the four CertificateActivity views by id in a source view and assigns them to its fields.
 * unbind clears them again.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tatamotors.learningbud.R;

public class CertificateActivity_ViewBinding implements Unbinder {
    private CertificateActivity target;

    public CertificateActivity_ViewBinding(CertificateActivity target, View source) {
        this.target = target;

        // Each quoted text names the field in the error raised when the view is missing or of
        // another type.
        target.mCertificateWebView = Utils.findRequiredViewAsType(source, R.id.certificateWebView, "field 'mCertificateWebView'", WebView.class);
        target.mCertificateLayout = Utils.findRequiredViewAsType(source, R.id.certificateLayout, "field 'mCertificateLayout'", RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSaveButton'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        // The reference is cleared before the fields, so a second unbind does nothing.
        CertificateActivity target = this.target;
        this.target = null;
        if (target != null) {
            target.mCertificateWebView = null;
            target.mCertificateLayout = null;
            target.mProgressBar = null;
            target.mSaveButton = null;
        }
    }
}
