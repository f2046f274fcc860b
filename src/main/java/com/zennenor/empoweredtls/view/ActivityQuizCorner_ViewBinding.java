/*
 * Connects the views of the ActivityQuizCorner layout to its five bound fields, and clears them
 * again on unbind. The constructor must run after the layout is set, because it looks each view up
 * by id in source. A second unbind call throws instead of clearing the fields again.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.tatamotors.learningbud.R;

public class ActivityQuizCorner_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private ActivityQuizCorner target;

    @UiThread
    public ActivityQuizCorner_ViewBinding(ActivityQuizCorner target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent or the view has a
        // different class.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRecycleQuizList = Utils.findRequiredViewAsType(source, R.id.recycleQuizList, "field 'mRecycleQuizList'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mNoQuizList = Utils.findRequiredViewAsType(source, R.id.noQuizList, "field 'mNoQuizList'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityQuizCorner target = this.target;
        // Clearing target first makes any later unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;
        target.toolbar = null;
        target.mRecycleQuizList = null;
        target.mProgressBar = null;
        target.mNoQuizList = null;
    }
}
