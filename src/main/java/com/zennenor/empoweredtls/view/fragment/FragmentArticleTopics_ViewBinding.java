/*
 * Looks up the four views of FragmentArticleTopics in an inflated layout, assigns them to its
 * fields, and clears them again on unbind. Each findRequiredViewAsType call throws if its id is
 * missing or holds another view type.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class FragmentArticleTopics_ViewBinding implements Unbinder {
    private FragmentArticleTopics target;

    public FragmentArticleTopics_ViewBinding(FragmentArticleTopics target, View source) {
        this.target = target;

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mArticleTopics = Utils.findRequiredViewAsType(source, R.id.recycleArticleTopic, "field 'mArticleTopics'", RecyclerView.class);
        target.editSearchArticleTopic = Utils.findRequiredViewAsType(source, R.id.editSearchArticleTopic, "field 'editSearchArticleTopic'", AppCompatEditText.class);
        target.txtNoArticleTopic = Utils.findRequiredViewAsType(source, R.id.noArticleTopic, "field 'txtNoArticleTopic'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentArticleTopics target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind fail at the check above with
        // IllegalStateException.
        this.target = null;

        target.mProgressBar = null;
        target.mArticleTopics = null;
        target.editSearchArticleTopic = null;
        target.txtNoArticleTopic = null;
    }
}
