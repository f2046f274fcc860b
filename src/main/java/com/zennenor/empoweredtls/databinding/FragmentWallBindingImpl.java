/*
 * Binds the wall layout, which has no variables and no observed fields. Its only state is one
 * dirty flag. invalidateAll sets that flag and executeBindings clears it without touching any
 * view. The four views are found by id when the layout is mapped, then handed to the base class.
 */
package com.zennenor.empoweredtls.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.learningbud.R;

/**
 * The root carries the tag "layout/fragment_wall_0"; the other views are found by id.
 */
public class FragmentWallBindingImpl extends FragmentWallBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the tagged root, so the ids
   * take slots 1 to 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.textCreateFeed, 1);
    sViewsWithIds.put(R.id.recyclerWallFeeds, 2);
    sViewsWithIds.put(R.id.progressWall, 3);
    sViewsWithIds.put(R.id.textNoFeeds, 4);
  }

  private long mDirtyFlags = -1L;

  public FragmentWallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 5 covers the root plus the four views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentWallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to the parameter order: slot 3 is the progress bar, 2 the list, 1 the
    // create text and 4 the empty text.
    super(bindingComponent, root, 0, (ProgressBar) bindings[3], (RecyclerView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit stands for the whole binding, since there are no variables.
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
    // Nothing is observed, so no field change needs a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag ends the pass; there is nothing to bind.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
