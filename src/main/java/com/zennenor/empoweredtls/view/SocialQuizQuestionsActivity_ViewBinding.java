/*
 * Connects the quiz question screen's fields to its layout views and disconnects them again. The
 * constructor finds each required view in source by id and assigns it to the matching field of
 * target, covering the question text, option list, navigation and submit buttons, progress bar and
 * the question, options, bottom-button and success containers. unbind sets the same fields back to
 * null.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class SocialQuizQuestionsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private SocialQuizQuestionsActivity target;

  @UiThread
  public SocialQuizQuestionsActivity_ViewBinding(SocialQuizQuestionsActivity target, View source) {
    this.target = target;

    // Throws when the id is missing from the layout or the view has another type; the quoted field
    // name goes into that error message.
    target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    target.mButtonCloseReview = Utils.findRequiredViewAsType(source, R.id.buttonCloseQuizReview, "field 'mButtonCloseReview'", AppCompatButton.class);
    // The previous and next controls are image views, not buttons.
    target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
    target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.layoutQuizQuestions = Utils.findRequiredViewAsType(source, R.id.layout_quiz_question, "field 'layoutQuizQuestions'", RelativeLayout.class);
    target.layoutQuizOptions = Utils.findRequiredViewAsType(source, R.id.layout_quiz_options, "field 'layoutQuizOptions'", RelativeLayout.class);
    target.mButtonReviewQuiz = Utils.findRequiredViewAsType(source, R.id.button_review_quiz, "field 'mButtonReviewQuiz'", AppCompatButton.class);
    target.layoutBottomButtons = Utils.findRequiredViewAsType(source, R.id.layout_bottom_buttons, "field 'layoutBottomButtons'", LinearLayout.class);
    target.layoutQuizSuccess = Utils.findRequiredViewAsType(source, R.id.layout_quiz_success, "field 'layoutQuizSuccess'", RelativeLayout.class);
    target.mButtonBackToQuiz = Utils.findRequiredViewAsType(source, R.id.button_goto_quiz, "field 'mButtonBackToQuiz'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialQuizQuestionsActivity target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binding no longer holds the activity.
    this.target = null;

    target.mQuestionNumber = null;
    target.mQuestionText = null;
    target.mListOptions = null;
    target.mButtonSubmit = null;
    target.mButtonCloseReview = null;
    target.mButtonPrev = null;
    target.mButtonNext = null;
    target.mProgressBar = null;
    target.layoutQuizQuestions = null;
    target.layoutQuizOptions = null;
    target.mButtonReviewQuiz = null;
    target.layoutBottomButtons = null;
    target.layoutQuizSuccess = null;
    target.mButtonBackToQuiz = null;
  }
}
