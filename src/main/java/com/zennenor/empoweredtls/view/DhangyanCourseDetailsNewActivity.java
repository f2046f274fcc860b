/*
 * Shows one course. On creation the activity binds its views, builds the course API client and an
 * authorization header from the login session and, when online, fetches the course whose id came
 * in the launching intent. A fetch started with isRefresh false hands the result to
 * FragmentDhangyanCourseDetails inside courseContainer, while one started with true only
 * broadcasts value_changed_refresh to this app. Every resume rebuilds the client and header,
 * registers courseApplicableReceiver and refreshes, and every pause unregisters it. A
 * CourseApplicableReceiver broadcast re-fetches the course and replaces the fragment, and on
 * destroy the last course status is broadcast as course_list_refresh.
 */
package com.zennenor.empoweredtls.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentDhangyanCourseDetails;
import com.google.android.material.tabs.TabLayout;
import com.tatamotors.learningbud.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DhangyanCourseDetailsNewActivity extends ActivityBase {

    /**
     * Latest course returned with status 200; onDestroy reads its status for the broadcast, and
     * onCreate resets it to an empty model when the tab layout already holds tabs.
     */
    public ModelCourseDetails modelCourseDetails;
    public boolean isCertificateEnabled, isFeedbackEnabled, isPreAssessmentEnabled, isAssessmentEnabled;
    public boolean isCourseApplicable = false;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.courseContainer)
    FrameLayout courseContainer;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mCourseNotAvailable)
    AppCompatTextView mCourseNotAvailable;
    public boolean isAssignmentEnabled = false;
    /**
     * Authorization header built as the token type, a space, then the access token, e.g. type
     * "Bearer" and token "abc" give "Bearer abc"; rebuilt in onCreate and in every onResume.
     */
    String access_token;
    /**
     * Holds the isCourseApplicable flag read before every fetch; it is opened in onCreate, so
     * getCourseModules must not run before that.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    APIInterface courseBaseAPIService;
    int numberOfTabs = 1;
    private String thumbnail = "";
    private String courseCode = "";
    private String courseType = "";
    private String courseTitle = "";
    private String courseDescription = "";
    public String courseConfigType = "";
    private int courseId;
    private boolean isModuleAttached = false;
    private boolean isSectionAttached = false;
    public boolean isEnteredFromCourseLibrary = false;

    /**
     * Starts the dashboard and finishes this activity so it leaves the back stack; both the back
     * key and the toolbar arrow end up here.
     */
    private void launchHomeActivity() {
        Intent intent = new Intent(this, UjjivanDashboardActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Re-fetches with isRefresh false, so a CourseApplicableReceiver broadcast rebuilds the course
     * fragment; the receiver is registered from onResume until onPause.
     */
    private BroadcastReceiver courseApplicableReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                getCourseModules(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // super finishes this activity first, and then the dashboard is started in its place.
        super.onBackPressed();
        launchHomeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details_new);
        ButterKnife.bind(this);

        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; any failure while styling the bar is ignored so the
        // screen still opens.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
        }

        sharedpreferences = getSharedPreferences("courseApplicabilityPreference",
                Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        // If the login session is missing, the exception is caught here and access_token keeps its
        // old value until onResume builds it again.
        try {
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When offline, no request is made here; onResume still shows the progress bar and fetches
        // without checking connectivity.
        if (Connectivity.isConnected(this)) {
            if (tabLayout.getTabCount() > 0) {
                tabLayout.removeAllTabs();
                modelCourseDetails = new ModelCourseDetails();
            }
            mProgressBar.setVisibility(View.VISIBLE);

            try {
                // On a first start, this request and the one from onResume both run; only this
                // one, with isRefresh false, attaches the fragment.
                getCourseModules(false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchHomeActivity();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Sent before super.onDestroy and limited to this app's package; it is skipped when no
        // course was loaded or the loaded course has no status.
        Intent broadcastIntent = new Intent("course_list_refresh");

        if (modelCourseDetails != null) {
            if (modelCourseDetails.getStatus() != null) {
                broadcastIntent.putExtra("ProgressStatus", modelCourseDetails.getStatus());
                broadcastIntent.setPackage(getApplicationContext().getPackageName());
                sendBroadcast(broadcastIntent);
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for example when onResume failed before registering it; that case is caught here.
        try {
            unregisterReceiver(courseApplicableReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Shown before the fetch; the response or failure callback hides it again.
        mProgressBar.setVisibility(View.VISIBLE);

        try {
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

            // From API 26 the receiver is registered with the not-exported flag; older versions
            // use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(courseApplicableReceiver, new IntentFilter("CourseApplicableReceiver"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(courseApplicableReceiver, new IntentFilter("CourseApplicableReceiver"));
            }
            getCourseModules(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    private void getCourseModules(boolean isRefresh) {

        // Loads the stored flag and falls back to the current field value when the key is absent.
        isCourseApplicable = sharedpreferences.getBoolean("isCourseApplicable", isCourseApplicable);

        // The course id comes from the CourseId intent extra, or 0 if it is absent; the call is
        // enqueued, so results arrive later in the callbacks below.
        Call<ModelCourseDetails> call = courseBaseAPIService.getCourseModules(access_token, getIntent().getIntExtra("CourseId", 0));
        call.enqueue(new Callback<ModelCourseDetails>() {
            @Override
            public void onResponse(Call<ModelCourseDetails> call, Response<ModelCourseDetails> response) {

                try {
                    mProgressBar.setVisibility(View.GONE);
                    // Passes the response to the shared status-code handling before this screen
                    // looks at the body.
                    new CommonFunctions().checkStatusCode(response, DhangyanCourseDetailsNewActivity.this);

                    int statusCode = response.raw().code();
                    // Needs both a body and code 200; a 404, or a 200 with an empty body, falls to
                    // the else branch and shows the not-available text.
                    if (response.body() != null && statusCode == 200) {
                        modelCourseDetails = response.body();
                        mCourseNotAvailable.setVisibility(View.GONE);
                        thumbnail = modelCourseDetails.getThumbnailPath();
                        courseCode = modelCourseDetails.getCourseCode();
                        courseTitle = modelCourseDetails.getCourseTitle();
                        courseDescription = modelCourseDetails.getDescription();
                        courseId = modelCourseDetails.getCourseId();
                        courseType = modelCourseDetails.getCourseType();

                        // false replaces the fragment with the new course; true leaves the
                        // fragment in place and only broadcasts value_changed_refresh within this
                        // app's package.
                        if (!isRefresh) {
                            navigateToCourseDetails(modelCourseDetails);
                        } else {
                            Intent intent = new Intent("value_changed_refresh");
                            intent.setPackage(getApplicationContext().getPackageName());
                            sendBroadcast(intent);
                        }

                    } else {
                        mCourseNotAvailable.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelCourseDetails> call, Throwable t) {
                try {
                    // A failed request only hides the progress bar; the previous course and
                    // fragment stay on screen.
                    mProgressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void navigateToCourseDetails(ModelCourseDetails modelCourseDetails) {

        // The course goes in as a parcelable under courseDetails, and replace swaps out any
        // earlier fragment in courseContainer instead of stacking a second one.
        Bundle bundle = new Bundle();
        Fragment fragment = new FragmentDhangyanCourseDetails();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        bundle.putParcelable("courseDetails", modelCourseDetails);
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.courseContainer, fragment);
        fragmentTransaction.commit();
    }
}
