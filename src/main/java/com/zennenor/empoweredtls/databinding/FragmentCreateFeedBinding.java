/*
 * Declares the binding for a feed-creation layout that includes two nested layouts, a gallery for
 * picking images and a selected-media view, each exposed as its own binding. It carries one
 * variable, a nullable selection type kept in mSelectionType and set through the abstract
 * setSelectionType. The inflate methods build it from the fragment_create_feed layout, and the
 * three-argument form uses the default binding component.
 */
package com.zennenor.empoweredtls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tatamotors.learningbud.R;

public abstract class FragmentCreateFeedBinding extends ViewDataBinding {
    public final LayoutSelectImagesBinding galleryView;
    public final LayoutSelectedMediaBinding selectedMedia;
    /**
     * An Integer, so it stays null until a type is set.
     */
    protected Integer mSelectionType;

    protected FragmentCreateFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutSelectImagesBinding galleryView,
        LayoutSelectedMediaBinding selectedMedia) {
        super(_bindingComponent, _root, _localFieldCount);
        this.galleryView = galleryView;
        this.selectedMedia = selectedMedia;
    }
    public abstract void setSelectionType(Integer TYPE);

    public static FragmentCreateFeedBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        Object component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }
    public static FragmentCreateFeedBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentCreateFeedBinding>inflateInternal(inflater, R.layout.fragment_create_feed, root, attachToRoot, component);
    }
}
