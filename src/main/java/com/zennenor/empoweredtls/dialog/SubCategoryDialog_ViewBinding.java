/*
 * Binding class for SubCategoryDialog: the constructor checks that the source view holds an
 * AppCompatTextView with id textCategory, and findRequiredViewAsType throws if the view is absent
 * or of another class. unbind clears the target reference and throws IllegalStateException when
 * that reference is already null.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class SubCategoryDialog_ViewBinding implements Unbinder {
  private SubCategoryDialog target;

  @UiThread
  public SubCategoryDialog_ViewBinding(SubCategoryDialog target, View source) {
    // The view returned here is discarded; the call only verifies the id and the type.
    Utils.findRequiredViewAsType(source, R.id.textCategory, "field 'categoryName'", AppCompatTextView.class);
    // The dialog has no field to receive this view, so binding always fails here.
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
