/*
 * Looks up each view of the evaluation question screen by ID and stores it in the matching field
 * of ActivityRTMEvalQuestions, then sets them all back to null on unbind. Each lookup uses
 * findRequiredViewAsType, which throws if the ID is missing from the view tree or the view has
 * another type, and puts the quoted field name in that message. The constructor therefore needs a
 * layout that contains every listed ID. unbind works once; a second call throws because target is
 * already cleared.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivityRTMEvalQuestions_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. Null means the bindings have already been cleared.
   */
  private ActivityRTMEvalQuestions target;

  /**
   * Runs on the UI thread. source is the view tree searched for every ID, and an error is raised
   * at the first ID that cannot be found or cast.
   */
  @UiThread
  public ActivityRTMEvalQuestions_ViewBinding(ActivityRTMEvalQuestions target, View source) {
    this.target = target;

    // The quoted strings only label error messages. The IDs and classes must match the layout, so
    // R.id.toolbar must be a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editReview = Utils.findRequiredViewAsType(source, R.id.editReview, "field 'editReview'", EditText.class);
    target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
    // Field names and IDs differ here: lnlNa comes from lbl_na and lblQuestionNA from btnNA.
    target.lnlNa = Utils.findRequiredViewAsType(source, R.id.lbl_na, "field 'lnlNa'", AppCompatTextView.class);
    target.lblSection = Utils.findRequiredViewAsType(source, R.id.lblsection, "field 'lblSection'", AppCompatTextView.class);
    target.lblQuestionNA = Utils.findRequiredViewAsType(source, R.id.btnNA, "field 'lblQuestionNA'", AppCompatTextView.class);
    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", RecyclerView.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
    target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
    // subjectiveAnswer is bound to the subjectiveassesment ID, and the counter below to
    // subjectiveAnsTextCountAssessment.
    target.subjectiveAnswer = Utils.findRequiredViewAsType(source, R.id.subjectiveassesment, "field 'subjectiveAnswer'", AppCompatEditText.class);
    target.subjectivecountassessment = Utils.findRequiredViewAsType(source, R.id.subjectiveAnsTextCountAssessment, "field 'subjectivecountassessment'", AppCompatTextView.class);
    target.textQuestionMarks = Utils.findRequiredViewAsType(source, R.id.textQuestionMarks, "field 'textQuestionMarks'", AppCompatTextView.class);
    target.textQuestionTotalMarks = Utils.findRequiredViewAsType(source, R.id.textQuestiontotalMarks, "field 'textQuestionTotalMarks'", AppCompatTextView.class);
    // allowed_format and tv_count ask only for TextView, so any TextView subclass in the layout
    // satisfies them.
    target.allowed_format = Utils.findRequiredViewAsType(source, R.id.allowed_format, "field 'allowed_format'", TextView.class);
    target.remark_layout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remark_layout'", LinearLayout.class);
    target.layoutOptions = Utils.findRequiredViewAsType(source, R.id.layoutOptions, "field 'layoutOptions'", LinearLayout.class);
    target.layoutQueDetails = Utils.findRequiredViewAsType(source, R.id.layoutQueDetails, "field 'layoutQueDetails'", RelativeLayout.class);
    target.layoutListContainer = Utils.findRequiredViewAsType(source, R.id.layoutListContainer, "field 'layoutListContainer'", RelativeLayout.class);
    target.choose_file = Utils.findRequiredViewAsType(source, R.id.choose_file, "field 'choose_file'", AppCompatButton.class);
    target.file_count = Utils.findRequiredViewAsType(source, R.id.file_count, "field 'file_count'", AppCompatTextView.class);
    target.image_layout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'image_layout'", LinearLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRTMEvalQuestions target = this.target;
    // Guards against a second call, which would otherwise find nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails at the guard above.
    this.target = null;

    // Each reference to the screen's views is dropped, so the activity no longer holds them after
    // unbinding.
    target.toolbar = null;
    target.editReview = null;
    target.mQuestionNumber = null;
    target.lnlNa = null;
    target.lblSection = null;
    target.lblQuestionNA = null;
    target.mQuestionText = null;
    target.mListOptions = null;
    target.mButtonSubmit = null;
    target.mButtonPrev = null;
    target.mButtonNext = null;
    target.subjectiveAnswer = null;
    target.subjectivecountassessment = null;
    target.textQuestionMarks = null;
    target.textQuestionTotalMarks = null;
    target.allowed_format = null;
    target.remark_layout = null;
    target.layoutOptions = null;
    target.layoutQueDetails = null;
    target.layoutListContainer = null;
    target.choose_file = null;
    target.file_count = null;
    target.image_layout = null;
    target.tv_count = null;
  }
}
