/*
 * Shows a product-category screen whose body is a fragment in content_profab_frame, starting with
 * FragmentProfab once onCreate has set up the layout, the optional secure-window flag and the
 * toolbar views. The on-screen back arrow goes through onBackPressTriggerred, which picks an
 * action from the type of fragment currently in that frame. The system back key instead calls
 * whichever OnBackPressedListener was registered last, so a fragment must register one before back
 * is pressed. Fragments shown here can call setToolbarTitle to change the heading text.
 */
package com.zennenor.empoweredtls.profab;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

public class ActivityProfab extends AppCompatActivity {

    Toolbar toolbar;
    AppCompatTextView textToolbarTitle;
    AppCompatImageView imageViewBack;
    OnBackPressedListener onBackPressedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profab);

        // When the shared setting is on, FLAG_SECURE blocks screenshots and hides the window
        // content in the recent-apps preview.
        if(StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE
                    , WindowManager.LayoutParams.FLAG_SECURE);

        }

        // These lookups must run before any fragment calls setToolbarTitle, which uses
        // textToolbarTitle.
        toolbar = findViewById(R.id.toolbarProfab);
        textToolbarTitle = findViewById(R.id.textProfabTitle);
        imageViewBack = findViewById(R.id.imgProfabBack);

        // Every visit to this screen starts at the top-level FragmentProfab, replacing anything
        // already in the frame.
        launchProfabCaregoryFragment();

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressTriggerred(ActivityProfab.this);
            }
        });
    }

    public void setToolbarTitle(String strTitle) {
        textToolbarTitle.setText(strTitle);
    }

    private void launchProfabCaregoryFragment() {
        FragmentProfab fragment = new FragmentProfab();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_profab_frame, fragment);
        fragmentTransaction.setCustomAnimations(R.animator.trans_left_in, R.animator.trans_left_out);
        fragmentTransaction.commit();
    }

    public interface OnBackPressedListener {
        /**
         * OnBackPressed()
         * <p>
         * Called when the back button is pressed in the activity.
         */
        public void onBackPressed();
    }

    /**
     * Only one listener is held, so each call replaces the previous one; onBackPressed forwards to
     * whichever was stored last.
     */
    public void registerOnBackPressListener(OnBackPressedListener backPressListener) {
        onBackPressedListener = backPressListener;
    }

    @Override
    public void onBackPressed() {
        // Delegate back handling to the registered listener.
        onBackPressedListener.onBackPressed();
    }

    /**
     * The frame's current fragment decides the outcome, and a fragment of any other type falls
     * through with no effect.
     */
    public void onBackPressTriggerred(Context context) {

        Fragment currentFragment = getFragmentManager().findFragmentById(R.id.content_profab_frame);

        // Back from the top level closes the activity.
        if (currentFragment instanceof FragmentProfab) {
            finish();
            return;
        }

        // Back from a groups screen rebuilds a new FragmentProfab rather than popping a back
        // stack, since the transactions here are never added to one.
        if (currentFragment instanceof FragmentProfabGroups) {
            FragmentProfab profabFragment = new FragmentProfab();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.content_profab_frame, profabFragment);
            transaction.setCustomAnimations(R.animator.trans_right_in, R.animator.trans_right_out);
            transaction.commit();
            return;
        }

        // A subgroup screen also returns straight to the top level, not to its parent groups
        // screen.
        if (currentFragment instanceof FragmentProfabSubGroup) {
            Bundle bundle = new Bundle();
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            FragmentProfab profabFragment = new FragmentProfab();
            transaction.replace(R.id.content_profab_frame, profabFragment);
            profabFragment.setArguments(bundle);
            transaction.setCustomAnimations(R.animator.trans_right_in, R.animator.trans_right_out);
            transaction.commit();
            return;
        }
    }
}
