/*
 * Shows the signed-in user's profile screen: a header with picture, name, role, email, last login
 * and reward points, above a frame whose content three buttons swap, plus a tab layout tied to a
 * view pager. onCreate binds views, wires listeners and builds the authorization string from the
 * session. It then calls refreshData, which checks connectivity and starts a chain of asynchronous
 * calls: the profile response is stored in modelProfile, then the settings and reward point
 * requests run, and the settings response makes setUserView fill the header. On failure the
 * callbacks hide the progress bar and show the no-data text. Tapping the picture opens a dialog
 * whose dismissal reruns the chain, and image-pick and permission results go back into that dialog
 * while it is showing.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.dialog.ProfilePictureDialog;
import com.zennenor.empoweredtls.dialog.QRCodeDialog;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentLearningStatus;
import com.zennenor.empoweredtls.view.fragment.FragmentMyTeam;
import com.zennenor.empoweredtls.view.fragment.FragmentProfile;
import com.google.android.material.tabs.TabLayout;
import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All view fields below are filled by ButterKnife.bind in onCreate, so none may be touched before
 * setContentView and bind have run.
 */
public class ActivityMyProfile extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.userProfileImage)
    CircleImageView userProfileImage;

    @BindView(R.id.userName)
    AppCompatTextView userName;

    @BindView(R.id.userRole)
    AppCompatTextView userRoleTxt;

    @BindView(R.id.profileTab)
    AppCompatButton profileTabBtn;

    @BindView(R.id.progressTab)
    AppCompatButton progressTabBtn;

    @BindView(R.id.myteamTab)
    AppCompatButton myteamTabBtn;

    @BindView(R.id.lastLogin)
    AppCompatTextView lastLogin;

    @BindView(R.id.userEmail)
    AppCompatTextView userEmail;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.noInternet)
    AppCompatTextView mNoInternet;

    @BindView(R.id.noData)
    AppCompatTextView mNoData;

    @BindView(R.id.pictureLayout)
    RelativeLayout mPictureLayout;

    @BindView(R.id.linear)
    LinearLayout linear;

    @BindView(R.id.frame)
    FrameLayout framelayout;

    @BindView(R.id.cameraIcon)
    AppCompatImageView mCameraIcon;

    @BindView(R.id.rewardpoints)
    AppCompatTextView rewardPoints;

    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;

    @BindView(R.id.my_qr_code)
    AppCompatImageView buttonMyQRCode;

    /**
     * Authorization value built in onCreate as token type, a space, then access token: a type "T"
     * and token "X" give "T X". It stays null if reading the session throws, and the API calls and
     * picture request then send that null.
     */
    private String access_token;
    /**
     * Decrypted role from the session details; stays the empty string if decryption throws.
     */
    private String userRole = "";

    public APIInterface userBaseAPIService;
    /**
     * Null until getProfileDetails gets a non-null body; the QR and picture dialogs receive
     * whatever it holds when tapped, including null before the first response.
     */
    private ModelProfile modelProfile;
    /**
     * Settings list from getSettings; setUserView is only reached after it has been set.
     */
    private List modelSettingsList;


    /**
     * Last image read in onActivityResult.
     */
    Bitmap bitmap;
    /**
     * Content URI returned for request code 101.
     */
    public Uri filePath;
    public ActionBar actionbar;
    /**
     * Current picture dialog; null until the picture is first tapped, and checked with isShowing
     * before results are forwarded to it.
     */
    ProfilePictureDialog profilePictureDialog;
    /**
     * userProfileNewBitmap receives the picked image only while the picture dialog is showing.
     */
    public Bitmap userProfileBitmap, userProfileNewBitmap;

    TabLayout tabLayout;
    ViewPager viewPager;



    /**
     * Shows the progress bar, then asks for the user's reward points. A 200 with a body writes the
     * body's string form into rewardPoints, a 500 writes "--", and any other code or a transport
     * failure leaves the earlier text in place; every path hides the bar. It runs alongside
     * getSettings, so whichever callback arrives first hides the bar even while the other is still
     * pending.
     */
    private void getRewardPointsUser() {

        mProgressBar.setVisibility(View.VISIBLE);

        userBaseAPIService.getRewardPointUser(access_token).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    mProgressBar.setVisibility(View.GONE);

                    // The body is checked so that an empty 200 does not print the text "null".
                    if (response.body() != null && response.code() == 200) {
                        rewardPoints.setText(String.valueOf(response.body()));
                    }

                    else if (response.code() == 500) {
                        rewardPoints.setText("--");
                    }

                } catch (Exception ignored) {

                }
            }
        });

    }
    /**
     * Starts the load chain only when Connectivity reports a connection; otherwise it hides the
     * bar and shows the no-internet text. Called at the end of onCreate and every time the picture
     * dialog is dismissed.
     */
    private void refreshData() {
        if (Connectivity.isConnected(this))
            getProfileDetails();
        else {
            mProgressBar.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the header from modelProfile after both profile and settings have arrived. Gender only
     * picks the placeholder and error drawable: null, empty, the literal text "null", or any
     * casing of "Male" give the male avatar, and every other value the female one. Any exception
     * ends the method silently through the outer catch.
     */
    private void setUserView() {

        try {
            mProgressBar.setVisibility(View.GONE);

            Random random = new Random();
            String strMaleAvatarURL = UjjivanDashboardActivity.MaleAvatar[random.nextInt(UjjivanDashboardActivity.MaleAvatar.length)];
            String strFemaleAvatarURL = UjjivanDashboardActivity.FemaleAvatar[random.nextInt(UjjivanDashboardActivity.FemaleAvatar.length)];

            RequestOptions options = new RequestOptions();

            if (modelProfile.getGender() == null || modelProfile.getGender().isEmpty() || modelProfile.getGender().equals("null")) {

                String url = ServiceClass.BASE_URL;
                options
                        .error(R.mipmap.male_avatar)
                        .placeholder(R.mipmap.male_avatar);
            } else {
                if (modelProfile.getGender().equalsIgnoreCase("Male")) {
                    String url = ServiceClass.BASE_URL;
                    options
                            .error(R.mipmap.male_avatar)
                            .placeholder(R.mipmap.male_avatar);
                } else {
                    String url = ServiceClass.BASE_URL;
                    options
                            .error(R.mipmap.female_avatar)
                            .placeholder(R.mipmap.female_avatar);
                }
            }

            // The picture endpoint is loaded through Glide, not through the API interface, so the
            // URL is built from ServiceClass.BASE_URL and access_token is attached here as the
            // Authorization header.
            GlideUrl glideUrl = new GlideUrl(ServiceClass.BASE_URL + "/api/v1/user/GetMyProfilePicture", new LazyHeaders.Builder()
                    .addHeader("Authorization", access_token)
                    .build());


            // The gender options become this request manager's defaults; the error(...) request
            // for SessionStore.Avatar_Url is a second load started only when the first one fails.
            Glide.with(this)
                    .applyDefaultRequestOptions(options)
                    .load(glideUrl)
                    .error(Glide.with(this).load(SessionStore.Avatar_Url))
                    .into(userProfileImage);

            // Inner try so a failure in decryption or the last-login lookup still leaves the image
            // request above in flight; text fields set before the failure keep their values.
            try {
                userName.setText(modelProfile.getUserName());

                // Role text comes from configuration column 7 of the profile, not from the
                // decrypted userRole field.
                userRoleTxt.setText(modelProfile.getConfigurationColumn7());

                // The email arrives encrypted and is decrypted before display.
                userEmail.setText(DataSecurity.DecryptServerResponce(modelProfile.getEmailId()));

                // Last login time is read from the session details, not from the profile response,
                // and is inserted into the last_login format string.
                String lastLoginString = String.format(getResources().getString(R.string.last_login), SessionStore.modelUserDetails.getLastLoggedInTime());
                lastLogin.setText(lastLoginString);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception ignored) {

        }

    }

    /**
     * Returns the profile stored by the last successful getProfileDetails response, or null before
     * that.
     */
    public ModelProfile getModelProfile() {
        return modelProfile;
    }

    /**
     * Returns the list from the last successful getSettings response, or null before it.
     */
    public List getModelSettingsList() {
        return modelSettingsList;
    }

    /**
     * First step of the load chain. A non-null body replaces modelProfile and starts getSettings
     * and getRewardPointsUser. A null body or a network failure hides the bar and shows the
     * no-data text, so neither follow-up request is made.
     */
    public void getProfileDetails() {

        userBaseAPIService.getUserDetails(access_token)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                        mNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (response.body() != null) {
                                // Stored before getSettings is called because setUserView, reached
                                // from its callback, reads modelProfile.
                                modelProfile = (ModelProfile) response.body();
                                getSettings();
                                getRewardPointsUser();
                            } else {
                                mProgressBar.setVisibility(View.GONE);
                                mNoData.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception ignored) {

                        }
                    }
                });

    }

    /**
     * Requests the user settings with the fixed arguments 1 and 50. A non-null body is stored and
     * setUserView fills the header; a null body, like a failure, hides the bar and shows the
     * no-data text.
     */
    public void getSettings() {

        userBaseAPIService.getUserSetting(access_token, 1, 50)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        try {

                            mProgressBar.setVisibility(View.GONE);
                            mNoData.setVisibility(View.VISIBLE);
                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (response.body() != null) {
                                modelSettingsList = (List) response.body();
                                setUserView();
                            } else {
                                mProgressBar.setVisibility(View.GONE);
                                mNoData.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception ignored) {

                        }
                    }
                });
    }


    /**
     * Handles request code 101 with a returned URI: the image is read into a bitmap and, only if
     * the picture dialog is still showing, placed in its image view and kept in
     * userProfileNewBitmap. Other codes, cancelled results and a null URI are ignored; a read
     * failure is printed and leaves bitmap unchanged, though filePath is already updated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            filePath = data.getData();
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);

                if (profilePictureDialog != null && profilePictureDialog.isShowing()) {
                    profilePictureDialog.mUserProfileImage.setImageBitmap(bitmap);

                    userProfileNewBitmap = bitmap;
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finishes directly without calling super, so the fragment transactions the tab buttons put on
     * the back stack are never popped one by one.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);

        // bind must follow setContentView because it looks the fields up in the inflated layout.
        ButterKnife.bind(this);

        // The profile fragment fills the frame at start, matching the initial button styling
        // below.
        FragmentProfile fragmentProfile = new FragmentProfile();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.frame, fragmentProfile);
        transaction.addToBackStack(null);
        transaction.commit();

        // The profile button starts as selected: its white background variant and accent text,
        // while the others get white text.
        profileTabBtn.setBackgroundResource(R.drawable.ic_profilewhite);
        myteamTabBtn.setBackgroundResource(R.drawable.ic_myteamsvg);
        progressTabBtn.setBackgroundResource(R.drawable.ic_progresssvg);
        progressTabBtn.setTextColor(getResources().getColor(R.color.colorWhite));
        profileTabBtn.setTextColor(getResources().getColor(R.color.colorAccent));
        myteamTabBtn.setTextColor(getResources().getColor(R.color.colorWhite));

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        tabLayout.addTab(tabLayout.newTab().setText("Profile"));
        tabLayout.addTab(tabLayout.newTab().setText("Progress"));
        // ORG_NAME must be non-null here. For two particular organization names there are only two
        // tabs and no team button, and weightSum 2 lets the two remaining buttons share the row.
        if (SessionStore.ORG_NAME.equalsIgnoreCase("ltfs") || SessionStore.ORG_NAME.equalsIgnoreCase("ltfsuat")) {
            linear.setWeightSum(2);
            myteamTabBtn.setVisibility(View.GONE);
        } else {
            tabLayout.addTab(tabLayout.newTab().setText("My Team"));
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setElevation(0);


        // The tab count, 2 or 3 from the branch above, tells MyAdapter how many pages to serve.
        MyAdapter adapter = new MyAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // The two listeners keep pager and tabs in step: a swipe moves the selected tab, and
        // selecting a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Opens a full-screen dialog with a transparent background for the current modelProfile.
        buttonMyQRCode.setOnClickListener(view -> {

            QRCodeDialog qrCodeDialog = new QRCodeDialog(ActivityMyProfile.this, modelProfile);
            qrCodeDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            qrCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            qrCodeDialog.show();

        });

        // Each button restyles all three so only the tapped one looks selected, then replaces the
        // frame content with a new fragment and adds the change to the back stack.
        profileTabBtn.setOnClickListener(v -> {
                    profileTabBtn.setBackgroundResource(R.drawable.ic_profilewhite);
                    myteamTabBtn.setBackgroundResource(R.drawable.ic_myteamsvg);
                    progressTabBtn.setBackgroundResource(R.drawable.ic_progresssvg);
                    progressTabBtn.setTextColor(getResources().getColor(R.color.colorWhite));
                    profileTabBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                    myteamTabBtn.setTextColor(getResources().getColor(R.color.colorWhite));

                    FragmentProfile fragmentProfile1 = new FragmentProfile();
                    FragmentManager manager1 = getSupportFragmentManager();
                    FragmentTransaction transaction1 = manager1.beginTransaction();
                    transaction1.replace(R.id.frame, fragmentProfile1);
                    transaction1.addToBackStack(null);
                    transaction1.commit();
                }
        );

        // Passes the session user id, encrypted, to the learning status fragment under "UserID",
        // with "isProfile" set to true; if encryption throws, the id is sent as the empty string.
        progressTabBtn.setOnClickListener(v -> {

                    String strId;
                    try {
                        strId = DataSecurity.EncryptServerBody(SessionStore.USER_ID);
                    } catch (Exception e) {
                        e.printStackTrace();
                        strId = "";
                    }

                    progressTabBtn.setBackgroundResource(R.drawable.ic_progresssvgwhite);
                    myteamTabBtn.setBackgroundResource(R.drawable.ic_myteamsvg);
                    progressTabBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                    profileTabBtn.setTextColor(getResources().getColor(R.color.colorWhite));
                    myteamTabBtn.setTextColor(getResources().getColor(R.color.colorWhite));

                    // When not selected, the profile button switches to its orange background.
                    profileTabBtn.setBackgroundResource(R.drawable.ic_profileorange);
                    Bundle bundle = new Bundle();
                    FragmentLearningStatus fragmentLearningStatus = new FragmentLearningStatus();
                    FragmentManager manager1 = getSupportFragmentManager();
                    FragmentTransaction transaction1 = manager1.beginTransaction();
                    bundle.putString("UserID", strId);
                    bundle.putBoolean("isProfile", true);
                    fragmentLearningStatus.setArguments(bundle);
                    transaction1.replace(R.id.frame, fragmentLearningStatus);
                    transaction1.addToBackStack(null);
                    transaction1.commit();
                }
        );

        myteamTabBtn.setOnClickListener(v -> {

            myteamTabBtn.setBackgroundResource(R.drawable.ic_myteamsvgwhite);
            progressTabBtn.setBackgroundResource(R.drawable.ic_progresssvg);
            progressTabBtn.setTextColor(getResources().getColor(R.color.colorWhite));
            profileTabBtn.setTextColor(getResources().getColor(R.color.colorWhite));
            myteamTabBtn.setTextColor(getResources().getColor(R.color.colorAccent));

            profileTabBtn.setBackgroundResource(R.drawable.ic_profileorange);
            FragmentMyTeam fragmentMyTeam = new FragmentMyTeam();
            FragmentManager manager1 = getSupportFragmentManager();
            FragmentTransaction transaction1 = manager1.beginTransaction();
            transaction1.replace(R.id.frame, fragmentMyTeam);
            transaction1.addToBackStack(null);
            transaction1.commit();

        });


        // FLAG_SECURE keeps this window out of screenshots while the static switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);


        setSupportActionBar(toolbar);
        actionbar = getSupportActionBar();

        // Only the setup calls are guarded; setTitle below runs outside the try and needs a
        // non-null action bar.
        try {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowTitleEnabled(true);
            actionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);

        } catch (Exception ignored) {

        }
        actionbar.setTitle(getResources().getString(R.string.profile));


        // The service must exist before refreshData runs at the end of onCreate.
        userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);

        try {
            // Read before refreshData so every request in the chain carries the header.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

            userRole = DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getUserRole());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new dialog is built on each tap; dismissing it reloads the profile so changes made in
        // it reach the header.
        userProfileImage.setOnClickListener(view -> {
            profilePictureDialog = new ProfilePictureDialog(ActivityMyProfile.this,modelProfile);
            profilePictureDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            profilePictureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            profilePictureDialog.setOnDismissListener(dialogInterface -> {
                refreshData();
            });
            profilePictureDialog.show();
        });

        // Started last, once the service and token are ready.
        refreshData();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow finishes the activity, like back.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 102: if the first permission was granted and the picture dialog is still showing,
        // its camera button is clicked again to continue that action. Denials and other codes do
        // nothing, and super is not called.
        switch (requestCode) {

            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (profilePictureDialog != null && profilePictureDialog.isShowing()) {
                        profilePictureDialog.mBtnCamera.performClick();
                    }
                }
                break;


        }
    }

}
