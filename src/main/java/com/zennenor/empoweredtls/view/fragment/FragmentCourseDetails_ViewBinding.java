/*
 * Copies views out of an inflated layout into the view fields of a FragmentCourseDetails, and
 * later clears them again. The constructor looks up each of the 47 views by resource id under the
 * given root view and stores it, cast to the declared widget type, in the matching field of the
 * fragment. unbind() drops the link to the fragment and sets every one of those fields back to
 * null. The binding is meant to be created once the fragment's view exists and released with
 * exactly one unbind() call; a second call throws.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release all 47 bindings with
 * one call without knowing the individual fields.
 */
public class FragmentCourseDetails_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), and used as the marker for whether the
   * bindings are still active.
   */
  private FragmentCourseDetails target;

  /**
   * source must be the root of the fragment's inflated layout. Every lookup is required, so if an
   * id is absent from that hierarchy or names a view of another class, the constructor throws at
   * that point; fields assigned before the failing lookup keep their views and the later ones stay
   * unset.
   */
  public FragmentCourseDetails_ViewBinding(FragmentCourseDetails target, View source) {
    this.target = target;

    // The string argument only feeds the error message, naming the field so a missing or mistyped
    // view can be traced to it.
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.imageCourse, "field 'mCourseImage'", AppCompatImageView.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.courseTitleText, "field 'mCourseTitle'", AppCompatTextView.class);
    target.mCourseCode = Utils.findRequiredViewAsType(source, R.id.courseCode, "field 'mCourseCode'", AppCompatTextView.class);
    target.mCourseLanguage = Utils.findRequiredViewAsType(source, R.id.language, "field 'mCourseLanguage'", AppCompatTextView.class);
    target.mCourseProgress = Utils.findRequiredViewAsType(source, R.id.courseProgress, "field 'mCourseProgress'", ProgressBar.class);
    target.mCourseType = Utils.findRequiredViewAsType(source, R.id.courseType, "field 'mCourseType'", AppCompatTextView.class);
    target.mCourseTypeImage = Utils.findRequiredViewAsType(source, R.id.courseTypeImage, "field 'mCourseTypeImage'", AppCompatImageView.class);
    // These six action buttons are bound as AppCompatImageView, so the layout must declare each of
    // these ids with that class or a subclass; any other widget type makes the lookup throw at
    // runtime.
    target.mButtonAdaptiveLearning = Utils.findRequiredViewAsType(source, R.id.buttonAdaptive, "field 'mButtonAdaptiveLearning'", AppCompatImageView.class);
    target.mButtonPreAssessment = Utils.findRequiredViewAsType(source, R.id.buttonPreAssessment, "field 'mButtonPreAssessment'", AppCompatImageView.class);
    target.mButtonAssessment = Utils.findRequiredViewAsType(source, R.id.buttonAssessment, "field 'mButtonAssessment'", AppCompatImageView.class);
    target.mButtonFeedback = Utils.findRequiredViewAsType(source, R.id.buttonFeedback, "field 'mButtonFeedback'", AppCompatImageView.class);
    target.mButtonCertificate = Utils.findRequiredViewAsType(source, R.id.buttonCertificate, "field 'mButtonCertificate'", AppCompatImageView.class);
    target.mButtonAssignment = Utils.findRequiredViewAsType(source, R.id.buttonAssignment, "field 'mButtonAssignment'", AppCompatImageView.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'mButtonLayout'", LinearLayout.class);
    target.mCompletionPeriod = Utils.findRequiredViewAsType(source, R.id.completionPeriod, "field 'mCompletionPeriod'", RelativeLayout.class);
    // Field name and id differ here: mCourseProgressLayout takes the view whose id is
    // courseCreditLayout, so a layout change must keep that id, not one named after the field.
    target.mCourseProgressLayout = Utils.findRequiredViewAsType(source, R.id.courseCreditLayout, "field 'mCourseProgressLayout'", RelativeLayout.class);
    target.mPointsVal = Utils.findRequiredViewAsType(source, R.id.pointsVal, "field 'mPointsVal'", AppCompatTextView.class);
    target.mDurationVal = Utils.findRequiredViewAsType(source, R.id.durationVal, "field 'mDurationVal'", AppCompatTextView.class);
    target.mDaysLeft = Utils.findRequiredViewAsType(source, R.id.daysLeft, "field 'mDaysLeft'", AppCompatTextView.class);
    target.mDiscussionForum = Utils.findRequiredViewAsType(source, R.id.discussionForum, "field 'mDiscussionForum'", AppCompatImageView.class);
    // The five enrollment-state buttons come from five separate ids, so each field refers to its
    // own distinct view.
    target.request = Utils.findRequiredViewAsType(source, R.id.requestButton, "field 'request'", AppCompatButton.class);
    target.enroll = Utils.findRequiredViewAsType(source, R.id.enrollButton, "field 'enroll'", AppCompatButton.class);
    target.enrolled = Utils.findRequiredViewAsType(source, R.id.enrolledButton, "field 'enrolled'", AppCompatButton.class);
    target.rejected = Utils.findRequiredViewAsType(source, R.id.rejectedButton, "field 'rejected'", AppCompatButton.class);
    target.requested = Utils.findRequiredViewAsType(source, R.id.requestedButton, "field 'requested'", AppCompatButton.class);
    // The lower-case id progressbar here and progressBar further down are two different resource
    // ids that differ only in letter case, giving two separate ProgressBar fields; mixing them up
    // binds the wrong bar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.enrollLayout = Utils.findRequiredViewAsType(source, R.id.enrollLayout, "field 'enrollLayout'", RelativeLayout.class);
    target.requestLayout = Utils.findRequiredViewAsType(source, R.id.requestLayout, "field 'requestLayout'", RelativeLayout.class);
    target.rejectLayout = Utils.findRequiredViewAsType(source, R.id.rejectLayout, "field 'rejectLayout'", RelativeLayout.class);
    // The module list is bound both as a RecyclerView and, on the next line, as an
    // ExpandableListView from two ids, so the layout must contain both views for construction to
    // succeed.
    target.mRecyclerModuleList = Utils.findRequiredViewAsType(source, R.id.recyclerModuleList, "field 'mRecyclerModuleList'", RecyclerView.class);
    target.mExpandableModuleList = Utils.findRequiredViewAsType(source, R.id.expandableModuleList, "field 'mExpandableModuleList'", ExpandableListView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.layoutPreAss = Utils.findRequiredViewAsType(source, R.id.layout_pre_ass, "field 'layoutPreAss'", LinearLayout.class);
    target.layoutAssessment = Utils.findRequiredViewAsType(source, R.id.layout_ass, "field 'layoutAssessment'", LinearLayout.class);
    target.layoutFeedback = Utils.findRequiredViewAsType(source, R.id.layout_feedback, "field 'layoutFeedback'", LinearLayout.class);
    target.layoutAssignment = Utils.findRequiredViewAsType(source, R.id.layout_assignment, "field 'layoutAssignment'", LinearLayout.class);
    target.layoutAdaptiveLearning = Utils.findRequiredViewAsType(source, R.id.layout_adaptive_learning, "field 'layoutAdaptiveLearning'", LinearLayout.class);
    target.layoutCertificate = Utils.findRequiredViewAsType(source, R.id.layout_certificate, "field 'layoutCertificate'", LinearLayout.class);
    target.titleCourseDescription = Utils.findRequiredViewAsType(source, R.id.titleCourseDescription, "field 'titleCourseDescription'", AppCompatTextView.class);
    // textReview is filled from the id points, not from an id named after the field.
    target.textReview = Utils.findRequiredViewAsType(source, R.id.points, "field 'textReview'", AppCompatTextView.class);
    target.titleCourseDuration = Utils.findRequiredViewAsType(source, R.id.titleCourseDuration, "field 'titleCourseDuration'", AppCompatTextView.class);
    target.imgDesciption = Utils.findRequiredViewAsType(source, R.id.img_description, "field 'imgDesciption'", AppCompatImageView.class);
    target.ratingValue = Utils.findRequiredViewAsType(source, R.id.ratingValue, "field 'ratingValue'", AppCompatRatingBar.class);
    target.codeValue = Utils.findRequiredViewAsType(source, R.id.codeValue, "field 'codeValue'", AppCompatTextView.class);
    target.authorValue = Utils.findRequiredViewAsType(source, R.id.authorValue, "field 'authorValue'", AppCompatTextView.class);
    target.textExpiry = Utils.findRequiredViewAsType(source, R.id.textExpiry, "field 'textExpiry'", AppCompatTextView.class);
    // Last lookup; once it returns, every field the fragment reads through this binding holds a
    // view.
    target.layout_forum = Utils.findRequiredViewAsType(source, R.id.layout_forum, "field 'layout_forum'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before this.target is reset, so the nulling below still has
    // the fragment to work on.
    FragmentCourseDetails target = this.target;
    // Guards against double release: a second unbind() finds target already null and throws
    // instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null lets the old view hierarchy be collected even while the fragment
    // object itself lives on, and any later use of these fields fails with a NullPointerException
    // instead of reaching a detached view.
    target.mCourseImage = null;
    target.mCourseTitle = null;
    target.mCourseCode = null;
    target.mCourseLanguage = null;
    target.mCourseProgress = null;
    target.mCourseType = null;
    target.mCourseTypeImage = null;
    target.mButtonAdaptiveLearning = null;
    target.mButtonPreAssessment = null;
    target.mButtonAssessment = null;
    target.mButtonFeedback = null;
    target.mButtonCertificate = null;
    target.mButtonAssignment = null;
    target.mButtonLayout = null;
    target.mCompletionPeriod = null;
    target.mCourseProgressLayout = null;
    target.mPointsVal = null;
    target.mDurationVal = null;
    target.mDaysLeft = null;
    target.mDiscussionForum = null;
    target.request = null;
    target.enroll = null;
    target.enrolled = null;
    target.rejected = null;
    target.requested = null;
    target.progressBar = null;
    target.enrollLayout = null;
    target.requestLayout = null;
    target.rejectLayout = null;
    target.mRecyclerModuleList = null;
    target.mExpandableModuleList = null;
    target.mProgressBar = null;
    target.layoutPreAss = null;
    target.layoutAssessment = null;
    target.layoutFeedback = null;
    target.layoutAssignment = null;
    target.layoutAdaptiveLearning = null;
    target.layoutCertificate = null;
    target.titleCourseDescription = null;
    target.textReview = null;
    target.titleCourseDuration = null;
    target.imgDesciption = null;
    target.ratingValue = null;
    target.codeValue = null;
    target.authorValue = null;
    target.textExpiry = null;
    // Every field set in the constructor is cleared here; a field added there must be added here
    // too, or it keeps its view alive after unbind.
    target.layout_forum = null;
  }
}
