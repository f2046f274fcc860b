/*
 * Binds FragmentLearn's eight annotated view fields, covering the category grid and the
 * subcategory panel, to views of an inflated layout, and clears them again. ButterKnife.bind
 * creates it with the fragment and its root view. Each lookup is by id and fails if a view is
 * missing or has another type, so the inflated layout must contain all eight ids. unbind releases
 * the same eight fields.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class FragmentLearn_ViewBinding implements Unbinder {
  private FragmentLearn target;

  @UiThread
  public FragmentLearn_ViewBinding(FragmentLearn target, View source) {
    // The target is kept so that unbind can null the same fragment's fields.
    this.target = target;

    target.recyclerCategorization = Utils.findRequiredViewAsType(source, R.id.recyclerCategories, "field 'recyclerCategorization'", RecyclerView.class);
    // progressCategory gets the id progressBarcategories, matching the annotations.
    target.progressCategory = Utils.findRequiredViewAsType(source, R.id.progressBarcategories, "field 'progressCategory'", ProgressBar.class);
    // The views from here to buttonCloseSubCategory make up the subcategory panel that
    // hideSubcategory closes.
    target.subCategoryLayout = Utils.findRequiredViewAsType(source, R.id.subCategoryLayout, "field 'subCategoryLayout'", RelativeLayout.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.textCategoryDialog, "field 'categoryName'", AppCompatTextView.class);
    target.recyclerSubcategory = Utils.findRequiredViewAsType(source, R.id.recycleSubCategory, "field 'recyclerSubcategory'", RecyclerView.class);
    target.buttonCloseSubCategory = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'buttonCloseSubCategory'", AppCompatImageView.class);
    // These two are assigned after the panel views, but they sit in the fragment's field list
    // among them; lookup order does not matter because each is found by its own id.
    target.textNoCourse = Utils.findRequiredViewAsType(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
    target.progressSubcategory = Utils.findRequiredViewAsType(source, R.id.progressSubcategory, "field 'progressSubcategory'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLearn target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eight fields, so the fragment's views can be collected with the layout. Any later
    // access needs a fresh bind.
    target.recyclerCategorization = null;
    target.progressCategory = null;
    target.subCategoryLayout = null;
    target.categoryName = null;
    target.recyclerSubcategory = null;
    target.buttonCloseSubCategory = null;
    target.textNoCourse = null;
    target.progressSubcategory = null;
  }
}
