/*
 * Holds the page label text view and the ViewPager of the image pager content layout as public
 * final fields. The wall-feed item binding includes this layout and shows or hides its root
 * according to the feed type.
 */
package com.zennenor.empoweredtls.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WallContentImageViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView currentPageLabel;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPagerImages;

  protected WallContentImageViewPagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView currentPageLabel,
      androidx.viewpager.widget.ViewPager viewPagerImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentPageLabel = currentPageLabel;
    this.viewPagerImages = viewPagerImages;
  }
}
