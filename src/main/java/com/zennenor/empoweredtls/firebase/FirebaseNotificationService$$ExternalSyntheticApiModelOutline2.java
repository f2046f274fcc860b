/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.zennenor.empoweredtls.firebase;

public abstract /* synthetic */ class FirebaseNotificationService$$ExternalSyntheticApiModelOutline2 {
}
