/*
 * Connects AssessmentResultActivity's view fields to the widgets of an inflated layout, and later
 * disconnects them. The constructor looks up each view by id under the source view, casts it to
 * the field's widget type and stores it on the target. unbind drops the target reference and then
 * nulls the same sixteen fields. A binding can be unbound only once.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class AssessmentResultActivity_ViewBinding implements Unbinder {
  private AssessmentResultActivity target;

  /**
   * Each lookup fails with an exception if the id is absent under source or the view has another
   * type. The quoted field name is used in that error message, so a layout mismatch fails here
   * rather than on first use.
   */
  public AssessmentResultActivity_ViewBinding(AssessmentResultActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mPassLayout = Utils.findRequiredViewAsType(source, R.id.passLayout, "field 'mPassLayout'", LinearLayout.class);
    target.mFailLayout = Utils.findRequiredViewAsType(source, R.id.failLayout, "field 'mFailLayout'", LinearLayout.class);
    target.mObtainedMarks = Utils.findRequiredViewAsType(source, R.id.obtainedMarks, "field 'mObtainedMarks'", AppCompatTextView.class);
    target.mTotalMarks = Utils.findRequiredViewAsType(source, R.id.totalMarks, "field 'mTotalMarks'", AppCompatTextView.class);
    target.mPercentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'mPercentage'", AppCompatTextView.class);
    target.mButtonBackToCourse = Utils.findRequiredViewAsType(source, R.id.buttonBackToCourse, "field 'mButtonBackToCourse'", AppCompatButton.class);
    target.mButtonRetake = Utils.findRequiredViewAsType(source, R.id.buttonRetake, "field 'mButtonRetake'", AppCompatButton.class);
    target.mButtonReviewAnswer = Utils.findRequiredViewAsType(source, R.id.buttonReviewAnswer, "field 'mButtonReviewAnswer'", AppCompatButton.class);
    target.mFailResultText = Utils.findRequiredViewAsType(source, R.id.failResultText, "field 'mFailResultText'", AppCompatTextView.class);
    target.mPassResultText = Utils.findRequiredViewAsType(source, R.id.passResultText, "field 'mPassResultText'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.marksLayout = Utils.findRequiredViewAsType(source, R.id.marksLayout, "field 'marksLayout'", LinearLayout.class);
    // The field names and ids differ in places, such as textCourseTitle bound to courseTitleValue.
    // Keep both in step when renaming either.
    target.textCourseTitle = Utils.findRequiredViewAsType(source, R.id.courseTitleValue, "field 'textCourseTitle'", AppCompatTextView.class);
    target.textModuleTitle = Utils.findRequiredViewAsType(source, R.id.moduleTitleValue, "field 'textModuleTitle'", AppCompatTextView.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.scoreText, "field 'scoreText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and cleared first. A second unbind therefore finds null and
    // throws instead of quietly running again.
    AssessmentResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to the old view tree.
    target.toolbar = null;
    target.mPassLayout = null;
    target.mFailLayout = null;
    target.mObtainedMarks = null;
    target.mTotalMarks = null;
    target.mPercentage = null;
    target.mButtonBackToCourse = null;
    target.mButtonRetake = null;
    target.mButtonReviewAnswer = null;
    target.mFailResultText = null;
    target.mPassResultText = null;
    target.mProgressBar = null;
    target.marksLayout = null;
    target.textCourseTitle = null;
    target.textModuleTitle = null;
    target.scoreText = null;
  }
}
