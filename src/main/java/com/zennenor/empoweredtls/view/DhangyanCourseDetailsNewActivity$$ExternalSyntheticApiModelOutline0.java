/*
 * Declares an empty abstract class with no fields, methods or instances.
 */
package com.zennenor.empoweredtls.view;

public abstract /* synthetic */ class DhangyanCourseDetailsNewActivity$$ExternalSyntheticApiModelOutline0 {
}
