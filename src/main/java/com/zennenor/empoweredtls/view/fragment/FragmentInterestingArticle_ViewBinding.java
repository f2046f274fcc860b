/*
 * Connects the fragment's three view fields to the views with matching ids in the inflated layout,
 * and clears them again on unbind.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class FragmentInterestingArticle_ViewBinding implements Unbinder {
    private FragmentInterestingArticle target;

    @UiThread
    public FragmentInterestingArticle_ViewBinding(FragmentInterestingArticle target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, so the
        // layout must contain all three.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mNOInterestingArticle = Utils.findRequiredViewAsType(source, R.id.noInterestingArticle, "field 'mNOInterestingArticle'", AppCompatTextView.class);
        target.mRecycleInterestingArticle = Utils.findRequiredViewAsType(source, R.id.recycleArticleCategories, "field 'mRecycleInterestingArticle'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FragmentInterestingArticle target = this.target;
        // A second unbind throws because the first one clears target; nulling the fields leaves
        // the fragment holding no views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.mNOInterestingArticle = null;
        target.mRecycleInterestingArticle = null;
    }
}
