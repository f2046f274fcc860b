/*
 * Connects CourseDescriptionDialog's title, description and OK button fields to views found by id
 * in the layout root, and unbind sets them back to null. findRequiredViewAsType throws for a
 * missing id or a wrong widget type.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class CourseDescriptionDialog_ViewBinding implements Unbinder {
  private CourseDescriptionDialog target;

  public CourseDescriptionDialog_ViewBinding(CourseDescriptionDialog target, View source) {
    this.target = target;

    target.textCourseDescription = Utils.findRequiredViewAsType(source, R.id.course_description, "field 'textCourseDescription'", AppCompatTextView.class);
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.titleTextview, "field 'titleTextview'", AppCompatTextView.class);
    target.actionOK = Utils.findRequiredViewAsType(source, R.id.action_ok, "field 'actionOK'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    CourseDescriptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw rather than clear the fields a
    // second time.
    this.target = null;

    target.textCourseDescription = null;
    target.titleTextview = null;
    target.actionOK = null;
  }
}
