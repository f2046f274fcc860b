package com.zennenor.empoweredtls.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tatamotors.learningbud.R;

public class LayoutSelectedMediaBindingImpl extends LayoutSelectedMediaBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id lookups fill slots 3 to 6 of the bindings array. Slots 0 to 2 (root, pager and
   * RelativeLayout) are filled without this table, matching the casts in the private constructor.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.btnClose, 3);
    sViewsWithIds.put(R.id.btnEnter, 4);
    sViewsWithIds.put(R.id.currentPageLabel, 5);
    sViewsWithIds.put(R.id.videoView, 6);
  }

  /**
   * Bit 0x1 means the Boolean changed and 0x2 means a full refresh. Starting at -1 leaves every
   * bit pending until the constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  private final android.widget.RelativeLayout mboundView2;

  public LayoutSelectedMediaBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LayoutSelectedMediaBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (android.widget.VideoView) bindings[6], (androidx.viewpager.widget.ViewPager) bindings[1]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag the layout left on this view once the view has been located.
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.viewPagerImages.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 6 is accepted; any other id returns false and changes nothing. A
    // non-Boolean value throws ClassCastException at the cast.
    if (6 == variableId) {
      setIsImageSelection((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsImageSelection(@Nullable Boolean IsImageSelection) {
    this.mIsImageSelection = IsImageSelection;
    synchronized(this) {
      // The bit is set under the same lock that executeBindings uses to read and clear the flags,
      // so a change made during a pass is kept for the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear in one locked step; bits set after this point cause another rebind
      // instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isImageSelection = mIsImageSelection;
    int isImageSelectionViewGONEViewVISIBLE = 0;
    int androidxDatabindingViewDataBindingSafeUnboxIsImageSelectionViewVISIBLEViewGONE = 0;

    // Mask 0x3 covers both a changed Boolean and a full refresh. Example: true makes the pager
    // VISIBLE and the RelativeLayout GONE, while null or false (unboxed to false) gives the
    // reverse.
    if ((dirtyFlags & 0x3L) != 0) {
        // read ViewDataBinding.safeUnbox(isImageSelection) ? View.VISIBLE : View.GONE
        androidxDatabindingViewDataBindingSafeUnboxIsImageSelectionViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(isImageSelection)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read ViewDataBinding.safeUnbox(isImageSelection) ? View.GONE : View.VISIBLE
        isImageSelectionViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(isImageSelection)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.mboundView2.setVisibility(isImageSelectionViewGONEViewVISIBLE);
        this.viewPagerImages.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsImageSelectionViewVISIBLEViewGONE);
    }
  }
}
