/*
 * Fills a list of notifications. Each row shows the message, an icon chosen from the notification
 * type, and a text colour that depends on whether the notification has been read. Every element of
 * the list is cast to `ModelNotification`.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zennenor.empoweredtls.model.ModelNotification;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterNotificationsList extends BaseAdapter {
    private List fetchedNotificationList;
    private LayoutInflater myInflater;
    private Context mContext;

    public AdapterNotificationsList(Context context, List myList) {
        fetchedNotificationList = myList;
        mContext = context;
        myInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return fetchedNotificationList.size();
    }

    @Override
    public Object getItem(int position) {
        return fetchedNotificationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row ID is simply the list position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and `convertView` is ignored. No icon or colour from
        // an earlier row can carry over, but rows are never reused.
        convertView = myInflater.inflate(R.layout.item_notification, parent, false);
        AppCompatImageView notificationTypeIcon = convertView.findViewById(R.id.notificationTypeIcon);
        AppCompatTextView notificationMessage = convertView.findViewById(R.id.notificationMessage);
        ModelNotification modelNotification = (ModelNotification) fetchedNotificationList.get(position);
        notificationMessage.setText(modelNotification.getMessage());
        // Type matching ignores case. "Course" and "wallfeed" share the course icon, and "Survey"
        // and "Assessment" share the survey icon. Only the exact word "Enrollment1" selects the
        // classroom icon. Any other type, for example "Video", falls through to the e-learning
        // icon.
        if(modelNotification.getType().equalsIgnoreCase("Course") || modelNotification.getType().equalsIgnoreCase("wallfeed"))
        {
            notificationTypeIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.notification_course_icon));
        }
        else if(modelNotification.getType().equalsIgnoreCase("Quiz"))
        {
            notificationTypeIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.notification_quiz_icon));
        }
        else if(modelNotification.getType().equalsIgnoreCase("Survey") || modelNotification.getType().equalsIgnoreCase("Assessment"))
        {
            notificationTypeIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.notification_survey_icon));
        }
        else if(modelNotification.getType().equalsIgnoreCase("Enrollment1"))
        {
            notificationTypeIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.notification_ilt_icon));
        }
        else
        {
            notificationTypeIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_elearning_type));
        }
        // Read notifications use `colorAccent` and unread ones use `colorPrimaryDark`.
        if(modelNotification.isRead())
        {
            notificationMessage.setTextColor(ContextCompat.getColor(mContext,R.color.colorAccent));
        }
        else
        {
            notificationMessage.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimaryDark));
        }
        return convertView;
    }
}
