/*
 * Declares an abstract class with no fields or methods, so it adds no behaviour to any subclass.
 */
package com.zennenor.empoweredtls.view;

public abstract class CourseDetailsNewActivityApiHelper {
}
