/*
 * Connects AssessmentReviewActivity's seven view fields to the widgets under a source view, and
 * later releases them. The constructor looks up each id, casts it to the field's type and assigns
 * it; unbind clears the target reference and then nulls the same fields. A binding can be unbound
 * only once, since a second call throws.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class AssessmentReviewActivity_ViewBinding implements Unbinder {
  private AssessmentReviewActivity target;

  /**
   * Any id absent under source, or a view of another type, fails here with an exception naming the
   * field. These fields must exist before onCreate sets up the listeners.
   */
  public AssessmentReviewActivity_ViewBinding(AssessmentReviewActivity target, View source) {
    this.target = target;

    target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
    target.mButtonCloseReview = Utils.findRequiredViewAsType(source, R.id.buttonCloseReview, "field 'mButtonCloseReview'", AppCompatButton.class);
    target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
    target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Clearing the target first makes a repeated unbind throw instead of nulling fields twice.
    AssessmentReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionNumber = null;
    target.mQuestionText = null;
    target.mListOptions = null;
    target.mButtonCloseReview = null;
    target.mButtonPrev = null;
    target.mButtonNext = null;
    target.mProgressBar = null;
  }
}
