/*
 * Shows the signed-in user's job role, a horizontal list of competency skills and a vertical list
 * of courses for that role or for a chosen skill, all loaded through Retrofit calls that share one
 * authorization header and one service instance built in onCreate. onCreateView fills the URL
 * variables and, when online, enqueues the skill request and the job role request. A successful
 * job role response loads courses with skill id 0, and tapping a skill reloads them with that
 * skill's id. Each course load also fetches the enrollment configuration, which a course tap uses
 * to decide whether to open the details screen. Enroll and request buttons post to the server and
 * update the tapped course's state.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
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
 * Below class is to display user job roles on a separate tab for home dashboard.
 */
public class YourJobRoleTabFragment extends Fragment {
    /**
     * Filled from the job role response and shown in jobRoleText.
     */
    String jobRolename="";
    private AdapterCompetencySkill adapterCompetencySkill ;
    private List jobrolelist=new ArrayList();
    @BindView(R.id.jobRoleText)
    TextView jobRoleText;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Replaced by a fresh list on every non-empty course response, and that list is handed to a
     * new AdapterAllCourses, so the adapter and this field share one list.
     */
    private List courseDetailsList = new ArrayList();
    private AdapterAllCourses adapterAllCourses;
    @BindView(R.id.recyclerCourses)
    RecyclerView recyclerCourses;
    @BindView(R.id.textPageTitle)
    AppCompatTextView textPageTitle;
    @BindView(R.id.textNoCourse)
    AppCompatTextView textNoCourse;
    private String pageTitle;
    @BindView(R.id.recycler_skill)
    RecyclerView recyclerskill;

    private String status;
    /**
     * index is the page number stored in modelURLVars and advanced by the load-more listener;
     * totalCount is reset to 0 in onCreateView.
     */
    private int index = 1, totalCount = 0;
    int pageSize = 10;

    String subsubcatid, sortBy;
    private int category, subCategory;
    private String search;
    APIInterface userBaseAPIService;
    private String access_token;
    String finalCategory, finalSubcategory, isCatalogueShow, courseType;
    /**
     * Rebuilt in onCreateView; the course click handler reads its isShowCatalogue value together
     * with isCatalogueShow.
     */
    public ModelURLVars modelURLVars;
    ModelURLVars tempValues = new ModelURLVars();
    /**
     * Set only by a 200 response from getEnrollConfiguration, so it stays null until that arrives;
     * course clicks read its value to pick what opens, and it is passed into each new course
     * adapter.
     */
    private CourseEnrollModule courseEnrollModule;
    View rootView;
    boolean isVisible = false;
    List competencySkillArrayList =new ArrayList();
    List competencySkillList = new ArrayList();
    /**
     * Position of the most recently tapped course row.
     */
    int selectedIndexNo = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Any exception in the two lines below is swallowed, so if the session holds no login
        // response both access_token and userBaseAPIService stay null and the later requests fail
        // inside their own try blocks.
        super.onCreate(savedInstanceState);
        try {
            // The header value is the token type, a space, then the access token; a type "T" and
            // token "X" give "T X".
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception ex) {
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound right after inflation, before setPageTitle and the requests below
        // touch them.
        rootView = inflater.inflate(R.layout.fragment_user_job_roles, container, false);
        ButterKnife.bind(this, rootView);

        // These fixed starting values decide every derived value below: category 0 and subCategory
        // 0 turn into the string "null", and search is the literal string "null", not a null
        // reference.
        category = 0;
        subCategory = 0;
        search = "null";
        status = "null";
        totalCount = 0;
        pageTitle = "";
        // pageTitle is "" here, so the switch falls to default and, since "" does not start with
        // "Result", the title text keeps its layout value.
        setPageTitle();
        finalCategory = (category == 0) ? "null" : String.valueOf(category);
        finalSubcategory = (subCategory == 0) ? "null" : String.valueOf(subCategory);
        modelURLVars = new ModelURLVars();
        courseType = "null";

        // Traced with the values above: pageTitle "" is not "catalogue", category is 0, and search
        // equals "null", so the last branch runs and gives isCatalogueShow "false" and sortBy
        // "recently".
        if (pageTitle.equalsIgnoreCase("catalogue")) {
            isCatalogueShow = "true";
            sortBy = "a-z";
        } else if (category > 0) {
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

        // initialize values of all model vars
        modelURLVars.setIndex(index);
        modelURLVars.setPageSize(pageSize);
        modelURLVars.setFinalCategory(finalCategory);
        modelURLVars.setSearch(search);
        modelURLVars.setStatus(status);
        modelURLVars.setFinalSubcategory(finalSubcategory);
        // subsubcatid is never assigned in this class, so its field default null is what gets
        // stored.
        modelURLVars.setSubsubcatId(subsubcatid);
        modelURLVars.setCourseType(courseType);
        modelURLVars.setIsShowCatalogue(isCatalogueShow);
        modelURLVars.setSortBy(sortBy);
        // Plain reference assignment, so tempValues and modelURLVars now point at the same object
        // and a change through either shows in both.
        tempValues = modelURLVars;
        // Both requests are enqueued one after the other and run asynchronously, so their
        // responses can arrive in either order; each response hides progressBar on its own.
        if(Connectivity.isConnected(getActivity())){
            getuserCompetencyskills();
            getUserJobRoles();
        }
        else {
            // Offline, nothing is requested, so the skill list, job role text and course list all
            // stay as laid out.
            showNoInternetDialog();
        }

        return rootView;
    }



    /**
     * Entry point for loading courses, called with 0 from the job role response and with a skill
     * id from a skill tap. Online, it enqueues the enrollment configuration request and the course
     * request without waiting on either, so the course adapter may be built before
     * courseEnrollModule is set. Offline, it shows a cancelable dialog.
     */
    public void getCourseAndCategories(int competencySkillId) {

        if(Connectivity.isConnected(getContext())) {

            getEnrollConfiguration();
            try {
                // Only synchronous exceptions are caught here; failures inside the callbacks are
                // handled there.
                getUserRoleBasedCourses(competencySkillId);
            } catch (Exception ex) {
            }
        }
        else {
            ModelAlertDialog requestAlertDialog = new ModelAlertDialog();
            requestAlertDialog.setSuccess(false);
            requestAlertDialog.setInfo(false);

            requestAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            requestAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));

            requestAlertDialog.setPositiveEnabled(true);
            requestAlertDialog.setNegativeEnabled(false);
            requestAlertDialog.setNeutralEnabled(false);
            requestAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext(), requestAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Unlike showNoInternetDialog, this dialog can be dismissed by back or an outside
            // touch, in which case the activity stays open.
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    // Pressing OK closes the whole hosting activity, not just the dialog.
                    getActivity().finish();

                }
            });
            customAlertDialog.show();
        }
    }

    private String buildURL(int competencySkillId) {

        // Every path segment is fixed except the one after "YourJobRole", which carries
        // competencySkillId. For example, buildURL(7) gives
        // "api/v1/mycourses/1/500/null/null/null/null/null/null/false/recently/null/YourJobRole/null/7/null".
        // Passing 0 fetches the job role's courses, and a competency skill id narrows them.
        return "api/v1/mycourses" + "/" + "1" + "/" + 500
                + "/" + "null"
                + "/" + "null"
                + "/" + "null"
                + "/" + "null"
                + "/" + "null"
                + "/" + "null"
                + "/" + false
                + "/" + "recently" + "/" + "null" +
                "/" + "YourJobRole" + "/" + "null" +
                "/" + competencySkillId +
                "/" + "null"
                ;
    }


    /**
     * Shows progress, sends the path from buildURL, and on a non-empty 200 body swaps in a new
     * list and adapter, so choosing another skill replaces the shown courses rather than appending
     * to them.
     */
    private void getUserRoleBasedCourses(int competencySkillId) {
        try {
            progressBar.setVisibility(View.VISIBLE);

            // access_token is sent as the authorization argument with each call, and the response
            // body is cast to List below, so getCourses must return a list of course models.
            userBaseAPIService.getCourses(access_token , buildURL(competencySkillId)).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.code() == 200 && response.body() != null) {
                            new CommonFunctions().checkStatusCode(response, getContext());
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            if (response.body() != null) {
                                // Because an empty 200 body fails this size check, it falls to the
                                // empty-state branch below, just as a 204 does.
                                if (response.code() == 200 && ((List) response.body()).size() > 0) {
                                    courseDetailsList = new ArrayList();
                                    courseDetailsList.addAll((List) response.body());
                                    recyclerCourses.setLayoutManager(mLayoutManager);
                                    // courseEnrollModule is passed with whatever value it holds at
                                    // this moment, which is null if the configuration response has
                                    // not arrived yet.
                                    adapterAllCourses = new AdapterAllCourses(getContext(), courseDetailsList, recyclerCourses, "false", courseEnrollModule);
                                    recyclerCourses.setAdapter(adapterAllCourses);
                                    progressBar.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.GONE);
                                    recyclerCourses.setVisibility(View.VISIBLE);
                                    if (adapterAllCourses != null) {
                                        adapterAllCourses.setClickListener(new AdapterAllCourses.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(ModelCourseDetails modelCourseDetails, int position, View v) {
                                                // Decides whether the details screen opens. If
                                                // either catalogue flag is "true", an applicable
                                                // course opens, and an inapplicable one opens only
                                                // when the configuration value is "DirectAccess";
                                                // "SelfEnroll", "TrainingApproval" and "NoAccess"
                                                // leave intent null. With the values set in
                                                // onCreateView, isCatalogueShow is "false", so the
                                                // else branch decides the outcome unless the model's
                                                // flag reads "true".
                                                Intent intent = null;
                                                selectedIndexNo = position;
                                                if (isCatalogueShow.equalsIgnoreCase("true") || modelURLVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                                    if (modelCourseDetails.isCourseApplicable()) {
                                                        intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                    } else {
                                                        // Reached only in catalogue mode for a course that
                                                        // is not applicable, and it dereferences
                                                        // courseEnrollModule, so an exception here stops the
                                                        // click if the configuration has not loaded.
                                                        if (courseEnrollModule.getValue().equalsIgnoreCase("SelfEnroll") || courseEnrollModule.getValue().equalsIgnoreCase("TrainingApproval")) {

                                                        }
                                                        else if (courseEnrollModule.getValue().equalsIgnoreCase("NoAccess")) {

                                                        }
                                                        else if (courseEnrollModule.getValue().equalsIgnoreCase("DirectAccess")) {
                                                            intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                        }


                                                    }
                                                } else {
                                                    intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                }

                                                // course details are only opened when access is allowed
                                                if (intent == null) {
                                                    return;
                                                }

                                                intent.putExtra("ThumbnailPath", modelCourseDetails.getThumbnailPath());
                                                intent.putExtra("CourseCode", modelCourseDetails.getCode());
                                                intent.putExtra("CourseTitle", modelCourseDetails.getTitle());
                                                intent.putExtra("CourseDescription", modelCourseDetails.getDescription());
                                                intent.putExtra("CourseId", modelCourseDetails.getCourseId());
                                                intent.putExtra("CourseType", modelCourseDetails.getCourseType());
                                                // Null when no configuration has been received, so
                                                // the details screen must cope with a missing config
                                                // type.
                                                intent.putExtra("CourseConfigType", courseEnrollModule != null ? courseEnrollModule.getValue() : null);
                                                intent.putExtra("IsCourseCourseApplicable", modelCourseDetails.isCourseApplicable());
                                                intent.putExtra("CourseApprovalStatus", modelCourseDetails.getCourseApprovalStatus());

                                                // Every launch from this tab carries this flag set
                                                // to true.
                                                intent.putExtra("fromRecommended", true);
                                              // The tapped row view and its transition name drive
                                              // a shared-element animation into the details
                                              // activity.
                                              ActivityOptionsCompat options = ActivityOptionsCompat.
                                                        makeSceneTransitionAnimation(getActivity(), v, ViewCompat.getTransitionName(v));
                                                startActivity(intent, options.toBundle());
                                            }

                                            // Progress is shown here and hidden by enrollForCourse
                                            // when its call returns.
                                            @Override
                                            public void onEnrollClick(ModelCourseDetails modelCourseDetails, int position, View v) {
                                                progressBar.setVisibility(View.VISIBLE);
                                                enrollForCourse(modelCourseDetails);
                                            }

                                            @Override
                                            public void onRequestClick(ModelCourseDetails modelCourseDetails, int position, View v) {
                                                // requestForCourse also sets the progress bar
                                                // visible itself, so both entry paths show it.
                                                progressBar.setVisibility(View.VISIBLE);
                                                requestForCourse(modelCourseDetails);
                                            }
                                        });
                                    }


                                    // Each load-more event advances index by one and copies it
                                    // into modelURLVars; for example, starting at 1, two events
                                    // leave index at 3.
                                    adapterAllCourses.setOnLoadMoreListener(new OnLoadMoreListener() {
                                        @Override
                                        public void onLoadMore() {

                                            index++;
                                            modelURLVars.setIndex(index);
                                        }
                                    });
                                } else {
                                    // Reached when the 200 body is an empty list: the list is
                                    // hidden and the empty-state text shown.
                                    progressBar.setVisibility(View.GONE);
                                    recyclerCourses.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.VISIBLE);

                                    // Removes a trailing null placeholder row from the previous
                                    // list. For example, a list [a, b, null] has size 3, which is
                                    // above 1, so the null at index 2 is removed and
                                    // notifyItemRemoved(2) is sent, 2 being the new size.
                                    if ((adapterAllCourses == null || adapterAllCourses.getItemCount() != 0) && courseDetailsList.size() > 1) {
                                        if (courseDetailsList.get(courseDetailsList.size() - 1) == null) {
                                            courseDetailsList.remove(courseDetailsList.size() - 1);
                                            adapterAllCourses.notifyItemRemoved(courseDetailsList.size());
                                        }
                                    }
                                }
                            }
                        } else if (response.code() == 204) {
                            // A 204 hides the progress bar and the list and shows the
                            // empty-state text.
                            progressBar.setVisibility(View.GONE);
                            recyclerCourses.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        // Any exception while binding the response is dropped, which can leave the
                        // progress bar visible if it happens before it is hidden.
                        ex.toString();
                    }
                }

                // On a network failure the previously shown course list, if any, stays in place.
                @Override
                public void onFailure(Call call, Throwable t) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception ex) {
        }
    }


    /**
     * Stores the configuration body on a 200; any other code shows a server error toast and keeps
     * the previous value of courseEnrollModule.
     */
    private void getEnrollConfiguration() {
        userBaseAPIService.getCourseEnrollConfiguration(access_token).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                try {
                    if (response != null) {
                        if (response.code() == 200) {
                            // The cast requires getCourseEnrollConfiguration to return a
                            // CourseEnrollModule body; a null body also gets stored here.
                            courseEnrollModule = (CourseEnrollModule) response.body();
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
            public void onFailure(Call call, Throwable t) {
                try {
                    Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                } catch (Resources.NotFoundException e) {
                }
            }
        });
    }



    /**
     * Maps the fixed page titles to string resources and shows titles that begin with "Result" as
     * given; any other title leaves the text unchanged. The switch compares case-sensitively,
     * unlike the equalsIgnoreCase check in onCreateView, and a null pageTitle would throw and be
     * swallowed.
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
     * Used when onCreateView finds no connection; the dialog cannot be canceled by back or an
     * outside touch, and OK only dismisses it, leaving the activity open.
     */
    private void showNoInternetDialog() {
        ModelAlertDialog requestAlertDialog = new ModelAlertDialog();
        requestAlertDialog.setSuccess(false);
        requestAlertDialog.setInfo(false);

        requestAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        requestAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));

        requestAlertDialog.setPositiveEnabled(true);
        requestAlertDialog.setNegativeEnabled(false);
        requestAlertDialog.setNeutralEnabled(false);
        requestAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        // getActivity() is the dialog context here, while getCourseAndCategories passes
        // getContext().
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), requestAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
     * Fetches the user's job role; a 200 with a body shows the role name and then starts the
     * course load for the whole role.
     */
    private void getUserJobRoles() {
        try {
            userBaseAPIService.getUserJobRoles(access_token).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Progress is hidden before the response is checked, so it is hidden even
                        // for error codes.
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200 && response.body() != null) {
                            textNoCourse.setVisibility(View.GONE);
                            ModelUserJobRoles modelUserJobRoles=(ModelUserJobRoles)response.body();
                            jobRolename=modelUserJobRoles.getJobRoleName();
                            jobRoleText.setText(jobRolename);
                            // Skill id 0 makes buildURL put 0 after "YourJobRole", which selects
                            // the courses for the job role as a whole.
                            getCourseAndCategories(0);
                        } else if (response.code() == 200) {
                            textNoCourse.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        progressBar.setVisibility(View.GONE);
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Exception--> ").append(ex.toString());

                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    progressBar.setVisibility(View.GONE);

                }
            });
        } catch (Exception ex) {
        }
    }
    /**
     * Fetches the competency skills, shows them in a horizontal list and wires each tap to reload
     * courses for that skill.
     */
    private void getuserCompetencyskills() {
        try {
            userBaseAPIService.getCompetencyskill(access_token).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200 && response.body() != null) {

                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                            recyclerskill.setLayoutManager(mLayoutManager);
                            CompetencyskillArray competencyskillArray=(CompetencyskillArray)response.body();

                            // The field is replaced by the server's list, and both the adapter and
                            // the click handler below read from this same list.
                            competencySkillList = competencyskillArray.getCompetencySkill();

                            adapterCompetencySkill = new AdapterCompetencySkill(getContext(), competencySkillList);
                            recyclerskill.setAdapter(adapterCompetencySkill);
                            adapterCompetencySkill.setClickListener(new AdapterCompetencySkill.OnItemClickListener() {
                                @Override
                                public void onItemClick(CompetencySkill ViewItem, int position) {
                                    try {
                                        // The tapped skill is looked up by position in
                                        // competencySkillList rather than through the ViewItem
                                        // argument, so the position must index the list the
                                        // adapter was built from.
                                        getCourseAndCategories(((CompetencySkill) competencySkillList.get(position)).getCompetencySkillId());
                                        if (adapterAllCourses != null) {
                                            // This refreshes the adapter currently shown; the
                                            // asynchronous course response then replaces it with a
                                            // new adapter.
                                            adapterAllCourses.notifyDataSetChanged();
                                        }


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }
                    } catch (Exception ex) {
                        progressBar.setVisibility(View.GONE);
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Exception--> ").append(ex.toString());

                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    progressBar.setVisibility(View.GONE);

                }
            });
        } catch (Exception ex) {
        }
    }


    /**
     * Posts the course id; a 200 marks the course applicable, while any other code or a network
     * failure marks it not applicable and shows the enroll failure toast.
     */
    private void enrollForCourse(final ModelCourseDetails modelCourseDetails) {
        userBaseAPIService.enrollForCourse(access_token, modelCourseDetails.getCourseId()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);

                    modelCourseDetails.setCourseApplicable(false);
                    Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Progress is hidden before the code is checked, so it clears on every response.
                progressBar.setVisibility(View.GONE);

                try {
                    if (response.code() == 200) {
                        modelCourseDetails.setCourseApplicable(true);
                    } else {
                        modelCourseDetails.setCourseApplicable(false);
                        Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);

                }
            }
        });
    }
    /**
     * Sends a request for access containing the course id, title and a "Requested" status; a 200
     * sets the course's approval status to "Requested" and refreshes the list, while any other
     * code or a failure clears the status to "" and shows the request failure toast.
     */
    private void requestForCourse(final ModelCourseDetails modelCourseDetails) {
        progressBar.setVisibility(View.VISIBLE);
        final ModelRequestForCourse modelRequestForCourse = new ModelRequestForCourse();
        modelRequestForCourse.setCourseId(modelCourseDetails.getCourseId());
        modelRequestForCourse.setCourseTitle(modelCourseDetails.getTitle());
        modelRequestForCourse.setRequestStatus("Requested");

        Gson gson = new GsonBuilder().create();
        String data = gson.toJson(modelRequestForCourse);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("--> ").append(data);
        // The model object is passed to Retrofit as the request argument.
        userBaseAPIService.requestForCourse(access_token, modelRequestForCourse).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);

                    modelCourseDetails.setCourseApprovalStatus("");

                    Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        modelCourseDetails.setCourseApprovalStatus("Requested");
                        // The whole list is refreshed so the tapped row can reflect the new
                        // "Requested" status.
                        adapterAllCourses.notifyDataSetChanged();

                        Toast.makeText(getActivity(), "Your request has been sent successfully!", Toast.LENGTH_SHORT).show();
                    } else {
                        modelCourseDetails.setCourseApprovalStatus("");
                        Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

}
