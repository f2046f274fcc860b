/*
 * Hosts FragmentInterestingArticle in the interestingArticleFrag container under a toolbar with a
 * back arrow. setToolbarTitle writes a heading into the toolbar's own text view, separate from the
 * action bar title. The toolbar's home button goes back, which closes this screen because the
 * fragment is not placed on the back stack.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentInterestingArticle;
import com.google.android.material.appbar.AppBarLayout;
import com.tatamotors.learningbud.R;

public class InterestingArticleActivity extends ActivityBase {


    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.toolbarArticle)
    Toolbar toolbar;
    @BindView(R.id.imgArticleBack)
    AppCompatImageView imgArticleBackArrow;
    @BindView(R.id.textAricleTitle)
    AppCompatTextView textArticleTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interesting_article);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // Guarded, since getSupportActionBar can return null.
        if (actionBar != null) {
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception e) {
            }
        }

        // FLAG_SECURE stops screenshots and screen recording of this window.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // replace() clears anything already in the container before adding the new fragment.
        ft.replace(R.id.interestingArticleFrag, new FragmentInterestingArticle());
        ft.setCustomAnimations(R.anim.fragment_slide_enter, R.anim.fragment_slide_exit);
        // commit() is asynchronous, so the fragment is attached on a later pass of the main
        // thread, not before onCreate returns.
        ft.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow arrives with this id and acts like the system back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Sets the text view bound to textAricleTitle, not the ActionBar title.
     */
    public void setToolbarTitle(String widgetName) {
        textArticleTitle.setText(widgetName);
    }
}
