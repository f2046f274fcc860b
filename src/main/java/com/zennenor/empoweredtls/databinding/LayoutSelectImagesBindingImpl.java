/*
 * Binds the gallery part of the create-feed screen. setSelectedFolder stores the name, sets bit
 * 0x1, notifies id 12 and asks for a rebind. executeBindings then takes and clears the flags under
 * the lock and writes the name into the folder text view. The list and toggle are only looked up,
 * never bound here.
 */
package com.zennenor.empoweredtls.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.learningbud.R;

/**
 * The root carries the tag "layout/layout_select_images_0"; the other views are found by id.
 */
public class LayoutSelectImagesBindingImpl extends LayoutSelectImagesBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Ids map to slots 1 to 3; slot 0 is the tagged root.
    sViewsWithIds.put(R.id.selectedFolderView, 1);
    sViewsWithIds.put(R.id.multipleSelectionView, 2);
    sViewsWithIds.put(R.id.imageList, 3);
  }

  private long mDirtyFlags = -1L;

  public LayoutSelectImagesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root and three views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutSelectImagesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reorders slots to the parameter order: 3 the list, 2 the toggle, 1 the folder text.
    super(bindingComponent, root, 0, (RecyclerView) bindings[3], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A full rebind replaces any pending bits.
    synchronized(this) {
      // 0x1 selectedFolder, 0x2 full rebind.
      mDirtyFlags = 0x2L;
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
    // 12 is the id of selectedFolder.
    if (12 == variableId) {
      // Any non-String throws ClassCastException; null is accepted.
      setSelectedFolder((String) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setSelectedFolder(@Nullable String SelectedFolder) {
    this.mSelectedFolder = SelectedFolder;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Id 12 lets observers of this binding learn that selectedFolder changed.
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copied and cleared together, so a setter during the pass marks the next one.
      mDirtyFlags = 0;
    }
    // 0x3 is selectedFolder or a full rebind; for example setSelectedFolder("Camera") sets 0x1,
    // and the text becomes "Camera".
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.selectedFolderView, mSelectedFolder);
    }
  }
}
