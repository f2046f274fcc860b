/*
 * Declares one media grid cell: its image and root views, and four variables with their setters.
 * The generated subclass stores each variable and updates the views from it. getFileMediaDetails
 * reads back the bound file. inflate builds a cell from the item_grid_image layout.
 */
package com.zennenor.empoweredtls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennenor.empoweredtls.create_feed.FileMediaDetails;
import com.zennenor.empoweredtls.create_feed.MediaClickListener;
import com.tatamotors.learningbud.R;

/**
 * One cell of the media grid: a tap on imageItem reports fileMediaDetails to mediaClickListener,
 * and selected shows the tick over gridImage.
 */
public abstract class ItemGridImageBinding extends ViewDataBinding {
  /**
   * Image view of the cell.
   */
  @NonNull
  public final AppCompatImageView gridImage;

  /**
   * Root frame of the cell; it receives the taps.
   */
  @NonNull
  public final FrameLayout imageItem;

  /**
   * File this cell shows; reported to the listener on a tap.
   */
  @Bindable
  protected FileMediaDetails mFileMediaDetails;

  /**
   * Listener for the cell; null removes the click handler.
   */
  @Bindable
  protected MediaClickListener mMediaClickListener;

  /**
   * Adapter position of the cell, set with setPosition.
   */
  @Bindable
  protected int mPosition;

  /**
   * Whether the cell is selected; drives the tick's visibility.
   */
  @Bindable
  protected boolean mSelected;

  protected ItemGridImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView gridImage, FrameLayout imageItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridImage = gridImage;
    this.imageItem = imageItem;
  }

  /**
   * Returns the file last set, or null before any is bound.
   */
  @Nullable
  public FileMediaDetails getFileMediaDetails() {
    return mFileMediaDetails;
  }

  /**
   * Each setter stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setFileMediaDetails(@Nullable FileMediaDetails fileMediaDetails);

  public abstract void setMediaClickListener(@Nullable MediaClickListener mediaClickListener);

  public abstract void setPosition(int position);

  public abstract void setSelected(boolean selected);

  @NonNull
  public static ItemGridImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Builds a cell with the default binding component.
    return ViewDataBinding.<ItemGridImageBinding>inflateInternal(inflater, R.layout.item_grid_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
