package com.zennenor.empoweredtls.view;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities: it opens the shared "offlineCoursePreference" file, whose
 * isDocumentTypeCourse flag the offline course screen sets and the dashboard reads and clears.
 */
public class ActivityBase extends AppCompatActivity {

    protected SharedPreferences sharedpreferences;
    protected SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedpreferences = getSharedPreferences("offlineCoursePreference", MODE_PRIVATE);
        editor = sharedpreferences.edit();
    }
}
