/*
 * Shows a course's sections as swipeable pages with matching tabs. onCreateView reads the course
 * from the host activity, then setupViewPager makes one FragmentDynamicSection per section, adds a
 * tab for it and records the page and its title in two parallel lists. The inner adapter serves
 * pages from those lists by position. Listeners link tab taps and page swipes both ways.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelSection;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.google.android.material.tabs.TabLayout;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentSections extends Fragment {

    CourseDetailsNewActivity courseDetailsActivity;
    View rootView;
    ModelCourseDetails modelCourseDetails;
    /**
     * Raw list of section models; each item is cast to ModelSection when read.
     */
    List modelSectionList;
    /**
     * Page count reported by the adapter; it grows together with fragmentList, so the two sizes
     * stay equal.
     */
    private int numberOfTabs = 0;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.sectionContainer)
    FrameLayout mSectionContainer;

    /**
     * Indexed by page position, in step with fragmentTitleList.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    ArrayList<String> fragmentTitleList = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_section, container, false);
        ButterKnife.bind(this, rootView);
        // The cast throws if the fragment is hosted by any activity other than
        // CourseDetailsNewActivity.
        courseDetailsActivity = (CourseDetailsNewActivity) getActivity();
        modelCourseDetails = courseDetailsActivity.modelCourseDetails;
        modelSectionList = modelCourseDetails.getSections();
        setupViewPager(mViewPager);

        return rootView;
    }

    private void setupViewPager(ViewPager mViewPager) {

        ModelSection modelSection;
        Fragment fragment;
        LayoutInflater layoutInflater = (LayoutInflater) courseDetailsActivity.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        // Reset, so that a second call on a new view does not append pages to the previous ones.
        fragmentList.clear();
        fragmentTitleList.clear();
        numberOfTabs = 0;

        for (int i = 0; i < modelSectionList.size(); i++) {
            modelSection = (ModelSection) modelSectionList.get(i);
            fragment = new FragmentDynamicSection();
            Bundle bundle = new Bundle();
            // Each page gets its section under "ModelSection" and its zero-based index under
            // "SectionNumber".
            bundle.putParcelable("ModelSection", modelSection);
            bundle.putInt("SectionNumber", i);
            fragment.setArguments(bundle);

            AppCompatTextView tv = new AppCompatTextView(courseDetailsActivity);
            String sectionTitle = getResources().getString(R.string.sectionTitleText);
            // Tab labels count from one: index 0 gets the section title text followed by " 1".
            tv.setText(sectionTitle + " " + String.valueOf(i + 1));
            tv.setTextColor(ContextCompat.getColor(courseDetailsActivity, R.color.colorCourseDetailsTabBackground));
            tv.setBackgroundColor(Color.WHITE);
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tv));

            fragmentList.add(fragment);
            fragmentTitleList.add(getResources().getString(R.string.sectionTitleText) + " " + String.valueOf(i + 1));
            numberOfTabs++;

        }

        // Pages are managed by the activity's fragment manager rather than this fragment's child
        // manager.
        mSectionsPagerAdapter = new SectionsPagerAdapter(courseDetailsActivity.getSupportFragmentManager());

        // Keeps one page on each side of the current one.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // A swipe selects the matching tab, and the next listener makes a tab tap move the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    /**
     * Reads the outer fragment's lists and counter directly, so they must be filled before the
     * adapter is set on the pager.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {


        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return numberOfTabs;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitleList.get(position);
        }
    }

}
