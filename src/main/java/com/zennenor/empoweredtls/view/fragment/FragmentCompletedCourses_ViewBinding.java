/*
 * Connects FragmentCompletedCourses' four view fields to views found by id in the inflated layout,
 * and clears them again on unbind. Each lookup names its field so that a missing view or wrong
 * type fails with a clear message.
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

public class FragmentCompletedCourses_ViewBinding implements Unbinder {
    private FragmentCompletedCourses target;

    @UiThread
    public FragmentCompletedCourses_ViewBinding(FragmentCompletedCourses target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view is not of the requested
        // class.
        target.recyclerCourses = Utils.findRequiredViewAsType(source, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.textNoCourse = Utils.findRequiredViewAsType(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
        target.textPageTitle = Utils.findRequiredViewAsType(source, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentCompletedCourses target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerCourses = null;
        target.progressBar = null;
        target.textNoCourse = null;
        target.textPageTitle = null;
    }
}
