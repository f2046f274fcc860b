/*
 * Binding class for TopicsListDialog: the constructor checks that the source view holds a
 * ChipGroup with id chipgroup, and findRequiredViewAsType throws if the view is missing or of
 * another class. unbind clears the target reference and throws IllegalStateException when that
 * reference is already null.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.tatamotors.learningbud.R;

public class TopicsListDialog_ViewBinding implements Unbinder {
  private TopicsListDialog target;

  @UiThread
  public TopicsListDialog_ViewBinding(TopicsListDialog target, View source) {
    // The ChipGroup found here is not stored; the lookup only checks the id and the type.
    Utils.findRequiredViewAsType(source, R.id.chipgroup, "field 'chipGroup'", ChipGroup.class);
    // The dialog has no field to receive this view, so binding always fails here.
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicsListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
