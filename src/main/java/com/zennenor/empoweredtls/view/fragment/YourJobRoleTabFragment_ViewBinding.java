/*
 * Looks up six views of the job-role tab's layout in the given root and stores them in the
 * fragment's fields, so the fragment can use them by field; unbind later clears the same six
 * fields, and each binding can be released only once.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class YourJobRoleTabFragment_ViewBinding implements Unbinder {
    private YourJobRoleTabFragment target;

    public YourJobRoleTabFragment_ViewBinding(YourJobRoleTabFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class; the quoted field name is what the failure reports.
        target.jobRoleText = Utils.findRequiredViewAsType(source, R.id.jobRoleText, "field 'jobRoleText'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.recyclerCourses = Utils.findRequiredViewAsType(source, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
        target.textPageTitle = Utils.findRequiredViewAsType(source, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
        target.textNoCourse = Utils.findRequiredViewAsType(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
        target.recyclerskill = Utils.findRequiredViewAsType(source, R.id.recycler_skill, "field 'recyclerskill'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        YourJobRoleTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail on the check above instead
        // of running again.
        this.target = null;

        target.jobRoleText = null;
        target.progressBar = null;
        target.recyclerCourses = null;
        target.textPageTitle = null;
        target.textNoCourse = null;
        target.recyclerskill = null;
    }
}
