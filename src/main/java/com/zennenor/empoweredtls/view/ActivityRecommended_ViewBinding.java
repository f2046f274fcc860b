/*
 * Binds eight views of the recommended screen to fields of an ActivityRecommended instance, and
 * clears them again. The constructor looks up each view by id inside the given root view and
 * stores it on the target. unbind must come after the constructor and may run only once, because
 * the first call drops the target reference and a second call throws.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.tatamotors.learningbud.R;

public class ActivityRecommended_ViewBinding implements Unbinder {
  private ActivityRecommended target;

  public ActivityRecommended_ViewBinding(ActivityRecommended target, View source) {
    this.target = target;

    // Field and id names differ in case or wording (recyclerskill from recyclerSkill, jobRoleText
    // from jobRoletxt, appBarLayout from appBar), so renaming a layout id means editing the
    // matching id here, not the field.
    target.recyclerskill = Utils.findRequiredViewAsType(source, R.id.recyclerSkill, "field 'recyclerskill'", RecyclerView.class);
    target.recyclerCourses = Utils.findRequiredViewAsType(source, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
    target.jobRoleText = Utils.findRequiredViewAsType(source, R.id.jobRoletxt, "field 'jobRoleText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.textNoCourse = Utils.findRequiredViewAsType(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
    target.textPageTitle = Utils.findRequiredViewAsType(source, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    ActivityRecommended target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerskill = null;
    target.recyclerCourses = null;
    target.jobRoleText = null;
    target.progressBar = null;
    target.textNoCourse = null;
    target.textPageTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
  }
}
