/*
 * Shows a splash layout whose continue button opens HomePageActivity and closes this screen. When
 * the device is offline the launch also clears the task, so the home page becomes its root and
 * back does not return to earlier screens.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.service.Connectivity;
import com.tatamotors.learningbud.R;

public class NlicSplashScreenActivity extends AppCompatActivity {

    @BindView(R.id.continueBtn)
    AppCompatButton mContinueBtn;

    @BindView(R.id.continueLayout)
    LinearLayout mContinueLayout;

    /**
     * Performs the same steps as the continue button's listener in onCreate, for a caller that
     * passes a View.
     */
    public void continueTohomePage(View view) {
        Intent intent;
        intent = new Intent(NlicSplashScreenActivity.this, HomePageActivity.class);
        if (!Connectivity.isConnected(this)) {
            // setFlags replaces any existing flags, and CLEAR_TASK only takes effect together with
            // NEW_TASK. Online, the intent has no flags and the home page is pushed onto the
            // current task; finish then removes this screen in both cases.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nlic_splash);
        ButterKnife.bind(this);
        // Giving the layout a listener that does nothing makes it clickable, so taps on it are
        // consumed instead of passing to its parent.
        mContinueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mContinueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                intent = new Intent(NlicSplashScreenActivity.this, HomePageActivity.class);
                if (!Connectivity.isConnected(NlicSplashScreenActivity.this)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(intent);
                finish();
            }
        });
    }
}
