/*
 * Binds one folder row: setters store a variable, set its dirty bit, notify observers and ask for
 * a rebind. executeBindings then takes the flags under the lock and updates only what changed. The
 * name goes into the text view. The row's click handler is rebuilt whenever either variable
 * changes, so a tap always carries the current name and listener.
 */
package com.zennenor.empoweredtls.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennenor.empoweredtls.create_feed.FolderClickListener;
import com.tatamotors.learningbud.R;

/**
 * The root (tag "layout/item_folder_0") takes the taps; the name shows in the view with id
 * folderName.
 */
public class ItemFolderBindingImpl extends ItemFolderBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.folderName, 1);
  }

  /**
   * All bits set until invalidateAll runs, so a pending bind is reported from the start.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final View mboundView0;

  @NonNull
  private final AppCompatTextView mboundView1;

  public ItemFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 for the root, 1 for the name text mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemFolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (View) bindings[0];
    // The root's layout tag is cleared once it has been found, so it does not stay on the view.
    this.mboundView0.setTag(null);
    // Slot 1 is the text view with id folderName.
    this.mboundView1 = (AppCompatTextView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 folderClickListener, 0x2 folderName, 0x4 full rebind.
      mDirtyFlags = 0x4L;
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
    // 3 is the id of folderClickListener and 4 the id of folderName.
    if (3 == variableId) {
      // Any other type throws ClassCastException; null is accepted.
      setFolderClickListener((FolderClickListener) variable);
    } else if (4 == variableId) {
      setFolderName((String) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setFolderClickListener(@Nullable FolderClickListener FolderClickListener) {
    this.mFolderClickListener = FolderClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Id 3 lets observers of this binding learn that folderClickListener changed.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setFolderName(@Nullable String FolderName) {
    this.mFolderName = FolderName;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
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
      // The flags are copied and cleared in one locked step, so a setter running now marks the
      // next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final FolderClickListener folderClickListener = mFolderClickListener;
    final String folderName = mFolderName;
    // 0x6 is folderName or a full rebind; for example setFolderName("Camera") sets 0x2, and 0x2 &
    // 0x6 is nonzero, so the text becomes "Camera".
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, folderName);
    }
    // 0x7 covers both variables and a full rebind, so the handler is rebuilt whenever the listener
    // or the name changes, and cleared when the listener is null.
    if ((dirtyFlags & 0x7L) != 0) {
      // A tap reports the name bound at that moment.
      this.mboundView0.setOnClickListener(folderClickListener == null ? null
          : view -> folderClickListener.onFolderClick(folderName));
    }
  }
}
