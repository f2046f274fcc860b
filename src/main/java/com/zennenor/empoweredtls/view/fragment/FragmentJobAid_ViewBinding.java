/*
 * Connects FragmentJobAid's four view fields to the views with matching ids in source, and clears
 * them again on unbind.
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

public class FragmentJobAid_ViewBinding implements Unbinder {
    private FragmentJobAid target;

    @UiThread
    public FragmentJobAid_ViewBinding(FragmentJobAid target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or holds another view type, so the layout must
        // contain all four views.
        target.mRecyclerJobAid = Utils.findRequiredViewAsType(source, R.id.recyclerJobAid, "field 'mRecyclerJobAid'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mNoJobAid = Utils.findRequiredViewAsType(source, R.id.noJobAid, "field 'mNoJobAid'", AppCompatTextView.class);
        target.mNoInternet = Utils.findRequiredViewAsType(source, R.id.noInternet, "field 'mNoInternet'", AppCompatTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FragmentJobAid target = this.target;
        // A second unbind throws because the first one clears target; nulling the fields lets the
        // fragment outlive its views without holding them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerJobAid = null;
        target.mProgressBar = null;
        target.mNoJobAid = null;
        target.mNoInternet = null;
    }
}
