/*
 * Exposes every view of one wall-feed list item as a public final field, including three nested
 * bindings for the document, image pager and video content areas. It also declares the bindable
 * feed model that the subclass renders. Callers obtain an instance through inflate, which inflates
 * the list item layout and returns its binding. The subclass fills the fields through the
 * protected constructor and reacts to setModelWallFeedDetails.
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

import com.zennenor.empoweredtls.model.ModelWallFeedDetails;
import com.tatamotors.learningbud.R;

public abstract class ListItemWallFeedsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView actionComment;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView actionDelete;

  /**
   * Its look follows the model's self-liked flag, applied through a custom binding adapter.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView actionLike;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrierTop;

  /**
   * Shows the comment count, using singular wording for 0 or 1 and plural wording above 1.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView commentCount;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final android.view.View divider;

  /**
   * Set from the model's created date through a binding adapter rather than as plain text.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView feedDate;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView heartPopup;

  /**
   * Loaded from the model's profile picture value through a binding adapter.
   */
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView imageProfileUser;

  /**
   * Nested binding of the included document layout; the subclass shows it only when the model's
   * type equals "pdf", ignoring case.
   */
  @NonNull
  public final com.zennenor.empoweredtls.databinding.WallContentDocBinding includeLayoutDoc;

  /**
   * Nested binding of the included image pager layout, shown only for type "image", ignoring case.
   */
  @NonNull
  public final com.zennenor.empoweredtls.databinding.WallContentImageViewPagerBinding includeLayoutImage;

  /**
   * Nested binding of the included video layout, shown only for type "video", ignoring case; for
   * any other type all three areas are hidden.
   */
  @NonNull
  public final com.zennenor.empoweredtls.databinding.WallContentVideoBinding includeLayoutVideo;

  /**
   * Shows the like count, with singular wording for 0 or 1 and plural wording above 1.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView likesCount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView seeMore;

  /**
   * Receives the model's caption text.
   */
  @NonNull
  public final com.zennenor.empoweredtls.utils.ExpandableTextView userComment;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userName;

  /**
   * May be null; the subclass then shows zero counts and null texts and hides all three content
   * areas.
   */
  @Bindable
  protected ModelWallFeedDetails mModelWallFeedDetails;

  protected ListItemWallFeedsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView actionComment,
      androidx.appcompat.widget.AppCompatImageView actionDelete,
      androidx.appcompat.widget.AppCompatImageView actionLike,
      androidx.constraintlayout.widget.Barrier barrierTop,
      androidx.appcompat.widget.AppCompatTextView commentCount,
      android.widget.LinearLayout contentLayout, android.view.View divider,
      androidx.appcompat.widget.AppCompatTextView feedDate,
      androidx.appcompat.widget.AppCompatImageView heartPopup,
      de.hdodenhof.circleimageview.CircleImageView imageProfileUser,
      com.zennenor.empoweredtls.databinding.WallContentDocBinding includeLayoutDoc,
      com.zennenor.empoweredtls.databinding.WallContentImageViewPagerBinding includeLayoutImage,
      com.zennenor.empoweredtls.databinding.WallContentVideoBinding includeLayoutVideo,
      androidx.appcompat.widget.AppCompatTextView likesCount,
      androidx.appcompat.widget.AppCompatTextView seeMore,
      com.zennenor.empoweredtls.utils.ExpandableTextView userComment,
      androidx.appcompat.widget.AppCompatTextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionComment = actionComment;
    this.actionDelete = actionDelete;
    this.actionLike = actionLike;
    this.barrierTop = barrierTop;
    this.commentCount = commentCount;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.feedDate = feedDate;
    this.heartPopup = heartPopup;
    this.imageProfileUser = imageProfileUser;
    this.includeLayoutDoc = includeLayoutDoc;
    this.includeLayoutImage = includeLayoutImage;
    this.includeLayoutVideo = includeLayoutVideo;
    this.likesCount = likesCount;
    this.seeMore = seeMore;
    this.userComment = userComment;
    this.userName = userName;
  }

  public abstract void setModelWallFeedDetails(@Nullable ModelWallFeedDetails modelWallFeedDetails);

  @NonNull
  public static ListItemWallFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null, and delegates to the four-argument
    // overload.
    Object component = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemWallFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding created for list_item_wall_feeds. root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<ListItemWallFeedsBinding>inflateInternal(inflater, R.layout.list_item_wall_feeds, root, attachToRoot, component);
  }
}
