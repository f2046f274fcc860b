/*
 * Binds the eight views of the offline course-details screen into an ActivityOfflineCourseDetails
 * and clears them on unbind. Each lookup in the constructor throws if its id is missing from
 * source or the view has another type. unbind nulls the target first, so a second call throws
 * instead of repeating.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivityOfflineCourseDetails_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind.
     */
    private ActivityOfflineCourseDetails target;

    public ActivityOfflineCourseDetails_ViewBinding(ActivityOfflineCourseDetails target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.imageCourse = Utils.findRequiredViewAsType(source, R.id.imageCourse, "field 'imageCourse'", AppCompatImageView.class);
        target.courseCode = Utils.findRequiredViewAsType(source, R.id.courseCode, "field 'courseCode'", AppCompatTextView.class);
        target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", AppCompatTextView.class);
        target.courseType = Utils.findRequiredViewAsType(source, R.id.courseType, "field 'courseType'", AppCompatTextView.class);
        target.courseTitleText = Utils.findRequiredViewAsType(source, R.id.courseTitleText, "field 'courseTitleText'", AppCompatTextView.class);
        target.courseDescription = Utils.findRequiredViewAsType(source, R.id.courseDescription, "field 'courseDescription'", AppCompatTextView.class);
        target.moduleRecycleView = Utils.findRequiredViewAsType(source, R.id.moduleRecycleView, "field 'moduleRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local before nulling the field lets the clearing below proceed while any
        // later call fails the null check.
        ActivityOfflineCourseDetails target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing all eight fields drops the activity's references to views of the destroyed
        // layout.
        target.mToolbar = null;
        target.imageCourse = null;
        target.courseCode = null;
        target.language = null;
        target.courseType = null;
        target.courseTitleText = null;
        target.courseDescription = null;
        target.moduleRecycleView = null;
    }
}
