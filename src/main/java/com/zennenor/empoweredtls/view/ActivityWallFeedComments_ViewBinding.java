/*
 * Binds the four views of ActivityWallFeedComments to its fields and releases them, in the
 * ButterKnife Unbinder pattern: construct once after the layout is set, unbind once at teardown.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivityWallFeedComments_ViewBinding implements Unbinder {
  private ActivityWallFeedComments target;

  /**
   * Each id must exist in source with the listed type, otherwise the lookup throws an exception
   * naming the quoted field.
   */
  public ActivityWallFeedComments_ViewBinding(ActivityWallFeedComments target, View source) {
    this.target = target;

    target.commentsList = Utils.findRequiredViewAsType(source, R.id.recycler_comments, "field 'commentsList'", RecyclerView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", AppCompatEditText.class);
    target.btnPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'btnPostComment'", AppCompatImageButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.commentsProgressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ActivityWallFeedComments target = this.target;
    // Nulling target before the fields makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentsList = null;
    target.editComment = null;
    target.btnPostComment = null;
    target.progressBar = null;
  }
}
