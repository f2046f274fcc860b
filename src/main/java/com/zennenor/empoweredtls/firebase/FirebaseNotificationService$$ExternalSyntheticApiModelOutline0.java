package com.zennenor.empoweredtls.firebase;

import android.app.NotificationChannel;

public abstract /* synthetic */ class FirebaseNotificationService$$ExternalSyntheticApiModelOutline0 {
    /**
     * Builds a NotificationChannel from id, name and importance. Needs API 26 or later.
     */
    public static /* synthetic */ NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
