/*
 * Exposes the views of the selected-media layout as public final fields and declares one bindable
 * input, a nullable Boolean that the concrete subclass turns into view visibility. The constructor
 * only stores the view references the subclass passes in. The base class receives the binding
 * component, the root view and the count of observed local fields.
 */
package com.zennenor.empoweredtls.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSelectedMediaBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnClose;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnEnter;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView currentPageLabel;

  @NonNull
  public final android.widget.VideoView videoView;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPagerImages;

  @Bindable
  protected Boolean mIsImageSelection;

  protected LayoutSelectedMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView btnClose,
      androidx.appcompat.widget.AppCompatImageView btnEnter,
      androidx.appcompat.widget.AppCompatTextView currentPageLabel,
      android.widget.VideoView videoView, androidx.viewpager.widget.ViewPager viewPagerImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnEnter = btnEnter;
    this.currentPageLabel = currentPageLabel;
    this.videoView = videoView;
    this.viewPagerImages = viewPagerImages;
  }

  public abstract void setIsImageSelection(@Nullable Boolean isImageSelection);
}
