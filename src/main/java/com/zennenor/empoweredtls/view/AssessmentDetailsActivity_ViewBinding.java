/*
 * Wires an AssessmentDetailsActivity to its inflated layout. The constructor looks up thirty-one
 * views in the source view by resource id, casts each to its widget type and writes it into the
 * matching activity field. unbind later sets those same fields back to null. The constructor must
 * run first, and unbind succeeds only once, because it uses the held target both to reach the
 * fields and to record that clearing has already happened.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

/**
 * Implementing Butter Knife's Unbinder lets whoever holds this object release every bound view
 * through one unbind call, without knowing the field list.
 */
public class AssessmentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind tells that the
   * bindings were already released.
   */
  private AssessmentDetailsActivity target;

  /**
   * source must be a view whose hierarchy contains every id below. Each lookup is required, so a
   * layout lacking any one id makes construction fail at that field, and the fields after it stay
   * unset.
   */
  public AssessmentDetailsActivity_ViewBinding(AssessmentDetailsActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error Butter Knife raises when the id is missing or
    // the view found is not of the requested class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'mCourseImage'", AppCompatImageView.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.courseTitle, "field 'mCourseTitle'", AppCompatTextView.class);
    target.mModuleTitle = Utils.findRequiredViewAsType(source, R.id.moduleTitle, "field 'mModuleTitle'", AppCompatTextView.class);
    target.mPassingPercentage = Utils.findRequiredViewAsType(source, R.id.passingPercentage, "field 'mPassingPercentage'", AppCompatTextView.class);
    target.mNumberOfQues = Utils.findRequiredViewAsType(source, R.id.numberOfQues, "field 'mNumberOfQues'", AppCompatTextView.class);
    target.mCourseDuration = Utils.findRequiredViewAsType(source, R.id.courseDuration, "field 'mCourseDuration'", AppCompatTextView.class);
    target.mCourseAttempts = Utils.findRequiredViewAsType(source, R.id.courseAttempts, "field 'mCourseAttempts'", AppCompatTextView.class);
    target.mButtonStart = Utils.findRequiredViewAsType(source, R.id.buttonStart, "field 'mButtonStart'", AppCompatButton.class);
    target.mModuleLayout = Utils.findRequiredViewAsType(source, R.id.moduleLayout, "field 'mModuleLayout'", LinearLayout.class);
    target.mTotalLayout = Utils.findRequiredViewAsType(source, R.id.totalLayout, "field 'mTotalLayout'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mResult_content = Utils.findRequiredViewAsType(source, R.id.result_content, "field 'mResult_content'", RelativeLayout.class);
    target.mDetail_content = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'mDetail_content'", ConstraintLayout.class);
    target.mObtainedMarks = Utils.findRequiredViewAsType(source, R.id.obtainedMarks, "field 'mObtainedMarks'", AppCompatTextView.class);
    target.mPercentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'mPercentage'", AppCompatTextView.class);
    target.mTotalMarks = Utils.findRequiredViewAsType(source, R.id.totalMarks, "field 'mTotalMarks'", AppCompatTextView.class);
    target.mButtonBackToCourse = Utils.findRequiredViewAsType(source, R.id.buttonBackToCourse, "field 'mButtonBackToCourse'", AppCompatButton.class);
    target.mPassLayout = Utils.findRequiredViewAsType(source, R.id.passLayout, "field 'mPassLayout'", LinearLayout.class);
    target.mFailLayout = Utils.findRequiredViewAsType(source, R.id.failLayout, "field 'mFailLayout'", LinearLayout.class);
    target.totalmarkslayout = Utils.findRequiredViewAsType(source, R.id.totalmarkslayout, "field 'totalmarkslayout'", LinearLayout.class);
    // Field and id names differ here: the view looked up is txtIsNegativeAttendance, so renaming
    // that id in the layout means changing this line too.
    target.textIsNegativeMarking = Utils.findRequiredViewAsType(source, R.id.txtIsNegativeAttendance, "field 'textIsNegativeMarking'", AppCompatTextView.class);
    target.subjectiveReviewLayout = Utils.findRequiredViewAsType(source, R.id.subjective_result, "field 'subjectiveReviewLayout'", LinearLayout.class);
    target.btnRetakeAss = Utils.findRequiredViewAsType(source, R.id.buttonRetakeAss, "field 'btnRetakeAss'", AppCompatButton.class);
    target.mButtonReviewAnswer = Utils.findRequiredViewAsType(source, R.id.buttonReviewAnswer, "field 'mButtonReviewAnswer'", AppCompatButton.class);
    // courseTitleValue and moduleTitleValue are separate views from courseTitle and moduleTitle
    // bound above, so the activity holds two text views for each title.
    target.textCourseTitle = Utils.findRequiredViewAsType(source, R.id.courseTitleValue, "field 'textCourseTitle'", AppCompatTextView.class);
    target.textModuleTitle = Utils.findRequiredViewAsType(source, R.id.moduleTitleValue, "field 'textModuleTitle'", AppCompatTextView.class);
    target.passResultText = Utils.findRequiredViewAsType(source, R.id.passResultText, "field 'passResultText'", AppCompatTextView.class);
    target.negativestatus = Utils.findRequiredViewAsType(source, R.id.negativestatus, "field 'negativestatus'", AppCompatTextView.class);
    target.totalattempts = Utils.findRequiredViewAsType(source, R.id.totalattempts, "field 'totalattempts'", AppCompatTextView.class);
    target.cardpercentage = Utils.findRequiredViewAsType(source, R.id.cardpercentage, "field 'cardpercentage'", CardView.class);
  }

  @Override
  public void unbind() {
    AssessmentDetailsActivity target = this.target;
    // A second call finds the field already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity holding the views; any code reading these
    // fields after unbind sees null.
    target.toolbar = null;
    target.mCourseImage = null;
    target.mCourseTitle = null;
    target.mModuleTitle = null;
    target.mPassingPercentage = null;
    target.mNumberOfQues = null;
    target.mCourseDuration = null;
    target.mCourseAttempts = null;
    target.mButtonStart = null;
    target.mModuleLayout = null;
    target.mTotalLayout = null;
    target.mProgressBar = null;
    target.mResult_content = null;
    target.mDetail_content = null;
    target.mObtainedMarks = null;
    target.mPercentage = null;
    target.mTotalMarks = null;
    target.mButtonBackToCourse = null;
    target.mPassLayout = null;
    target.mFailLayout = null;
    target.totalmarkslayout = null;
    target.textIsNegativeMarking = null;
    target.subjectiveReviewLayout = null;
    target.btnRetakeAss = null;
    target.mButtonReviewAnswer = null;
    target.textCourseTitle = null;
    target.textModuleTitle = null;
    target.passResultText = null;
    target.negativestatus = null;
    target.totalattempts = null;
    target.cardpercentage = null;
  }
}
