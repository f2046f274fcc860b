/*
 * Binds the survey screen's views to fields of the activity, and clears them in unbind, which may
 * be called once per binding.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class SurveyActivity_ViewBinding implements Unbinder {
    private SurveyActivity target;

    public SurveyActivity_ViewBinding(SurveyActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // This layout names its ids after the fields, such as mProgressBar and mNoSurvey. Each id
        // must exist with the given class, or the lookup throws IllegalStateException.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mRecyclerSurveyList = Utils.findRequiredViewAsType(source, R.id.mRecyclerSurveyList, "field 'mRecyclerSurveyList'", RecyclerView.class);
        target.mNoSurvey = Utils.findRequiredViewAsType(source, R.id.mNoSurvey, "field 'mNoSurvey'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SurveyActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mProgressBar = null;
        target.mRecyclerSurveyList = null;
        target.mNoSurvey = null;
    }
}
