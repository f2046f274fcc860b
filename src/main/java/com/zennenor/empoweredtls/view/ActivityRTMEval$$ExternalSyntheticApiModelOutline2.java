/*
 * Declares an empty abstract class with no fields, methods or behaviour.
 */
package com.zennenor.empoweredtls.view;

public abstract /* synthetic */ class ActivityRTMEval$$ExternalSyntheticApiModelOutline2 {
}
