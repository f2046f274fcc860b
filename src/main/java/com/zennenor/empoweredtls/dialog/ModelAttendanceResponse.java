package com.zennenor.empoweredtls.dialog;

/**
 * Abstract type with no members; it can only serve as a type or a base class.
 */
public abstract class ModelAttendanceResponse {}
