/*
 * Shows the subcategories of the course category named in the launching intent and opens
 * AllCoursesActivity for the one the user picks. onCreate binds the views, reads the category id
 * and name from the extras, builds the authorization value and the Retrofit service, and then
 * calls getSubcategory only when the device is connected. getSubcategory runs asynchronously. A
 * non-empty result becomes a list with an extra "All" row at the top, and an empty result skips
 * this screen by opening the whole category's courses and finishing. The callback reads
 * categoryId, categoryName and access_token, so onCreate must set them before the request starts.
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterCourseSubcategories;
import com.zennenor.empoweredtls.model.ModelCourseSubcategory;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class  ActivitySubCategorization extends AppCompatActivity {
    AdapterCourseSubcategories adapterCourseSubcategory;
    @BindView(R.id.btnClose)
    AppCompatImageView buttonCloseSubCategory;
    @BindView(R.id.textCategoryDialog)
    AppCompatTextView categoryNames;
    APIInterface courseBaseAPIService;
    private DividerItemDecoration itemDecoratorSubCategory;
    @BindView(R.id.progressSubcategory)
    ProgressBar progressSubcategory;
    @BindView(R.id.recycleSubCategory)
    RecyclerView recyclerSubcategory;
    @BindView(R.id.subCategoryLayout)
    RelativeLayout subCategoryLayout;
    @BindView(R.id.toolbartext)
    Toolbar toolbar;
    /**
     * Stays 0 when the intent has no "categoryId" extra, because onCreate passes 0 as the default
     * to getIntExtra.
     */
    private int categoryId = 0;
    private String categoryName = "";
    /**
     * Raw list of ModelCourseSubcategory rows shared with the adapter; after a non-empty load,
     * index 0 is the synthetic "All" row.
     */
    private List courseSubcategoryList = new ArrayList();
    /**
     * Token type and access token joined by a space, built in onCreate from the session; empty
     * until then.
     */
    private String access_token = "";


    /**
     * The -1, -1 and "null" arguments go to the service unchanged, and only categoryId varies. The
     * progress bar is shown before the request and hidden by the callback.
     */
    public void getSubcategory() {
        progressSubcategory.setVisibility(View.VISIBLE);
        courseBaseAPIService.getCourseSubcategories(access_token, -1, -1, "null", categoryId).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, Throwable th) {
                // On a network failure the list and recycler view are left as they were, so a
                // failed first load leaves the list hidden.
                progressSubcategory.setVisibility(View.GONE);
                Toast.makeText(ActivitySubCategorization.this, "Not able to load subcategory", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Retrofit returns a null body for unsuccessful responses, and in that case
                // nothing happens and the progress bar keeps showing.
                if (response.body() != null) {
                    if (((List) response.body()).size() > 0) {
                        // Clearing first means a repeated load rebuilds the rows instead of
                        // appending duplicates.
                        courseSubcategoryList.clear();
                        // Synthetic row with id 0 that stands for the whole category. For example,
                        // 3 subcategories from the server give 4 rows, with "All" at index 0.
                        courseSubcategoryList.add(new ModelCourseSubcategory(0, categoryId, "null", "All", categoryName));
                        courseSubcategoryList.addAll((List) response.body());
                        // The vertical divider orientation matches the vertical layout manager below.
                        itemDecoratorSubCategory = new DividerItemDecoration(ActivitySubCategorization.this, DividerItemDecoration.VERTICAL);
                        itemDecoratorSubCategory.setDrawable(ContextCompat.getDrawable(ActivitySubCategorization.this, R.drawable.divider_subcategory));
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ActivitySubCategorization.this, RecyclerView.VERTICAL, false);
                        // The adapter gets the same list instance, so later changes to
                        // courseSubcategoryList are what it displays.
                        adapterCourseSubcategory=  new AdapterCourseSubcategories(ActivitySubCategorization.this, courseSubcategoryList);
                        recyclerSubcategory.setLayoutManager(mLayoutManager);
                        recyclerSubcategory.addItemDecoration(itemDecoratorSubCategory);
                        recyclerSubcategory.setAdapter(adapterCourseSubcategory);

                        progressSubcategory.setVisibility(View.GONE);
                        recyclerSubcategory.setVisibility(View.VISIBLE);

                        if (adapterCourseSubcategory != null) {
                            adapterCourseSubcategory.setClickListener(new AdapterCourseSubcategories.OnItemClickListener() {
                                public void onItemClick(ModelCourseSubcategory modelCourseSubcategory, int position) {
                                    Intent i = new Intent(ActivitySubCategorization.this, AllCoursesActivity.class);
                                    i.putExtra("category", categoryId);
                                    // Position 0 is the "All" row, so only the category id and the
                                    // Fromcategory flag are sent. Any other row also sends its own
                                    // id, name and the FromSubcategory flag.
                                    if (position == 0) {
                                        i.putExtra("PageTitle", categoryName);
                                        i.putExtra("Fromcategory", true);

                                    } else {
                                        i.putExtra("subcategory", modelCourseSubcategory.getId());

                                        i.putExtra("PageTitle", modelCourseSubcategory.getName());
                                        i.putExtra("FromSubcategory", true);
                                    }


                                    startActivity(i);
                                }
                            });
                        }
                    } else {
                        // With no subcategories the category's courses open directly, and finish()
                        // removes this screen so Back does not return to an empty list.
                        Intent i = new Intent(ActivitySubCategorization.this, AllCoursesActivity.class);
                        i.putExtra("category", categoryId);
                        i.putExtra("PageTitle", categoryName);

                        i.putExtra("Fromcategory", true);
                        startActivity(i);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * The toolbar's navigation button routes here as well, so both paths close this activity.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_categorization);
        ButterKnife.bind(this);
        // When the static flag is set, FLAG_SECURE blocks screenshots of this window.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The try absorbs a null ActionBar, and the screen then runs without the up arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {

        }
        categoryId = getIntent().getIntExtra("categoryId", 0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onBackPressed();
            }
        });
        // Precondition: the launching intent must carry extras, because getExtras() is
        // dereferenced directly. A missing name gives a null title.
        categoryName = getIntent().getExtras().getString("categoryName");
        StringBuilder sb = new StringBuilder();
        sb.append("--> ");
        sb.append(categoryName);
        categoryNames.setText(categoryName);
        // Any exception while reading the session login data or creating the service closes the
        // activity before a request is made.
        try {
            this.access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

            this.courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);

        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        // When offline only a toast appears, and nothing retries the load while this screen stays
        // open.
        if (Connectivity.isConnected(this)) {
            getSubcategory();
        } else {
            Toast.makeText(this, "Please connect to network", Toast.LENGTH_SHORT).show();
        }
    }
}
