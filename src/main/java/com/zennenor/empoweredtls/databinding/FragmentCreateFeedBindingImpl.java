/*
 * Binds the create-feed screen, which is two included layouts (the gallery picker and the
 * selected-media strip) under one root. It binds no views of its own: it tracks dirty bits for the
 * includes and a selectionType variable. On each pass it clears its flags and runs the includes'
 * pending bindings. invalidateAll and hasPendingBindings also pass through to both includes, so
 * the three bindings refresh and report work as one.
 */
package com.zennenor.empoweredtls.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tatamotors.learningbud.R;

/**
 * The root (tag "layout/fragment_create_feed_0") holds the two includes as direct children, the
 * selected media first; their roots carry the tags "layout/layout_selected_media_0" and
 * "layout/layout_select_images_0".
 */
public class FragmentCreateFeedBindingImpl extends FragmentCreateFeedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by id; the tagged root and the two include roots are the
     * only bound views.
     */
    private static final SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_selected_media", "layout_select_images"},
            new int[] {2, 1},
            new int[] {R.layout.layout_selected_media, R.layout.layout_select_images});
    }

    /**
     * All bits set until invalidateAll runs, so hasPendingBindings already answers true while the
     * constructor is still running.
     */
    private long mDirtyFlags = -1L;

    public FragmentCreateFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array from the tagged views: slot 0 the root, slots 1 and 2
        // the include bindings placed by sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentCreateFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local fields 0 and 1 observe the two includes.
        super(bindingComponent, root, 2, (LayoutSelectImagesBinding) bindings[1], (LayoutSelectedMediaBinding) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Sets this binding as each include's container, so an include asks this binding to rebind
        // instead of scheduling its own pass.
        setContainedBinding(this.galleryView);
        setContainedBinding(this.selectedMedia);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind; without it the includes would show
        // nothing until a variable changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 gallery, 0x2 selected media, 0x4 selectionType, 0x8 full rebind.
            mDirtyFlags = 0x8L;
        }
        // The includes are invalidated too, so a full rebind here also redraws every view inside
        // them.
        galleryView.invalidateAll();
        selectedMedia.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this binding or either include still has dirty flags.
        return galleryView.hasPendingBindings() || selectedMedia.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 13 is the id of selectionType.
        if (13 == variableId) {
            // Any non-Integer value throws ClassCastException here; null is accepted and stored as
            // is.
            setSelectionType((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSelectionType(@Nullable Integer SelectionType) {
        this.mSelectionType = SelectionType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, meaning the whole observed object changed, from local field 0 or 1 marks
        // a flag; anything else returns false and schedules nothing.
        if (fieldId != 0 || (localFieldId != 0 && localFieldId != 1)) {
            return false;
        }
        synchronized(this) {
            // For example, a change reported by local field 1 ORs in 0x2, the selected-media bit.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before binding, so a change that arrives during the
            // pass sets them again and schedules another pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the include's pending bindings now, within this pass.
        executeBindingsOn(galleryView);
        executeBindingsOn(selectedMedia);
    }
}
