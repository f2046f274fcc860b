/*
 * Shows the sections list layout as the whole screen; it binds no views and keeps no state of its
 * own.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tatamotors.learningbud.R;

public class ActivitySectionsList extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sections_list);
    }
}
