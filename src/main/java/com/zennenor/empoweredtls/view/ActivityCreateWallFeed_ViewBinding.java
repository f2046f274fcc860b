/*
 * Binds the views of ActivityCreateWallFeed: the constructor looks up each annotated id in the
 * given root view and assigns it to the matching field of the target, throwing with the field's
 * name if a view is missing or of the wrong type. unbind clears those fields and the stored
 * target.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivityCreateWallFeed_ViewBinding implements Unbinder {
  private ActivityCreateWallFeed target;

  /**
   * Keeps the target so unbind can later clear the same instance.
   */
  public ActivityCreateWallFeed_ViewBinding(ActivityCreateWallFeed target, View source) {
    this.target = target;

    target.editFeedCaption = Utils.findRequiredViewAsType(source, R.id.write_wall_post, "field 'editFeedCaption'", AppCompatEditText.class);
    target.buttonAddPhotos = Utils.findRequiredViewAsType(source, R.id.btn_add_photos, "field 'buttonAddPhotos'", AppCompatButton.class);
    target.buttonAddVideos = Utils.findRequiredViewAsType(source, R.id.btn_add_videos, "field 'buttonAddVideos'", AppCompatButton.class);
    target.buttonAddDocs = Utils.findRequiredViewAsType(source, R.id.btn_add_docs, "field 'buttonAddDocs'", AppCompatButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.horizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleImageGridList, "field 'horizontalRecyclerView'", RecyclerView.class);
    target.buttonPostFeed = Utils.findRequiredViewAsType(source, R.id.action_post_feed, "field 'buttonPostFeed'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    ActivityCreateWallFeed target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editFeedCaption = null;
    target.buttonAddPhotos = null;
    target.buttonAddVideos = null;
    target.buttonAddDocs = null;
    target.toolbar = null;
    target.horizontalRecyclerView = null;
    target.buttonPostFeed = null;
  }
}
