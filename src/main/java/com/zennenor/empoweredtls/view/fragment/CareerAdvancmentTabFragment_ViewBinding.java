/*
 * Binds eleven views of a CareerAdvancmentTabFragment from a source view into the fragment's
 * fields: three recycler views, a progress bar, a more button, several text views and a relative
 * layout. Every lookup is required, so the fragment's layout must contain all eleven ids with
 * matching view types. unbind() nulls the same eleven fields and may run only once per binding.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class CareerAdvancmentTabFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), and the null check there relies on this.
     */
    private CareerAdvancmentTabFragment target;

    public CareerAdvancmentTabFragment_ViewBinding(CareerAdvancmentTabFragment target, View source) {
        this.target = target;

        // Lookups run in order, so a failure throws IllegalStateException naming that field. The
        // fields before it are already set, and the ones after it stay unassigned.
        target.recyclerCourses = Utils.findRequiredViewAsType(source, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.imageButtonMore = Utils.findRequiredViewAsType(source, R.id.imageButtonMore, "field 'imageButtonMore'", AppCompatImageButton.class);
        target.textNoCourse = Utils.findRequiredViewAsType(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
        target.textPageTitle = Utils.findRequiredViewAsType(source, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
        // Field and id are spelled differently here. The quoted description is used only in the
        // error message and follows the field name.
        target.recyclerAddedDtreamRolesList = Utils.findRequiredViewAsType(source, R.id.recyclerAddedDreamRolesList, "field 'recyclerAddedDtreamRolesList'", RecyclerView.class);
        target.recyclerrecommenedJobRole = Utils.findRequiredViewAsType(source, R.id.recyclerrecommenedJobRole, "field 'recyclerrecommenedJobRole'", RecyclerView.class);
        target.masterTestName = Utils.findRequiredViewAsType(source, R.id.masterTestName, "field 'masterTestName'", TextView.class);
        target.testText = Utils.findRequiredViewAsType(source, R.id.testText, "field 'testText'", TextView.class);
        target.recommedroleText = Utils.findRequiredViewAsType(source, R.id.recommedroleText, "field 'recommedroleText'", TextView.class);
        target.relativeTest = Utils.findRequiredViewAsType(source, R.id.relativeTest, "field 'relativeTest'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CareerAdvancmentTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the fragment's references to its views, so they are not
        // held after the view hierarchy goes away.
        target.recyclerCourses = null;
        target.progressBar = null;
        target.imageButtonMore = null;
        target.textNoCourse = null;
        target.textPageTitle = null;
        target.recyclerAddedDtreamRolesList = null;
        target.recyclerrecommenedJobRole = null;
        target.masterTestName = null;
        target.testText = null;
        target.recommedroleText = null;
        target.relativeTest = null;
    }
}
