/*
 * Runs the sign-in screen. It validates the user id and org code fields, then sends the user down
 * one of three paths: an OTP request for three fixed org codes, a password check against the local
 * user store when there is no connection, or an online login. The online login is a chain of
 * Retrofit callbacks. getOnPremiseFlag chooses how the password is encoded, then authenticateUser,
 * getSubOrgName, checkUserToken, getTermsAndConditionFlag and getUserConfiguration each start the
 * next step. Every step reads the token from SessionStore.modelLoginResponse, and whichever step
 * fails or leaves the screen dismisses the shared pDialog spinner.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.database.DatabaseHandler;
import com.zennenor.empoweredtls.dialog.AdminDialog;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.UpdateDialog;
import com.zennenor.empoweredtls.extra.TamperCheck;
import com.zennenor.empoweredtls.model.EmployeeLogin;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAuthenticateOTP;
import com.zennenor.empoweredtls.model.ModelBlobStorageStatus;
import com.zennenor.empoweredtls.model.ModelMobilePermissions;
import com.zennenor.empoweredtls.model.ModelIsTermsAndPassword;
import com.zennenor.empoweredtls.model.ModelLoginResponse;
import com.zennenor.empoweredtls.model.ModelOnPremiseFlag;
import com.zennenor.empoweredtls.model.ModelOrganizationDetails;
import com.zennenor.empoweredtls.model.ModelUserDetails;
import com.zennenor.empoweredtls.model.ModelVersionHistory;
import com.zennenor.empoweredtls.model.ResponseGetSSOUser;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsUser;
import com.zennenor.empoweredtls.offline.models.UserInfo;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.ConfigurationClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tatamotors.learningbud.R;

import java.security.MessageDigest;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the screen state shared by the login button, onResume and the Retrofit callbacks. On
 * Android, Retrofit delivers enqueued callbacks on the main thread, so these fields are only
 * touched from that thread.
 */
public class LoginMobileActivity extends AppCompatActivity implements OnSuccessListener<AppUpdateInfo> {
    /**
     * Request code that onActivityResult compares against to tell an app update result apart from
     * every other result; any other code goes to the superclass.
     */
    private static final int APP_UPDATE_REQUEST_CODE = 909;
    /**
     * Tracks whether READ_PHONE_STATE is held. onResume, getPermission and
     * onRequestPermissionsResult set it; the login button and the single sign-on start in onResume
     * read it. While it is false, no online login starts.
     */
    private boolean isPermissionGranted = false;
    /**
     * Stores the remembered-login row that authenticateUser writes after a successful online login
     * when Remember me is checked. Created in onCreate.
     */
    private DatabaseHandler dbHandler;
    @BindView(R.id.forgotPassword)
    AppCompatTextView forgotPassword;
    /**
     * Spinner shared across the online login chain. The login button or onResume creates it, and
     * each callback that ends the chain, by error or by opening another screen, dismisses it. It
     * is null until one of those two creates it.
     */
    ProgressDialog pDialog;
    ModelUserDetails modelUserDetails;
    /**
     * Editor for the offlinePreference file. The offline branch sets isOfflineLogin to true and
     * getUserConfiguration sets isOnlineLogin to true; each write is followed by commit.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    /**
     * Local user store. The offline branch of the login button checks credentials against it, and
     * getTermsAndConditionFlag inserts or updates a user in it after an online login.
     */
    CRUDOperationsUser crudOperationsUser;
    /**
     * Counts taps on the version label inside the current three-second window. It is reset to 1
     * whenever a new window starts.
     */
    private int count;
    /**
     * Time of the first tap in the current window, in milliseconds since the epoch. It is zero
     * until the first tap, and the touch listener treats zero as the start of a new window.
     */
    private long startMillis;
    /**
     * Handle to the myPreference file, which getCustomizations reads for the server choice and the
     * screenshot flag. It must be assigned before getCustomizations runs.
     */
    SharedPreferences mSharedPref;
    /**
     * Handle to the userrole file; getUserConfiguration stores the decrypted user role in it under
     * the key userrole.
     */
    private SharedPreferences userRolePref;
    /**
     * Handle to the isSAML file. authenticateUser writes 1 or 0 into it, but only when Remember me
     * is checked.
     */
    private SharedPreferences samlPref;
    private SharedPreferences.Editor mEditUserRole;
    private SharedPreferences.Editor mEditSAMl;
    /**
     * Single sign-on user taken from the launch intent extra ssoUserInfo. When it is non-null,
     * authenticateUser sends isSAML as 1, and onResume starts the login by itself with a null
     * password and a fixed org code.
     */
    private ResponseGetSSOUser ssoUser;
    /**
     * Client for the identity base URL. It serves the on-premise flag, token, organisation
     * details, blob status, OTP and user configuration calls. It stays null if building it throws
     * in onCreate.
     */
    private APIInterface apiService;
    private AppUpdateManager appUpdateManager;
    /**
     * Client for the user base URL. It serves the token check, the terms and password flags, and
     * the mobile permission list.
     */
    private APIInterface userBaseService;
    /**
     * Version information passed in the launch intent under ModelVersionHistory. onCreate compares
     * its version code with the installed one.
     */
    private ModelVersionHistory modelVersionHistory = null;
    /**
     * Filled by getMobilePermissions when the reply is 200; otherwise it stays null.
     */
    private List modelMobilePermissions;
    /**
     * Copied from the user configuration. When true, getUserConfiguration opens the to-do list
     * instead of the dashboard.
     */
    private boolean isShowToDoOnDashBoard = false;
    /**
     * Set to true just before the to-do list opens and passed to it as the isLaunchFromLogin
     * extra.
     */
    private boolean isLaunchedFromLogin = false;
    @BindView(R.id.btn_login)
    AppCompatButton mBtnLogin;
    @BindView(R.id.version_code)
    AppCompatTextView mVersionCode;
    @BindView(R.id.version_name)
    AppCompatTextView mVersionName;
    @BindView(R.id.logo_empowered)
    AppCompatImageView logo_empowered;
    @BindView(R.id.user_id)
    AppCompatEditText mUserID;
    @BindView(R.id.password_box)
    TextInputEditText mPassword;
    @BindView(R.id.remember_me)
    AppCompatCheckBox mRememberMe;
    @BindView(R.id.passwordLayout)
    TextInputLayout passwordLayout;
    @BindView(R.id.org_id)
    AppCompatEditText mOrgID;
    @BindView(R.id.orgCodeLayout)
    LinearLayout orgCodeLayout;
    @BindView(R.id.viewOrgID)
    View viewOrgID;
    @BindView(R.id.signUpWithADFS)
    AppCompatButton signUpWithADFS;

    @BindView(R.id.signInWithMobile)
    AppCompatTextView signInWithMobile;
    /**
     * Messaging token. It stays empty until the request started by getFCMToken succeeds.
     * authenticateUser and the OTP path read whatever value it holds at the moment they run.
     */
    String fcmToken = "";
    /**
     * Starts the asynchronous token request and returns at once. The success listener fills
     * fcmToken later, so the value returned is the one held before this call.
     */
    private String getFCMToken() {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> fcmToken = token);
        return fcmToken;
    }
    /**
     * Requests the login token using an already encrypted user name and password. The two branches
     * send identical arguments except isSAML: 1 when a single sign-on user is set, 0 otherwise.
     * Both send grant type implicit, IsDeleted 0, the device id from getIMEINo, the current
     * fcmToken and an empty last argument.
     */
    private void authenticateUser(String userName, String password, String orgCode) {
        int isSAML;
        Call<ModelLoginResponse> call;
        if (ssoUser != null) {
            isSAML = 1;
            call = apiService.getLoginToken(userName,     //userName
                    password,                                                //password
                    orgCode,                                              //orgCode
                    "implicit",                                            //grantType
                    getIMEINo(),                                           //IMEI
                    0,                                                //IsDeleted
                    isSAML, fcmToken, "");
        } else {
            isSAML = 0;
            call = apiService.getLoginToken(userName,
                    password,
                    orgCode,
                    "implicit",
                    getIMEINo(),
                    0, isSAML, fcmToken, "");

        }
        // Handles the reply by its raw HTTP status. 200 continues the chain. 400 and 401 mean
        // wrong credentials, 413 a locked account and 412 an expired one. Any other code is shown
        // as wrong credentials.
        call.enqueue(new Callback<ModelLoginResponse>() {
            @Override
            public void onResponse(Call<ModelLoginResponse> call, Response<ModelLoginResponse> response) {
                try {
                    // Cleared first so a failed attempt never leaves an earlier login's token in
                    // SessionStore for later steps to read.
                    SessionStore.modelLoginResponse = null;
                    // One error dialog model serves every failure branch below. Each branch sets
                    // only its message and its own button action.
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    switch (response.raw().code()) {

                        case 200:
                            // A 200 with no body makes the next line throw; the catch then shows
                            // the server error dialog and the chain stops.
                            ModelLoginResponse modelLoginResponse = response.body();

                            modelLoginResponse.setStatusCode(response.raw().code());
                            SessionStore.modelLoginResponse = modelLoginResponse;
                            // ORG_NAME starts as the org code passed in and SUB_ORG_NAME as empty.
                            // getSubOrgName replaces both with the server's values when its reply
                            // has a body.
                            SessionStore.ORG_NAME = orgCode;
                            SessionStore.SUB_ORG_NAME = "";
                            SessionStore.USER_ID = userName;
                            // Remember me keeps at most one login row, because any existing rows
                            // are deleted before the new one is inserted. The row takes the
                            // password box's trimmed text, not the encoded password this method
                            // received. It also stores the org code, the device id and the
                            // implicit grant type.
                            if (mRememberMe.isChecked()) {
                                EmployeeLogin employeeLogin = new EmployeeLogin();
                                employeeLogin.setUser_id(userName);
                                employeeLogin.setPassword(mPassword.getText().toString().trim());
                                employeeLogin.setIsDeleted(0);
                                employeeLogin.setGrant_type("implicit");
                                employeeLogin.setOrg_code(orgCode);
                                employeeLogin.setImei_no(getIMEINo());
                                employeeLogin.setIsLoggedin_web(0);
                                if (ssoUser != null) {
                                    employeeLogin.setSAML(1);
                                    // The isSAML preference is written only inside the Remember me
                                    // branch. commit writes it synchronously before the chain
                                    // continues.
                                    mEditSAMl.putInt("isSAML", 1);
                                    mEditSAMl.commit();
                                } else {
                                    employeeLogin.setSAML(0);
                                    mEditSAMl.putInt("isSAML", 0);
                                    mEditSAMl.commit();

                                }
                                if (dbHandler.getEmpCount() > 0) {
                                    dbHandler.deleteAllEmployee();
                                }
                                dbHandler.insertEmployeeLogin(employeeLogin);

                            }
                            // Both calls are enqueued at once and finish in any order. Only
                            // getSubOrgName continues the login chain; getBlobStorageStatus only
                            // updates SessionStore.blobStorageStatus.
                            getSubOrgName();
                            getBlobStorageStatus();
                            break;
                        case 400:
                        case 401:
                            // The spinner is dismissed for every non-200 code so the user can try
                            // again.
                            pDialog.dismiss();
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.incorrect_credential));
                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                            customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                @Override
                                public void onClick() {
                                    customAlertDialog.dismiss();
                                }
                            });

                            customAlertDialog.show();
                            break;
                        case 413:
                            pDialog.dismiss();
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.acc_locked));
                            final CustomAlertDialog customAlertDialog2 = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                            customAlertDialog2.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            customAlertDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                            customAlertDialog2.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                @Override
                                public void onClick() {
                                    // For a locked account, closing the dialog clears both the
                                    // password and the user id fields.
                                    mPassword.setText("");
                                    mUserID.setText("");
                                    customAlertDialog2.dismiss();
                                }
                            });

                            customAlertDialog2.show();
                            break;
                        case 412:
                            pDialog.dismiss();
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.acc_expired));
                            final CustomAlertDialog customAlertDialog1 = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                            customAlertDialog1.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            customAlertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                            customAlertDialog1.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                @Override
                                public void onClick() {
                                    // For an expired account, closing the dialog clears both
                                    // fields, the same as the locked case.
                                    mPassword.setText("");
                                    mUserID.setText("");

                                    customAlertDialog1.dismiss();
                                }
                            });

                            customAlertDialog1.show();
                            break;
                        default:
                            // Unknown status codes get the wrong-credentials message, and closing
                            // the dialog clears only the user id.
                            pDialog.dismiss();
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.incorrect_credential));
                            final CustomAlertDialog customAlertDialog3 = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                            customAlertDialog3.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            customAlertDialog3.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                            customAlertDialog3.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                @Override
                                public void onClick() {
                                    mUserID.setText("");
                                    customAlertDialog3.dismiss();
                                }
                            });

                            customAlertDialog3.show();
                            break;
                    }
                } catch (Exception ex) {
                    // Any exception while handling the reply, such as a null body, ends the chain
                    // here with the server error dialog. Closing that dialog clears the user id.
                    pDialog.dismiss();
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog1 = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                    customAlertDialog1.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    customAlertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    customAlertDialog1.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            mUserID.setText("");
                            customAlertDialog1.dismiss();
                        }
                    });

                    customAlertDialog1.show();
                }
            }

            @Override
            public void onFailure(Call<ModelLoginResponse> call, Throwable t) {
                try {
                    // Reached when no usable reply arrived, for example on a network error. It
                    // shows the server error dialog; any exception while building that dialog is
                    // swallowed.
                    pDialog.dismiss();
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog1 = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                    customAlertDialog1.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    customAlertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    customAlertDialog1.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            mUserID.setText("");
                            customAlertDialog1.dismiss();
                        }
                    });

                    customAlertDialog1.show();
                } catch (Exception ex) {
                }
            }
        });

    }

    /**
     * Checks the new token against the user service. The token is sent as the token type, a space
     * and the access token, for example "Bearer abc". A non-success reply or a failure ends the
     * chain with a load-failed toast; success moves on to getTermsAndConditionFlag.
     */
    private void checkUserToken() {
        String userToken = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        userBaseService.checkUserToken(userToken).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                try {
                    if (!response.isSuccessful()) {
                        Toast.makeText(LoginMobileActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        pDialog.dismiss();
                        return;
                    }
                    getTermsAndConditionFlag();
                } catch (Exception exx) {
                    pDialog.dismiss();
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog1 = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                    customAlertDialog1.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    customAlertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    customAlertDialog1.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            mUserID.setText("");
                            customAlertDialog1.dismiss();
                        }
                    });

                    customAlertDialog1.show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                try {
                    Toast.makeText(LoginMobileActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                } catch (Exception ex) {
                }
            }
        });
    }


    /**
     * Divides the pixel value by the density scale, densityDpi / 160, and rounds. On a 480 dpi
     * screen, 10 px gives 10 / 3 = 3.33, which rounds to 3. On a 160 dpi screen the value stays
     * 10.
     */
    public static int convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return Math.round(dp);
    }

    /**
     * Opens the forgot-password screen without finishing this one. The public void signature with
     * a single View parameter is the form the platform requires for a layout onClick handler.
     */
    public void forgotPassword(View view) {
        Intent intent = new Intent(LoginMobileActivity.this, ForgotPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Applies the server choice and screenshot setting from myPreference. The stored selectedURL
     * indexes the array: 0 is the first entry, 1 the second, 2 the third. The default -1 also maps
     * to the first entry, and any other stored index throws ArrayIndexOutOfBoundsException.
     */
    public void getCustomizations() {
        String[] array = {"AZURE", "TESTING", "DEVELOPMENT"};
        // Uses the current static value as the default, so with nothing stored the screenshot
        // setting stays as it is.
        boolean isScreenShotRestricted = mSharedPref.getBoolean("isScreenCaptureBlocked", StaticValues.IS_SCREENSHOT_DISABLED);
        int selected = mSharedPref.getInt("selectedURL", -1);
        if (selected == -1) {
            ServiceClass.SERVER_ADDRESS = "AZURE";
        } else {
            ServiceClass.SERVER_ADDRESS = array[selected];
        }
        StaticValues.IS_SCREENSHOT_DISABLED = isScreenShotRestricted;
    }

    /**
     * Asks for an admin password before opening the admin dialog. The five-tap gesture on the
     * version label calls it.
     */
    public void getPasswordBox() {
        final EditText input = new EditText(this);
        input.setHint("Enter admin password");
        // Combines the text class with the password variation so the typed characters are masked.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Each margin gets the result of convertPixelsToDp for 10, and setMargins reads it as
        // pixels.
        layoutParams.setMargins(convertPixelsToDp(10, this), convertPixelsToDp(10, this), convertPixelsToDp(10, this), convertPixelsToDp(10, this));
        input.setLayoutParams(layoutParams);
        // The builder gets null listeners, and real ones are attached to the buttons in onShow. A
        // listener given to the builder always closes the dialog; a listener set on the button
        // itself leaves the dialog open after a wrong entry.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(input)
                .setTitle("Admin Password")
                .setPositiveButton("CONFIRM", null)
                .setNegativeButton("CANCEL", null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {

                // getButton returns the buttons only once the dialog has been created and shown,
                // which is why the listeners are attached inside onShow.
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        String enteredPassword = input.getText().toString();
                        // Compares the entry with six fixed values, exact and case-sensitive. A
                        // match opens the admin dialog and closes this one. Anything else sets an
                        // error on the field and keeps the dialog open for another try.
                        if (enteredPassword.equals("<ADMIN_PASSWORD_1>") || enteredPassword.equals("<ADMIN_PASSWORD_2>") || enteredPassword.equals("<ADMIN_PASSWORD_3>")
                                || enteredPassword.equals("<ADMIN_PASSWORD_4>") || enteredPassword.equals("<ADMIN_PASSWORD_5>") || enteredPassword.equals("<ADMIN_PASSWORD_6>")) {
                            getMainDialog();
                            dialog.dismiss();
                        } else {
                            input.setError("Wrong password");
                        }
                    }
                });
                // CANCEL just closes the dialog, with no other effect.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Shows the admin dialog on a transparent window background. Width and height are set to wrap
     * content after show, copying the current window attributes first, so only the size changes.
     */
    private void getMainDialog() {

        final Dialog dialog = new AdminDialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Only APP_UPDATE_REQUEST_CODE is handled here, with a toast for success or failure. Every
     * other request code goes to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == APP_UPDATE_REQUEST_CODE) {

            if (resultCode == RESULT_OK) {
                Toast.makeText(LoginMobileActivity.this, "Update Successfully Completed", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(LoginMobileActivity.this, "Update Download Failed", Toast.LENGTH_SHORT).show();

            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Binds the views, reads settings and the launch intent, builds the API clients, and wires the
     * login button, the sign-up links, the update check and the hidden admin gesture. The login
     * itself starts from the button or, for single sign-on, from onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_mobile);
        // ButterKnife finds the bound views in the content view, so it must run after
        // setContentView.
        ButterKnife.bind(this);
        // Initialises Firebase before getFCMToken, further down, asks FirebaseMessaging for a
        // token.
        FirebaseApp.initializeApp(this);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        sharedpreferences = getSharedPreferences("offlinePreference", MODE_PRIVATE);
        editor = sharedpreferences.edit();
        userRolePref = getSharedPreferences("userrole", Context.MODE_PRIVATE);
        samlPref = getSharedPreferences("isSAML", Context.MODE_PRIVATE);
        mEditUserRole = userRolePref.edit();
        // The editors are taken once and reused for the life of the screen.
        mEditSAMl = samlPref.edit();
        try {
            //------------------------SSOLogin
            Intent intent = getIntent();
            // A missing ssoUserInfo extra leaves ssoUser null, which selects the normal password
            // login. The catch ignores a failing cast.
            if (getIntent() != null) {
                ssoUser = (ResponseGetSSOUser) intent.getSerializableExtra("ssoUserInfo");
                SessionStore.ssoUserInfo = ssoUser;
                if (ssoUser != null) {
                    // SessionStore.isSAML is only raised to 1 here; it stays unchanged when there
                    // is no single sign-on user.
                    SessionStore.isSAML = 1;
                }
            }
        } catch (Exception ex) {
        }
        // When signature checks are on, three results close the screen: an invalid signature, a
        // debuggable build, or StaticValues.readyToInit still false. finish only schedules the
        // close, so the rest of onCreate still runs. Exceptions from the checks are ignored.
        if (StaticValues.IS_SIGN_ENABLE) {
            try {
                TamperCheck tamperCheck = new TamperCheck();
                boolean isSignature = tamperCheck.validateAppSignatureSHA256(this);
                boolean isDebug = tamperCheck.checkDebuggable(this);
                if (!isSignature) {
                    finish();
                }
                if (isDebug) {
                    finish();
                }
                if (!StaticValues.readyToInit) {
                    finish();
                }
            } catch (Exception ex) {
            }
        }

        // Must be assigned before getCustomizations, which reads from it.
        mSharedPref = getSharedPreferences("myPreference",
                Context.MODE_PRIVATE);
        // Runs before the FLAG_SECURE check and the version label, both of which read values it
        // sets.
        getCustomizations();
        crudOperationsUser = new CRUDOperationsUser(this);
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent apps view.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        logo_empowered.setImageResource(R.mipmap.application_logo);
        mPassword.setText("<DEFAULT_PASSWORD>");
        try {
            // If either client fails to build, the exception is printed and that client stays
            // null.
            apiService = ServiceClass.identityBaseUrlRetrofitClient().create(APIInterface.class);
            userBaseService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // Starts the token request while the user is still typing; the returned value is not used
        // here.
        getFCMToken();
        dbHandler = new DatabaseHandler(this);


        // Validates the fields, then routes the login. OTP org codes go to generateOTP. Without a
        // connection the local store is checked. Online, a missing phone-state permission brings
        // up a prompt; otherwise the online chain starts.
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = mUserID.getText().toString();
                String pwd = mPassword.getText().toString();
                String orgCode = mOrgID.getText().toString();
                // isCancel stays true only while both the user id and the org code are non-empty.
                // Each empty field sets it to false and gets its own error mark; the password is
                // not checked here.
                boolean isCancel = true;

                if (username.length() == 0) {
                    mUserID.setError(getResources().getString(R.string.enter_mobilenumber));
                    Toast.makeText(LoginMobileActivity.this, getResources().getString(R.string.enter_mobilenumber), Toast.LENGTH_SHORT).show();
                    isCancel = false;
                }
                if (orgCode.length() == 0) {
                    mOrgID.setError(getResources().getString(R.string.enter_orgCode));
                    isCancel = false;

                }

                try {
                    // For three fixed org codes, compared ignoring case, login goes through an
                    // OTP. This branch skips the connectivity and permission checks. The user id
                    // is encrypted here, and the password is passed as typed. If encryption
                    // throws, the handler returns without any message.
                    if (isCancel && (orgCode.equalsIgnoreCase("hdfcrpm") || orgCode.equalsIgnoreCase("hdb") || orgCode.equalsIgnoreCase("tcl"))) {
                        generateOTP(DataSecurity.EncryptServerBody(username).trim(), pwd, orgCode, mRememberMe.isChecked(), fcmToken);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // Any empty required field shows a single check-fields dialog that can be closed
                // by tapping outside it.
                if (!isCancel) {
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.checkFields));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                        }
                    });
                    customAlertDialog.show();
                } else {
                    // Without a connection, credentials are checked against the local user store,
                    // which getTermsAndConditionFlag fills after online logins.
                    if (!Connectivity.isConnected(LoginMobileActivity.this)) {

                        if (crudOperationsUser.isUserExist(username, orgCode)) {
                            if (crudOperationsUser.isUserValid(username, orgCode, pwd)) {
                                SessionStore.ORG_NAME = orgCode;
                                SessionStore.USER_ID = username;
                                Intent intent = new Intent(LoginMobileActivity.this, ActivityOffline.class);
                                // NEW_TASK together with CLEAR_TASK replaces the whole task with
                                // the offline screen, so back does not return to the login.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("isOfflineLogin", true);
                                // Records the offline login in offlinePreference; commit writes it
                                // to disk before the next screen starts.
                                editor.putBoolean("isOfflineLogin", true);
                                editor.commit();
                                startActivity(intent);
                                finish();
                            } else {
                                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                modelAlertDialog.setSuccess(false);
                                modelAlertDialog.setInfo(false);
                                modelAlertDialog.setAlertTitle(getResources().getString(R.string.noAccountTitle));
                                modelAlertDialog.setAlertMsg(getResources().getString(R.string.incorrect_credential));
                                modelAlertDialog.setPositiveEnabled(true);
                                modelAlertDialog.setNegativeEnabled(false);
                                modelAlertDialog.setNeutralEnabled(false);
                                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                                customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                customAlertDialog.setCancelable(true);
                                customAlertDialog.setCanceledOnTouchOutside(true);
                                customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        customAlertDialog.dismiss();
                                    }
                                });
                                customAlertDialog.show();
                            }

                        } else {
                            // No local record exists for this user id and org code, so offline
                            // login is not possible.
                            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                            modelAlertDialog.setSuccess(false);
                            modelAlertDialog.setInfo(false);
                            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noAccountTitle));
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noOfflineAccount));
                            modelAlertDialog.setPositiveEnabled(true);
                            modelAlertDialog.setNegativeEnabled(false);
                            modelAlertDialog.setNeutralEnabled(false);
                            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                            customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            customAlertDialog.setCancelable(true);
                            customAlertDialog.setCanceledOnTouchOutside(true);
                            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                @Override
                                public void onClick() {
                                    customAlertDialog.dismiss();
                                }
                            });
                            customAlertDialog.show();
                        }
                    } else {
                        // When READ_PHONE_STATE is missing, the user is asked for it and the login
                        // does not start. The user has to tap login again once it is granted.
                        if (!isPermissionGranted) {
                            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                            modelAlertDialog.setSuccess(true);
                            modelAlertDialog.setInfo(true);
                            modelAlertDialog.setAlertTitle(getResources().getString(R.string.request));
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.permissionRequest));
                            modelAlertDialog.setPositiveEnabled(true);
                            modelAlertDialog.setNegativeEnabled(false);
                            modelAlertDialog.setNeutralEnabled(false);
                            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                            modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));

                            final CustomAlertDialog customAlertDialog1 = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                            customAlertDialog1.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            customAlertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            customAlertDialog1.setCancelable(true);
                            customAlertDialog1.setCanceledOnTouchOutside(true);
                            customAlertDialog1.setOnPositiveButtonClickListener(() ->
                                    customAlertDialog1.dismiss()
                            );
                            // The request is tied to dismissal, so closing the dialog with OK,
                            // back or an outside tap all show the system prompt. The answer
                            // arrives in onRequestPermissionsResult with code 1001.
                            customAlertDialog1.setOnDismissListener(dialog ->
                                    ActivityCompat.requestPermissions(LoginMobileActivity.this,
                                            new String[]{Manifest.permission.READ_PHONE_STATE}, 1001));
                            customAlertDialog1.show();

                        } else {
                            // The spinner cannot be cancelled by the user; only the chain's
                            // callbacks dismiss it.
                            pDialog = new ProgressDialog(LoginMobileActivity.this, R.style.AppTheme_Dark_Dialog);
                            pDialog.setCanceledOnTouchOutside(false);
                            pDialog.setCancelable(false);
                            pDialog.setMessage(getResources().getString(R.string.authenticating));
                            pDialog.show();
                            try {
                                // User id and password are passed as typed; getOnPremiseFlag
                                // encrypts them once it knows how the password must be encoded.
                                getOnPremiseFlag(username, pwd, orgCode);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                }
            }
        });

        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // show the visibility toggle when Characters are entered
                try {
                    // Turns on the show-password toggle each time the text changes; any exception
                    // is ignored.
                    passwordLayout.setPasswordVisibilityToggleEnabled(true);
                } catch (Exception ex) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Both sign-up links open the same sign-up activity and leave this screen on the back
        // stack.
        signUpWithADFS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginMobileActivity.this, ActivityUjjivanSignUp.class);
                startActivity(intent);
            }
        });
        signInWithMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginMobileActivity.this, ActivityUjjivanSignUp.class);
                startActivity(intent);
            }
        });
        // Fallback values used if the package lookup throws.
        PackageInfo pInfo = null;
        String version = "1.0.0";
        int verCode = 1;
        try {
            pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
            verCode = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // getExtras returns null when the intent carries no extras; the exception that follows
            // is caught and the update check is skipped. The version code is parsed from a string,
            // so a non-numeric value is caught the same way. With installed code 41, a received
            // "42" shows the dialog and "41" does not.
            if (getIntent().getExtras().containsKey("ModelVersionHistory")) {
                modelVersionHistory = getIntent().getParcelableExtra("ModelVersionHistory");
                int getApkVersionCode = Integer.parseInt(modelVersionHistory.getVersionCode());
                if (verCode < getApkVersionCode) {
                    final Dialog updateDialog = new UpdateDialog(this, modelVersionHistory);
                    updateDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    // The update dialog fills the screen and cannot be closed with back.
                    updateDialog.setCancelable(false);
                    updateDialog.show();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // On the testing and development servers, both the version code and the version name are
        // shown. Otherwise only "v" plus the name appears, for example "v2.3.1".
        if (ServiceClass.SERVER_ADDRESS.equalsIgnoreCase("Testing") || ServiceClass.SERVER_ADDRESS.equalsIgnoreCase("Development")) {
            mVersionCode.setText("Version Code: " + verCode);
            mVersionName.setText("Version Name: " + version);
            mVersionCode.setVisibility(View.VISIBLE);
        } else {
            mVersionName.setText("v" + version);
            mVersionCode.setVisibility(View.GONE);
        }
        mVersionName.setVisibility(View.VISIBLE);

        int dashboardDesign = ConfigurationClass.DASHBOARD_DESIGN_NUMBER;
        // five taps within three seconds open the admin password box
        mVersionName.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN counts, so each tap is counted once however long the finger
                // stays down.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    long currentTime = System.currentTimeMillis();

                    // A window opens on the first tap and lasts 3000 ms from that tap. Taps at 0,
                    // 400, 900, 1500 and 2200 ms bring count to 5 and open the box. A tap at 3100
                    // ms after the start opens a new window with count 1.
                    if (startMillis == 0 || (currentTime - startMillis > 3000)) {
                        startMillis = currentTime;
                        count = 1;
                    } else {
                        //If difference of start and end in 3 seconds
                        count++;
                    }
                    // The test is equality, not at-least, so a sixth tap in the same window does
                    // not open a second box.
                    if (count == 5) {
                        getPasswordBox();
                    }
                    // Returning true for the down event claims the gesture, so the rest of its
                    // events come to this listener.
                    return true;
                }
                return false;
            }

        });
    }

    /**
     * Only request code 1001, used for READ_PHONE_STATE, is handled. The platform sends an empty
     * grantResults when the request is interrupted, and that counts as denied here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1001:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = true;
                } else {
                    isPermissionGranted = false;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the permission on every resume, so a grant made in system settings or through
        // the prompt is picked up.
        if (ContextCompat.checkSelfPermission(LoginMobileActivity.this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            isPermissionGranted = false;
            // The system permission prompt pauses this activity. When it closes, onResume runs
            // again and reads the permission afresh.
            getPermission();
        } else {
            isPermissionGranted = true;
        }
        //--------------------SSO----------------------------
        try {
            // Starts the online chain for the single sign-on user. This happens on every resume
            // while ssoUser is set and the permission is held, including the resume after the
            // permission prompt.
            if (ssoUser != null) {
                if (isPermissionGranted) {

                    pDialog = new ProgressDialog(LoginMobileActivity.this, R.style.AppTheme_Dark_Dialog);
                    pDialog.setCanceledOnTouchOutside(false);
                    pDialog.setCancelable(false);
                    pDialog.setMessage(getResources().getString(R.string.authenticating));
                    pDialog.show();
                    // The password is null on this path. getSHA512 catches the
                    // NullPointerException and returns an empty string. In the on-premise branch,
                    // password.trim() throws instead, and the catch falls back to the SHA-512
                    // form.
                    getOnPremiseFlag(ssoUser.getUsername(), null, "ujjivan");
                }

            }
        } catch (
                Exception ex) {
        }
    }

    /**
     * Last step of the online chain. It loads the user's details with the full token string and
     * opens the next screen.
     */
    private void getUserConfiguration(String acessToke) {
        Call<ModelUserDetails> call = apiService.getUserConfiguration(acessToke);
        call.enqueue(new Callback<ModelUserDetails>() {
            @Override
            public void onFailure(Call<ModelUserDetails> call, Throwable t) {
                try {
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
                    final CustomAlertDialog customAlertDialog1 = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                    customAlertDialog1.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    customAlertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    customAlertDialog1.setCancelable(true);
                    customAlertDialog1.setCanceledOnTouchOutside(true);

                    customAlertDialog1.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            // Closing the failure dialog starts a fresh instance of this screen
                            // and finishes the current one.
                            customAlertDialog1.dismiss();
                            Intent intent = new Intent(LoginMobileActivity.this, LoginMobileActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    });
                    // A dialog is not shown over a finishing activity, because its window would no
                    // longer be valid.
                    if (!isFinishing())
                        customAlertDialog1.show();
                } catch (Exception ex) {
                }
            }

            @Override
            public void onResponse(Call<ModelUserDetails> call, Response<ModelUserDetails> response) {
                try {
                    CommonFunctions commonFunctions = new CommonFunctions();
                    commonFunctions.checkStatusCode(response, LoginMobileActivity.this);

                    switch (response.raw().code()) {
                        case 200:
                            // On 200, the details are kept in the field and in SessionStore. The
                            // decrypted role is saved to the userrole file.
                            modelUserDetails = response.body();
                            SessionStore.modelUserDetails = modelUserDetails;
                            String userRole = DataSecurity.DecryptServerResponce(
                                    SessionStore.modelUserDetails.getUserRole());
                            mEditUserRole.putString("userrole", userRole);
                            mEditUserRole.commit();
                            break;
                        default:
                            // Other codes dismiss the spinner but still fall through to the
                            // routing below, which reads modelUserDetails. If it is still null,
                            // the catch shows the server error dialog.
                            pDialog.dismiss();
                            break;
                    }

                    // The to-do flag from the user details picks the next screen. Both paths set
                    // isOnlineLogin in offlinePreference before starting it.
                    isShowToDoOnDashBoard = modelUserDetails.isShowTODODashboard();
                    if (isShowToDoOnDashBoard) {
                        isLaunchedFromLogin = true;
                        Intent intent = new Intent(LoginMobileActivity.this,
                                TODOListActivity.class);
                        intent.putExtra("isLaunchFromLogin", isLaunchedFromLogin);
                        intent.putExtra("isOnlineLogin", true);
                        editor.putBoolean("isOnlineLogin", true);
                        editor.commit();
                        startActivity(intent);
                        // finishAffinity finishes this activity and the ones below it in the task
                        // that share its affinity, so back from the to-do list does not lead to
                        // the login.
                        finishAffinity();
                    } else {
                        Intent intent = new Intent(LoginMobileActivity.this,
                                UjjivanDashboardActivity.class);
                        // The message flag is cleared before the dashboard opens, so it starts
                        // this login as not shown.
                        StaticValues.isCeoMesssageShown = false;
                        intent.putExtra("isOnlineLogin", true);
                        editor.putBoolean("isOnlineLogin", true);
                        editor.commit();
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ex) {
                    // pDialog may be null or already dismissed here, hence both checks before
                    // dismissing.
                    if (pDialog != null) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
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
                    final CustomAlertDialog customAlertDialog1 = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                    customAlertDialog1.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    customAlertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    customAlertDialog1.setCancelable(true);
                    customAlertDialog1.setCanceledOnTouchOutside(true);

                    customAlertDialog1.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog1.dismiss();
                            Intent intent = new Intent(LoginMobileActivity.this, LoginMobileActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    });
                    if (!isFinishing())
                        customAlertDialog1.show();
                }

            }
        });


    }

    /**
     * Reads whether the terms were accepted and whether the password has been changed. It then
     * chooses between the terms screen, the change-password screen and the user configuration
     * step.
     */
    private void getTermsAndConditionFlag() {
        String accessToken = SessionStore.modelLoginResponse.getToken_type() + " "
                + SessionStore.modelLoginResponse.getAccess_token();

        Call<ModelIsTermsAndPassword> call = userBaseService.getTermsConditionPasswordFlag(accessToken);
        call.enqueue(new Callback<ModelIsTermsAndPassword>() {
            @Override
            public void onFailure(Call<ModelIsTermsAndPassword> call, Throwable t) {
                Toast.makeText(LoginMobileActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
            }

            @Override
            public void onResponse(Call<ModelIsTermsAndPassword> call, Response<ModelIsTermsAndPassword> response) {

                try {
                    // ORG_NAME is set back to the typed org code, replacing the customer code from
                    // getSubOrgName. USER_ID is replaced only when the field has text; otherwise
                    // it keeps the value set in authenticateUser.
                    SessionStore.ORG_NAME = mOrgID.getText().toString().trim();
                    //code for Logged in User
                    if (!mUserID.getText().toString().equalsIgnoreCase("")) {
                        SessionStore.USER_ID = mUserID.getText().toString().trim();
                    }
                    // The spinner is dismissed before the body is read, so a null body leads only
                    // to the load-failed toast in the catch.
                    pDialog.dismiss();
                    // When the terms are not accepted, the terms screen opens and receives the
                    // password-modified flag.
                    if (!response.body().isTermsConditionsAccepted()) {
                        Intent intent = new Intent(LoginMobileActivity.this, TermsConditionActivity.class);
                        intent.putExtra("isPasswordModified", response.body().isPasswordModified());
                        startActivity(intent);
                        finish();
                    } else {
                        // Single sign-on users skip the password-changed check. The local user
                        // record is inserted or updated from the field texts, and that record is
                        // what offline login checks later.
                        if (ssoUser != null || response.body().isPasswordModified()) {
                            UserInfo info = new UserInfo();
                            info.setUserName("");
                            info.setUserPassword(mPassword.getText().toString().trim());
                            info.setUserEmail("");
                            info.setOrgID(mOrgID.getText().toString().trim());
                            info.setUserID(mUserID.getText().toString().trim());
                            if (crudOperationsUser.isUserExist(info.getUserID(), info.getOrgID())) {
                                crudOperationsUser.updateUser(info);
                            } else {
                                crudOperationsUser.insertUser(info);
                            }
                            getUserConfiguration(accessToken);
                        } else {
                            // A password login whose password has never been changed goes to the
                            // change-password screen instead of the user configuration step.
                            Intent intent = new Intent(LoginMobileActivity.this,
                                    ChangePasswordActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(LoginMobileActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns the telephony device id. It falls back to ANDROID_ID when that id is null or empty,
     * or when the call throws, for example a SecurityException when the app may not read it.
     */
    private String getIMEINo() {
        String deviceId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                deviceId = telephonyManager.getDeviceId();
            }
            if (deviceId == null || deviceId.length() == 0) {
                deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            return deviceId;
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    /**
     * Hashes the string's default-charset bytes with SHA-512 and returns 128 lowercase hex
     * characters. It returns an empty string if anything throws, including a null input.
     */
    private String getSHA512(final String text) {
        String sha512 = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            byte[] bytes = text.getBytes();
            byte[] messageDigest = md.digest(bytes);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < messageDigest.length; i++) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1,
                // leaving a zero-padded pair. Byte 0x0a gives 266, "10a", "0a"; byte -1 gives 255
                // + 256 = 511, "1ff", "ff".
                builder.append(Integer.toString((messageDigest[i] & 0xff) + 0x100, 16).substring(1));
            }
            sha512 = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sha512;
    }

    /**
     * Decides how the password is encoded before authenticateUser runs; the user name is always
     * encrypted as given. An on-premise org gets the encrypted trimmed user name joined with the
     * trimmed password. Every other outcome gets the encrypted uppercase SHA-512 hex of the
     * password: a false flag, a non-200, a null body, an exception or a network failure.
     */
    private void getOnPremiseFlag(final String userName, final String password, final String orgCode) {
        Call<ModelOnPremiseFlag> call;
        call = apiService.getOnPremiseFlag(orgCode);
        call.enqueue(new Callback<ModelOnPremiseFlag>() {
            @Override
            public void onResponse(Call<ModelOnPremiseFlag> call, Response<ModelOnPremiseFlag> response) {
                try {
                    if (response.code() == 200 && response.body() != null) {
                        ModelOnPremiseFlag modelOnPremiseFlag = response.body();
                        if (modelOnPremiseFlag.isOnPremise()) {
                            // For user "a1" with password "pw", the password argument is the
                            // encryption of "a1pw".
                            authenticateUser(DataSecurity.EncryptServerBody(userName).trim(),
                                    DataSecurity.EncryptServerBody(userName.trim() + password.trim()).trim(), orgCode);
                        } else {
                            authenticateUser(DataSecurity.EncryptServerBody(userName).trim(),
                                    DataSecurity.EncryptServerBody(getSHA512(password).toUpperCase()).trim(), orgCode);
                        }
                    } else {
                        authenticateUser(DataSecurity.EncryptServerBody(userName).trim(),
                                DataSecurity.EncryptServerBody(getSHA512(password).toUpperCase()).trim(), orgCode);

                    }
                } catch (Exception ex) {
                    // If building the on-premise form throws, for example on a null password, the
                    // SHA-512 form is tried. A second failure is ignored.
                    try {
                        authenticateUser(DataSecurity.EncryptServerBody(userName).trim(),
                                DataSecurity.EncryptServerBody(getSHA512(password).toUpperCase()).trim(), orgCode);
                    } catch (Exception ez) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelOnPremiseFlag> call, Throwable t) {
                try {
                    // Network failure of the flag request uses the SHA-512 form, the same as a
                    // non-on-premise org.
                    authenticateUser(DataSecurity.EncryptServerBody(userName).trim(),
                            DataSecurity.EncryptServerBody(getSHA512(password).toUpperCase()).trim(), orgCode);
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Called from onResume when the permission is missing. When the platform says to show a
     * rationale, a dialog explains first and its OK button starts the request. Otherwise the
     * request starts at once. The answer comes to onRequestPermissionsResult with code 1001.
     */
    private void getPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_PHONE_STATE)) {
                // Show an explanation to the user; the permission is requested
                // again once the user confirms the dialog.
                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                modelAlertDialog.setSuccess(true);
                modelAlertDialog.setInfo(true);
                modelAlertDialog.setAlertTitle(getResources().getString(R.string.request));
                modelAlertDialog.setAlertMsg(getResources().getString(R.string.permissionRequest));
                modelAlertDialog.setPositiveEnabled(true);
                modelAlertDialog.setNegativeEnabled(false);
                modelAlertDialog.setNeutralEnabled(false);
                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                final CustomAlertDialog customAlertDialog1 = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                customAlertDialog1.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                customAlertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                customAlertDialog1.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        // The request is made before the dialog is dismissed; both happen in the
                        // same click.
                        ActivityCompat.requestPermissions(LoginMobileActivity.this,
                                new String[]{Manifest.permission.READ_PHONE_STATE}, 1001);
                        customAlertDialog1.dismiss();
                    }
                });

                customAlertDialog1.show();
            } else {
                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        1001);
            }
        } else {
            // Permission has already been granted
            isPermissionGranted = true;
        }
    }

    //Getting SubOrgName
    private void getSubOrgName() {
        // Loads the organisation details for the new token, then starts checkUserToken and
        // getMobilePermissions.
        String token = SessionStore.modelLoginResponse.getToken_type() + " "
                + SessionStore.modelLoginResponse.getAccess_token();
        Call<ModelOrganizationDetails> call = apiService.getOrganizationDetail(token);
        call.enqueue(new Callback<ModelOrganizationDetails>() {
            @Override
            public void onFailure(Call<ModelOrganizationDetails> call, Throwable t) {
                try {
                    Toast.makeText(LoginMobileActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                } catch (Exception ex) {
                }

            }

            @Override
            public void onResponse(Call<ModelOrganizationDetails> call, Response<ModelOrganizationDetails> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            // Replaces the org code that authenticateUser stored with the server's
                            // customer code, and sets the sub-organisation value.
                            SessionStore.SUB_ORG_NAME = response.body().getSubOrgValue();
                            SessionStore.ORG_NAME = response.body().getCustomerCode();
                            try {
                                // If building the theme for the returned codes throws, the theme
                                // for "ent" is built with the same sub-org value.
                                SessionStore.MODEL_ORG_THEME =
                                        CommonFunctions.getORGWiseTheme(SessionStore.ORG_NAME, SessionStore.SUB_ORG_NAME);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                SessionStore.MODEL_ORG_THEME =
                                        CommonFunctions.getORGWiseTheme("ent", SessionStore.SUB_ORG_NAME);
                            }
                        }
                        // Runs on every 200, even with a null body; in that case the session keeps
                        // the org values set by authenticateUser.
                        checkUserToken();
                        getMobilePermissions();
                    } else {
                        // A non-200 ends the chain with a load-failed toast.
                        Toast.makeText(LoginMobileActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        pDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the mobile permission list alongside the token check. It does not hold up the login,
     * and a failure or non-200 is ignored.
     */
    private void getMobilePermissions() {
        String userToken = SessionStore.modelLoginResponse.getToken_type() + " "
                + SessionStore.modelLoginResponse.getAccess_token();
        userBaseService.getMobilePermissions(userToken).enqueue(new Callback<List<ModelMobilePermissions>>() {
            @Override
            public void onResponse(Call<List<ModelMobilePermissions>> call, Response<List<ModelMobilePermissions>> response) {
                try {
                    if (response.code() == 200) {
                        modelMobilePermissions = response.body();
                    }
                } catch (Exception exx) {
                }
            }

            @Override
            public void onFailure(Call<List<ModelMobilePermissions>> call, Throwable t) {
            }
        });
    }

    /**
     * Updates SessionStore.blobStorageStatus for the new token. A failed call leaves the flag
     * unchanged.
     */
    private void getBlobStorageStatus() {
        String userToken = SessionStore.modelLoginResponse.getToken_type() + " "
                + SessionStore.modelLoginResponse.getAccess_token();
        apiService.getBlobStorageStatus(userToken).enqueue(new Callback<ModelBlobStorageStatus>() {
            @Override
            public void onResponse(Call<ModelBlobStorageStatus> call, Response<ModelBlobStorageStatus> response) {
                try {
                    if (response.code() == 200 && response.body() != null) {
                        // matches needs the whole string to fit the pattern, so only exactly "No"
                        // sets the flag to false; "no", "NO" or "Yes" set it to true. A non-200, a
                        // null body or a null status leaves it as it was.
                        if (response.body().getStorageStatus().matches("No")) {
                            SessionStore.blobStorageStatus = false;
                        } else {
                            SessionStore.blobStorageStatus = true;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelBlobStorageStatus> call, Throwable t) {

            }
        });
    }

    /**
     * Requests an OTP for the given user and opens the OTP verification screen when it was sent.
     **/
    private void generateOTP(String userId, String pwd, String orgCode, boolean isRemembered, String fcmToken) {
        try {
            // Uses its own local spinner rather than the shared pDialog; every reply path
            // dismisses it.
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Sending OTP...");
            progressDialog.show();
            ModelAuthenticateOTP modelAuthenticateOTP = new ModelAuthenticateOTP();
            // userId arrives already encrypted from the login button. The password is encrypted
            // here, only for the request body.
            modelAuthenticateOTP.setUsername(userId);
            modelAuthenticateOTP.setOrgCode(orgCode);

            modelAuthenticateOTP.setPassword(DataSecurity.EncryptServerBody(pwd).trim());

            Call<Boolean> call = apiService.getAuthenticationOTP(modelAuthenticateOTP);
            call.enqueue(new Callback<Boolean>() {

                @Override
                public void onFailure(Call<Boolean> call, Throwable t) {
                    progressDialog.dismiss();
                    try {
                        if (pDialog != null) {
                            pDialog.dismiss();
                        }
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                        final CustomAlertDialog customAlertDialog1 = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                        customAlertDialog1.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        customAlertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                        customAlertDialog1.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                mUserID.setText("");
                                customAlertDialog1.dismiss();
                            }
                        });

                        customAlertDialog1.show();
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                    try {
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                        // Boolean.TRUE.equals treats a null body as false, so a 200 without a true
                        // body shows the wrong-credentials dialog.
                        boolean isOtpSent = Boolean.TRUE.equals(response.body());
                        progressDialog.dismiss();
                        switch (response.raw().code()) {
                            case 200:
                                if (isOtpSent) {
                                    // redirect to OTP verification page
                                    Intent intent = new Intent(LoginMobileActivity.this, OTPVerification.class);
                                    // The verification screen receives the encrypted user id, the
                                    // password as typed, the org code, the token and the remember
                                    // flag. This screen is not finished, so back returns to it.
                                    intent.putExtra("userId", userId);
                                    intent.putExtra("pwd", pwd);
                                    intent.putExtra("orgCode", orgCode);
                                    intent.putExtra("fcmToken", fcmToken);
                                    intent.putExtra("isLoginRemembered", isRemembered);
                                    startActivity(intent);
                                } else {

                                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.incorrect_credential));
                                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                                    customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                        @Override
                                        public void onClick() {
                                            customAlertDialog.dismiss();
                                        }
                                    });

                                    customAlertDialog.show();
                                }
                                break;
                            case 400:
                            case 401:
                                // 400 and 401 show the wrong-credentials message without clearing
                                // any field.
                                modelAlertDialog.setAlertMsg(getResources().getString(R.string.incorrect_credential));
                                final CustomAlertDialog customAlertDialog2 = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                                customAlertDialog2.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                customAlertDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                                customAlertDialog2.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        customAlertDialog2.dismiss();
                                    }
                                });

                                customAlertDialog2.show();
                                break;
                            case 413:
                                // For a locked account, closing the dialog clears both fields, as
                                // in authenticateUser.
                                modelAlertDialog.setAlertMsg(getResources().getString(R.string.acc_locked));
                                final CustomAlertDialog customAlertDialog3 = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                                customAlertDialog3.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                customAlertDialog3.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                                customAlertDialog3.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        mPassword.setText("");
                                        mUserID.setText("");
                                        customAlertDialog3.dismiss();
                                    }
                                });

                                customAlertDialog3.show();
                                break;
                            case 412:
                                // For an expired account, closing the dialog clears both fields.
                                modelAlertDialog.setAlertMsg(getResources().getString(R.string.acc_expired));
                                final CustomAlertDialog customAlertDialog4 = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                                customAlertDialog4.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                customAlertDialog4.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                                customAlertDialog4.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        mPassword.setText("");
                                        mUserID.setText("");

                                        customAlertDialog4.dismiss();
                                    }
                                });

                                customAlertDialog4.show();
                                break;
                            default:
                                pDialog.dismiss();
                                modelAlertDialog.setAlertMsg(getResources().getString(R.string.incorrect_credential));
                                final CustomAlertDialog customAlertDialog5 = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                                customAlertDialog5.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                customAlertDialog5.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                                customAlertDialog5.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        mUserID.setText("");
                                        customAlertDialog5.dismiss();
                                    }
                                });

                                customAlertDialog5.show();
                                break;
                        }
                    } catch (Exception ex) {
                        // Any exception while handling the reply dismisses the local spinner and
                        // shows the server error dialog. Closing it clears the user id.
                        progressDialog.dismiss();
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                        final CustomAlertDialog customAlertDialog1 = new CustomAlertDialog(LoginMobileActivity.this, modelAlertDialog);
                        customAlertDialog1.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        customAlertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                        customAlertDialog1.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                mUserID.setText("");
                                customAlertDialog1.dismiss();
                            }
                        });

                        customAlertDialog1.show();
                    }


                }
            });
        } catch (Exception ex) {

        }
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        throw null;
    }

}
