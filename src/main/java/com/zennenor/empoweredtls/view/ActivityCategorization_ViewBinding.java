/*
 * Looks up ten views in an inflated ActivityCategorization layout by id and stores them in that
 * activity's fields, then clears them again on unbind. The constructor fills every field from the
 * source view and requires each view to exist with the stated class. unbind nulls the same ten
 * fields and the stored target, so a binding can be cleared only once.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivityCategorization_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the activity's fields; setting it to null marks the bindings as
   * cleared.
   */
  private ActivityCategorization target;

  @UiThread
  public ActivityCategorization_ViewBinding(ActivityCategorization target, View source) {
    this.target = target;

    // Each Utils.findRequiredViewAsType call throws if the id is missing from the source view or
    // the view is not of the given class, and the quoted field name is used in that error message.
    target.recyclerCategorization = Utils.findRequiredViewAsType(source, R.id.recyclerCategories, "field 'recyclerCategorization'", RecyclerView.class);
    target.progressCategory = Utils.findRequiredViewAsType(source, R.id.progressBarcategories, "field 'progressCategory'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarCategories, "field 'toolbar'", Toolbar.class);
    target.subCategoryLayout = Utils.findRequiredViewAsType(source, R.id.subCategoryLayout, "field 'subCategoryLayout'", RelativeLayout.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.textCategoryDialog, "field 'categoryName'", AppCompatTextView.class);
    target.recyclerSubcategory = Utils.findRequiredViewAsType(source, R.id.recycleSubCategory, "field 'recyclerSubcategory'", RecyclerView.class);
    target.buttonCloseSubCategory = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'buttonCloseSubCategory'", AppCompatImageView.class);
    target.progressSubcategory = Utils.findRequiredViewAsType(source, R.id.progressSubcategory, "field 'progressSubcategory'", ProgressBar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", AppCompatTextView.class);
    target.textNoCourse = Utils.findRequiredViewAsType(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the lines below can still
    // clear the views after the binding is marked cleared; a second call finds null and throws.
    ActivityCategorization target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity no longer holds references to these views from its layout.
    target.recyclerCategorization = null;
    target.progressCategory = null;
    target.toolbar = null;
    target.subCategoryLayout = null;
    target.categoryName = null;
    target.recyclerSubcategory = null;
    target.buttonCloseSubCategory = null;
    target.progressSubcategory = null;
    target.toolbar_title = null;
    target.textNoCourse = null;
  }
}
