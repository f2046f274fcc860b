/*
 * Connects the single WebView field of ActivityUjjivanSignUp by id through a required lookup and
 * nulls it on unbind. A second unbind throws IllegalStateException.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivityUjjivanSignUp_ViewBinding implements Unbinder {

    private ActivityUjjivanSignUp target;

    public ActivityUjjivanSignUp_ViewBinding(ActivityUjjivanSignUp activityUjjivanSignUp, View view) {
        this.target = activityUjjivanSignUp;
        activityUjjivanSignUp.webView = Utils.findRequiredViewAsType(view, R.id.webview_signup, "field 'webView'", WebView.class);
    }

    public void unbind() {
        ActivityUjjivanSignUp activityUjjivanSignUp = this.target;
        if (activityUjjivanSignUp != null) {
            this.target = null;
            activityUjjivanSignUp.webView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
