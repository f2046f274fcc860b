/*
 * Declares an activity with no layout, fields or overridden callbacks.
 */
package com.zennenor.empoweredtls.view;

import androidx.appcompat.app.AppCompatActivity;

public class CourseDetailsActivity extends AppCompatActivity {
}
