/*
 * Shows the signed-in user's completed courses in a vertical list, and lets each row open a detail
 * screen or send a request or enroll call. onCreateView binds the views and fills a ModelURLVars
 * with fixed filter values: status "completed", page 1 and page size 200. Each time the fragment
 * resumes while connected, three independent asynchronous calls start: enroll configuration, the
 * course list built from those URL values, and the categories. The course callback builds its
 * adapter with whatever courseEnrollModule holds at that moment, so that value depends on which
 * response arrives first. Row clicks pass through the adapter listener to the navigation, request
 * or enroll handlers, which update the row's model and the shared progress bar.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterAllCourses;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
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

/**
 * Fragment showing the associate's completed courses
 */
public class FragmentCompletedCourses extends Fragment {

    /**
     * These four view fields stay null until ButterKnife.bind runs in onCreateView, so no code
     * that touches them may run earlier.
     */
    @BindView(R.id.recyclerCourses)
    RecyclerView recyclerCourses;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.textNoCourse)
    AppCompatTextView textNoCourse;
    @BindView(R.id.textPageTitle)
    AppCompatTextView textPageTitle;
    /**
     * Authorization header value: the token type, a space, then the access token. For example,
     * type "Bearer" and token "abc" give "Bearer abc". It stays null if the login response was
     * unavailable in onCreate.
     */
    private String access_token;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Set only by a successful enroll configuration response and null until then. It is handed to
     * each new adapter and read when opening course details.
     */
    private CourseEnrollModule courseEnrollModule;
    private AdapterAllCourses adapterAllCourses;
    APIInterface userBaseAPIService;
    /**
     * Rebuilt on each non-empty category response, with an "All Categories" entry placed ahead of
     * the server list.
     */
    private List modelCourseCategoryList;
    View rootView;
    String jobRolename = "";
    String finalCategory;
    String finalSubcategory;
    String courseType;
    String isCatalogueShow;
    String sortBy;
    /**
     * Neither index nor pageSize changes in this class, so every request asks for page 1 with size
     * 200.
     */
    int pageSize =200;
    private int category, subCategory, totalCount;
    private String pageTitle;
    /**
     * onCreateView points this at the same ModelURLVars object as modelURLVars, not at a copy.
     */
    ModelURLVars tempValues = new ModelURLVars();
    boolean isVisible = false;
    /**
     * Position of the most recently clicked row.
     */
    int selectedIndexNo = 0;
    public ModelURLVars modelURLVars;
    private String search;
    private String status;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lines depend on SessionStore.modelLoginResponse. Any exception is swallowed,
        // leaving access_token and userBaseAPIService null, and later calls then fail inside their
        // own catch blocks.
        try {
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
        }
    }

    /**
     * Replaced with a fresh list on every non-empty course response, so results never accumulate
     * across reloads.
     */
    private List courseDetailsList = new ArrayList<>();
    private int index = 1;
    public FragmentCompletedCourses() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_tab_allcourses, container, false);

        ButterKnife.bind(this, rootView);

        // Filter defaults. A category or subcategory of 0 becomes the literal text "null" in the
        // URL, and search and status hold the string "null", not a Java null.
        category = 0;
        subCategory = 0;
        search = "null";
        status = "null";
        totalCount = 0;
        pageTitle = "";
        // Holds the flag written by passDataToCourseDetails. getContext() is non-null here because
        // the view is being created for an attached fragment.
        preferences = getContext().getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
        editor = preferences.edit();

        finalCategory = category == 0 ? "null" : String.valueOf(category);
        finalSubcategory = subCategory == 0 ? "null" : String.valueOf(subCategory);
        modelURLVars = new ModelURLVars();
        courseType = "null";

        // With the fixed values above, pageTitle is "", category is 0 and search is "null", so
        // only the third branch runs: catalogue "false" and sort "recently". The second branch
        // would leave sortBy unset.
        if (pageTitle.equalsIgnoreCase("catalogue")) {
            isCatalogueShow = "true";
            sortBy = "a-z";
        } else if (category > 0) {
            isCatalogueShow = "true";
        } else if (search == null || search.equalsIgnoreCase("null") || search.length() <= 0) {
            isCatalogueShow = "false";
            sortBy = "recently";
        } else {
            isCatalogueShow = "true";
            sortBy = "undefined";
        }
        // The status is set directly to "completed"; the status field is not used here.
        modelURLVars.setIndex(index);
        modelURLVars.setPageSize(pageSize);
        modelURLVars.setFinalCategory(finalCategory);
        modelURLVars.setSearch(search);
        modelURLVars.setStatus("completed");
        modelURLVars.setFinalSubcategory(finalSubcategory);
        modelURLVars.setCourseType(courseType);
        modelURLVars.setIsShowCatalogue(isCatalogueShow);
        modelURLVars.setSortBy(sortBy);
        tempValues = modelURLVars;

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads each time the user returns, for example from
        // the detail screen. When offline, nothing reloads and no message is shown.
        if (Connectivity.isConnected(getActivity())) {
            //loading enroll configuration, completed courses and category list
            getCourseAndCategories();
        }
    }


    private void getEnrollConfiguration() {
        // The raw Callback makes the body an Object, hence the cast. Exceptions are swallowed,
        // including getResources() throwing once the fragment has detached.
        userBaseAPIService.getCourseEnrollConfiguration(access_token).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null && response.code() == 200) {
                        courseEnrollModule = (CourseEnrollModule) response.body();
                    } else
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Each call sits in its own try block so that a synchronous failure in one does not skip the
     * others. All three are asynchronous, so their callbacks can arrive in any order.
     */
    public void getCourseAndCategories() {
        if (Connectivity.isConnected(getActivity())) {
            //calls api service for getting course enrolling configuration for the associate
            try {
                getEnrollConfiguration();
            } catch (Exception ex) {
            }
            try {
                //calls api for getting the completed courses
                getAllCourses();
            } catch (Exception ex) {
            }
            //calls api for getting categories list(parent )
            try {
                getCourseCategories();
            } catch (Exception ex) {
            }
        }
    }



    /**
     * Joins the path segments in a fixed order, and Java writes the two null literals as "null".
     * With the onCreateView values this gives
     * "api/v1/mycourses/1/200/null/null/completed/null/null/false/recently/null/All/null".
     * modelURLVars must already be set, which onCreateView does.
     */
    private String buildURL() {
        return "api/v1/mycourses/" + modelURLVars.getIndex() + "/" + modelURLVars.getPageSize() + "/" +
                modelURLVars.getFinalCategory() + "/" + modelURLVars.getSearch() + "/" + modelURLVars.getStatus() + "/" + modelURLVars.getCourseType() + "/" + modelURLVars.getFinalSubcategory() +
                "/" + modelURLVars.getIsShowCatalogue() + "/" + modelURLVars.getSortBy() + "/" + null + "/" + "All" + "/" + null;
    }

    /*
        get the completed courses of associate
       */
    private void getAllCourses() {
        try {
            // If the service is null because onCreate failed, the NullPointerException reaches the
            // outer catch, which hides the progress bar and shows the server error.
            Call<List<ModelCourseDetails>> resAllCourses = userBaseAPIService.getCourses(access_token, buildURL());
            resAllCourses.enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        // checkStatusCode runs only for a 200 response with a body. A non-empty
                        // list then gets a new adapter built with the literal "false" and the
                        // current courseEnrollModule.
                        if (response.code() == 200 && response.body() != null) {
                            new CommonFunctions().checkStatusCode(response, getContext());
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                            if (response.body() != null) {
                                if (response.body().size() > 0) {
                                    // A new list is created rather than cleared, so the previous
                                    // adapter keeps its old list object and the new adapter gets
                                    // only this response.
                                    courseDetailsList = new ArrayList();
                                    courseDetailsList.addAll(response.body());
                                    recyclerCourses.setLayoutManager(mLayoutManager);
                                    adapterAllCourses = new AdapterAllCourses(getContext(), courseDetailsList, recyclerCourses, "false", courseEnrollModule);
                                    recyclerCourses.setAdapter(adapterAllCourses);
                                    progressBar.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.GONE);
                                    recyclerCourses.setVisibility(View.VISIBLE);

                                    if (adapterAllCourses != null) {
                                        // Routes the row's three actions: open details, request
                                        // access, enroll.
                                        adapterAllCourses.setClickListener(new AdapterAllCourses.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(ModelCourseDetails model, int position, View view) {
                                                selectedIndexNo = position;
                                                passDataToCourseDetails(model, view);
                                            }

                                            @Override
                                            public void onRequestClick(ModelCourseDetails modelCourse, int position, View view) {
                                                // Shows the spinner at once. Each handler's response
                                                // hides it again.
                                                progressBar.setVisibility(View.VISIBLE);
                                                requestForCourse(modelCourse);
                                            }

                                            @Override
                                            public void onEnrollClick(ModelCourseDetails modelCourse, int position, View view) {
                                                progressBar.setVisibility(View.VISIBLE);
                                                enrollForCourse(modelCourse);
                                            }
                                        });

                                    }
                                } else {
                                    // A 200 response with an empty list always ends in the empty
                                    // message, whatever the branches below do.
                                    progressBar.setVisibility(View.GONE);
                                    // An empty response shows the empty message, also on the
                                    // first load when no adapter exists yet.
                                    recyclerCourses.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.VISIBLE);
                                    // With no adapter, only the shared empty state shows. If the
                                    // list ends in a null placeholder, that entry is removed and
                                    // the adapter is told at the old last index. For example, size
                                    // 5 with null at index 4 removes index 4 and notifies position
                                    // 4, the new size.
                                    if (adapterAllCourses != null && adapterAllCourses.getItemCount() == 0) {
                                        recyclerCourses.setVisibility(View.GONE);
                                        textNoCourse.setVisibility(View.VISIBLE);
                                    } else if (courseDetailsList.size() > 1 && courseDetailsList.get(courseDetailsList.size() - 1) == null) {
                                        courseDetailsList.remove(courseDetailsList.size() - 1);
                                        adapterAllCourses.notifyItemRemoved(courseDetailsList.size());

                                    }
                                }
                            }
                        } else if (response.code() == 204) {
                            // 204 No Content is treated the same as an empty list.
                            progressBar.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);
                            recyclerCourses.setVisibility(View.GONE);

                        } else {
                            // Any other status code hides the spinner and shows a generic server
                            // error, leaving the current list as it is.
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        // Any exception while updating the views ends here, with no further change
                        // to the views.
                        String strEx = "Exception--> " + ex.toString();

                    }
                }


                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    // The spinner is hidden outside the try block, so only the toast, which needs
                    // an attached fragment, is guarded.
                    progressBar.setVisibility(View.GONE);

                    String strEx = "Exception--> " + t.toString();
                    try {
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }

            });

        } catch (Exception ex) {
            // Reached when the call cannot even be created or queued, for example because the
            // service or modelURLVars is null.
            progressBar.setVisibility(View.GONE);

            String strEx = "Exception--> " + ex.toString();
            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends a request with the course id, the title and status "Requested". A 200 response marks
     * the clicked model "Requested" and redraws the whole list. Any other code or a failure sets
     * the status back to "".
     */
    private void requestForCourse(ModelCourseDetails modelCourseDetails) {
        //setting visibility progressbar true
        progressBar.setVisibility(View.VISIBLE);
        final ModelRequestForCourse modelRequestForCourse = new ModelRequestForCourse();
        modelRequestForCourse.setCourseId(modelCourseDetails.getCourseId());
        modelRequestForCourse.setCourseTitle(modelCourseDetails.getTitle());
        modelRequestForCourse.setRequestStatus("Requested");
        Gson gson = new GsonBuilder().create();
        String requestJson = gson.toJson(modelRequestForCourse);
        // The request body as JSON, joined into a local string only.
        String logLine = "--> " + requestJson;
        userBaseAPIService.requestForCourse(access_token, modelRequestForCourse).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressBar.setVisibility(View.GONE);
                try {

                    //display message for course request depending on the response status code
                    if (response.code() == 200) {
                        modelCourseDetails.setCourseApprovalStatus("Requested");
                        // notifyDataSetChanged redraws every row, so the changed approval status
                        // shows on the clicked one.
                        adapterAllCourses.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "Your request has been sent successfully!", Toast.LENGTH_SHORT).show();
                    } else {
                        modelCourseDetails.setCourseApprovalStatus("");
                        Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    String strEx = ex.toString();
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    // onFailure catches only Resources.NotFoundException, so other exceptions from
                    // the toast escape.
                    modelCourseDetails.setCourseApprovalStatus("");
                    Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Enrolls in the course by id and records the outcome on the row model's applicable flag. The
     * adapter is not notified here, so the row keeps its look until the list next redraws.
     */
    private void enrollForCourse(final ModelCourseDetails modelCourseDetails) {

        userBaseAPIService.enrollForCourse(access_token, modelCourseDetails.getCourseId()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressBar.setVisibility(View.GONE);
                try {

                    //display message when enrolling fails
                    if (response.code() == 200) {
                        modelCourseDetails.setCourseApplicable(true);
                    } else {
                        modelCourseDetails.setCourseApplicable(false);

                        Toast.makeText(getActivity(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    String strEx = ex.toString();
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    modelCourseDetails.setCourseApplicable(false);
                    Toast.makeText(getActivity(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void passDataToCourseDetails(ModelCourseDetails model, View view) {
        // commit() writes the flag synchronously before the new screen starts.
        editor.putBoolean("isCourseApplicable", true);
        editor.commit();
        Intent intentCourseDetails = null;

        // The branch depends on isCatalogueShow and the catalogue value in modelURLVars, both
        // "false" after onCreateView, so the first branch normally runs. Both branches send the
        // same course extras.
        if (!isCatalogueShow.equalsIgnoreCase("true") && !modelURLVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
            intentCourseDetails = new Intent(getActivity(), CourseDetailsNewActivity.class);
            intentCourseDetails.putExtra("ThumbnailPath", model.getThumbnailPath());
            intentCourseDetails.putExtra("CourseCode", model.getCode());
            intentCourseDetails.putExtra("CourseTitle", model.getTitle());
            intentCourseDetails.putExtra("CourseDescription", model.getDescription());
            intentCourseDetails.putExtra("CourseId", model.getCourseId());
            intentCourseDetails.putExtra("CourseType", model.getCourseType());
            // Null is sent when the enroll configuration has not loaded yet.
            intentCourseDetails.putExtra("CourseConfigType", courseEnrollModule != null ? courseEnrollModule.getValue() : null);
            intentCourseDetails.putExtra("IsCourseCourseApplicable", model.isApplicable());
            SessionStore.isEntryFromCatelog = false;
            intentCourseDetails.putExtra("CourseApprovalStatus",model.getCourseApprovalStatus());


        } else {
            intentCourseDetails = new Intent(getActivity(), CourseDetailsNewActivity.class);
            intentCourseDetails.putExtra("ThumbnailPath", model.getThumbnailPath());
            intentCourseDetails.putExtra("CourseCode", model.getCode());
            intentCourseDetails.putExtra("CourseTitle", model.getTitle());
            intentCourseDetails.putExtra("CourseDescription", model.getDescription());
            intentCourseDetails.putExtra("CourseId", model.getCourseId());
            intentCourseDetails.putExtra("CourseType", model.getCourseType());
            // This branch calls courseEnrollModule.getValue() without a null check, so it needs
            // the enroll configuration to have loaded first.
            intentCourseDetails.putExtra("CourseConfigType", courseEnrollModule.getValue());
            intentCourseDetails.putExtra("IsCourseCourseApplicable", model.isApplicable());
            intentCourseDetails.putExtra("CourseApprovalStatus",model.getCourseApprovalStatus());
            SessionStore.isEntryFromCatelog = false;
            // Only this branch marks the entry as coming from the course library.
            intentCourseDetails.putExtra("isEnteredFromCourseLibrary", true);
        }
        // Shared-element transition from the clicked row view, matched by its transition name.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                view,
                ViewCompat.getTransitionName(view));
        startActivity(intentCourseDetails, options.toBundle());

    }

    /*
      Get the course category list, with an "All Categories" entry first
   */
    private void getCourseCategories() {

        // checkStatusCode runs before the status check, on every response. Only a 200 response
        // with a non-empty list replaces modelCourseCategoryList. Other responses and failures
        // keep the previous list and show nothing.
        userBaseAPIService.getCourseCategories(access_token).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    new CommonFunctions().checkStatusCode(response, getActivity());
                    if (response.raw().code() == 200 && response.body() != null) {
                        if (((List) response.body()).size() > 0) {
                            modelCourseCategoryList = new ArrayList();
                            // Fixed first entry built from id 0 and the label "All Categories",
                            // ahead of the server categories.
                            modelCourseCategoryList.add(new ModelCourseCategory(0, "", "All Categories", ""));
                            modelCourseCategoryList.addAll((List) response.body());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    String strEx = "" + t.toString();
                } catch (Exception ex1) {
                }
            }
        });
    }
}
