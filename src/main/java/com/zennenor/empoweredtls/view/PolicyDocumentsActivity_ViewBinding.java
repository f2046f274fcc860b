/*
 * Connects the policy documents screen's views to fields of the activity by id. unbind clears
 * those fields so the activity no longer holds the view tree. The binding works only once: target
 * becomes null on unbind, and a second call is refused.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.tatamotors.learningbud.R;

public class PolicyDocumentsActivity_ViewBinding implements Unbinder {
    private PolicyDocumentsActivity target;

    public PolicyDocumentsActivity_ViewBinding(PolicyDocumentsActivity target, View source) {
        this.target = target;

        // Every lookup is required. If any of the six ids is absent from source, or holds a view
        // of another class, construction stops with an IllegalStateException naming the field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.mRecyclePolicyDocuments = Utils.findRequiredViewAsType(source, R.id.recycle_policy_documents, "field 'mRecyclePolicyDocuments'", RecyclerView.class);
        target.mNoPolicyDocuments = Utils.findRequiredViewAsType(source, R.id.no_policy_documents, "field 'mNoPolicyDocuments'", AppCompatTextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        PolicyDocumentsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call hits the check above.
        this.target = null;

        target.toolbar = null;
        target.appBar = null;
        target.mRecyclePolicyDocuments = null;
        target.mNoPolicyDocuments = null;
        target.mProgressBar = null;
        target.textTitle = null;
    }
}
