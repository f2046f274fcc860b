/*
 * Runs a foreground Android service that counts down a duration from its start intent and
 * broadcasts the time left about once a second, only to the app's own package. onCreate puts the
 * service in the foreground with an ongoing notification before any start command is handled. Each
 * onStartCommand cancels any running timer and starts a new one from totalTime. Ticks and the
 * finish event both send the one shared broadcastIntent, and the static isFinished flag records
 * the latest state for other code to poll. onDestroy cancels the timer.
 */
package com.zennenor.empoweredtls.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.tatamotors.learningbud.R;

public class CountdownTimerService extends Service {

    /**
     * One Intent object is reused for every broadcast, so an extra set in one callback stays on
     * later broadcasts until removed; onTick removes "isFinished" for that reason.
     */
    Intent broadcastIntent = new Intent("com.tatamotors.learningbud.countdown_br");
    CountDownTimer countDownTimer = null;
    /**
     * Kept across start commands, so a restart with a null intent or no "timeInMillis" extra runs
     * the last duration again; before any duration arrives it is 0.
     */
    long totalTime = 0;
    /**
     * Static, so it is shared across service instances and readable without binding; it is set
     * false on each start and tick, and true only in onFinish.
     */
    public static boolean isFinished = false;

    @RequiresApi(Build.VERSION_CODES.O)
    private void startMyOwnForeground() {
        String NOTIFICATION_CHANNEL_ID = "com.zennenor.ujjivan";
        String channelName = "Assessment Timer Service";
        // IMPORTANCE_NONE keeps the channel from making sound or showing a heads-up alert, while
        // the notification still satisfies the foreground requirement.
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(chan);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification notification = notificationBuilder.setOngoing(true)
                .setSmallIcon(R.mipmap.icon_empowered_lxp)
                .setContentTitle("Stay connected to your Learning App...")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
        // On Android Q and later the foreground start also declares the special-use service type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(2, notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
        } else
            startForeground(2, notification);
    }

    public CountdownTimerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startMyOwnForeground();
        } else {
            // Before Android O no channel exists, so a blank Notification with id 1 is used just
            // to enter the foreground.
            startForeground(1, new Notification());
        }
    }

    @Override
    public void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts the sticky service
        if (intent != null && intent.hasExtra("timeInMillis")) {
            // Read as an int, so callers must put the extra as an int; that caps the duration at
            // 2147483647 ms, about 24.8 days.
            totalTime = intent.getIntExtra("timeInMillis", 0);
        }
        // Cancelling first keeps a second start command from leaving two timers broadcasting at
        // once.
        if (countDownTimer != null) countDownTimer.cancel();
        // With a 1000 ms interval, a totalTime of 5000 gives ticks with about 5000, 4000, 3000,
        // 2000 and 1000 ms left, then onFinish.
        countDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isFinished = false;
                broadcastIntent.removeExtra("isFinished");
                broadcastIntent.putExtra("countdown", millisUntilFinished);
                broadcastIntent.setPackage(getApplicationContext().getPackageName());
                sendBroadcast(broadcastIntent);
            }

            @Override
            public void onFinish() {
                isFinished = true;
                // broadcastIntent is reused, so the finish broadcast still carries the last
                // "countdown" value as well.
                broadcastIntent.putExtra("isFinished", true);
                broadcastIntent.setPackage(getApplicationContext().getPackageName());
                sendBroadcast(broadcastIntent);
            }
        };
        countDownTimer.start();
        isFinished = false;
        return super.onStartCommand(intent, flags, startId);
    }

}
