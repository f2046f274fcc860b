/*
 * Binds the eight view fields of RatingAndReviewDialog to views looked up by id under the source
 * view, and releases them in unbind. These include the rating bar, the comment box and the review
 * and success panels. Each lookup throws if its view is missing or of another type, naming the
 * field in the message.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class RatingAndReviewDialog_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the dialog's fields; set to null there to record that the
   * bindings are gone.
   */
  private RatingAndReviewDialog target;

  public RatingAndReviewDialog_ViewBinding(RatingAndReviewDialog target, View source) {
    this.target = target;

    target.textCourseName = Utils.findRequiredViewAsType(source, R.id.textCourseName, "field 'textCourseName'", AppCompatTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    // The layout id edit_comment_review differs from the field name editReviewComment; the quoted
    // name in the error message is the field's.
    target.editReviewComment = Utils.findRequiredViewAsType(source, R.id.edit_comment_review, "field 'editReviewComment'", AppCompatEditText.class);
    target.btnSubmitReview = Utils.findRequiredViewAsType(source, R.id.btn_submit_review, "field 'btnSubmitReview'", AppCompatButton.class);
    target.layoutReview = Utils.findRequiredViewAsType(source, R.id.layout_review, "field 'layoutReview'", LinearLayout.class);
    target.layoutSuccess = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'layoutSuccess'", LinearLayout.class);
    target.closeReview = Utils.findRequiredViewAsType(source, R.id.btnCloseReview, "field 'closeReview'", LinearLayout.class);
    target.textRatingCount = Utils.findRequiredViewAsType(source, R.id.textRatingCount, "field 'textRatingCount'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingAndReviewDialog target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCourseName = null;
    target.ratingBar = null;
    target.editReviewComment = null;
    target.btnSubmitReview = null;
    target.layoutReview = null;
    target.layoutSuccess = null;
    target.closeReview = null;
    target.textRatingCount = null;
  }
}
