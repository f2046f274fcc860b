/*
 * Connects a FragmentHomePage's view fields to the views of its inflated layout, and later
 * releases them. The constructor looks up each view by resource id inside the given root view,
 * casts it to the field's type and stores it on the fragment. unbind reverses this by clearing
 * every field it set and forgetting the fragment. The constructor must run first, and unbind can
 * succeed only once per binding.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class FragmentHomePage_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind sets it to null, and that null is what marks the binding as
   * already released.
   */
  private FragmentHomePage target;

  /**
   * Every lookup is required: a missing id or a view of the wrong class stops construction with an
   * exception, and the quoted field text names the field in that error.
   */
  public FragmentHomePage_ViewBinding(FragmentHomePage target, View source) {
    this.target = target;

    target.allCategoriesRecycler = Utils.findRequiredViewAsType(source, R.id.allCategoriesRecycler, "field 'allCategoriesRecycler'", RecyclerView.class);
    target.startedCourseRecycler = Utils.findRequiredViewAsType(source, R.id.startedCourseRecycler, "field 'startedCourseRecycler'", RecyclerView.class);
    target.notStartedCourseRecycler = Utils.findRequiredViewAsType(source, R.id.notStartedCourseRecycler, "field 'notStartedCourseRecycler'", RecyclerView.class);
    target.completedCourseRecycler = Utils.findRequiredViewAsType(source, R.id.completedCourseRecycler, "field 'completedCourseRecycler'", RecyclerView.class);
    target.textCategory = Utils.findRequiredViewAsType(source, R.id.textCategory, "field 'textCategory'", AppCompatTextView.class);
    target.textStarted = Utils.findRequiredViewAsType(source, R.id.textStarted, "field 'textStarted'", AppCompatTextView.class);
    target.textNotStarted = Utils.findRequiredViewAsType(source, R.id.textNotStarted, "field 'textNotStarted'", AppCompatTextView.class);
    target.textCompleted = Utils.findRequiredViewAsType(source, R.id.textCompleted, "field 'textCompleted'", AppCompatTextView.class);
    target.progressCategory = Utils.findRequiredViewAsType(source, R.id.progressCategory, "field 'progressCategory'", ProgressBar.class);
    target.progressStarted = Utils.findRequiredViewAsType(source, R.id.progressStarted, "field 'progressStarted'", ProgressBar.class);
    target.progressNotStarted = Utils.findRequiredViewAsType(source, R.id.progressNotStarted, "field 'progressNotStarted'", ProgressBar.class);
    target.progressCompleted = Utils.findRequiredViewAsType(source, R.id.progressCompleted, "field 'progressCompleted'", ProgressBar.class);
    // The field name and the id differ here (categoryName from textCategoryDialog), and again for
    // recyclerSubcategory, so renaming a field or an id alone breaks the lookup.
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.textCategoryDialog, "field 'categoryName'", AppCompatTextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", AppCompatImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerSubcategory = Utils.findRequiredViewAsType(source, R.id.recycleSubCategory, "field 'recyclerSubcategory'", RecyclerView.class);
    // Looked up without a type, so viewBack is kept as a plain View.
    target.viewBack = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack'");
    target.subCategoryLayout = Utils.findRequiredViewAsType(source, R.id.subCategoryLayout, "field 'subCategoryLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentHomePage target = this.target;
    // A second unbind call ends here with an exception, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the old views be collected once the fragment's view is destroyed;
    // the fragment must not use them after this.
    target.allCategoriesRecycler = null;
    target.startedCourseRecycler = null;
    target.notStartedCourseRecycler = null;
    target.completedCourseRecycler = null;
    target.textCategory = null;
    target.textStarted = null;
    target.textNotStarted = null;
    target.textCompleted = null;
    target.progressCategory = null;
    target.progressStarted = null;
    target.progressNotStarted = null;
    target.progressCompleted = null;
    target.categoryName = null;
    target.btnClose = null;
    target.progressBar = null;
    target.recyclerSubcategory = null;
    target.viewBack = null;
    target.subCategoryLayout = null;
  }
}
