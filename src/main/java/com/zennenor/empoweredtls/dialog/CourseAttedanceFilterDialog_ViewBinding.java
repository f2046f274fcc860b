/*
 * Connects CourseAttedanceFilterDialog's view fields to the views in its layout. The constructor
 * looks up each id in the given root view and stores the view, cast to the declared widget type,
 * in the dialog's package-private field; unbind clears those fields again. findRequiredViewAsType
 * throws an IllegalStateException naming the field when an id is missing or has another type.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class CourseAttedanceFilterDialog_ViewBinding implements Unbinder {
  private CourseAttedanceFilterDialog target;

  /**
   * source is the root of the dialog's content view, and every lookup must succeed before onCreate
   * goes on to use the views.
   */
  public CourseAttedanceFilterDialog_ViewBinding(CourseAttedanceFilterDialog target, View source) {
    this.target = target;

    target.mSearchBox = Utils.findRequiredViewAsType(source, R.id.searchBox, "field 'mSearchBox'", AppCompatEditText.class);
    target.mGoButton = Utils.findRequiredViewAsType(source, R.id.goButton, "field 'mGoButton'", AppCompatButton.class);
    target.mRefreshButton = Utils.findRequiredViewAsType(source, R.id.refreshButton, "field 'mRefreshButton'", AppCompatButton.class);
    target.mStatusSpinner = Utils.findRequiredViewAsType(source, R.id.statusSpinner, "field 'mStatusSpinner'", AppCompatSpinner.class);
    target.mDialogClose = Utils.findRequiredViewAsType(source, R.id.dialogClose, "field 'mDialogClose'", AppCompatImageView.class);
    target.switchButton =  Utils.findRequiredViewAsType(source, R.id.myswitch, "field 'switchButton'", SwitchCompat.class);

  }

  @Override
  public void unbind() {
    CourseAttedanceFilterDialog target = this.target;
    // unbind can run only once per binding: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBox = null;
    target.mGoButton = null;
    target.mRefreshButton = null;
    target.mStatusSpinner = null;
    target.mDialogClose = null;
    target.switchButton=null;
  }
}
