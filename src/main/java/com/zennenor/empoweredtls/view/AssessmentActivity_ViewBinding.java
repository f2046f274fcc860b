/*
 * Binds eighteen views of the assessment screen into AssessmentActivity's fields and releases them
 * on unbind. The views cover question number, time and text, the options list, submit and
 * navigation controls, and a progress bar. They also include image, video and play views, a
 * recycler, a free-text answer field with its counter, and a content-type label. The constructor
 * needs an inflated layout holding every id, and unbind may run only once.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class AssessmentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as already released.
   */
  private AssessmentActivity target;

  public AssessmentActivity_ViewBinding(AssessmentActivity target, View source) {
    this.target = target;

    // Required lookups: a missing id or a wrong view class throws during construction, with the
    // quoted field name in the message.
    target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
    target.mQuestionTime = Utils.findRequiredViewAsType(source, R.id.questionTime, "field 'mQuestionTime'", AppCompatTextView.class);
    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    // questionNo is bound from its own id, separate from mQuestionNumber above.
    target.questionNo = Utils.findRequiredViewAsType(source, R.id.questionNo, "field 'questionNo'", AppCompatTextView.class);
    target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
    target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.imageQuestion = Utils.findRequiredViewAsType(source, R.id.imgQuestion, "field 'imageQuestion'", AppCompatImageView.class);
    // The video, play and audio/video controls are all bound as image views, so callers have only
    // ImageView methods on them.
    target.mVideoQuestionView = Utils.findRequiredViewAsType(source, R.id.videoQuestion, "field 'mVideoQuestionView'", AppCompatImageView.class);
    target.my_recycler_view = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'my_recycler_view'", RecyclerView.class);
    target.mImgPlayAudioVideo = Utils.findRequiredViewAsType(source, R.id.imgPlayAudioVideo, "field 'mImgPlayAudioVideo'", AppCompatImageView.class);
    target.video_play = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'video_play'", AppCompatImageView.class);
    target.mLayoutMediaContent = Utils.findRequiredViewAsType(source, R.id.layoutMedia, "field 'mLayoutMediaContent'", RelativeLayout.class);
    // Field names differ from ids here: subjectiveAssessment reads subjectiveassesment, and
    // subjectivecountassessment reads subjectiveAnsTextCountAssessment.
    target.subjectiveAssessment = Utils.findRequiredViewAsType(source, R.id.subjectiveassesment, "field 'subjectiveAssessment'", AppCompatEditText.class);
    target.subjectivecountassessment = Utils.findRequiredViewAsType(source, R.id.subjectiveAnsTextCountAssessment, "field 'subjectivecountassessment'", AppCompatTextView.class);
    target.questionContentType = Utils.findRequiredViewAsType(source, R.id.questionContentType, "field 'questionContentType'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AssessmentActivity target = this.target;
    // A repeat unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets all eighteen fields from the constructor back to null.
    target.mQuestionNumber = null;
    target.mQuestionTime = null;
    target.mQuestionText = null;
    target.questionNo = null;
    target.mListOptions = null;
    target.mButtonSubmit = null;
    target.mButtonPrev = null;
    target.mButtonNext = null;
    target.mProgressBar = null;
    target.imageQuestion = null;
    target.mVideoQuestionView = null;
    target.my_recycler_view = null;
    target.mImgPlayAudioVideo = null;
    target.video_play = null;
    target.mLayoutMediaContent = null;
    target.subjectiveAssessment = null;
    target.subjectivecountassessment = null;
    target.questionContentType = null;
  }
}
