/*
 * Binds one media grid cell. Each setter goes through markDirty, which ORs in the variable's bit,
 * notifies observers by id and asks for a rebind. executeBindings takes and clears the flags under
 * the lock. It rebuilds the root's click handler when the file, the listener or a full rebind is
 * pending. It shows or hides the tick when selected or a full rebind is pending.
 */
package com.zennenor.empoweredtls.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennenor.empoweredtls.create_feed.FileMediaDetails;
import com.zennenor.empoweredtls.create_feed.MediaClickListener;
import com.tatamotors.learningbud.R;

/**
 * The root (imageItem) carries the tag "layout/item_grid_image_0"; gridImage and the selection
 * tick (id selectedIcon) are found by id.
 */
public class ItemGridImageBindingImpl extends ItemGridImageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.gridImage, 1);
    sViewsWithIds.put(R.id.selectedIcon, 2);
  }

  /**
   * All bits set until invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  /**
   * The selection tick, found by its id selectedIcon.
   */
  @NonNull
  private final AppCompatImageView mboundView2;

  public ItemGridImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 the root, 1 gridImage, 2 the tick.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemGridImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, becomes imageItem and slot 1 becomes gridImage.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (FrameLayout) bindings[0]);
    // Clears the root's layout tag once the root is mapped.
    this.imageItem.setTag(null);
    this.mboundView2 = (AppCompatImageView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 fileMediaDetails, 0x2 mediaClickListener, 0x4 position, 0x8 selected, 0x10 full rebind.
      mDirtyFlags = 0x10L;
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
    // Ids: 2 fileMediaDetails, 7 mediaClickListener, 10 position, 11 selected.
    if (2 == variableId) {
      setFileMediaDetails((FileMediaDetails) variable);
    } else if (7 == variableId) {
      setMediaClickListener((MediaClickListener) variable);
    } else if (10 == variableId) {
      // safeUnbox turns a null Integer into 0 instead of throwing; a non-Integer still throws
      // ClassCastException.
      setPosition(safeUnbox((Integer) variable));
    } else if (11 == variableId) {
      // A null Boolean becomes false.
      setSelected(safeUnbox((Boolean) variable));
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setFileMediaDetails(@Nullable FileMediaDetails FileMediaDetails) {
    this.mFileMediaDetails = FileMediaDetails;
    // Bit 0x1 and id 2 belong to fileMediaDetails.
    markDirty(0x1L, 2);
  }

  @Override
  public void setMediaClickListener(@Nullable MediaClickListener MediaClickListener) {
    this.mMediaClickListener = MediaClickListener;
    markDirty(0x2L, 7);
  }

  @Override
  public void setPosition(int Position) {
    this.mPosition = Position;
    markDirty(0x4L, 10);
  }

  @Override
  public void setSelected(boolean Selected) {
    this.mSelected = Selected;
    markDirty(0x8L, 11);
  }

  /**
   * Order matters: the bit is set under the lock before observers hear of it and before the rebind
   * is asked for, so the pass sees the change.
   */
  private void markDirty(long flag, int fieldId) {
    synchronized(this) {
      mDirtyFlags |= flag;
    }
    notifyPropertyChanged(fieldId);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are copied and cleared together under the lock, so a setter running during the
    // pass marks the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final MediaClickListener mediaClickListener = mMediaClickListener;
    // 0x13 is fileMediaDetails (0x1), mediaClickListener (0x2) or a full rebind (0x10); setting
    // position (0x4) or selected (0x8) leaves the handler alone.
    if ((dirtyFlags & 0x13L) != 0) {
      // A tap reports the file bound at click time.
      this.imageItem.setOnClickListener(mediaClickListener == null ? null
          : view -> mediaClickListener.onItemClick(mFileMediaDetails));
    }
    // 0x18 is selected or a full rebind; setSelected(true) sets 0x8 and shows the tick, while
    // false hides it with GONE, taking no space.
    if ((dirtyFlags & 0x18L) != 0) {
      this.mboundView2.setVisibility(mSelected ? View.VISIBLE : View.GONE);
    }
  }
}
