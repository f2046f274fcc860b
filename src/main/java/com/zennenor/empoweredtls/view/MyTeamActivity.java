/*
 * Shows the signed-in user's profile header above two swipeable tabs, one for the team and one for
 * the supervisor. onCreate fills the name and email from SessionStore, starts getProfileDetails to
 * fetch and decrypt the mobile number asynchronously, and loads the profile picture with Glide
 * using the same authorization string. Session errors are caught, so the tabs are still set up
 * afterwards. The ViewPager and TabLayout are wired to follow each other.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentMySupervisor;
import com.zennenor.empoweredtls.view.fragment.FragmentMyTeam;
import com.google.android.material.tabs.TabLayout;
import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTeamActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.userProfileImage)
    CircleImageView userProfileImage;
    @BindView(R.id.userName)
    AppCompatTextView userName;
    @BindView(R.id.userEmail)
    AppCompatTextView userEmail;
    @BindView(R.id.userMobile)
    AppCompatTextView userMobile;


    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;
    /**
     * The token type and access token joined by a space; it is set in onCreate and again in
     * getProfileDetails.
     */
    private String access_token;
    private ModelProfile modelProfile;
    /**
     * Replaced with a fresh service on each getProfileDetails call.
     */
    public APIInterface userBaseAPIService;

    /**
     * Builds a Retrofit service and sends the profile request; on a non-null body it stores the
     * profile in modelProfile and shows the decrypted mobile number. No other view is changed, and
     * a failed call leaves the mobile text as it was.
     */
    public void getProfileDetails() {

        userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        try {
            // Caught here so a missing login response only logs; the request is then sent with
            // whatever access_token already holds.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Call<ModelProfile> call = userBaseAPIService.getUserDetails(access_token);
        call.enqueue(new Callback<ModelProfile>() {
            @Override
            public void onResponse(Call<ModelProfile> call, Response<ModelProfile> response) {
                try {
                    if (response.body() != null) {
                        modelProfile = response.body();

                        // The number is turned into a string before DataSecurity decrypts it; a
                        // decrypt error is caught below and leaves the field unchanged.
                        userMobile.setText(DataSecurity.DecryptServerResponce(String.valueOf(modelProfile.getMobileNumber())));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ModelProfile> call, Throwable e) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);

        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar may return null; the try absorbs that, and the back arrow is then
        // simply not shown.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);


            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);

        } catch (Exception ex) {

        }

        try {
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            // Called before the name and email are set; its response arrives later, so the mobile
            // number appears after the rest of the header.
            getProfileDetails();
            userName.setText(SessionStore.modelUserDetails.getUserName());
            // The email is held encrypted in the session and is decrypted here for display.
            userEmail.setText(DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getEmailId()));


            String[] MaleAvatar = UjjivanDashboardActivity.MaleAvatar;
            String randomMaleAvatar = MaleAvatar[new Random().nextInt(MaleAvatar.length)];

            String[] FemaleAvatar = UjjivanDashboardActivity.FemaleAvatar;
            String randomFemaleAvatar = FemaleAvatar[new Random().nextInt(FemaleAvatar.length)];


            RequestOptions options = new RequestOptions();
            // A null, empty or literal "null" gender counts as unknown and uses the male avatar;
            // "Male" in any case picks the male avatar, and every other value the female one.
            if (SessionStore.modelUserDetails.getGender() != null && !SessionStore.modelUserDetails.getGender().isEmpty() && !SessionStore.modelUserDetails.getGender().equals("null")) {
                if (SessionStore.modelUserDetails.getGender().equalsIgnoreCase("Male")) {
                    options = options.error(R.mipmap.male_avatar).placeholder(R.mipmap.male_avatar);
                } else {
                    options = options.error(R.mipmap.female_avatar).placeholder(R.mipmap.female_avatar);
                }
            } else {
                options = options.error(R.mipmap.male_avatar).placeholder(R.mipmap.male_avatar);
            }

            // The picture endpoint needs the same Authorization header as the API calls, so it is
            // attached to the image request through LazyHeaders.
            GlideUrl glideUrl = new GlideUrl(ServiceClass.BASE_URL + "/api/v1/user/GetMyProfilePicture", new LazyHeaders.Builder()
                    .addHeader("Authorization", access_token)
                    .build());

            // The gender avatar shows while the profile picture loads; if that load fails, the
            // image at SessionStore.Avatar_Url is tried instead.
            Glide.with(this)
                    .applyDefaultRequestOptions(options)
                    .load(glideUrl)
                    .error(Glide.with(this).load(SessionStore.Avatar_Url))
                    .into(userProfileImage);

        } catch (Exception ex) {
            // Only logged, so the pager setup below still runs.
            ex.printStackTrace();
        }


        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // The two listeners link both ways: swiping selects the matching tab and tapping a tab
        // moves the pager, so tab order must match page order.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }


    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.

            Fragment fragment = new FragmentMyTeam();
            // Position 0 is the team list and position 1 the supervisor; any other position would
            // also get the FragmentMyTeam created above.
            if (position == 0) {

                fragment = new FragmentMyTeam();
            } else if (position == 1) {

                fragment = new FragmentMySupervisor();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }
    }

}
