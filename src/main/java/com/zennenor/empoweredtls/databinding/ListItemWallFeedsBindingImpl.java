/*
 * Renders one wall-feed item from a ModelWallFeedDetails: user name, caption, date, profile
 * picture and like state. It shows like and comment counts with singular or plural wording, and
 * shows only the content area (document, image pager or video) whose name matches the model's
 * type, if any. The three nested bindings sit inside the content LinearLayout and are observed as
 * local fields, so invalidation, pending checks and execution all pass through to them. A new
 * model sets a dirty bit and requests a rebind. executeBindings snapshots and clears the bits
 * under the object lock, reads the model once, applies the results, then runs the nested bindings.
 */
package com.zennenor.empoweredtls.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennenor.empoweredtls.adapter.AdapterWallContent;
import com.zennenor.empoweredtls.model.ModelWallFeedDetails;
import com.tatamotors.learningbud.R;

public class ListItemWallFeedsBindingImpl extends ListItemWallFeedsBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  static {
    // 18 slots match the bindings array. The three included layouts are placed inside the view at
    // slot 5 (the content LinearLayout) and take slots 9, 10 and 11, in the order doc, image,
    // video.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(5, 
      new String[] {"wall_content_doc", "wall_content_image_view_pager", "wall_content_video"},
      new int[] {9, 10, 11},
      new int[] {R.layout.wall_content_doc,
        R.layout.wall_content_image_view_pager,
        R.layout.wall_content_video});
  }

  /**
   * Views that receive no bound values are found by id into slots 12 to 17. Slots 0 to 8 hold the
   * root and the views this binding writes to.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.divider, 12);
    sViewsWithIds.put(R.id.action_delete, 13);
    sViewsWithIds.put(R.id.barrierTop, 14);
    sViewsWithIds.put(R.id.seeMore, 15);
    sViewsWithIds.put(R.id.heartPopup, 16);
    sViewsWithIds.put(R.id.action_comment, 17);
  }

  /**
   * Bits 0x1, 0x2 and 0x4 mean the doc, image or video nested binding changed; 0x8 means the model
   * was replaced and 0x10 means a full refresh. 0x80, 0x100, 0x200 and 0x400 are only added to a
   * local copy inside executeBindings to choose texts. Starting at -1 leaves everything pending
   * until invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ListItemWallFeedsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ListItemWallFeedsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 3 reserves observer slots for the nested bindings, numbered 0 video, 1 doc
    // and 2 image, as onFieldChange expects.
    super(bindingComponent, root, 3, (androidx.appcompat.widget.AppCompatImageView) bindings[17], (androidx.appcompat.widget.AppCompatImageView) bindings[13], (androidx.appcompat.widget.AppCompatImageView) bindings[6], (androidx.constraintlayout.widget.Barrier) bindings[14], (androidx.appcompat.widget.AppCompatTextView) bindings[8], (android.widget.LinearLayout) bindings[5], (android.view.View) bindings[12], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[16], (de.hdodenhof.circleimageview.CircleImageView) bindings[1], (com.zennenor.empoweredtls.databinding.WallContentDocBinding) bindings[9]
        , (com.zennenor.empoweredtls.databinding.WallContentImageViewPagerBinding) bindings[10]
        , (com.zennenor.empoweredtls.databinding.WallContentVideoBinding) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7], (androidx.appcompat.widget.AppCompatTextView) bindings[15], (com.zennenor.empoweredtls.utils.ExpandableTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.actionLike.setTag(null);
    this.commentCount.setTag(null);
    this.contentLayout.setTag(null);
    this.feedDate.setTag(null);
    this.imageProfileUser.setTag(null);
    // Makes this binding the container of each nested binding, so a rebind the nested binding
    // requests is forwarded here.
    setContainedBinding(this.includeLayoutDoc);
    setContainedBinding(this.includeLayoutImage);
    setContainedBinding(this.includeLayoutVideo);
    this.likesCount.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.userComment.setTag(null);
    this.userName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the full-refresh bit is set; 0x10 lies inside mask 0x18, so every model-derived
        // view is recomputed. The nested bindings are invalidated too, so their own first pass
        // also runs.
        mDirtyFlags = 0x10L;
    }
    includeLayoutDoc.invalidateAll();
    includeLayoutImage.invalidateAll();
    includeLayoutVideo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports pending work if this binding or any nested binding has unexecuted bindings; the
    // nested checks run outside the lock.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (includeLayoutDoc.hasPendingBindings()) {
      return true;
    }
    if (includeLayoutImage.hasPendingBindings()) {
      return true;
    }
    if (includeLayoutVideo.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 9 is accepted; any other id returns false and leaves the model as it was. A
    // value of another type throws ClassCastException at the cast.
    if (9 == variableId) {
      setModelWallFeedDetails((com.zennenor.empoweredtls.model.ModelWallFeedDetails) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModelWallFeedDetails(@Nullable com.zennenor.empoweredtls.model.ModelWallFeedDetails ModelWallFeedDetails) {
    this.mModelWallFeedDetails = ModelWallFeedDetails;
    synchronized(this) {
      // Bit 0x8 lies within mask 0x18, so the next pass rereads every model field.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes change notices from the observed nested bindings by local field id; any other id
    // reports no change.
    switch (localFieldId) {
      case 1 :
        return onChangeIncludeLayoutDoc((com.zennenor.empoweredtls.databinding.WallContentDocBinding) object, fieldId);
      case 2 :
        return onChangeIncludeLayoutImage((com.zennenor.empoweredtls.databinding.WallContentImageViewPagerBinding) object, fieldId);
      case 0 :
        return onChangeIncludeLayoutVideo((com.zennenor.empoweredtls.databinding.WallContentVideoBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeLayoutDoc(com.zennenor.empoweredtls.databinding.WallContentDocBinding IncludeLayoutDoc, int fieldId) {
    // Only field id 0, the notice that covers the whole nested binding, is handled. It sets bit
    // 0x1, which executeBindings clears without reading. Returning true lets the framework
    // schedule a rebind.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
          mDirtyFlags |= 0x1L;
    }
    return true;
  }
  private boolean onChangeIncludeLayoutImage(com.zennenor.empoweredtls.databinding.WallContentImageViewPagerBinding IncludeLayoutImage, int fieldId) {
    // Same rule as the document case, using bit 0x2.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
          mDirtyFlags |= 0x2L;
    }
    return true;
  }
  private boolean onChangeIncludeLayoutVideo(com.zennenor.empoweredtls.databinding.WallContentVideoBinding IncludeLayoutVideo, int fieldId) {
    // Same rule as the document case, using bit 0x4.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
          mDirtyFlags |= 0x4L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock; changes that arrive during this pass set fresh bits and
      // trigger another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelWallFeedDetailsProfilePicture = null;
    int modelWallFeedDetailsComments = 0;
    java.lang.String modelWallFeedDetailsType = null;
    int modelWallFeedDetailsLikes = 0;
    java.lang.String modelWallFeedDetailsCreatedDate = null;
    java.lang.String modelWallFeedDetailsCaption = null;
    boolean modelWallFeedDetailsSelfLiked = false;
    java.lang.String modelWallFeedDetailsUserName = null;
    boolean modelWallFeedDetailsCommentsInt1 = false;
    boolean modelWallFeedDetailsLikesInt1 = false;
    boolean modelWallFeedDetailsTypeEqualsVideo = false;
    boolean modelWallFeedDetailsTypeEqualsPdf = false;
    boolean modelWallFeedDetailsTypeEqualsImage = false;
    int includeLayoutDocVisibility = 0;
    int includeLayoutImageVisibility = 0;
    int includeLayoutVideoVisibility = 0;
    java.lang.String commentCountCommentText = null;
    java.lang.String commentCountCommentsText = null;
    java.lang.String likesCountLikeText = null;
    java.lang.String likesCountLikesText = null;
    java.lang.String commentCountText = null;
    java.lang.String likesCountText = null;
    // Read once into a local so every value in this pass comes from the same model instance.
    ModelWallFeedDetails modelWallFeedDetails = mModelWallFeedDetails;

    // Mask 0x18 runs this block when the model was replaced or a full refresh is pending. Changes
    // of nested bindings alone (bits 0x1 to 0x4) skip all model work.
    if ((dirtyFlags & 0x18L) != 0) {
        // With a null model the locals keep their defaults: zero counts, null strings and a false
        // like flag. That later hides all three content areas and shows singular texts for 0.
        if (modelWallFeedDetails != null) {
            // read model.profilePicture
            modelWallFeedDetailsProfilePicture = modelWallFeedDetails.getProfilePicture();
            // read model.comments
            modelWallFeedDetailsComments = modelWallFeedDetails.getComments();
            // read model.type
            modelWallFeedDetailsType = modelWallFeedDetails.getType();
            // read model.likes
            modelWallFeedDetailsLikes = modelWallFeedDetails.getLikes();
            // read model.createdDate
            modelWallFeedDetailsCreatedDate = modelWallFeedDetails.getCreatedDate();
            // read model.caption
            modelWallFeedDetailsCaption = modelWallFeedDetails.getCaption();
            // read model.selfLiked
            modelWallFeedDetailsSelfLiked = modelWallFeedDetails.getSelfLiked();
            // read model.userName
            modelWallFeedDetailsUserName = modelWallFeedDetails.getUserName();
        }

        // read model.comments > 1
        modelWallFeedDetailsCommentsInt1 = modelWallFeedDetailsComments > 1;
        // read model.likes > 1
        modelWallFeedDetailsLikesInt1 = modelWallFeedDetailsLikes > 1;
        // only the plural or singular text that will be shown gets loaded
        if (modelWallFeedDetailsCommentsInt1) {
            // Adding 0x100 or 0x80 to the local copy decides which comment string is formatted
            // below, and only one of them is added. Example: 3 comments adds 0x100 for
            // comments_text, while 1 or 0 adds 0x80 for comment_text.
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
        if (modelWallFeedDetailsLikesInt1) {
            // Same choice for likes: above 1 adds 0x400 for likes_text, otherwise 0x200 for
            // like_text.
            dirtyFlags |= 0x400L;
        }
        else {
            dirtyFlags |= 0x200L;
        }

        // A null type leaves all three matches false. Matching ignores case, so a type of "PDF"
        // shows the document area.
        if (modelWallFeedDetailsType != null) {
            // read model.type.equalsIgnoreCase("video")
            modelWallFeedDetailsTypeEqualsVideo = modelWallFeedDetailsType.equalsIgnoreCase("video");
            // read model.type.equalsIgnoreCase("pdf")
            modelWallFeedDetailsTypeEqualsPdf = modelWallFeedDetailsType.equalsIgnoreCase("pdf");
            // read model.type.equalsIgnoreCase("image")
            modelWallFeedDetailsTypeEqualsImage = modelWallFeedDetailsType.equalsIgnoreCase("image");
        }

        // At most one area becomes VISIBLE, because one string cannot match two different names;
        // an unrecognised type hides all three.
        includeLayoutVideoVisibility = ((modelWallFeedDetailsTypeEqualsVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        includeLayoutDocVisibility = ((modelWallFeedDetailsTypeEqualsPdf) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        includeLayoutImageVisibility = ((modelWallFeedDetailsTypeEqualsImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x80L) != 0) {
            // Formats the count into the singular resource; the int is boxed for the format
            // arguments.
            commentCountCommentText = this.commentCount.getResources().getString(R.string.comment_text, Integer.valueOf(modelWallFeedDetailsComments));
    }
    if ((dirtyFlags & 0x200L) != 0) {
            likesCountLikeText = this.likesCount.getResources().getString(R.string.like_text, Integer.valueOf(modelWallFeedDetailsLikes));
    }
    if ((dirtyFlags & 0x400L) != 0) {
            // Plural likes text, formatted only when the count is above 1.
            likesCountLikesText = this.likesCount.getResources().getString(R.string.likes_text, Integer.valueOf(modelWallFeedDetailsLikes));
    }
    if ((dirtyFlags & 0x100L) != 0) {
            commentCountCommentsText = this.commentCount.getResources().getString(R.string.comments_text, Integer.valueOf(modelWallFeedDetailsComments));
    }
    // Picks the text that was formatted; the other one stays null and is never shown.
    if ((dirtyFlags & 0x18L) != 0) {
            // read (model.comments > 1) ? comments_text : comment_text
            commentCountText = ((modelWallFeedDetailsCommentsInt1) ? (commentCountCommentsText) : (commentCountCommentText));
            // read (model.likes > 1) ? likes_text : like_text
            likesCountText = ((modelWallFeedDetailsLikesInt1) ? (likesCountLikesText) : (likesCountLikeText));
    }
    if ((dirtyFlags & 0x18L) != 0) {
        // The like icon, date and profile picture go through custom binding adapters, so how they
        // are rendered is decided in those adapters.
        AdapterWallContent.WallBindingAdapter.isSelfLiked(this.actionLike, modelWallFeedDetailsSelfLiked);
        TextViewBindingAdapter.setText(this.commentCount, commentCountText);
        AdapterWallContent.WallBindingAdapter.getCreatedDate(this.feedDate, modelWallFeedDetailsCreatedDate);
        AdapterWallContent.WallBindingAdapter.userProfileImage(this.imageProfileUser, modelWallFeedDetailsProfilePicture);
        // Visibility is set on each nested binding's root view, so the whole included layout is
        // shown or hidden.
        this.includeLayoutDoc.getRoot().setVisibility(includeLayoutDocVisibility);
        this.includeLayoutImage.getRoot().setVisibility(includeLayoutImageVisibility);
        this.includeLayoutVideo.getRoot().setVisibility(includeLayoutVideoVisibility);
        TextViewBindingAdapter.setText(this.likesCount, likesCountText);
        TextViewBindingAdapter.setText(this.userComment, modelWallFeedDetailsCaption);
        TextViewBindingAdapter.setText(this.userName, modelWallFeedDetailsUserName);
    }
    // Nested bindings run on every pass, even when none of this binding's own bits were set,
    // because they track their dirty state separately.
    executeBindingsOn(includeLayoutDoc);
    executeBindingsOn(includeLayoutImage);
    executeBindingsOn(includeLayoutVideo);
  }
}
