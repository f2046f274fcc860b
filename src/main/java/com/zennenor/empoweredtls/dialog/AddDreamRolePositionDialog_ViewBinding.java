/*
 * Connects the dialog's four annotated fields to views found in a given source view, and clears
 * them again on unbind. The constructor must succeed for every view. Unbinding is allowed only
 * once per instance, because the target reference is dropped the first time.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class AddDreamRolePositionDialog_ViewBinding implements Unbinder {
  private AddDreamRolePositionDialog target;

  @UiThread
  public AddDreamRolePositionDialog_ViewBinding(AddDreamRolePositionDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not the expected type. The quoted field name
    // shows up in that error message.
    target.adddreamlist = Utils.findRequiredViewAsType(source, R.id.add_dream_list, "field 'adddreamlist'", ListView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.appCOmpatImageview, "field 'imgClose'", AppCompatImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", AppCompatEditText.class);
    target.layoutCloseDialog = Utils.findRequiredViewAsType(source, R.id.layoutCloseDialog, "field 'layoutCloseDialog'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDreamRolePositionDialog target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the dialog release its views. Using them after this point throws
    // NullPointerException.
    target.adddreamlist = null;
    target.imgClose = null;
    target.editText = null;
    target.layoutCloseDialog = null;
  }
}
