/*
 * Shows a catalogue of courses fetched through a Retrofit API and lets the user open a course,
 * enroll in it or request it. onCreate builds the authorization value from the session login and
 * creates the API client. onCreateView binds the views and fills modelURLVars with defaults: page
 * 1, size 200, sort a-z and catalogue shown. Each onResume checks connectivity and then starts
 * three independent asynchronous calls, for the enroll configuration, the course list and the
 * categories. The course callback builds a fresh adapter and click listener, and those handlers
 * read courseEnrollModule, which is set only when the configuration call answers. Enroll and
 * request calls change the tapped course object in place and hide the progress bar when a response
 * arrives.
 */
package com.zennenor.empoweredtls.view.fragment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Intent;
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

import com.zennenor.empoweredtls.adapter.AdapterAvailableCourses;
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
import com.google.gson.GsonBuilder;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class FragmentAvailableCourses extends Fragment {


    /**
     * ButterKnife.bind in onCreateView fills these four views; they are null before that and after
     * the binding's unbind clears them.
     */
    @BindView(R.id.recyclerCourses)
    RecyclerView recyclerCourses;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.textNoCourse)
    AppCompatTextView textNoCourse;
    @BindView(R.id.textPageTitle)
    AppCompatTextView textPageTitle;
    View rootView;

    private AdapterAvailableCourses adapterAvailableCourses;
    /**
     * Raw list that getCourseCategories rebuilds on each successful reply, with an "All
     * Categories" entry first.
     */
    private List modelCourseCategoryList;
    APIInterface userBaseAPIService;
    /**
     * access_token is set in onCreate as token type, a space, then the access token, and it is the
     * first argument of every API call in this class.
     */
    private String access_token, status, pageTitle, finalCategory, finalSubcategory, search;

    private int category, subCategory;
    String jobRolename = "";

    /**
     * Copied into modelURLVars, so it becomes the second number in the course URL.
     */
    int pageSize = 200;

    /**
     * onCreateView points this at the same object as modelURLVars, so after that both fields refer
     * to one instance.
     */
    ModelURLVars tempValues = new ModelURLVars();

    /**
     * All three are set in onCreateView. isCatalogueShow is also passed to the adapter and decides
     * which click rules apply.
     */
    String courseType, isCatalogueShow, sortBy;

    /**
     * buildURL reads every segment from here, so onCreateView must have created it before
     * getAllCourses runs.
     */
    public ModelURLVars modelURLVars;

    boolean isVisible = false;
    /**
     * Set from the enroll configuration reply. It stays null until that reply arrives, or if the
     * reply has no body. The click handlers treat null as "do not open".
     */
    private CourseEnrollModule courseEnrollModule;
    /**
     * Holds the latest prerequisite status reply, overwritten on each check.
     */
    private ModelPreReqStatus preReqStatus;

    public FragmentAvailableCourses() {

    }

    /**
     * Joins the URL variables into a path, inserting each value as-is. With the onCreateView
     * defaults it gives
     * api/v1/mycourses/1/200/null/null/null/null/null/true/a-z/null/All/null/null. That is the
     * page index and size, then category, search, a literal null, course type and subcategory,
     * then catalogue flag and sort, then four literal segments.
     */
    private String buildURL() {
        return "api/v1/mycourses/" + modelURLVars.getIndexnew() + "/" + modelURLVars.getPageSize() + "/" + modelURLVars.getFinalCategory() + "/" + modelURLVars.getSearch() + "/null/" + modelURLVars.getCourseType() + "/" + modelURLVars.getFinalSubcategory() + "/" + modelURLVars.getIsShowCatalogue() + "/" + modelURLVars.getSortBy() + "/null/All/null/null";
    }

    /**
     * Set to the adapter position on each item click.
     */
    int selectedIndexNo = 0;
    /**
     * Replaced by a new list on every non-empty course reply, so each adapter gets its own list.
     */
    private List<ModelCourseDetails> courseDetailsList = new ArrayList<>();

    /**
     * Page number used for the first URL segment. It starts at 1 and is not changed in this class.
     */
    private int index = 1;
    private int totalCount = 0;


    /**
     * Sends only the course id. On a 200 reply it shows the prerequisite course name, but only
     * when that course's status equals "notstarted", ignoring case. Other statuses show nothing,
     * and this path never opens the details screen.
     */
    private void checkForPreRequisiteCourses(ModelCourseDetails modelCourseDetails) {
        try {
            ModelCoursePreReqData modelCoursePreReqData = new ModelCoursePreReqData();
            modelCoursePreReqData.setCourseId(modelCourseDetails.getCourseId());

            Call<ModelPreReqStatus> preReqStatusCall = userBaseAPIService.getPreRequisiteStatus(access_token, modelCoursePreReqData);
            preReqStatusCall.enqueue(new Callback<ModelPreReqStatus>() {
                @Override
                public void onResponse(Call<ModelPreReqStatus> call, retrofit2.Response<ModelPreReqStatus> response) {
                    try {
                        if (response.code() == 200) {
                            preReqStatus = response.body();

                            if (preReqStatus.getCourseStatus().equalsIgnoreCase("notstarted")) {
                                Toast.makeText(getActivity(), "PreReq:--> " + preReqStatus.getCourseName(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Any code other than 200 shows the generic server-error toast.
                            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<ModelPreReqStatus> call, Throwable t) {
                    // getResources needs an attached fragment, so a reply arriving after the
                    // fragment has detached returns before touching resources.
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onEnrollClick has already shown the progress bar before calling this. A 200 reply marks the
     * same course object the adapter holds as applicable; any other code marks it not applicable
     * and shows the enroll-failure toast.
     */
    private void enrollForCourse(ModelCourseDetails modelCourseDetails) {
        userBaseAPIService.enrollForCourse(access_token, modelCourseDetails.getCourseId()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                // Hidden first, so every response code clears the spinner.
                progressBar.setVisibility(GONE);
                try {
                    if (response.code() == 200) {
                        modelCourseDetails.setCourseApplicable(true);
                    } else {
                        modelCourseDetails.setCourseApplicable(false);
                        Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (getActivity() == null) return;
                try {
                    modelCourseDetails.setCourseApplicable(false);
                    Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Loads one page of courses. A 200 reply with items replaces the list and installs a new
     * layout manager, adapter and listener. A 200 reply with no items takes the empty branch. A
     * 204 reply shows the empty-state text, and any other code shows a toast.
     */
    private void getAllCourses() {
        try {
            Call<List<ModelCourseDetails>> getCourses = userBaseAPIService.getCourses(access_token, buildURL());
            getCourses.enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, retrofit2.Response<List<ModelCourseDetails>> response) {
                    if (getActivity() == null) return;
                    try {
                        if (response.code() == 200 && response.body() != null) {
                            // Hands the response to the shared status-code check before any view
                            // work.
                            new CommonFunctions().checkStatusCode(response, getContext());

                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            if (response.body() == null) {
                                return;
                            }
                            if (response.body().size() > 0) {
                                courseDetailsList = new ArrayList<>();

                                courseDetailsList.addAll(response.body());


                                List<ModelCourseDetails> nonApplicableCourses = new ArrayList<>();
                                for (ModelCourseDetails course : courseDetailsList) {
                                    if (!course.isCourseApplicable()) {
                                        nonApplicableCourses.add(course);
                                    }
                                }
                                recyclerCourses.setLayoutManager(layoutManager);
                                // The adapter receives the courseEnrollModule reference current at
                                // this moment. If the configuration reply arrives later and the
                                // field is reassigned, this adapter keeps the earlier value.
                                adapterAvailableCourses = new AdapterAvailableCourses(getContext(), courseDetailsList, recyclerCourses, isCatalogueShow, courseEnrollModule);

                                recyclerCourses.setAdapter(adapterAvailableCourses);
                                progressBar.setVisibility(GONE);
                                textNoCourse.setVisibility(GONE);
                                recyclerCourses.setVisibility(VISIBLE);
                                if (adapterAvailableCourses != null) {
                                    adapterAvailableCourses.setClickListener(new AdapterAvailableCourses.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(ModelCourseDetails modelCourseDetails, int pos, View view) {

                                            // Records the tapped position before deciding whether
                                            // to navigate.
                                            selectedIndexNo = pos;
                                            Intent intent;
                                            // In catalogue mode a course that is not applicable
                                            // opens details only when its config is DirectAccess.
                                            // A prerequisite flag of "True" runs the prerequisite
                                            // check instead. A null config, SelfEnroll,
                                            // TrainingApproval, NoAccess or any other value
                                            // returns without opening. Applicable courses, and
                                            // every course outside catalogue mode, always open the
                                            // details screen.
                                            if (isCatalogueShow.equalsIgnoreCase("true") || modelURLVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                                if (!modelCourseDetails.isCourseApplicable()) {
                                                    // In the catalogue, only direct-access courses open the details screen
                                                    if (modelCourseDetails.getIsPreRequisiteCourse().equalsIgnoreCase("True")) {
                                                        checkForPreRequisiteCourses(modelCourseDetails);
                                                        return;
                                                    } else if (courseEnrollModule == null || courseEnrollModule.getValue().equalsIgnoreCase("SelfEnroll")) {
                                                        return;
                                                    } else if (courseEnrollModule.getValue().equalsIgnoreCase("TrainingApproval")) {
                                                        return;
                                                    } else if (courseEnrollModule.getValue().equalsIgnoreCase("NoAccess")) {
                                                        return;
                                                    } else if (courseEnrollModule.getValue().equalsIgnoreCase("DirectAccess")) {
                                                        intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                    } else {
                                                        return;
                                                    }
                                                } else {
                                                    intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                }
                                            } else {
                                                intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                            }
                                            // Any reader of these extras must use these exact key
                                            // strings, including "IsCourseCourseApplicable" as
                                            // spelled.
                                            intent.putExtra("ThumbnailPath", modelCourseDetails.getThumbnailPath());
                                            intent.putExtra("CourseCode", modelCourseDetails.getCode());
                                            intent.putExtra("CourseTitle", modelCourseDetails.getTitle());
                                            intent.putExtra("CourseDescription", modelCourseDetails.getDescription());
                                            intent.putExtra("CourseId", modelCourseDetails.getCourseId());
                                            intent.putExtra("CourseType", modelCourseDetails.getCourseType());
                                            // Passes null when the configuration reply has not
                                            // arrived yet.
                                            intent.putExtra("CourseConfigType", courseEnrollModule != null ? courseEnrollModule.getValue() : null);
                                            intent.putExtra("IsCourseCourseApplicable", modelCourseDetails.isCourseApplicable());
                                            intent.putExtra("CourseApprovalStatus", modelCourseDetails.getCourseApprovalStatus());

                                            // The shared-element transition uses the tapped view
                                            // and whatever transition name that view carries.
                                            ActivityOptionsCompat options = ActivityOptionsCompat.
                                                    makeSceneTransitionAnimation(getActivity(), view, ViewCompat.getTransitionName(view));
                                            startActivity(intent, options.toBundle());
                                        }

                                        @Override
                                        public void onEnrollClick(ModelCourseDetails modelCourseDetails, int pos, View view) {
                                            // The spinner shown here is hidden by enrollForCourse
                                            // when its response arrives.
                                            progressBar.setVisibility(VISIBLE);
                                            enrollForCourse(modelCourseDetails);
                                        }

                                        @Override
                                        public void onRequestClick(ModelCourseDetails modelCourseDetails, int position, View view) {
                                            progressBar.setVisibility(VISIBLE);
                                            requestForCourse(modelCourseDetails);
                                        }
                                    });
                                }

                            } else {
                                // Empty 200 reply. The empty-state text appears only when an
                                // earlier adapter exists and already holds no items. On a first
                                // load the adapter is null, so only the spinner is hidden.
                                progressBar.setVisibility(GONE);
                                if (adapterAvailableCourses != null && adapterAvailableCourses.getItemCount() == 0) {
                                    textNoCourse.setVisibility(VISIBLE);
                                    recyclerCourses.setVisibility(GONE);
                                } else {
                                    // Drops a trailing null entry when the list has at least two
                                    // items. For example, with size 5 and null at index 4, the
                                    // null is removed, the size becomes 4, and
                                    // notifyItemRemoved(4) is sent for the old last position.
                                    if (courseDetailsList.size() > 1 && courseDetailsList.get(courseDetailsList.size() - 1) == null) {
                                        courseDetailsList.remove(courseDetailsList.size() - 1);
                                        adapterAvailableCourses.notifyItemRemoved(courseDetailsList.size());
                                    }
                                }
                            }
                        } else if (response.code() == 204) {
                            // A 204 reply shows the empty-state text and hides the list, even on a
                            // first load.
                            progressBar.setVisibility(GONE);
                            textNoCourse.setVisibility(VISIBLE);
                            recyclerCourses.setVisibility(GONE);
                        } else {
                            progressBar.setVisibility(GONE);
                            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // An exception while handling the reply still clears the spinner and
                        // reports a server error.
                        progressBar.setVisibility(GONE);
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        new StringBuilder().append("Exception--> ").append(e.toString());
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    // Same detachment guard as the other failure callbacks.
                    if (getActivity() == null) return;
                    progressBar.setVisibility(GONE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown synchronously while building or enqueueing the call.
            progressBar.setVisibility(GONE);
            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only a 200 reply with at least one category rebuilds the list; other replies and failures
     * leave the previous list in place.
     */
    private void getCourseCategories() {
        Call<List<ModelCourseCategory>> userBaseServiceCourseCategories = userBaseAPIService.getCourseCategories(access_token);
        userBaseServiceCourseCategories.enqueue(new Callback<List<ModelCourseCategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseCategory>> call, retrofit2.Response<List<ModelCourseCategory>> response) {
                try {
                    new CommonFunctions().checkStatusCode(response, getContext());
                    if (response.raw().code() == 200 && response.body() != null && response.body().size() > 0) {
                        modelCourseCategoryList = new ArrayList<>();
                        // Prepends an entry labelled "All Categories", so the server's categories
                        // start at index 1.
                        ModelCourseCategory modelCourseCategory = new ModelCourseCategory(0, "", "All Categories", "");
                        modelCourseCategoryList.add(modelCourseCategory);
                        modelCourseCategoryList.addAll((Collection) response.body());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                try {
                    new StringBuilder().append("").append(t.toString());
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * A 200 reply stores its body, which may be null, into courseEnrollModule for the click
     * handlers and the CourseConfigType extra. Any other code shows a toast and leaves the earlier
     * value.
     */
    private void getEnrollConfiguration() {
        Call<CourseEnrollModule> getCourseEnrollConfiguration = userBaseAPIService.getCourseEnrollConfiguration(access_token);
        getCourseEnrollConfiguration.enqueue(new Callback<CourseEnrollModule>() {
            @Override
            public void onResponse(Call<CourseEnrollModule> call, retrofit2.Response<CourseEnrollModule> response) {
                try {
                    if (response != null) {
                        if (response.code() == 200) {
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
                if (getActivity() == null) return;
                try {
                    Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                } catch (Resources.NotFoundException e) {

                }
            }
        });
    }

    /**
     * Builds a request with the course id and title and the status "Requested". A 200 reply marks
     * the course "Requested"; any other code resets its approval status to an empty string and
     * shows the request-failure toast.
     */
    private void requestForCourse(ModelCourseDetails modelCourseDetails) {
        progressBar.setVisibility(VISIBLE);
        ModelRequestForCourse modelRequestForCourse = new ModelRequestForCourse();
        modelRequestForCourse.setCourseId(modelCourseDetails.getCourseId());
        modelRequestForCourse.setCourseTitle(modelCourseDetails.getTitle());
        modelRequestForCourse.setRequestStatus("Requested");

        new StringBuilder().append("--> ").append(new GsonBuilder().create().toJson(modelRequestForCourse));

        userBaseAPIService.requestForCourse(access_token, modelRequestForCourse).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                Toast toast;
                progressBar.setVisibility(GONE);
                try {
                    if (response.code() == 200) {
                        modelCourseDetails.setCourseApprovalStatus("Requested");
                        // The position of the changed course is not tracked here, so every row is
                        // redrawn.
                        adapterAvailableCourses.notifyDataSetChanged();
                        toast = Toast.makeText(getActivity(), "Your request has been sent successfully!", Toast.LENGTH_SHORT);
                    } else {
                        modelCourseDetails.setCourseApprovalStatus("");
                        toast = Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT);
                    }
                    toast.show();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (getActivity() == null) return;
                try {
                    modelCourseDetails.setCourseApprovalStatus("");
                    Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Used by onResume when offline. This dialog cannot be cancelled, and OK only dismisses it, so
     * the fragment stays open.
     */
    private void showNoInternetDialog() {
        ModelAlertDialog alertDialog = new ModelAlertDialog();
        alertDialog.setSuccess(false);
        alertDialog.setInfo(false);
        alertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        alertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        alertDialog.setPositiveEnabled(true);
        alertDialog.setNegativeEnabled(false);
        alertDialog.setNeutralEnabled(false);
        alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), alertDialog);
        // The window is set to wrap-content size with a transparent background before show is
        // called.
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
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
     * Starts the three requests back to back without waiting for any of them, so their replies can
     * arrive in any order. Each call has its own try so a synchronous throw in one does not skip
     * the rest. onResume checks connectivity before calling this, so the offline branch here runs
     * only if the connection drops between the two checks or the method is called directly.
     */
    public void getCourseAndCategories() {
        if (Connectivity.isConnected(getContext())) {
            try {
                getEnrollConfiguration();
            } catch (Exception e) {
            }
            try {
                getAllCourses();
            } catch (Exception e) {
            }
            try {
                getCourseCategories();
            } catch (Exception e) {
            }
        } else {
            ModelAlertDialog alertDialog = new ModelAlertDialog();
            alertDialog.setSuccess(false);
            alertDialog.setInfo(false);
            alertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            alertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            alertDialog.setPositiveEnabled(true);
            alertDialog.setNegativeEnabled(false);
            alertDialog.setNeutralEnabled(false);
            alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext(), alertDialog);
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            // Unlike the onResume dialog, this one can be cancelled. Its OK button dismisses the
            // dialog and then finishes the host activity.
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    getActivity().finish();
                }
            });
            customAlertDialog.show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Reads the static session login. If it is missing, the exception is caught and both
            // access_token and userBaseAPIService stay null.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds on every view creation, so all filters return to their defaults
        // whenever the view is rebuilt.
        rootView = inflater.inflate(R.layout.frag_tab_allcourses, container, false);
        ButterKnife.bind(this, rootView);

        category = 0;
        subCategory = 0;
        search = "null";
        status = "null";

        totalCount = 0;
        pageTitle = "catalogue";

        finalCategory = "null";
        // subCategory was just set to 0, so this always yields "null" here.
        finalSubcategory = (subCategory == 0) ? "null" : String.valueOf(subCategory);

        modelURLVars = new ModelURLVars();

        courseType = "null";
        // "true" makes item clicks follow the catalogue rules.
        isCatalogueShow = "true";
        sortBy = "a-z";

        modelURLVars.setIndexnew(index);
        modelURLVars.setPageSize(pageSize);
        modelURLVars.setFinalCategory(finalCategory);
        modelURLVars.setSearch(search);
        // buildURL writes a literal "All" segment and does not read this status.
        modelURLVars.setStatus("All");
        modelURLVars.setFinalSubcategory(finalSubcategory);
        modelURLVars.setCourseType(courseType);
        modelURLVars.setIsShowCatalogue(isCatalogueShow);
        modelURLVars.setSortBy(sortBy);
        // Aliases tempValues to the new modelURLVars instance.
        tempValues = modelURLVars;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume fetches again, which rebuilds the adapter and the category list.
        if (Connectivity.isConnected(getActivity())) {
            getCourseAndCategories();
        } else {
            showNoInternetDialog();
        }
    }
}
