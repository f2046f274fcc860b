/*
 * Empty abstract class declaring no members, so it adds no behavior.
 */
package com.zennenor.empoweredtls.view;

public abstract class AssessmentActivity$$ExternalSyntheticApiModelOutline0 {}
