/*
 * Shows one course's details: it reads which course to show from the launching intent's extras,
 * fetches that course's data over Retrofit with the session token, and places a detail fragment in
 * the course container. There are two paths. Regular courses load through getCourseModules and
 * show FragmentCourseDetails, while development plans (the dev_plan extra) load through
 * getSubCourses and show FragmentDevPlanCourseDetails. onCreate does the first load. onResume
 * reloads every time and, for regular courses, registers a receiver that triggers a full reload,
 * which onPause unregisters. The last loaded model is kept in public fields, and its status is
 * broadcast to the course list when the activity is destroyed.
 */
package com.zennenor.empoweredtls.view;

import android.annotation.SuppressLint;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelDevelopmentPlansMainResponse;
import com.zennenor.empoweredtls.model.ModelDevelopmentPlansRequest;
import com.zennenor.empoweredtls.model.ModelDevelopmentPlansResponse;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentCourseDetails;
import com.zennenor.empoweredtls.view.fragment.FragmentDevPlanCourseDetails;
import com.google.android.material.tabs.TabLayout;
import com.tatamotors.learningbud.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseDetailsNewActivity extends ActivityBase {

    /**
     * Static, so it outlives this instance and is seen by any later one; this class only ever sets
     * it to true, on the pre-requisite launch path.
     */
    public static boolean isfromPreReq = false;
    /**
     * Static, and set from intent extras only on the regular-course path; the other paths leave
     * the earlier value in place.
     */
    public static boolean isFromRecommended = false, FromExternal = false;
    /**
     * Backed by the private preference file opened in onCreate; getCourseModules reads the
     * isCourseApplicable flag from it.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Re-read from the preference file at the start of each getCourseModules call, with the
     * current value as the default when the key is absent.
     */
    public boolean isCourseApplicable = false;
    public boolean isCertificateEnabled;
    public boolean isAssessmentEnabled = false;
    public boolean isPreAssessmentEnabled;
    public boolean isFeedbackEnabled;
    public boolean isNotification;
    public boolean isAssignmentEnabled = false;

    /**
     * The token type and the access token joined by one space, so a type of Bearer gives "Bearer"
     * followed by the token; it is rebuilt in onCreate and in onResume.
     */
    String access_token;

    APIInterface courseBaseAPIService;

    int numberOfTabs = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;


    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.pBar)
    ProgressBar mProgressBar;

    @BindView(R.id.courseContainer)
    FrameLayout courseContainer;

    @BindView(R.id.courseNotAvailable)
    AppCompatTextView mCourseNotAvailable;

    private String thumbnail = "";
    private String courseCode = "";
    private String courseType = "";
    private String courseTitle = "";
    private String courseDescription = "";
    public String courseConfigType = "";
    /**
     * Read from the CourseID key on the notification and pre-requisite paths but from CourseId
     * otherwise; for development plans it is the plan id that getSubCourses sends.
     */
    private int courseId;

    public String courseurl="";

    private boolean isModuleAttached = false;
    private boolean isSectionAttached = false;
    public boolean isEnteredFromCourseLibrary = false;
    /**
     * Chooses between the development-plan path and the regular course path in onCreate, onResume
     * and onDestroy.
     */
    boolean dev_plan=false;

    /**
     * Holds the latest successful course response; onDestroy reads its status for the refresh
     * broadcast.
     */
    public ModelCourseDetails modelCourseDetails;
    public ModelDevelopmentPlansResponse modelDevelopmentPlansResponse;
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details_new);
        ButterKnife.bind(this);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // The action bar is null when the theme supplies none; the catch absorbs the resulting
        // exception.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ignored) {
        }

        sharedpreferences = getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);

        editor = sharedpreferences.edit();

        try {
            // If the session holds no login response, building the token throws and the catch
            // leaves the token unset.
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Assumes the intent carries extras. The first matching key decides the path, so a
        // notification launch wins over fromPreReq. On this path the id arrives as a string, so a
        // non-numeric value makes parseInt throw NumberFormatException.
        if (getIntent().getExtras().containsKey("isNotification")) {
            isNotification = true;
            courseId = Integer.parseInt(getIntent().getExtras().getString("CourseID"));
        } else if (getIntent().getExtras().containsKey("fromPreReq")) {
            isfromPreReq = true;
            courseId = getIntent().getExtras().getInt("CourseID");
        } else {
            // dev_plan stays false when the key is missing, which selects the regular course path.
            if (getIntent().getExtras().containsKey("dev_plan")) {
                dev_plan = getIntent().getExtras().getBoolean("dev_plan");
            }
            // Regular courses also read the course type, the configuration type, the source flags
            // and an optional course URL; development plans read only the shared fields.
            if(!dev_plan) {

                if (getIntent().getExtras().containsKey("ThumbnailPath")) {
                    thumbnail = getIntent().getExtras().getString("ThumbnailPath");
                }
                courseCode = getIntent().getExtras().getString("CourseCode");
                courseTitle = getIntent().getExtras().getString("CourseTitle");
                courseDescription = getIntent().getExtras().getString("CourseDescription");
                courseId = getIntent().getExtras().getInt("CourseId");

                courseType = getIntent().getExtras().getString("CourseType");
                courseConfigType = getIntent().getExtras().getString("CourseConfigType");
                isEnteredFromCourseLibrary = getIntent().getBooleanExtra("isEnteredFromCourseLibrary", false);

                if (getIntent().getExtras().containsKey("fromRecommended")) {
                    isFromRecommended = getIntent().getExtras().getBoolean("fromRecommended", false);
                }
                if (getIntent().getExtras().containsKey("FromExternal")) {
                    FromExternal = getIntent().getExtras().getBoolean("FromExternal", false);
                }
                if (getIntent().getExtras().containsKey("courseurl")) {
                    courseurl = getIntent().getExtras().getString("courseurl","");
                }
            }else{
                if (getIntent().getExtras().containsKey("ThumbnailPath")) {
                    thumbnail = getIntent().getExtras().getString("ThumbnailPath");
                }
                courseCode = getIntent().getExtras().getString("CourseCode");
                courseTitle = getIntent().getExtras().getString("CourseTitle");
                courseDescription = getIntent().getExtras().getString("CourseDescription");
                courseId = getIntent().getExtras().getInt("CourseId");
            }
        }

        // With no connection, onCreate loads nothing, the progress bar stays hidden and no
        // fragment is placed.
        if (Connectivity.isConnected(this)) {

            // Clears tabs left from an earlier load and resets the model before fetching again.
            if (tabLayout.getTabCount() > 0) {
                tabLayout.removeAllTabs();
                modelCourseDetails = new ModelCourseDetails();
            }

            mProgressBar.setVisibility(View.VISIBLE);

            try {
                // Both loaders are asynchronous, so the fragment is placed later, from the
                // response callback.
                if (dev_plan) {
                    getSubCourses();
                } else {
                    getCourseModules(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    protected void onDestroy() {
        // Tells in-app listeners of the course list the course's latest progress status so they
        // can refresh; nothing is sent if no response with a status was loaded.
        Intent intent = new Intent("course_list_refresh");
        if (dev_plan) {
            if (modelDevelopmentPlansResponse != null && modelDevelopmentPlansResponse.getStatus() != null) {
                intent.putExtra("ProgressStatus", modelDevelopmentPlansResponse.getStatus());
                // Lets the receiver tell a development-plan status apart from a course status.
                intent.putExtra("dev_plan", true);
                // setPackage limits delivery to this app's own receivers.
                intent.setPackage(getApplicationContext().getPackageName());
                sendBroadcast(intent);
            }
        } else {
            if (modelCourseDetails != null && modelCourseDetails.getStatus() != null) {
                intent.putExtra("ProgressStatus", modelCourseDetails.getStatus());
                intent.setPackage(getApplicationContext().getPackageName());
                sendBroadcast(intent);
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The receiver is registered only on the regular-course path in onResume; on the
        // development-plan path unregisterReceiver throws IllegalArgumentException, which this
        // catch absorbs.
        try {
            unregisterReceiver(courseApplicableReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the course modules for courseId. With isRefresh false, the result replaces the
     * fragment in the container. With true, the new model is only stored, and a
     * value_changed_refresh broadcast tells listeners to re-read it, so the fragment on screen
     * stays in place.
     */
    private void getCourseModules(boolean isRefresh) {

        isCourseApplicable = sharedpreferences.getBoolean("isCourseApplicable", isCourseApplicable);

        Call<ModelCourseDetails> modeLCourseDetailsCall = courseBaseAPIService.getCourseModules (access_token, courseId);
        modeLCourseDetailsCall.enqueue(new Callback<ModelCourseDetails>() {
            @Override
            public void onResponse(Call<ModelCourseDetails> call, Response<ModelCourseDetails> response) {

                try {
                    mProgressBar.setVisibility(View.GONE);

                    // The response goes through the shared status-code check before its body is
                    // examined.
                    new CommonFunctions().checkStatusCode(response,CourseDetailsNewActivity.this);

                    // Only HTTP 200 with a body counts as success; a 204 or a 404, for example,
                    // shows the course-not-available text instead.
                    if (response.body() != null && response.raw().code() == 200) {

                        modelCourseDetails = response.body();
                        mCourseNotAvailable.setVisibility(View.GONE);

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

            // A network failure only hides the progress bar and leaves the not-available text as
            // it was.
            @Override
            public void onFailure(Call<ModelCourseDetails> call, Throwable t) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Looks up a single development plan by id. The request asks for page 1 with a page size of 1
     * and an empty search, so at most the first entry is used; an empty list leaves the container
     * unchanged.
     */
    private void getSubCourses() {
        try {
            ModelDevelopmentPlansRequest modelDevelopmentPlansRequest = new ModelDevelopmentPlansRequest();
            modelDevelopmentPlansRequest.setPage(1);
            modelDevelopmentPlansRequest.setPageSize(1);
            modelDevelopmentPlansRequest.setSearch("");
            // The plan id is sent as text, so a courseId of 42 becomes "42".
            modelDevelopmentPlansRequest.setDevPlanID(String.valueOf(courseId));

            // The progress bar is hidden before the request is sent, so no spinner shows while
            // this call runs.
            mProgressBar.setVisibility(View.GONE);
            Call<ModelDevelopmentPlansMainResponse> modelDevelopmentPlansRequestCall = courseBaseAPIService.getDevelopmentplans(access_token, modelDevelopmentPlansRequest);
            modelDevelopmentPlansRequestCall.enqueue(new Callback<ModelDevelopmentPlansMainResponse>() {
                @Override
                public void onResponse(Call<ModelDevelopmentPlansMainResponse> call, Response<ModelDevelopmentPlansMainResponse> response) {
                    try {
                        mProgressBar.setVisibility(View.GONE);
                        if (response.body() != null) {
                            ModelDevelopmentPlansMainResponse modelDevelopmentPlansMainResponse = response.body();
                            if (modelDevelopmentPlansMainResponse.getModelDevelopmentPlansResponseList().size() > 0) {
                                // Stored so that onDestroy can broadcast its status.
                                modelDevelopmentPlansResponse = modelDevelopmentPlansMainResponse.getModelDevelopmentPlansResponseList().get(0);
                                navigateToDevPlansCourseDetails(modelDevelopmentPlansMainResponse.getModelDevelopmentPlansResponseList().get(0));
                            }

                        }
                    } catch (Exception e) {
                        // Any exception while reading the response, such as a null list, only
                        // hides the progress bar.
                        mProgressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<ModelDevelopmentPlansMainResponse> call, Throwable t) {
                    try {
                        mProgressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs after onCreate and on every return to the activity, so the service and the token are
     * rebuilt and the data reloaded each time. On the first launch of a regular course, this means
     * both onCreate's load and this refresh load run.
     */
    @Override
    protected void onResume() {
        mProgressBar.setVisibility(View.VISIBLE);
        try {
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            try {
                if (dev_plan){
                    getSubCourses ();
                }else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Newer platforms register the receiver with RECEIVER_NOT_EXPORTED; older
                        // ones use the overload without flags.
                        registerReceiver(courseApplicableReceiver, new IntentFilter("CourseApplicableReceiver"), RECEIVER_NOT_EXPORTED);
                    } else {
                        registerReceiver(courseApplicableReceiver, new IntentFilter("CourseApplicableReceiver"));
                    }
                    // Refresh mode: the new data is stored and announced by broadcast rather than
                    // replacing the fragment.
                    getCourseModules (true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * Fires on the CourseApplicableReceiver action while the activity is registered, and reloads
     * with isRefresh false, so the fragment is rebuilt from fresh data.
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

    /**
     * Replaces whatever is in the container with a new course-details fragment, which gets the
     * model as a parcelable and dev_plan as false. commitAllowingStateLoss lets the transaction go
     * through even when the callback arrives after the activity state has been saved.
     */
    private void navigateToCourseDetails(ModelCourseDetails modelCourseDetails)
    {
        Bundle bundle = new Bundle();
        Fragment frag = new FragmentCourseDetails();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        bundle.putParcelable("courseDetails", modelCourseDetails);
        bundle.putBoolean("dev_plan", false);
        frag.setArguments(bundle);
        transaction.replace(R.id.courseContainer, frag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Development-plan counterpart of navigateToCourseDetails, using the same courseDetails key.
     * It uses commit, which throws IllegalStateException if the state is already saved; the
     * caller's catch then only hides the progress bar.
     */
    private void navigateToDevPlansCourseDetails(ModelDevelopmentPlansResponse modelDevelopmentPlansResponse) {
        Bundle bundle = new Bundle();
        Fragment frag = new FragmentDevPlanCourseDetails();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        bundle.putParcelable("courseDetails", modelDevelopmentPlansResponse);
        frag.setArguments(bundle);
        transaction.replace(R.id.courseContainer, frag);
        transaction.commit();
    }
}
