/*
 * Connects the activity's view fields to the layout for ButterKnife and releases them afterwards.
 * The constructor finds each of the eight ids in source and assigns the view to the matching field
 * of target. If a view is missing or has a different type, it fails with the quoted field name.
 * unbind clears the same fields and may run only once.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivityRatingsAndReviews_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled, and becomes null after unbind, which marks the
   * bindings as released.
   */
  private ActivityRatingsAndReviews target;

  public ActivityRatingsAndReviews_ViewBinding(ActivityRatingsAndReviews target, View source) {
    this.target = target;

    target.recyclerReviewsList = Utils.findRequiredViewAsType(source, R.id.recyclerReviewsList, "field 'recyclerReviewsList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarReviews, "field 'toolbar'", Toolbar.class);
    target.reviewProgressbar = Utils.findRequiredViewAsType(source, R.id.progressReview, "field 'reviewProgressbar'", ProgressBar.class);
    target.btnWriteReview = Utils.findRequiredViewAsType(source, R.id.btnWriteReview, "field 'btnWriteReview'", AppCompatButton.class);
    target.textNoReviews = Utils.findRequiredViewAsType(source, R.id.textNoReviews, "field 'textNoReviews'", AppCompatTextView.class);
    target.textCourseTitle = Utils.findRequiredViewAsType(source, R.id.textCourseTitle, "field 'textCourseTitle'", AppCompatTextView.class);
    target.buttonTotalRating = Utils.findRequiredViewAsType(source, R.id.button_total_rating, "field 'buttonTotalRating'", AppCompatButton.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityRatingsAndReviews target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the check above detects any
    // repeated call.
    this.target = null;

    target.recyclerReviewsList = null;
    target.toolbar = null;
    target.reviewProgressbar = null;
    target.btnWriteReview = null;
    target.textNoReviews = null;
    target.textCourseTitle = null;
    target.buttonTotalRating = null;
    target.layoutHeader = null;
  }
}
