/*
 * Runs the main dashboard screen. onCreate first checks the install, then binds views, brands the
 * toolbar and footer from the stored employee's org code, builds Retrofit services from the
 * session token and, when online, requests the user configuration. A successful configuration
 * reply fills the drawer menu and places the dashboard fragment in the container. The footer swaps
 * the dashboard, learn and wall fragments or opens other activities, and the drawer maps numeric
 * menu IDs to destinations. Each resume re-sends offline completions, SCORM rows and stored
 * assessments when connected, then refreshes the notification badge. State is shared through
 * SessionStore, several SharedPreferences files and fields such as access_token, employeeLogin and
 * modelUserDetails, so initScreen must run before any request here and the configuration reply
 * must arrive before the menu is built.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.adapter.AdapterNavigationMenu;
import com.zennenor.empoweredtls.database.DatabaseHandler;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.extra.TamperCheck;
import com.zennenor.empoweredtls.model.EmployeeLogin;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.model.ModelDashboardConfiguration;
import com.zennenor.empoweredtls.model.ModelExpiredCoursesResponse;
import com.zennenor.empoweredtls.model.ModelMenu;
import com.zennenor.empoweredtls.model.ModelMobilePermissions;
import com.zennenor.empoweredtls.model.ModelOfflineData;
import com.zennenor.empoweredtls.model.ModelRequestNotification;
import com.zennenor.empoweredtls.model.ModelSubmitAdaptiveAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAssessment;
import com.zennenor.empoweredtls.model.ModelUserDetails;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsCourse;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsUser;
import com.zennenor.empoweredtls.offline.models.CourseValues;
import com.zennenor.empoweredtls.offline.models.UserInfo;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.CountDrawable;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentLearn;
import com.zennenor.empoweredtls.view.fragment.FragmentUjjivanDashboard;
import com.zennenor.empoweredtls.view.fragment.WallFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dashboard activity with the navigation drawer, the bottom navigation and the course search
 */
public class UjjivanDashboardActivity extends ActivityBase implements View.OnClickListener {

    /**
     * Tracks whether RECORD_AUDIO is granted. CheckRunTimePermission sets it from the current
     * grant, and onRequestPermissionsResult sets it when the answer for request code 102 arrives.
     */
    boolean isPermissionGranted = false;
    @BindView(R.id.textName)
    AppCompatTextView textUserName;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Raw list that getMobilePermissions fills on a 200 reply. It starts empty, so until that
     * reply the attendance entry in the drawer finds no ilta permission. The dashboard fragment
     * bundle also receives whatever the list holds at that moment. Readers cast it to
     * List<ModelMobilePermissions>.
     */
    List modelMobilePermissions = new ArrayList<>();
    /**
     * Filled by getUserPermissions on a 200 reply. It is only scanned there for the manager
     * evaluation code.
     */
    List modelUserPermissions = new ArrayList<>();
    /**
     * Second toolbar that circleReveal shows over the main one when search is opened and hides
     * again when search closes.
     */
    @BindView(R.id.searchtoolbar)
    Toolbar searchtollbar;
    /**
     * Created in onCreate before initScreen runs, because initScreen reads the stored employee
     * through it.
     */
    DatabaseHandler dbHandler;
    /**
     * Set by the first back press and cleared by a handler 2000 ms later, so only a second press
     * inside that window leaves the app.
     */
    boolean doubleBackToExitPressedOnce = false;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    ActionBar actionbar;
    /**
     * Created in setMenuList after the configuration reply. Until then the drawer list has no
     * adapter, so it shows no entries that could be clicked.
     */
    public AdapterNavigationMenu adapterNavigationMenu;
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.navigation_home)
    LinearLayout navigation_home;

    /**
     * Relative paths of 25 female avatars. getUserConfiguration prefixes a random entry with
     * ServiceClass.BASE_URL and stores the result, but only when no avatar has been saved before.
     */
    public static String[] FemaleAvatar = {
            // female image
            "/assets/img/profilePicture/female/f1.png",
            "/assets/img/profilePicture/female/f2.png",
            "/assets/img/profilePicture/female/f3.png",
            "/assets/img/profilePicture/female/f4.png",
            "/assets/img/profilePicture/female/f5.png",
            "/assets/img/profilePicture/female/f6.png",
            "/assets/img/profilePicture/female/f7.png",
            "/assets/img/profilePicture/female/f8.png",
            "/assets/img/profilePicture/female/f9.png",
            "/assets/img/profilePicture/female/f10.png",
            "/assets/img/profilePicture/female/f11.png",
            "/assets/img/profilePicture/female/f12.png",
            "/assets/img/profilePicture/female/f13.png",
            "/assets/img/profilePicture/female/f14.png",
            "/assets/img/profilePicture/female/f15.png",
            "/assets/img/profilePicture/female/f16.png",
            "/assets/img/profilePicture/female/f17.png",
            "/assets/img/profilePicture/female/f18.png",
            "/assets/img/profilePicture/female/f19.png",
            "/assets/img/profilePicture/female/f20.png",
            "/assets/img/profilePicture/female/f21.png",
            "/assets/img/profilePicture/female/f22.png",
            "/assets/img/profilePicture/female/f23.png",
            "/assets/img/profilePicture/female/f24.png",
            "/assets/img/profilePicture/female/f25.png",
    };

    /**
     * Male set of 25 paths. It is used when the gender is Male, and also when the gender is
     * missing, empty or the literal text null.
     */
    public static String[] MaleAvatar = {
            // male image
            "/assets/img/profilePicture/male/m1.png",
            "/assets/img/profilePicture/male/m2.png",
            "/assets/img/profilePicture/male/m3.png",
            "/assets/img/profilePicture/male/m4.png",
            "/assets/img/profilePicture/male/m5.png",
            "/assets/img/profilePicture/male/m6.png",
            "/assets/img/profilePicture/male/m7.png",
            "/assets/img/profilePicture/male/m8.png",
            "/assets/img/profilePicture/male/m9.png",
            "/assets/img/profilePicture/male/m10.png",
            "/assets/img/profilePicture/male/m11.png",
            "/assets/img/profilePicture/male/m12.png",
            "/assets/img/profilePicture/male/m13.png",
            "/assets/img/profilePicture/male/m14.png",
            "/assets/img/profilePicture/male/m15.png",
            "/assets/img/profilePicture/male/m16.png",
            "/assets/img/profilePicture/male/m17.png",
            "/assets/img/profilePicture/male/m18.png",
            "/assets/img/profilePicture/male/m19.png",
            "/assets/img/profilePicture/male/m20.png",
            "/assets/img/profilePicture/male/m21.png",
            "/assets/img/profilePicture/male/m22.png",
            "/assets/img/profilePicture/male/m23.png",
            "/assets/img/profilePicture/male/m24.png",
            "/assets/img/profilePicture/male/m25.png",
    };

    @BindView(R.id.navigation_my_courses)
    LinearLayout navigation_my_courses;
    @BindView(R.id.navigation_todo)
    LinearLayout navigation_todo;
    /**
     * Each editor is taken once in onCreate from its preferences file and reused by the network
     * callbacks below, which write and commit through it.
     */
    private SharedPreferences.Editor mEdit;
    private SharedPreferences.Editor mEditUserRole;
    private SharedPreferences.Editor mEditOfflineCourse;
    private SharedPreferences.Editor mEditSaml;
    private SharedPreferences.Editor EditAvatar;
    /**
     * Preferences file literally named False. It holds the isMsgFromCeo flag and, under a key also
     * named False, the course expiry value from getExpirationCourses. logout clears the whole
     * file, so the next login asks again for the CEO message.
     */
    private SharedPreferences mPref;
    /**
     * userrole file. It is cleared on logout; getDashboardConfiguration only reads a value from
     * it.
     */
    private SharedPreferences userRolePref;
    private SharedPreferences mSamlPref;
    /**
     * AvatarPREFERENCES keeps the chosen avatar URL under avatar. logout does not clear it, so the
     * first random pick stays in use across logins on this device.
     */
    private SharedPreferences AvatarPref;
    /**
     * Null until getUserConfiguration creates it. logoutClicked later shows this same dialog while
     * the server logout runs.
     */
    private ProgressDialog pDialog = null;
    /**
     * Token type and access token joined by a space, built in initScreen. Every request in this
     * class except the two permission calls sends it as the authorization value. It stays empty if
     * building it throws.
     */
    private String access_token = "";
    private int notificationCount = 0;
    /**
     * Badge value written after the server confirms all notifications are read, kept apart from
     * notificationCount, which holds the last fetched unread count.
     */
    private int notificationCountnew;
    @BindView(R.id.profilePic)
    CircleImageView profilePic;
    @BindView(R.id.navigation_profile)
    LinearLayout navigation_profile;
    @BindView(R.id.img_gamification)
    AppCompatImageView img_gamification;
    @BindView(R.id.gamification_title)
    AppCompatTextView gamification_title;
    @BindView(R.id.img_profile)
    AppCompatImageView img_profile;
    @BindView(R.id.profile_title)
    AppCompatTextView profile_title;
    @BindView(R.id.img_dash)
    AppCompatImageView imgDash;
    @BindView(R.id.home_title)
    AppCompatTextView home_title;
    @BindView(R.id.img_learn)
    AppCompatImageView imgLearn;
    @BindView(R.id.img_wall)
    AppCompatImageView imgWall;
    @BindView(R.id.buzz_title)
    AppCompatTextView buzz_title;
    @BindView(R.id.learn_title)
    AppCompatTextView learn_title;
    @BindView(R.id.navigation_lxp_home)
    LinearLayout navigation_lxp_home;
    /**
     * Decrypted role from the configuration reply. setMenuList compares it with EU and RTM, so it
     * has to be set before the menu is built, and getUserConfiguration does both in that order.
     */
    private String userRole = "";
    /**
     * Read in onResume from isDocumentTypeCourse, with the current field value as the default.
     * True means completions for document-type courses are waiting to be sent.
     */
    private boolean isDocTypeCourse = false;
    @BindView(R.id.navigation_menu)
    AppCompatImageView menuIcon;
    @BindView(R.id.img_org_logo)
    AppCompatImageView orgLogo;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.ListMenuItem)
    ListView mListMenuItem;

    @BindView(R.id.bottom_nav_wall)
    LinearLayout bottom_nav_wall;
    @BindView(R.id.layout_footer)
    LinearLayout layout_footer;

    /**
     * ID of the last chosen drawer entry. It starts at 101, the dashboard entry, and each handled
     * case in navigateFromMenu stores its ID before navigating.
     */
    public int selectedMenuID = 101;
    /**
     * ModelMenu entries in display order. The drawer click listener indexes this list by row
     * position, so it must be the same list the adapter shows.
     */
    private List modelMenuList;
    private Menu search_menu;
    /**
     * Expandable search item on the search toolbar. onOptionsItemSelected expands it after the
     * reveal animation starts.
     */
    private MenuItem item_search;
    EmployeeLogin employeeLogin;
    /**
     * Two services come from the user base client and one from the configuration client.
     * initScreen creates them only when a login response exists in the session.
     */
    APIInterface userBaseAPIService, apiInterface, configurationBaseAPIService;
    /**
     * Built from the notification client. onCreate checks it for null before the first count
     * request, because it is only created on the logged-in path.
     */
    APIInterface notificationAPIService;

    @BindView(R.id.bottom_nav_setting)
    LinearLayout bottom_nav_setting;
    @BindView(R.id.setting_title)
    AppCompatTextView setting_title;
    @BindView(R.id.img_setting)
    AppCompatImageView img_setting;

    /**
     * Last expiry reply. Only its course expiry string is used, and that string is written to
     * preferences.
     */
    private ModelExpiredCoursesResponse expiredCoursesResponse;
    /**
     * Set by a 200 configuration reply. The dashboard fragment and drawer entry 101 take the user
     * name from it.
     */
    private ModelUserDetails modelUserDetails;

    /**
     * Pending course ID read from mysharedpref in onCreate. When it is not empty, the course
     * search opens at once.
     */
    private String courseId = "";
    private SharedPreferences offlineCoursePref;
    /**
     * Database helper for offline course data. initScreen creates it and onResume replaces it on
     * every resume.
     */
    CRUDOperationsCourse crudOperationsCourse;

    /**
     * Static flag set once the mark-all-read call succeeds and the notification list opens. On the
     * next onResume it triggers one extra count request and is then cleared.
     */
    public static boolean fromNoti = false;

    private void CheckRunTimePermission() {
        // Requests RECORD_AUDIO with request code 102 when it is not granted, and records the
        // state right now. The user's answer arrives later in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(UjjivanDashboardActivity.this,
                Manifest.permission.RECORD_AUDIO) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(UjjivanDashboardActivity.this,
                    new String[]{Manifest.permission.RECORD_AUDIO}, 102);
            // The request is asynchronous, so the flag stays false until the callback reports a
            // grant.
            isPermissionGranted = false;

        } else
            isPermissionGranted = true;
    }

    /**
     * It is the runtime permission override method
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 102 is handled. The camera request sent from the drawer uses code 101 and gets
        // no handling here.
        switch (requestCode) {
            case 102:
                // An empty result array means the request was cancelled. A cancel and a denial
                // both request the permission again and show a toast, so a denial is followed by
                // another prompt.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    isPermissionGranted = true;
                else {
                    CheckRunTimePermission();
                    Toast.makeText(UjjivanDashboardActivity.this, "Please Allow Permission", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public static int dpToPx(int dp, Context context) {
        // Scales density-independent pixels by the screen density and rounds to the nearest pixel.
        // For example, 26 dp at density 2.75 is 71.5, which Math.round makes 72.
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    private void initScreen() {
        // Runs the install checks, inflates and binds the layout, sets up both toolbars and brands
        // the screen from the stored employee's org code. It then builds the services, starts the
        // configuration request and wires the footer clicks. It needs dbHandler to exist, and it
        // has to run before getMobilePermissions and getUserPermissions, which use the services it
        // creates.
        if (StaticValues.IS_SIGN_ENABLE) {
            // With signing checks on, the activity finishes when the signature hash does not
            // match, when the app is debuggable, or when StaticValues.readyToInit is false.
            // finish() only schedules the close, so the rest of this method still runs, and an
            // exception from the checks is caught and ignored.
            try {
                TamperCheck tamperCheck = new TamperCheck();
                boolean isKeyCorrect = tamperCheck.validateAppSignatureSHA256(this);
                boolean isAppDebug = tamperCheck.checkDebuggable(this);
                if (!isKeyCorrect)
                    finish();
                if (isAppDebug)
                    finish();
                if (!StaticValues.readyToInit)
                    finish();
            } catch (Exception e) {

            }
        }
        // The locale is applied before setContentView, so the inflated layout picks up strings in
        // the chosen language.
        CommonFunctions.setLocale(this);
        setContentView(R.layout.activity_ujjivan_dashboard);

        // Binding has to follow setContentView, because ButterKnife looks up the annotated IDs in
        // the inflated layout.
        ButterKnife.bind(this);
        toolbar.setBackgroundColor(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorWhite));
        // The drawer icon resource comes from the org theme in SessionStore, so that theme must be
        // set before this screen opens.
        menuIcon.setImageDrawable(ContextCompat.getDrawable(this, SessionStore.MODEL_ORG_THEME.getMenu_icon_id()));

        setSupportActionBar(toolbar);
        actionbar = getSupportActionBar();
        // Only the end-side drawer is locked shut. The start drawer stays usable, and the menu
        // icon opens it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);

        profilePic = findViewById(R.id.profilePic);
        textUserName = findViewById(R.id.textName);

        // Search setup needs the bound searchtollbar, so it comes after binding.
        setSearchToolbar();

        // The org code read here drives every branding check below. They are separate ifs, not
        // else-ifs, so when two match, the one further down wins. For example, salesev first gets
        // the shared logo of its group and then its own logo and black toolbar.
        employeeLogin = dbHandler.getEmployeeData();

        // Matching ignores case, so a code stored in any letter case maps to the same logo.
        if (employeeLogin.getOrg_code().equalsIgnoreCase("ICICIS"))
            orgLogo.setImageResource(R.mipmap.application_logo_icicis);


        if (employeeLogin.getOrg_code().equalsIgnoreCase("abp"))
            orgLogo.setImageResource(R.mipmap.application_logo_abp);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("elgi"))
            orgLogo.setImageResource(R.mipmap.application_logo_elgi);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("Qapitol"))
            orgLogo.setImageResource(R.mipmap.application_logo_qapitol);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("ddksa"))
            orgLogo.setImageResource(R.mipmap.dunkinksa_dash);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("letstransport"))
            orgLogo.setImageResource(R.mipmap.lets_transport_dash);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("cap"))
            orgLogo.setImageResource(R.mipmap.application_logo_cap);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("compass"))
            orgLogo.setImageResource(R.mipmap.application_logo_compass);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("lenexis"))
            orgLogo.setImageResource(R.mipmap.application_logo_lenexis);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("mpokket"))
            orgLogo.setImageResource(R.mipmap.application_logo_mpocket);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("quickheal"))
            orgLogo.setImageResource(R.mipmap.application_logo_quickheal);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("zinnov"))
            orgLogo.setImageResource(R.mipmap.application_logo_zinnov);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("map"))
            orgLogo.setImageResource(R.mipmap.application_logo_map);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("corporate"))
            orgLogo.setImageResource(R.mipmap.application_logo_map);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("active"))
            orgLogo.setImageResource(R.mipmap.application_logo_active);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("mba"))
            orgLogo.setImageResource(R.mipmap.application_logo_mba);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("dominos"))
            orgLogo.setImageResource(R.mipmap.application_logo_dominos);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("burgerking")) {
            // This code also replaces the logo's layout params with wrap-content and zero margins
            // before setting the image, dropping whatever size and margins the layout file gave
            // it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            orgLogo.setLayoutParams(params);
            orgLogo.setImageResource(R.mipmap.application_logo_burgerking);
        }

        if (employeeLogin.getOrg_code().equalsIgnoreCase("samsonite"))
            orgLogo.setImageResource(R.mipmap.application_logo_samsonite);


        if (employeeLogin.getOrg_code().equalsIgnoreCase("digimap"))
            orgLogo.setImageResource(R.mipmap.application_logo_digimap);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("pli"))
            orgLogo.setImageResource(R.mipmap.application_logo_pli);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("foodhall"))
            orgLogo.setImageResource(R.mipmap.application_logo_foodhall);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("fashion"))
            orgLogo.setImageResource(R.mipmap.application_logo_map);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("inditex"))
            orgLogo.setImageResource(R.mipmap.application_logo_inditex);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("starbucks")) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            orgLogo.setLayoutParams(params);
            orgLogo.setImageResource(R.mipmap.application_logo_starbucks);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("cima"))
            orgLogo.setImageResource(R.mipmap.cima_application_logo);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("thermax"))
            orgLogo.setImageResource(R.mipmap.application_logo_thermax);

        // Two codes share this branch. The to-do tab is hidden and the footer weight sum is set to
        // 4, so the tabs left visible are spaced against that sum.
        if (employeeLogin.getOrg_code().equalsIgnoreCase("sbigen") || employeeLogin.getOrg_code().equalsIgnoreCase("sbig")) {
            orgLogo.setImageResource(R.mipmap.application_sbig_logo);
            navigation_todo.setVisibility(View.GONE);
            layout_footer.setWeightSum(4);
        }

        if (employeeLogin.getOrg_code().equalsIgnoreCase("hdfcsec"))
            orgLogo.setImageResource(R.mipmap.hdfc_security);
        if (employeeLogin.getOrg_code().equalsIgnoreCase("HDBFS"))
            orgLogo.setImageResource(R.mipmap.hdbfs_final_logo);
        if (employeeLogin.getOrg_code().equalsIgnoreCase("HDB"))
            orgLogo.setImageResource(R.mipmap.application_logo_hdbfs);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("HDFCISG")) {

            orgLogo.setImageResource(R.mipmap.application_logo_hdfcisg);
        }

        if (employeeLogin.getOrg_code().equalsIgnoreCase("Shardamotors"))
            orgLogo.setImageResource(R.mipmap.application_logo_shardamotors);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("sapml"))
            orgLogo.setImageResource(R.mipmap.application_logo_sanjeev);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("cspl")) {
            // This branch reshapes the footer. It hides the courses and wall tabs, shows the
            // settings tab, shrinks four labels to 14sp and sets four icons to 26 dp through
            // dpToPx. The 150 left margin is in raw pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(150, 0, 0, 0);
            orgLogo.setLayoutParams(params);

            orgLogo.setImageResource(R.mipmap.application_logo_cspl_new);

            navigation_my_courses.setVisibility(View.GONE);
            bottom_nav_wall.setVisibility(View.GONE);
            layout_footer.setWeightSum(4);
            home_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            gamification_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            profile_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setting_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            bottom_nav_setting.setVisibility(View.VISIBLE);
            // Each icon's existing LinearLayout params are edited in place and set back, which
            // makes the view request a new layout with the new size.
            LinearLayout.LayoutParams dashIconParams = (LinearLayout.LayoutParams) imgDash.getLayoutParams();
            dashIconParams.width = dpToPx(26, UjjivanDashboardActivity.this);
            dashIconParams.height = dpToPx(26, UjjivanDashboardActivity.this);
            imgDash.setLayoutParams(dashIconParams);
            LinearLayout.LayoutParams gamificationIconParams = (LinearLayout.LayoutParams) img_gamification.getLayoutParams();
            gamificationIconParams.width = dpToPx(26, UjjivanDashboardActivity.this);
            gamificationIconParams.height = dpToPx(26, UjjivanDashboardActivity.this);
            img_gamification.setLayoutParams(gamificationIconParams);
            LinearLayout.LayoutParams profileIconParams = (LinearLayout.LayoutParams) img_profile.getLayoutParams();
            profileIconParams.width = dpToPx(26, UjjivanDashboardActivity.this);
            profileIconParams.height = dpToPx(26, UjjivanDashboardActivity.this);
            img_profile.setLayoutParams(profileIconParams);
            LinearLayout.LayoutParams settingIconParams = (LinearLayout.LayoutParams) img_setting.getLayoutParams();
            settingIconParams.width = dpToPx(26, UjjivanDashboardActivity.this);
            settingIconParams.height = dpToPx(26, UjjivanDashboardActivity.this);
            img_setting.setLayoutParams(settingIconParams);
        }

        if (employeeLogin.getOrg_code().equalsIgnoreCase("hdfcrpm"))
            orgLogo.setImageResource(R.mipmap.application_logo);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("Shakeys"))
            orgLogo.setImageResource(R.mipmap.application_logo_shakeys);

        // Besides the logo, this code replaces the white toolbar colour set earlier with a
        // drawable background.
        if (employeeLogin.getOrg_code().equalsIgnoreCase("shfl")) {
            orgLogo.setImageResource(R.mipmap.application_logo_shfl);
            toolbar.setBackground(getResources().getDrawable(R.drawable.shfl_toolbar_background));
        }


        if (employeeLogin.getOrg_code().equalsIgnoreCase("AIL"))
            orgLogo.setImageResource(R.mipmap.application_logo_aarti);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("hershey"))
            orgLogo.setImageResource(R.mipmap.application_logo_hershey);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("everest"))
            orgLogo.setImageResource(R.mipmap.application_logo_everest);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("pplcpd")) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(40, 0, 0, 0);
            orgLogo.setLayoutParams(params);

            orgLogo.setImageResource(R.mipmap.application_logo_piramal);
        }

        if (employeeLogin.getOrg_code().equalsIgnoreCase("tvscredit"))
            orgLogo.setImageResource(R.mipmap.application_logo_tvscredit);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("idfc")) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            orgLogo.setLayoutParams(params);

            orgLogo.setImageResource(R.mipmap.application_logo_idfc);
        }

        if (employeeLogin.getOrg_code().equalsIgnoreCase("wondercement"))
            orgLogo.setImageResource(R.mipmap.application_logo_wondercement);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("ltfs") || employeeLogin.getOrg_code().equalsIgnoreCase("ltfsuat"))
            orgLogo.setImageResource(R.mipmap.ltfs_logo);

        // The logo depends on SessionStore.SUB_ORG_NAME. An empty value gives the parent logo, two
        // named sub-orgs get their own logos, and any other value leaves the logo the layout file
        // set.
        if (employeeLogin.getOrg_code().equalsIgnoreCase("cil")) {

            if (SessionStore.SUB_ORG_NAME.isEmpty()) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 10, 0, 10);
                orgLogo.setLayoutParams(params);
                orgLogo.setImageResource(R.mipmap.application_logo_cil);
            } else if (SessionStore.SUB_ORG_NAME.equalsIgnoreCase("ncl")) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 10, 0, 10);
                orgLogo.setLayoutParams(params);
                orgLogo.setImageResource(R.mipmap.ncl_logo);
            } else if (SessionStore.SUB_ORG_NAME.equalsIgnoreCase("secl")) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                orgLogo.setLayoutParams(params);
                orgLogo.setImageResource(R.mipmap.secl_logo);
            }
        }

        if (employeeLogin.getOrg_code().equalsIgnoreCase("piramalfoundation"))
            orgLogo.setImageResource(R.mipmap.application_logo_piramalfoundation);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("dhangyan"))
            orgLogo.setImageResource(R.mipmap.dhangyan_application_logo);

        if (employeeLogin.getOrg_code().equalsIgnoreCase("insurancedekho")) {
            // A fixed width of 300 px with FIT_CENTER scales the logo to fit inside that box
            // without cropping it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    300, LinearLayout.LayoutParams.MATCH_PARENT);

            orgLogo.setLayoutParams(params);
            orgLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            orgLogo.setImageResource(R.mipmap.application_logo_insurancedekho);
        }
        // Five codes share this theme: a dark footer, a white icon and label for the selected home
        // tab, and a muted colour for the other tabs. onClick repeats this colouring for three of
        // these codes when the user switches tabs.
        if (employeeLogin.getOrg_code().equalsIgnoreCase("tatamotors")
                || employeeLogin.getOrg_code().equalsIgnoreCase("sales")
                || employeeLogin.getOrg_code().equalsIgnoreCase("service")
                || employeeLogin.getOrg_code().equalsIgnoreCase("salesev")
                || employeeLogin.getOrg_code().equalsIgnoreCase("evservice")) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(40, 0, 0, 0);
            orgLogo.setLayoutParams(params);
            orgLogo.setImageResource(R.mipmap.tatamotors_logo);

            layout_footer.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            home_title.setTextColor(getResources().getColor(R.color.colorWhite));
            gamification_title.setTextColor(getResources().getColor(R.color.colorTermsText));
            profile_title.setTextColor(getResources().getColor(R.color.colorTermsText));
            buzz_title.setTextColor(getResources().getColor(R.color.colorTermsText));
            learn_title.setTextColor(getResources().getColor(R.color.colorTermsText));
            imgDash.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorWhite));
            img_gamification.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorTermsText));
            imgWall.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorTermsText));
            img_profile.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorTermsText));
            imgLearn.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorTermsText));

            // Only the service code keeps the wall tab, with weight sum 4. The other four codes
            // hide it and use 3, and all five hide the to-do tab.
            if (!employeeLogin.getOrg_code().equalsIgnoreCase("service")) {
                layout_footer.setWeightSum(3);
                bottom_nav_wall.setVisibility(View.GONE);
            } else {
                layout_footer.setWeightSum(4);
            }
            navigation_todo.setVisibility(View.GONE);
        }
        if (employeeLogin.getOrg_code().equalsIgnoreCase("orra")) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    400, LinearLayout.LayoutParams.MATCH_PARENT);

            orgLogo.setLayoutParams(params);
            orgLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            orgLogo.setImageResource(R.mipmap.application_logo_orra);
        }

        // This runs after the shared block above, so salesev ends up with a black toolbar and its
        // own logo in place of the shared one.
        if (employeeLogin.getOrg_code().equalsIgnoreCase("salesev")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorBlack));
            orgLogo.setImageResource(R.mipmap.salesev_black);
        }

        // This also replaces the shared logo, here with a drawable instead of a mipmap.
        if (employeeLogin.getOrg_code().equalsIgnoreCase("evservice")) {
            orgLogo.setImageResource(R.drawable.application_logo_evservice);
        }

        // Services and the token exist only when a login response is in the session. Without one,
        // the user is sent to login and this activity finishes.
        if (SessionStore.modelLoginResponse != null) {
            try {
                // Type and value are joined with a single space. For example, type Bearer and
                // value abc give "Bearer abc".
                access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            } catch (Exception e) {
            }
            userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            apiInterface = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            configurationBaseAPIService = ServiceClass.configurationBaseUrlRetrofitClient().create(APIInterface.class);
            notificationAPIService = ServiceClass.notificationUrlRetrofitClient().create(APIInterface.class);
            // The configuration request, and with it the menu and the dashboard fragment, only
            // starts when a connection is reported. Offline, this path puts no fragment in the
            // container.
            if (Connectivity.isConnected(this)) {
                try {
                    getUserConfiguration();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            SessionStore.modelLoginResponse = null;
            startActivity(new Intent(UjjivanDashboardActivity.this, LoginActivity.class));
            finish();
        }

        // onResume replaces this helper on every resume, and the SCORM callbacks use whichever
        // instance is current when they run.
        crudOperationsCourse = new CRUDOperationsCourse(UjjivanDashboardActivity.this);

        // All six footer items share this activity's onClick, which switches on the view ID.
        navigation_home.setOnClickListener(this);
        navigation_my_courses.setOnClickListener(this);
        navigation_todo.setOnClickListener(this);
        navigation_profile.setOnClickListener(this);
        bottom_nav_wall.setOnClickListener(this);
        bottom_nav_setting.setOnClickListener(this);

        // Tapping the user name opens the profile screen without the CourseID extra that the
        // footer profile tab adds.
        textUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(UjjivanDashboardActivity.this, ActivityMyProfile.class));

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the window flags, session locale data, preferences and database before initScreen.
        // It then requests permissions and installs the drawer listeners. A pending course ID in
        // preferences opens the course search straight away.
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent apps view. It
        // is set before initScreen inflates the layout.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        // The display name of the current locale and the orientation are stored in SessionStore.
        SessionStore.currentAppLang = getResources().getConfiguration().locale.getDisplayName();
        SessionStore.layoutOrientation = getResources().getConfiguration().orientation;
        // The file is literally named False, and getExpirationCourses writes under a key of the
        // same name inside it.
        mPref = this.getSharedPreferences(
                "False", Context.MODE_PRIVATE);
        userRolePref = this.getSharedPreferences(
                "userrole", Context.MODE_PRIVATE);
        mEdit = mPref.edit();
        mEditUserRole = userRolePref.edit();
        offlineCoursePref = this.getSharedPreferences(
                "offlineCoursePreference", Context.MODE_PRIVATE);
        mEditOfflineCourse = offlineCoursePref.edit();
        AvatarPref = this.getSharedPreferences(
                "AvatarPREFERENCES", Context.MODE_PRIVATE);
        EditAvatar = AvatarPref.edit();


        // Must exist before initScreen, which reads the stored employee through it.
        dbHandler = new DatabaseHandler(this);

        SharedPreferences mySharedPref = getSharedPreferences("mysharedpref", Context.MODE_PRIVATE);
        courseId = mySharedPref.getString("courseId", "");

        // A non-empty stored course ID starts AllCoursesActivity with it as the search term and a
        // title such as: results for "C42". The value is not cleared here, so every onCreate reads
        // it again until logout clears mysharedpref.
        if (!courseId.equalsIgnoreCase("")) {
            Intent intent = new Intent(UjjivanDashboardActivity.this, AllCoursesActivity.class);
            intent.putExtra("search", courseId);
            intent.putExtra("PageTitle", getResources().getString(R.string.results_for) + " \"" + courseId + "\"");
            startActivity(intent);
        }
        // Order matters: the two permission requests use userBaseAPIService, which only initScreen
        // creates. Because they share one try, an exception in any step skips every step after it.
        try {
            initScreen();
            getMobilePermissions();
            getUserPermissions();
            setListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This check covers the path where no login response existed and initScreen never created
        // the services.
        if (notificationAPIService != null)
            getNotificationCount();
    }

    /**
     * It is the method to show the options menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource comes from the org theme in SessionStore, so the toolbar items,
        // including search and notification, depend on that theme.
        getMenuInflater().inflate(SessionStore.MODEL_ORG_THEME.getMenu_id(), menu);
        return true;
    }

    /**
     * It is the method handles the selection of the menu options
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.search:
                // Shows the search toolbar with a circle centred near its first action slot.
                // Expanding the search item opens the text field for typing.
                circleReveal(R.id.searchtoolbar, 1, true, true);
                item_search.expandActionView();
                return true;
            case R.id.notification:
                try {
                    // The notification list opens only after the server confirms all are read,
                    // inside the callback of getMarkedAllCountZero. Setting the icon here replaces
                    // the layered drawable that carried the count badge.
                    getMarkedAllCountZero();
                    item.setIcon(R.drawable.notification_icon);
                } catch (Exception e) {

                }

                return true;
            // Log off from the toolbar is consumed with no action. The logout flow is reached from
            // drawer entry 122.
            case R.id.logoff:

                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * It is the method to setup the toolbar for search
     */
    public void setSearchToolbar() {
        // Without a search toolbar in the layout, nothing is set up here and item_search stays
        // null.
        if (searchtollbar != null) {
            searchtollbar.inflateMenu(R.menu.menu_search);
            search_menu = searchtollbar.getMenu();
            // The back arrow on the search toolbar runs the hide animation.
            searchtollbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    circleReveal(R.id.searchtoolbar, 1, true, false);
                }
            });

            // Search action
            item_search = search_menu.findItem(R.id.action_filter_search);
            // Collapsing the search item, for example with the back key, also hides the toolbar.
            // Returning true lets both expanding and collapsing go ahead.
            MenuItemCompat.setOnActionExpandListener(item_search, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem menuItem) {
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                    circleReveal(R.id.searchtoolbar, 1, true, false);
                    return true;
                }
            });
            initSearchView();
        }
    }

    /**
     * It is the method to initialize the view for search
     */
    public void initSearchView() {
        // Reaches into the SearchView's own close button and text field by their AppCompat IDs to
        // restyle them.
        final SearchView searchView =
                (SearchView) search_menu.findItem(R.id.action_filter_search).getActionView();

        // Enable/Disable Submit button in the keyboard

        searchView.setSubmitButtonEnabled(false);

        // Change search close button image

        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close);

        // set hint and the text colors

        EditText txtSearch = searchView.findViewById(R.id.search_src_text);
        txtSearch.setHint(getResources().getString(R.string.search));
        txtSearch.setHintTextColor(Color.DKGRAY);
        txtSearch.setTextColor(getResources().getColor(R.color.colorPrimary));

        // This is the same view as txtSearch, looked up again as an AutoCompleteTextView for the
        // cursor change below.
        AutoCompleteTextView searchEditText = searchView.findViewById(R.id.search_src_text);

        try {
            // The cursor drawable is set by writing a private TextView field through reflection.
            // If that field does not exist on the running platform, the exception is printed and
            // the default cursor stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchEditText, R.drawable.search_cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Opens AllCoursesActivity with the query as the search extra, using the same extras
            // as the stored course ID path in onCreate.
            public void callSearch(String query) {
                //Do searching
                Intent intent = new Intent(UjjivanDashboardActivity.this, AllCoursesActivity.class);
                intent.putExtra("search", query);
                intent.putExtra("PageTitle", getResources().getString(R.string.results_for) + " \"" + query + "\"");
                startActivity(intent);

            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning true on every keystroke consumes the change, so nothing filters live
                // and search runs only on submit.
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Focus is cleared and the toolbar hidden before launching, so on return the
                // search bar is gone and the field is empty. The query is passed on as entered,
                // with no trimming or empty check.
                searchView.clearFocus();
                searchtollbar.setVisibility(View.GONE);
                txtSearch.setText("");
                callSearch(query);
                return true;
            }

        });

    }

    /**
     * It is the method to animate the expansion and the collapse of the search
     */
    public void circleReveal(int viewID, int type, boolean isVisible,
                             boolean isShow) {

        // Animates the view with a circular clip centred near its right edge. Showing grows the
        // radius from 0 to the centre's x position, and hiding shrinks it back to 0 and then makes
        // the view INVISIBLE.
        final View myView = findViewById(viewID);

        // A reveal is only visible on a visible view, so showing sets VISIBLE first. Hiding keeps
        // the view visible until the animation ends.
        if (isShow) {
            myView.setVisibility(View.VISIBLE);
        }

        // get the center for the clipping circle

        int width = myView.getWidth();

        // Each type unit moves the centre left by one action button width, less half a width so it
        // lands mid-button. For example, a width of 1080 px, a button of 48 px and type 1 give
        // 1080 - (48 - 24) = 1056.
        if (type > 0) {
            width = width - ((type * (getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material))) -
                    (getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2));
        }

        // The overflow button width is then taken off too. If it resolves to 36 px, the 1056 from
        // above becomes 1020.
        if (isVisible) {
            width = width - getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);
        }

        // The same value is both the centre x and the radius, so the circle reaches exactly to the
        // view's left edge.
        int cx = width;

        int cy = myView.getHeight() / 2;

        Animator anim = null;

        if (isShow) {
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, (float) width);
        } else {
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, (float) width, 0);

        }

        // Both directions last 300 ms.
        anim.setDuration(300);

        // make the view invisible when the hide animation is done
        anim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the hide path changes visibility at the end, because the show path already
                // made the view VISIBLE.
                if (!isShow) {
                    super.onAnimationEnd(animation);

                    myView.setVisibility(View.INVISIBLE);

                }
            }

        });

        //start the animation

        anim.start();
    }

    /**
     * It is the back button override method to show a toast to double press the back-button to exit from the application
     */
    @Override
    public void onBackPressed() {
        try {


            // A second press inside the window clears the session login, hands the user to the
            // home screen and finishes this activity.
            if (doubleBackToExitPressedOnce) {
                // clearing the session so the user needs to login again
                SessionStore.modelLoginResponse = null;
                // ACTION_MAIN with CATEGORY_HOME goes to the launcher instead of an earlier
                // activity in this task.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
                finish();
            }

            this.doubleBackToExitPressedOnce = true;

            Toast.makeText(UjjivanDashboardActivity.this, getResources().getString(R.string.clickBackAgain), Toast.LENGTH_SHORT).show();

            // The handler posts to the main looper. After 2000 ms the flag resets, so two presses
            // 2.5 s apart each only show the toast.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the offline progress and pending assessments when connected, then refreshes the notification count
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {

            // A new helper replaces the one made in initScreen, and the SCORM callbacks below use
            // whichever helper the field holds when they run.
            crudOperationsCourse = new CRUDOperationsCourse(UjjivanDashboardActivity.this);
            if (Connectivity.isConnected(UjjivanDashboardActivity.this)) {
                // The flag is read from the inherited preferences. Its current value is the
                // default when the key is missing, so it keeps the last known state.
                isDocTypeCourse = sharedpreferences.getBoolean("isDocumentTypeCourse", isDocTypeCourse);

                if (isDocTypeCourse) {
                    // One completion is sent for each distinct course and module pair stored
                    // offline. sendCompletion clears the preference flag once a reply comes back.
                    List<ModelOfflineData> modelOfflineDataList = crudOperationsCourse.getValuesDistinctCourseIdModuleID(SessionStore.USER_ID, SessionStore.ORG_NAME);
                    for (ModelOfflineData modelOfflineData : modelOfflineDataList) {
                        sendCompletion(modelOfflineData.getCourseId(), modelOfflineData.getModuleId());
                    }
                }

                // Offline SCORM rows are grouped by module, so each module gets one sync request
                // that carries all of its unsent rows.
                List<Integer> moduleIdList = crudOperationsCourse.getValuesDistinctModuleID(SessionStore.USER_ID, SessionStore.ORG_NAME);
                for (Integer moduleID : moduleIdList) {
                    List<CourseValues> courseValuesList = crudOperationsCourse.getValuesToSendByModuleID(SessionStore.USER_ID, SessionStore.ORG_NAME, moduleID);
                    sendSCORMData(courseValuesList);
                }



                // The CEO message configuration is requested until a 200 reply writes false.
                // Because the default is true, a fresh or cleared preferences file asks once.
                if(mPref.getBoolean("isMsgFromCeo", true)) {
                    getDashboardConfiguration();
                }

                //check and send assessment
                try {

                    // Assessments submitted offline are stored as JSON. NA is the default for a
                    // missing value, and an empty string or the literal text null also mean
                    // nothing is pending. Gson rebuilds the model, and CommonFunctions posts it
                    // with the stored SME flag.
                    SharedPreferences sharedpferences_postVaule_assessment = getSharedPreferences("AssessmentPref", Context.MODE_PRIVATE);
                    String data_for_normal_assessment = sharedpferences_postVaule_assessment.getString("submitAssessmentData", "NA");

                    if (data_for_normal_assessment != null && !data_for_normal_assessment.isEmpty() && !data_for_normal_assessment.equals("null") && !data_for_normal_assessment.equals("NA")) {
                        boolean isEvaluationBySME = sharedpferences_postVaule_assessment.getBoolean("isEvaluationBySME", false);
                        ModelSubmitAssessment modelSubmitAssessment = new Gson().fromJson(data_for_normal_assessment, ModelSubmitAssessment.class);
                        CommonFunctions.postAssessmentSubmit(UjjivanDashboardActivity.this, modelSubmitAssessment, isEvaluationBySME);
                    }


                    // Adaptive assessments use their own preferences file, with the same key and
                    // the same sentinel values.
                    SharedPreferences sharedpferences_postVaule_adaptive = getSharedPreferences("AdaptiveAssessmentPref", Context.MODE_PRIVATE);
                    String data_for_adaptive_assessment = sharedpferences_postVaule_adaptive.getString("submitAssessmentData", "NA");
                    if (data_for_adaptive_assessment != null && !data_for_adaptive_assessment.isEmpty() && !data_for_adaptive_assessment.equals("null") && !data_for_adaptive_assessment.equals("NA")) {
                        ModelSubmitAdaptiveAssessment model_submitAdaptiveAssessment = new Gson().fromJson(data_for_adaptive_assessment, ModelSubmitAdaptiveAssessment.class);
                        CommonFunctions.postAdaptiveAssessmentSubmit(UjjivanDashboardActivity.this, model_submitAdaptiveAssessment);
                    }
                } catch (Exception e) {
                    e.toString();
                }

            }
            // The count is requested on every resume, whether or not a connection is reported.
            // After a return from the notification list, fromNoti triggers a second request and is
            // then cleared.
            getNotificationCount();
            if(fromNoti==true) {
                getNotificationCount();
                fromNoti = false;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * It is the method to set up the count on the notification icon
     */
    public void setCount(String count) {
        try {
            Drawable drawable;
            // The notification item's icon must be a LayerDrawable with a layer named
            // ic_group_count. Otherwise the cast throws, the catch absorbs it, and the badge is
            // left unchanged.
            LayerDrawable icon = (LayerDrawable) toolbar.getMenu().findItem(R.id.notification).getIcon();
            drawable = icon.findDrawableByLayerId(R.id.ic_group_count);
            CountDrawable badge;
            // An existing CountDrawable is reused so its count text is updated in place. A new one
            // is created only when that layer holds something else.
            if (drawable != null && drawable instanceof CountDrawable) {
                badge = (CountDrawable) drawable;
            } else {
                badge = new CountDrawable(this);
            }
            badge.setCount(count);
            // mutate gives this icon its own state, so the layer change does not spread to other
            // users of the same drawable resource.
            icon.mutate();
            icon.setDrawableByLayerId(R.id.ic_group_count, badge);
        } catch (Exception e) {
        }
    }

    /**
     * It is the click listener method for dashboard, learn, wall, to-do, profile and the setting
     */
    @Override
    public void onClick(View view) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        Fragment mFragment = null;
        // Cases that open an activity return early, so the transaction begun above is dropped
        // without a commit. Only the home, courses and wall tabs reach the replace at the end.
        switch (view.getId()) {
            case R.id.bottom_nav_home:
                // These three org codes get the dark-footer colours: the chosen tab's icon and
                // label turn white and the others muted. Other orgs tint the chosen icon
                // primaryDark and the rest accent, and their labels keep their colours.
                if (employeeLogin.getOrg_code().equalsIgnoreCase("tatamotors") || employeeLogin.getOrg_code().equalsIgnoreCase("sales") || employeeLogin.getOrg_code().equalsIgnoreCase("service")) {
                    imgLearn.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorTermsText));
                    imgWall.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorTermsText));
                    imgDash.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorWhite));
                    home_title.setTextColor(getResources().getColor(R.color.colorWhite));
                    gamification_title.setTextColor(getResources().getColor(R.color.colorTermsText));
                    profile_title.setTextColor(getResources().getColor(R.color.colorTermsText));
                    buzz_title.setTextColor(getResources().getColor(R.color.colorTermsText));
                    learn_title.setTextColor(getResources().getColor(R.color.colorTermsText));
                } else {
                    imgLearn.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorAccent));
                    imgWall.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorAccent));
                    imgDash.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorPrimaryDark));
                }
                // A new fragment each time, with no arguments and no back stack entry, unlike
                // launchDashboardFragment, which passes the user name and the permission list.
                mFragment = new FragmentUjjivanDashboard();
                break;
            case R.id.bottom_nav_todo:
                Intent intentGamification = new Intent(UjjivanDashboardActivity.this, GamificationActivity.class);
                startActivity(intentGamification);
                return;
            case R.id.bottom_nav_my_courses:
                if (employeeLogin.getOrg_code().equalsIgnoreCase("tatamotors") || employeeLogin.getOrg_code().equalsIgnoreCase("sales") || employeeLogin.getOrg_code().equalsIgnoreCase("service"))
                {
                    imgLearn.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorWhite));
                    imgWall.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorTermsText));
                    imgDash.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorTermsText));
                    home_title.setTextColor(getResources().getColor(R.color.colorTermsText));
                    gamification_title.setTextColor(getResources().getColor(R.color.colorTermsText));
                    profile_title.setTextColor(getResources().getColor(R.color.colorTermsText));
                    buzz_title.setTextColor(getResources().getColor(R.color.colorTermsText));
                    learn_title.setTextColor(getResources().getColor(R.color.colorWhite));
                }
                else
                {
                    imgLearn.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorPrimaryDark));
                    imgWall.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorAccent));
                    imgDash.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorAccent));
                }
                // The learn tab places a new FragmentLearn, with no arguments, into the same
                // container.
                mFragment = new FragmentLearn();
                break;
            case R.id.bottom_nav_profile:
                Intent intent = new Intent(UjjivanDashboardActivity.this, ActivityMyProfile.class);
                // The footer profile tab passes the extra CourseID as the string 107.
                intent.putExtra("CourseID", "107");
                startActivity(intent);
                return;
            case R.id.bottom_nav_wall:
                if (employeeLogin.getOrg_code().equalsIgnoreCase("tatamotors") || employeeLogin.getOrg_code().equalsIgnoreCase("sales") || employeeLogin.getOrg_code().equalsIgnoreCase("service")) {
                    imgLearn.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorTermsText));
                    imgWall.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorWhite));
                    imgDash.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorTermsText));
                    home_title.setTextColor(getResources().getColor(R.color.colorTermsText));
                    gamification_title.setTextColor(getResources().getColor(R.color.colorTermsText));
                    profile_title.setTextColor(getResources().getColor(R.color.colorTermsText));
                    buzz_title.setTextColor(getResources().getColor(R.color.colorWhite));
                    learn_title.setTextColor(getResources().getColor(R.color.colorTermsText));
                } else {
                    imgWall.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorPrimaryDark));
                    imgDash.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorAccent));
                    imgLearn.setColorFilter(ContextCompat.getColor(UjjivanDashboardActivity.this, R.color.colorAccent));
                }
                 mFragment = new WallFragment();
                break;
            case R.id.bottom_nav_setting:
                Intent intentSetting = new Intent(UjjivanDashboardActivity.this, ActivitySetting.class);
                startActivity(intentSetting);
                return;
            // Unknown IDs return before any transaction, so the null fragment never reaches
            // replace.
            default:
                return;
        }
        // The replace is not added to the back stack, and onBackPressed never calls super, so back
        // runs the double-press exit instead of returning to the previous tab.
        mFragmentTransaction.replace(R.id.container, mFragment);
        mFragmentTransaction.commit();
    }

    /**
     * It is the api call method to send the completion
     */
    private void sendCompletion(int courseId, int activityId) {
        // The completion body carries the course and activity IDs plus an encrypted string made of
        // the course ID followed by completed. For example, course 42 encrypts "42completed". If
        // encryption throws, the body stays null and is still posted.
        ModelContentCompletion modelContentCompletion = null;
        try {
            modelContentCompletion = new ModelContentCompletion<>(
                    courseId,
                    activityId,
                    DataSecurity.EncryptServerBody(String.valueOf(courseId) + "completed"),
                    "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        userBaseAPIService.postContentCompletion(access_token, modelContentCompletion).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // checkStatusCode handles the reply status first. The pending flag is then
                    // cleared through the inherited editor for any reply that reaches this point,
                    // whatever its status.
                    new CommonFunctions().checkStatusCode(response, UjjivanDashboardActivity.this);
                    editor.putBoolean("isDocumentTypeCourse", false);
                    editor.commit();
                } catch (Exception ex) {
                }
            }

            // On a network failure the flag stays set, so the next connected resume sends the
            // completions again.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Send SCORM data for the scorms that were played in offline mode
     * @param courseValuesList - SCORM Data for which data is to be send
     */
    private void sendSCORMData(final List<CourseValues> courseValuesList) {

        // All rows for one module go in a single request, and rows are marked sent only as a whole
        // group after the reply.
        userBaseAPIService.postBookmarkingDataSync(access_token, courseValuesList).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                //update data to db for given courses
                try {
                    // Retrofit calls onResponse for any HTTP reply, so these rows are marked sent
                    // only when the status shows the server accepted them. After a network failure
                    // or an error status they stay unsent and are picked up again on a later resume.
                    if (response.isSuccessful()) {
                        // Rows are written back one at a time, so an exception partway through
                        // leaves the later rows unsent. They are sent again with their module on a
                        // later resume.
                        for (CourseValues courseVal : courseValuesList) {
                            courseVal.setIsSent(1);
                            crudOperationsCourse.updateCourseVar(courseVal);
                        }
                    }

                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    /**
     * It is the api call method for logout
     */
    private void logout() {

        userBaseAPIService.logOut(access_token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // hide the progress dialog
                try {
                    // The session fields are cleared before anything else, so nothing later in
                    // this activity sees the old login.
                    if (pDialog != null)
                        pDialog.dismiss();
                    SessionStore.modelLoginResponse = null;
                    SessionStore.modelUserDetails = null;
                    SessionStore.USER_ID = null;

                    // Only a 200 reply also clears offlinePreference. Any other status still sends
                    // the user to login in a fresh task.
                    if (response.code() == 200) {
                        SharedPreferences settings = getSharedPreferences("offlinePreference", MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.clear();
                        editor.apply();
                        Intent intent = new Intent(UjjivanDashboardActivity.this, LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                        // back from the login screen cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(UjjivanDashboardActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    // After login starts, the False, userrole, mysharedpref and isSAML files are
                    // cleared. commit writes each one to disk before returning.
                    finish();
                    mPref = getSharedPreferences("False", MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPref.edit();
                    editor.clear();
                    editor.commit();
                    userRolePref = getSharedPreferences("userrole", MODE_PRIVATE);
                    SharedPreferences.Editor userRoleEditor = userRolePref.edit();
                    userRoleEditor.clear();
                    userRoleEditor.commit();

                    SharedPreferences.Editor mySharedPrefEditor = getSharedPreferences("mysharedpref", MODE_PRIVATE).edit();
                    mySharedPrefEditor.clear();
                    mySharedPrefEditor.commit();
                    mSamlPref = getSharedPreferences("isSAML", MODE_PRIVATE);
                    mEditSaml = mSamlPref.edit();
                    mEditSaml.clear();
                    mEditSaml.commit();

                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the user still reaches login, but the session fields and
                // preference files are left as they were.
                Intent intent = new Intent(UjjivanDashboardActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();

            }
        });

    }

    /**
     * It is the method to handle the click on the logout
     */
    private void logoutClicked() {
        //Open Custom Dialog Box of LogOut
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        // Builds a yes/no confirmation for logging out. It can be cancelled with the back key or
        // an outside touch, which dismisses it like No.
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.logout_title));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.logout_msg));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));

        // Yes deletes the stored employees, then either logs out on the server when online or,
        // offline, just clears the login and goes to the login screen. No only dismisses the
        // dialog.
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(UjjivanDashboardActivity.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                try {


                    customAlertDialog.dismiss();


                    // Employee rows are deleted before the network call, so even a failed server
                    // logout leaves no stored employee for the next initScreen to read.
                    DatabaseHandler db = new DatabaseHandler(UjjivanDashboardActivity.this);
                    db.deleteAllEmployee();
                    if (Connectivity.isConnected(UjjivanDashboardActivity.this)) {
                        // pDialog is the dialog from the configuration request, shown again while
                        // logout runs. It is null when that request never started, and then no
                        // progress is shown.
                        if (pDialog != null)
                            pDialog.show();
                        logout();
                    } else {
                        SessionStore.modelLoginResponse = null;
                        Intent intent = new Intent(UjjivanDashboardActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }


                } catch (Exception ignored) {
                }
            }
        });
        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }

        });
        // Showing a dialog on a finishing activity can throw a window error, so showing is skipped
        // in that case.
        if (!isFinishing())
            customAlertDialog.show();
    }

    /**
     * Setup the menu list
     */
    private void setMenuList() {
        String opNull = "--> " + userRole;

        // Entries are added in display order, and the adapter and click listener use this same
        // list. Each ModelMenu pairs the numeric ID that navigateFromMenu switches on with the
        // label shown.
        modelMenuList = new ArrayList<>();

        modelMenuList.add(new ModelMenu(101, getResources().getString(R.string.dashboard)));
        modelMenuList.add(new ModelMenu(102, getResources().getString(R.string.my_courses_page_title)));
        modelMenuList.add(new ModelMenu(118, getResources().getString(R.string.course_cateloge)));
        modelMenuList.add(new ModelMenu(110, getResources().getString(R.string.My_Progress_menu)));


        modelMenuList.add(new ModelMenu(108, getResources().getString(R.string.Not_Started_menu)));
        modelMenuList.add(new ModelMenu(103, getResources().getString(R.string.Continue_learning_menu)));
        modelMenuList.add(new ModelMenu(104, getResources().getString(R.string.My_Learning_history_menu)));

        // The attendance and schedule attendance entries are left out for three org codes.
        if (!(employeeLogin.getOrg_code().equalsIgnoreCase("tatamotors") || employeeLogin.getOrg_code().equalsIgnoreCase("sales") || employeeLogin.getOrg_code().equalsIgnoreCase("service"))) {
            modelMenuList.add(new ModelMenu(112, getResources().getString(R.string.attendance)));
            modelMenuList.add(new ModelMenu(131, getResources().getString(R.string.schedule_attendance)));
        }
        // The leader board entry is left out for two codes.
        if (!(employeeLogin.getOrg_code().equalsIgnoreCase("ltfs") || employeeLogin.getOrg_code().equalsIgnoreCase("ltfsuat")))
            modelMenuList.add(new ModelMenu(113, getResources().getString(R.string.Leader_Board_menu)));

        // Evaluation appears only when the role is not EU and the org code is none of the five
        // listed. A user with role EU never sees it, whatever the org.
        if ((!userRole.equalsIgnoreCase("EU") && !employeeLogin.getOrg_code().equalsIgnoreCase("quickheal") && !employeeLogin.getOrg_code().equalsIgnoreCase("lenexis")) && !(employeeLogin.getOrg_code().equalsIgnoreCase("tatamotors") || employeeLogin.getOrg_code().equalsIgnoreCase("sales") || employeeLogin.getOrg_code().equalsIgnoreCase("service")))
            modelMenuList.add(new ModelMenu(123, getResources().getString(R.string.menu_evaluation)));

        // Four audit entries for a single org. Their IDs 125 to 128 map to indexes 3 down to 0 in
        // navigateFromMenu.
        if (employeeLogin.getOrg_code().equalsIgnoreCase("lenexis")) {
            modelMenuList.add(new ModelMenu(125, "Training and Guest Service Audit"));
            modelMenuList.add(new ModelMenu(126, "Critical audit"));
            modelMenuList.add(new ModelMenu(127, "Night audit"));
            modelMenuList.add(new ModelMenu(128, "Operations Audit"));
        }



        if ((!employeeLogin.getOrg_code().equalsIgnoreCase("cil") && !(employeeLogin.getOrg_code().equalsIgnoreCase("tatamotors") || employeeLogin.getOrg_code().equalsIgnoreCase("sales") || employeeLogin.getOrg_code().equalsIgnoreCase("service"))))
            modelMenuList.add(new ModelMenu(124, getResources().getString(R.string.menu_career_advancement)));


        // The audit evaluation entry needs both the sales code and the role RTM, with case
        // ignored.
        if (employeeLogin.getOrg_code().equalsIgnoreCase("sales") && userRole.equalsIgnoreCase("RTM")) {
            modelMenuList.add(new ModelMenu(129, "Audit Evaluation"));
        }


        // Settings and log off are added unconditionally, so they are the last two entries for
        // every user.
        modelMenuList.add(new ModelMenu(114, getResources().getString(R.string.Settings_menu)));

        modelMenuList.add(new ModelMenu(122, getResources().getString(R.string.logoff)));


        // The adapter gets the same list object the click listener indexes, which keeps row
        // positions and entries in step.
        adapterNavigationMenu = new AdapterNavigationMenu(this, modelMenuList);
        mListMenuItem.setAdapter(adapterNavigationMenu);

    }

    /**
     * It is the method to setup on 'click on the menu list item
     */
    private void setListeners() {
        // Only the start drawer opens, and opening is skipped when it is already open.
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mDrawerLayout.isDrawerOpen(GravityCompat.START))
                    mDrawerLayout.openDrawer(GravityCompat.START);
            }
        });

        mListMenuItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The row position indexes modelMenuList directly, which matches the adapter
                // because setMenuList gives the adapter this same list.
                navigateFromMenu((ModelMenu) modelMenuList.get(position));
            }
        });


    }

    /**
     * It is the method to handle the click over the menu items and navigate according to the selected menu
     */
    private void navigateFromMenu(ModelMenu modelMenu) {


        // Each case stores the ID, then either replaces the container fragment or starts an
        // activity. The drawer is closed and the adapter refreshed after the switch, except in the
        // cases that return early.
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        Intent intent;
        switch (modelMenu.getMenuID()) {
            case 101:
                // Unlike launchDashboardFragment, this bundle carries only the user name, not the
                // permission list, and it needs modelUserDetails to be set.
                Bundle bundle = new Bundle();
                selectedMenuID = modelMenu.getMenuID();
                Fragment mFragment = new FragmentUjjivanDashboard();
                bundle.putString("userName", modelUserDetails.getUserName());
                mFragment.setArguments(bundle);
                mFragmentTransaction.replace(R.id.container, mFragment);
                // The entry is named HOME. onBackPressed here never calls super, so back presses
                // do not pop it.
                mFragmentTransaction.addToBackStack("HOME");
                mFragmentTransaction.commit();
                break;
            case 102:
                selectedMenuID = modelMenu.getMenuID();
                intent = new Intent(this, AllCoursesActivity.class);
                // My courses opens the tabbed course list (isTab Yes) with an empty status.
                intent.putExtra("PageTitle", "Not started");
                intent.putExtra("status", "");
                intent.putExtra("isTab", "Yes");
                startActivity(intent);
                break;
            case 110:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                startActivity(new Intent(UjjivanDashboardActivity.this, ActivityUserProgress.class));
                break;
            case 103:
                selectedMenuID = modelMenu.getMenuID();
                intent = new Intent(this, AllCoursesActivity.class);
                // The course list entries differ only in the status, PageTitle and isTab extras
                // they pass to AllCoursesActivity.
                intent.putExtra("status", "inprogress");
                intent.putExtra("PageTitle", "Continue learning");
                intent.putExtra("isTab", "No");
                startActivity(intent);
                break;
            case 104:
                selectedMenuID = modelMenu.getMenuID();
                intent = new Intent(this, AllCoursesActivity.class);
                intent.putExtra("status", "completed");
                intent.putExtra("PageTitle", "Completed");
                intent.putExtra("isTab", "No");
                startActivity(intent);
                break;
            case 105:
                selectedMenuID = modelMenu.getMenuID();
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                startActivity(new Intent(UjjivanDashboardActivity.this, GamificationActivity.class));
                break;
            case 106:
                selectedMenuID = modelMenu.getMenuID();
                intent = new Intent(this, OpinionPollListActivity.class);
                startActivity(intent);
                break;
            case 107:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                intent = new Intent(UjjivanDashboardActivity.this, SurveyActivity.class);
                startActivity(intent);
                break;
            case 108:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                intent = new Intent(UjjivanDashboardActivity.this, AllCoursesActivity.class);
                intent.putExtra("status", "notstarted");
                intent.putExtra("PageTitle", "Not started");
                intent.putExtra("isTab", "No");
                startActivity(intent);
                break;
            case 109:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                startActivity(new Intent(UjjivanDashboardActivity.this, MyTeamActivity.class));
                break;
            case 111:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                startActivity(new Intent(UjjivanDashboardActivity.this, ActivityMyCalender.class));
                break;
            case 131:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                // Schedule scanning needs CAMERA. Without it, a dialog explains why, and OK
                // requests the permission with code 101. The scan screen is not opened by the
                // grant, so the user picks the entry again.
                if (isCameraAccessEnabled()) {
                    intent = new Intent(UjjivanDashboardActivity.this, QRCodeScheduleScanActivity.class);
                    startActivity(intent);
                }else {
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(true);
                    modelAlertDialog.setInfo(true);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.cameraPermissionTitle));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.cameraPermission));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(true);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(UjjivanDashboardActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                            ActivityCompat.requestPermissions(UjjivanDashboardActivity.this, new String[]{Manifest.permission.CAMERA}, 101);
                        }
                    });
                    customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                        }
                    });
                    customAlertDialog.show();
                }
                break;
            case 112:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                boolean isILTAccessible = false;
                // Access comes from the entry with code ilta in the mobile permission list, and if
                // several carry it the last one decides. An empty list, while the request is
                // pending or after it fails, means no access and a toast.
                for (ModelMobilePermissions mobilePermission : (List<ModelMobilePermissions>) modelMobilePermissions) {
                    if (mobilePermission.getCode().equalsIgnoreCase("ilta"))
                        isILTAccessible = mobilePermission.getAccess();
                }

                if (isILTAccessible) {
                    startActivity(new Intent(UjjivanDashboardActivity.this, ILTCourseList.class));
                } else {
                    Toast.makeText(this, getResources().getString(R.string.attendance_feature), Toast.LENGTH_SHORT).show();
                }
                break;

            case 113:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                intent = new Intent(UjjivanDashboardActivity.this, LeaderBoardActivity.class);
                startActivity(intent);
                break;
            case 114:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                startActivity(new Intent(UjjivanDashboardActivity.this, ActivitySetting.class));
                break;
            case 115:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                startActivity(new Intent(UjjivanDashboardActivity.this, ActivitySocial.class));
                break;
            case 116:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                intent = new Intent(UjjivanDashboardActivity.this, MySuggestionActivity.class);
                startActivity(intent);
                break;
            case 118:
                selectedMenuID = modelMenu.getMenuID();
                intent = new Intent(this, AllCoursesActivity.class);
                intent.putExtra("status", "null");
                intent.putExtra("PageTitle", "catalogue");
                intent.putExtra("isTab", "catalogue");
                startActivity(intent);
                break;
            case 120:
                startActivity(new Intent(UjjivanDashboardActivity.this, ActivityMyProfile.class));
                // the drawer is left open for the profile entry
                adapterNavigationMenu.notifyDataSetChanged();
                // Returning here skips the shared closeDrawers below.
                return;
            case 121:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();

                Intent hdfcIntent = new Intent(
                        Intent.ACTION_VIEW, Uri.parse("https://www.bank.example/"));
                startActivity(hdfcIntent);
                break;
            case 122:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                logoutClicked();
                break;
            case 123:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                intent = new Intent(UjjivanDashboardActivity.this, ActivityProcessEval.class);
                startActivity(intent);
                break;
            case 124:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                startActivity(new Intent(UjjivanDashboardActivity.this, ActivityCompetencyManagement.class));
                break;
            case 125:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                intent = new Intent(UjjivanDashboardActivity.this, ActivityLenexisEval.class);
                intent.putExtra("title", "Training and Guest Service Audit");
                // Indexes count down from 3 for the first audit entry to 0 for the last, matching
                // their order in setMenuList.
                intent.putExtra("index", 3);
                startActivity(intent);
                break;
            case 126:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                intent = new Intent(UjjivanDashboardActivity.this, ActivityLenexisEval.class);
                intent.putExtra("title", "Critical audit");
                intent.putExtra("index", 2);
                startActivity(intent);
                break;
            case 127:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                intent = new Intent(UjjivanDashboardActivity.this, ActivityLenexisEval.class);
                intent.putExtra("title", "Night audit");
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case 128:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                intent = new Intent(UjjivanDashboardActivity.this, ActivityLenexisEval.class);
                intent.putExtra("title", "Operations Audit");
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            case 129:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                // RTM evaluation passes the same title and index as the last audit entry.
                intent = new Intent(UjjivanDashboardActivity.this, ActivityRTMEval.class);
                intent.putExtra("title", "Operations Audit");
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            default:
                // Unknown IDs only refresh the adapter and leave the drawer as it is.
                adapterNavigationMenu.notifyDataSetChanged();
                return;
        }
        mDrawerLayout.closeDrawers();
        adapterNavigationMenu.notifyDataSetChanged();
    }

    /**
     * It is the utility method to check the camera access permission of the application
     */
    private boolean isCameraAccessEnabled() {
        // Reports the current grant only; it never requests the permission.
        int access = ContextCompat.checkSelfPermission(UjjivanDashboardActivity.this, Manifest.permission.CAMERA);

        return access == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * It is the api call method to check the mobile-permissions
     */
    private void getMobilePermissions() {
        // The token is rebuilt from the session instead of read from access_token, so
        // SessionStore.modelLoginResponse must not be null at call time.
        String token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        userBaseAPIService.getMobilePermissions(token).enqueue(new Callback<List<ModelMobilePermissions>>() {
            @Override
            public void onResponse(Call<List<ModelMobilePermissions>> call, Response<List<ModelMobilePermissions>> response) {
                try {

                    if (response.code() == 200) {

                        // Replaces the empty placeholder list. A reply with any status other than
                        // 200 leaves the previous list in place.
                        modelMobilePermissions = response.body();


                    }

                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<List<ModelMobilePermissions>> call, Throwable t) {

                new StringBuilder().append("onFailure--> ").append(t.toString());

            }
        });
    }

    /**
     * Holds the code of the last permission looked at by the loop in getUserPermissions.
     */
    String managerEvaluationCode = "";

    /**
     * Public and static, so other classes can read the manager evaluation grant once the user
     * permission reply arrives. It is false until then.
     */
    public static boolean isManagerEvaluationAccess = false;

    /**
     * It is the api call method to check the user-permission
     */
    private void getUserPermissions() {
        // Uses the same rebuilt token as getMobilePermissions, so it has the same need for a login
        // response in the session.
        String token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        userBaseAPIService.getUserPermissions(token).enqueue(new Callback<List<ModelMobilePermissions>>() {
            @Override
            public void onResponse(Call<List<ModelMobilePermissions>> call, Response<List<ModelMobilePermissions>> response) {
                try {
                    if (response.code() == 200) {
                        modelUserPermissions = response.body();
                        // Every permission is scanned, but only r_managerevaluation, case ignored,
                        // updates the flag. If that code appears twice, the later entry wins.
                        for (ModelMobilePermissions modelPermission : (List<ModelMobilePermissions>) modelUserPermissions) {
                            managerEvaluationCode = modelPermission.getCode();

                            if (managerEvaluationCode.equalsIgnoreCase("r_managerevaluation")) {
                                isManagerEvaluationAccess = modelPermission.getAccess();
                            }
                        }
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<List<ModelMobilePermissions>> call, Throwable t) {
                new StringBuilder().append("onFailure--> ").append(t.toString());
            }
        });
    }

    /**
     * It is the api call method to get all the notification-count
     */
    private void getNotificationCount() {
        // Asks the notification service for the unread count. Only a 200 reply with a body stores
        // the count and draws it on the badge through setCount.
        notificationAPIService.getNotificationCount(access_token).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                // hide the progress dialog
                try {
                    if (response.body() != null) {
                        if (response.code() == 200) {
                            notificationCount = response.body();
                            setCount(String.valueOf(notificationCount));
                        }

                    } else {
                        pDialog.dismiss();
                    }
                } catch (Exception ex) {

                    // An exception from setCount or the unboxing is absorbed here, and the
                    // progress dialog is closed if it is showing.
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

                try {
                    pDialog.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
    }

    private void getMarkedAllCountZero() {
        // Asks the server to mark every notification read. Only a true reply zeros the badge, sets
        // fromNoti and opens the notification list, so a false reply leaves the user where they
        // were.
        ModelRequestNotification requestNotification = new ModelRequestNotification();
        requestNotification.setObserve("response");
        userBaseAPIService.readAllCount(access_token, requestNotification).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    // Unboxing a null body throws, and the catch absorbs it, so an empty reply is
                    // handled the same way as false.
                    boolean isAllRead = response.body();
                    if (isAllRead) {
                        notificationCountnew = 0;
                        setCount(String.valueOf(notificationCountnew));
                        fromNoti = true;
                        startActivity(new Intent(UjjivanDashboardActivity.this, NotificationActivity.class));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                try {
                    pDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * It is the api call method to check the expiring course list
     */
    private void getExpirationCourses() {
        // Stores the server's course expiry value as a string under key False in the False
        // preferences file. It runs once for each successful configuration reply.
        try {
            userBaseAPIService.getIsExpiringCourses(access_token).enqueue(new Callback<ModelExpiredCoursesResponse>() {
                @Override
                public void onResponse(Call<ModelExpiredCoursesResponse> call, Response<ModelExpiredCoursesResponse> response) {

                    try {
                        if (response.code() == 200) {
                            expiredCoursesResponse = response.body();
                            String responseVal = expiredCoursesResponse.getIsCourseExpired();
                            mEdit.putString("False", responseVal);
                            mEdit.commit();
                        }
                    } catch (Exception e) {
                        new StringBuilder().append("Exception--> ").append(e.toString());
                    }
                }

                @Override
                public void onFailure(Call<ModelExpiredCoursesResponse> call, Throwable t) {
                    new StringBuilder().append("Failure--> ").append(t.toString());
                }
            });
        } catch (Exception ex) {
            new StringBuilder().append("Exception").append(ex.toString());
        }
    }

    /**
     * It is the api call method to check the user-configurations
     */
    private void getUserConfiguration() {
        // The dialog cannot be cancelled by touch or back, so the user waits until the
        // configuration reply either builds the screen or shows the error dialog.
        pDialog = new ProgressDialog(UjjivanDashboardActivity.this, R.style.AppTheme_Dark_Dialog);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.show();

        //Get the LoginConfiguration of User
        configurationBaseAPIService.getUserConfiguration(access_token).enqueue(new Callback<ModelUserDetails>() {
            @Override
            public void onResponse(Call<ModelUserDetails> call, final Response<ModelUserDetails> response) {
                // Store the "logged in user" info.

                try {

                    // checkStatusCode sees the reply before the status test below, so its handling
                    // of error statuses runs first.
                    new CommonFunctions().checkStatusCode(response, UjjivanDashboardActivity.this);


                    // raw().code() is the HTTP status of the underlying OkHttp response, the same
                    // value response.code() returns.
                    if (response.raw().code() == 200) {

                        modelUserDetails = response.body();
                        SessionStore.modelUserDetails = modelUserDetails;
                        // The stored offline user gets the new name, email, org and user ID only
                        // when a record already exists. No record is created here.
                        UserInfo data = new UserInfo();
                        data.setUserName(SessionStore.modelUserDetails.getUserName());
                        data.setUserEmail(SessionStore.modelUserDetails.getEmailId());
                        data.setOrgID(SessionStore.ORG_NAME);
                        data.setUserID(SessionStore.USER_ID);
                        // The role arrives encrypted and is decrypted here, before setMenuList
                        // compares it.
                        userRole = DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getUserRole());
                        CRUDOperationsUser crudOperationsUser = new CRUDOperationsUser(UjjivanDashboardActivity.this);

                        if (crudOperationsUser.isUserExist(data.getUserID(), data.getOrgID())) {
                            crudOperationsUser.updateUser(data);
                        }
                        // Glide's disk cache may only be cleared off the main thread, so a plain
                        // background thread does it. The memory cache is not touched.
                        Thread thread = new Thread(new Runnable() {

                            @Override
                            public void run() {
                                //delete glide cache
                                Glide.get(UjjivanDashboardActivity.this).clearDiskCache();
                            }
                        });
                        thread.start();

                        // Both random avatars are drawn every time, but only the one matching the
                        // gender is stored, and only when avatar is still empty. The first pick
                        // therefore stays across sessions.
                        String randomEmployeeMaleAvatar = MaleAvatar[new Random().nextInt(MaleAvatar.length)];
                        String randomEmployeeFemaleAvatar = FemaleAvatar[new Random().nextInt(FemaleAvatar.length)];
                        RequestOptions options;
                        // Any gender other than Male, case ignored, gets the female set. A
                        // missing, empty or literal null gender gets the male set.
                        if (modelUserDetails.getGender() != null && !modelUserDetails.getGender().isEmpty() && !modelUserDetails.getGender().equals("null")) {
                            if (!modelUserDetails.getGender().equalsIgnoreCase("Male")) {
                                if (AvatarPref.getString("avatar", "").isEmpty()) {
                                    EditAvatar.putString("avatar", ServiceClass.BASE_URL + randomEmployeeFemaleAvatar);
                                    EditAvatar.commit();
                                }
                                SessionStore.Avatar_Url = AvatarPref.getString("avatar", "");

                                options = new RequestOptions()
                                        .error(R.mipmap.female_avatar)
                                        .placeholder(R.mipmap.female_avatar);
                            } else {
                                if (AvatarPref.getString("avatar", "").isEmpty()) {
                                    EditAvatar.putString("avatar", ServiceClass.BASE_URL + randomEmployeeMaleAvatar);
                                    EditAvatar.commit();
                                }
                                SessionStore.Avatar_Url = AvatarPref.getString("avatar", "");
                                options = new RequestOptions()
                                        .error(R.mipmap.male_avatar)
                                        .placeholder(R.mipmap.male_avatar);
                            }
                        } else {
                            if (AvatarPref.getString("avatar", "").isEmpty()) {
                                EditAvatar.putString("avatar", ServiceClass.BASE_URL + randomEmployeeMaleAvatar);
                                EditAvatar.commit();
                            }
                            SessionStore.Avatar_Url = AvatarPref.getString("avatar", "");
                            options = new RequestOptions()
                                    .error(R.mipmap.male_avatar)
                                    .placeholder(R.mipmap.male_avatar);
                        }

                        // The profile picture endpoint needs the token header, so a GlideUrl with
                        // lazy headers is used. If that load fails, Glide falls back to the stored
                        // avatar URL, and if that fails too, the gender placeholder from options
                        // shows.
                        GlideUrl glideUrl =   new GlideUrl( ServiceClass.BASE_URL + "/api/v1/user/GetMyProfilePicture",
                                new LazyHeaders.Builder()
                                        .addHeader("Authorization", access_token)
                                        .build());

                        Glide.with(UjjivanDashboardActivity.this).applyDefaultRequestOptions(options)
                                .load(glideUrl)
                                .error(Glide.with(UjjivanDashboardActivity.this).load(SessionStore.Avatar_Url)).into(profilePic);

                        String userName = modelUserDetails.getUserName();
                        SpannableString underlinedUserName = new SpannableString(modelUserDetails.getUserName());
                        // The underline spans the whole name, from index 0 to its length.
                        underlinedUserName.setSpan(new UnderlineSpan(), 0, userName.length(), 0);

                        textUserName.setText(underlinedUserName);
                        // Order matters: the dialog closes, the expiry request starts, then the
                        // menu is built with userRole, and finally the dashboard fragment is
                        // placed using modelUserDetails.
                        pDialog.dismiss();
                        getExpirationCourses();
                        setMenuList();
                        launchDashboardFragment();
                    } else {
                        pDialog.dismiss();
                    }

                } catch (Exception e) {
                    // Any exception on the success path, including one from the avatar or menu
                    // setup, shows the server error dialog. Its OK button returns to login and
                    // finishes this activity.
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }

                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle("");
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(UjjivanDashboardActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                            startActivity(new Intent(UjjivanDashboardActivity.this, LoginActivity.class));
                            finish();
                        }
                    });
                    if (!isFinishing())
                        customAlertDialog.show();
                }
            }

            @Override
            public void onFailure(Call<ModelUserDetails> call, Throwable t) {
                //hide the progress dialog & show the error dialog
                try {
                    // A network failure shows the same server error dialog, and OK goes to login
                    // and finishes this activity.
                    pDialog.dismiss();
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle("");
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(UjjivanDashboardActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                            startActivity(new Intent(UjjivanDashboardActivity.this, LoginActivity.class));
                            finish();
                        }
                    });
                    if (!isFinishing())
                        customAlertDialog.show();
                } catch (Exception ignored) {
                }
            }
        });
    }

    private void launchDashboardFragment() {
        // Places the dashboard fragment with the user name and the mobile permission list, and
        // adds a back stack entry named HOME.
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        Fragment mFragment = null;
        Bundle bundle = new Bundle();
        mFragment = new FragmentUjjivanDashboard();
        bundle.putString("userName", modelUserDetails.getUserName());
        // The permission list goes under the key isILTAccessible as a Serializable. It holds
        // whatever getMobilePermissions had stored when the configuration reply arrived, which may
        // still be the empty placeholder.
        bundle.putSerializable("isILTAccessible", (Serializable) modelMobilePermissions);

        mFragment.setArguments(bundle);
        mFragmentTransaction.replace(R.id.container, mFragment);
        mFragmentTransaction.addToBackStack("HOME");
        mFragmentTransaction.commit();
    }

    /**
     * It is the api call method to get the dashboard configuration and show the CEO message
     */
    private void getDashboardConfiguration() {
        // Fetches the dashboard configuration and shows the CEO message dialog when either show
        // flag in the reply is true.
        userBaseAPIService.getDashboardConfig(access_token).enqueue(new Callback<ModelDashboardConfiguration>() {
            @Override
            public void onResponse(Call<ModelDashboardConfiguration> call, Response<ModelDashboardConfiguration> response) {
                try {
                    if (response != null && response.code() == 200) {
                        // The flag is written before the body is checked, so one 200 reply stops
                        // further requests for this login even when no message is shown.
                        mEdit.putBoolean("isMsgFromCeo", false);
                        mEdit.commit();
                        ModelDashboardConfiguration configuration = response.body();
                        boolean showCEOMessageAfterLogin = configuration.isShowCEOMessageAfterLogin();
                        boolean showCEOMessageOnLandingPage = configuration.isShowCEOMessageOnLandingPage();
                        try {
                            userRolePref.getString("userrole", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (showCEOMessageAfterLogin || showCEOMessageOnLandingPage) {
                            // An empty picture name is passed on as an empty string, which
                            // showCeoMessage treats as no picture, hiding the image and its frame.
                            if (configuration.getCeoProfilePicture().equalsIgnoreCase("")) {
                                showCeoMessage(new ModelDashboardConfiguration(configuration.getCeoMessageHeading(),
                                        configuration.getCeoMessageDescription(), ""));
                            } else {
                                showCeoMessage(new ModelDashboardConfiguration(configuration.getCeoMessageHeading(),
                                        configuration.getCeoMessageDescription(),
                                        configuration.getCeoProfilePicture()));
                            }
                        }
                    }
                } catch (Exception e) {
                    new StringBuilder().append("Exception--> ").append(e);
                }
            }

            @Override
            public void onFailure(Call<ModelDashboardConfiguration> call, Throwable t) {
                new StringBuilder().append("Failure--> ").append(t.toString());
                // A failure also closes the progress dialog if one exists.
                if (pDialog != null)
                    pDialog.dismiss();
            }
        });
    }

    private void setUpWebView(WebView ceoMessageWebView) {
        // Later calls override earlier ones, so the wide viewport ends false and overview mode
        // ends true. LOAD_CACHE_ONLY means resources the HTML points to load only if they are
        // already cached, while the HTML itself comes from loadDataWithBaseURL.
        WebSettings settings = ceoMessageWebView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        // Default font size 50 together with an initial scale of 70 percent sizes the message text
        // for the dialog.
        settings.setDefaultFontSize(50);
        ceoMessageWebView.setInitialScale(70);
    }

    private void showCeoMessage(ModelDashboardConfiguration modelDashboardConfiguration) {
                // Builds a dialog from the CEO message layout, fills in the heading, shows the
                // picture only when a name is given, and loads the description HTML into the
                // WebView. Any exception is absorbed, and then no dialog is shown.
                try {
                    final Dialog dialog = new Dialog(UjjivanDashboardActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.message_from_ceo_dialogue_layout);
                    ButterKnife.bind(this);
                    // Cancelable, so the back key can also close the dialog.
                    dialog.setCancelable(true);

                    final AppCompatTextView ceoMessageHeading = dialog.findViewById(R.id.messageHeading);
                    final CircleImageView ceoProfileImage = dialog.findViewById(R.id.ceoProfileImage);
                    final View ceoImageView = dialog.findViewById(R.id.view2);
                    final LinearLayout closeDialogButton = dialog.findViewById(R.id.btnClose);
                    final WebView ceoMessageWebView = dialog.findViewById(R.id.ceoMessage);

                    if(modelDashboardConfiguration != null){
                        ceoMessageHeading.setText(modelDashboardConfiguration.getCeoMessageHeading());

                        // A null or empty picture name hides both the image and its frame view.
                        if(modelDashboardConfiguration.getCeoProfilePicture() != null && modelDashboardConfiguration.getCeoProfilePicture().length() > 0) {
                            ceoImageView.setVisibility(View.VISIBLE);
                            ceoProfileImage.setVisibility(View.VISIBLE);
                            RequestOptions options = new RequestOptions()
                                    .error(R.mipmap.profile_gray)
                                    .placeholder(R.mipmap.profile_gray);

                            // The picture URL root depends on SessionStore.blobStorageStatus: the
                            // base URL plus the trim path when it is true, and the non-blob
                            // content root when it is false.
                            if (SessionStore.blobStorageStatus)
                                Glide.with(UjjivanDashboardActivity.this)
                                        .load(ServiceClass.BASE_URL + ServiceClass.CONTENT_TRIM_BASE_URL + modelDashboardConfiguration.getCeoProfilePicture())
                                        .into(ceoProfileImage);
                            else
                                Glide.with(UjjivanDashboardActivity.this)
                                        .load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + modelDashboardConfiguration.getCeoProfilePicture())
                                        .into(ceoProfileImage);
                        }
                        else {
                            ceoImageView.setVisibility(View.GONE);
                            ceoProfileImage.setVisibility(View.GONE);

                        }
                    }
                    closeDialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the close button sets isCeoMesssageShown. Closing the dialog
                            // with the back key leaves the flag unchanged.
                            StaticValues.isCeoMesssageShown = true;
                            dialog.dismiss();
                        }
                    });

                    setUpWebView(ceoMessageWebView);
                    // An empty description leaves the WebView blank. With a null base URL,
                    // relative links in the HTML have no site to resolve against.
                    if(modelDashboardConfiguration.getCeoMessageDescription().length() > 0)
                        ceoMessageWebView.loadDataWithBaseURL(null, modelDashboardConfiguration.getCeoMessageDescription(),"text/html", "UTF-8", null);
                    dialog.show();
                } catch (Exception ex) {
                }
    }


}
