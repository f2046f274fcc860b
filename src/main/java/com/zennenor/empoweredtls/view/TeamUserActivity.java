/*
 * Shows one team member's profile. onCreate reads the user id and role from the launching intent
 * and builds an authorised API client. When online it fetches the profile; when offline it shows
 * an alert whose OK button closes the screen. On a non-null response body the callback fills in
 * the name, e-mail and photo, then attaches a three-page pager with tabs. The pages take their
 * arguments from the ID and UserRole fields, which onCreate sets before the fetch starts.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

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
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.model.ModelProfileRequest;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentAdditionInformation;
import com.zennenor.empoweredtls.view.fragment.FragmentBasicInformation;
import com.zennenor.empoweredtls.view.fragment.FragmentLearningStatus;
import com.google.android.material.tabs.TabLayout;
import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamUserActivity extends ActivityBase {

    /**
     * Holds the "UserID" extra, or an empty string if it is absent. It is sent in the profile
     * request and handed to the learning-status page.
     */
    public String ID;
    /**
     * Holds the "UserRole" extra, or an empty string if it is absent. Only the basic-information
     * page receives it.
     */
    public String UserRole;
    /**
     * Set from the response body, with its user id overwritten by ID.
     */
    public ModelProfile modelProfile;
    public List modelSettingsList=new ArrayList();
    public List modelProfileValuesList=new ArrayList();
    /**
     * Each getUserByID call creates a new dialog, and both callbacks dismiss it.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.toolbar) Toolbar toolbar;
    private APIInterface userBaseService;
    private String access_token;
    @BindView(R.id.userName) AppCompatTextView mUserName;
    @BindView(R.id.userLastLogin) AppCompatTextView userLastLogin;
    @BindView(R.id.userEmail) AppCompatTextView mUserEmail;
    @BindView(R.id.userProfileImage) CircleImageView mUserProfileImage;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);
        ButterKnife.bind(this);
        // FLAG_SECURE stops screenshots of this window and hides its content in the recent-apps
        // view while the static switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        userBaseService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        // Builds the Authorization value as token type, a space, then the token. For example, type
        // "Bearer" and token "abc" give "Bearer abc". The session's login response must already be
        // set, or this line throws.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        // getExtras() must be non-null, so the launching intent has to carry at least one extra.
        ID = getIntent().getExtras().getString("UserID", "");
        UserRole = getIntent().getExtras().getString("UserRole", "");
        setSupportActionBar(toolbar);
        final ActionBar mActionBar = getSupportActionBar();
        // Any failure here is ignored, including a null action bar when the theme provides none,
        // and the bar keeps its defaults.
        try {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(true);
            mActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ignored) {
        }
        if (Connectivity.isConnected(this)) {
            getUserByID();
        } else {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            // Only the positive button is shown.
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(TeamUserActivity.this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back or an outside tap dismisses the dialog without running the positive listener,
            // so the screen stays open.
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    // Closes the screen, since nothing can be loaded without a connection.
                    finish();
                }
            });
            customAlertDialog.show();
        }
    }

    private void getUserByID() {
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        // The dialog cannot be cancelled, so the user waits until one of the callbacks dismisses
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        ModelProfileRequest modelProfileRequest = new ModelProfileRequest();
        modelProfileRequest.setID(ID);
        Call<ModelProfile> userByID = userBaseService.getUserByID(access_token, modelProfileRequest);
        // The request runs asynchronously, and Retrofit on Android delivers both callbacks on the
        // main thread, which allows the view updates below.
        userByID.enqueue(new Callback<ModelProfile>() {
            @Override
            public void onResponse(Call<ModelProfile> call, Response<ModelProfile> response) {
                // Any exception while filling the views dismisses the dialog, logs it, shows a
                // server error and closes the screen.
                try {
                    progressDialog.dismiss();
                    // Retrofit also gives a null body for non-2xx responses, so those take the
                    // else branch and close the screen.
                    if (response.body() != null) {
                        modelProfile = response.body();
                        modelProfile.setUserId(ID);
                        // A null user name throws here and ends in the catch branch. toUpperCase
                        // uses the device's default locale.
                        mUserName.setText(modelProfile.getUserName().toUpperCase());
                        // The e-mail is passed through DataSecurity.DecryptServerResponce before
                        // it is shown.
                        mUserEmail.setText(DataSecurity.DecryptServerResponce(modelProfile.getEmailId()));
                        RequestOptions options = new RequestOptions()
                                .error(R.mipmap.profile_gray)
                                .placeholder(R.mipmap.profile_gray);
                        // The session flag chooses the URL base: the gadget client's base URL when
                        // true, otherwise CONTENT_BASE_URL_WITHOUT_BLOB. The picture path is
                        // appended with no separator, so any slash must come from one of the two
                        // parts. The grey profile image shows while loading and on error.
                        if (SessionStore.blobStorageStatus)
                            Glide.with(TeamUserActivity.this).applyDefaultRequestOptions(options).load(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl()+ modelProfile.getProfilePicture()).into(mUserProfileImage);
                         else  Glide.with(TeamUserActivity.this).applyDefaultRequestOptions(options).load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB+ modelProfile.getProfilePicture()).into(mUserProfileImage);

                        // Create the adapter that will return a fragment for each of the three
                        // primary sections of the activity.
                        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
                        // Set up the ViewPager with the sections adapter.
                        mViewPager = findViewById(R.id.container);
                        // The pager and tabs are wired only here, so the screen shows no tabs'
                        // content until a profile has arrived.
                        mViewPager.setAdapter(mSectionsPagerAdapter);
                        TabLayout tabLayout = findViewById(R.id.tabs);
                        // Together with the next line, this keeps the tabs and pages in sync in
                        // both directions: swiping selects the matching tab, and tapping a tab
                        // moves the pager.
                        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
                    } else {
                        Toast.makeText(TeamUserActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(TeamUserActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ModelProfile> call, Throwable t) {
                // Unlike onResponse, a failure only shows a toast and leaves the screen open, with
                // an empty header and no pager.
                try {
                    progressDialog.dismiss();
                    Toast.makeText(TeamUserActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Supplies three fixed pages. FragmentPagerAdapter keeps created fragments in the fragment
     * manager and calls getItem only for a position that has no fragment yet.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // This default applies only to positions outside 0 to 2, which getCount rules out; it
            // has no arguments.
            Fragment fragment = new FragmentBasicInformation();
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    fragment = new FragmentBasicInformation();
                    bundle = new Bundle();
                    bundle.putString("UserRole",UserRole);
                    fragment.setArguments(bundle);
                    break;
                // The additional-information page returns at once and gets no arguments.
                case 1:
                    fragment = new FragmentAdditionInformation();
                    return fragment;
                case 2:
                    fragment = new FragmentLearningStatus();
                    bundle = new Bundle();
                    bundle.putString("UserID",ID);
                    fragment.setArguments(bundle);
                    break;
            }
            return fragment;
        }
        @Override
        public int getCount() {
            // Must equal the number of cases in getItem; a larger count would give extra pages the
            // argument-less default fragment.
            return 3;
        }
    }
}
