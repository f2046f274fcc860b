/*
 * Shows the course categories as a two-column grid fetched from the course-base API, and opens
 * ActivitySubCategorization for the tapped category. onCreateView inflates and binds the layout
 * and prepares the service and the authorization value. onActivityCreated then starts the fetch
 * and wires the close button, so the request starts only once the host activity exists. The
 * response callback chooses between the grid and the no-course text by HTTP code and body, and
 * every failure path hides the progress bar and list and shows the no-course text. The subcategory
 * panel is only closed here, by its close button.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterCourseCategories;
import com.zennenor.empoweredtls.adapter.AdapterCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivitySubCategorization;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLearn extends Fragment {
    View rootView;
    @BindView(R.id.recyclerCategories)
    RecyclerView recyclerCategorization;
    @BindView(R.id.progressBarcategories)
    ProgressBar progressCategory;
    @BindView(R.id.subCategoryLayout)
    RelativeLayout subCategoryLayout;
    @BindView(R.id.textCategoryDialog)
    AppCompatTextView categoryName;
    @BindView(R.id.recycleSubCategory)
    RecyclerView recyclerSubcategory;

    @BindView(R.id.btnClose)
    AppCompatImageView buttonCloseSubCategory;

    /**
     * Created anew for each successful response that has at least one category.
     */
    AdapterCourseCategories adapterCourseCategory;
    @BindView(R.id.textNoCourse)
    AppCompatTextView textNoCourse;
    @BindView(R.id.progressSubcategory)
    ProgressBar progressSubcategory;
    private DividerItemDecoration itemDecorator;
    private List courseSubcategoryList = new ArrayList<>();
    APIInterface courseBaseAPIService;
    /**
     * Empty until onCreateView replaces it with the token type, a space and the token.
     */
    private String access_token = "";
    /**
     * Category most recently tapped in the grid, set just before the subcategory screen is
     * launched.
     */
    private ModelCourseCategory modelCourseCategory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout, container, false);
        ButterKnife.bind(this, rootView);
        // The course-base client is separate from the user-base client that the profile fragments
        // use.
        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A failure while starting the request is only logged, and the close-button listener below
        // is still attached.
        try {
            getCourseCategories();
        } catch (Exception e) {
            e.printStackTrace();
        }

        buttonCloseSubCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSubcategory();
            }
        });
    }

    private void getCourseCategories() {
        try {
            // Progress and list are shown while the request is pending; every callback path hides
            // the progress bar again.
            progressCategory.setVisibility(View.VISIBLE);
            recyclerCategorization.setVisibility(View.VISIBLE);
            itemDecorator = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            itemDecorator.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
            // Runs asynchronously; the grid is filled later in onResponse, not before this method
            // returns.
            Call<List<ModelCourseCategory>> courseCategoriesCall = courseBaseAPIService.getCourseCategories(access_token);
            courseCategoriesCall.enqueue(new Callback<List<ModelCourseCategory>>() {
                @Override
                public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                    try {
                        CommonFunctions commonFunctions = new CommonFunctions();
                        commonFunctions.checkStatusCode(response, getContext());
                        commonFunctions.checkStatusCode(response, getActivity());
                        // The progress bar is hidden before branching, so it disappears whatever
                        // the status code is.
                        progressCategory.setVisibility(View.GONE);
                        // The HTTP code chooses the view. A 200 with at least one category builds
                        // the grid. A 200 with a null or empty body, and a 204, for which Retrofit
                        // gives no body, show the no-course text. Any other code only hides the
                        // progress bar.
                        if (response.raw().code() == 200) {
                            if (response.body() != null && response.body().size() > 0) {
                                // Two columns per row; for example, 5 categories fill 3 rows, and
                                // the last row holds one card.
                                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                                recyclerCategorization.setLayoutManager(layoutManager);
                                adapterCourseCategory = new AdapterCourseCategories(getActivity(), response.body());
                                recyclerCategorization.setAdapter(adapterCourseCategory);
                                recyclerCategorization.setVisibility(View.VISIBLE);
                                textNoCourse.setVisibility(View.GONE);
                                adapterCourseCategory.setClickListener(new AdapterCourseCategory.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(ModelCourseCategory category, int position) {
                                        modelCourseCategory = category;
                                        // The subcategory screen gets the category's id and name
                                        // as the extras "categoryId" and "categoryName".
                                        Intent intent = new Intent(getActivity(), ActivitySubCategorization.class);
                                        intent.putExtra("categoryId", modelCourseCategory.getId());
                                        intent.putExtra("categoryName", modelCourseCategory.getName());
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                textNoCourse.setVisibility(View.VISIBLE);
                            }
                        } else if (response.raw().code() == 204) {
                            textNoCourse.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response, including one from
                        // checkStatusCode, falls back to the same state as a network failure.
                        progressCategory.setVisibility(View.GONE);
                        recyclerCategorization.setVisibility(View.GONE);
                        textNoCourse.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                    try {
                        progressCategory.setVisibility(View.GONE);
                        recyclerCategorization.setVisibility(View.GONE);
                        textNoCourse.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception r) {

        }
    }

    /**
     * Closes the subcategory panel; it is called only from the close button's listener set in
     * onActivityCreated.
     */
    private void hideSubcategory() {
        recyclerSubcategory.setVisibility(View.GONE);
        subCategoryLayout.setVisibility(View.GONE);
    }

}
