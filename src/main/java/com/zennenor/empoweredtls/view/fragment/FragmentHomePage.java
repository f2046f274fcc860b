/*
 * Builds the home screen's horizontal rows (course categories, plus in-progress, not-started and
 * completed courses), each filled by its own asynchronous Retrofit request started from
 * onCreateView when the device is online. Each row starts with its title, spinner and list
 * visible, then either gets an adapter or is hidden entirely on failure, an empty list or a null
 * body. Picking a category stores it in modelCourseCategory and opens a subcategory panel whose
 * list is fetched on demand. Picking a panel entry, a course or a trailing "more" tile starts
 * another activity with extras. The token, the API service and the shared itemDecorator field are
 * set before any request is made and read later inside the callbacks.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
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

import com.zennenor.empoweredtls.adapter.AdapterCourseCategory;
import com.zennenor.empoweredtls.adapter.AdapterCourseDashboard;
import com.zennenor.empoweredtls.adapter.AdapterCourseSubcategories;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseSubcategory;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every BindView field below is null until ButterKnife.bind runs in onCreateView, so no loader or
 * click handler may run before that call.
 */
public class FragmentHomePage extends Fragment {

    /**
     * Category row: its title, spinner and list are always shown or hidden together by
     * getCourseCategories.
     */
    @BindView(R.id.allCategoriesRecycler)
    RecyclerView allCategoriesRecycler;
    @BindView(R.id.progressCategory)
    ProgressBar progressCategory;
    @BindView(R.id.textCategory)
    AppCompatTextView textCategory;
    /**
     * In-progress row, handled only by getInProgressCourses; the field names differ from the
     * layout ids and are used as they stand.
     */
    @BindView(R.id.startedCourseRecycler)
    RecyclerView startedCourseRecycler;
    @BindView(R.id.progressInProgress)
    ProgressBar progressStarted;
    @BindView(R.id.textInProgress)
    AppCompatTextView textStarted;
    /**
     * Not-started row, handled only by getNotStartedCourses.
     */
    @BindView(R.id.notStartedCourseRecycler)
    RecyclerView notStartedCourseRecycler;
    @BindView(R.id.progressNotStarted)
    ProgressBar progressNotStarted;
    @BindView(R.id.textNotStarted)
    AppCompatTextView textNotStarted;
    /**
     * Completed row, handled only by getCompletedCourses.
     */
    @BindView(R.id.completedCourseRecycler)
    RecyclerView completedCourseRecycler;
    @BindView(R.id.progressCompleted)
    ProgressBar progressCompleted;
    @BindView(R.id.textCompleted)
    AppCompatTextView textCompleted;
    /**
     * Subcategory panel views: the list, the selected category's name and the close button, all
     * inside subCategoryLayout.
     */
    @BindView(R.id.recycler_subcategory)
    RecyclerView recyclerSubcategory;
    @BindView(R.id.category_name_tv)
    AppCompatTextView categoryName;
    @BindView(R.id.close_btn_iv)
    AppCompatImageView btnClose;
    /**
     * Spinner for the panel's list; hideSubcategory turns it back on so the next opening shows
     * loading until getSubcategory hides it again.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.subCategoryRl)
    RelativeLayout subCategoryLayout;
    /**
     * Tapping this view closes the panel the same way as the close button.
     */
    @BindView(R.id.view_back)
    View viewBack;
    /**
     * Adapters are kept in fields and replaced by a new instance on each successful response for
     * their row.
     */
    AdapterCourseCategory allCategoriesAdapter;
    AdapterCourseDashboard startedCourseAdapter, notStartedCourseAdapter, completedCourseAdapter;
    /**
     * Both values go into every course URL, and pageSize is also the threshold for the "more"
     * tile. getSubcategory declares locals with the same names, which shadow these and leave them
     * unchanged.
     */
    int pageSize = 10;
    int pageIndex = 1;
    /**
     * Shared by all four row loaders. Each loader replaces it synchronously, but its callback
     * reads the field only when the response arrives, so the instance attached to a row is
     * whichever one was assigned last before that callback ran.
     */
    private DividerItemDecoration itemDecorator;
    /**
     * Kept so the previous subcategory divider can be removed before a new one is added on the
     * next opening.
     */
    private DividerItemDecoration itemDecoratorSubCategory;
    /**
     * Cleared and refilled on each subcategory load; the subcategory adapter is built directly on
     * this list.
     */
    private List courseSubcategoryList = new ArrayList<>();
    /**
     * Set by the category click handler before showSubCategory runs. It is then read by
     * getSubcategory and by that method's callbacks and click handler, so it must never be null
     * when the panel opens.
     */
    private ModelCourseCategory modelCourseCategory;
    /**
     * Created in onCreateView before any request method is called.
     */
    APIInterface courseBaseAPIService;
    /**
     * Token type and token joined by one space; every request sends it.
     */
    private String access_token;
    private View rootView;

    /**
     * With pageIndex 1 and pageSize 10, buildURL("completed") gives
     * "api/v1/mycourses/1/10/null/null/completed/null/null/false/recently". Only the status
     * segment differs between the three course rows.
     */
    private String buildURL(String status) {
        return "api/v1/mycourses/"
                + pageIndex + "/" + pageSize + "/null/null/" + status + "/null/null/false/recently";
    }

    /**
     * Loads the in-progress row. Its views are made visible first so the spinner shows while the
     * request runs, and the response then either fills the list or hides all three views.
     */
    private void getInProgressCourses() {
        textStarted.setVisibility(View.VISIBLE);
        progressStarted.setVisibility(View.VISIBLE);
        startedCourseRecycler.setVisibility(View.VISIBLE);
        // The divider is only created here; it is attached later in the response callback.
        itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        String generatedURL = buildURL("inprogress");
        // enqueue runs the call off the main thread. On Android, Retrofit delivers both callbacks
        // on the main thread, so they may change views directly.
        Call<List<ModelCourseDetails>> apiCallCourses = courseBaseAPIService.getCourses(access_token, generatedURL);
        apiCallCourses.enqueue(new Callback<List<ModelCourseDetails>>() {
            @Override
            public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                try {
                    // A failed request hides the row, the same way an empty list does.
                    String failureMessage = "" + t.toString();
                    textStarted.setVisibility(View.GONE);
                    progressStarted.setVisibility(View.GONE);
                    startedCourseRecycler.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                // Runs on every response before the body is inspected; its result is not used, and
                // the code below runs whatever it does.
                new CommonFunctions().checkStatusCode(response, getActivity());
                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                // A null body and a list of size zero lead to the same outcome: the whole row is
                // hidden.
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        List<ModelCourseDetails> list = response.body();
                        // A full page gets a trailing "more" item that opens the full list
                        if (list.size() >= pageSize) {
                            ModelCourseDetails courseDetails = new ModelCourseDetails();
                            courseDetails.setMoreLayout(true);
                            list.add(courseDetails);
                        }
                        startedCourseAdapter = new AdapterCourseDashboard(getActivity(), list);
                        // The layout manager, divider and adapter are set only on this path, so a
                        // hidden row never gets an adapter.
                        startedCourseRecycler.setLayoutManager(horizontalLayoutManager);
                        startedCourseRecycler.addItemDecoration(itemDecorator);
                        startedCourseRecycler.setAdapter(startedCourseAdapter);
                        progressStarted.setVisibility(View.GONE);
                        if (startedCourseAdapter != null) {
                            startedCourseAdapter.setClickListener((model, pos, v) -> {
                                // The tile's status extra is the same status string used in
                                // buildURL for this row, so the opened list matches the row.
                                if (model.isMoreLayout()) {
                                    Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                                    intent.putExtra("status", "inprogress");
                                    intent.putExtra("PageTitle", "Continue learning");
                                    startActivity(intent);
                                } else {
                                    // A normal item passes its thumbnail, code, title,
                                    // description, id and type to the details screen as separate
                                    // extras.
                                    Intent intent = new Intent(getActivity(), CourseDetailsNewActivity.class);
                                    intent.putExtra("ThumbnailPath", model.getThumbnailPath());
                                    intent.putExtra("CourseCode", model.getCode());
                                    intent.putExtra("CourseTitle", model.getTitle());
                                    intent.putExtra("CourseDescription", model.getDescription());
                                    intent.putExtra("CourseId", model.getCourseId());
                                    intent.putExtra("CourseType", model.getCourseType());
                                    ActivityOptionsCompat options = null;
                                    // The tapped view and its transition name are used for the
                                    // scene transition, so the shared element animates into the
                                    // details screen.
                                    options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                            v,
                                            ViewCompat.getTransitionName(v));
                                    startActivity(intent, options.toBundle());
                                }
                            });
                        }
                    } else {
                        textStarted.setVisibility(View.GONE);
                        progressStarted.setVisibility(View.GONE);
                        startedCourseRecycler.setVisibility(View.GONE);
                    }
                } else {
                    textStarted.setVisibility(View.GONE);
                    progressStarted.setVisibility(View.GONE);
                    startedCourseRecycler.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads the not-started row with the "notstarted" status; the flow matches
     * getInProgressCourses step for step.
     */
    private void getNotStartedCourses() {
        textNotStarted.setVisibility(View.VISIBLE);
        progressNotStarted.setVisibility(View.VISIBLE);
        notStartedCourseRecycler.setVisibility(View.VISIBLE);
        itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        String generatedURL = buildURL("notstarted");
        Call<List<ModelCourseDetails>> apiCallCourses = courseBaseAPIService.getCourses(access_token, generatedURL);
        apiCallCourses.enqueue(new Callback<List<ModelCourseDetails>>() {
            @Override
            public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                try {
                    // A failed request hides the row, the same way an empty list does.
                    String failureMessage = "" + t.toString();
                    textNotStarted.setVisibility(View.GONE);
                    progressNotStarted.setVisibility(View.GONE);
                    notStartedCourseRecycler.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                new CommonFunctions().checkStatusCode(response, getActivity());
                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        List<ModelCourseDetails> list = response.body();
                        // A full page gets a trailing "more" item that opens the full list
                        if (list.size() >= pageSize) {
                            ModelCourseDetails courseDetails = new ModelCourseDetails();
                            courseDetails.setMoreLayout(true);
                            list.add(courseDetails);
                        }
                        notStartedCourseAdapter = new AdapterCourseDashboard(getActivity(), list);
                        notStartedCourseRecycler.setLayoutManager(horizontalLayoutManager);
                        notStartedCourseRecycler.addItemDecoration(itemDecorator);
                        notStartedCourseRecycler.setAdapter(notStartedCourseAdapter);
                        progressNotStarted.setVisibility(View.GONE);
                        if (notStartedCourseAdapter != null) {
                            notStartedCourseAdapter.setClickListener((model, pos, v) -> {
                                if (model.isMoreLayout()) {
                                    Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                                    // Must stay equal to the buildURL argument above for the
                                    // "more" list to show the same courses.
                                    intent.putExtra("status", "notstarted");
                                    intent.putExtra("PageTitle", "Not started");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), CourseDetailsNewActivity.class);
                                    intent.putExtra("ThumbnailPath", model.getThumbnailPath());
                                    intent.putExtra("CourseCode", model.getCode());
                                    intent.putExtra("CourseTitle", model.getTitle());
                                    intent.putExtra("CourseDescription", model.getDescription());
                                    intent.putExtra("CourseId", model.getCourseId());
                                    intent.putExtra("CourseType", model.getCourseType());
                                    ActivityOptionsCompat options = null;
                                    options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                            v,
                                            ViewCompat.getTransitionName(v));
                                    startActivity(intent, options.toBundle());
                                }
                            });
                        }
                    } else {
                        textNotStarted.setVisibility(View.GONE);
                        progressNotStarted.setVisibility(View.GONE);
                        notStartedCourseRecycler.setVisibility(View.GONE);
                    }
                } else {
                    textNotStarted.setVisibility(View.GONE);
                    progressNotStarted.setVisibility(View.GONE);
                    notStartedCourseRecycler.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads the completed row with the "completed" status; again the same flow as the in-progress
     * row.
     */
    private void getCompletedCourses() {
        textCompleted.setVisibility(View.VISIBLE);
        progressCompleted.setVisibility(View.VISIBLE);
        completedCourseRecycler.setVisibility(View.VISIBLE);
        itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        String generatedURL = buildURL("completed");
        Call<List<ModelCourseDetails>> apiCallCourses = courseBaseAPIService.getCourses(access_token, generatedURL);
        apiCallCourses.enqueue(new Callback<List<ModelCourseDetails>>() {
            @Override
            public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                try {
                    // A failed request hides the row, the same way an empty list does.
                    String failureMessage = "" + t.toString();
                    textCompleted.setVisibility(View.GONE);
                    progressCompleted.setVisibility(View.GONE);
                    completedCourseRecycler.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                new CommonFunctions().checkStatusCode(response, getActivity());
                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        List<ModelCourseDetails> list = response.body();
                        // A full page gets a trailing "more" item that opens the full list
                        if (list.size() >= pageSize) {
                            ModelCourseDetails courseDetails = new ModelCourseDetails();
                            courseDetails.setMoreLayout(true);
                            list.add(courseDetails);
                        }
                        completedCourseAdapter = new AdapterCourseDashboard(getActivity(), list);
                        completedCourseRecycler.setLayoutManager(horizontalLayoutManager);
                        completedCourseRecycler.addItemDecoration(itemDecorator);
                        completedCourseRecycler.setAdapter(completedCourseAdapter);
                        progressCompleted.setVisibility(View.GONE);
                        if (completedCourseAdapter != null) {
                            completedCourseAdapter.setClickListener((model, pos, v) -> {
                                if (model.isMoreLayout()) {
                                    Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                                    // Matches the "completed" status passed to buildURL.
                                    intent.putExtra("status", "completed");
                                    intent.putExtra("PageTitle", "Completed");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), CourseDetailsNewActivity.class);
                                    intent.putExtra("ThumbnailPath", model.getThumbnailPath());
                                    intent.putExtra("CourseCode", model.getCode());
                                    intent.putExtra("CourseTitle", model.getTitle());
                                    intent.putExtra("CourseDescription", model.getDescription());
                                    intent.putExtra("CourseId", model.getCourseId());
                                    intent.putExtra("CourseType", model.getCourseType());
                                    ActivityOptionsCompat options = null;
                                    options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                            v,
                                            ViewCompat.getTransitionName(v));
                                    startActivity(intent, options.toBundle());
                                }
                            });
                        }
                    } else {
                        textCompleted.setVisibility(View.GONE);
                        progressCompleted.setVisibility(View.GONE);
                        completedCourseRecycler.setVisibility(View.GONE);
                    }
                } else {
                    textCompleted.setVisibility(View.GONE);
                    progressCompleted.setVisibility(View.GONE);
                    completedCourseRecycler.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads the category row. Unlike the course rows, the request takes only the token, with no
     * page or status values.
     */
    private void getCourseCategories() {
        textCategory.setVisibility(View.VISIBLE);
        progressCategory.setVisibility(View.VISIBLE);
        allCategoriesRecycler.setVisibility(View.VISIBLE);
        itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        Call<List<ModelCourseCategory>> apiCallCourseCategories = courseBaseAPIService.getCourseCategories(access_token);
        apiCallCourseCategories.enqueue(new Callback<List<ModelCourseCategory>>() {
            @Override
            public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                try {
                    String failureMessage = "" + t.toString();
                    // Like the course rows, a failed category request hides the whole row.
                    // Exceptions thrown here are dropped.
                    textCategory.setVisibility(View.GONE);
                    progressCategory.setVisibility(View.GONE);
                    allCategoriesRecycler.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }

            @Override
            public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                try {
                    new CommonFunctions().checkStatusCode(response, getActivity());
                    // Only a 200 response changes the row; for any other code the views keep the
                    // state set before the request, spinner included.
                    if (response.raw().code() == 200) {
                        if (response.body() != null) {
                            if (response.body().size() > 0) {
                                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                // The adapter is built directly on the response body, with no
                                // "more" tile added.
                                allCategoriesAdapter = new AdapterCourseCategory(getActivity(), response.body());
                                allCategoriesRecycler.setLayoutManager(horizontalLayoutManager);
                                allCategoriesRecycler.setAdapter(allCategoriesAdapter);
                                allCategoriesRecycler.addItemDecoration(itemDecorator);
                                textCategory.setVisibility(View.VISIBLE);
                                progressCategory.setVisibility(View.GONE);
                                allCategoriesRecycler.setVisibility(View.VISIBLE);
                                // The model is stored before showSubCategory is called because
                                // showSubCategory and getSubcategory read it from the field, not
                                // from a parameter.
                                allCategoriesAdapter.setClickListener((model, pos) -> {
                                    modelCourseCategory = model;
                                    showSubCategory();
                                });
                            } else {
                                textCategory.setVisibility(View.GONE);
                                progressCategory.setVisibility(View.GONE);
                                allCategoriesRecycler.setVisibility(View.GONE);
                            }
                        } else {
                            textCategory.setVisibility(View.GONE);
                            progressCategory.setVisibility(View.GONE);
                            allCategoriesRecycler.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while building the row hides all three views, the same
                    // result as an empty body.
                    textCategory.setVisibility(View.GONE);
                    progressCategory.setVisibility(View.GONE);
                    allCategoriesRecycler.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Closes the panel and hides its list. Setting the spinner visible here means the next opening
     * shows loading until the new list is ready.
     */
    private void hideSubcategory() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerSubcategory.setVisibility(View.GONE);
        subCategoryLayout.setVisibility(View.GONE);
    }

    /**
     * Opens the panel and writes the category name before the connectivity check. When offline,
     * hideSubcategory closes it again at once and no request is made.
     */
    private void showSubCategory() {
        subCategoryLayout.setVisibility(View.VISIBLE);
        categoryName.setText(modelCourseCategory.getName());
        if (Connectivity.isConnected(getActivity())) {
            getSubcategory();
        } else {
            hideSubcategory();
        }

    }

    /**
     * Fetches the subcategories of modelCourseCategory. On success it fills the panel; with no
     * subcategories it skips the panel and opens the category's course list directly; on failure
     * or a null body it shows a toast and closes the panel.
     */
    public void getSubcategory() {
        // These locals shadow the fields of the same names; -1, -1 and the "null" keyword are
        // passed to the service as they stand.
        int pageSize = -1;
        int pageIndex = -1;
        String keyword = "null";
        Call<List<ModelCourseSubcategory>> apiCallCourseSubcategories = courseBaseAPIService.getCourseSubcategories(access_token, pageSize, pageIndex, keyword, modelCourseCategory.getId());
        apiCallCourseSubcategories.enqueue(new Callback<List<ModelCourseSubcategory>>() {
            @Override
            public void onFailure(Call<List<ModelCourseSubcategory>> call, Throwable t) {
                // The fragment may have been detached while the request ran; without this check
                // getActivity() would be null in the toast below.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.not_able_to_load_subcategory), Toast.LENGTH_SHORT).show();
                hideSubcategory();
            }

            @Override
            public void onResponse(Call<List<ModelCourseSubcategory>> call, Response<List<ModelCourseSubcategory>> response) {
                // Same guard as in onFailure, needed because every branch below uses
                // getActivity().
                if (getActivity() == null) return;
                // A null body closes the panel and shows a message.
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        // Clearing first stops entries from an earlier category piling up on each
                        // opening.
                        courseSubcategoryList.clear();
                        // A synthetic first entry with id 0 stands for the whole category. For
                        // example, 3 subcategories from the server give 4 rows, and position 0 is
                        // this one.
                        ModelCourseSubcategory courseSubcategory = new ModelCourseSubcategory(0, modelCourseCategory.getId(), "null", "All Subcategories", modelCourseCategory.getName());
                        courseSubcategoryList.add(courseSubcategory);
                        courseSubcategoryList.addAll(response.body());
                        // Without removing the old divider, each opening would stack one more
                        // decoration on the same list.
                        if (itemDecoratorSubCategory != null) {
                            recyclerSubcategory.removeItemDecoration(itemDecoratorSubCategory);
                        }
                        itemDecoratorSubCategory = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
                        itemDecoratorSubCategory.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_subcategory));
                        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        recyclerSubcategory.setLayoutManager(verticalLayoutManager);
                        recyclerSubcategory.addItemDecoration(itemDecoratorSubCategory);
                        AdapterCourseSubcategories adapterCourseSubcategories = new AdapterCourseSubcategories(getActivity(), courseSubcategoryList);
                        recyclerSubcategory.setAdapter(adapterCourseSubcategories);
                        // Each click opens the course list for the category. Position 0 adds only
                        // the category extras and the Fromcategory flag; any other position adds
                        // the subcategory id, its name as title and FromSubcategory.
                        adapterCourseSubcategories.setClickListener((modelCourseSubcategory, position) -> {
                            Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                            intent.putExtra("category", modelCourseCategory.getId());
                            // Position 0 is the whole category.
                            if (position == 0) {
                                intent.putExtra("PageTitle", modelCourseCategory.getName());
                                intent.putExtra("Fromcategory", true);
                            } else {
                                intent.putExtra("subcategory", modelCourseSubcategory.getId());
                                intent.putExtra("PageTitle", modelCourseSubcategory.getName());
                                intent.putExtra("FromSubcategory", true);
                            }
                            startActivity(intent);
                        });
                        // The spinner is hidden only after the adapter is set, so the list never
                        // shows empty while loading.
                        progressBar.setVisibility(View.GONE);
                        recyclerSubcategory.setVisibility(View.VISIBLE);
                    } else {
                        // No subcategories: go straight to the category's course list
                        hideSubcategory();
                        Intent intent = new Intent(getActivity(), AllCoursesActivity.class);
                        intent.putExtra("category", modelCourseCategory.getId());
                        intent.putExtra("PageTitle", modelCourseCategory.getName());
                        startActivity(intent);
                    }
                } else {
                    // Any exception from building the toast is dropped so that hideSubcategory
                    // still runs.
                    try {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.not_able_to_load_subcategory), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                    hideSubcategory();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container.
        rootView = inflater.inflate(R.layout.home_content, container, false);
        // Must run before any loader, since every loader and callback reads the bound views.
        ButterKnife.bind(this, rootView);
        // SessionStore.modelLoginResponse must already be set when this view is created. For
        // example, type "T" and token "abc" give the header value "T abc".
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        // The service is created before the loaders because they use it synchronously to build
        // their calls.
        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // When offline, no row is requested and the rows keep the visibility defined in the
        // layout.
        if (Connectivity.isConnected(getActivity())) {
            getCourseCategories();
            getInProgressCourses();
            getNotStartedCourses();
            getCompletedCourses();
        }

        // The close button and the back view share one handler, so both close the panel the same
        // way.
        btnClose.setOnClickListener(view -> hideSubcategory());
        viewBack.setOnClickListener(view -> hideSubcategory());
        return rootView;
    }

    /**
     * Adds nothing to the base behaviour; the rows are loaded once per view creation in
     * onCreateView, not on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
