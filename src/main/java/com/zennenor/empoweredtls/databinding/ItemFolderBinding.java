/*
 * Holds the two variables of one folder row and declares their setters. The generated subclass
 * gives the setters their bodies and binds the values to the row's views. inflate builds a row
 * from the item_folder layout.
 */
package com.zennenor.empoweredtls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennenor.empoweredtls.create_feed.FolderClickListener;
import com.tatamotors.learningbud.R;

/**
 * One row of the folder chooser: it shows folderName and reports a tap to folderClickListener.
 */
public abstract class ItemFolderBinding extends ViewDataBinding {
  /**
   * Receives the folder name when the row is tapped; null leaves the row with no click handler.
   */
  @Bindable
  protected FolderClickListener mFolderClickListener;

  /**
   * Name shown in the row and sent with a tap.
   */
  @Bindable
  protected String mFolderName;

  protected ItemFolderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Stores the listener and schedules a rebind.
   */
  public abstract void setFolderClickListener(@Nullable FolderClickListener folderClickListener);

  public abstract void setFolderName(@Nullable String folderName);

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Rows are created here, typically one per adapter view holder, with the default binding
    // component.
    return ViewDataBinding.<ItemFolderBinding>inflateInternal(inflater, R.layout.item_folder, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
