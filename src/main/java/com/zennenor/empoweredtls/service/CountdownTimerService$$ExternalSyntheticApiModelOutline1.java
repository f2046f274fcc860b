/*
 * Declares an empty abstract class with no members, fields or behavior.
 */
package com.zennenor.empoweredtls.service;

public abstract /* synthetic */ class CountdownTimerService$$ExternalSyntheticApiModelOutline1 {
}
