/*
 * Shows one product as four swipeable tabs: Features, Advantage, Benefits and Content. The product
 * id and name are read from the "productBundle" intent extra; the name becomes the toolbar title
 * and the id is copied into each tab fragment's arguments under "productID". ViewPagerAdapter
 * keeps the fragments and their titles in two lists indexed by page position. The TabLayout then
 * takes its tab labels from the adapter's page titles.
 */
package com.zennenor.empoweredtls.profab;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityProfabProductDetails extends AppCompatActivity {


    private Toolbar toolbar;
    private ViewPager viewPager;
    private AppBarLayout appbar;
    private TabLayout tabLayout;
    private int productID;
    private String productName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profab_product_details);

        if(StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE
                    , WindowManager.LayoutParams.FLAG_SECURE);

        }

        // If the extra is missing, productID keeps its default of 0 and productName stays null.
        Bundle bundle = getIntent().getBundleExtra("productBundle");
        if(bundle != null) {
            productID = bundle.getInt("productID");
            productName = bundle.getString("productName");
        }

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(productName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimaryWhite));
        // Turns on the up arrow in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.viewpager);
        // This must run after productID has been read, because addFragment copies the id into each
        // fragment's arguments at the moment it is called.
        setupViewPager(viewPager);
        appbar = findViewById(R.id.appbar);
        tabLayout = findViewById(R.id.tabs);

        // Tab labels come from getPageTitle, so the adapter has to be set on the pager before this
        // call, as it is above.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of these calls fixes the page order, e.g. position 0 is Features and position
        // 3 is Content.
        adapter.addFragment(new Fragment_Features(), getResources().getString(R.string.feature));
        adapter.addFragment(new Fragment_Advantage(), getResources().getString(R.string.advantage));
        adapter.addFragment(new Fragment_Benefits(), getResources().getString(R.string.benefits));
        adapter.addFragment(new Fragment_Content(), getResources().getString(R.string.content));
        viewPager.setAdapter(adapter);
    }

    /**
     * Inner class, so addFragment can read the enclosing activity's productID.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Parallel raw lists: index i holds the fragment and the title for page i, and getItem and
         * getPageTitle cast the entries back.
         */
        private final List mFragmentList = new ArrayList();
        private final List mFragmentTitleList = new ArrayList();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {

            // Each fragment gets its own new Bundle, so the tabs do not share an arguments object.
            Bundle bundle = new Bundle();
            bundle.putInt("productID", productID);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence) mFragmentTitleList.get(position);
        }
    }
}
