/*
 * Binds the views of a course filter layout to a CourseFilterDialog's fields, and later clears
 * them. The constructor finds each required view by id in the source view, casts it to the field's
 * widget type and assigns it. unbind nulls the same fields. Only one unbind is allowed per
 * binding, because unbind drops its own target reference first.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class CourseFilterDialog_ViewBinding implements Unbinder {
  private CourseFilterDialog target;

  /**
   * Every lookup is required. A missing id, or a view of another class, makes
   * findRequiredViewAsType throw, and the error names the field from the description string. So
   * the source layout must hold all eleven views with the types listed.
   */
  public CourseFilterDialog_ViewBinding(CourseFilterDialog target, View source) {
    this.target = target;

    target.mSearchBox = Utils.findRequiredViewAsType(source, R.id.searchBox, "field 'mSearchBox'", AppCompatEditText.class);
    target.mGoButton = Utils.findRequiredViewAsType(source, R.id.goButton, "field 'mGoButton'", AppCompatButton.class);
    target.mRefreshButton = Utils.findRequiredViewAsType(source, R.id.refreshButton, "field 'mRefreshButton'", AppCompatButton.class);
    target.mAllCategoriesSpinner = Utils.findRequiredViewAsType(source, R.id.allCategoriesSpinner, "field 'mAllCategoriesSpinner'", AppCompatSpinner.class);
    target.mStatusSpinner = Utils.findRequiredViewAsType(source, R.id.statusSpinner, "field 'mStatusSpinner'", AppCompatSpinner.class);
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.typeSpinner, "field 'mTypeSpinner'", AppCompatSpinner.class);
    target.mSortBySpinner = Utils.findRequiredViewAsType(source, R.id.sortBySpinner, "field 'mSortBySpinner'", AppCompatSpinner.class);
    target.mDialogClose = Utils.findRequiredViewAsType(source, R.id.dialogClose, "field 'mDialogClose'", AppCompatImageView.class);
    target.mTabYes = Utils.findRequiredViewAsType(source, R.id.tabYes, "field 'mTabYes'", AppCompatTextView.class);
    target.mTabNo = Utils.findRequiredViewAsType(source, R.id.tabNo, "field 'mTabNo'", AppCompatTextView.class);
    // The field name and the resource id differ here (layoutShowinCatelogue against
    // layoutToggleShowinCatelogue), so renaming one means checking the other.
    target.layoutShowinCatelogue = Utils.findRequiredViewAsType(source, R.id.layoutToggleShowinCatelogue, "field 'layoutShowinCatelogue'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CourseFilterDialog target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBox = null;
    target.mGoButton = null;
    target.mRefreshButton = null;
    target.mAllCategoriesSpinner = null;
    target.mStatusSpinner = null;
    target.mTypeSpinner = null;
    target.mSortBySpinner = null;
    target.mDialogClose = null;
    target.mTabYes = null;
    target.mTabNo = null;
    target.layoutShowinCatelogue = null;
  }
}
