/*
 * Fills each row of a schedule list with one ModelRequestScheduleDetails: academy name, schedule
 * code, a start–end time range, a start–end date range converted from a timestamp pattern to a
 * month-day-year pattern, and the postal address. A row's status badge comes from comparing the
 * row's id with ids held by the hosting ILTCourseActivity, steered by that activity's isRejected,
 * isExpired, isRequested, isApproved and isWaiting flags. Tapping a row's pending radio writes the
 * row id into the activity's selectedID, may click the activity's request button, and redraws the
 * list. The adapter reads and writes this activity state directly, so the context passed in must
 * be that activity.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelRequestScheduleDetails;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.view.ILTCourseActivity;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterSchedules extends BaseAdapter {

    /**
     * Raw list; getView casts every element to ModelRequestScheduleDetails, so any other element
     * type fails there with ClassCastException.
     */
    private List requestScheduleDetailsList;
    private LayoutInflater inflater;
    private ILTCourseActivity mActivity;

    public AdapterSchedules(Context context, List requestScheduleDetailsList) {
        // Throws ClassCastException unless the context is an ILTCourseActivity; the activity is
        // kept because getView reads its status flags and ids and the click handler writes its
        // selectedID.
        this.mActivity = (ILTCourseActivity) context;
        this.requestScheduleDetailsList = requestScheduleDetailsList;
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return requestScheduleDetailsList.size();
    }

    @Override
    public Object getItem(int position) {
        return requestScheduleDetailsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, not the schedule's own id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is made on every call but is thrown away when a recycled view already
        // carries one in its tag.
        MyHolder mHolder = new MyHolder();
        // Only a newly inflated row pays for the findViewById lookups; recycled rows take the
        // cached holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_schedules, parent, false);

            mHolder.mAcademy = convertView.findViewById(R.id.academy);
            mHolder.mRequestedText = convertView.findViewById(R.id.requestedText);
            mHolder.mScheduleCode = convertView.findViewById(R.id.scheduleCode);
            mHolder.mScheduleTime = convertView.findViewById(R.id.scheduleTime);
            mHolder.mScheduleDate = convertView.findViewById(R.id.scheduleDate);
            mHolder.mVenueDetails = convertView.findViewById(R.id.venueDetails);
            mHolder.mRadioRequested = convertView.findViewById(R.id.radioRequested);
            mHolder.mRadioPending = convertView.findViewById(R.id.radioPending);
            mHolder.mRadioRejected = convertView.findViewById(R.id.radioRejected);
            mHolder.mRadioWaiting = convertView.findViewById(R.id.radioWaiting);
            mHolder.reasonText = convertView.findViewById(R.id.reasonText);

            convertView.setTag(mHolder);
        } else {
            mHolder = (MyHolder) convertView.getTag();
        }
        final ModelRequestScheduleDetails modelRequestScheduleDetails = (ModelRequestScheduleDetails) requestScheduleDetailsList.get(position);

        mHolder.mAcademy.setText(modelRequestScheduleDetails.getAcademyAgencyName());
        mHolder.mScheduleCode.setText(modelRequestScheduleDetails.getScheduleCode());
        mHolder.mScheduleTime.setText(modelRequestScheduleDetails.getStartTime());
        // The time text is built as start, " - ", end by appending to what setText just wrote, so
        // setText must run first to wipe a recycled row's old text.
        mHolder.mScheduleTime.append(" - ");
        mHolder.mScheduleTime.append(modelRequestScheduleDetails.getEndTime());
        // Both dates go through the same input and output patterns, with the end date appended
        // after " - " in the same way as the time.
        mHolder.mScheduleDate.setText(CommonFunctions.getDateFromDiffFormat(modelRequestScheduleDetails.getStartDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy"));
        mHolder.mScheduleDate.append(" - ");
        mHolder.mScheduleDate.append(CommonFunctions.getDateFromDiffFormat(modelRequestScheduleDetails.getEndDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy"));
        mHolder.mVenueDetails.setText(modelRequestScheduleDetails.getPostalAddress());

        // Badges are only computed while the activity is in one of the five states; otherwise the
        // else branch hides the badge and shows the pending radio on every row.
        if (mActivity.isRejected || mActivity.isRequested || mActivity.isWaiting || mActivity.isExpired || mActivity.isApproved) {
            // This rejected check is a separate if, not part of the chain below, so when
            // isRejected is set together with another flag the chain also runs and its visibility
            // choice for the badge overrides this one.
            if (mActivity.isRejected) {
                if (mActivity.rejectedID == modelRequestScheduleDetails.getId()) {
                    mHolder.mRequestedText.setVisibility(View.VISIBLE);
                    mHolder.mRequestedText.setText(mActivity.getResources().getString(R.string.rejected));
                    mHolder.reasonText.setText(modelRequestScheduleDetails.getRejectedReason());
                    mHolder.mRequestedText.setBackgroundColor(mActivity.getResources().getColor(android.R.color.holo_red_dark));
                } else {
                    mHolder.mRequestedText.setVisibility(View.GONE);
                }
            }
            // Of the remaining four flags only the first one set takes effect, in the order
            // expired, requested, approved, waiting; an expired row also shows the rejected-reason
            // text.
            if (mActivity.isExpired) {
                if (mActivity.expiredID == modelRequestScheduleDetails.getId()) {
                    mHolder.mRequestedText.setText(mActivity.getResources().getString(R.string.expired_txt));
                    mHolder.reasonText.setText(modelRequestScheduleDetails.getRejectedReason());
                    mHolder.mRequestedText.setBackgroundColor(mActivity.getResources().getColor(android.R.color.holo_red_dark));
                    mHolder.mRequestedText.setVisibility(View.VISIBLE);
                } else {
                    // Under the expired state, non-matching rows also lose their pending radio, so
                    // no other schedule can be tapped.
                    mHolder.mRadioPending.setVisibility(View.GONE);
                    mHolder.mRequestedText.setVisibility(View.GONE);
                }
            }else if (mActivity.isRequested) {
                if (mActivity.requestedID == modelRequestScheduleDetails.getId()) {
                    mHolder.mRequestedText.setText(mActivity.getResources().getString(R.string.requested));
                    mHolder.mRequestedText.setBackgroundColor(mActivity.getResources().getColor(android.R.color.holo_blue_dark));
                    mHolder.mRequestedText.setVisibility(View.VISIBLE);
                } else {
                    mHolder.mRequestedText.setVisibility(View.GONE);
                }
            }else if (mActivity.isApproved) {
                // Under the approved state the approved row hides its pending radio while every
                // other row shows it.
                if (mActivity.approvedID == modelRequestScheduleDetails.getId()) {
                    mHolder.mRequestedText.setText(mActivity.getResources().getString(R.string.approved));
                    mHolder.mRequestedText.setBackgroundColor(mActivity.getResources().getColor(android.R.color.holo_green_light));
                    mHolder.mRequestedText.setVisibility(View.VISIBLE);
                    mHolder.mRadioPending.setVisibility(View.GONE);
                } else {
                    mHolder.mRequestedText.setVisibility(View.GONE);
                    mHolder.mRadioPending.setVisibility(View.VISIBLE);
                }
            } else if (mActivity.isWaiting) {
                if (mActivity.waitingID == modelRequestScheduleDetails.getId()) {
                    mHolder.mRequestedText.setText(mActivity.getResources().getString(R.string.waiting));
                    mHolder.mRequestedText.setBackgroundColor(mActivity.getResources().getColor(android.R.color.holo_orange_light));
                    mHolder.mRequestedText.setVisibility(View.VISIBLE);
                } else {
                    mHolder.mRequestedText.setVisibility(View.GONE);
                }
            }
        } else {
            // With no state set the requested radio and badge are hidden and every row offers the
            // pending radio.
            mHolder.mRadioRequested.setVisibility(View.GONE);
            mHolder.mRequestedText.setVisibility(View.GONE);
            mHolder.mRadioPending.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind and captures this row's model, so a recycled
        // view always reports the schedule it currently shows.
        mHolder.mRadioPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.selectedID = modelRequestScheduleDetails.getId();
                // The request is fired automatically only when the activity is not rejected,
                // requested or waiting and the id is non-zero; expired and approved states do not
                // block it, and id 0 is treated as no selection.
                if (!mActivity.isRejected&&!mActivity.isRequested&&!mActivity.isWaiting&&mActivity.selectedID != 0) {
                    mActivity.mButtonRequest.performClick();
                }
                // Runs whether or not the request fired, rebinding all visible rows against the
                // activity's current state.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Caches a row's view lookups; stored on the row with setTag and read back on reuse.
     */
    public class MyHolder {
        private AppCompatTextView mAcademy, mScheduleCode, mScheduleTime, mScheduleDate, mVenueDetails, mRequestedText, reasonText;
        private AppCompatImageView mRadioRequested, mRadioPending, mRadioWaiting, mRadioRejected;
    }
}
