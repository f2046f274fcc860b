/*
 * Shows a list of courses in one RecyclerView. It loads either a team member's courses page by
 * page, or the signed-in user's own courses in a single request. onCreate binds the views, builds
 * the Retrofit service and the authorization header from SessionStore, and reads the "UserID" and
 * "fromTeam" extras. onResume then checks connectivity and starts the matching fetch each time the
 * screen resumes, or shows a dialog that closes the screen. Both fetches share index, the progress
 * bar, the empty-state label and the RecyclerView, and each creates its adapter on its first
 * non-empty response. In the team path the adapter's load-more listener adds a null placeholder
 * row, raises index and calls the fetch again, and the next response removes that placeholder
 * before adding the new page.
 */
package com.zennenor.empoweredtls.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterTeamMemberCourses;
import com.zennenor.empoweredtls.adapter.AdapterUserCourses;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelUserCourseRequest;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LearningStatusCourseListActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.dashboard_recycler_view)
    RecyclerView mRecyclerCoursesList;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.labelNoCourses)
    AppCompatTextView mNoCourse;


    /**
     * Built once in onCreate from the course base Retrofit client and used by both fetch methods.
     */
    private APIInterface courseBaseAPIService;
    /**
     * Sent as the authorization value in the form "<token type> <access token>", for example
     * "Bearer abc123".
     */
    private String access_token;
    /**
     * index is the 1-based page number sent in team requests. onResume resets it to 1 and the
     * load-more listener raises it. A value above 1 tells a response that a trailing placeholder
     * row must be removed first. pageSize is the number of courses asked for per team page.
     */
    private int index = 1, pageSize = 10;
    private String userID = "";

    private String enryptedId = "";
    /**
     * Read from the "fromTeam" extra in onCreate. True makes onResume run the paged team fetch;
     * false runs the single fetch of the user's own courses.
     */
    private boolean isFromMyTeam = false;

    /**
     * Each adapter is created on the first non-empty response of its path and then reused, so
     * later responses only notify it.
     */
    private AdapterUserCourses adapterUserCourses;
    private AdapterTeamMemberCourses adapterTeamMemberCourses;

    /**
     * Both lists are handed to their adapters, so each change here must be followed by a notify
     * call on the matching adapter. The team list may end with a null element while a next page is
     * loading.
     */
    private List modelUserCourseList = new ArrayList();
    private List modelTeamMemberCourse = new ArrayList();

    String lowerCaseUsername = "";

    public LearningStatusCourseListActivity() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_status_course_list);

        ButterKnife.bind(this);
        // FLAG_SECURE stops screenshots and screen recording of this window when the static switch
        // is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        // getIntent().getExtras() is dereferenced directly, so the launching intent has to carry
        // extras. A missing "fromTeam" reads as false.
        userID = getIntent().getExtras().getString("UserID");
        isFromMyTeam = getIntent().getExtras().getBoolean("fromTeam");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // Any exception while setting up the action bar is swallowed, so the screen still opens,
        // only without the back arrow and title.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {

        }

    }


    /*
     * Fixed query path for fetching the current user's courses
     * */
    private String buildURL() {
        return "api/v1/mycourses/1/500/null/null/null/null/null/false/";
    }

    /**
     * Asks for one page of the courses of the user identified by userid, using index and pageSize,
     * and appends the result to modelTeamMemberCourse.
     */
    private void getCourseList(String userid) {

        ModelUserCourseRequest modelUserCourseListRequest = new ModelUserCourseRequest();
        try {
            modelUserCourseListRequest.setUserId(userid);
            modelUserCourseListRequest.setPage(index);
            modelUserCourseListRequest.setPageSize(pageSize);
            modelUserCourseListRequest.setShowCatalogue(false);

        } catch (Exception e) {

        }


        Call userCoursesCall = courseBaseAPIService.getUserCourses(access_token, modelUserCourseListRequest);

        // Retrofit on Android delivers these callbacks on the main thread, so the views and lists
        // below can be changed directly.
        userCoursesCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                mProgressBar.setVisibility(View.GONE);
                try {
                    // With 10 rows plus the placeholder the list holds 11 elements. Removing
                    // element 10 and notifying position 10 (the new size) drops exactly that row.
                    if (index > 1) {
                        // drop the loading placeholder added for the next page
                        modelTeamMemberCourse.remove(modelTeamMemberCourse.size() - 1);
                        adapterTeamMemberCourses.notifyItemRemoved(modelTeamMemberCourse.size());
                    }

                    if (response.body() != null && response.code() == 200) {
                        if (((List) response.body()).size() > 0) {

                            // Pages accumulate: after page 1 and page 2 of 10 courses each, the
                            // list holds 20.
                            modelTeamMemberCourse.addAll((Collection) response.body());
                            if (adapterTeamMemberCourses == null) {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(LearningStatusCourseListActivity.this, RecyclerView.VERTICAL, false);
                                mRecyclerCoursesList.setLayoutManager(layoutManager);
                                adapterTeamMemberCourses = new AdapterTeamMemberCourses(LearningStatusCourseListActivity.this, modelTeamMemberCourse, mRecyclerCoursesList);
                                mRecyclerCoursesList.setAdapter(adapterTeamMemberCourses);
                            } else {
                                // Later pages reuse the adapter. setLoaded is called before the
                                // full refresh, and the list already holds the new rows.
                                adapterTeamMemberCourses.setLoaded();
                                adapterTeamMemberCourses.notifyDataSetChanged();
                            }


                            // Set again on each non-empty page. When the adapter fires it, a null
                            // row is appended and announced as an inserted item at the last
                            // position. Then index moves to the next page and the same user's
                            // courses are requested.
                            adapterTeamMemberCourses.setOnLoadMoreListener(() -> {

                                modelTeamMemberCourse.add(null);
                                adapterTeamMemberCourses.notifyItemInserted(modelTeamMemberCourse.size() - 1);

                                index = index + 1;
                                getCourseList(userid);
                            });


                        } else {
                            // An empty page means no more data. The empty label and toast appear
                            // only when nothing was loaded at all, so reaching the end after
                            // earlier pages leaves the list as it is.
                            if (modelTeamMemberCourse == null || modelTeamMemberCourse.isEmpty()) {
                                mNoCourse.setVisibility(View.VISIBLE);
                                Toast.makeText(LearningStatusCourseListActivity.this, getResources().getString(R.string.no_more_course_available), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // A null body or any status other than 200 is treated the same as an empty
                        // page.
                        if (modelTeamMemberCourse == null || modelTeamMemberCourse.isEmpty()) {
                            mNoCourse.setVisibility(View.VISIBLE);
                            Toast.makeText(LearningStatusCourseListActivity.this, getResources().getString(R.string.no_more_course_available), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response shows the server-error toast and
                    // closes the screen.
                    e.printStackTrace();
                    Toast.makeText(LearningStatusCourseListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                try {
                    // A network failure in the team path also closes the screen.
                    Toast.makeText(LearningStatusCourseListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Fetches the signed-in user's courses in one request, using the path from buildURL, and
     * replaces the list contents with the result.
     */
    private void getCoursesList() {

        Call userCoursesCall = courseBaseAPIService.getCourses(access_token, buildURL());

        userCoursesCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                mProgressBar.setVisibility(View.GONE);
                try {
                    if (index > 1) {
                        modelUserCourseList.remove(modelUserCourseList.size() - 1);
                        adapterUserCourses.notifyItemRemoved(modelUserCourseList.size());
                    }
                    if (response.body() != null && response.code() == 200) {
                        if (((List) response.body()).size() > 0) {
                            // Clearing first makes each resume replace the list instead of adding
                            // the same courses again.
                            modelUserCourseList.clear();
                            modelUserCourseList.addAll((Collection) response.body());
                            if (adapterUserCourses == null) {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(LearningStatusCourseListActivity.this, RecyclerView.VERTICAL, false);
                                mRecyclerCoursesList.setLayoutManager(layoutManager);
                                adapterUserCourses = new AdapterUserCourses(LearningStatusCourseListActivity.this, modelUserCourseList, mRecyclerCoursesList);
                                mRecyclerCoursesList.setAdapter(adapterUserCourses);
                            } else {
                                adapterUserCourses.setLoaded();
                                adapterUserCourses.notifyDataSetChanged();
                            }
                        } else {
                            // An empty list shows the label and a toast. A null body or a status
                            // other than 200 leaves the screen unchanged apart from the hidden
                            // progress bar.
                            mNoCourse.setVisibility(View.VISIBLE);
                            Toast.makeText(LearningStatusCourseListActivity.this, getResources().getString(R.string.noCourseAvail), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(LearningStatusCourseListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Unlike the team path, a failure here keeps the screen open; it only hides the
                // progress bar and shows a toast.
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(LearningStatusCourseListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    protected void onResume() {
        // Runs on each resume, including a return from another screen, so the list is fetched
        // again each time.
        super.onResume();

        boolean isConnected = Connectivity.isConnected(this);
        if (isConnected) {
            try {
                if (isFromMyTeam) {
                    // Paging restarts at page 1, and the old rows are cleared and announced first,
                    // so the fresh fetch neither appends to nor duplicates the previous pages.
                    index = 1;
                    modelTeamMemberCourse.clear();
                    if (adapterTeamMemberCourses != null)
                        adapterTeamMemberCourses.notifyDataSetChanged();
                    getCourseList(userID);
                } else
                    getCoursesList();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // When offline, shows a dialog with only a positive button. Pressing it closes the
            // dialog and the screen, while cancelling or touching outside only dismisses the
            // dialog.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    finish();
                }
            });
            customAlertDialog.show();

        }


    }
}
