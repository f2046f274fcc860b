/*
 * Shows the signed-in user's in-progress courses as a list and lets the user open a course, enroll
 * in it or request it. onCreate builds the authorization header and the Retrofit service.
 * onCreateView binds the views and stores fixed filter values in modelURLVars, with the status
 * forced to "inprogress". Each onResume with a connection queues three independent requests: the
 * enroll configuration, the course list (path from buildURL) and the categories. The course reply
 * builds a fresh adapter whose click callbacks open the detail screen or call the enroll and
 * request endpoints, which then change the clicked item and refresh the list.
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
import com.google.gson.GsonBuilder;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentInProgressCourses extends Fragment {
    /**
     * Root of the inflated layout, kept so ButterKnife can bind the annotated views into it.
     */
    View rootView;

    @BindView(R.id.recyclerCourses)
    RecyclerView recyclerCourses;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.textNoCourse)
    AppCompatTextView textNoCourse;
    @BindView(R.id.textPageTitle)
    AppCompatTextView textPageTitle;

    /**
     * Authorization header value sent with every request: token type, a space, then the access
     * token.
     */
    private String access_token;
    APIInterface userBaseAPIService;
    private AdapterAllCourses adapterAllCourses;

    String jobRolename = "";
    private String status;
    private String pageTitle;
    private String search;
    private int category;
    private int subCategory;
    /**
     * With 200 items per page and index fixed at 1, one request is meant to fetch the whole list.
     */
    int pageSize = 200;
    String courseType;
    String finalCategory;
    String finalSubcategory;
    String isCatalogueShow;
    String sortBy;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    public ModelURLVars modelURLVars;
    /**
     * Replaced in onCreateView by a reference to the same object as modelURLVars, not a copy.
     */
    ModelURLVars tempValues = new ModelURLVars();

    private List modelCourseCategoryList;


    boolean isVisible = false;
    int selectedIndexNo = 0;

    //Load More Data Variables
    private List courseDetailsList = new ArrayList<>();
    /**
     * Page number written into the URL; starts at the first page.
     */
    private int index = 1;
    private int totalCount = 0;
    /**
     * Filled only by a 200 reply to getEnrollConfiguration. That reply and the course reply may
     * arrive in either order, so the adapter can be built while this is still null.
     */
    private CourseEnrollModule courseEnrollModule;

    /**
     * Builds the relative path for the course list from positional segments, so their order
     * decides which filter each value fills. With the values onCreateView stores it reads
     * api/v1/mycourses/1/200/null/null/inprogress/null/null/false/recently/null/All/null. The
     * "null" text stands for an empty filter.
     */
    private String buildURL() {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("api/v1/mycourses/");
        urlBuilder.append("" + modelURLVars.getIndex() + "/");
        urlBuilder.append("" + modelURLVars.getPageSize() + "/");
        urlBuilder.append("" + modelURLVars.getFinalCategory() + "/");
        urlBuilder.append("" + modelURLVars.getSearch() + "/");
        urlBuilder.append("" + modelURLVars.getStatus() + "/");
        urlBuilder.append("" + modelURLVars.getCourseType() + "/");
        urlBuilder.append("" + modelURLVars.getFinalSubcategory() + "/");
        urlBuilder.append("" + modelURLVars.getIsShowCatalogue() + "/");
        urlBuilder.append("" + modelURLVars.getSortBy() + "/");
        urlBuilder.append("null/");
        urlBuilder.append("All/");
        urlBuilder.append("null");

        return urlBuilder.toString();
    }


    /**
     * Method helps to get all the specified enroll value from server
     */
    private void getEnrollConfiguration() {
        // Runs asynchronously; the result is only kept in courseEnrollModule, which the adapter
        // and the click handler read later.
        userBaseAPIService.getCourseEnrollConfiguration(access_token).enqueue(new Callback<CourseEnrollModule>() {
            @Override
            public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
                // getResources throws once the fragment is detached, so a late reply falls into
                // the catch and no toast is shown.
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
                try {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Method helps to get all the course details from server
     */
    private void getAllCourses() {
        try {
            // Hides the empty-list message before the request, so a message left over from an
            // earlier load does not stay on screen during the reload.
            textNoCourse.setVisibility(View.GONE);
            userBaseAPIService.getCourses(access_token, buildURL()).enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {

                        // Only 200 and 204 change the screen; any other code leaves the views as
                        // they were.
                        if (response.code() == 200 && response.body() != null) {
                            CommonFunctions commonFunctions = new CommonFunctions();
                            commonFunctions.checkStatusCode(response, getContext());

                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

                            if (response.body() == null) {
                                return;
                            }
                            // A non-empty reply replaces the whole list and builds a new adapter
                            // each time, so every reload starts the list from scratch.
                            if (response.body().size() > 0) {
                                courseDetailsList = new ArrayList();
                                courseDetailsList.addAll(response.body());
                                recyclerCourses.setLayoutManager(layoutManager);
                                adapterAllCourses = new AdapterAllCourses(getContext(), courseDetailsList, recyclerCourses, "false", courseEnrollModule);
                                recyclerCourses.setAdapter(adapterAllCourses);
                                progressBar.setVisibility(View.GONE);
                                textNoCourse.setVisibility(View.GONE);
                                recyclerCourses.setVisibility(View.VISIBLE);


                                if (adapterAllCourses != null) {
                                    adapterAllCourses.setClickListener(new AdapterAllCourses.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(ModelCourseDetails modelCourseDetails, int position, View v) {
                                            // Remembers which row was clicked, and writes the flag
                                            // synchronously with commit before the detail screen
                                            // opens.
                                            selectedIndexNo = position;
                                            editor.putBoolean("isCourseApplicable", true);
                                            editor.commit();

                                            Intent intent = null;
                                            // With the values set in onCreateView, both catalogue
                                            // flags are "false", so a click always reaches the
                                            // direct-open branch below. In the catalogue branch,
                                            // an inapplicable course opens only when the
                                            // configuration is DirectAccess; the other three
                                            // values leave intent null and nothing opens.
                                            if (isCatalogueShow.equalsIgnoreCase("true") || modelURLVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                                if (!modelCourseDetails.isCourseApplicable()) {
                                                    if (courseEnrollModule.getValue().equalsIgnoreCase("SelfEnroll")) {
                                                    } else if (courseEnrollModule.getValue().equalsIgnoreCase("TrainingApproval")) {
                                                    } else if (courseEnrollModule.getValue().equalsIgnoreCase("NoAccess")) {
                                                    } else if (courseEnrollModule.getValue().equalsIgnoreCase("DirectAccess")) {
                                                        intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                    }
                                                } else {
                                                    intent = new Intent(getContext(), CourseDetailsNewActivity.class);

                                                }
                                            } else {
                                                intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                            }

                                            if (intent != null) {
                                                intent.putExtra("ThumbnailPath", modelCourseDetails.getThumbnailPath());
                                                intent.putExtra("CourseCode", modelCourseDetails.getCode());
                                                intent.putExtra("CourseTitle", modelCourseDetails.getTitle());
                                                intent.putExtra("CourseDescription", modelCourseDetails.getDescription());
                                                intent.putExtra("CourseId", modelCourseDetails.getCourseId());
                                                intent.putExtra("CourseType", modelCourseDetails.getCourseType());
                                                // Guarded because the enroll configuration may not
                                                // have arrived yet.
                                                intent.putExtra("CourseConfigType", courseEnrollModule != null ? courseEnrollModule.getValue() : null);
                                                intent.putExtra("IsCourseCourseApplicable", modelCourseDetails.isCourseApplicable());
                                                // Clears the shared static session flag so the
                                                // detail screen is marked as not opened from the
                                                // catalogue.
                                                SessionStore.isEntryFromCatelog = false;
                                                intent.putExtra("CourseApprovalStatus", modelCourseDetails.getCourseApprovalStatus());
                                                // Shared-element transition keyed on the clicked
                                                // view's transition name.
                                                ActivityOptionsCompat options =
                                                        ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                                                v, ViewCompat.getTransitionName(v));
                                                startActivity(intent, options.toBundle());
                                            }

                                        }

                                        @Override
                                        public void onEnrollClick(ModelCourseDetails modelCourseDetails, int position, View v) {
                                            // The spinner stays visible until the enroll reply or
                                            // failure hides it.
                                            progressBar.setVisibility(View.VISIBLE);
                                            enrollForCourse(modelCourseDetails);
                                        }

                                        @Override
                                        public void onRequestClick(ModelCourseDetails modelCourseDetails, int position, View v) {
                                            progressBar.setVisibility(View.VISIBLE);
                                            requestForCourse(modelCourseDetails);
                                        }
                                    });
                                }

                            } else {
                                progressBar.setVisibility(View.GONE);
                                // An empty reply shows the no-course message, on the first load
                                // and on a reload that finds no course left.
                                textNoCourse.setVisibility(View.VISIBLE);
                                recyclerCourses.setVisibility(View.GONE);

                                //Checking the adapter is null or not. if not null then checking the item counts. If still count is 0 then display
                                //no course message.
                                if (adapterAllCourses != null && adapterAllCourses.getItemCount() == 0) {
                                    textNoCourse.setVisibility(View.VISIBLE);
                                    recyclerCourses.setVisibility(View.GONE);
                                } else {
                                    if ((courseDetailsList.size() > 1) && (courseDetailsList.get(courseDetailsList.size() - 1) == null)) {
                                        courseDetailsList.remove(courseDetailsList.size() - 1);
                                        adapterAllCourses.notifyItemRemoved(courseDetailsList.size());
                                    }
                                }
                            }
                        } else if (response.code() == 204) {
                            progressBar.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);
                            recyclerCourses.setVisibility(View.GONE);

                        }
                    } catch (Exception e) {
                        // Any exception while handling the reply shows the spinner and a
                        // server-error toast.
                        progressBar.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception e) {
            progressBar.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Method helps to get all the course category list from server.
     */
    private void getCourseCategories() {
        userBaseAPIService.getCourseCategories(access_token).enqueue(new Callback<List<ModelCourseCategory>>() {
            @Override
            public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                // category load failures are ignored
            }

            @Override
            public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                try {
                    CommonFunctions commonFunctions = new CommonFunctions();
                    commonFunctions.checkStatusCode(response, getContext());
                    // Same status check as response.code(), read from the raw OkHttp response.
                    if (response.raw().code() == 200 && response.body() != null) {
                        if (response.body().size() > 0) {
                            modelCourseCategoryList = new ArrayList<>();
                            // A synthetic "All Categories" entry is put first, ahead of the
                            // server's categories. An empty reply leaves the list as it was.
                            ModelCourseCategory modelCourseCategory = new ModelCourseCategory(0, "", "All Categories", "");
                            modelCourseCategoryList.add(modelCourseCategory);
                            modelCourseCategoryList.addAll(response.body());

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Method helps to get all the course and category details from the API when the network is connected.
     */
    public void getCourseAndCategories() {
        // The three requests are queued one after another without waiting, so their replies can
        // arrive in any order. If the session had no login, the first call throws, this catch ends
        // the sequence and none of the three requests is sent.
        try {
            if (Connectivity.isConnected(getContext())) {
                getEnrollConfiguration();
                getAllCourses();
                getCourseCategories();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Method use for enrolling the course.
     *
     * @param modelCourseDetails: The course to enroll for, with its code, title, description etc.
     */
    private void enrollForCourse(ModelCourseDetails modelCourseDetails) {
        // modelCourseDetails is the item the adapter passed to the click callback. Its applicable
        // flag is changed in place, and notifyDataSetChanged then redraws the list.
        userBaseAPIService.enrollForCourse(access_token, modelCourseDetails.getCourseId()).enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // A network failure marks the course as not applicable again, the same as a
                    // non-200 reply.
                    modelCourseDetails.setCourseApplicable(false);
                    Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Hidden before the try, so the spinner goes away even if the handling below
                // throws.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        modelCourseDetails.setCourseApplicable(true);
                        adapterAllCourses.notifyDataSetChanged();
                    } else {
                        modelCourseDetails.setCourseApplicable(false);
                        Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Method for sending a request for the course.
     *
     * @param modelCourseDetails: The requested course, with its code, title, description etc.
     */
    private void requestForCourse(ModelCourseDetails modelCourseDetails) {
        // Builds the request body from the clicked course with status "Requested"; the approval
        // status is set to match only after a 200 reply.
        progressBar.setVisibility(View.VISIBLE);
        ModelRequestForCourse modelRequestForCourse = new ModelRequestForCourse();
        modelRequestForCourse.setCourseId(modelCourseDetails.getCourseId());
        modelRequestForCourse.setCourseTitle(modelCourseDetails.getTitle());
        modelRequestForCourse.setRequestStatus("Requested");

        new GsonBuilder().create().toJson(modelRequestForCourse);
        userBaseAPIService.requestForCourse(access_token, modelRequestForCourse).enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);
                    // A failed request clears the approval status to an empty string, so the row
                    // reads as not requested.
                    modelCourseDetails.setCourseApprovalStatus("");
                    Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    Toast toast;
                    if (response.code() == 200) {
                        modelCourseDetails.setCourseApprovalStatus("Requested");
                        adapterAllCourses.notifyDataSetChanged();
                        toast = Toast.makeText(getActivity(), "Your request has been sent successfully!", Toast.LENGTH_SHORT);
                    } else {
                        modelCourseDetails.setCourseApprovalStatus("");
                        toast = Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT);
                    }

                    // Exactly one toast is shown, for success or failure.
                    toast.show();
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // For example, type "Bearer" and token "xyz" give "Bearer xyz". If the login response
            // is missing, the catch leaves both fields null, and the later loads end in their own
            // catch blocks.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_tab_incourses, container, false);
        ButterKnife.bind(this, rootView);

        // Filters are reset each time the view is created, so the values below are always the
        // same: no category, no subcategory, no search and no page title.
        category = 0;
        subCategory = 0;
        search = "null";
        status = "null";
        totalCount = 0;
        pageTitle = "";
        // Private preference file where a course click stores the isCourseApplicable flag.
        preferences = getContext().getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
        editor = preferences.edit();


        //setting default values and their respectively values for different urls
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

        // Trace with the reset values: pageTitle "" is not catalogue, category is 0 and search is
        // the text "null". So the last branch sets isCatalogueShow "false" and sortBy "recently".
        if (pageTitle.equalsIgnoreCase("catalogue")) {
            sortBy = "a-z";
            isCatalogueShow = "true";
        } else {
            if (category > 0) {
                isCatalogueShow = "true";
            } else if (search != null && !search.equalsIgnoreCase("null") && search.length() > 0) {
                sortBy = "undefined";
                isCatalogueShow = "true";
            } else {
                isCatalogueShow = "false";
                sortBy = "recently";
            }
        }

        modelURLVars.setIndex(index);
        modelURLVars.setPageSize(pageSize);
        modelURLVars.setFinalCategory(finalCategory);
        modelURLVars.setSearch(search);
        // The status is fixed to "inprogress" here rather than taken from the status field, which
        // holds "null".
        modelURLVars.setStatus("inprogress");
        modelURLVars.setFinalSubcategory(finalSubcategory);
        modelURLVars.setCourseType(courseType);
        modelURLVars.setIsShowCatalogue(isCatalogueShow);
        modelURLVars.setSortBy(sortBy);
        tempValues = modelURLVars;

        return rootView;
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so coming back from the detail screen refreshes the list and
        // the enroll configuration.
        super.onResume();
        if (Connectivity.isConnected(getActivity())) {
            getCourseAndCategories();
        }
    }
}
