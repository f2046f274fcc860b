/*
 * Shows the career-path screen: recommended next job roles, the user's added dream roles, a course
 * list and an optional master test card. onResume checks connectivity and calls getCareerJobRole,
 * which resets paging and loads recommended roles. That call then starts
 * getCourseAndCategories(null) for the general course list, and getCarrerBasedJobRoles for the
 * dream roles. Tapping a dream role replaces the course list with that role's courses and loads
 * its master test. All loads are asynchronous Retrofit calls that share modelURLVars (path
 * values), courseDetailsList (rows handed to the adapter) and courseEnrollModule (enroll
 * configuration read by click handlers). onCreate must set access_token and the service, and
 * onCreateView must build modelURLVars, before any load runs.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterAddedDreamRole;
import com.zennenor.empoweredtls.adapter.AdapterAllCourses;
import com.zennenor.empoweredtls.adapter.AdapterRecommendedRole;
import com.zennenor.empoweredtls.adapter.OnLoadMoreListener;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.MasterTestModel;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelRequestForCourse;
import com.zennenor.empoweredtls.model.ModelURLVars;
import com.zennenor.empoweredtls.model.ModelUserJobRoles;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that holds the views bound by ButterKnife and the state shared between the network
 * callbacks. Each callback updates views directly when its response arrives.
 */
public class CareerAdvancmentTabFragment extends Fragment {

    View rootView;
    @BindView(R.id.recyclerCourses)
    RecyclerView recyclerCourses;
    @BindView(R.id.recyclerrecommenedJobRole)
    RecyclerView recyclerrecommenedJobRole;

    @BindView(R.id.textNoCourse)
    AppCompatTextView textNoCourse;
    @BindView(R.id.textPageTitle)
    AppCompatTextView textPageTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Retrofit service built in onCreate from ServiceClass; every request below goes through it
     * with access_token.
     */
    APIInterface userBaseAPIService;
    private ModelUserJobRoles modelUserJobRoles;
    /**
     * Path values for the course requests, filled in onCreateView. Later changed only through
     * setIndex (general list paging) and setIndexnew (role-wise list).
     */
    public ModelURLVars modelURLVars;
    /**
     * Filled by getMasterTest for the tapped dream role and read by the testText click handler. It
     * stays unassigned until a dream role has been tapped and answered with status 200.
     */
    private List masterTestModelList;

    @BindView(R.id.recyclerAddedDtreamRolesList)
    RecyclerView recyclerAddedDtreamRolesList;
    @BindView(R.id.imageButtonMore)
    AppCompatImageButton imageButtonMore;
    @BindView(R.id.recommedroleText)
    TextView recommedroleText;
    @BindView(R.id.relativeTest)
    RelativeLayout relativeTest;

    private AdapterRecommendedRole adapterRecommendedRole;
    private List modelUserJobRolesArrayList;
    private AdapterAddedDreamRole adapterAddedDreamRole;
    @BindView(R.id.testText)
    TextView testText;
    @BindView(R.id.masterTestName)
    TextView masterTestName;

    /**
     * Code of the last master test entry that getMasterTest processed; used as the search text
     * when the test is opened.
     */
    String courseCode = "";
    /**
     * Authorization value sent with each request, built in onCreate as token type, a space, then
     * the access token.
     */
    private String access_token;

    /**
     * The list object handed to every AdapterAllCourses built here. Both load methods clear and
     * fill this same object and then notify the adapter, rather than building a new list.
     */
    private List courseDetailsList = new ArrayList<>();
    private AdapterAllCourses adapterAllCourses;

    private List modelCourseCategoryList;
    private String pageTitle;
    private String finalCategory, courseType;
    private String isCatalogueShow;
    private String sortBy;
    private String search, status;
    private String finalSubcategory;
    private CourseEnrollModule courseEnrollModule;
    /**
     * Page number for the general course list. It starts at 1, is reset to 1 by getCareerJobRole,
     * and is raised by one on each load-more.
     */
    private int index = 1;
    /**
     * Page number for the role-wise list; it is copied into modelURLVars once, and a dream-role
     * tap sets modelURLVars' value back to 1.
     */
    private int indexnew = 1;
    /**
     * Rows asked for per request; it goes into the second path segment after "mycourses".
     */
    private int pageSize = 100;
    private int category, subCategory, totalCount = 0;
    String subsubcatid;
    /**
     * Reassigned in onCreateView to the same object as modelURLVars, so both names then refer to
     * one set of values.
     */
    ModelURLVars tempValues = new ModelURLVars();
    /**
     * Position of the last tapped course row, recorded by both click listeners.
     */
    private int selectedIndexNo = 0;

    /**
     * Joins the general-list request path from modelURLVars in a fixed segment order: page, page
     * size, category, search, status, course type, subcategory, a literal "null", catalogue flag,
     * sort order, "null", "CareerPath", "null". With the defaults set in onCreateView on page 1
     * this gives
     * "api/v1/mycourses/1/100/null/null/null/null/null/null/false/recently/null/CareerPath/null".
     */
    private String buildURL() {
        return "api/v1/mycourses/"
                + modelURLVars.getIndex() + "/"
                + modelURLVars.getPageSize() + "/"
                + modelURLVars.getFinalCategory() + "/"
                + modelURLVars.getSearch() + "/"
                + modelURLVars.getStatus() + "/"
                + modelURLVars.getCourseType() + "/"
                + modelURLVars.getFinalSubcategory() + "/"
                + "null" + "/"
                + modelURLVars.getIsShowCatalogue() + "/"
                + modelURLVars.getSortBy() + "/"+ "null" + "/"+ "CareerPath" + "/" + "null";
    }

    /**
     * Builds the role-filtered path. It uses indexnew as the page, has no literal "null" between
     * subcategory and catalogue flag, and ends with the job role id. For role id 7 and the
     * defaults this gives
     * "api/v1/mycourses/1/100/null/null/null/null/null/false/recently/null/CareerPath/7".
     */
    private String buildURLRolewise(String jobRoleId) {
        return "api/v1/mycourses/"
                + modelURLVars.getIndexnew() + "/"
                + modelURLVars.getPageSize() + "/"
                + modelURLVars.getFinalCategory() + "/"
                + modelURLVars.getSearch() + "/"
                + modelURLVars.getStatus() + "/"
                + modelURLVars.getCourseType() + "/"
                + modelURLVars.getFinalSubcategory() + "/"
                + modelURLVars.getIsShowCatalogue() + "/"
                + modelURLVars.getSortBy() + "/"+ "null" + "/"+ "CareerPath" + "/" + jobRoleId;
    }

    /**
     * Loads one page of the general list. The first page replaces courseDetailsList and later pages
     * are appended, so the list grows page by page. The adapter is built on the first non-empty
     * page and reused after that. An empty page ends paging; an empty first page shows the
     * empty-state text.
     */
    private void getAllCourses() {
        // The bar is shown before the request and hidden in every callback path below. The results
        // arrive after this method returns, through the Callback.
        progressBar.setVisibility(View.VISIBLE);
        try {
            userBaseAPIService.getCourses(access_token, buildURL()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    // Hides the loading bar on network failure. The toast is shown only while the
                    // fragment still has a context, since the callback can arrive after it is
                    // detached.
                    progressBar.setVisibility(View.GONE);
                    if (getContext() != null)
                        Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        // Only a 200 status with a body is treated as data; anything else falls to
                        // the final else-if.
                        if (response.code() == 200 && response.body() != null) {
                            new CommonFunctions().checkStatusCode(response, getContext());
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            if (response.body() != null) {
                                // The body is read as a list of ModelCourseDetails. A non-empty
                                // page adds rows, and an empty page is the signal that paging is
                                // over.
                                if (((List<ModelCourseDetails>) response.body()).size() > 0) {
                                    // The first page replaces whatever was listed before; each
                                    // load-more response adds the next page after the rows shown.
                                    if (modelURLVars.getIndex() == 1)
                                        courseDetailsList.clear();
                                    courseDetailsList.addAll((Collection) response.body());
                                    recyclerCourses.setVisibility(View.VISIBLE);
                                    textNoCourse.setVisibility(View.GONE);
                                    // The adapter exists only after the first non-empty page.
                                    // Later pages reuse it and just refresh it, so scroll position
                                    // and listeners stay on the same instance.
                                    if (adapterAllCourses == null) {
                                        recyclerCourses.setLayoutManager(linearLayoutManager);
                                        adapterAllCourses = new AdapterAllCourses(getContext(), courseDetailsList, recyclerCourses, "false", courseEnrollModule);
                                        recyclerCourses.setAdapter(adapterAllCourses);
                                        progressBar.setVisibility(View.GONE);
                                    } else {
                                        // For a reused adapter the catalogue flag is set back to
                                        // "false" and the adapter is told loading has finished
                                        // before it redraws the grown list.
                                        adapterAllCourses.updateCatalogueFlag("false");
                                        adapterAllCourses.setLoaded();
                                        adapterAllCourses.notifyDataSetChanged();
                                    }
                                    // The click listener is set again on every non-empty page. It
                                    // decides per tapped row whether course details open, and it
                                    // routes request and enroll taps to the methods below.
                                    if (adapterAllCourses != null)
                                        adapterAllCourses.setClickListener(new AdapterAllCourses.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(ModelCourseDetails item, int pos, View view) {
                                                selectedIndexNo = pos;
                                                Intent intent = null;
                                                // In catalogue mode a course that is not applicable
                                                // opens details only when the enroll configuration
                                                // value is "DirectAccess"; the three exclusions
                                                // before it already rule out the other named values.
                                                // Applicable courses always open. With the defaults
                                                // in onCreateView (empty page title, category 0,
                                                // search "null") isCatalogueShow is "false", so the
                                                // last branch applies and every tap opens details.
                                                if (isCatalogueShow.equalsIgnoreCase("true") || modelURLVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                                    if (!item.isCourseApplicable()) {
                                                        if (courseEnrollModule != null && !courseEnrollModule.getValue().equalsIgnoreCase("TrainingApproval") && !courseEnrollModule.getValue().equalsIgnoreCase("SelfEnroll") && !courseEnrollModule.getValue().equalsIgnoreCase("NoAccess")) {
                                                            if (courseEnrollModule.getValue().equalsIgnoreCase("DirectAccess"))
                                                                intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                        }
                                                    } else {
                                                        intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                    }
                                                } else {
                                                    intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                }
                                                // A null intent means the tap is ignored. Otherwise
                                                // the extras carry the course fields that the
                                                // details screen reads, plus the enroll
                                                // configuration value, or null if it has not loaded
                                                // yet.
                                                if (intent != null) {
                                                    intent.putExtra("ThumbnailPath", item.getThumbnailPath());
                                                    intent.putExtra("CourseCode", item.getCode());
                                                    intent.putExtra("CourseTitle", item.getTitle());
                                                    intent.putExtra("CourseDescription", item.getDescription());
                                                    intent.putExtra("CourseId", item.getCourseId());
                                                    intent.putExtra("CourseType", item.getCourseType());
                                                    intent.putExtra("CourseConfigType", courseEnrollModule != null ? courseEnrollModule.getValue() : null);
                                                    intent.putExtra("IsCourseCourseApplicable", item.isCourseApplicable());
                                                    intent.putExtra("CourseApprovalStatus", item.getCourseApprovalStatus());
                                                    intent.putExtra("fromRecommended",true);

                                                    // Starts details with a shared-element transition
                                                    // keyed by the tapped view's transition name.
                                                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ViewCompat.getTransitionName(view));
                                                    startActivity(intent, compat.toBundle());
                                                }

                                            }

                                            @Override
                                            public void onRequestClick(ModelCourseDetails item, int pos, View view) {
                                                // The bar is shown here and again inside
                                                // requestForCourse; the callback there hides it.
                                                progressBar.setVisibility(View.VISIBLE);
                                                requestForCourse(item);
                                            }

                                            @Override
                                            public void onEnrollClick(ModelCourseDetails item, int pos, View view) {
                                                progressBar.setVisibility(View.VISIBLE);
                                                enrollForCourse(item);
                                            }
                                        });
                                    // On load-more the page counter goes up by one and is copied
                                    // into modelURLVars, so the next getAllCourses appends rather
                                    // than replaces. For example, after page 1 shows 100 rows, the
                                    // next call requests ".../mycourses/2/100/..." and adds rows
                                    // from 101 on.
                                    adapterAllCourses.setOnLoadMoreListener(new OnLoadMoreListener() {
                                        @Override
                                        public void onLoadMore() {
                                            index = ++index;
                                            modelURLVars.setIndex(index);

                                            try {
                                                getAllCourses();
                                            } catch (Exception e) {

                                            }
                                        }
                                    });

                                } else {
                                    // Empty page. On page 1 there are no courses at all, so the
                                    // list is emptied and the empty-state text shown. On a later
                                    // page the rows already listed stay visible.
                                    progressBar.setVisibility(View.GONE);
                                    if (modelURLVars.getIndex() == 1) {
                                        courseDetailsList.clear();
                                        if (adapterAllCourses != null)
                                            adapterAllCourses.notifyDataSetChanged();
                                        recyclerCourses.setVisibility(View.GONE);
                                        textNoCourse.setVisibility(View.VISIBLE);
                                    }
                                    // The adapter is asked for its count before any trailing row
                                    // is dropped. When it reports no items, nothing is removed.
                                    if (adapterAllCourses != null && adapterAllCourses.getItemCount() == 0) {

                                    } else {
                                        // drop the trailing null placeholder item if one is present
                                        if (courseDetailsList.size() > 1) {
                                            if (courseDetailsList.get(courseDetailsList.size() - 1) == null) {
                                                // After removal the new size equals the index the
                                                // removed row had. For example, 101 entries ending
                                                // in null become 100, and position 100 is reported
                                                // as removed.
                                                courseDetailsList.remove(courseDetailsList.size() - 1);
                                                adapterAllCourses.notifyItemRemoved(courseDetailsList.size());
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (adapterAllCourses == null || adapterAllCourses.getItemCount() == 0) {
                            recyclerCourses.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {

                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Loads the courses for one job role as a single request. Each non-empty answer replaces
     * courseDetailsList and builds a fresh adapter. No load-more listener is attached to this
     * adapter here.
     */
    private void getAllCoursesRoleIdwise(String jobRoleId) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            userBaseAPIService.getCourses(access_token, buildURLRolewise(jobRoleId)).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    // Unlike the general list, this toast is not guarded by a context check.
                    Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {

                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200 && response.body() != null) {
                            // The list is made visible as soon as a 200 response with a body
                            // arrives; an empty result below hides it again.
                            recyclerCourses.setVisibility(View.VISIBLE);
                            textNoCourse.setVisibility(View.GONE);
                            new CommonFunctions().checkStatusCode(response, getContext());
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            if (response.body() != null) {
                                if (((List<ModelCourseDetails>) response.body()).size() > 0) {
                                    // The general list's rows are dropped, so the role's courses
                                    // replace them rather than adding to them.
                                    courseDetailsList.clear();
                                    courseDetailsList.addAll((Collection) response.body());

                                    recyclerCourses.setLayoutManager(linearLayoutManager);
                                    // A new adapter replaces whichever one was set before,
                                    // including the general list's adapter. Later request clicks
                                    // notify this new instance through adapterAllCourses.
                                    adapterAllCourses = new AdapterAllCourses(getContext(), courseDetailsList, recyclerCourses, "false", courseEnrollModule);
                                    recyclerCourses.setAdapter(adapterAllCourses);
                                    progressBar.setVisibility(View.GONE);

                                    adapterAllCourses.notifyDataSetChanged();

                                    if (adapterAllCourses != null)
                                        adapterAllCourses.setClickListener(new AdapterAllCourses.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(ModelCourseDetails item, int pos, View view) {
                                                selectedIndexNo = pos;
                                                Intent intent = null;
                                                if (isCatalogueShow.equalsIgnoreCase("true") || modelURLVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                                    if (!item.isCourseApplicable()) {
                                                        if (courseEnrollModule != null && !courseEnrollModule.getValue().equalsIgnoreCase("TrainingApproval") && !courseEnrollModule.getValue().equalsIgnoreCase("SelfEnroll") && !courseEnrollModule.getValue().equalsIgnoreCase("NoAccess")) {
                                                            if (courseEnrollModule.getValue().equalsIgnoreCase("DirectAccess"))
                                                                intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                        }
                                                    } else {
                                                        intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                    }
                                                } else {
                                                    intent = new Intent(getContext(), CourseDetailsNewActivity.class);
                                                }
                                                if (intent != null) {
                                                    intent.putExtra("ThumbnailPath", item.getThumbnailPath());
                                                    intent.putExtra("CourseCode", item.getCode());
                                                    intent.putExtra("CourseTitle", item.getTitle());
                                                    intent.putExtra("CourseDescription", item.getDescription());
                                                    intent.putExtra("CourseId", item.getCourseId());
                                                    intent.putExtra("CourseType", item.getCourseType());
                                                    intent.putExtra("CourseConfigType", courseEnrollModule != null ? courseEnrollModule.getValue() : null);
                                                    intent.putExtra("IsCourseCourseApplicable", item.isCourseApplicable());
                                                    intent.putExtra("CourseApprovalStatus", item.getCourseApprovalStatus());
                                                    intent.putExtra("fromRecommended",true);

                                                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ViewCompat.getTransitionName(view));
                                                    startActivity(intent, compat.toBundle());
                                                }

                                            }

                                            @Override
                                            public void onRequestClick(ModelCourseDetails item, int pos, View view) {
                                                progressBar.setVisibility(View.VISIBLE);
                                                requestForCourse(item);
                                            }

                                            @Override
                                            public void onEnrollClick(ModelCourseDetails item, int pos, View view) {
                                                progressBar.setVisibility(View.VISIBLE);
                                                enrollForCourse(item);
                                            }
                                        });

                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    // An empty role result always clears the shared list and shows
                                    // the empty text, whatever page the general list had reached.
                                    courseDetailsList.clear();
                                    if (adapterAllCourses != null)
                                        adapterAllCourses.notifyDataSetChanged();
                                    recyclerCourses.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.VISIBLE);
                                    if (adapterAllCourses != null && adapterAllCourses.getItemCount() == 0) {

                                    } else {
                                        // drop the trailing null placeholder item if one is present
                                        if (courseDetailsList.size() > 1) {
                                            if (courseDetailsList.get(courseDetailsList.size() - 1) == null) {
                                                courseDetailsList.remove(courseDetailsList.size() - 1);
                                                adapterAllCourses.notifyItemRemoved(courseDetailsList.size());
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Any non-200 status or missing body hides the list, even if rows were
                            // shown before.
                            recyclerCourses.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response is reported as a server error.
                        Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Entry point of each reload. It resets the general list to page 1 so the next getAllCourses
     * replaces the list instead of appending. Then it loads recommended roles, and only from
     * inside the response does it start the course list and the dream-role list. On network
     * failure nothing further is loaded.
     */
    private void getCareerJobRole() {
        index = 1;
        modelURLVars.setIndex(index);
        try {
        userBaseAPIService.getRecommendedJobRoles(access_token).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                try{
                    // A 200 with a body fills the horizontal list of recommended next roles from
                    // getNextJobRoles. Any other status hides the section heading.
                    if (response.code() == 200 && response.body() != null){
                        recommedroleText.setVisibility(View.VISIBLE);
                        modelUserJobRoles = (ModelUserJobRoles) response.body();
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        adapterRecommendedRole = new AdapterRecommendedRole(getActivity(),((ModelUserJobRoles) response.body()).getNextJobRoles());
                        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
                        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
                        recyclerrecommenedJobRole.setLayoutManager(linearLayoutManager);
                        recyclerrecommenedJobRole.setAdapter(adapterRecommendedRole);
                        // The divider is added only once, so repeated reloads on resume do not
                        // stack dividers on the same RecyclerView.
                        if (recyclerrecommenedJobRole.getItemDecorationCount() == 0)
                            recyclerrecommenedJobRole.addItemDecoration(itemDecoration);
                        // Both branches load the general course list, so it appears whether or not
                        // recommended roles came back.
                        getCourseAndCategories(null);
                    }else {
                        recommedroleText.setVisibility(View.GONE);
                        getCourseAndCategories(null);
                    }
                    // The dream-role list is requested after the course list has been started. It
                    // is skipped if an exception was thrown earlier in this block.
                    getCarrerBasedJobRoles();
                }catch (Exception ex){
                }
            }
        });
        }catch (Exception e){

        }
    }

    /**
     * Loads the roles the user has added. It keeps the list for the bottom sheet and wires each
     * item to the role-filtered course list.
     */
    private void getCarrerBasedJobRoles() {
        try {
        userBaseAPIService.getCareerBasedJobNames(access_token).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                    try{
                        if (response.code() == 200 && response.body() != null){
                            // Stored so the "more" button can hand the current dream roles to
                            // CareerAdvancementBottomSheet.
                            modelUserJobRolesArrayList = (List) response.body();
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                            adapterAddedDreamRole = new AdapterAddedDreamRole(getActivity(),(List<ModelUserJobRoles>) response.body());
                            DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
                            itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
                            recyclerAddedDtreamRolesList.setLayoutManager(linearLayoutManager);
                            recyclerAddedDtreamRolesList.setAdapter(adapterAddedDreamRole);
                            if (recyclerAddedDtreamRolesList.getItemDecorationCount() == 0)
                                recyclerAddedDtreamRolesList.addItemDecoration(itemDecoration);

                            // A dream-role tap resets the role page to 1, then starts the
                            // role-wise course load (which also refetches enroll configuration and
                            // categories) and the master test load side by side. Their responses
                            // can arrive in either order.
                            adapterAddedDreamRole.setOnItemClickListener(new AdapterAddedDreamRole.OnItemClickListener() {
                                @Override
                                public void onItemClick(ModelUserJobRoles model, int pos) {
                                    modelURLVars.setIndexnew(1);
                                    getCourseAndCategories(String.valueOf(model.getJobRoleId()));
                                    getMasterTest( model.getJobRoleId());
                                }
                            });
                        }
                    }catch (Exception ex){
                    }
            }
        });
        }catch (Exception e) {

        }

    }

    /**
     * Fetches course categories. When the server returns any, it builds a list that starts with an
     * "All Categories" entry with id 0 followed by the server's entries. An empty or failed
     * response leaves the previous list as it was.
     */
    private void getCourseCategories() {
        userBaseAPIService.getCourseCategories(access_token).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    new CommonFunctions().checkStatusCode(response, getContext());
                    if (response.raw().code() == 200 && response.body() != null) {
                        if (((List) response.body()).size() > 0) {
                            modelCourseCategoryList = new ArrayList<>();
                            modelCourseCategoryList.add(new ModelCourseCategory(0, "", "All Categories", ""));
                            modelCourseCategoryList.addAll((Collection) response.body());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Fetches the enroll configuration into courseEnrollModule. It runs at the same time as the
     * course list request, so course rows can be tapped before it is set; the click handlers check
     * it for null.
     */
    private void getEnrollConfiguration() {
        userBaseAPIService.getCourseEnrollConfiguration(access_token).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {

                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null) {
                        if (response.code() == 200) {
                            // The field is replaced only on 200. Other statuses show the server
                            // error and keep the previous value.
                            courseEnrollModule = (CourseEnrollModule) response.body();
                        } else {
                            Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Runs one course load plus its side requests when online: enroll configuration, then the
     * general list (null role id) or one role's list, then categories. All three are enqueued
     * without waiting for each other. Offline, it shows a dialog instead.
     */
    public void getCourseAndCategories(String jobRoleId) {
        if (Connectivity.isConnected(getContext())) {
            getEnrollConfiguration();
            try {
                if (jobRoleId == null) {
                    getAllCourses();

                } else {
                    // A non-null id selects the role-filtered path built by buildURLRolewise.
                    getAllCoursesRoleIdwise(jobRoleId);
                }
            }catch (Exception e){

            }
            getCourseCategories();
        } else {

            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            // This offline dialog can be cancelled by back or an outside touch. Its OK button also
            // finishes the host activity, unlike showNoInternetDialog.
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext(), modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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

    /**
     * Offline dialog used by onResume. It cannot be cancelled by back or an outside touch, and OK
     * only dismisses it, leaving the activity open.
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
     * Sends a course request with status "Requested". The row's approval status then follows the
     * outcome: "Requested" on 200, empty on any other status or a network failure.
     */
    private void requestForCourse(final ModelCourseDetails modelCourseDetails) {
        progressBar.setVisibility(View.VISIBLE);
        final ModelRequestForCourse modelRequestForCourse = new ModelRequestForCourse();
        modelRequestForCourse.setCourseId(modelCourseDetails.getCourseId());
        modelRequestForCourse.setCourseTitle(modelCourseDetails.getTitle());
        modelRequestForCourse.setRequestStatus("Requested");

        userBaseAPIService.requestForCourse(access_token, modelRequestForCourse).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                try {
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
                        // Redraws the current course adapter so the tapped row shows its new
                        // approval status.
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

    /**
     * Asks the server to enroll in the course and sets the row's applicable flag to true on 200,
     * false otherwise. Unlike requestForCourse, it shows no success toast and makes no adapter
     * call.
     */
    private void enrollForCourse(final ModelCourseDetails modelCourseDetails) {

        userBaseAPIService.enrollForCourse(access_token, modelCourseDetails.getCourseId()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                try {
                    modelCourseDetails.setCourseApplicable(false);
                    Toast.makeText(getContext(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                progressBar.setVisibility(View.GONE);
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
        });
    }

    /**
     * Maps a fixed set of page titles to string resources. Any other title starting with "Result"
     * is shown as given, and the rest leave the title text unchanged. onCreateView passes "",
     * which matches no case and does not start with "Result", so nothing is set. A null title
     * would make the switch throw, and the catch absorbs that.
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
        } catch (Exception ex) {

        }
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public CareerAdvancmentTabFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Builds the Authorization value from the stored login response. If that response is
            // missing, the exception is caught and the token and service stay null.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.activity_career_advancement, container, false);
        // Views must be bound before setPageTitle and the listeners below touch them.
        ButterKnife.bind(this, rootView);

        // Fixed defaults for this screen: no category, subcategory, search or status filter, and
        // an empty page title.
        category = 0;
        subCategory = 0;
        search = "null";
        status = "null";
        totalCount = 0;
        pageTitle = "";

        setPageTitle();
        // A category or subcategory of 0 becomes the text "null" in the request path; a positive
        // value would become its number.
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

        // A fresh ModelURLVars each time the view is created, so values from an earlier view do
        // not carry over.
        modelURLVars = new ModelURLVars();

        courseType = "null";

        // Picks catalogue mode and sort order. With the defaults above the title is not
        // "catalogue", category is 0 and search is "null", so the last branch runs: catalogue
        // "false", sort "recently".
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
        // Copies the chosen values into modelURLVars, which both path builders read.
        modelURLVars.setIndex(index);
        modelURLVars.setIndexnew(indexnew);
        modelURLVars.setPageSize(pageSize);
        modelURLVars.setFinalCategory(finalCategory);
        modelURLVars.setSearch(search);
        modelURLVars.setStatus(status);
        modelURLVars.setFinalSubcategory(finalSubcategory);
        modelURLVars.setSubsubcatId(subsubcatid);
        modelURLVars.setCourseType(courseType);
        modelURLVars.setIsShowCatalogue(isCatalogueShow);
        modelURLVars.setSortBy(sortBy);
        tempValues = modelURLVars;

        // Walks every master test entry and acts on each one in turn. An entry approved by the
        // manager with its master course enabled opens AllCoursesActivity, searching for
        // courseCode under a "results for" title. The other combinations show a toast. With
        // several entries, one tap can give several toasts or screens.
        testText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i=0;i<masterTestModelList.size();i++){
                    if (((MasterTestModel) masterTestModelList.get(i)).isApprovedByManager() && ((MasterTestModel) masterTestModelList.get(i)).isMasterCourseEnable()){
                        Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                        intent.putExtra("search", courseCode);
                        intent.putExtra("PageTitle", getResources().getString(R.string.results_for) + " \"" + courseCode + "\"");
                        startActivity(intent);
                    }else if (!((MasterTestModel) masterTestModelList.get(i)).isApprovedByManager() && !((MasterTestModel) masterTestModelList.get(i)).isMasterCourseEnable()){
                        Toast.makeText(getActivity(),"Please complete below courses.", Toast.LENGTH_SHORT).show();
                    }else if (!((MasterTestModel) masterTestModelList.get(i)).isApprovedByManager() && ((MasterTestModel) masterTestModelList.get(i)).isMasterCourseEnable()){
                        Toast.makeText(getActivity(),"Approval Pending", Toast.LENGTH_SHORT).show();
                    }
                    else if (!((MasterTestModel) masterTestModelList.get(i)).isMasterCourseEnable() && ((MasterTestModel) masterTestModelList.get(i)).isApprovedByManager()){
                        Toast.makeText(getActivity(),"Please complete below courses", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(getActivity(),"Approval Pending.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Opens the dream-role bottom sheet with the current dream-role list. When a role is added
        // there, the callback reloads the whole screen through getCareerJobRole and confirms with
        // a toast.
        imageButtonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CareerAdvancementBottomSheet bottomSheetDialog = new CareerAdvancementBottomSheet(modelUserJobRolesArrayList, new CareerAdvancementBottomSheet.SetOnPassDreamRoleToModuleListener() {
                    @Override
                    public void OnPassDreamRoleToModuleListener() {
                     getCareerJobRole();
                        Toast.makeText(getActivity()," Dream Job Role added Successfully.", Toast.LENGTH_SHORT).show();
                    }
                });
                bottomSheetDialog.show(getActivity().getSupportFragmentManager(), bottomSheetDialog.getTag());
            }
        });

        return rootView;
    }

    /**
     * Reloads on every resume, including the return from course details. getAllCourses starts again
     * from the first page, which replaces courseDetailsList, and appends later pages.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Offline resumes show the non-finishing dialog instead of loading anything.
        if (Connectivity.isConnected(getActivity())) {
            getCareerJobRole();
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Loads the master test for one job role and fills the test card. The card shows only for a
     * 200 response with at least one entry; otherwise it is hidden.
     */
    private void getMasterTest(int jobRoleId) {
        userBaseAPIService.getMasterTest(access_token, jobRoleId).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                try{
                    progressBar.setVisibility(View.GONE);
                    if (response.code() == 200){
                        masterTestModelList = (List) response.body();
                        if (masterTestModelList.size() != 0){
                            relativeTest.setVisibility(View.VISIBLE);
                            // Each entry overwrites the name, courseCode and button label, so with
                            // several entries the last one's values are what stay shown and what
                            // the test click searches for. For example, with two entries the
                            // second entry's name and code remain.
                            for (int i=0;i<masterTestModelList.size();i++){
                                masterTestName.setText(((MasterTestModel) masterTestModelList.get(i)).getName());
                                courseCode = ((MasterTestModel) masterTestModelList.get(i)).getCode();
                                // The label reads "Start Test" in black only when the manager has
                                // approved and the master course is enabled; otherwise it reads
                                // "Test" in gray.
                                if (((MasterTestModel) masterTestModelList.get(i)).isApprovedByManager() && ((MasterTestModel) masterTestModelList.get(i)).isMasterCourseEnable()){
                                    testText.setText("Start Test");
                                    testText.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
                                }else {
                                    testText.setText("Test");
                                    testText.setTextColor(getActivity().getResources().getColor(R.color.colorRatingGray));
                                }
                            }
                        } else {
                            relativeTest.setVisibility(View.GONE);
                        }

                    }else {
                        relativeTest.setVisibility(View.GONE);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
