/*
 * Shows the activity_custom_docs_viewer layout and does nothing else; it reads no intent extras
 * and keeps no state.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tatamotors.learningbud.R;

public class ActivityCustomDocsViewer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_docs_viewer);
    }
}
