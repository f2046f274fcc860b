package com.zennenor.empoweredtls.firebase;

import android.app.NotificationChannel;

public abstract /* synthetic */ class FirebaseNotificationService$$ExternalSyntheticApiModelOutline0 {
    /**
     * Builds a NotificationChannel from id, name and importance. Needs API 26 or later.
     */
    public static /* synthetic */ NotificationChannel createChannel(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }
}
