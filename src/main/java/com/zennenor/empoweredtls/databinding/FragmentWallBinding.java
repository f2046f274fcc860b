/*
 * Holds the four views of the wall layout as final fields, set once by the generated subclass's
 * constructor. Callers create it through inflate, which inflates the layout with data binding and
 * returns the binding wired to those views.
 */
package com.zennenor.empoweredtls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.learningbud.R;

/**
 * The wall tab: the "write a post" prompt, the feed list, its progress bar and the empty text.
 */
public abstract class FragmentWallBinding extends ViewDataBinding {
  /**
   * Progress bar of the wall feed list.
   */
  @NonNull
  public final ProgressBar progressWall;

  /**
   * List that holds the wall feed items.
   */
  @NonNull
  public final RecyclerView recyclerWallFeeds;

  /**
   * Text the user taps to start a new post.
   */
  @NonNull
  public final AppCompatTextView textCreateFeed;

  /**
   * Text shown when the wall has no feeds.
   */
  @NonNull
  public final AppCompatTextView textNoFeeds;

  /**
   * _localFieldCount is the number of observable fields the subclass will watch; the views come
   * from the subclass's bindings array.
   */
  protected FragmentWallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressWall, RecyclerView recyclerWallFeeds, AppCompatTextView textCreateFeed,
      AppCompatTextView textNoFeeds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressWall = progressWall;
    this.recyclerWallFeeds = recyclerWallFeeds;
    this.textCreateFeed = textCreateFeed;
    this.textNoFeeds = textNoFeeds;
  }

  @NonNull
  public static FragmentWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to root; the default component from
    // DataBindingUtil is passed on to the binding.
    return ViewDataBinding.<FragmentWallBinding>inflateInternal(inflater, R.layout.fragment_wall, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
