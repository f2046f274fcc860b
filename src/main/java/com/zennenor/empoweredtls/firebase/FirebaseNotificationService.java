/*
 * Turns incoming push messages that carry a notification payload into a system notification whose
 * tap opens a screen chosen from the message data. onMessageReceived reads the CourseCode or
 * NotificationType key, pulls the matching id, and passes body, title, id and a type tag to
 * sendNotification. sendNotification maps the tag to an activity, wraps it in a PendingIntent,
 * makes sure the channel exists on Oreo and later, and posts the notification. Exceptions in
 * either step are printed and dropped, so a bad message yields no notification rather than a
 * crash.
 */
package com.zennenor.empoweredtls.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zennenor.empoweredtls.view.ActivityQuizCorner;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.empoweredtls.view.OpinionPollListActivity;
import com.zennenor.empoweredtls.view.SurveyActivity;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tatamotors.learningbud.R;

public class FirebaseNotificationService extends FirebaseMessagingService {

    /**
     * The notification argument is a type tag, not a payload; data is the id handed to the opened
     * screen under the extra "search".
     */
    private void sendNotification(String messageBody, String notificationTitle, String data, String notification) {
        try {
            Intent intent = null;
            // matches treats its argument as a regex, but these tags hold no special characters,
            // so each test is a whole-string equality check; an empty or unknown tag falls through
            // to the dashboard.
            if (notification.matches("CourseCode"))
                intent = new Intent(this, AllCoursesActivity.class);
            else if (notification.matches("SurveyNotification")) {
                intent = new Intent(this, SurveyActivity.class);
            } else if (notification.matches("QuizNotification")) {
                intent = new Intent(this, ActivityQuizCorner.class);
            } else if (notification.matches("PollNotification")) {
                intent = new Intent(this, OpinionPollListActivity.class);
            } else {
                intent = new Intent(this, UjjivanDashboardActivity.class);
            }

            intent.putExtra("search", data);
            intent.putExtra("fromNotification", "fromNotification");
            // CLEAR_TOP reuses an existing instance of the target activity in the task and closes
            // the activities above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 a PendingIntent must declare its mutability, so IMMUTABLE is
                // added; CANCEL_CURRENT with the fixed request code 0 replaces any earlier pending
                // intent, so a tap delivers only the latest extras.
                pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT);
            }

            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.mipmap.icon_empowered_lxp)
                            .setContentTitle(notificationTitle)
                            .setContentText(messageBody)
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel has a fixed name shown in system settings, and a fixed id.
                // Re-creating an existing id adds no new channel.
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Notifications",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            // The fixed id 0 means each new notification replaces the one already shown instead of
            // adding another.
            notificationManager.notify(0, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            try {
                // CourseCode takes priority: when it is present, NotificationType is not
                // consulted.
                if (remoteMessage.getData().containsKey("CourseCode")) {
                    String courseCode = remoteMessage.getData().get("CourseCode");
                    sendNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle(), courseCode, "CourseCode");
                } else {
                     if (remoteMessage.getData().containsKey("NotificationType")) {
                        String notificationType = remoteMessage.getData().get("NotificationType");
                        // Each known type reads its own id key; a missing key yields null, which
                        // is passed on as the search extra.
                        switch (notificationType) {
                            case "SurveyNotification":
                                String surveyValue = remoteMessage.getData().get("SurveyManagementId");
                                sendNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle(), surveyValue, "SurveyNotification");
                                break;
                            case "QuizNotification":
                                String quizId = remoteMessage.getData().get("QuizId");
                                sendNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle(), quizId, "QuizNotification");
                                break;
                            case "PollNotification":
                                String pollId = remoteMessage.getData().get("PollId");
                                sendNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle(), pollId, "PollNotification");
                                break;
                            // Unknown types, like messages without a type, open the dashboard with
                            // an empty search value.
                            default:
                                sendNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle(), "", "");
                                break;
                        }
                    }else {
                        sendNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle(), "", "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewToken(String token) {
    }

    /**
     * Wraps the NotificationChannel constructor, which exists only from API 26, so callers need
     * the same version check that sendNotification makes.
     */
    public static /* synthetic */ NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    /**
     * Empty; calling it has no effect.
     */
    public static /* synthetic */ void prepare() {
    }
}
