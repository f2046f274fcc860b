/*
 * Shows the signed-in user's assigned courses in a vertical list and lets them open a course,
 * enroll in it or request it. Each time the fragment resumes with a connection, it sends three
 * independent asynchronous calls: enroll configuration, course list and categories. These use the
 * token built in onCreate and the path values fixed in onCreateView. The course-list callback
 * builds a fresh adapter and wires its click listener. A tap opens the details screen directly or
 * after a prerequisite check, or sends an enroll or request call that changes the tapped course
 * object and redraws the list. The replies can arrive in any order, so the handlers see whatever
 * courseEnrollModule holds at tap time.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterAllCourses;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCoursePreReqData;
import com.zennenor.empoweredtls.model.ModelPreReqStatus;
import com.zennenor.empoweredtls.model.ModelRequestForCourse;
import com.zennenor.empoweredtls.model.ModelURLVars;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAssignedCourses extends Fragment {
    private String access_token;
    /**
     * Holds the enroll configuration reply body. It stays null until a 200 reply arrives, and its
     * value at that moment is handed to each adapter the course callback builds.
     */
    private CourseEnrollModule courseEnrollModule;
    /**
     * Filled by getCourseCategories on a non-empty 200 reply, with a leading "All Categories"
     * entry before the server's categories.
     */
    private List modelCourseCategoryList;
    private ModelPreReqStatus preReqStatus;
    private AdapterAllCourses adapterAllCourses;
    /**
     * Replaced by a new list on every non-empty course reply, so an earlier adapter's list is not
     * mutated by a reload.
     */
    private List courseDetailsList = new ArrayList<>();
    APIInterface userBaseAPIService;
    /**
     * These strings become URL path segments, so "no value" is written as the literal text "null"
     * rather than a Java null.
     */
    String sortBy, courseType, finalCategory, jobRolename = "", finalSubcategory, isCatalogueShow;
    /**
     * pageSize 200 with index 1 asks for a single page of up to 200 courses; selectedIndexNo
     * records the adapter position of the last tapped row.
     */
    int pageSize = 200, selectedIndexNo = 0;
    private int category, subCategory, totalCount = 0;
    private String search, status, pageTitle;
    /**
     * Source of every path segment buildURL reads. It is created in onCreateView, so getAllCourses
     * must not run before the view exists.
     */
    public ModelURLVars modelURLVars;
    ModelURLVars tempValues = new ModelURLVars();
    View rootView;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    private int index = 1;
    boolean isVisible = false;

    /**
     * The four view fields are bound by ButterKnife in onCreateView and are null before that call.
     */
    @BindView(R.id.recyclerCourses)
    RecyclerView recyclerCourses;
    @BindView(R.id.textNoCourse)
    AppCompatTextView textNoCourse;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.textPageTitle)
    AppCompatTextView textPageTitle;

    /**
     * Starts three enqueued calls that return at once; their callbacks run later on the main
     * thread. The connectivity check is repeated here because the method is public. Any exception
     * while starting them is swallowed, and the progress bar is not touched in that case.
     */
    public void getCourseAndCategories() {
        try {
            if (Connectivity.isConnected(getContext())) {
                getEnrollConfiguration();
                getAllCourses();
                getCourseCategories();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // One Retrofit service instance is created per fragment instance and reused by every
            // call below.
            userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            // The header value is the token type and the token joined by one space; type "Bearer"
            // and token "abc" give "Bearer abc". If the session holds no login response, this
            // field stays null.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_tab_allcourses, container, false);
        ButterKnife.bind(this, rootView);
        // These filters are reset each time the view is created, so nothing chosen earlier
        // survives a view recreation.
        category = 0;
        subCategory = 0;
        search = "null";
        status = "null";
        totalCount = 0;
        pageTitle = "";
        // onItemClick writes the isCourseApplicable flag to this private preferences file before
        // opening a course.
        preferences = getContext().getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor = preferences.edit();

        // category was just set to 0, so this takes the first branch and finalCategory becomes the
        // text "null"; subCategory follows the same path.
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
        courseType = "null";
        // Traced with the values above: pageTitle "" is not "catalogue", category 0 is not
        // positive, and search equals "null" ignoring case. So isCatalogueShow ends as "false" and
        // sortBy as "recently".
        if (pageTitle.equalsIgnoreCase("catalogue")) {
            isCatalogueShow = "true";
            sortBy = "a-z";
        } else {
            if (category > 0) {
                isCatalogueShow = "true";
            } else {
                if (search != null && !search.equalsIgnoreCase("null") && search.length() > 0) {
                    isCatalogueShow = "true";
                    sortBy = "undefined";
                } else {
                    isCatalogueShow = "false";
                    sortBy = "recently";
                }
            }
        }

        modelURLVars.setIndex(index);
        modelURLVars.setPageSize(pageSize);
        modelURLVars.setFinalCategory(finalCategory);
        modelURLVars.setSearch(search);
        // The status segment is written directly as "Assigned", so the server is asked for
        // assigned courses only.
        modelURLVars.setStatus("Assigned");
        modelURLVars.setFinalSubcategory(finalSubcategory);
        modelURLVars.setCourseType(courseType);
        modelURLVars.setIsShowCatalogue(isCatalogueShow);
        modelURLVars.setSortBy(sortBy);
        // tempValues now refers to the same ModelURLVars object, not a copy, so later changes to
        // modelURLVars show through it.
        tempValues = modelURLVars;
        return rootView;
    }

    @Override
    public void onResume() {
        // Runs on first display and again on every return to the fragment, for example back from
        // the details screen. Each time it refetches the configuration, the list and the
        // categories.
        super.onResume();
        if (Connectivity.isConnected(getActivity())) {
            getCourseAndCategories();
        } else {
            showNoInternetDialog();
        }
    }

    private void getAllCourses() {
        try {
            // The token and the relative path from buildURL go to the API call. Only a 200 reply
            // with a body, or a 204 reply, changes what the list shows.
            userBaseAPIService.getCourses(access_token, buildURL()).enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        if (response.code() == 200 && response.body() != null) {
                            new CommonFunctions().checkStatusCode(response, getContext());
                            // A new layout manager is made on each reply because the RecyclerView
                            // gets it anew together with the new adapter.
                            LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            if (response.body() != null) {
                                if (response.body().size() > 0) {
                                    // The reply is copied into a fresh list so the adapter owns a
                                    // list independent of the response object.
                                    courseDetailsList = new ArrayList<>();
                                    courseDetailsList.addAll(response.body());
                                    recyclerCourses.setLayoutManager(llm);
                                    // The adapter receives courseEnrollModule as it stands now. If
                                    // the configuration reply has not yet arrived, the adapter is
                                    // given null.
                                    adapterAllCourses = new AdapterAllCourses(getContext(), courseDetailsList, recyclerCourses, "false", courseEnrollModule);
                                    recyclerCourses.setAdapter(adapterAllCourses);
                                    // The loading indicator and the empty text are hidden only
                                    // once rows exist to show.
                                    progressBar.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.GONE);
                                    recyclerCourses.setVisibility(View.VISIBLE);
                                    if (adapterAllCourses != null) {
                                        // The listener is attached to the adapter just created.
                                        // Every reload replaces both the adapter and its listener.
                                        adapterAllCourses.setClickListener(new AdapterAllCourses.OnItemClickListener() {
                                            @Override
                                            public void onEnrollClick(ModelCourseDetails courseDetails, int position, View view) {
                                                // The indicator stays visible until the enroll reply
                                                // arrives, because onResponse hides it.
                                                progressBar.setVisibility(View.VISIBLE);
                                                enrollForCourse(courseDetails);
                                            }

                                            @Override
                                            public void onRequestClick(ModelCourseDetails courseDetails, int position, View view) {
                                                progressBar.setVisibility(View.VISIBLE);
                                                requestForCourse(courseDetails);
                                            }

                                            @Override
                                            public void onItemClick(ModelCourseDetails courseDetails, int position, View view) {
                                                // The tapped position is kept in selectedIndexNo.
                                                // commit writes synchronously, so the flag is stored
                                                // before the details screen starts.
                                                selectedIndexNo = position;
                                                courseDetails.getCompletionPeriodDays();
                                                editor.putBoolean("isCourseApplicable", true);
                                                editor.commit();
                                                Intent intent = null;
                                                // A "True" flag, in any letter case, routes the tap
                                                // through a server prerequisite check before
                                                // anything opens.
                                                if (courseDetails.getIsPreRequisiteCourse().equalsIgnoreCase("True")) {
                                                    checkForPreRequisiteCourses(courseDetails, view);
                                                } else {
                                                    // With the values set in onCreateView, both checks
                                                    // read "false", so a tap falls through to the last
                                                    // else branch and always builds an intent.
                                                    if (isCatalogueShow.equalsIgnoreCase("true") || modelURLVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                                        // An applicable course opens at once. Otherwise only
                                                        // the DirectAccess configuration builds an intent;
                                                        // SelfEnroll, TrainingApproval and NoAccess leave it
                                                        // null.
                                                        if (courseDetails.isCourseApplicable()) {
                                                            intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                            intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                                                            intent.putExtra("CourseCode", courseDetails.getCode());
                                                            intent.putExtra("CourseTitle", courseDetails.getTitle());
                                                            intent.putExtra("CourseDescription", courseDetails.getDescription());
                                                            intent.putExtra("CourseId", courseDetails.getCourseId());
                                                            intent.putExtra("CourseType", courseDetails.getCourseType());
                                                            intent.putExtra("CourseConfigType", courseEnrollModule.getValue());
                                                            intent.putExtra("IsCourseCourseApplicable", courseDetails.isCourseApplicable());
                                                            // The flag is cleared before the details screen
                                                            // starts, so that screen sees this entry as not
                                                            // coming from the catalogue.
                                                            SessionStore.isEntryFromCatelog = false;
                                                            intent.putExtra("CourseApprovalStatus", courseDetails.getCourseApprovalStatus());
                                                        } else {
                                                            if (courseEnrollModule.getValue().equalsIgnoreCase("SelfEnroll")) {

                                                            } else if (courseEnrollModule.getValue().equalsIgnoreCase("TrainingApproval")) {

                                                            } else if (courseEnrollModule.getValue().equalsIgnoreCase("NoAccess")) {

                                                            } else if (courseEnrollModule.getValue().equalsIgnoreCase("DirectAccess")) {
                                                                intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                                intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                                                                intent.putExtra("CourseCode", courseDetails.getCode());
                                                                intent.putExtra("CourseTitle", courseDetails.getTitle());
                                                                intent.putExtra("CourseDescription", courseDetails.getDescription());
                                                                intent.putExtra("CourseId", courseDetails.getCourseId());
                                                                intent.putExtra("CourseType", courseDetails.getCourseType());
                                                                intent.putExtra("CourseConfigType", courseEnrollModule.getValue());
                                                                intent.putExtra("IsCourseCourseApplicable", courseDetails.isCourseApplicable());
                                                                intent.putExtra("CourseApprovalStatus", courseDetails.getCourseApprovalStatus());
                                                                SessionStore.isEntryFromCatelog = false;
                                                            }
                                                        }
                                                    } else {
                                                        intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                        intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                                                        intent.putExtra("CourseCode", courseDetails.getCode());
                                                        intent.putExtra("CourseTitle", courseDetails.getTitle());
                                                        intent.putExtra("CourseDescription", courseDetails.getDescription());
                                                        intent.putExtra("CourseId", courseDetails.getCourseId());
                                                        intent.putExtra("CourseType", courseDetails.getCourseType());
                                                        // Here a missing configuration only sends a null
                                                        // CourseConfigType extra, so the course still opens
                                                        // before the configuration reply arrives.
                                                        intent.putExtra("CourseConfigType", courseEnrollModule != null ? courseEnrollModule.getValue() : null);
                                                        intent.putExtra("IsCourseCourseApplicable", courseDetails.isCourseApplicable());
                                                        intent.putExtra("CourseApprovalStatus", courseDetails.getCourseApprovalStatus());
                                                        SessionStore.isEntryFromCatelog = false;
                                                    }
                                                    // the enroll configuration gives no direct access to this course
                                                    if (intent == null) {
                                                        return;
                                                    }
                                                    // The tapped row view and its transition name drive
                                                    // a shared-element animation into the details
                                                    // screen.
                                                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ViewCompat.getTransitionName(view));
                                                    startActivity(intent, options.toBundle());
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    // Reached on an empty list body. On the first load
                                    // adapterAllCourses is still null, so the else branch runs
                                    // against the empty initial list; the no-course text is
                                    // shown either way.
                                    progressBar.setVisibility(View.GONE);
                                    recyclerCourses.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.VISIBLE);
                                    if (adapterAllCourses != null && adapterAllCourses.getItemCount() == 0) {
                                        progressBar.setVisibility(View.GONE);
                                        recyclerCourses.setVisibility(View.GONE);
                                        textNoCourse.setVisibility(View.VISIBLE);
                                    } else {
                                        // Example: a list of 5 whose last entry is null. Index 4
                                        // is removed, leaving size 4, so the adapter is told of a
                                        // removal at position 4.
                                        if (courseDetailsList.size() > 1 && courseDetailsList.get(courseDetailsList.size() - 1) == null) {
                                            courseDetailsList.remove(courseDetailsList.size() - 1);
                                            adapterAllCourses.notifyItemRemoved(courseDetailsList.size());
                                        }
                                    }
                                }
                            }
                        } else if (response.code() == 204) {
                            progressBar.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);
                            recyclerCourses.setVisibility(View.GONE);
                        } else {
                            // Any other status code only hides the indicator and shows a
                            // server-error toast; the previous rows stay as they were.
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // If a view is already unbound, or the adapter throws, the indicator is
                        // hidden and nothing else changes.
                        progressBar.setVisibility(View.GONE);
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Exception--> ").append(e.toString());
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    // A network failure only hides the indicator, and no message is shown to the
                    // user.
                    progressBar.setVisibility(View.GONE);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Exception--> ").append(t.toString());
                }
            });

        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Exception--> ").append(e.toString());
        }
    }

    /**
     * The path is the fixed concatenation below. With the onCreateView values (index 1, size 200,
     * category "null", search "null", catalogue "false", sort "recently", status "Assigned") it
     * yields
     * api/v1/mycourses/1/200/null/null/null/null/null/false/recently/null/Assigned/null/null.
     */
    private String buildURL() {
        return "api/v1/mycourses/" + modelURLVars.getIndex() + "/" + modelURLVars.getPageSize() + "/" + modelURLVars.getFinalCategory()
                + "/" + modelURLVars.getSearch() + "/null/null/null"
                + "/" + modelURLVars.getIsShowCatalogue() + "/"
                + modelURLVars.getSortBy() + "/null/"
                + modelURLVars.getStatus() + "/null/null";
    }

    private void getCourseCategories() {
        // The category list is rebuilt only on a 200 reply with at least one entry. An empty or
        // failed reply leaves the previous list, or null, in place.
        userBaseAPIService.getCourseCategories(access_token).enqueue(new Callback<List<ModelCourseCategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                try {
                    new CommonFunctions().checkStatusCode(response, getContext());
                    if (response.raw().code() == 200 && response.body() != null) {
                        if (response.body().size() > 0) {
                            modelCourseCategoryList = new ArrayList();
                            // A synthetic entry built with 0 and the label "All Categories" goes
                            // first. Three server categories therefore give a list of four.
                            modelCourseCategoryList.add(new ModelCourseCategory(0, "", "All Categories", ""));
                            modelCourseCategoryList.addAll(response.body());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("").append(t.toString());
                } catch (Exception ignored) {
                }
            }
        });
    }

    private void getEnrollConfiguration() {
        // The API's reply replaces courseEnrollModule only on a 200 status; any other status or a
        // failure shows a server-error toast.
        userBaseAPIService.getCourseEnrollConfiguration(access_token).enqueue(new Callback<CourseEnrollModule>() {
            @Override
            public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
                try {
                    if (response != null) {
                        if (response.code() == 200) {
                            // The body may itself be null on a 200 reply. An adapter built before
                            // this point keeps the value it was given when it was constructed.
                            courseEnrollModule = response.body();

                        } else {
                            Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
                try {
                    // getResources throws when the fragment is no longer attached, so the toast is
                    // wrapped in a try.
                    Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * A 200 reply marks the tapped course as applicable on the object the adapter passed in. The
     * adapter is then notified, so the row is redrawn.
     */
    private void enrollForCourse(ModelCourseDetails course) {
        userBaseAPIService.enrollForCourse(access_token, course.getCourseId()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The indicator is hidden for any status code before the result is checked.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        course.setCourseApplicable(true);
                        adapterAllCourses.notifyDataSetChanged();
                    } else {
                        // A refused enrollment marks the course not applicable and shows a toast,
                        // without redrawing the list.
                        course.setCourseApplicable(false);
                        Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                try {
                    course.setCourseApplicable(false);
                    Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Builds a request body with the course id, the title and the status "Requested", then posts
     * it. The reply then updates the approval status on the tapped course object.
     */
    private void requestForCourse(ModelCourseDetails course) {
        progressBar.setVisibility(View.VISIBLE);
        ModelRequestForCourse modelRequestForCourse = new ModelRequestForCourse();
        modelRequestForCourse.setCourseId(course.getCourseId());
        modelRequestForCourse.setCourseTitle(course.getTitle());
        modelRequestForCourse.setRequestStatus("Requested");
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        String body = gson.toJson(modelRequestForCourse);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("--> ").append(body);
        userBaseAPIService.requestForCourse(access_token, modelRequestForCourse).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        // On success the status is set on the same object the adapter holds, so
                        // the full redraw shows the course as requested.
                        course.setCourseApprovalStatus("Requested");
                        adapterAllCourses.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "Your request has been sent successfully!", Toast.LENGTH_SHORT).show();
                    } else {
                        // A non-200 reply, like a failure, clears the approval status to an empty
                        // string.
                        course.setCourseApprovalStatus("");
                        Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                try {
                    course.setCourseApprovalStatus("");
                    Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Builds a warning dialog with only the OK button enabled. Back presses and outside touches
     * are disabled, so OK is the only way to close it. No retry is offered; the list loads on the
     * next onResume that finds a connection.
     */
    private void showNoInternetDialog() {
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        // set default width and height to dialog
        customAlertDialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(false);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });

        customAlertDialog.show();
    }

    /**
     * Sends the course id to the prerequisite endpoint. On a 200 reply it either warns about the
     * unfinished prerequisite or opens the course with the same rules as onItemClick, except that
     * SessionStore.isEntryFromCatelog is left unchanged on this path.
     */
    private void checkForPreRequisiteCourses(ModelCourseDetails courseDetails, View view) {
        try {
            ModelCoursePreReqData modelCoursePreReqData = new ModelCoursePreReqData();
            modelCoursePreReqData.setCourseId(courseDetails.getCourseId());
            userBaseAPIService.getPreRequisiteStatus(access_token, modelCoursePreReqData).enqueue(new Callback<ModelPreReqStatus>() {
                @Override
                public void onResponse(Call<ModelPreReqStatus> call, Response<ModelPreReqStatus> response) {
                    try {
                        if (response.code() == 200) {
                            // The latest reply is kept in the preReqStatus field. A null body or a
                            // null course status throws inside the try and is swallowed, so the
                            // tap then does nothing.
                            preReqStatus = response.body();
                            // Any status other than "completed", in any letter case, blocks
                            // opening and shows the warning instead.
                            if (!preReqStatus.getCourseStatus().equalsIgnoreCase("completed")) {
                                showPreReqDialog(preReqStatus);
                            } else {
                                Intent intent = null;
                                if (isCatalogueShow.equalsIgnoreCase("true") || modelURLVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                    if (courseDetails.isCourseApplicable()) {
                                        intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                        intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                                        intent.putExtra("CourseCode", courseDetails.getCode());
                                        intent.putExtra("CourseTitle", courseDetails.getTitle());
                                        intent.putExtra("CourseDescription", courseDetails.getDescription());
                                        intent.putExtra("CourseId", courseDetails.getCourseId());
                                        intent.putExtra("CourseType", courseDetails.getCourseType());
                                        intent.putExtra("CourseConfigType", courseEnrollModule.getValue());
                                        intent.putExtra("IsCourseCourseApplicable", courseDetails.isCourseApplicable());
                                        intent.putExtra("CourseApprovalStatus", courseDetails.getCourseApprovalStatus());
                                    } else {
                                        if (courseEnrollModule.getValue().equalsIgnoreCase("SelfEnroll")) {

                                        } else if (courseEnrollModule.getValue().equalsIgnoreCase("TrainingApproval")) {

                                        } else if (courseEnrollModule.getValue().equalsIgnoreCase("NoAccess")) {

                                        } else if (courseEnrollModule.getValue().equalsIgnoreCase("DirectAccess")) {
                                            intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                            intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                                            intent.putExtra("CourseCode", courseDetails.getCode());
                                            intent.putExtra("CourseTitle", courseDetails.getTitle());
                                            intent.putExtra("CourseDescription", courseDetails.getDescription());
                                            intent.putExtra("CourseId", courseDetails.getCourseId());
                                            intent.putExtra("CourseType", courseDetails.getCourseType());
                                            intent.putExtra("CourseConfigType", courseEnrollModule.getValue());
                                            intent.putExtra("IsCourseCourseApplicable", courseDetails.isCourseApplicable());
                                            intent.putExtra("CourseApprovalStatus", courseDetails.getCourseApprovalStatus());
                                        }
                                    }
                                } else {
                                    intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                    intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                                    intent.putExtra("CourseCode", courseDetails.getCode());
                                    intent.putExtra("CourseTitle", courseDetails.getTitle());
                                    intent.putExtra("CourseDescription", courseDetails.getDescription());
                                    intent.putExtra("CourseId", courseDetails.getCourseId());
                                    intent.putExtra("CourseType", courseDetails.getCourseType());
                                    intent.putExtra("CourseConfigType", courseEnrollModule != null ? courseEnrollModule.getValue() : null);
                                    intent.putExtra("IsCourseCourseApplicable", courseDetails.isCourseApplicable());
                                    intent.putExtra("CourseApprovalStatus", courseDetails.getCourseApprovalStatus());
                                }
                                // the enroll configuration gives no direct access to this course
                                if (intent == null) {
                                    return;
                                }
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ViewCompat.getTransitionName(view));
                                startActivity(intent, options.toBundle());
                            }
                        } else {
                            // A non-200 reply shows a server-error toast, and the course is not
                            // opened.
                            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<ModelPreReqStatus> call, Throwable t) {
                    try {
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message names the prerequisite course; a name of "Safety Basics" gives "Please Complete
     * Safety Basics Course first". Unlike the no-internet dialog, it does not call
     * setCancelable(false).
     */
    private void showPreReqDialog(ModelPreReqStatus preReqStatus) {
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.warning));
        modelAlertDialog.setAlertMsg("Please Complete " + preReqStatus.getCourseName() + " Course first");
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        // set default width and height to dialog
        customAlertDialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });

        customAlertDialog.show();
    }

}
