/*
 * Shows a paged list of courses, or of development plans, in one RecyclerView. onCreate turns the
 * launching intent's extras into filter values, a catalogue flag and a sort order, stores them in
 * modelURLVars and starts one first load: a status tab, a course-type tab, or the enroll
 * configuration followed by the default list. Each course loader builds a path, enqueues it with
 * Retrofit and adds the reply to the shared courseDetailsList behind AdapterAllCourses, whose
 * load-more callback raises index and calls that loader again. A tapped course is checked for
 * applicability before CourseDetailsNewActivity opens, and a receiver registered in onStart writes
 * returned progress into the row at selectedIndexNo.
 */
package com.zennenor.empoweredtls.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterAllCourses;
import com.zennenor.empoweredtls.adapter.AdapterDevlopmentCourses;
import com.zennenor.empoweredtls.adapter.OnLoadMoreListener;
import com.zennenor.empoweredtls.dialog.CourseFilterDialog;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelApplicationConfiguraion;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCoursePreReqData;
import com.zennenor.empoweredtls.model.ModelDevelopmentPlansMainResponse;
import com.zennenor.empoweredtls.model.ModelDevelopmentPlansRequest;
import com.zennenor.empoweredtls.model.ModelDevelopmentPlansResponse;
import com.zennenor.empoweredtls.model.ModelPreReqStatus;
import com.zennenor.empoweredtls.model.ModelRequestForCourse;
import com.zennenor.empoweredtls.model.ModelURLVars;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.GsonBuilder;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * TabLayout.OnTabSelectedListener is implemented only to move mViewPager to the tapped tab's
 * position. The status and course-type "tabs" shown in this screen are plain layouts that have
 * their own click listeners set in onCreate.
 */
public class AllCoursesActivity extends ActivityBase implements TabLayout.OnTabSelectedListener {
    /**
     * The course-base service carries the list, category, enroll configuration, applicability,
     * request and enroll calls. The user-base service is used only for the prerequisite status
     * check.
     */
    APIInterface courseBaseAPIService, userBaseAPIService;
    @BindView(R.id.recyclerCourses)
    RecyclerView recyclerCourses;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textPageTitle)
    AppCompatTextView textPageTitle;
    @BindView(R.id.textNoCourse)
    AppCompatTextView textNoCourse;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.toolbarTitle)
    AppCompatTextView toolbarTitle;
    /**
     * This view has no binding annotation. It is looked up by findViewById in onCreate right after
     * binding, so no code may use it before that point.
     */
    AppCompatImageView filterCourses;
    @BindView(R.id.notStartedText)
    TextView notStartedText;
    @BindView(R.id.assignedTexttext)
    TextView assignedTexttext;
    @BindView(R.id.developmentTexttext)
    TextView developmentTexttext;

    @BindView(R.id.inprogressTexttxt)
    TextView inprogressTexttxt;
    @BindView(R.id.completedTextttxt)
    TextView completedTextttxt;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @BindView(R.id.notStartedLay)
    RelativeLayout notStartedLay;

    @BindView(R.id.assignedText)
    RelativeLayout assignedText;
    @BindView(R.id.developmentText)
    RelativeLayout developmentText;
    @BindView(R.id.inprogressText)
    RelativeLayout inprogressText;
    @BindView(R.id.completedText)
    RelativeLayout completedText;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.courseCategoriesTabsLayout)
    LinearLayout courseCategoriesTabsLayout;
    @BindView(R.id.classRoomLayout)
    LinearLayout classRoomLayout;
    @BindView(R.id.blendedLayout)
    RelativeLayout blendedLayout;
    @BindView(R.id.classroomLayout)
    RelativeLayout classroomLayout;
    @BindView(R.id.filterDialog)
    RelativeLayout filterDialog;
    @BindView(R.id.textClassroom)
    AppCompatTextView textClassroom;
    @BindView(R.id.textBlended)
    AppCompatTextView textBlended;
    /**
     * Zero means "no category" and is turned into the path segment "null" in onCreate. Any other
     * value is written as its decimal text, for example 7 becomes "7".
     */
    private int category;
    private int subCategory;
    /**
     * When the extra is absent, search and status hold the four-letter text "null", not a Java
     * null. That text is written straight into the request path as a segment.
     */
    private String search;
    private String status;
    /**
     * This is a raw list of ModelCourseDetails shared by reference with AdapterAllCourses. Loaders
     * change it in place and then notify the adapter. The page-1 branches and filterList clear it,
     * and getDevlopmentPlans empties it while the development tab is shown.
     */
    private List courseDetailsList = new ArrayList<>();
    /**
     * Holds the rows of ModelDevelopmentPlansResponse for AdapterDevlopmentCourses. The receiver
     * edits an entry here when its broadcast carries the dev_plan key.
     */
    private List developmentPlansResponseList = new ArrayList<>();
    private AdapterAllCourses adapterAllCourses;
    private AdapterDevlopmentCourses adapterDevlopmentCourses;
    /**
     * Rebuilt on each successful category reply, with the "All Categories" entry always first, and
     * then handed to the filter dialog.
     */
    private List modelCourseCategoryList;
    /**
     * index is the 1-based page number for course requests, and each load-more raises it by one.
     * index_dev is the page number sent in development plan requests and is reset to 1 when the
     * development tab is tapped.
     */
    private int index = 1, index_dev = 1;
    private String search_dev;
    private int totalCount = 0;
    private String pageTitle;
    /**
     * Built once in onCreate as the token type, one space, then the access token from the stored
     * login response. It is sent with every request as the authorization value. If the session is
     * missing it stays null.
     */
    private String access_token;
    private ModelPreReqStatus preReqStatus;
    /**
     * sortBy fills the tenth path segment in the default buildURL branch. courseType is "null"
     * unless the page title is Classroom, and buildURLStatuswise reads this field directly rather
     * than the copy kept in modelURLVars.
     */
    String  sortBy, courseType;
    @BindView(R.id.searchCourses)
    AppCompatImageView searchCourses;
    /**
     * Holds the live query values. buildURL and the type and status builders read category,
     * search, subcategory and the catalogue flag from here. filterList replaces the object with
     * the one the filter dialog returns.
     */
    public ModelURLVars modelURLVars;
    /**
     * The value "Yes" (any case) shows the status tabs and makes them the first load. The value
     * "catalogue" only changes the toolbar title.
     */
    private String istab = "";
    String finalCategory;
    String finalSubcategory;
    String subsubcatid;
    /**
     * Holds "true" or "false" as text. passDataToCourseDetails treats the course as a catalogue
     * entry when either this field or the modelURLVars flag is "true". The category branch of
     * buildURL writes this field into the path.
     */
    String isCatalogueShow;
    /**
     * This value is stored in modelURLVars. Each path builder writes its own row count, 10 or 500,
     * instead of reading it back.
     */
    int pageSize = 10;
    /**
     * The preferences file "courseApplicabilityPreference" receives the isCourseApplicable flag
     * after every successful applicability check. commit() writes it before the course details
     * screen is opened.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    ModelURLVars tempValues = new ModelURLVars();
    boolean isVisible = false;
    private CourseEnrollModule courseEnrollModule;
    /**
     * Position of the last row tapped in whichever list is shown. The progress receiver uses it to
     * find the entry to update, so it must match the list that was visible when the row was
     * opened.
     */
    int selectedIndexNo = 0;
    /**
     * Only the value "fromNotification" matters. When a search arrives with it, the catalogue flag
     * becomes "false" and sortBy becomes "null" instead of "true" and "undefined".
     */
    private String fromPushNotification = "";
    /**
     * These flags decide which buildURL branch is used, with Fromcategory checked first. Either
     * flag also lets the SHOW_NOT_APPLICABLE_COURSE setting overrule the catalogue flag chosen in
     * onCreate.
     */
    boolean Fromcategory = false, FromSubcategory = false;

    // Updates the progress status of the last opened item in the list
    private BroadcastReceiver courseListProgressBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String progressStatus = null;
            try {
                // A missing ProgressStatus extra gives null, and that null is written into the row
                // unchanged.
                progressStatus = intent.getStringExtra("ProgressStatus");

                // Only the presence of the dev_plan key is tested, never its value. The key
                // selects which of the two lists is edited.
                if (intent.getExtras().containsKey("dev_plan")) {
                    if (intent.getExtras().containsKey("dev_plan")) {
                        // If selectedIndexNo is outside the list, for example after the list was
                        // cleared by a tab change, get throws and the catch below swallows the
                        // error, so the broadcast is ignored.
                        ModelDevelopmentPlansResponse modelCourseDetails =
                                (ModelDevelopmentPlansResponse) developmentPlansResponseList.get(selectedIndexNo);
                        modelCourseDetails.setStatus(progressStatus);
                        // The status is changed on the data object first, so even with no adapter
                        // the value is correct when a list is built later. Only the redraw is
                        // skipped.
                        if (adapterDevlopmentCourses == null) {
                            return;
                        }
                        // Only the single row at selectedIndexNo is redrawn, not the whole list.
                        adapterDevlopmentCourses.notifyItemChanged(selectedIndexNo);
                    }
                } else {
                    ModelCourseDetails modelCourseDetails = (ModelCourseDetails) courseDetailsList.get(selectedIndexNo);
                    modelCourseDetails.setStatus(progressStatus);
                    if (adapterAllCourses == null) {
                        return;
                    }
                    adapterAllCourses.notifyItemChanged(selectedIndexNo);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_courses);
        // Binding must follow setContentView so that the annotated fields find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        filterCourses = findViewById(R.id.filterCourses);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the global
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }


        // The navigation icon is set on the toolbar before it becomes the support action bar, and
        // the same arrow is set again as the home indicator below.
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // Any exception from the action bar setup is ignored, leaving the toolbar's own navigation
        // icon and click handler in place.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
        }

        // The toolbar arrow behaves exactly like the system back action.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        try {
            // Two Retrofit clients are built with different base URLs from the same APIInterface.
            // A failure here is only printed, leaving the services or the token null for every
            // later call.
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);

            access_token = SessionStore.modelLoginResponse.getToken_type() +
                    " " + SessionStore.modelLoginResponse.getAccess_token();
            sharedpreferences = getSharedPreferences("courseApplicabilityPreference",
                    MODE_PRIVATE);
            editor = sharedpreferences.edit();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Looks for the "Dev_Plan" entry in the session configuration. A storage status of
            // "yes" (any case) shows the development tab and any other value hides it. With no
            // such entry, the layout's own visibility stays.
            if (SessionStore.modelApplicationConfiguraionList.size() > 0) {
                for (ModelApplicationConfiguraion data : SessionStore.modelApplicationConfiguraionList) {

                    if (data.getCode().equalsIgnoreCase("Dev_Plan")) {

                        if (data.getStorageStatus().equalsIgnoreCase("yes")) {
                            developmentText.setVisibility(View.VISIBLE);
                        } else {
                            developmentText.setVisibility(View.GONE);
                        }
                    }
                }
            }

        } catch (Exception e) {

        }


            // Every extra follows one rule: read it if its key is present, otherwise use a fixed
            // default. The defaults are false, 0, the text "null", or an empty string for
            // PageTitle and isTab.
            if (getIntent().getExtras().containsKey("Fromcategory")) {
                Fromcategory = getIntent().getExtras().getBoolean("Fromcategory");
            } else {
                Fromcategory = false;
            }

            if (getIntent().getExtras().containsKey("FromSubcategory")) {
                FromSubcategory = getIntent().getExtras().getBoolean("FromSubcategory");
            } else {
                FromSubcategory = false;
            }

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
            if (getIntent().getExtras().containsKey("search")) {
                search = getIntent().getExtras().getString("search");
            } else {
                search = "null";
            }
            if (getIntent().getExtras().containsKey("fromNotification")) {
                fromPushNotification = getIntent().getExtras().getString("fromNotification");
            } else {
                fromPushNotification = "null";
            }

            if (getIntent().getExtras().containsKey("status")) {
                status = getIntent().getExtras().getString("status");
            } else {
                status = "null";
            }

            if (getIntent().getExtras().containsKey("totalCount")) {
                totalCount = getIntent().getExtras().getInt("totalCount");
            } else {
                totalCount = 0;
            }
            if (getIntent().getExtras().containsKey("PageTitle")) {
                pageTitle = getIntent().getExtras().getString("PageTitle");
            } else {
                pageTitle = "";
            }

            if (getIntent().getExtras().containsKey("isTab")) {
                istab = getIntent().getExtras().getString("isTab");
            } else {
                istab = "";
            }

            // Only the isTab value "catalogue" picks the catalogue title. Every other value,
            // including an empty one, gets the courses title.
            if (istab.equalsIgnoreCase("catalogue")) {
                toolbarTitle.setText(getResources().getString(R.string.course_cateloge));
            } else {
                toolbarTitle.setText(getResources().getString(R.string.coursesTitle));

            }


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
            // The same "Yes" test is made again further down to choose getCoursesnstatuswise as
            // the first load. Changing one check without the other would show the tabs with the
            // wrong list.
            if (istab.equalsIgnoreCase("Yes")) {
                courseCategoriesTabsLayout.setVisibility(View.VISIBLE);
                classRoomLayout.setVisibility(View.GONE);

                // Get the layout params for the RecyclerView
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerCourses.getLayoutParams();

                // Place the list below the course type tabs
                layoutParams.addRule(RelativeLayout.BELOW, R.id.layout_courseTypes);
            } else {
                courseCategoriesTabsLayout.setVisibility(View.GONE);
            }


            // Chooses the catalogue flag and sort order. Example: title "Completed", category 0
            // and search "null" give "false" and "All". A title "catalogue" gives "true" and
            // "a-z". Category 5 with another title gives "true" and leaves sortBy null, which
            // string concatenation later writes as "null".
            if (pageTitle.equalsIgnoreCase("catalogue")) {
                isCatalogueShow = "true";
                sortBy = "a-z";
            } else if (category > 0) {
                isCatalogueShow = "true";
            } else {
                // A search counts only when it is non-null, not the text "null", and not empty.
                if (search != null && !search.equalsIgnoreCase("null") && search.length() > 0) {
                    if (fromPushNotification.equalsIgnoreCase("fromNotification")) {
                        isCatalogueShow = "false";
                        sortBy = "null";
                    } else {
                        isCatalogueShow = "true";
                        sortBy = "undefined";
                    }
                } else if (pageTitle.equalsIgnoreCase("Continue learning") || pageTitle.equalsIgnoreCase("Completed")
                        || pageTitle.equalsIgnoreCase("Not started")) {
                    isCatalogueShow = "false";
                    sortBy = "All";
                } else {
                    isCatalogueShow = "false";
                    sortBy = "recently";
                }
            }
            // The "learn" check runs after the chain above, so it overrides even the catalogue and
            // category cases.
            if (pageTitle.equalsIgnoreCase("learn")) {
                isCatalogueShow = "false";
                sortBy = "All";
            }
            // The Classroom title shows the classroom/blended switch, hides the filter button and
            // sets the course type and sort. It keeps whatever catalogue flag was chosen above.
            if (pageTitle.equalsIgnoreCase("Classroom")) {
                classRoomLayout.setVisibility(View.VISIBLE);
                filterCourses.setVisibility(View.GONE);
                courseType = "Classroom";
                sortBy = "Assigned";
            }
            // Runs last, so when the screen was opened from a category or subcategory, the
            // SHOW_NOT_APPLICABLE_COURSE setting decides the catalogue flag over every earlier
            // rule. A "yes" (any case) gives "true" and anything else gives "false".
            try {
                if (SessionStore.modelApplicationConfiguraionList.size() > 0) {
                    for (ModelApplicationConfiguraion data : SessionStore.modelApplicationConfiguraionList) {

                        if (data.getCode().equalsIgnoreCase("SHOW_NOT_APPLICABLE_COURSE")) {
                            if (Fromcategory == true || FromSubcategory == true) {
                                if (data.getStorageStatus().equalsIgnoreCase("yes")) {
                                    isCatalogueShow = "true";
                                } else {
                                    isCatalogueShow = "false";
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {

            }

            // Every value chosen above is copied into modelURLVars, because the path builders read
            // from that object and not from the fields.
            modelURLVars.setIndex(index);
            modelURLVars.setPageSize(pageSize);
            modelURLVars.setFinalCategory(finalCategory);
            modelURLVars.setSearch(search);
            modelURLVars.setStatus(status);
            modelURLVars.setFinalSubcategory(finalSubcategory);
            modelURLVars.setSubsubcatId(subsubcatid);
            modelURLVars.setCourseType(courseType);
            modelURLVars.setIsShowCatalogue(isCatalogueShow);
            modelURLVars.setSortBy(sortBy);

            // This copies a reference, not the values. tempValues and modelURLVars are the same
            // object until filterList assigns a new one.
            tempValues = modelURLVars;
            // Exactly one first load starts here: the assigned status tab, the classroom type
            // list, or the default flow. The default flow sends nothing when the device is
            // offline.
            if (istab.equalsIgnoreCase("Yes")) {
                try {
                    index = 1;
                    // The status is also stored in modelURLVars because filtered reloads go through
                    // getCourses and buildURL, which read status from there and not from the
                    // argument.
                    modelURLVars.setStatus("null");
                    getCoursesnstatuswise("null");
                    // The assigned tab is styled as selected right after its request is queued, so
                    // the look changes before any reply arrives.
                    assignedTexttext.setTextColor(getResources().getColor(R.color.colorWhite));
                    assignedText.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
                    inprogressText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    completedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    notStartedLay.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    notStartedText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    inprogressTexttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    completedTextttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (pageTitle.equalsIgnoreCase("Classroom")) {
                // Classroom is preselected in both background and text colour, matching the type
                // requested just below.
                classroomLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
                blendedLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                textBlended.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                textClassroom.setTextColor(getResources().getColor(R.color.colorWhite));
                try {
                    getCoursesTypeWise("Classroom");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Hides the classroom/blended switch for every page that is neither a status-tab
                // page nor the Classroom page.
                classRoomLayout.setVisibility(View.GONE);
                getCourseAndCategories();
            }


            // Switching type resets index to 1, so the reply is treated as page 1: the list is
            // cleared and a new adapter is built instead of rows being appended to the other type.
            blendedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    blendedLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
                    classroomLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    textClassroom.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    textBlended.setTextColor(getResources().getColor(R.color.colorWhite));

                    try {
                        index = 1;
                        getCoursesTypeWise("Blended");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Works the same as the blended handler with the type "Classroom". Index is reset
            // before the request so the reply replaces the list.
            classroomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textBlended.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    textClassroom.setTextColor(getResources().getColor(R.color.colorWhite));
                    classroomLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
                    blendedLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));

                    try {
                        index = 1;
                        getCoursesTypeWise("Classroom");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Every status tab follows one pattern: reset the page to 1, store the status in
            // modelURLVars, send the request, then give the tapped tab the selected look and all
            // others the plain one. The request is only queued, so the colours change before its
            // reply.
            notStartedText.setOnClickListener(v -> {
                try {
                    index = 1;
                    modelURLVars.setStatus("notstarted");
                    getCoursesnstatuswise("notstarted");
                    notStartedText.setTextColor(getResources().getColor(R.color.colorWhite));
                    notStartedLay.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
                    inprogressText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    completedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    assignedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    developmentText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    assignedTexttext.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    inprogressTexttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    completedTextttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    developmentTexttext.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // The assigned tab sends the status text "null", the same as the first load. Like the
            // other status tabs it shows the filter button and hides the development search
            // button.
            assignedText.setOnClickListener(v -> {
                try {
                    filterCourses.setVisibility(View.VISIBLE);
                    searchCourses.setVisibility(View.GONE);
                    index = 1;
                    modelURLVars.setStatus("null");
                    getCoursesnstatuswise("null");
                    assignedTexttext.setTextColor(getResources().getColor(R.color.colorWhite));
                    assignedText.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
                    inprogressText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    completedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    notStartedLay.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    developmentText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    notStartedText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    inprogressTexttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    completedTextttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    developmentTexttext.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            inprogressText.setOnClickListener(v -> {
                filterCourses.setVisibility(View.VISIBLE);
                searchCourses.setVisibility(View.GONE);
                try {
                    index = 1;
                    modelURLVars.setStatus("inprogress");
                    getCoursesnstatuswise("inprogress");
                    inprogressText.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
                    assignedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    completedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    notStartedLay.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    developmentText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    notStartedText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    assignedTexttext.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    inprogressTexttxt.setTextColor(getResources().getColor(R.color.colorWhite));
                    completedTextttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    developmentTexttext.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
            completedText.setOnClickListener(v -> {
                try {
                    filterCourses.setVisibility(View.VISIBLE);
                    searchCourses.setVisibility(View.GONE);
                    index = 1;
                    modelURLVars.setStatus("completed");
                    getCoursesnstatuswise("completed");
                    completedText.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
                    assignedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    inprogressText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    notStartedLay.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    developmentText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    notStartedText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    assignedTexttext.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    inprogressTexttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    developmentTexttext.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    completedTextttxt.setTextColor(getResources().getColor(R.color.colorWhite));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // The development tab swaps the buttons: search becomes visible and filter is hidden.
            // Its loader empties the course list and detaches the course adapter, and a later
            // page-1 status reply builds a new course adapter.
            developmentText.setOnClickListener(v -> {
                try {
                    filterCourses.setVisibility(View.GONE);
                    searchCourses.setVisibility(View.VISIBLE);
                    index_dev = 1;
                    getDevlopmentPlans();
                    developmentText.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
                    completedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    assignedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    inprogressText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    notStartedLay.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                    notStartedText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    assignedTexttext.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    inprogressTexttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    completedTextttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    developmentTexttext.setTextColor(getResources().getColor(R.color.colorWhite));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });

            // The filter button first loads the categories. The dialog opens only after that
            // request succeeds with code 200.
            filterCourses.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        getCourseCategories();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    /**
     * Default loader used by the first load and by filterList. Unlike the type and status loaders
     * it never clears the list, so callers clear it first. Its path comes from buildURL, which
     * reads the page number from modelURLVars.
     */
    private void getCourses() {
        try {
            this.progressBar.setVisibility(View.VISIBLE);
            // The request is queued, and Retrofit runs these callbacks on the main thread, so they
            // may update views directly.
            courseBaseAPIService.getCourses(access_token, buildURL()).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, Throwable th) {
                    try {
                        AllCoursesActivity.this.progressBar.setVisibility(View.GONE);

                        // A failed request shows the empty-list text as well as the server error
                        // toast.
                        AllCoursesActivity.this.textNoCourse.setVisibility(View.VISIBLE);
                        new StringBuilder().append("").append(th.toString());

                        Toast.makeText(AllCoursesActivity.this,
                                R.string.server_error, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {

                    try {

                        AllCoursesActivity.this.progressBar.setVisibility(View.GONE);

                        // Every reply goes through the shared status-code check before its body is
                        // read.
                        new CommonFunctions().checkStatusCode(response, AllCoursesActivity.this);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AllCoursesActivity.this, LinearLayoutManager.VERTICAL, false);

                        if (response.body() != null) {
                            // Only a non-empty page is appended; an empty page means there is
                            // nothing more to load.
                            if (((List) response.body()).size() > 0) {

                                courseDetailsList.addAll((Collection) response.body());

                                // The adapter is built only once, with the catalogue flag and
                                // enroll configuration current at that time. Later pages pass the
                                // current flag through updateCatalogueFlag, so a filter that
                                // changed the flag reaches the existing adapter.
                                if (adapterAllCourses == null) {
                                    recyclerCourses.setLayoutManager(linearLayoutManager);
                                    adapterAllCourses = new AdapterAllCourses(AllCoursesActivity.this,
                                            courseDetailsList,
                                            recyclerCourses, modelURLVars.getIsShowCatalogue(), courseEnrollModule);
                                    recyclerCourses.setAdapter(adapterAllCourses);
                                } else {
                                    adapterAllCourses.updateCatalogueFlag(modelURLVars.getIsShowCatalogue());
                                    adapterAllCourses.setLoaded();
                                    adapterAllCourses.notifyDataSetChanged();
                                }


                                if (adapterAllCourses != null) {
                                    // The click listener and load-more listener are attached again
                                    // after every non-empty page, replacing the earlier ones on
                                    // the same adapter.
                                    adapterAllCourses.setClickListener(new AdapterAllCourses.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(ModelCourseDetails data, int position, View view) {
                                            // The position is saved first so the progress receiver
                                            // can later find this row.
                                            selectedIndexNo = position;
                                            // Decision on tap: Requested or Rejected while not
                                            // applicable is refused. Any other non-empty status,
                                            // or an applicable course, goes to the applicability
                                            // check. An empty status on a non-applicable course
                                            // only prompts a request. Example: status "Approved"
                                            // with applicable false is checked.
                                            if (((data.getCourseApprovalStatus().equalsIgnoreCase("Requested") && !data.isCourseApplicable()) || (data.getCourseApprovalStatus().equalsIgnoreCase("Rejected") && !data.isCourseApplicable()))) {
                                                Toast.makeText(AllCoursesActivity.this, "Can't Access Course", Toast.LENGTH_LONG).show();

                                            } else if (!data.getCourseApprovalStatus().equalsIgnoreCase("") || data.isCourseApplicable()) {
                                                checkForIsCourseApplicable(data, position, view);
                                            } else {
                                                Toast.makeText(AllCoursesActivity.this, "Send request to access course " + (data.getCourseApprovalStatus()), Toast.LENGTH_LONG).show();


                                            }
                                        }

                                        @Override
                                        public void onRequestClick(ModelCourseDetails data, int position, View view) {
                                            progressBar.setVisibility(View.GONE);
                                            // The request marks the row as Requested only if the
                                            // server answers 200.
                                            requestForCourse(data);
                                        }

                                        @Override
                                        public void onEnrollClick(ModelCourseDetails data, int position, View view) {
                                            progressBar.setVisibility(View.GONE);

                                            // The user role is decrypted and compared with "EU"
                                            // ignoring case. That role is sent through the
                                            // applicability check, and any other role is enrolled
                                            // directly.
                                            if (DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getUserRole()).equalsIgnoreCase("EU")) {
                                                checkForIsCourseApplicable(data, position, view);
                                            } else {
                                                enrollForCourse(data);
                                            }
                                        }
                                    });
                                }

                                adapterAllCourses.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {

                                        // The page number is raised and written into modelURLVars
                                        // because buildURL reads the index from there. Without
                                        // this step the same page would be fetched again.
                                        index = index + 1;
                                        modelURLVars.setIndex(index);
                                        try {
                                            getCourses();
                                        } catch (Exception e) {
                                        }

                                    }
                                });


                            } else {
                                // On an empty page, when the list has more than one element and
                                // its last element is null, that null is removed and its position
                                // notified. The same cleanup runs for a missing body.
                                AllCoursesActivity.this.progressBar.setVisibility(View.GONE);

                                if (adapterAllCourses == null || adapterAllCourses.getItemCount() != 0) {
                                    if (courseDetailsList.size() > 1) {
                                        if (courseDetailsList.get(courseDetailsList.size() - 1) == null) {
                                            courseDetailsList.remove(courseDetailsList.size() - 1);
                                            adapterAllCourses.notifyItemRemoved(courseDetailsList.size());
                                        }
                                    }
                                }
                            }
                        } else {
                            AllCoursesActivity.this.progressBar.setVisibility(View.GONE);

                            if (adapterAllCourses == null || adapterAllCourses.getItemCount() != 0) {
                                if (courseDetailsList.size() > 1) {
                                    if (courseDetailsList.get(courseDetailsList.size() - 1) == null) {
                                        courseDetailsList.remove(courseDetailsList.size() - 1);
                                        adapterAllCourses.notifyItemRemoved(courseDetailsList.size());
                                    }
                                }
                            }
                        }

                        // The empty-list text follows the adapter's row count. It is also shown
                        // when no adapter has been built yet.
                        if (adapterAllCourses != null) {
                            if (adapterAllCourses.getItemCount() > 0) {
                                textNoCourse.setVisibility(View.GONE);
                            } else {
                                textNoCourse.setVisibility(View.VISIBLE);
                            }
                        } else {

                            textNoCourse.setVisibility(View.VISIBLE);
                        }


                    } catch (Exception e) {
                        // Any error while handling the reply only hides the spinner, so the list
                        // keeps whatever rows it already had.
                        AllCoursesActivity.this.progressBar.setVisibility(View.GONE);
                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests page index of up to 500 courses of the given type; page 1 replaces the list and
     * builds a new adapter, later pages are appended. Load-more from this list requests the next
     * page of the same course type.
     */
    private void getCoursesTypeWise(String coursetypc) {
        try {
            this.progressBar.setVisibility(View.VISIBLE);
            // The page number is captured when the request is sent, because a tab tap can reset
            // index to 1 while an older page is still on its way. The reply is then judged by the
            // page it asked for.
            final int page = index;
            courseBaseAPIService.getCourses(access_token, buildURLCourseTypeWise(coursetypc)).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable th) {
                    try {
                        AllCoursesActivity.this.progressBar.setVisibility(View.GONE);

                        new StringBuilder().append("").append(th.toString());
                        Toast.makeText(AllCoursesActivity.this,
                                R.string.server_error, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {

                    try {

                        AllCoursesActivity.this.progressBar.setVisibility(View.GONE);

                        new CommonFunctions().checkStatusCode(response, AllCoursesActivity.this);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AllCoursesActivity.this, LinearLayoutManager.VERTICAL, false);
                        // The first page clears the list before the body is checked, so a null or
                        // empty first reply leaves an empty list.
                        if (page == 1) {
                            courseDetailsList.clear();
                        }
                        if (response.body() != null) {
                            if (((List) response.body()).size() > 0) {

                                courseDetailsList.addAll((Collection) response.body());

                                // Page 1 always builds a fresh adapter, which also replaces a
                                // development adapter left on the RecyclerView. Later pages keep
                                // the catalogue flag the adapter was built with.
                                if (page == 1 || adapterAllCourses == null) {
                                    recyclerCourses.setLayoutManager(linearLayoutManager);
                                    adapterAllCourses = new AdapterAllCourses(AllCoursesActivity.this,
                                            courseDetailsList, recyclerCourses, modelURLVars.getIsShowCatalogue(), courseEnrollModule);
                                    recyclerCourses.setAdapter(adapterAllCourses);
                                } else {
                                    adapterAllCourses.setLoaded();
                                    adapterAllCourses.notifyDataSetChanged();
                                }

                                // In this list every tap goes straight to the applicability check,
                                // without the approval-status rules the default loader applies.
                                if (adapterAllCourses != null) {
                                    adapterAllCourses.setClickListener(new AdapterAllCourses.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(ModelCourseDetails data, int position, View view) {
                                            selectedIndexNo = position;
                                            checkForIsCourseApplicable(data, position, view);
                                        }

                                        @Override
                                        public void onRequestClick(ModelCourseDetails data, int position, View view) {
                                            progressBar.setVisibility(View.GONE);
                                            requestForCourse(data);
                                        }

                                        @Override
                                        public void onEnrollClick(ModelCourseDetails data, int position, View view) {
                                            progressBar.setVisibility(View.GONE);
                                            // The enroll button here also only runs the
                                            // applicability check; it never calls enrollForCourse
                                            // directly.
                                            checkForIsCourseApplicable(data, position, view);
                                        }
                                    });
                                }

                                adapterAllCourses.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {

                                        // Load-more requests the next page of the same course type
                                        // that the lambda captured, not the type of a later tap.
                                        index = index + 1;
                                        modelURLVars.setIndex(index);
                                        try {
                                            getCoursesTypeWise(coursetypc);
                                        } catch (Exception e) {
                                        }

                                    }
                                });


                            } else {
                                AllCoursesActivity.this.progressBar.setVisibility(View.GONE);
                                if (adapterAllCourses == null || adapterAllCourses.getItemCount() != 0) {
                                    if (courseDetailsList.size() > 1) {
                                        if (courseDetailsList.get(courseDetailsList.size() - 1) == null) {
                                            courseDetailsList.remove(courseDetailsList.size() - 1);
                                            adapterAllCourses.notifyItemRemoved(courseDetailsList.size());
                                        }
                                    }
                                }
                            }
                        } else {
                            AllCoursesActivity.this.progressBar.setVisibility(View.GONE);

                            if (adapterAllCourses == null || adapterAllCourses.getItemCount() != 0) {
                                if (courseDetailsList.size() > 1) {
                                    if (courseDetailsList.get(courseDetailsList.size() - 1) == null) {
                                        courseDetailsList.remove(courseDetailsList.size() - 1);
                                        adapterAllCourses.notifyItemRemoved(courseDetailsList.size());
                                    }
                                }
                            }
                        }

                        if (adapterAllCourses != null) {
                            if (adapterAllCourses.getItemCount() > 0) {
                                textNoCourse.setVisibility(View.GONE);
                            } else {
                                textNoCourse.setVisibility(View.VISIBLE);
                            }
                        } else {

                            textNoCourse.setVisibility(View.VISIBLE);
                        }


                    } catch (Exception e) {
                        AllCoursesActivity.this.progressBar.setVisibility(View.GONE);
                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow as getCoursesTypeWise, but for page index of 10 courses with the given status and
     * the courseType field. Load-more requests the next page of the same status; the tab handlers
     * reset index to 1 before calling this.
     */
    private void getCoursesnstatuswise(String status) {
        try {
            this.progressBar.setVisibility(View.VISIBLE);
            // The same page capture as in the type loader protects a page-1 reset made by a tab
            // tap while a later page is still loading.
            final int page = index;
            courseBaseAPIService.getCourses(access_token, buildURLStatuswise(status)).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable th) {
                    try {
                        AllCoursesActivity.this.progressBar.setVisibility(View.GONE);


                        new StringBuilder().append("").append(th.toString());
                        Toast.makeText(AllCoursesActivity.this,
                                R.string.server_error, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {

                    try {

                        AllCoursesActivity.this.progressBar.setVisibility(View.GONE);

                        new CommonFunctions().checkStatusCode(response, AllCoursesActivity.this);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AllCoursesActivity.this, LinearLayoutManager.VERTICAL, false);

                        // Page 1 clears the list before the body is checked, so a null or empty
                        // first page leaves an empty list and shows the empty text.
                        if (page == 1) {
                            courseDetailsList.clear();
                        }
                        if (response.body() != null) {
                            if (((List) response.body()).size() > 0) {

                                // These adapters receive courseEnrollModule as it stands now. On
                                // the status-tab and classroom paths that field is never loaded,
                                // so it is null.
                                courseDetailsList.addAll((Collection) response.body());

                                if (page == 1 || adapterAllCourses == null) {
                                    recyclerCourses.setLayoutManager(linearLayoutManager);
                                    adapterAllCourses = new AdapterAllCourses(AllCoursesActivity.this,
                                            courseDetailsList, recyclerCourses, modelURLVars.getIsShowCatalogue(), courseEnrollModule);
                                    recyclerCourses.setAdapter(adapterAllCourses);
                                } else {
                                    adapterAllCourses.setLoaded();
                                    adapterAllCourses.notifyDataSetChanged();
                                }

                                if (adapterAllCourses != null) {
                                    adapterAllCourses.setClickListener(new AdapterAllCourses.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(ModelCourseDetails data, int position, View view) {
                                            selectedIndexNo = position;
                                            checkForIsCourseApplicable(data, position, view);
                                        }

                                        @Override
                                        public void onRequestClick(ModelCourseDetails data, int position, View view) {
                                            progressBar.setVisibility(View.GONE);
                                            requestForCourse(data);
                                        }

                                        @Override
                                        public void onEnrollClick(ModelCourseDetails data, int position, View view) {
                                            progressBar.setVisibility(View.GONE);
                                            checkForIsCourseApplicable(data, position, view);
                                        }
                                    });
                                }

                                adapterAllCourses.setOnLoadMoreListener(new OnLoadMoreListener() {
                                    @Override
                                    public void onLoadMore() {
                                        index = index + 1;
                                        modelURLVars.setIndex(index);
                                        try {
                                            // Load-more reuses the status captured by this call.
                                            // That matches modelURLVars, because each tab handler
                                            // sets both to the same value.
                                            getCoursesnstatuswise(status);
                                        } catch (Exception e) {
                                        }

                                    }
                                });


                            } else {
                                AllCoursesActivity.this.progressBar.setVisibility(View.GONE);

                                if (adapterAllCourses == null || adapterAllCourses.getItemCount() != 0) {
                                    if (courseDetailsList.size() > 1) {
                                        if (courseDetailsList.get(courseDetailsList.size() - 1) == null) {
                                            courseDetailsList.remove(courseDetailsList.size() - 1);
                                            adapterAllCourses.notifyItemRemoved(courseDetailsList.size());
                                        }
                                    }
                                }
                            }
                        } else {
                            AllCoursesActivity.this.progressBar.setVisibility(View.GONE);

                            if (adapterAllCourses == null || adapterAllCourses.getItemCount() != 0) {
                                if (courseDetailsList.size() > 1) {
                                    if (courseDetailsList.get(courseDetailsList.size() - 1) == null) {
                                        courseDetailsList.remove(courseDetailsList.size() - 1);
                                        adapterAllCourses.notifyItemRemoved(courseDetailsList.size());
                                    }
                                }
                            }
                        }

                        if (adapterAllCourses != null) {
                            if (adapterAllCourses.getItemCount() > 0) {
                                textNoCourse.setVisibility(View.GONE);
                            } else {
                                textNoCourse.setVisibility(View.VISIBLE);
                            }
                        } else {

                            textNoCourse.setVisibility(View.VISIBLE);
                        }


                    } catch (Exception e) {
                        AllCoursesActivity.this.progressBar.setVisibility(View.GONE);
                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDevlopmentPlans() {
        try {
            // The course rows disappear at once: the shared list is emptied and the RecyclerView
            // loses its adapter before the plans request is sent.
            courseDetailsList.clear();
            recyclerCourses.setAdapter(null);

            // The request asks for page index_dev with 50 plans. search_dev is null until
            // searchCourseList sets it, and the plan id is empty.
            ModelDevelopmentPlansRequest body = new ModelDevelopmentPlansRequest();
            body.setPage(index_dev);
            body.setPageSize(50);
            body.setSearch(search_dev);
            body.setDevPlanID("");

            this.progressBar.setVisibility(View.VISIBLE);
            courseBaseAPIService.getDevelopmentplans(access_token, body).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable th) {

                    try {

                        AllCoursesActivity.this.progressBar.setVisibility(View.GONE);

                        AllCoursesActivity.this.textNoCourse.setVisibility(View.VISIBLE);
                        new StringBuilder().append("").append(th.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {

                    try {
                        // The plan list is cleared when the reply arrives, so each reply replaces
                        // the previous rows rather than adding to them.
                        developmentPlansResponseList.clear();

                        AllCoursesActivity.this.progressBar.setVisibility(View.GONE);

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AllCoursesActivity.this, LinearLayoutManager.VERTICAL, false);

                        if (response.body() != null) {

                            ModelDevelopmentPlansMainResponse modelDevelopmentPlansMainResponse = (ModelDevelopmentPlansMainResponse) response.body();
                            // If the plan list inside the body is null, this call throws and the
                            // catch only hides the spinner.
                            if (modelDevelopmentPlansMainResponse.getModelDevelopmentPlansResponseList().size() > 0) {

                                developmentPlansResponseList.addAll(modelDevelopmentPlansMainResponse.getModelDevelopmentPlansResponseList());

                                recyclerCourses.setLayoutManager(linearLayoutManager);
                                // A new adapter is built for every non-empty reply. No load-more
                                // listener is attached, so only the first page of 50 is shown.
                                adapterDevlopmentCourses = new AdapterDevlopmentCourses(AllCoursesActivity.this,
                                        developmentPlansResponseList, recyclerCourses);
                                recyclerCourses.setAdapter(adapterDevlopmentCourses);

                                if (adapterDevlopmentCourses != null) {
                                    adapterDevlopmentCourses.setClickListener(new AdapterDevlopmentCourses.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(ModelDevelopmentPlansResponse data, int position, View view) {
                                            // The saved position matches the receiver's dev_plan
                                            // branch, which edits developmentPlansResponseList at
                                            // this index.
                                            selectedIndexNo = position;
                                            Intent intentCourseDetails = new Intent(AllCoursesActivity.this, CourseDetailsNewActivity.class);
                                            // Plans open the course details screen with the
                                            // dev_plan flag, the plan's code, name and id, an
                                            // empty description, type and approval status, and
                                            // applicable set to false.
                                            intentCourseDetails.putExtra("dev_plan", true);
                                            intentCourseDetails.putExtra("ThumbnailPath", data.getUploadThumbnail());
                                            intentCourseDetails.putExtra("CourseCode", data.getDevelopmentCode());
                                            intentCourseDetails.putExtra("CourseTitle", data.getDevelopmentName());
                                            intentCourseDetails.putExtra("CourseDescription", "");
                                            intentCourseDetails.putExtra("CourseId", data.getId());
                                            intentCourseDetails.putExtra("CourseType", "");
                                            intentCourseDetails.putExtra("IsCourseCourseApplicable", false);
                                            intentCourseDetails.putExtra("CourseApprovalStatus", "");
                                            SessionStore.isEntryFromCatelog = true;
                                            intentCourseDetails.putExtra("isEnteredFromCourseLibrary", true);

                                            // The tapped row's transition name drives the
                                            // shared-element animation into the details screen.
                                            Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(AllCoursesActivity.this,
                                                    view, ViewCompat.getTransitionName(view))
                                                    .toBundle();

                                            startActivity(intentCourseDetails, options);
                                        }

                                        @Override
                                        public void onRequestClick(ModelDevelopmentPlansResponse data, int position, View view) {
                                            // For plans, the request and enroll buttons only hide
                                            // the spinner and send nothing.
                                            progressBar.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onEnrollClick(ModelDevelopmentPlansResponse data, int position, View view) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            } else {
                                AllCoursesActivity.this.progressBar.setVisibility(View.GONE);
                                if (adapterDevlopmentCourses == null || adapterDevlopmentCourses.getItemCount() != 0) {
                                    if (developmentPlansResponseList.size() > 1) {
                                        if (developmentPlansResponseList.get(developmentPlansResponseList.size() - 1) == null) {
                                            developmentPlansResponseList.remove(developmentPlansResponseList.size() - 1);
                                            adapterDevlopmentCourses.notifyItemRemoved(developmentPlansResponseList.size());
                                        }
                                    }
                                }
                            }
                        } else {
                            AllCoursesActivity.this.progressBar.setVisibility(View.GONE);

                            if (adapterDevlopmentCourses == null || adapterDevlopmentCourses.getItemCount() != 0) {
                                if (developmentPlansResponseList.size() > 1) {
                                    if (developmentPlansResponseList.get(developmentPlansResponseList.size() - 1) == null) {
                                        developmentPlansResponseList.remove(developmentPlansResponseList.size() - 1);
                                        adapterDevlopmentCourses.notifyItemRemoved(developmentPlansResponseList.size());
                                    }
                                }
                            }
                        }

                        if (adapterDevlopmentCourses != null) {
                            if (adapterDevlopmentCourses.getItemCount() > 0) {
                                textNoCourse.setVisibility(View.GONE);
                            } else {
                                textNoCourse.setVisibility(View.VISIBLE);
                            }
                        } else {

                            textNoCourse.setVisibility(View.VISIBLE);
                        }


                    } catch (Exception e) {
                        AllCoursesActivity.this.progressBar.setVisibility(View.GONE);
                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCourseCategories() {
        // Cannot be cancelled by the user and is dismissed once the request answers or fails.
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Loading..");
        progress.setCancelable(false);
        progress.show();
        try {
            this.courseBaseAPIService.getCourseCategories(this.access_token).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, Throwable th) {
                    // The dialog is dismissed on both outcomes, so the blocking spinner never
                    // stays up after the call ends.
                    progress.dismiss();
                    try {
                        new StringBuilder().append("").append(th.toString());
                        Toast.makeText(AllCoursesActivity.this,
                                R.string.server_error, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        progress.dismiss();
                        new CommonFunctions().checkStatusCode(response, AllCoursesActivity.this);

                        // Only code 200 fills the list and opens the filter dialog; any other code
                        // just closes the spinner.
                        if (response.raw().code() == 200) {
                            AllCoursesActivity.this.modelCourseCategoryList = new ArrayList();
                            // A first entry built with 0 and the label "All Categories" is always
                            // added ahead of the server's categories.
                            AllCoursesActivity.this.modelCourseCategoryList.add(new ModelCourseCategory(0, "", "All Categories", ""));
                            AllCoursesActivity.this.modelCourseCategoryList.addAll((Collection) response.body());

                            AllCoursesActivity.this.showFilterDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog gets the live modelURLVars and the category list; the public filterList takes the
     * resulting ModelURLVars to reload. The background is fully transparent, and neither back
     * nor an outside tap closes the dialog.
     */
    private void showFilterDialog() {
        try {
            // The dialog receives the current modelURLVars object and the freshly built category
            // list.
            Dialog courseFilterDialog = new CourseFilterDialog(this, this.modelURLVars, this.modelCourseCategoryList);
            courseFilterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            courseFilterDialog.setCancelable(false);
            courseFilterDialog.setCanceledOnTouchOutside(false);
            courseFilterDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the enroll configuration passed to every new AdapterAllCourses. The first course
     * page is requested once this has answered, so the first adapter gets it.
     */
    private void getEnrollConfiguration() {
        try {
            this.courseBaseAPIService.getCourseEnrollConfiguration(this.access_token).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, Throwable th) {
                    try {
                        Toast.makeText(AllCoursesActivity.this, AllCoursesActivity.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    } catch (Resources.NotFoundException e) {
                    }
                    // A failed configuration request still loads the first page, with
                    // courseEnrollModule left as it was, null on a first open.
                    AllCoursesActivity.this.getCourses();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Every outcome ends by loading the first course page. Only a 200 reply
                        // stores the configuration, and a null reply or any other code shows an
                        // error toast first.
                        if (response == null) {
                            Toast.makeText(AllCoursesActivity.this, AllCoursesActivity.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        } else if (response.code() == 200) {
                            AllCoursesActivity.this.courseEnrollModule = (CourseEnrollModule) response.body();
                        } else {
                            Toast.makeText(AllCoursesActivity.this, AllCoursesActivity.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                        AllCoursesActivity.this.getCourses();
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestForCourse(ModelCourseDetails data) {
        // The spinner stays visible until either callback hides it.
        this.progressBar.setVisibility(View.VISIBLE);
        // The request body carries the course id, the title and the status "Requested".
        ModelRequestForCourse body = new ModelRequestForCourse();
        body.setCourseId(data.getCourseId());
        body.setCourseTitle(data.getTitle());
        body.setRequestStatus("Requested");

        new StringBuilder().append("--> ").append(new GsonBuilder().create().toJson(body));
        this.courseBaseAPIService.requestForCourse(this.access_token, body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable th) {
                AllCoursesActivity.this.progressBar.setVisibility(View.GONE);
                try {
                    data.setCourseApprovalStatus("");
                    Toast.makeText(AllCoursesActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                AllCoursesActivity.this.progressBar.setVisibility(View.GONE);
                try {
                    Toast toast;
                    // On 200 the status becomes "Requested" and the whole adapter is redrawn. By
                    // the tap rules, a later tap on a non-applicable course is then refused.
                    if (response.code() == 200) {
                        data.setCourseApprovalStatus("Requested");
                        adapterAllCourses.notifyDataSetChanged();
                        toast = Toast.makeText(AllCoursesActivity.this, "Request sent successfully", Toast.LENGTH_SHORT);
                    } else {
                        // On a non-200 reply the status is reset to empty, so a later tap on a
                        // non-applicable course prompts a request again.
                        data.setCourseApprovalStatus("");
                        toast = Toast.makeText(AllCoursesActivity.this, R.string.request_fail, Toast.LENGTH_SHORT);
                    }
                    toast.show();
                } catch (Exception e) {
                }
            }
        });
    }

    private void enrollForCourse(ModelCourseDetails data) {
        // No spinner is shown for enrolling, and success opens nothing. It only changes the
        // course's applicable flag.
        this.courseBaseAPIService.enrollForCourse(this.access_token, data.getCourseId()).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, Throwable th) {
                try {
                    // A failed call counts as not enrolled: the flag is cleared and the warning
                    // dialog is shown, the same as a non-200 reply.
                    data.setCourseApplicable(false);
                    AllCoursesActivity.this.showEnrollWarningDialog();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                AllCoursesActivity.this.progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        data.setCourseApplicable(true);
                    } else {
                        data.setCourseApplicable(false);
                        AllCoursesActivity.this.showEnrollWarningDialog();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void showEnrollWarningDialog() {
        // The warning has one OK button, and pressing it only closes the dialog. Title, message
        // and button text come from string resources.
        ModelAlertDialog dialog = new ModelAlertDialog();
        dialog.setSuccess(true);
        dialog.setInfo(true);
        dialog.setAlertTitle(getResources().getString(R.string.warning));
        dialog.setAlertMsg(getResources().getString(R.string.course_enroll_warning));
        dialog.setPositiveEnabled(true);
        dialog.setNegativeEnabled(false);
        dialog.setNeutralEnabled(false);
        dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        CustomAlertDialog customAlertDialog1 = new CustomAlertDialog(this, dialog);
        customAlertDialog1.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog1.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog1.dismiss();
            }
        });
        customAlertDialog1.show();
    }


    /**
     * Asks whether the course applies and gets an integer back. 0 means not applicable: the flag
     * and preference are set to false and the warning is shown. Any other value, for example 2,
     * sets them to true and opens the details screen.
     */
    private void checkForIsCourseApplicable(ModelCourseDetails data, int position, View view) {
        this.progressBar.setVisibility(View.GONE);
        try {
            this.courseBaseAPIService.getIsCourseApplicable(this.access_token, data.getCourseId()).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, Throwable th) {
                    try {

                        AllCoursesActivity.this.progressBar.setVisibility(View.GONE);
                        Toast.makeText(AllCoursesActivity.this, AllCoursesActivity.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                    } catch (Resources.NotFoundException e) {
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response == null) {
                            Toast.makeText(AllCoursesActivity.this, AllCoursesActivity.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        } else if (response.code() == 200) {

                            // A 200 reply with a null body fails when the integer is unboxed; the
                            // catch below then shows the server error toast.
                            if (((Integer) response.body()).intValue() == 0) {
                                // This sets the applicable flag that passDataToCourseDetails sends
                                // as IsCourseCourseApplicable. The isCourseApplicable flag used by
                                // the tap rules is a different getter.
                                data.setApplicable(false);
                                AllCoursesActivity.this.editor.putBoolean("isCourseApplicable", false);
                                AllCoursesActivity.this.editor.commit();
                                AllCoursesActivity.this.showEnrollWarningDialog();
                            } else {
                                data.setApplicable(true);
                                AllCoursesActivity.this.editor.putBoolean("isCourseApplicable", true);
                                AllCoursesActivity.this.editor.commit();
                                AllCoursesActivity.this.passDataToCourseDetails(data,view);
                            }

                        } else {
                            Toast.makeText(AllCoursesActivity.this, AllCoursesActivity.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                        AllCoursesActivity.this.progressBar.setVisibility(View.GONE);
                        Toast.makeText(AllCoursesActivity.this, AllCoursesActivity.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prerequisite status comes from the user-base service. Any course status other than
     * "completed" (any case) shows a dialog pointing to the prerequisite course. A completed
     * prerequisite opens the details screen with the same extras passDataToCourseDetails uses.
     */
    private void checkForPreRequisiteCourses(ModelCourseDetails data, View view) {
        try {
            ModelCoursePreReqData body = new ModelCoursePreReqData();
            body.setCourseId(data.getCourseId());
            this.userBaseAPIService.getPreRequisiteStatus(this.access_token, body).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, Throwable th) {
                    Toast.makeText(AllCoursesActivity.this, AllCoursesActivity.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.code() == 200) {
                            AllCoursesActivity.this.preReqStatus = (ModelPreReqStatus) response.body();

                            if (!AllCoursesActivity.this.preReqStatus.getCourseStatus().equalsIgnoreCase("completed")) {
                                AllCoursesActivity.this.showPreReqDialog(AllCoursesActivity.this.preReqStatus);
                            } else {

                                Intent intentCourseDetails;

                                // The same catalogue test as in passDataToCourseDetails. The
                                // catalogue branch also marks the entry as coming from the course
                                // library.
                                if (AllCoursesActivity.this.isCatalogueShow.equalsIgnoreCase("true") || AllCoursesActivity.this.modelURLVars.getIsShowCatalogue().equalsIgnoreCase("true")) {
                                    intentCourseDetails = new Intent(AllCoursesActivity.this, CourseDetailsNewActivity.class);
                                    intentCourseDetails.putExtra("ThumbnailPath", data.getThumbnailPath());
                                    intentCourseDetails.putExtra("CourseCode", data.getCode());
                                    intentCourseDetails.putExtra("CourseTitle", data.getTitle());
                                    intentCourseDetails.putExtra("CourseDescription", data.getDescription());
                                    intentCourseDetails.putExtra("CourseId", data.getCourseId());
                                    intentCourseDetails.putExtra("CourseType", data.getCourseType());
                                    intentCourseDetails.putExtra("IsCourseCourseApplicable", data.isApplicable());
                                    intentCourseDetails.putExtra("CourseApprovalStatus", data.getCourseApprovalStatus());
                                    SessionStore.isEntryFromCatelog = true;
                                    intentCourseDetails.putExtra("isEnteredFromCourseLibrary", true);
                                    Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(AllCoursesActivity.this,
                                            view, ViewCompat.getTransitionName(view))
                                            .toBundle();

                                    AllCoursesActivity.this.startActivity(intentCourseDetails, options);
                                } else {
                                    intentCourseDetails = new Intent(AllCoursesActivity.this, CourseDetailsNewActivity.class);
                                    intentCourseDetails.putExtra("ThumbnailPath", data.getThumbnailPath());
                                    intentCourseDetails.putExtra("CourseCode", data.getCode());
                                    intentCourseDetails.putExtra("CourseTitle", data.getTitle());
                                    intentCourseDetails.putExtra("CourseDescription", data.getDescription());
                                    intentCourseDetails.putExtra("CourseId", data.getCourseId());
                                    intentCourseDetails.putExtra("CourseType", data.getCourseType());
                                    intentCourseDetails.putExtra("IsCourseCourseApplicable", data.isApplicable());
                                    intentCourseDetails.putExtra("CourseApprovalStatus", data.getCourseApprovalStatus());
                                    SessionStore.isEntryFromCatelog = false;

                                    Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(AllCoursesActivity.this,
                                            view, ViewCompat.getTransitionName(view))
                                            .toBundle();

                                    AllCoursesActivity.this.startActivity(intentCourseDetails, options);
                                }
                            }

                        } else {
                            Toast.makeText(AllCoursesActivity.this, AllCoursesActivity.this.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPreReqDialog(ModelPreReqStatus preStatus) {
        ModelAlertDialog dialog = new ModelAlertDialog();
        dialog.setSuccess(true);
        dialog.setInfo(true);
        dialog.setAlertTitle(getResources().getString(R.string.warning));
        // The message names the prerequisite course returned by the server.
        dialog.setAlertMsg("Please Complete " + preStatus.getCourseName() + " Course first");
        dialog.setPositiveEnabled(true);
        dialog.setNegativeEnabled(false);
        dialog.setNeutralEnabled(false);
        dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        CustomAlertDialog customAlertDialog1 = new CustomAlertDialog(this, dialog);
        customAlertDialog1.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog1.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog1.dismiss();
                Intent intent = new Intent(AllCoursesActivity.this, CourseDetailsNewActivity.class);
                // This launch passes only the prerequisite course's id under the key "CourseID"
                // plus a fromPreReq marker, and it uses no transition animation.
                intent.putExtra("CourseID", preStatus.getCourseId());
                intent.putExtra("fromPreReq", "fromPreReq");
                AllCoursesActivity.this.startActivity(intent);
            }
        });
        customAlertDialog1.show();
    }

    /**
     * Chooses between catalogue and normal mode. In catalogue mode, a course whose prerequisite
     * flag is "True" (any case) goes to the prerequisite check instead and returns without opening
     * anything here.
     */
    private void passDataToCourseDetails(ModelCourseDetails data, View view) {

        Intent intentCourseDetails;

        if (isCatalogueShow.equalsIgnoreCase("true") ||
                modelURLVars.getIsShowCatalogue().equalsIgnoreCase("true")) {

            if (data.getIsPreRequisiteCourse().equalsIgnoreCase("True")) {
                checkForPreRequisiteCourses(data,view);
                return;
            } else {
                intentCourseDetails = new Intent(this, CourseDetailsNewActivity.class);
                intentCourseDetails.putExtra("ThumbnailPath", data.getThumbnailPath());
                intentCourseDetails.putExtra("CourseCode", data.getCode());
                intentCourseDetails.putExtra("CourseTitle", data.getTitle());
                intentCourseDetails.putExtra("CourseDescription", data.getDescription());
                intentCourseDetails.putExtra("CourseId", data.getCourseId());
                intentCourseDetails.putExtra("CourseType", data.getCourseType());
                intentCourseDetails.putExtra("IsCourseCourseApplicable", data.isApplicable());
                SessionStore.isEntryFromCatelog = true;
                intentCourseDetails.putExtra("isEnteredFromCourseLibrary", true);
                intentCourseDetails.putExtra("CourseApprovalStatus", data.getCourseApprovalStatus());
            }
        } else {
            intentCourseDetails = new Intent(this, CourseDetailsNewActivity.class);
            intentCourseDetails.putExtra("ThumbnailPath", data.getThumbnailPath());
            intentCourseDetails.putExtra("CourseCode", data.getCode());
            intentCourseDetails.putExtra("CourseTitle", data.getTitle());
            intentCourseDetails.putExtra("CourseDescription", data.getDescription());
            intentCourseDetails.putExtra("CourseId", data.getCourseId());
            intentCourseDetails.putExtra("CourseType", data.getCourseType());
            intentCourseDetails.putExtra("IsCourseCourseApplicable", data.isApplicable());
            intentCourseDetails.putExtra("CourseApprovalStatus", data.getCourseApprovalStatus());
            // The static SessionStore flag is set before each launch, true for catalogue entries
            // and false otherwise, so the details screen can tell how it was entered.
            SessionStore.isEntryFromCatelog = false;
        }

        // The transition uses the tapped row view and its transition name as the shared element.
        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                view, ViewCompat.getTransitionName(view))
                .toBundle();

        startActivity(intentCourseDetails, options);
    }


    /**
     * Builds one of three paths with 15 segments after "api/v1/mycourses". Example default branch:
     * page 2, status "completed", all other filters "null", catalogue "false", sort "recently"
     * gives
     * "api/v1/mycourses/2/10/null/null/completed/null/null/null/false/recently/null/All/null/null/null".
     */
    private String buildURL() {
        String strUrl = "";

        // The category branch puts "true" in the eighth segment and this activity's own catalogue
        // field in the ninth. Because it is tested first, it wins when both flags are set.
        if (Fromcategory) {
            strUrl = "api/v1/mycourses" +
                    "/" + modelURLVars.getIndex() + "/" + 10 + "/" +
                    modelURLVars.getFinalCategory() + "/" +
                    modelURLVars.getSearch() + "/" + modelURLVars.getStatus() + "/" + modelURLVars.getCourseType() + "/" +
                    modelURLVars.getFinalSubcategory() + "/" + "true" + "/" + isCatalogueShow + "/recently/null/All/null/null/null";

        } else if (FromSubcategory) {
            // The subcategory branch always sends "true" as the catalogue segment and "undefined"
            // as the eleventh segment, whatever the filter dialog chose.
            strUrl = "api/v1/mycourses" +
                    "/" + modelURLVars.getIndex() + "/" + 10 + "/" +
                    modelURLVars.getFinalCategory() + "/" +
                    modelURLVars.getSearch() + "/" + modelURLVars.getStatus() + "/" + modelURLVars.getCourseType() + "/" +
                    modelURLVars.getFinalSubcategory() + "/" + "null" + "/" + "true" + "/" + "recently" + "/" +
                    "undefined" + "/All/null/null/null";
        } else {
            // Only the default branch takes the catalogue flag and sort order from modelURLVars,
            // so filter changes to these two values reach the path only here.
            strUrl = "api/v1/mycourses" +
                    "/" + modelURLVars.getIndex() + "/" + 10 + "/" +
                    modelURLVars.getFinalCategory() + "/" +
                    modelURLVars.getSearch() + "/" + modelURLVars.getStatus() + "/" + modelURLVars.getCourseType() + "/" +
                    modelURLVars.getFinalSubcategory() + "/" + "null" + "/" + modelURLVars.getIsShowCatalogue() + "/" + modelURLVars.getSortBy() + "/" +
                    "null" + "/All/null/null/null";

        }

        return strUrl;
    }

    /**
     * Page index with up to 500 rows and "Assigned" as the twelfth segment, so one call covers
     * up to 500 courses of the type.
     */
    private String buildURLCourseTypeWise(String coursetypec) {
        String strUrl = "";

        // The page comes from the index field, while status comes from modelURLVars. With no
        // filters and catalogue "false", page 1 of "Blended" is
        // "api/v1/mycourses/1/500/null/null/null/Blended/null/null/false/recently/null/Assigned/null/null/null".
        strUrl = "api/v1/mycourses" +
                "/" + index + "/" + 500 + "/" +
                modelURLVars.getFinalCategory() + "/" +
                modelURLVars.getSearch() + "/" + modelURLVars.getStatus() + "/" + coursetypec + "/" +
                modelURLVars.getFinalSubcategory() + "/" + "null" + "/" + modelURLVars.getIsShowCatalogue() + "/" + "recently" + "/" +
                "null" + "/" + "Assigned" + "/null/null/null";
        return strUrl;
    }

    /**
     * Page index of 10; status comes from the argument and course type from the courseType field,
     * everything else from modelURLVars.
     */
    private String buildURLStatuswise(String status) {
        String strUrl = "";


        // Example with all filters "null" and catalogue "false": page 3 of "inprogress" gives
        // "api/v1/mycourses/3/10/null/null/inprogress/null/null/null/false/recently/null/Assigned/null/null/null".
        strUrl = "api/v1/mycourses" +
                "/" + index + "/" + 10 + "/" +
                modelURLVars.getFinalCategory() + "/" +
                modelURLVars.getSearch() + "/" + status + "/" + courseType + "/" +
                modelURLVars.getFinalSubcategory() + "/" + "null" + "/" + modelURLVars.getIsShowCatalogue() + "/" + "recently" + "/" +
                "null" + "/" + "Assigned" + "/null/null/null";


        return strUrl;
    }


    /**
     * Takes the filter values as the new modelURLVars, clears the list and fetches from page 1,
     * resetting index as well. When offline the list is still cleared but
     * nothing is fetched, and the page title is hidden only when online.
     */
    public void filterList(ModelURLVars modelURLVars) {
        this.modelURLVars = modelURLVars;
        index = 1;
        // The new object's index is reset as well, because getCourses builds its path through
        // buildURL, which reads the page from modelURLVars.
        this.modelURLVars.setIndex(index);
        if (courseDetailsList != null) {
            // The adapter holds this same list, so once it is cleared the next reply's notify
            // redraws only the new rows.
            courseDetailsList.clear();
            if (Connectivity.isConnected(AllCoursesActivity.this)) {
                textPageTitle.setVisibility(View.GONE);
                try {
                    getCourses();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The enroll configuration is requested, then the first course page; nothing is sent when
     * offline, leaving the screen empty.
     */
    public void getCourseAndCategories() {

        // The enroll configuration is requested first, and its callbacks then start the first
        // course page.
        if (Connectivity.isConnected(AllCoursesActivity.this)) {

            getEnrollConfiguration();


        }

    }

    @Override
    protected void onStart() {
        // From API 26 the flags overload is used with RECEIVER_NOT_EXPORTED, so broadcasts from
        // other apps cannot reach this receiver. Only the action "course_list_refresh" is
        // accepted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(courseListProgressBroadcast, new IntentFilter("course_list_refresh"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(courseListProgressBroadcast, new IntentFilter("course_list_refresh"));
        }
        super.onStart();
    }
    @Override
    protected void onDestroy() {
        // The receiver is unregistered when the activity is destroyed.
        unregisterReceiver(courseListProgressBroadcast);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every entry in the "mysharedpref" file is removed each time the screen is stopped, for
        // example when a course details screen opens on top. apply() writes this in the
        // background.
        SharedPreferences pref = getSharedPreferences("mysharedpref", Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = pref.edit();
        edt.clear();
        edt.apply();
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the same position as the selected tab.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Starts a development plan search: the current plans are dropped, the term is stored for
     * every later plan request, and the plans are fetched again from page index_dev. Any exception
     * is rethrown as an unchecked exception instead of being printed.
     */
    public void searchCourseList(String search) {
        try {
            developmentPlansResponseList.clear();
            search_dev = search;
            getDevlopmentPlans();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
