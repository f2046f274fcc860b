/*
 * Declares the binding for an image-cropping screen. It exposes the crop view and the done, edit,
 * next and previous buttons as final fields and keeps a nullable isCropped flag in mIsCropped. The
 * subclass implements setIsCropped, and that flag decides which buttons are shown.
 */
package com.zennenor.empoweredtls.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.theartofdev.edmodo.cropper.CropImageView;

public abstract class ActivityCropImageBinding extends ViewDataBinding {
    public final CropImageView cropImage;
    public final AppCompatImageView doneButton;
    public final AppCompatImageView editButton;
    public final AppCompatImageView nextButton;
    public final AppCompatImageView prevButton;
    /**
     * A null value is treated as false when the bindings run.
     */
    protected Boolean mIsCropped;

    protected ActivityCropImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CropImageView cropImage,
        AppCompatImageView doneButton,
        AppCompatImageView editButton,
        AppCompatImageView nextButton,
        AppCompatImageView prevButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropImage = cropImage;
        this.doneButton = doneButton;
        this.editButton = editButton;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
    }
    public abstract void setIsCropped(Boolean isCropped);
}
