/*
 * Fills LearningStatusCourseListActivity's toolbar, course list, spinner and no-course label from
 * views in source. unbind clears them again.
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

public class LearningStatusCourseListActivity_ViewBinding implements Unbinder {
    private LearningStatusCourseListActivity target;

    public LearningStatusCourseListActivity_ViewBinding(LearningStatusCourseListActivity target, View source) {
        this.target = target;

        // A lookup throws when the id is missing or the view type differs, naming the field in the
        // message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The list comes from the id dashboard_recycler_view and the label from labelNoCourses,
        // not from ids named after the fields.
        target.mRecyclerCoursesList = Utils.findRequiredViewAsType(source, R.id.dashboard_recycler_view, "field 'mRecyclerCoursesList'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mNoCourse = Utils.findRequiredViewAsType(source, R.id.labelNoCourses, "field 'mNoCourse'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        LearningStatusCourseListActivity target = this.target;
        // Only the first unbind succeeds. target is nulled before the fields, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mRecyclerCoursesList = null;
        target.mProgressBar = null;
        target.mNoCourse = null;
    }
}
