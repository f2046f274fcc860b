/*
 * Declares the gallery part of the create-feed screen: its folder label, selection toggle and
 * media list, plus the selectedFolder variable. The generated subclass implements
 * setSelectedFolder and writes the value into selectedFolderView.
 */
package com.zennenor.empoweredtls.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gallery part of the create-feed screen: the folder chooser showing the selectedFolder name, the
 * multiple-selection toggle and the grid of device media.
 */
public abstract class LayoutSelectImagesBinding extends ViewDataBinding {
  /**
   * List that holds the media grid.
   */
  @NonNull
  public final RecyclerView imageList;

  /**
   * Toggle for multiple selection.
   */
  @NonNull
  public final AppCompatImageView multipleSelectionView;

  /**
   * Text showing the name of the chosen folder.
   */
  @NonNull
  public final AppCompatTextView selectedFolderView;

  /**
   * Folder name bound into selectedFolderView; null until set.
   */
  @Bindable
  protected String mSelectedFolder;

  protected LayoutSelectImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView imageList, AppCompatImageView multipleSelectionView,
      AppCompatTextView selectedFolderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageList = imageList;
    this.multipleSelectionView = multipleSelectionView;
    this.selectedFolderView = selectedFolderView;
  }

  /**
   * Stores the name, marks it dirty and schedules a rebind.
   */
  public abstract void setSelectedFolder(@Nullable String selectedFolder);
}
