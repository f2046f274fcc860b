/*
 * onCreate binds the views, builds the course API client and the token header from the login held
 * in SessionStore, and loads categories only when online. A tapped category is kept in
 * modelCourseCategory, which the sub-category request and its click handlers all read, so it must
 * be set before showSubCategory runs. getSubcategory fills the shared list, or goes straight to
 * AllCoursesActivity when the category has none. hideSubcategory resets the panel for the close
 * button, Back and failures.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterCourseCategories;
import com.zennenor.empoweredtls.adapter.AdapterCourseSubcategories;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseSubcategory;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Explore: a grid of course categories. A category opens its sub-category panel, and a
 * sub-category (or "All") opens AllCoursesActivity with the course list it filters.
 */
public class ActivityCategorization extends ActivityBase {

    @BindView(R.id.recyclerCategories)
    RecyclerView recyclerCategorization;
    @BindView(R.id.progressBarcategories)
    ProgressBar progressCategory;
    @BindView(R.id.toolbarCategories)
    Toolbar toolbar;
    @BindView(R.id.subCategoryLayout)
    RelativeLayout subCategoryLayout;
    @BindView(R.id.textCategoryDialog)
    AppCompatTextView categoryName;
    @BindView(R.id.recycleSubCategory)
    RecyclerView recyclerSubcategory;
    @BindView(R.id.btnClose)
    AppCompatImageView buttonCloseSubCategory;
    @BindView(R.id.progressSubcategory)
    ProgressBar progressSubcategory;
    @BindView(R.id.toolbar_title)
    AppCompatTextView toolbar_title;
    @BindView(R.id.textNoCourse)
    AppCompatTextView textNoCourse;

    APIInterface courseBaseAPIService;
    /**
     * Passed first to each API call, formed as token type, a space, then the token; it stays empty
     * if reading the login throws.
     */
    private String access_token = "";
    /**
     * Holds the category last tapped in the grid. The async sub-category callbacks read it when
     * they run, not when they were queued.
     */
    private ModelCourseCategory modelCourseCategory;
    /**
     * Position 0 is always the built "All" row for the whole category.
     */
    private List courseSubcategoryList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorization);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the app-wide
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null; the catch lets setup go on without the back arrow
        // in that case.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ignored) {
        }
        // The toolbar arrow goes through onBackPressed, so it also closes an open sub-category
        // panel first.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        buttonCloseSubCategory.setOnClickListener(view -> hideSubcategory());

        // A missing login or client error is only logged, leaving the token empty.
        try {
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When offline, only a toast is shown and nothing is retried, so the grid stays empty
        // until the screen is opened again.
        if (Connectivity.isConnected(this)) {
            getCourseCategories();
        } else {
            Toast.makeText(this, getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
        }
    }

    private void getCourseCategories() {
        progressCategory.setVisibility(View.VISIBLE);
        Call<List<ModelCourseCategory>> courseCategoriesCall = courseBaseAPIService.getCourseCategories(access_token);
        courseCategoriesCall.enqueue(new Callback<List<ModelCourseCategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                try {
                    // The response goes to CommonFunctions.checkStatusCode before any view is
                    // touched.
                    new CommonFunctions().checkStatusCode(response, ActivityCategorization.this);
                    progressCategory.setVisibility(View.GONE);
                    // Categories show only on HTTP 200 with a non-empty body. Any other code, a
                    // null body or an empty list shows the no-course text instead.
                    if (response.raw().code() == 200 && response.body() != null && response.body().size() > 0) {
                        // Two categories per row.
                        recyclerCategorization.setLayoutManager(new GridLayoutManager(ActivityCategorization.this, 2));
                        AdapterCourseCategories adapterCourseCategories = new AdapterCourseCategories(ActivityCategorization.this, response.body());
                        recyclerCategorization.setAdapter(adapterCourseCategories);
                        recyclerCategorization.setVisibility(View.VISIBLE);
                        textNoCourse.setVisibility(View.GONE);
                        // The category is stored before showSubCategory, so the panel title and
                        // the request both use the tapped one.
                        adapterCourseCategories.setClickListener((category, position) -> {
                            modelCourseCategory = category;
                            showSubCategory();
                        });
                    } else {
                        textNoCourse.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception while filling the grid ends like a failure: the spinner is
                    // hidden and the no-course text is shown.
                    progressCategory.setVisibility(View.GONE);
                    textNoCourse.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                // A network failure hides the spinner and shows the no-course text, with no retry.
                progressCategory.setVisibility(View.GONE);
                textNoCourse.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showSubCategory() {
        // The panel opens with its list hidden until data arrive, so rows of the previously opened
        // category are not shown meanwhile.
        subCategoryLayout.setVisibility(View.VISIBLE);
        recyclerSubcategory.setVisibility(View.GONE);
        categoryName.setText(modelCourseCategory.getName());
        if (Connectivity.isConnected(this)) {
            getSubcategory();
        } else {
            // When offline, this closes the panel it just opened and shows a toast.
            hideSubcategory();
            Toast.makeText(this, getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
        }
    }

    private void getSubcategory() {
        progressSubcategory.setVisibility(View.VISIBLE);
        // Sub-categories are requested by the stored category's id; the -1, -1 and "null"
        // arguments are passed as fixed values.
        Call<List<ModelCourseSubcategory>> call = courseBaseAPIService.getCourseSubcategories(access_token, -1, -1, "null", modelCourseCategory.getId());
        call.enqueue(new Callback<List<ModelCourseSubcategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseSubcategory>> call, Response<List<ModelCourseSubcategory>> response) {
                progressSubcategory.setVisibility(View.GONE);
                // A null body returns with the spinner and list both hidden, leaving an empty
                // panel open until the user closes it.
                if (response.body() == null) {
                    return;
                }
                if (response.body().size() > 0) {
                    // The list field is reused for every category, so it is cleared before the new
                    // rows go in.
                    courseSubcategoryList.clear();
                    // This adds the built "All" row with id 0, carrying the category id and name.
                    // With 3 sub-categories from the server, the list holds 4 rows, and the server
                    // rows sit at positions 1 to 3.
                    courseSubcategoryList.add(new ModelCourseSubcategory(0, modelCourseCategory.getId(), "null", "All", modelCourseCategory.getName()));
                    courseSubcategoryList.addAll(response.body());
                    DividerItemDecoration itemDecorator = new DividerItemDecoration(ActivityCategorization.this, DividerItemDecoration.VERTICAL);
                    itemDecorator.setDrawable(ContextCompat.getDrawable(ActivityCategorization.this, R.drawable.divider_subcategory));
                    recyclerSubcategory.setLayoutManager(new LinearLayoutManager(ActivityCategorization.this, RecyclerView.VERTICAL, false));
                    // The recycler outlives each request, so the divider is added only once.
                    // Adding it each time would stack one more divider per opened category.
                    if (recyclerSubcategory.getItemDecorationCount() == 0) {
                        recyclerSubcategory.addItemDecoration(itemDecorator);
                    }
                    AdapterCourseSubcategories adapterCourseSubcategories = new AdapterCourseSubcategories(ActivityCategorization.this, courseSubcategoryList);
                    recyclerSubcategory.setAdapter(adapterCourseSubcategories);
                    recyclerSubcategory.setVisibility(View.VISIBLE);
                    // Every launch carries the category id. Position 0 adds the category name with
                    // Fromcategory, and any other row adds its own id and name with
                    // FromSubcategory.
                    adapterCourseSubcategories.setClickListener((modelCourseSubcategory, position) -> {
                        Intent intent = new Intent(ActivityCategorization.this, AllCoursesActivity.class);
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
                } else {
                    // No sub-categories: the category's course list opens directly.
                    hideSubcategory();
                    // These are the same extras as the All row, so AllCoursesActivity gets
                    // identical input on both routes.
                    Intent intent = new Intent(ActivityCategorization.this, AllCoursesActivity.class);
                    intent.putExtra("category", modelCourseCategory.getId());
                    intent.putExtra("PageTitle", modelCourseCategory.getName());
                    intent.putExtra("Fromcategory", true);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<List<ModelCourseSubcategory>> call, Throwable t) {
                // A failed request shows a toast and closes the panel; the category grid stays
                // usable.
                Toast.makeText(ActivityCategorization.this, getResources().getString(R.string.not_able_to_load_subcategory), Toast.LENGTH_SHORT).show();
                hideSubcategory();
            }
        });
    }

    private void hideSubcategory() {
        // Resets all three parts, so the next showSubCategory starts from a hidden list and no
        // spinner.
        progressSubcategory.setVisibility(View.GONE);
        recyclerSubcategory.setVisibility(View.GONE);
        subCategoryLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open sub-category panel before it leaves the screen.
        if (subCategoryLayout.getVisibility() == View.VISIBLE) {
            hideSubcategory();
        } else {
            super.onBackPressed();
        }
    }
}
