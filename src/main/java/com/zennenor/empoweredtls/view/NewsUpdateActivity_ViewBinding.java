/*
 * Connects a NewsUpdateActivity to its inflated layout. The constructor looks up eleven views by
 * id, stores them in the activity's fields and routes clicks on three image views to activity
 * methods; unbind reverses every assignment. The three clickable views are also held in this
 * object's own fields, because unbind nulls the activity's fields before it detaches their
 * listeners. Construct once per layout and call unbind exactly once; a second unbind throws.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.utils.ViewPagerCustomDuration;
import com.google.android.material.appbar.AppBarLayout;
import com.tatamotors.learningbud.R;

public class NewsUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that null to detect a repeated call.
   */
  private NewsUpdateActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the other two view fields below
   * serve the same purpose for their views.
   */
  private View newsSearchImageView;

  private View rightPagerImageView;

  private View leftPagerImageView;

  @UiThread
  public NewsUpdateActivity_ViewBinding(final NewsUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoNews = Utils.findRequiredViewAsType(source, R.id.noNews, "field 'mNoNews'", AppCompatTextView.class);
    target.mRecycleNews = Utils.findRequiredViewAsType(source, R.id.recycleNewsList, "field 'mRecycleNews'", RecyclerView.class);
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'mParentLayout'", ConstraintLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.newsViewPager, "field 'vp'", ViewPagerCustomDuration.class);
    // Found and cast in two steps because the same view is both stored in the field and given a
    // listener; the description also names the click method so an error points at both.
    view = Utils.findRequiredView(source, R.id.newsSearchImage, "field 'mNewsSearchImage' and method 'click'");
    target.mNewsSearchImage = Utils.castView(view, R.id.newsSearchImage, "field 'mNewsSearchImage'", AppCompatImageView.class);
    newsSearchImageView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its reset runs on the main
    // thread, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls through the constructor's final parameter, not the field, so it would still reach
        // the activity after unbind nulls the field; that is why unbind must remove the listener.
        target.click(clickedView);
      }
    });
    target.mNewsSearch = Utils.findRequiredViewAsType(source, R.id.newsSearch, "field 'mNewsSearch'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.rightPagerImage, "field 'mRightPagerImage' and method 'onRightArrowClick'");
    target.mRightPagerImage = Utils.castView(view, R.id.rightPagerImage, "field 'mRightPagerImage'", AppCompatImageView.class);
    rightPagerImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRightArrowClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.leftPagerImage, "field 'mLeftPagerImage' and method 'onLeftArrowClick'");
    target.mLeftPagerImage = Utils.castView(view, R.id.leftPagerImage, "field 'mLeftPagerImage'", AppCompatImageView.class);
    leftPagerImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLeftArrowClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsUpdateActivity target = this.target;
    // For example, calling unbind twice finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.toolbar = null;
    target.mProgressBar = null;
    target.mNoNews = null;
    target.mRecycleNews = null;
    target.mParentLayout = null;
    target.vp = null;
    target.mNewsSearchImage = null;
    target.mNewsSearch = null;
    target.mRightPagerImage = null;
    target.mLeftPagerImage = null;

    // Removing the listeners drops the anonymous callbacks, each of which holds the activity.
    newsSearchImageView.setOnClickListener(null);
    newsSearchImageView = null;
    rightPagerImageView.setOnClickListener(null);
    rightPagerImageView = null;
    leftPagerImageView.setOnClickListener(null);
    leftPagerImageView = null;
  }
}
