/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.zennenor.empoweredtls.view;

public abstract class ActivityRTMEvalQuestionsHelper1
{
}
