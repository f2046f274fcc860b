/*
 * Binds one selected-image page, which has no variables and observes nothing. Its only state is a
 * single dirty bit. invalidateAll sets the bit and executeBindings clears it without touching the
 * image.
 */
package com.zennenor.empoweredtls.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tatamotors.learningbud.R;

/**
 * The root carries the tag "layout/item_selected_image_0"; selectedImage is found by id.
 */
public class ItemSelectedImageBindingImpl extends ItemSelectedImageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // selectedImage takes slot 1; slot 0 is the tagged root.
    sViewsWithIds.put(R.id.selectedImage, 1);
  }

  private long mDirtyFlags = -1L;

  public ItemSelectedImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root and the image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemSelectedImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is handed to the base class as selectedImage.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit stands for the whole binding.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing to bind; clearing the flag ends the pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
