/*
 * Connects the course player's web view, close, previous and next buttons, progress bar and page
 * counter to its fields, and clears them again through ButterKnife's Unbinder. The constructor
 * looks up all six views by id under the source view, and unbind() nulls the same six fields.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class MicroLearningCoursePlayer_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private MicroLearningCoursePlayer target;

    public MicroLearningCoursePlayer_ViewBinding(MicroLearningCoursePlayer target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under the source view or the view is not of the
        // requested class; the quoted field name goes into that error message.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", AppCompatImageView.class);
        target.btnPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'btnPrev'", AppCompatImageView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'btnNext'", AppCompatImageView.class);
        target.authProgress = Utils.findRequiredViewAsType(source, R.id.authProgressbar, "field 'authProgress'", ProgressBar.class);
        target.pageCount = Utils.findRequiredViewAsType(source, R.id.pageCount, "field 'pageCount'", AppCompatTextView.class);


    }

    @CallSuper
    @Override
    public void unbind() {
        MicroLearningCoursePlayer target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.close = null;
        target.btnPrev = null;
        target.btnNext = null;
        target.authProgress = null;
        target.pageCount = null;


    }
}
