/*
 * Declares an empty abstract class with no members.
 */
package com.zennenor.empoweredtls.view;

public abstract class AllCoursesActivity$$ExternalSyntheticApiModelOutline0 {
}
