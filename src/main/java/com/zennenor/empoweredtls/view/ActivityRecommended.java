/*
 * Shows courses recommended for the signed-in user: a horizontal list of competency skills on top
 * and a vertical list of courses below. Both lists are filled from Retrofit calls that send one
 * authorization header built from the session's login response. On start, when online, the skills
 * and the user's job role are requested at the same time. A successful job-role reply shows the
 * role name and loads courses with id 0, and tapping a skill reloads courses with that skill's id.
 * Each course load also refetches the enrollment configuration, which decides whether a tapped
 * course may open its detail screen in catalogue mode.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterAllCourses;
import com.zennenor.empoweredtls.adapter.AdapterCompetencySkill;
import com.zennenor.empoweredtls.adapter.OnLoadMoreListener;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.CompetencySkill;
import com.zennenor.empoweredtls.model.CompetencyskillArray;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelRequestForCourse;
import com.zennenor.empoweredtls.model.ModelURLVars;
import com.zennenor.empoweredtls.model.ModelUserJobRoles;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.GsonBuilder;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are bound by ButterKnife in onCreate, so no bound field may be used before
 * ButterKnife.bind runs.
 */
public class ActivityRecommended extends ActivityBase {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.recyclerCourses)
    RecyclerView recyclerCourses;
    @BindView(R.id.recyclerskill)
    RecyclerView recyclerskill;

    @BindView(R.id.jobRoleText)
    TextView jobRoleText;

    @BindView(R.id.textNoCourse)
    AppCompatTextView textNoCourse;
    @BindView(R.id.textPageTitle)
    AppCompatTextView textPageTitle;
    private AdapterAllCourses adapterAllCourses;
    private AdapterCompetencySkill adapterCompetencySkill;
    /**
     * Authorization header value: the token type, a space, then the access token; it is sent with
     * every request in this screen.
     */
    private String access_token;
    public ModelURLVars modelURLVars;

    /**
     * Retrofit service built in onCreate; it stays null if reading the session or building the
     * client throws, since that exception is dropped.
     */
    APIInterface userBaseAPIService;

    /**
     * Enrollment configuration from the latest getEnrollConfiguration reply; null until that reply
     * arrives, and replaced on each course load.
     */
    private CourseEnrollModule courseEnrollModule;


    private List jobrolelist = new ArrayList();
    /**
     * Courses shown in recyclerCourses; each non-empty reply replaces it with a fresh list rather
     * than appending to it.
     */
    private List courseDetailsList = new ArrayList();
    String finalCategory;
    String finalSubcategory;
    String courseType;
    String isCatalogueShow;
    String jobRolename = "";
    private String status, pageTitle, search;
    private int category, subCategory;

    /**
     * Page number written into modelURLVars; it starts at 1 and onLoadMore raises it by one.
     */
    private int index = 1;
    private int totalCount = 0;
    String sortBy;
    int pageSize = 10;
    ModelURLVars tempValues = new ModelURLVars();
     boolean isVisible = false;
    List competencySkillArrayList = new ArrayList();
    List competencySkillList = new ArrayList();
    /**
     * Position of the last tapped course row.
     */
    int selectedIndexNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended);


        // Fills the @BindView fields, including toolbar used just below, so it must come before
        // any view access.
        ButterKnife.bind(this);
        // Fixed starting filters. With category 0, subCategory 0, an empty title and the text
        // "null" for search and status, the branches below pick "null" for both category filters,
        // isCatalogueShow "false" and sortBy "recently".
        category = 0;
        subCategory = 0;
        pageTitle = "";
        search = "null";
        status = "null";
       totalCount = 0;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Any failure while setting up the action bar is ignored, including a NullPointerException
        // if getSupportActionBar returns null, so the screen still opens.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
        }
        // With pageTitle empty, setPageTitle falls into its default branch and leaves the layout's
        // title text unchanged.
        setPageTitle();
        // "null" shows all courses
        if (category == 0) {
            finalCategory = "null";
        } else {
            finalCategory = String.valueOf(category);
        }
        if (subCategory == 0) {
            finalSubcategory = "null";
        } else {
            finalSubcategory = String.valueOf(subCategory);
        }
        modelURLVars = new ModelURLVars();

        //default course type
        courseType = "null";
        // This check ignores case. Catalogue mode later lets the enrollment configuration block
        // the opening of some courses.
        if (pageTitle.equalsIgnoreCase("catalogue")) {
            isCatalogueShow = "true";
            sortBy = "a-z";
        } else {
            if (category > 0) {
                isCatalogueShow = "true";
            } else if (search != null && !search.equalsIgnoreCase("null") && search.length() > 0) {
                isCatalogueShow = "true";
                sortBy = "undefined";
            } else {
                isCatalogueShow = "false";
                sortBy = "recently";
            }
        }

        // Packs the list filters into one object; the course click handler later reads its
        // catalogue flag.
        modelURLVars.setIndex(index);
        modelURLVars.setPageSize(pageSize);
        modelURLVars.setFinalCategory(finalCategory);
        modelURLVars.setSearch(search);
        modelURLVars.setStatus(status);
        modelURLVars.setFinalSubcategory(finalSubcategory);
        modelURLVars.setCourseType(courseType);
        modelURLVars.setIsShowCatalogue(isCatalogueShow);
        modelURLVars.setSortBy(sortBy);
        // tempValues and modelURLVars now name the same object, so later setIndex calls show
        // through both names.
        tempValues = modelURLVars;


        try {
            // Reading the static login response and building the service share one try block. If
            // the first step throws, neither field is set and the exception is dropped.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " "
                    + SessionStore.modelLoginResponse.getAccess_token();

            userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);

        } catch (Exception e) {
        }

        // Both requests are enqueued together, and their replies may come back in either order;
        // courses load only after the job-role reply.
        if (Connectivity.isConnected(ActivityRecommended.this)) {
            getuserCompetencyskills();
            getUserJobRoles();

        } else {
            // Offline at start, the dialog only closes; the activity stays open with empty lists.
            showNoInternetDialog();//show No internet dialog
        }


    }

    /**
     * Builds the relative path of the course query: page 1, page size 500, fixed filters, sort
     * "recently" and the given id as the second-to-last segment. For id 7 the result is
     * "api/v1/mycourses/1/500/null/null/null/null/null/false/recently/null/YourJobRole/null/7/null";
     * id 0 puts "0" in that slot.
     */
    private String buildURL(int categoryId) {

        String url = "api/v1/mycourses/" + 1 + "/" + 500 + "/null/null/null/null/null/false/recently/null/YourJobRole/" +
                "null/" + categoryId + "/null";

        return url;
    }

    /**
     * Fetches the courses for one id and rebuilds the course list from the reply. A non-empty 200
     * reply gets a new adapter with click, enroll, request and load-more listeners. An empty one
     * shows the no-course text, and a 204 only turns that text on. Any exception in the callback
     * is dropped, leaving the views as they were.
     */
    private void getCourses(int categoryId) {
        try {
            userBaseAPIService.getCourses(access_token, buildURL(categoryId)).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.code() == 200 && response.body() != null) {
                            // Passes the reply to the shared status-code check before the list is
                            // rebuilt.
                            new CommonFunctions().checkStatusCode(response, ActivityRecommended.this);
                            LinearLayoutManager coursesManager = new LinearLayoutManager(ActivityRecommended.this, LinearLayoutManager.VERTICAL, false);
                            if (response.body() != null) {
                                if (response.code() == 200 && ((List) response.body()).size() > 0) {
                                    // A fresh list each time, so a skill tap replaces the earlier
                                    // results instead of adding to them.
                                    courseDetailsList = new ArrayList();
                                    courseDetailsList.addAll((Collection) response.body());

                                    recyclerCourses.setLayoutManager(coursesManager);
                                    // The adapter gets courseEnrollModule as it is at this moment.
                                    // It may still be null, because getCourseAndCategories starts
                                    // the configuration request and this one together.
                                    adapterAllCourses = new AdapterAllCourses(ActivityRecommended.this, courseDetailsList, recyclerCourses, "false",courseEnrollModule);
                                    recyclerCourses.setAdapter(adapterAllCourses);
                                    progressBar.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.GONE);
                                    recyclerCourses.setVisibility(View.VISIBLE);
                                    if (adapterAllCourses != null) {
                                        adapterAllCourses.setClickListener(new AdapterAllCourses.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(ModelCourseDetails obj, int position, View view) {
                                                Intent coursesIntent;
                                                // Set before any early return, so it holds the
                                                // tapped row even when navigation is refused.
                                                selectedIndexNo = position;
                                                // Catalogue mode is on if either the local flag or
                                                // the one stored in modelURLVars is "true". With the
                                                // values onCreate sets, both are "false" and every
                                                // tap opens the detail screen.
                                                if (isCatalogueShow.equalsIgnoreCase("true") || modelURLVars.getIsShowCatalogue().equalsIgnoreCase("true")) {//Catalogue
                                                    if (obj.isCourseApplicable()) {
                                                        coursesIntent = new Intent(ActivityRecommended.this, CourseDetailsNewActivity.class);
                                                    } else {
                                                        // For a course the user cannot yet access, the
                                                        // enrollment configuration decides, ignoring case.
                                                        // "SelfEnroll", "TrainingApproval" and "NoAccess"
                                                        // leave the tap with no effect, "DirectAccess" still
                                                        // opens details, and any other value also does
                                                        // nothing.
                                                        if (courseEnrollModule.getValue().equalsIgnoreCase("SelfEnroll") ||
                                                                courseEnrollModule.getValue().equalsIgnoreCase("TrainingApproval")
                                                                || courseEnrollModule.getValue().equalsIgnoreCase("NoAccess")) {

                                                            return;
                                                        } else if (courseEnrollModule.getValue().equalsIgnoreCase("DirectAccess")) {

                                                            coursesIntent = new Intent(ActivityRecommended.this, CourseDetailsNewActivity.class);
                                                        } else {
                                                            return;
                                                        }
                                                    }

                                                } else {
                                                    coursesIntent = new Intent(ActivityRecommended.this, CourseDetailsNewActivity.class);

                                                }

                                                // Passes the course fields under fixed key strings,
                                                // which the receiving screen must read by the same
                                                // names.
                                                coursesIntent.putExtra("ThumbnailPath",obj.getThumbnailPath());
                                                coursesIntent.putExtra("CourseCode", obj.getCode());
                                                coursesIntent.putExtra("CourseTitle", obj.getTitle());
                                                coursesIntent.putExtra("CourseDescription", obj.getDescription());
                                                coursesIntent.putExtra("CourseId", obj.getCourseId());
                                                coursesIntent.putExtra("CourseType", obj.getCourseType());
                                                // Sends null under "CourseConfigType" while the
                                                // configuration reply has not arrived.
                                                coursesIntent.putExtra("CourseConfigType", courseEnrollModule != null ? courseEnrollModule.getValue() : null);
                                                coursesIntent.putExtra("IsCourseCourseApplicable", obj.isCourseApplicable());
                                                coursesIntent.putExtra("CourseApprovalStatus", obj.getCourseApprovalStatus());
                                                coursesIntent.putExtra("fromRecommended", true);
                                                // Shared-element transition keyed by the tapped
                                                // row's transition name.
                                                ActivityOptionsCompat ops = ActivityOptionsCompat.makeSceneTransitionAnimation(ActivityRecommended.this,
                                                        view, ViewCompat.getTransitionName(view));
                                                startActivity(coursesIntent, ops.toBundle());
                                            }

                                            // Enroll and request buttons forward the row's course
                                            // object to the API calls below.
                                            @Override
                                            public void onEnrollClick(ModelCourseDetails obj, int position, View view) {
                                                enrollForCourse(obj);
                                            }

                                            @Override
                                            public void onRequestClick(ModelCourseDetails obj, int position, View view) {
                                                requestForCourse(obj);
                                            }
                                        });

                                    }


                                    adapterAllCourses.setOnLoadMoreListener(new OnLoadMoreListener() {
                                        @Override
                                        public void onLoadMore() {
                                            // Moves the page counter forward and stores it in
                                            // modelURLVars, which tempValues shares.
                                            index++;
                                            modelURLVars.setIndex(index);

                                        }
                                    });

                                } else {
                                    // An empty list hides the courses the previous load put on
                                    // screen and shows the no-course text.
                                    progressBar.setVisibility(View.GONE);
                                    // The no-course text replaces the list whenever a 200 reply
                                    // holds no courses.
                                    textNoCourse.setVisibility(View.VISIBLE);
                                    recyclerCourses.setVisibility(View.GONE);
                                    if ((adapterAllCourses == null || adapterAllCourses.getItemCount() != 0)) {
                                        // drop the trailing loading placeholder
                                        if (courseDetailsList.size() > 1 && courseDetailsList.get(courseDetailsList.size() - 1) == null) {
                                            courseDetailsList.remove(courseDetailsList.size() - 1);
                                            // After the removal, the list size equals the removed
                                            // position. For 4 items with a null last, index 3 is
                                            // removed and position 3 is notified.
                                            adapterAllCourses.notifyItemRemoved(courseDetailsList.size());

                                        }
                                    }

                                }
                            }
                        } else if (response.code() == 204) {
                            // A 204 reply carries no list, so only the no-course text is turned
                            // on.
                            textNoCourse.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                    }


                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    try {
                        // On a network failure the spinner hides and a server-error toast shows; a
                        // missing string resource is ignored.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(ActivityRecommended.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    } catch (Resources.NotFoundException e) {
                    }
                }
            });
        } catch (Exception e) {
        }

    }


    /**
     * Reloads courses for the given id: 0 from the job-role reply, or a skill id from a skill tap.
     * Online, the enrollment configuration and the course list are requested together, with no
     * order between their replies. Offline, it shows a cancelable no-connection dialog whose OK
     * button closes this activity.
     */
    public void getCourseAndCategories(int categoryId) {
        if (Connectivity.isConnected(ActivityRecommended.this)) {
            getEnrollConfiguration();
            try {
                getCourses(categoryId);
            } catch (Exception e) {

            }
        } else {
            ModelAlertDialog alertObj = new ModelAlertDialog();
            alertObj.setSuccess(false);
            alertObj.setInfo(false);
            alertObj.setAlertTitle(getResources().getString(R.string.noConnection));
            alertObj.setAlertMsg(getResources().getString(R.string.noInternet));
            alertObj.setPositiveEnabled(true);
            alertObj.setNegativeEnabled(false);
            alertObj.setNeutralEnabled(false);
            alertObj.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog dialog = new CustomAlertDialog(ActivityRecommended.this, alertObj);
            // Wrap-content size and a transparent window background let the dialog's own layout
            // set its look.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();

        }
    }

    /**
     * Enrolls the user in the course and records the outcome on the passed course object. A 200
     * reply marks it applicable. Any other code, or a network failure, marks it not applicable and
     * shows a failure toast.
     */
    private void enrollForCourse(final ModelCourseDetails modelCourseDetails) {


        userBaseAPIService.enrollForCourse(access_token, modelCourseDetails.getCourseId()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Hides the spinner on any reply, before the code is checked.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        modelCourseDetails.setCourseApplicable(true);
                    } else {
                        modelCourseDetails.setCourseApplicable(false);
                        Toast.makeText(ActivityRecommended.this, R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);
                    modelCourseDetails.setCourseApplicable(false);
                    Toast.makeText(ActivityRecommended.this, R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Fetches the enrollment configuration and keeps a 200 reply body in courseEnrollModule for
     * the click handler and for adapters created later. Any other code, a null reply or a network
     * failure shows a server-error toast and leaves the old value in place.
     */
    private void getEnrollConfiguration() {


        userBaseAPIService.getCourseEnrollConfiguration(access_token).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null) {
                        if (response.code() == 200) {
                            courseEnrollModule = (CourseEnrollModule) response.body();

                        } else {
                            Toast.makeText(ActivityRecommended.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(ActivityRecommended.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    Toast.makeText(ActivityRecommended.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {

                }
            }
        });

    }


    /**
     * Picks the title text from pageTitle by an exact, case-sensitive match against five labels. A
     * label starting with "Result" is shown as it stands, and anything else leaves the title
     * unchanged. A null pageTitle throws in the switch, and that exception is dropped.
     */
    private void setPageTitle() {
        try {
            switch (pageTitle) {
                case "My courses":
                    textPageTitle.setText(R.string.my_courses_page_title);
                    break;
                case "Continue learning":
                    textPageTitle.setText(R.string.continue_learning_page_title);
                    break;
                case "Completed":
                    textPageTitle.setText(R.string.Completed_page_title);
                    break;
                case "Not started":
                    textPageTitle.setText(R.string.not_started_page_title);
                    break;
                case "catalogue":
                    textPageTitle.setText(R.string.catalogue_page_title);
                    break;
                default:
                    if (pageTitle.startsWith("Result")) {
                        textPageTitle.setText(pageTitle);
                    }
                    break;
            }
        } catch (Exception e) {

        }


    }

    /**
     * Sends an access request for one course with status "Requested" and mirrors the outcome on
     * the course object. A 200 reply sets "Requested" and refreshes the list; any other code or a
     * failure sets an empty status.
     */
    private void requestForCourse(final ModelCourseDetails modelCourseDetails) {
        // Shown here and hidden in both callbacks.
        progressBar.setVisibility(View.VISIBLE);
        ModelRequestForCourse modelRequestForCourse = new ModelRequestForCourse();
        modelRequestForCourse.setCourseId(modelCourseDetails.getCourseId());
        modelRequestForCourse.setCourseTitle(modelCourseDetails.getTitle());
        modelRequestForCourse.setRequestStatus("Requested");

        userBaseAPIService.requestForCourse(access_token, modelRequestForCourse).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressBar.setVisibility(View.GONE);
                try {

                    if (response.code() == 200) {
                        modelCourseDetails.setCourseApprovalStatus("Requested");
                        // Redraws every row so the tapped course shows its new request status.
                        adapterAllCourses.notifyDataSetChanged();
                        Toast.makeText(ActivityRecommended.this, "Your request has been sent successfully!", Toast.LENGTH_SHORT).show();
                    } else {
                        modelCourseDetails.setCourseApprovalStatus("");
                        Toast.makeText(ActivityRecommended.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                }


            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);
                    modelCourseDetails.setCourseApprovalStatus("");
                    Toast.makeText(ActivityRecommended.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Used only at start-up. The dialog can't be dismissed with back or an outside touch, and OK
     * just closes it, leaving the activity open.
     */
    private void showNoInternetDialog() {
        ModelAlertDialog alertObj = new ModelAlertDialog();
        alertObj.setSuccess(false);
        alertObj.setInfo(false);
        alertObj.setAlertTitle(getResources().getString(R.string.noConnection));
        alertObj.setAlertMsg(getResources().getString(R.string.noInternet));
        alertObj.setPositiveEnabled(true);
        alertObj.setNegativeEnabled(false);
        alertObj.setNeutralEnabled(false);
        alertObj.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog dialog = new CustomAlertDialog(this, alertObj);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Fetches the user's job role. A 200 reply with a body shows the role name and then loads
     * courses with id 0, so the first course list waits for this reply. A 200 without a body shows
     * the no-course text instead; other codes and failures only hide the spinner.
     */
    private void getUserJobRoles() {

        try {
            userBaseAPIService.getUserJobRoles(access_token).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Hides the spinner on any reply, before the code is checked.
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200 && response.body() != null) {
                            textNoCourse.setVisibility(View.GONE);
                            ModelUserJobRoles userJobRoles = (ModelUserJobRoles) response.body();
                            jobRolename = userJobRoles.getJobRoleName();
                            jobRoleText.setText(jobRolename);
                            getCourseAndCategories(0);

                        } else if (response.code() == 200) {
                            textNoCourse.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                    }


                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
        }
    }
    /**
     * Fetches the user's competency skills and shows them in a horizontal list; tapping a skill
     * reloads courses filtered by that skill's id. Other codes and failures only hide the spinner,
     * leaving the skill list empty.
     */
    private void getuserCompetencyskills() {

        try {
            userBaseAPIService.getCompetencyskill(access_token).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200 && response.body() != null) {
                            LinearLayoutManager coursesManager = new LinearLayoutManager(ActivityRecommended.this, LinearLayoutManager.HORIZONTAL, false);
                             recyclerskill.setLayoutManager(coursesManager);
                            CompetencyskillArray competencySkills = ( CompetencyskillArray) response.body();
                            // Kept in a field because the tap handler looks up the skill by
                            // position in this list, not through the passed object.
                            competencySkillList = competencySkills.getCompetencySkill();

                             adapterCompetencySkill = new AdapterCompetencySkill(ActivityRecommended.this, competencySkillList);
                            recyclerskill.setAdapter(adapterCompetencySkill);

                            adapterCompetencySkill.setClickListener(new AdapterCompetencySkill.OnItemClickListener() {
                                @Override
                                public void onItemClick(CompetencySkill obj, int position) {
                                    // Reloads both the enrollment configuration and the courses
                                    // for the tapped skill.
                                    getCourseAndCategories(((CompetencySkill) competencySkillList.get(position)).getCompetencySkillId()) ;
                                    if (adapterAllCourses != null) {
                                        // Redraws the courses already shown right away. The new
                                        // list arrives later in getCourses, which replaces the
                                        // adapter.
                                        adapterAllCourses.notifyDataSetChanged();
                                    }

                                }
                            });






                        }



                    } catch (Exception e) {
                        // Any failure while reading the reply or building the list only hides the
                        // spinner.
                        progressBar.setVisibility(View.GONE);
                    }


                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
        }


    }



}
