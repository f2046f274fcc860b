/*
 * Binds the image-cropping layout and switches button visibility from the isCropped variable.
 * setIsCropped, or setVariable with id 5, stores the value, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings then takes and clears the flags under
 * the lock. When either bit is set, it shows the done button only before cropping and the edit,
 * next and previous buttons only after cropping.
 */
package com.zennenor.empoweredtls.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tatamotors.learningbud.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class ActivityCropImageBindingImpl extends ActivityCropImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the crop view is found by id. The four buttons and the root fill slots 0 to 4 of
        // the six-slot array from their layout tags, and the constructor clears those tags
        // afterwards.
        sViewsWithIds.put(R.id.cropImage, 5);
    }
    private final ConstraintLayout mboundView0;

    public ActivityCropImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCropImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CropImageView) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            );
        this.doneButton.setTag(null);
        this.editButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        this.prevButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind. Because executeBindings tests the mask 0x3,
                // visibility is applied again even when isCropped has not changed.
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

    @Override
    public void setIsCropped(Boolean IsCropped) {
        this.mIsCropped = IsCropped;
        synchronized(this) {
            // The bit is ORed in so that a pending full-rebind bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // property id of isCropped
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the id of isCropped.
        if (5 == variableId) {
            setIsCropped((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and then zeroing inside the lock means a setter that runs during binding
            // sets a new bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isCropped = mIsCropped;
        int isCroppedViewGONEViewVISIBLE = 0;
        int isCroppedViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null isCropped unboxes to false, so a fresh screen shows the done button and hides
            // the others; true gives done GONE and edit, next and prev VISIBLE.
            boolean isCroppedValue = ViewDataBinding.safeUnbox(isCropped);
            if ((dirtyFlags & 0x3L) != 0) {
                if (isCroppedValue) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }
            // the done button is hidden once cropped, the edit and paging buttons are shown
            isCroppedViewGONEViewVISIBLE = isCroppedValue ? View.GONE : View.VISIBLE;
            isCroppedViewVISIBLEViewGONE = isCroppedValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.doneButton.setVisibility(isCroppedViewGONEViewVISIBLE);
            this.editButton.setVisibility(isCroppedViewVISIBLEViewGONE);
            this.nextButton.setVisibility(isCroppedViewVISIBLEViewGONE);
            this.prevButton.setVisibility(isCroppedViewVISIBLEViewGONE);
        }
    }
    /**
     * All bits are set at the start, so hasPendingBindings reports true until the first
     * executeBindings clears them.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
