/*
 * Connects a course-details fragment to the views of its inflated layout using ButterKnife's
 * Unbinder contract. The constructor takes the fragment and the root view of its layout, looks up
 * each view by resource id, and stores it in a field of the fragment. Those field assignments are
 * the only state the two classes share. unbind() later clears every one of those fields and the
 * stored fragment reference, and it may succeed only once. The fragment's layout must be inflated
 * before the constructor runs, and no bound field should be used after unbind().
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class FragmentDevPlanCourseDetails_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled in. It is null only after unbind() has run, which
   * is how a second unbind() call is detected.
   */
  private FragmentDevPlanCourseDetails target;

  /**
   * source must be the root of the inflated layout and must contain every id listed below. A
   * lookup throws as soon as an id is missing or its view is of another class, and the exception
   * text carries the quoted field name. Assignments are made in order, so a failure partway
   * through leaves the earlier fields already set on the fragment.
   */
  public FragmentDevPlanCourseDetails_ViewBinding(FragmentDevPlanCourseDetails target, View source) {
    this.target = target;

    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.imageCourse, "field 'mCourseImage'", AppCompatImageView.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.courseTitleText, "field 'mCourseTitle'", AppCompatTextView.class);
    target.mCourseCode = Utils.findRequiredViewAsType(source, R.id.courseCode, "field 'mCourseCode'", AppCompatTextView.class);
    target.mCourseLanguage = Utils.findRequiredViewAsType(source, R.id.language, "field 'mCourseLanguage'", AppCompatTextView.class);
    // mCourseProgress is one of three ProgressBar fields; the other two are progressBar and
    // mProgressBar further down.
    target.mCourseProgress = Utils.findRequiredViewAsType(source, R.id.courseProgress, "field 'mCourseProgress'", ProgressBar.class);
    target.mCourseType = Utils.findRequiredViewAsType(source, R.id.courseType, "field 'mCourseType'", AppCompatTextView.class);
    target.mCourseTypeImage = Utils.findRequiredViewAsType(source, R.id.courseTypeImage, "field 'mCourseTypeImage'", AppCompatImageView.class);
    // The fields named as buttons, from here through mButtonAssignment, are bound as
    // AppCompatImageView rather than as a button class. mButtonAdaptiveLearning reads the id
    // buttonAdaptive.
    target.mButtonAdaptiveLearning = Utils.findRequiredViewAsType(source, R.id.buttonAdaptive, "field 'mButtonAdaptiveLearning'", AppCompatImageView.class);
    target.mButtonPreAssessment = Utils.findRequiredViewAsType(source, R.id.buttonPreAssessment, "field 'mButtonPreAssessment'", AppCompatImageView.class);
    target.mButtonAssessment = Utils.findRequiredViewAsType(source, R.id.buttonAssessment, "field 'mButtonAssessment'", AppCompatImageView.class);
    target.mButtonFeedback = Utils.findRequiredViewAsType(source, R.id.buttonFeedback, "field 'mButtonFeedback'", AppCompatImageView.class);
    target.mButtonAI = Utils.findRequiredViewAsType(source, R.id.buttonAI, "field 'mButtonAI'", AppCompatImageView.class);
    target.mButtonOjt = Utils.findRequiredViewAsType(source, R.id.buttonojt, "field 'mButtonOjt'", AppCompatImageView.class);
    target.mButtonmanagereval = Utils.findRequiredViewAsType(source, R.id.buttonmanagereval, "field 'mButtonmanagereval'", AppCompatImageView.class);
    target.mButtonCertificate = Utils.findRequiredViewAsType(source, R.id.buttonCertificate, "field 'mButtonCertificate'", AppCompatImageView.class);
    target.mButtonAssignment = Utils.findRequiredViewAsType(source, R.id.buttonAssignment, "field 'mButtonAssignment'", AppCompatImageView.class);
    // mButtonLayout is a LinearLayout, unlike the image-view "button" fields above it.
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'mButtonLayout'", LinearLayout.class);
    target.mCompletionPeriod = Utils.findRequiredViewAsType(source, R.id.completionPeriod, "field 'mCompletionPeriod'", RelativeLayout.class);
    // mCourseProgressLayout is bound to the id courseCreditLayout, not to an id named for
    // progress.
    target.mCourseProgressLayout = Utils.findRequiredViewAsType(source, R.id.courseCreditLayout, "field 'mCourseProgressLayout'", RelativeLayout.class);
    target.mPointsVal = Utils.findRequiredViewAsType(source, R.id.pointsVal, "field 'mPointsVal'", AppCompatTextView.class);
    target.mDurationVal = Utils.findRequiredViewAsType(source, R.id.durationVal, "field 'mDurationVal'", AppCompatTextView.class);
    target.mDaysLeft = Utils.findRequiredViewAsType(source, R.id.daysLeft, "field 'mDaysLeft'", AppCompatTextView.class);
    target.mDiscussionForum = Utils.findRequiredViewAsType(source, R.id.discussionForum, "field 'mDiscussionForum'", AppCompatImageView.class);
    // Four separate AppCompatButton fields (request, requestExternal, requestNew, requested) come
    // from four distinct ids.
    target.request = Utils.findRequiredViewAsType(source, R.id.requestButton, "field 'request'", AppCompatButton.class);
    target.requestExternal = Utils.findRequiredViewAsType(source, R.id.requestExternal, "field 'requestExternal'", AppCompatButton.class);
    target.requestNew = Utils.findRequiredViewAsType(source, R.id.requestButtonNew, "field 'requestNew'", AppCompatButton.class);
    target.requested = Utils.findRequiredViewAsType(source, R.id.requestedButton, "field 'requested'", AppCompatButton.class);
    // progressBar reads the id progressbar, and mProgressBar reads progressBar. These are two
    // separate views whose ids differ only in letter case, so swapping them would point the
    // fragment at the wrong view.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.enrollLayout = Utils.findRequiredViewAsType(source, R.id.enrollLayout, "field 'enrollLayout'", RelativeLayout.class);
    target.requestLayout = Utils.findRequiredViewAsType(source, R.id.requestLayout, "field 'requestLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // The layout* fields bind LinearLayout containers. Each is a separate view from the matching
    // image-view field above, such as layoutPreAss and mButtonPreAssessment.
    target.layoutPreAss = Utils.findRequiredViewAsType(source, R.id.layout_pre_ass, "field 'layoutPreAss'", LinearLayout.class);
    target.layoutAssessment = Utils.findRequiredViewAsType(source, R.id.layout_ass, "field 'layoutAssessment'", LinearLayout.class);
    target.layoutFeedback = Utils.findRequiredViewAsType(source, R.id.layout_feedback, "field 'layoutFeedback'", LinearLayout.class);
    target.layoutojt = Utils.findRequiredViewAsType(source, R.id.layout_ojt, "field 'layoutojt'", LinearLayout.class);
    target.layout_managereval = Utils.findRequiredViewAsType(source, R.id.layout_managereval, "field 'layout_managereval'", LinearLayout.class);
    target.layoutAssignment = Utils.findRequiredViewAsType(source, R.id.layout_assignment, "field 'layoutAssignment'", LinearLayout.class);
    target.layoutAdaptiveLearning = Utils.findRequiredViewAsType(source, R.id.layout_adaptive_learning, "field 'layoutAdaptiveLearning'", LinearLayout.class);
    target.layoutCertificate = Utils.findRequiredViewAsType(source, R.id.layout_certificate, "field 'layoutCertificate'", LinearLayout.class);
    target.titleCourseDescription = Utils.findRequiredViewAsType(source, R.id.titleCourseDescription, "field 'titleCourseDescription'", AppCompatTextView.class);
    // textReview is filled from the view with id points, while mPointsVal uses pointsVal.
    target.textReview = Utils.findRequiredViewAsType(source, R.id.points, "field 'textReview'", AppCompatTextView.class);
    target.titleCourseDuration = Utils.findRequiredViewAsType(source, R.id.titleCourseDuration, "field 'titleCourseDuration'", AppCompatTextView.class);
    target.imgDesciption = Utils.findRequiredViewAsType(source, R.id.img_description, "field 'imgDesciption'", AppCompatImageView.class);
    target.externalicon = Utils.findRequiredViewAsType(source, R.id.externalicon, "field 'externalicon'", AppCompatImageView.class);
    target.additional_resources = Utils.findRequiredViewAsType(source, R.id.additional_resources, "field 'additional_resources'", AppCompatImageView.class);
    // ratingBar is the only RatingBar bound here.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.textExpiry = Utils.findRequiredViewAsType(source, R.id.textExpiry, "field 'textExpiry'", AppCompatTextView.class);
    // Only the RecyclerView itself is bound here; its adapter and layout manager are not set in
    // this class.
    target.recyclerCourseList = Utils.findRequiredViewAsType(source, R.id.recyclerCourseList, "field 'recyclerCourseList'", RecyclerView.class);
    target.mCourseNotAvailable = Utils.findRequiredViewAsType(source, R.id.courseNotAvailable, "field 'mCourseNotAvailable'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local first, so the field can be cleared before the view fields
    // are nulled.
    FragmentDevPlanCourseDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the view fields means a repeated unbind() always fails at the
    // check above, even if an earlier call stopped partway.
    this.target = null;

    // Each of the 49 fields set by the constructor is nulled here in the same order. A binding
    // added to the constructor needs a matching line in this list, or the fragment keeps a
    // reference to that view.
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
    target.mButtonAI = null;
    target.mButtonOjt = null;
    target.mButtonmanagereval = null;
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
    target.requestExternal = null;
    target.requestNew = null;
    target.requested = null;
    target.progressBar = null;
    target.enrollLayout = null;
    target.requestLayout = null;
    // mProgressBar and progressBar are cleared separately because they hold two different views.
    target.mProgressBar = null;
    target.layoutPreAss = null;
    target.layoutAssessment = null;
    target.layoutFeedback = null;
    target.layoutojt = null;
    target.layout_managereval = null;
    target.layoutAssignment = null;
    target.layoutAdaptiveLearning = null;
    target.layoutCertificate = null;
    target.titleCourseDescription = null;
    target.textReview = null;
    target.titleCourseDuration = null;
    target.imgDesciption = null;
    target.externalicon = null;
    target.additional_resources = null;
    target.ratingBar = null;
    target.textExpiry = null;
    target.recyclerCourseList = null;
    // After this line the fragment holds none of the bound views.
    target.mCourseNotAvailable = null;
  }
}
