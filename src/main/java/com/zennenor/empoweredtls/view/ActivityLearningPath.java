/*
 * Learning-path screen with three tabs, assigned, in progress and completed courses, each backed
 * by its own fragment in a ViewPager. onCreate sets up the toolbar, optional screenshot blocking,
 * the session token and two API clients, and then calls setTabs. setTabs adds the tabs, sizes the
 * pager adapter from the number of tabs and links the two both ways: selecting a tab moves the
 * pager and swiping a page selects the tab. Tab order and fragment positions must stay aligned,
 * because a position maps straight to a page.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentAssignedCourses;
import com.zennenor.empoweredtls.view.fragment.FragmentCompletedCourses;
import com.zennenor.empoweredtls.view.fragment.FragmentInProgressCourses;
import com.google.android.material.tabs.TabLayout;
import com.tatamotors.learningbud.R;

public class ActivityLearningPath extends ActivityBase implements TabLayout.BaseOnTabSelectedListener {

    @BindView(R.id.learningPathContainer)
    FrameLayout container;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayoutLearningPath)
    TabLayout tabLayout;
    @BindView(R.id.learningPathPager)
    ViewPager mViewPager;

    /**
     * Action bar after setSupportActionBar; it may be null, which the try in onCreate tolerates.
     */
    public ActionBar actionbar;
    /**
     * Retrofit clients for the user and configuration base URLs, created in onCreate.
     */
    APIInterface userBaseAPIService, configurationBaseAPIService;
    private SectionsPagerAdapterNew sectionsPagerAdapterNew;
    /**
     * Holds "<token type> <access token>" once onCreate succeeds, and stays empty if reading the
     * session throws.
     */
    private String access_token = "";

    private void setTabs() {
        // Any failure in tab setup is swallowed, leaving the tab bar and pager in whatever state
        // they had reached.
        try {
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.assigned)));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.in_progress)));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.completed)));
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            // The adapter's page count is the tab count at this point, three, so getItem sees only
            // positions 0 to 2.
            sectionsPagerAdapterNew = new SectionsPagerAdapterNew(getSupportFragmentManager(), tabLayout.getTabCount());
            mViewPager.setAdapter(sectionsPagerAdapterNew);
            // The activity itself listens to selections, and its onTabSelected moves the pager to
            // the chosen page.
            tabLayout.setOnTabSelectedListener(this);
            // Page swipes update the selected tab, and the listener below moves the pager when a
            // tab is tapped.
            mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
            tabLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_path);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        actionbar = getSupportActionBar();
        try {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowTitleEnabled(true);
            actionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
        }

        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Token type and access token are joined with a space. The tabs need neither, so they are
        // set up even if the session or either client throws.
        try {
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            configurationBaseAPIService = ServiceClass.configurationBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
        }
        // Called outside the try above, so the tabs are set up even when the session or the
        // clients fail.
        setTabs();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Non-static inner class, so each adapter keeps a reference to the activity that created it.
     */
    public class SectionsPagerAdapterNew extends FragmentPagerAdapter {
        int tabCount;

        /**
         * FragmentPagerAdapter keeps the fragments it creates in the fragment manager and calls
         * getItem only for positions that have no fragment yet.
         */
        public SectionsPagerAdapterNew(FragmentManager fragmentManager, int tabCount) {
            super(fragmentManager);
            this.tabCount = tabCount;
        }

        @Override
        public int getCount() {
            return this.tabCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0, 1 and 2 follow the tab order; null is returned only if the count is
            // ever larger than three.
            switch (position) {
                case 0:
                    return new FragmentAssignedCourses();
                case 1:
                    return new FragmentInProgressCourses();
                case 2:
                    return new FragmentCompletedCourses();
                default:
                    return null;
            }
        }
    }



}
