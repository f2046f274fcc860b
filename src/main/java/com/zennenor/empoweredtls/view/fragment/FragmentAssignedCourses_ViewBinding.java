/*
 * Fills the four view fields of FragmentAssignedCourses from the inflated layout and nulls them on
 * unbind. Each lookup needs its id present with the stated type, and unbind works only once,
 * because a second call finds the target cleared and throws IllegalStateException.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class FragmentAssignedCourses_ViewBinding implements Unbinder {
    private FragmentAssignedCourses target;

    public FragmentAssignedCourses_ViewBinding(FragmentAssignedCourses target, View source) {
        this.target = target;

        target.recyclerCourses = Utils.findRequiredViewAsType(source, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.textNoCourse = Utils.findRequiredViewAsType(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
        target.textPageTitle = Utils.findRequiredViewAsType(source, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentAssignedCourses target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment no longer holds any of the four bound views.
        target.recyclerCourses = null;
        target.progressBar = null;
        target.textNoCourse = null;
        target.textPageTitle = null;
    }
}
