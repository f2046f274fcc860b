/*
 * Connects the six @BindView fields of ActivitySubCategorization to views found by id in the given
 * root view, then clears them on unbind. The constructor fills each field, and unbind nulls the
 * same fields and drops the target.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivitySubCategorization_ViewBinding implements Unbinder {

    private ActivitySubCategorization target;

    /**
     * Each lookup is "required": ButterKnife throws when a view with that id is missing or has a
     * different type, and the quoted field name appears in that error.
     */
    public ActivitySubCategorization_ViewBinding(ActivitySubCategorization activitySubCategorization, View view) {
        this.target = activitySubCategorization;
        activitySubCategorization.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbartext, "field 'toolbar'", Toolbar.class);
        activitySubCategorization.subCategoryLayout = Utils.findRequiredViewAsType(view, R.id.subCategoryLayout, "field 'subCategoryLayout'", RelativeLayout.class);
        activitySubCategorization.categoryNames = Utils.findRequiredViewAsType(view, R.id.textCategoryDialog, "field 'categoryNames'", AppCompatTextView.class);
        activitySubCategorization.recyclerSubcategory = Utils.findRequiredViewAsType(view, R.id.recycleSubCategory, "field 'recyclerSubcategory'", RecyclerView.class);
        activitySubCategorization.buttonCloseSubCategory = Utils.findRequiredViewAsType(view, R.id.btnClose, "field 'buttonCloseSubCategory'", AppCompatImageView.class);
        activitySubCategorization.progressSubcategory = Utils.findRequiredViewAsType(view, R.id.progressSubcategory, "field 'progressSubcategory'", ProgressBar.class);
    }

    /**
     * The first call nulls every bound field. A second call finds target already null and throws
     * IllegalStateException.
     */
    public void unbind() {
        ActivitySubCategorization activitySubCategorization = this.target;
        if (activitySubCategorization != null) {
            this.target = null;
            activitySubCategorization.toolbar = null;
            activitySubCategorization.subCategoryLayout = null;
            activitySubCategorization.categoryNames = null;
            activitySubCategorization.recyclerSubcategory = null;
            activitySubCategorization.buttonCloseSubCategory = null;
            activitySubCategorization.progressSubcategory = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
