/*
 * Connects an ILTCourseActivity to the views of an already inflated layout and later disconnects
 * it. The constructor looks up each view under source by its ID, checks its type and stores it
 * straight into a field of the activity, so those fields must not be private. unbind sets the same
 * fields back to null and drops the activity reference. Construction must come before unbind, and
 * unbind may run only once.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.utils.NonScrollListView;
import com.tatamotors.learningbud.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep one object whose unbind releases every
 * view this constructor set.
 */
public class ILTCourseActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value here is how a second unbind is
   * detected.
   */
  private ILTCourseActivity target;

  /**
   * Each lookup is a required one. If an ID is absent from source, or its view is not of the given
   * class, ButterKnife throws and names the field from the quoted description. Fields after the
   * failing one stay unset.
   */
  public ILTCourseActivity_ViewBinding(ILTCourseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mModuleTitle = Utils.findRequiredViewAsType(source, R.id.moduleTitle, "field 'mModuleTitle'", AppCompatTextView.class);
    target.mModuleDescription = Utils.findRequiredViewAsType(source, R.id.moduleDescription, "field 'mModuleDescription'", AppCompatTextView.class);
    target.mProgressSchedules = Utils.findRequiredViewAsType(source, R.id.progressSchedules, "field 'mProgressSchedules'", ProgressBar.class);
    target.mListSchedules = Utils.findRequiredViewAsType(source, R.id.listSchedules, "field 'mListSchedules'", NonScrollListView.class);
    target.mCardApproved = Utils.findRequiredViewAsType(source, R.id.cardApproved, "field 'mCardApproved'", CardView.class);
    target.mAcademy = Utils.findRequiredViewAsType(source, R.id.academy, "field 'mAcademy'", AppCompatTextView.class);
    target.mScheduleCode = Utils.findRequiredViewAsType(source, R.id.scheduleCode, "field 'mScheduleCode'", AppCompatTextView.class);
    target.mScheduleTime = Utils.findRequiredViewAsType(source, R.id.scheduleTime, "field 'mScheduleTime'", AppCompatTextView.class);
    target.mScheduleDate = Utils.findRequiredViewAsType(source, R.id.scheduleDate, "field 'mScheduleDate'", AppCompatTextView.class);
    target.mVenueDetails = Utils.findRequiredViewAsType(source, R.id.venueDetails, "field 'mVenueDetails'", AppCompatTextView.class);


    // The field name and the ID differ here (txtcoordinatorNumber against txtcoordinator_number),
    // so a search for one name will not find the other.
    target.txtcoordinatorNumber = Utils.findRequiredViewAsType(source, R.id.txtcoordinator_number, "field 'txtcoordinatorNumber'", AppCompatTextView.class);
    target.mAvailabilityGroup = Utils.findRequiredViewAsType(source, R.id.availabilityGroup, "field 'mAvailabilityGroup'", RadioGroup.class);
    target.mRadioAvailable = Utils.findRequiredViewAsType(source, R.id.radioAvailable, "field 'mRadioAvailable'", AppCompatRadioButton.class);
    target.mRadioNotAvailable = Utils.findRequiredViewAsType(source, R.id.radioNotAvailable, "field 'mRadioNotAvailable'", AppCompatRadioButton.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);

    target.textschedule = Utils.findRequiredViewAsType(source, R.id.textschedule, "field 'textschedule'", AppCompatTextView.class);
    target.mButtonRequest = Utils.findRequiredViewAsType(source, R.id.buttonRequest, "field 'mButtonRequest'", AppCompatButton.class);
    target.mAvailabilityConfirmationLayout = Utils.findRequiredViewAsType(source, R.id.availabilityConfirmationLayout, "field 'mAvailabilityConfirmationLayout'", LinearLayout.class);
    target.mAvailabilityConfirmation = Utils.findRequiredViewAsType(source, R.id.availabilityConfirmation, "field 'mAvailabilityConfirmation'", AppCompatTextView.class);
    // imgRightTick is bound to R.id.checked_circle, not to an ID named after the field.
    target.imgRightTick = Utils.findRequiredViewAsType(source, R.id.checked_circle, "field 'imgRightTick'", AppCompatImageView.class);

    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.imageCourse, "field 'mCourseImage'", AppCompatImageView.class);
  }

  /**
   * Nulls each field the constructor set, so the activity holds no views afterwards. This list
   * must match the constructor's, or a field would keep its view.
   */
  @Override
  public void unbind() {
    ILTCourseActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the object counts as unbound even though the nulling below
    // follows.
    this.target = null;

    target.toolbar = null;
    target.mModuleTitle = null;
    target.mModuleDescription = null;
    target.mProgressSchedules = null;
    target.mListSchedules = null;
    target.mCardApproved = null;
    target.mAcademy = null;
    target.mScheduleCode = null;
    target.mScheduleTime = null;
    target.mScheduleDate = null;
    target.mVenueDetails = null;


    target.txtcoordinatorNumber = null;
    target.mAvailabilityGroup = null;
    target.mRadioAvailable = null;
    target.mRadioNotAvailable = null;
    target.mButtonSubmit = null;

    target.textschedule = null;
    target.mButtonRequest = null;
    target.mAvailabilityConfirmationLayout = null;
    target.mAvailabilityConfirmation = null;
    target.imgRightTick = null;

    target.mCourseImage=null;
  }
}
