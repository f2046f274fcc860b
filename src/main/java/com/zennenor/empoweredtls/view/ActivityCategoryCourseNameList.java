/*
 * Shows the courses for one category and subcategory passed in the launching intent. onCreate
 * binds the views, sets up the toolbar with a back arrow and reads the PageTitle, category and
 * subcategory extras, turning a zero id into the text "null". It then builds the authorization
 * header from the session's login response and creates the Retrofit API service, and if the device
 * is online it calls getCourseAndCategories with "Assigned". That starts two asynchronous
 * requests: one for the enrollment configuration, kept in courseEnrollModule, and one for the
 * course list, whose path buildURL assembles and whose body fills modelCourseDetailsArrayList
 * behind a RecyclerView adapter. A failed request shows a server-error toast.
 */
package com.zennenor.empoweredtls.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterCourseSubcateCourseNameList;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelURLVars;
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

public class ActivityCategoryCourseNameList extends ActivityBase {
    /**
     * Created in onCreate; if the session lookup there throws, it stays null, and the calls made
     * through it throw inside the try blocks of getCourses and getEnrollConfiguration.
     */
    APIInterface courseBaseAPIService;
    /**
     * Supplies the sort segment that buildURL puts into the course path.
     */
    public ModelURLVars modelURLVars;
    /**
     * The token type and the access token joined by one space; it is sent with both requests.
     */
    private String access_token;
    /**
     * Raw list that receives each non-empty course response body; it is only ever appended to, so
     * every call to getCourses adds more rows.
     */
    private List modelCourseDetailsArrayList = new ArrayList<>();
    private AdapterCourseSubcateCourseNameList adapterCourseSubcateCourseNameList;
    /**
     * Ids read from the intent extras, where 0 stands for "not given".
     */
    private int category = 0, subCategory = 0;
    /**
     * Path forms of the two ids: the decimal number, or the text "null" when the id is 0.
     */
    private String finalCategory = "", finalSubcategory = "";
    private String status = "", search = "";
    private int index = 1, totalCount = 0;
    private String  pageTitle="";
    private CourseEnrollModule courseEnrollModule;
    /**
     * Made visible when the course response has no body, while the list is hidden.
     */
    @BindView(R.id.no_subcategory)
    AppCompatTextView noSubcategoryAvailable;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.hourstext)
    AppCompatTextView hoursText;
    @BindView(R.id.recyclerviewcatcourselist)
    RecyclerView recyclerViewCategory;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitycateg_coursenamel_ist);
        ButterKnife.bind(this);
        modelURLVars = new ModelURLVars();
        // FLAG_SECURE stops screenshots and screen recording of this window.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; the exception is swallowed so the screen still
        // opens without the up arrow set.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
         // The activity must be started with an extras Bundle, because getExtras() is used
         // directly here and below; a missing PageTitle gives an empty title.
         pageTitle = getIntent().getExtras().containsKey("PageTitle") ? getIntent().getExtras().getString("PageTitle") : "";
        toolbar.setTitle(pageTitle);
        if (getIntent().getExtras().containsKey("category")) {
            category = getIntent().getExtras().getInt("category");
        } else {
            category = 0;
        }
        if (getIntent().getExtras().containsKey("subcategory")) {
            subCategory = getIntent().getExtras().getInt("subcategory");
        } else {
            subCategory = 0;
        }
        // For example, a category extra of 12 gives "12", while a missing extra or 0 gives "null".
        if (category==0){
            finalCategory="null";
        }else {
            finalCategory=category+"";
        }
        if (subCategory==0){
            finalSubcategory="null";
        }else {
            finalSubcategory=subCategory+"";
        }
        try {
            // If the login response is not set this throws and is only logged, leaving
            // access_token and the service null.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Requests are made only when a connection is present; otherwise the user just sees a
        // toast.
        if (Connectivity.isConnected(this)) {
            getCourseAndCategories("Assigned");
        } else {
            Toast.makeText(this, "Please connect to network", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Checks the connection again, then fires both requests without waiting; their callbacks may
     * arrive in either order, and the course list does not use courseEnrollModule.
     */
    public void getCourseAndCategories(String enrollstatus) {
        if (Connectivity.isConnected(ActivityCategoryCourseNameList.this)) {
            getEnrollConfiguration();
            try {

                // Exceptions from starting the request are swallowed here.
                getCourses(enrollstatus);
            } catch (Exception e) {
            }
        }
    }

    private void getCourses(String enrollstatus) {
        try {
            // Retrofit runs enqueue off the main thread and delivers callbacks on the Android main
            // thread, so the views can be touched inside them; the raw Callback means the body has
            // to be cast to List.
            courseBaseAPIService.getCourses(access_token,buildURL(enrollstatus)).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    try {
                        new StringBuilder().append("").append(t.toString());
                        Toast.makeText(ActivityCategoryCourseNameList.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Runs on every response before the body is examined.
                        new CommonFunctions().checkStatusCode(response, ActivityCategoryCourseNameList.this);
                        // Retrofit leaves the body null for unsuccessful responses, so an error
                        // status takes the branch that shows the no-subcategory text.
                        if (response.body() != null) {
                            if (((List) response.body()).size() > 0) {
                                // A new layout manager and adapter are built over the whole
                                // accumulated list each time a non-empty page arrives.
                                modelCourseDetailsArrayList.addAll((List) response.body());
                                noSubcategoryAvailable.setVisibility(View.GONE);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityCategoryCourseNameList.this, LinearLayoutManager.VERTICAL, false);
                                adapterCourseSubcateCourseNameList = new AdapterCourseSubcateCourseNameList(ActivityCategoryCourseNameList.this, modelCourseDetailsArrayList);
                                recyclerViewCategory.setLayoutManager(linearLayoutManager);
                                recyclerViewCategory.setAdapter(adapterCourseSubcateCourseNameList);
                                recyclerViewCategory.setVisibility(View.VISIBLE);
                            }
                        } else {
                            recyclerViewCategory.setVisibility(View.GONE);
                            noSubcategoryAvailable.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        // Any exception in handling the body, including a ClassCastException when
                        // it is not a List, ends up in this server-error toast.
                        Toast.makeText(ActivityCategoryCourseNameList.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    private String buildURL(String enrollstatus){
        // category and subcategory go into the path as their numbers, or "null" when missing. For
        // category 7 without a subcategory and "Assigned", the path starts "api/v1/mycourses/1/200/7/null/" and ends
        // "/Assigned/null/null", with getSortBy() in between.
        return "api/v1/mycourses/1/200/" + finalCategory + "/null/null/null/" + finalSubcategory + "/true/" + modelURLVars.getSortBy() + "/null/" + enrollstatus + "/null/null";

    }

    /**
     * The configuration is kept only when the status code is exactly 200; any other code, 201
     * included, shows a toast and leaves courseEnrollModule as it was.
     */
    private void getEnrollConfiguration() {
        try {
            courseBaseAPIService.getCourseEnrollConfiguration(access_token).enqueue(new Callback<CourseEnrollModule>() {
                @Override
                public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
                    try {
                        if (response != null) {
                            if (response.code() == 200) {
                                courseEnrollModule = response.body();
                            } else {
                                Toast.makeText(ActivityCategoryCourseNameList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ActivityCategoryCourseNameList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
                    // Only a missing string resource is caught here; other exceptions from this
                    // callback are not.
                    try {
                        Toast.makeText(ActivityCategoryCourseNameList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    } catch (Resources.NotFoundException e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
