/*
 * Runs the startup screen. It copies native values into NativeData, applies the saved server and
 * screenshot settings, checks the app signature, debuggability and root status, and then decides
 * where the user goes. On an online start it asks the server for the latest version. A newer build
 * with priority level 1 blocks the app with a non-cancelable update dialog; otherwise goToNextPage
 * picks a route from the number of locally stored employees. A single stored employee outside
 * three fixed organization codes is logged in again without input through a chain of Retrofit
 * callbacks: on-premise flag, token request, organization details, token check, then the
 * terms-and-password flags that choose the final screen. The callbacks share the activity's
 * fields, such as modelVersionHistory, verCode, courseId, the notification state and isSAML, and
 * publish login results through SessionStore static fields.
 */
package com.zennenor.empoweredtls.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.database.DatabaseHandler;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.UpdateDialog;
import com.zennenor.empoweredtls.extra.RootUtil;
import com.zennenor.empoweredtls.extra.TamperCheck;
import com.zennenor.empoweredtls.model.EmployeeLogin;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelApplicationConfiguraion;
import com.zennenor.empoweredtls.model.ModelBlobStorageStatus;
import com.zennenor.empoweredtls.model.ModelIsTermsAndPassword;
import com.zennenor.empoweredtls.model.ModelLoginResponse;
import com.zennenor.empoweredtls.model.ModelOnPremiseFlag;
import com.zennenor.empoweredtls.model.ModelOrganizationDetails;
import com.zennenor.empoweredtls.model.ModelVersionHistory;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.NativeData;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.utils.Utils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.scottyab.rootbeer.RootBeer;
import com.tatamotors.learningbud.R;

import java.security.MessageDigest;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomeActivity extends AppCompatActivity implements OnSuccessListener {
    static {
        // Loads the native library when the class is initialized, before any of the native methods
        // below can be called from onCreate; if the library cannot be loaded, class initialization
        // fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    /**
     * Editor for the "offlinePreference" file opened in onCreate; both dashboard routes in
     * getTermsAndConditionFlag write isOnlineLogin through it and commit synchronously before
     * switching screens.
     */
    SharedPreferences.Editor editor;

    /**
     * sharedPrefSAMl supplies isSAML at startup; sharedpreferences is the "offlinePreference" file
     * that backs editor.
     */
    SharedPreferences sharedpreferences,sharedBlobStorage,sharedPrefSAMl;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    DatabaseHandler dbHandler;
    APIInterface apiInterface;

    /**
     * These defaults are kept only if the package lookup in onCreate fails; otherwise they are
     * replaced with the installed versionName and versionCode. verCode is the value every update
     * comparison uses.
     */
    String version = "1.0.0";
    int verCode = 1;
    @BindView(R.id.progressBarDhangyan)
    ProgressBar progressBarDhangyan;

    @BindView(R.id.background)
    ConstraintLayout background;

    /**
     * Set once in onCreate from the three root checks and used only to choose between the normal
     * startup and the exit dialog.
     */
    private boolean isRooted = false;

    /**
     * Static, so it is shared across instances; onResume clears it before re-checking, so one
     * setting of the flag triggers exactly one re-check.
     */
    public static boolean isUpdated = false;
    /**
     * Latest version record from getLatestVersionDetails. It stays null when the device was
     * offline or the request failed; every update comparison is then skipped and LoginActivity
     * gets no version extra.
     */
    ModelVersionHistory modelVersionHistory;
    SharedPreferences mSharedPref;
    /**
     * Private and assigned nowhere else in this class, so every login request sends it as an empty
     * string.
     */
    private String fcmToken = "";
    private AppUpdateManager appUpdateManager;
    @BindView(R.id.imageLogo)
    AppCompatImageView imageLogo;
    String accessToken = "";
    String companyURL = "";
    /**
     * Read from the "isSAML" preferences, defaulting to 0; only a value of 0 lets
     * getTermsAndConditionFlag force the change-password screen.
     */
    int isSAML = 0;
    /**
     * Passed on as the "search" extra. It is filled from notification extras in onCreate and can
     * be overwritten later by a deep link's coursename parameter.
     */
    String courseId = "";
    int courseCode = 0;
    /**
     * Set only when the launch intent carries NotificationType and the switch in onCreate
     * completes. It makes directLogin and getTermsAndConditionFlag open the notification target
     * instead of the login or dashboard screen.
     */
    boolean isFromNotification = false;
    String notificationType = "";

    /**
     * Implemented in native-lib; onCreate stores each of these results in a NativeData static
     * field.
     */
    public static native String getAlgorithmMethod();

    public static native String decodeKey();
    public static native String hexKey();
    public static native String getEncryptionDescritionMethod();

    public static native String getKEY();
    public static native String dataBaseName();
    public static native String tableName();

    /**
     * Both signature values are stored in NativeData before the signature check in onCreate runs.
     */
    public static native String isAllowedToProceed();
    public static native String isAllowedToProceedSHA();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // Every NativeData field is filled here, ahead of the tamper checks, the database handler
        // and the Retrofit client created later in this method.
        NativeData.ALGORITHM = getAlgorithmMethod();
        NativeData.ENC_DEC_METHOD = getEncryptionDescritionMethod();
        NativeData.DECODE_KEY = decodeKey();
        NativeData.HEX = hexKey();
        NativeData.key = getKEY();
        NativeData.databaseName = dataBaseName();
        NativeData.tableNames = tableName();

        NativeData.APP_SIGNATURE = isAllowedToProceed();
        NativeData.SHA_APP_SIGNATURE = isAllowedToProceedSHA();

        // mSharedPref must be open before getCustomizations runs below, because that method reads
        // the saved server index and screenshot setting from it.
        mSharedPref = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        sharedPrefSAMl = getSharedPreferences("isSAML", Context.MODE_PRIVATE);
        sharedBlobStorage = getSharedPreferences("isSAML", Context.MODE_PRIVATE);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        sharedpreferences=getSharedPreferences("offlinePreference",MODE_PRIVATE);
        editor = sharedpreferences.edit();

        isSAML = sharedPrefSAMl.getInt("isSAML",0);
        // Must run before the IS_SCREENSHOT_DISABLED test further down, because it replaces that
        // flag with the saved preference.
        getCustomizations();

        // finish() only schedules the close, so a failed signature or debug check also returns
        // from onCreate at once. Exceptions from these checks are swallowed and startup continues.
        if (StaticValues.IS_SIGN_ENABLE){
            try{
                TamperCheck tamperCheck = new TamperCheck();
                boolean isValidSignatureSHA256 = tamperCheck.validateAppSignatureSHA256(WelcomeActivity.this);
                boolean isDebugging = tamperCheck.checkDebuggable(WelcomeActivity.this);
                if (!isValidSignatureSHA256) {
                    finish();
                    return;
                }
                if (isDebugging) {
                    finish();
                    return;
                }
                if (!StaticValues.readyToInit)
                    finish();
            }catch (Exception e){}

        }

        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        RootBeer rootBeer = new RootBeer(this);
        // A positive result from any one of the three checks counts as rooted. Local cache,
        // folders, zip files, remaining files, preferences and the database are then cleared
        // before the exit dialog is shown further down.
        if(RootUtil.isDeviceRooted() || rootBeer.isRootedWithoutBusyBoxCheck() || rootBeer.detectRootCloakingApps()){
            Utils.deleteCache(this);
            Utils.ClearAllFolders(this);
            Utils.ClearAllZipFiles(this);
            Utils.ClearAllRemainingFiles(this);
            Utils.ClearPref(this);
            Utils.ClearDatabase(this);
            isRooted = true;
        }else {
            isRooted = false;
        }


        // Created after the root branch, which may already have cleared the database.
        dbHandler = new DatabaseHandler(this);



        ServiceClass.BASE_URL = "https://platform-one.example";
        // The "lms.server" system property overrides the default. replaceAll("/$", "") strips only
        // one trailing slash, so a value ending in "//" keeps one. BASE_URL is given the same
        // value just below, which replaces the assignment above.
        ServiceClass.FINAL_BASE_URL = System.getProperty("lms.server", "https://training-portal.example").replaceAll("/$", "");

        //live

        ServiceClass.BASE_URL = System.getProperty("lms.server", "https://training-portal.example").replaceAll("/$", "");



        // Created only after the URL fields above have been assigned.
        apiInterface = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class); //Find Interface Class

        //Change color of Progress
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.btnPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);

        // Branded logo and background

        imageLogo.setVisibility(View.VISIBLE);
        imageLogo.setImageResource(R.mipmap.application_logo_tatamotors);
        background.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        // This second color filter replaces the one set a few lines above, so the spinner ends up
        // in colorPrimaryDark.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.MULTIPLY);

        try {
            // If the lookup fails, the defaults "1.0.0" and 1 remain and the update comparison
            // uses verCode 1.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
            verCode = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                }
                // The notification type selects which extra holds the id: SurveyNotification reads
                // SurveyManagementId, QuizNotification reads QuizId, PollNotification reads PollId
                // and any other type reads CourseCode. If NotificationType is present but null,
                // the switch throws a NullPointerException that the outer catch swallows, so
                // isFromNotification stays false.
                if(bundle.containsKey("NotificationType")) {
                    notificationType = bundle.getString("NotificationType");
                    switch (bundle.getString("NotificationType")){
                        case "SurveyNotification" :
                            courseId = bundle.getString("SurveyManagementId");
                            break;
                        case "QuizNotification" :
                            courseId = bundle.getString("QuizId");
                            break;
                        case "PollNotification" :
                            courseId = bundle.getString("PollId");
                            break;
                        default:
                            courseId = bundle.getString("CourseCode");
                            break;
                    }
                    isFromNotification = true;
                }
            }
        }catch (Exception ex){}

        // Offline starts skip the version request, so modelVersionHistory stays null and
        // goToNextPage runs at once.
        if (!isRooted) {
            if (Connectivity.isConnected(this)) {
                getLatestVersionDetails();
            } else {
                goToNextPage();
            }
        } else {
            // On a rooted device no navigation happens. The Exit button finishes the activity,
            // while cancelling the dialog with back or an outside touch leaves this screen open.
            ModelAlertDialog alertDataModel = new ModelAlertDialog();
            alertDataModel.setSuccess(false);
            alertDataModel.setInfo(false);
            alertDataModel.setAlertTitle(getString(R.string.warning));
            alertDataModel.setAlertMsg(getString(R.string.root_detect));
            alertDataModel.setPositiveEnabled(true);
            alertDataModel.setNegativeEnabled(false);
            alertDataModel.setNeutralEnabled(false);
            alertDataModel.setTextPositiveBtn(getString(R.string.exit));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, alertDataModel);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    finish();
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        }


        // Runs on every start that gets this far, including rooted devices and after the readyToInit finish() call above.
        CheckDeepLinking();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the update comparison with a freshly read versionCode. For example, if the
        // installed versionCode is now 14 and the server record says "14", the comparison fails
        // and goToNextPage runs. Exceptions, including one from a non-numeric server version code,
        // are only printed. On the first resume after onCreate the flag is false, so nothing
        // happens.
        if (isUpdated) {
            isUpdated = false;
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                verCode = pInfo.versionCode;

                if (modelVersionHistory != null && verCode < Integer.parseInt(modelVersionHistory.getVersionCode())) {
                    if (modelVersionHistory.getPriorityLevel() == 1) {
                        Dialog dialog = new UpdateDialog(WelcomeActivity.this, modelVersionHistory);
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        goToNextPage();
                    }
                } else {
                    goToNextPage();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void CheckDeepLinking(){
        // Firebase is initialized before the dynamic link lookup. The listener is tied to this
        // activity, so it is removed if the activity stops before the result arrives.
        FirebaseApp.initializeApp(this);
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }

                        if (deepLink != null) {

                            // getQueryParameter returns null when coursename is absent, and that
                            // null still replaces any id taken from a notification. The result
                            // arrives asynchronously, so it only affects routing that starts after
                            // it lands. The id is also committed to "mysharedpref" under
                            // "courseId".
                            courseId = deepLink.getQueryParameter("coursename");

                            SharedPreferences mSharedPref = getSharedPreferences("mysharedpref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mSharedPref.edit();
                            editor.putString("courseId", courseId);
                            editor.commit();
                        }
                    }
                });

    }

    private void getLatestVersionDetails() {
        // Example: verCode 12 with a server versionCode of "13" and priority level 1 shows the
        // non-cancelable UpdateDialog and stops here. Any other priority, an equal or older server
        // version, or a 204 reply continues to goToNextPage. Other codes, a failed request, or a
        // parse error from a non-numeric version show the server error dialog.
        apiInterface.getLatestVersionNew("learningbud").enqueue(new Callback<ModelVersionHistory>() {
            @Override
            public void onResponse(Call<ModelVersionHistory> call, Response<ModelVersionHistory> response) {
                try {
                    if (response.body() != null && response.code() == 200) {
                        modelVersionHistory = response.body();
                        if (modelVersionHistory != null && verCode < Integer.parseInt(modelVersionHistory.getVersionCode())) {
                            if (modelVersionHistory.getPriorityLevel() == 1) {
                                Dialog dialog = new UpdateDialog(WelcomeActivity.this, modelVersionHistory);
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.setCancelable(false);
                                dialog.show();
                                // The spinner is hidden only in the blocking-update case, because
                                // every other branch leaves this screen.
                                progressBar.setVisibility(View.GONE);
                            } else {
                                goToNextPage();
                            }
                        } else {
                            goToNextPage();
                        }
                    } else if (response.code() == 204) {
                        goToNextPage();
                    } else {
                        ServerErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ServerErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<ModelVersionHistory> call, Throwable t) {
                ServerErrorDialog();
            }
        });
    }

    /**
     * The OK button only dismisses the dialog. There is no retry, so the activity stays on the
     * welcome screen.
     */
    public void ServerErrorDialog() {
        ModelAlertDialog alertDataModel = new ModelAlertDialog();
        alertDataModel.setSuccess(false);
        alertDataModel.setInfo(false);
        alertDataModel.setAlertTitle(getResources().getString(R.string.errorTitle));
        alertDataModel.setAlertMsg(getResources().getString(R.string.server_error));
        alertDataModel.setPositiveEnabled(true);
        alertDataModel.setNegativeEnabled(false);
        alertDataModel.setNeutralEnabled(false);
        alertDataModel.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, alertDataModel);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }

    private void goToNextPage() {
        // Routes by the number of stored employee rows. More than one row clears them all and
        // opens login. Exactly one row opens login for three fixed organization codes and tries a
        // login without user input for any other code. Zero rows open login. Every LoginActivity
        // start carries modelVersionHistory when it was loaded.
        int dbCount = dbHandler.getEmpCount();
        Intent intent;
        if (dbCount > 1) {
            dbHandler.deleteAllEmployee();
            intent = new Intent(WelcomeActivity.this, LoginActivity.class);
            if (modelVersionHistory != null) {
                intent.putExtra("ModelVersionHistory", modelVersionHistory);
            }
            startActivity(intent);
            finish();
        } else if (dbCount == 1) { //Has only one user
            EmployeeLogin employeeLogin = dbHandler.getEmployeeData();
            // The organization codes are compared case-insensitively.
            if (employeeLogin.getOrg_code().equalsIgnoreCase("sales")
                    || employeeLogin.getOrg_code().equalsIgnoreCase("salesev")
                    || employeeLogin.getOrg_code().equalsIgnoreCase("tatamotors")) {
                intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                if (modelVersionHistory != null) {
                    intent.putExtra("ModelVersionHistory", modelVersionHistory);
                }
                startActivity(intent);
                finish();
            } else {
                directLogin(employeeLogin);
            }
        } else { //Has no user
            intent = new Intent(WelcomeActivity.this, LoginActivity.class);
            if (modelVersionHistory != null) {
                intent.putExtra("ModelVersionHistory", modelVersionHistory);
            }
            startActivity(intent);
            finish();
        }
    }

    private void directLogin(EmployeeLogin employeeLogin) {
        //Send request to login
        if (Connectivity.isConnected(WelcomeActivity.this))
            getOnPremiseFlag(employeeLogin);
        else {
            Intent intent;
            if(isFromNotification){
                // matches() treats its argument as a regular expression, but these literals
                // contain no special characters, so it acts as an exact, case-sensitive
                // comparison.
                if(notificationType.matches("SurveyNotification")){
                    intent = new Intent(WelcomeActivity.this, SurveyActivity.class);
                }else if(notificationType.matches("QuizNotification")){
                    intent = new Intent(WelcomeActivity.this, ActivityQuizCorner.class);
                }else if(notificationType.matches("PollNotification")){
                    intent = new Intent(WelcomeActivity.this, OpinionPollListActivity.class);
                }
                else {
                    intent = new Intent(WelcomeActivity.this, AllCoursesActivity.class);
                }
                intent.putExtra("search", courseId);
                intent.putExtra("fromNotification","fromNotification");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else{
                intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                if (modelVersionHistory != null) {
                    intent.putExtra("ModelVersionHistory", modelVersionHistory);
                }
            }
            startActivity(intent);
            finish();
        }
    }

    private void getOnPremiseFlag(final EmployeeLogin employeeLogin) {
        // Decides how the stored password is wrapped before login. The result replaces the
        // password on this EmployeeLogin object, and authenticateUser then sends whatever is
        // stored there.
        apiInterface.getOnPremiseFlag(employeeLogin.getOrg_code()).enqueue(new Callback<ModelOnPremiseFlag>() {
            @Override
            public void onResponse(Call<ModelOnPremiseFlag> call, Response<ModelOnPremiseFlag> response) {
                try {
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().isOnPremise()) {
                            // For on-premise organizations the stored user id is decrypted and
                            // prefixed to the stored password before encryption; for example, user
                            // id "u1" and password "p" encrypt "u1p". Every other case, including
                            // non-200 replies, sends EncryptServerBody of the uppercase SHA-512
                            // hex of the stored password.
                            String decryptedUserId = DataSecurity.DecryptServerResponce(employeeLogin.getUser_id());
                            employeeLogin.setPassword(DataSecurity.EncryptServerBody(decryptedUserId + employeeLogin.getPassword()).trim());
                        } else {
                            employeeLogin.setPassword(DataSecurity.EncryptServerBody(getSHA512(employeeLogin.getPassword())));
                        }
                    } else {
                        employeeLogin.setPassword(DataSecurity.EncryptServerBody(getSHA512(employeeLogin.getPassword())));
                    }
                    authenticateUser(employeeLogin);
                } catch (Exception e) {
                    // Fallback after any exception above: hash, wrap and authenticate. If this
                    // also throws, the exception is dropped and the user stays on this screen.
                    try {
                        employeeLogin.setPassword(DataSecurity.EncryptServerBody(getSHA512(employeeLogin.getPassword())));
                        authenticateUser(employeeLogin);
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelOnPremiseFlag> call, Throwable t) {
                // When the flag request itself fails, the hash is sent with the same
                // EncryptServerBody wrapping used in onResponse.
                try {
                    employeeLogin.setPassword(DataSecurity.EncryptServerBody(getSHA512(employeeLogin.getPassword())));
                    authenticateUser(employeeLogin);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    if (modelVersionHistory != null) {
                        intent.putExtra("ModelVersionHistory", modelVersionHistory);
                    }
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * The first branch covers two organization codes and the second covers one; both build the
     * same request, whose last argument is the encrypted literal "AuthOTP", or null if encryption
     * throws. All other organizations send "". Every branch sends the stored user id, the password
     * set by getOnPremiseFlag, isSAML and fcmToken.
     */
    private void authenticateUser(final EmployeeLogin employeeLogin) {
        Call<ModelLoginResponse> call;
        StringBuilder credentials=new StringBuilder();

        if (employeeLogin.getOrg_code().equalsIgnoreCase("hdfcrpm") || employeeLogin.getOrg_code().equalsIgnoreCase("HDBFS")) {
            credentials.append("AuthOTP");

            String encodedCredentials = "";
            try {
                encodedCredentials = DataSecurity.EncryptServerBody(credentials.toString());
            } catch (Exception e) {
                e.printStackTrace();
                encodedCredentials = null;
            }
            call = apiInterface.getLoginToken(employeeLogin.getUser_id(), employeeLogin.getPassword(), employeeLogin.getOrg_code(), employeeLogin.getGrant_type(), employeeLogin.getImei_no(), employeeLogin.getIsLoggedin_web(), isSAML, fcmToken,encodedCredentials);
        } else if (employeeLogin.getOrg_code().equalsIgnoreCase("HDB")) {
            credentials.append("AuthOTP");

            String encodedCredentials = "";
            try {
                encodedCredentials = DataSecurity.EncryptServerBody(credentials.toString());
            } catch (Exception e) {
                e.printStackTrace();
                encodedCredentials = null;
            }
            call = apiInterface.getLoginToken(employeeLogin.getUser_id(), employeeLogin.getPassword(), employeeLogin.getOrg_code(), employeeLogin.getGrant_type(), employeeLogin.getImei_no(), employeeLogin.getIsLoggedin_web(), isSAML, fcmToken,encodedCredentials);
        } else {
            call = apiInterface.getLoginToken(employeeLogin.getUser_id(), employeeLogin.getPassword(), employeeLogin.getOrg_code(), employeeLogin.getGrant_type(), employeeLogin.getImei_no(), employeeLogin.getIsLoggedin_web(), isSAML, fcmToken,"");
        }
        call.enqueue(new Callback<ModelLoginResponse>() {
            @Override
            public void onResponse(Call<ModelLoginResponse> call, Response<ModelLoginResponse> response) {
                try {
                    // Cleared first so that a failed attempt never leaves an earlier login
                    // response in the session.
                    SessionStore.modelLoginResponse = null;
                    if (response.raw().code() == 200) {
                        ModelLoginResponse modelLoginResponse = response.body();
                        // A 200 reply with no body makes this call throw, and the catch below
                        // sends the user to login.
                        modelLoginResponse.setStatusCode(response.raw().code());
                        SessionStore.modelLoginResponse = modelLoginResponse;
                        SessionStore.ORG_NAME = employeeLogin.getOrg_code();
                        SessionStore.USER_ID = employeeLogin.getUser_id();
                        // Both requests start together and finish in no fixed order. Only
                        // getSubOrgName continues the login chain; the blob status request only
                        // updates SessionStore.
                        getSubOrgName(employeeLogin);
                        getBlobStorageStatus();
                    } else {
                        Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                        if (modelVersionHistory != null) {
                            intent.putExtra("ModelVersionHistory", modelVersionHistory);
                        }
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    if (modelVersionHistory != null) {
                        intent.putExtra("ModelVersionHistory", modelVersionHistory);
                    }
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ModelLoginResponse> call, Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    if (modelVersionHistory != null) {
                        intent.putExtra("ModelVersionHistory", modelVersionHistory);
                    }
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    if (modelVersionHistory != null) {
                        intent.putExtra("ModelVersionHistory", modelVersionHistory);
                    }
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void getBlobStorageStatus() {
        // The header value is the token type and access token joined by one space; a type of
        // "Bearer" with token "abc" gives "Bearer abc". Each authenticated request below builds it
        // the same way.
        String token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        apiInterface.getBlobStorageStatus(token).enqueue(new Callback<ModelBlobStorageStatus>() {
            @Override
            public void onResponse(Call<ModelBlobStorageStatus> call, Response<ModelBlobStorageStatus> response) {
                try {
                    if (response.code() == 200 && response.body() != null) {
                        // matches is case-sensitive and compares the whole string, so only exactly
                        // "No" turns storage off; "no", "NO" or any other value turns it on. A
                        // null status throws into the catch and leaves the flag unchanged, as does
                        // a failed request.
                        if(response.body().getStorageStatus().matches("No")){
                            SessionStore.blobStorageStatus = false;
                        }else{
                            SessionStore.blobStorageStatus = true;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelBlobStorageStatus> call, Throwable t) {

            }
        });
    }

    private void getSubOrgName(final EmployeeLogin employeeLogin) {
        String token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        apiInterface.getOrganizationDetail(token).enqueue(new Callback<ModelOrganizationDetails>() {
            @Override
            public void onResponse(Call<ModelOrganizationDetails> call, Response<ModelOrganizationDetails> response) {
                // Only a 200 continues to checkUserToken. Any other code sends the user to the
                // login screen.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // The customer code in this reply replaces the ORG_NAME set in
                        // authenticateUser, and the theme is looked up with it. If that lookup
                        // throws, it is retried with the organization name "ent". A 200 reply with
                        // a null body still continues to checkUserToken using the old session
                        // values.
                        SessionStore.SUB_ORG_NAME = response.body().getSubOrgValue();
                        SessionStore.ORG_NAME = response.body().getCustomerCode();
                        //Store theme in Session
                        try {
                            SessionStore.MODEL_ORG_THEME = CommonFunctions.getORGWiseTheme(SessionStore.ORG_NAME, SessionStore.SUB_ORG_NAME);
                        } catch (Exception e) {
                            e.printStackTrace();
                            SessionStore.MODEL_ORG_THEME = CommonFunctions.getORGWiseTheme("ent", SessionStore.SUB_ORG_NAME);
                        }
                    }
                    checkUserToken(employeeLogin);
                } else {
                    progressBar.setVisibility(View.GONE);
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    if (modelVersionHistory != null) {
                        intent.putExtra("ModelVersionHistory", modelVersionHistory);
                    }
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ModelOrganizationDetails> call, Throwable t) {
                // On a network failure the chain stops here with a toast; the activity neither
                // navigates nor retries.
                try {
                    Toast.makeText(WelcomeActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        });
    }

    private void checkUserToken(final EmployeeLogin employeeLogin) {
        String token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        apiInterface.checkUserToken(token).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                try {
                    // Both follow-up requests start together. Navigation depends only on the terms
                    // request, so bannerFlag may be set after the next screen has already opened.
                    if (response.code() == 200) {
                        getTermsAndConditionFlag(employeeLogin);
                        getApplicationConfigurableStatus();
                    } else {
                        Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                        if (modelVersionHistory != null) {
                            intent.putExtra("ModelVersionHistory", modelVersionHistory);
                        }
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    if (modelVersionHistory != null) {
                        intent.putExtra("ModelVersionHistory", modelVersionHistory);
                    }
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                try {
                    progressBar.setVisibility(View.GONE);
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    if (modelVersionHistory != null) {
                        intent.putExtra("ModelVersionHistory", modelVersionHistory);
                    }
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    if (modelVersionHistory != null) {
                        intent.putExtra("ModelVersionHistory", modelVersionHistory);
                    }
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void getApplicationConfigurableStatus() {
        String token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        apiInterface.getApplicationConfigurableStatus(token).enqueue(new Callback<List<ModelApplicationConfiguraion>>() {
            @Override
            public void onResponse(Call<List<ModelApplicationConfiguraion>> call, Response<List<ModelApplicationConfiguraion>> response) {
                try {
                    if (response.code() == 200 && response.body() != null) {
                        SessionStore.modelApplicationConfiguraionList=response.body();
                        try {
                            // Each entry with code BANNER, matched case-insensitively, sets
                            // bannerFlag from whether its storage status equals "yes" ignoring
                            // case; if there are several, the last one wins. An exception stops
                            // the loop but keeps the stored list and any flag already set.
                            for (ModelApplicationConfiguraion configuration : SessionStore.modelApplicationConfiguraionList) {
                                if (configuration.getCode().equalsIgnoreCase("BANNER")) {
                                    if (configuration.getStorageStatus().equalsIgnoreCase("yes")) {
                                        SessionStore.bannerFlag = true;
                                    } else {
                                        SessionStore.bannerFlag = false;
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelApplicationConfiguraion>> call, Throwable t) {
            }
        });
    }

    private void getTermsAndConditionFlag(final EmployeeLogin employeeLogin) {
        // Final routing step of the login chain. A pending update with priority level 1 shows the
        // blocking UpdateDialog. Otherwise, with or without a lower-priority update, the same
        // order applies: unaccepted terms open TermsConditionActivity with isPasswordModified;
        // else a non-SAML user whose password was never changed gets ChangePasswordActivity; else
        // the notification target or the dashboard opens.
        String token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        apiInterface.getTermsConditionPasswordFlag(token).enqueue(new Callback<ModelIsTermsAndPassword>() {
            @Override
            public void onResponse(Call<ModelIsTermsAndPassword> call, Response<ModelIsTermsAndPassword> response) {
                try {
                    // The spinner is hidden before branching because every outcome below either
                    // shows a dialog, leaves the screen, or shows the failure toast.
                    progressBar.setVisibility(View.GONE);
                    // Example: verCode 12 against "13" with priority level 2 takes this branch but
                    // routes exactly as the else branch does.
                    if (modelVersionHistory != null && verCode < Integer.parseInt(modelVersionHistory.getVersionCode())) {
                        if (modelVersionHistory.getPriorityLevel() == 1) {
                            Dialog dialog = new UpdateDialog(WelcomeActivity.this, modelVersionHistory);
                            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            // A null body throws here, and the catch shows the load-failed toast
                            // without leaving this screen.
                            if (!response.body().isTermsConditionsAccepted()) {
                                Intent intent = new Intent(WelcomeActivity.this, TermsConditionActivity.class);
                                intent.putExtra("isPasswordModified", response.body().isPasswordModified());
                                startActivity(intent);
                                finish();
                            } else if (isSAML == 0 && !response.body().isPasswordModified()) {
                                Intent intent = new Intent(WelcomeActivity.this, ChangePasswordActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent=null;
                                if(isFromNotification){
                                    if(notificationType.matches("SurveyNotification")){
                                        intent = new Intent(WelcomeActivity.this, SurveyActivity.class);
                                    }else if(notificationType.matches("QuizNotification")){
                                        intent = new Intent(WelcomeActivity.this, ActivityQuizCorner.class);
                                    }else if(notificationType.matches("PollNotification")){
                                        intent = new Intent(WelcomeActivity.this, OpinionPollListActivity.class);
                                    } else {
                                        intent = new Intent(WelcomeActivity.this, AllCoursesActivity.class);
                                    }
                                    intent.putExtra("search", courseId);
                                    intent.putExtra("fromNotification","fromNotification");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                }else{
                                    intent = new Intent(WelcomeActivity.this, UjjivanDashboardActivity.class);
                                    // The dashboard route resets isCeoMesssageShown and records
                                    // isOnlineLogin both as an extra and in "offlinePreference",
                                    // committed before the screen changes.
                                    StaticValues.isCeoMesssageShown = false;
                                    intent.putExtra("isOnlineLogin",true);
                                    editor.putBoolean("isOnlineLogin",true);
                                    editor.commit();
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                    } else {
                        if (!response.body().isTermsConditionsAccepted()) {
                            Intent intent = new Intent(WelcomeActivity.this, TermsConditionActivity.class);
                            intent.putExtra("isPasswordModified", response.body().isPasswordModified());
                            startActivity(intent);
                            finish();
                        } else if (isSAML == 0 && !response.body().isPasswordModified()) {
                            Intent intent = new Intent(WelcomeActivity.this, ChangePasswordActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = null;
                            if(isFromNotification){
                                if(notificationType.matches("SurveyNotification")){
                                    intent = new Intent(WelcomeActivity.this, SurveyActivity.class);
                                }else if(notificationType.matches("QuizNotification")){
                                    intent = new Intent(WelcomeActivity.this, ActivityQuizCorner.class);
                                }else if(notificationType.matches("PollNotification")){
                                    intent = new Intent(WelcomeActivity.this, OpinionPollListActivity.class);
                                } else {
                                    intent = new Intent(WelcomeActivity.this, AllCoursesActivity.class);
                                }
                                intent.putExtra("search", courseId);
                                intent.putExtra("fromNotification","fromNotification");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }else {
                                intent = new Intent(WelcomeActivity.this, UjjivanDashboardActivity.class);
                                StaticValues.isCeoMesssageShown = false;
                                intent.putExtra("isOnlineLogin",true);
                                editor.putBoolean("isOnlineLogin",true);
                                editor.commit();
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(WelcomeActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ModelIsTermsAndPassword> call, Throwable t) {
                // A failed request ends the chain here with a toast; the user stays on the welcome
                // screen.
                Toast.makeText(WelcomeActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hashes the input's bytes in the platform default charset and writes each byte as two hex
     * digits. Adding 0x100 forces a three-digit value whose first digit is dropped, so 0x0A gives
     * "10a" then "0a", and 0xFF gives "1ff" then "ff". The 64-byte digest becomes 128 characters,
     * returned uppercase. If hashing throws, including on a null input, "" is returned.
     */
    private String getSHA512(String passwordToHash) {
        String generatedPassword = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            byte[] bytes = md.digest(passwordToHash.getBytes());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                sb.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
            }
            generatedPassword = sb.toString();
            return generatedPassword.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        throw null;
    }

    /**
     * Casts the raw listener argument to AppUpdateInfo before forwarding; an argument of any other
     * type throws ClassCastException.
     */
    @Override
    public void onSuccess(Object o) {
        onSuccess((AppUpdateInfo) o);
    }

    /**
     * Reads saved settings from "myPreference". selectedURL indexes the three server names, and -1
     * (nothing stored) picks the same first entry as index 0, so a stored value must lie between 0
     * and 2. The saved screenshot flag, which defaults to the current IS_SCREENSHOT_DISABLED, then
     * replaces that static.
     */
    public void getCustomizations() {
        String[] url = {"AZURE", "TESTING", "DEVELOPMENT"};
        boolean isScreenCaptureBlocked = mSharedPref.getBoolean("isScreenCaptureBlocked", StaticValues.IS_SCREENSHOT_DISABLED);
        int selectedURL = mSharedPref.getInt("selectedURL", -1);
        if (selectedURL == -1) {
            ServiceClass.SERVER_ADDRESS = "AZURE";
        } else {
            ServiceClass.SERVER_ADDRESS = url[selectedURL];
        }
        StaticValues.IS_SCREENSHOT_DISABLED = isScreenCaptureBlocked;
    }

}
