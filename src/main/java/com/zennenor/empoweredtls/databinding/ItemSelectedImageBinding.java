/*
 * Holds the one image view of a selected-images page; it has no variables to bind.
 */
package com.zennenor.empoweredtls.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * One page of the selected-images pager; it has no variables.
 */
public abstract class ItemSelectedImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView selectedImage;

  protected ItemSelectedImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView selectedImage) {
    super(_bindingComponent, _root, _localFieldCount);
    // The image comes from slot 1 of the subclass's bindings array.
    this.selectedImage = selectedImage;
  }
}
