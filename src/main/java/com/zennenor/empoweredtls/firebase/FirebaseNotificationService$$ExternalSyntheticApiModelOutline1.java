package com.zennenor.empoweredtls.firebase;

public abstract /* synthetic */ class FirebaseNotificationService$$ExternalSyntheticApiModelOutline1 {
    /**
     * Has an empty body, so calling it has no effect.
     */
    public static /* synthetic */ void prepare() {
    }
}
