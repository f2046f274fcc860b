/*
 * Binds four views of ActivityCategoryCourseNameList's layout to that activity's annotated fields
 * by id, and clears them on unbind. The ButterKnife.bind call in that activity's onCreate creates
 * it.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivityCategoryCourseNameList_ViewBinding implements Unbinder {
  private ActivityCategoryCourseNameList target;

  @UiThread
  public ActivityCategoryCourseNameList_ViewBinding(ActivityCategoryCourseNameList target,
      View source) {
    // Each lookup throws if the id is absent from the source view or the view has another class,
    // so all four views must be present in the layout.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.hoursText = Utils.findRequiredViewAsType(source, R.id.hourstext, "field 'hoursText'", AppCompatTextView.class);
    target.noSubcategoryAvailable = Utils.findRequiredViewAsType(source, R.id.no_subcategory, "field 'noSubcategoryAvailable'", AppCompatTextView.class);
    target.recyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerviewcatcourselist, "field 'recyclerViewCategory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCategoryCourseNameList target = this.target;
    // A second unbind finds the target already null and throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.hoursText = null;
    target.noSubcategoryAvailable = null;
    target.recyclerViewCategory = null;
  }
}
