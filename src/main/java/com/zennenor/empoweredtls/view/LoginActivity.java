/*
 * Runs the sign-in screen: it checks the typed credentials, signs in either online or against
 * locally stored users, then sends the user to the next screen. A login click follows one of three
 * paths. Certain organisation codes go to generateOTP. With no network, the local user store is
 * checked. Otherwise the online chain runs: getOnPremiseFlag, authenticateUser, getSubOrgName with
 * getBlobStorageStatus, checkUserToken with getMobilePermissions, getTermsAndConditionFlag and
 * finally getUserConfiguration. Each step starts the next from its Retrofit callback, so a step
 * runs only after the one before it answers. The steps share the SessionStore static fields, which
 * hold the token, organisation and user, and the single pDialog spinner, which the step that ends
 * the chain dismisses. When an SSO user arrives in the launching intent, onResume starts the
 * online chain without a click.
 */
package com.zennenor.empoweredtls.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class LoginActivity extends AppCompatActivity implements OnSuccessListener<AppUpdateInfo> {
    /**
     * Static copies of the trimmed user, organisation and password field text. They are written in
     * getTermsAndConditionFlag just before this screen is left, and because they are static they
     * outlive this activity instance.
     */
    public static String temp_org;
    public static String temp_pass;
    public static String temp_username;
    /**
     * Retrofit service on the identity base URL. It carries the token, OTP, on-premise flag, blob
     * status, organisation and user-configuration calls. It is created in onCreate and stays null
     * if building the client throws.
     */
    private APIInterface apiService;
    private AppUpdateManager appUpdateManager;
    @BindView(R.id.copyrightText)
    AppCompatTextView copyrightText;
    /**
     * Tap counter for the version label. Together with startMillis it counts ACTION_DOWN events
     * inside a three-second window that starts at the first tap.
     */
    private int count;
    CRUDOperationsUser crudOperationsUser;
    private DatabaseHandler dbHandler;
    /**
     * Editor for the offlinePreference file. It sets isOnlineLogin or isOfflineLogin to true,
     * depending on which path completes the login.
     */
    SharedPreferences.Editor editor;
    @BindView(R.id.forgotPassword)
    AppCompatTextView forgotPassword;
    String languageSelected;
    @BindView(R.id.logo_empowered)
    AppCompatImageView logo_empowered;
    @BindView(R.id.logo_empowered_new)
    AppCompatImageView logo_empowered_new;
    @BindView(R.id.btnLogin)
    AppCompatButton mBtnLogin;
    /**
     * Editor on the userrole file; getUserConfiguration stores the decrypted role here under the
     * key userrole.
     */
    private SharedPreferences.Editor mEditUserRole;
    /**
     * Editor on the isSAML file. authenticateUser writes 1 here for an SSO user or 0 otherwise,
     * but only when remember-me is ticked.
     */
    private SharedPreferences.Editor mEditSAMl;
    @BindView(R.id.inputOrg)
    AppCompatEditText mOrgID;
    @BindView(R.id.inputPassword)
    TextInputEditText mPassword;
    /**
     * The APP_LANGUAGE file; onCreate reads its APP_LANGUAGE key into languageSelected, with an
     * empty string as the default.
     */
    private SharedPreferences mPref;
    @BindView(R.id.rememberMe)
    AppCompatCheckBox mRememberMe;
    /**
     * The myPreference file. getCustomizations reads the chosen server index and the
     * screenshot-blocking flag from it.
     */
    SharedPreferences mSharedPref;
    @BindView(R.id.inputUserID)
    AppCompatEditText mUserID;
    @BindView(R.id.versionCode)
    AppCompatTextView mVersionCode;
    @BindView(R.id.versionName)
    AppCompatTextView mVersionName;
    /**
     * Raw list from the mobile-permissions endpoint. getMobilePermissions assigns it only on HTTP
     * 200; otherwise it keeps its earlier value, which starts as null.
     */
    private List modelMobilePermissions;
    ModelUserDetails modelUserDetails;
    private SharedPreferences userRolePref;
    @BindView(R.id.inputOrgLayout)
    LinearLayout orgCodeLayout;
    /**
     * Spinner shared by the online login chain. It is created in the login click handler or in
     * onResume, and dismissed by whichever callback ends or aborts the chain. On a successful
     * token it stays visible across several requests.
     */
    ProgressDialog pDialog;
    @BindView(R.id.inputLayoutPassword)
    TextInputLayout passwordLayout;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    private SharedPreferences samlPref;
    SharedPreferences sharedpreferences;
    @BindView(R.id.signInWithMobile)
    AppCompatTextView signInWithMobile;
    @BindView(R.id.actionSignUp)
    AppCompatButton signUpWithADFS;
    @BindView(R.id.signup)
    AppCompatTextView signup;
    /**
     * SSO user taken from the ssoUserInfo intent extra in onCreate. When it is non-null,
     * authenticateUser sends the SSO flag and writes isSAML as 1. getTermsAndConditionFlag then
     * skips the password-change requirement, and onResume starts the login on its own.
     */
    private ResponseGetSSOUser ssoUser;
    private long startMillis;
    private APIInterface userBaseService;
    @BindView(R.id.viewOrgID)
    View viewOrgID;
    /**
     * Whether READ_PHONE_STATE is held. onResume, getPermission and onRequestPermissionsResult
     * keep it current, and the login click handler refuses online login while it is false.
     */
    private boolean isPermissionGranted = false;
    private ModelVersionHistory modelVersionHistory = null;
    /**
     * Messaging token sent with the login call. It starts empty and is filled later by the
     * listener that getFCMToken registers, so a login before that listener fires sends an empty
     * token.
     */
    String fcmToken = "";
    /**
     * Copied from the user details in getUserConfiguration; when true, the to-do list opens
     * instead of the dashboard.
     */
    private boolean isShowToDoOnDashBoard = false;
    private boolean isLaunchedFromLogin = false;

    /**
     * Requests a login token and, on HTTP 200, starts the post-login requests. The caller passes
     * the user name and password already encrypted. The organisation code is sent as typed, with
     * the fixed grant type implicit and the device ID from getIMEINo. Error statuses show a dialog
     * and dismiss pDialog, which ends the chain.
     */
    private void authenticateUser(final String userName, String password, final String orgCode) {
        Call cLoginCall;
        // The two requests differ only in the seventh argument, which is 1 for an SSO login and 0
        // otherwise.
        if (this.ssoUser != null) {
            cLoginCall = this.apiService.getLoginToken(userName, password, orgCode, "implicit", getIMEINo(), 0, 1, this.fcmToken, "");
        } else {
            cLoginCall = this.apiService.getLoginToken(userName, password, orgCode, "implicit", getIMEINo(), 0, 0, this.fcmToken, "");
        }
        cLoginCall.enqueue(new Callback() {
            // Reached on a network failure or an unreadable response. It dismisses the spinner and
            // shows a server-error dialog whose OK clears the user ID field. Any exception while
            // building that dialog is swallowed by the empty catch.
            public void onFailure(Call call, Throwable th) {
                try {
                    LoginActivity.this.pDialog.dismiss();
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(LoginActivity.this.getResources().getString(R.string.errorTitle));
                    modelAlertDialog.setAlertMsg(LoginActivity.this.getResources().getString(R.string.server_error));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(LoginActivity.this.getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(LoginActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        public void onClick() {
                            LoginActivity.this.mUserID.setText("");
                            customAlertDialog.dismiss();
                        }
                    });
                    customAlertDialog.show();
                } catch (Exception unused) {
                }
            }

            public void onResponse(Call call, Response response) {
                try {
                    // Clearing the stored login response first means a rejected attempt does not
                    // leave the token from an earlier login in SessionStore.
                    SessionStore.modelLoginResponse = null;
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(LoginActivity.this.getResources().getString(R.string.errorTitle));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(LoginActivity.this.getResources().getString(R.string.ok));
                    // Status mapping: 200 continues the login. 400 and 401 show the
                    // incorrect-credentials text and clear nothing. 412 shows the expired text and
                    // 413 the locked text, and both clear the user and password fields. Any other
                    // code shows the incorrect-credentials text and clears only the user field.
                    int code = response.raw().code();
                    if (code == 200) {
                        ModelLoginResponse modelLoginResponse = (ModelLoginResponse) response.body();
                        // If a 200 response has no body, this line throws and the catch below
                        // shows the server-error dialog instead.
                        modelLoginResponse.setStatusCode(response.raw().code());
                        SessionStore.modelLoginResponse = modelLoginResponse;
                        SessionStore.ORG_NAME = orgCode;
                        SessionStore.SUB_ORG_NAME = "";
                        // USER_ID receives the encrypted name that getOnPremiseFlag passed in.
                        // getTermsAndConditionFlag later replaces it with the trimmed user field
                        // text when that field is not empty.
                        SessionStore.USER_ID = userName;
                        // Remember-me stores one login row: the encrypted user name, the password
                        // read from its field rather than the encrypted argument, the organisation
                        // code, the device ID and the SAML flag.
                        if (LoginActivity.this.mRememberMe.isChecked()) {
                            EmployeeLogin employeeLogin = new EmployeeLogin();
                            employeeLogin.setUser_id(userName);
                            employeeLogin.setPassword(LoginActivity.this.mPassword.getText().toString().trim());
                            employeeLogin.setIsDeleted(0);
                            employeeLogin.setGrant_type("implicit");
                            employeeLogin.setOrg_code(orgCode);
                            employeeLogin.setImei_no(LoginActivity.this.getIMEINo());
                            employeeLogin.setIsLoggedin_web(0);
                            if (LoginActivity.this.ssoUser != null) {
                                employeeLogin.setSAML(1);
                                LoginActivity.this.mEditSAMl.putInt("isSAML", 1);
                                LoginActivity.this.mEditSAMl.commit();
                            } else {
                                employeeLogin.setSAML(0);
                                LoginActivity.this.mEditSAMl.putInt("isSAML", 0);
                                LoginActivity.this.mEditSAMl.commit();
                            }
                            // Existing rows are deleted before the insert, so the table holds at
                            // most this one remembered login.
                            if (LoginActivity.this.dbHandler.getEmpCount() > 0) {
                                LoginActivity.this.dbHandler.deleteAllEmployee();
                            }
                            LoginActivity.this.dbHandler.insertEmployeeLogin(employeeLogin);
                        }
                        // These two requests run in parallel. Only getSubOrgName continues the
                        // chain, while getBlobStorageStatus just updates
                        // SessionStore.blobStorageStatus. pDialog stays visible until a later step
                        // dismisses it.
                        LoginActivity.this.getSubOrgName();
                        LoginActivity.this.getBlobStorageStatus();
                    } else if (code != 400) {
                        CustomAlertDialog customAlertDialog;
                        CustomAlertDialog.OnPositiveButtonClickListener listener;
                        if (code != 401) {
                            if (code == 412) {
                                LoginActivity.this.pDialog.dismiss();
                                modelAlertDialog.setAlertMsg(LoginActivity.this.getResources().getString(R.string.acc_expired));
                                final CustomAlertDialog customAlertDialog1 = new CustomAlertDialog(LoginActivity.this, modelAlertDialog);
                                customAlertDialog1.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                customAlertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                customAlertDialog = customAlertDialog1;
                                listener = new CustomAlertDialog.OnPositiveButtonClickListener() {
                                    public void onClick() {
                                        LoginActivity.this.mPassword.setText("");
                                        LoginActivity.this.mUserID.setText("");
                                        customAlertDialog1.dismiss();
                                    }
                                };
                            } else if (code != 413) {
                                LoginActivity.this.pDialog.dismiss();
                                modelAlertDialog.setAlertMsg(LoginActivity.this.getResources().getString(R.string.incorrect_credential));
                                final CustomAlertDialog customAlertDialog2 = new CustomAlertDialog(LoginActivity.this, modelAlertDialog);
                                customAlertDialog2.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                customAlertDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                customAlertDialog = customAlertDialog2;
                                listener = new CustomAlertDialog.OnPositiveButtonClickListener() {
                                    public void onClick() {
                                        LoginActivity.this.mUserID.setText("");
                                        customAlertDialog2.dismiss();
                                    }
                                };
                            } else {
                                LoginActivity.this.pDialog.dismiss();
                                modelAlertDialog.setAlertMsg(LoginActivity.this.getResources().getString(R.string.acc_locked));
                                final CustomAlertDialog customAlertDialog3 = new CustomAlertDialog(LoginActivity.this, modelAlertDialog);
                                customAlertDialog3.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                customAlertDialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                customAlertDialog = customAlertDialog3;
                                listener = new CustomAlertDialog.OnPositiveButtonClickListener() {
                                    public void onClick() {
                                        LoginActivity.this.mPassword.setText("");
                                        LoginActivity.this.mUserID.setText("");
                                        customAlertDialog3.dismiss();
                                    }
                                };
                            }
                        } else {
                            LoginActivity.this.pDialog.dismiss();
                            modelAlertDialog.setAlertMsg(LoginActivity.this.getResources().getString(R.string.incorrect_credential));
                            final CustomAlertDialog customAlertDialog4 = new CustomAlertDialog(LoginActivity.this, modelAlertDialog);
                            customAlertDialog4.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            customAlertDialog4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            customAlertDialog = customAlertDialog4;
                            listener = new CustomAlertDialog.OnPositiveButtonClickListener() {
                                public void onClick() {
                                    customAlertDialog4.dismiss();
                                }
                            };
                        }
                        customAlertDialog.setOnPositiveButtonClickListener(listener);
                        customAlertDialog.show();
                    } else {
                        LoginActivity.this.pDialog.dismiss();
                        modelAlertDialog.setAlertMsg(LoginActivity.this.getResources().getString(R.string.incorrect_credential));
                        final CustomAlertDialog customAlertDialog5 = new CustomAlertDialog(LoginActivity.this, modelAlertDialog);
                        customAlertDialog5.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        customAlertDialog5.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customAlertDialog5.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            public void onClick() {
                                customAlertDialog5.dismiss();
                            }
                        });
                        customAlertDialog5.show();
                    }
                } catch (Exception unused) {
                    // Any exception in the response handling, such as a missing body or a failed
                    // cast, ends here with the server-error dialog and the user field cleared.
                    LoginActivity.this.pDialog.dismiss();
                    ModelAlertDialog modelAlertDialog2 = new ModelAlertDialog();
                    modelAlertDialog2.setSuccess(false);
                    modelAlertDialog2.setInfo(false);
                    modelAlertDialog2.setAlertTitle(LoginActivity.this.getResources().getString(R.string.errorTitle));
                    modelAlertDialog2.setAlertMsg(LoginActivity.this.getResources().getString(R.string.server_error));
                    modelAlertDialog2.setPositiveEnabled(true);
                    modelAlertDialog2.setNegativeEnabled(false);
                    modelAlertDialog2.setNeutralEnabled(false);
                    modelAlertDialog2.setTextPositiveBtn(LoginActivity.this.getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog6 = new CustomAlertDialog(LoginActivity.this, modelAlertDialog2);
                    customAlertDialog6.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    customAlertDialog6.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog6.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        public void onClick() {
                            LoginActivity.this.mUserID.setText("");
                            customAlertDialog6.dismiss();
                        }
                    });
                    customAlertDialog6.show();
                }
            }
        });
    }

    /**
     * Validates the access token with the user service. A 2xx response moves on to
     * getTermsAndConditionFlag, while a failure or any other status shows a load-failed toast and
     * dismisses the spinner. It needs SessionStore.modelLoginResponse, which authenticateUser sets
     * on HTTP 200.
     */
    private void checkUserToken() {
        // The authorisation header is the token type and the access token joined by one space; for
        // example, the type Bearer and the token abc give "Bearer abc".
        this.userBaseService.checkUserToken(SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token()).enqueue(new Callback() {
            public void onFailure(Call call, Throwable th) {
                try {
                    Toast.makeText(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    LoginActivity.this.pDialog.dismiss();
                } catch (Exception unused) {
                }
            }

            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        Toast.makeText(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        LoginActivity.this.pDialog.dismiss();
                        return;
                    }
                    LoginActivity.this.getTermsAndConditionFlag();
                } catch (Exception unused) {
                    LoginActivity.this.pDialog.dismiss();
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(LoginActivity.this.getResources().getString(R.string.errorTitle));
                    modelAlertDialog.setAlertMsg(LoginActivity.this.getResources().getString(R.string.server_error));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(LoginActivity.this.getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(LoginActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        public void onClick() {
                            LoginActivity.this.mUserID.setText("");
                            customAlertDialog.dismiss();
                        }
                    });
                    customAlertDialog.show();
                }
            }
        });
    }

    /**
     * Divides by the density ratio densityDpi/160, then rounds. For example, 10 px at 480 dpi
     * gives 10/3.0 = 3.33, which becomes 3. At 160 dpi the value stays 10.
     */
    public static int convertPixelsToDp(float px, Context context) {
        return Math.round(px / (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f));
    }

    /**
     * One-time-password path used in place of the token chain. It sends the already encrypted user
     * name, the organisation code and the encrypted password, with its own spinner. When the
     * server reports that the code was sent, it opens OTPVerification with the raw password, the
     * token and the remember-me choice, and this activity stays open underneath.
     */
    private void generateOTP(final String username, final String password, final String orgCode, final boolean isRemembered, final String fcmToken) {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Sending OTP...");
            progressDialog.show();
            ModelAuthenticateOTP modelAuthenticateOTP = new ModelAuthenticateOTP();
            modelAuthenticateOTP.setUsername(username);
            modelAuthenticateOTP.setOrgCode(orgCode);
            // The password is only encrypted here, not hashed with SHA-512 as on the normal login
            // path.
            modelAuthenticateOTP.setPassword(DataSecurity.EncryptServerBody(password).trim());
            this.apiService.getAuthenticationOTP(modelAuthenticateOTP).enqueue(new Callback() {
                public void onFailure(Call call, Throwable th) {
                    progressDialog.dismiss();
                    try {
                        // This path does not create pDialog, so it may be null or left over from
                        // an earlier attempt; the null check guards the dismiss.
                        if (LoginActivity.this.pDialog != null) {
                            LoginActivity.this.pDialog.dismiss();
                        }
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(LoginActivity.this.getResources().getString(R.string.errorTitle));
                        modelAlertDialog.setAlertMsg(LoginActivity.this.getResources().getString(R.string.server_error));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(LoginActivity.this.getResources().getString(R.string.ok));
                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(LoginActivity.this, modelAlertDialog);
                        customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            public void onClick() {
                                LoginActivity.this.mUserID.setText("");
                                customAlertDialog.dismiss();
                            }
                        });
                        customAlertDialog.show();
                    } catch (Exception unused) {
                    }
                }

                public void onResponse(Call call, Response response) {
                    try {
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(LoginActivity.this.getResources().getString(R.string.errorTitle));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(LoginActivity.this.getResources().getString(R.string.ok));
                        // The body is a Boolean. A missing body counts as false, so a 200 response
                        // without a body falls through to the incorrect-credentials dialog.
                        boolean isOtpSent = response.body() != null && ((Boolean) response.body()).booleanValue();
                        progressDialog.dismiss();
                        int code = response.raw().code();
                        CustomAlertDialog customAlertDialog;
                        CustomAlertDialog.OnPositiveButtonClickListener listener;
                        if (code == 200) {
                            if (isOtpSent) {
                                // OTPVerification receives everything it needs to finish the login
                                // itself, including the unencrypted password typed here.
                                Intent intent = new Intent(LoginActivity.this, OTPVerification.class);
                                intent.putExtra("userId", username);
                                intent.putExtra("pwd", password);
                                intent.putExtra("orgCode", orgCode);
                                intent.putExtra("fcmToken", fcmToken);
                                intent.putExtra("isLoginRemembered", isRemembered);
                                LoginActivity.this.startActivity(intent);
                                return;
                            }
                            modelAlertDialog.setAlertMsg(LoginActivity.this.getResources().getString(R.string.incorrect_credential));
                            final CustomAlertDialog customAlertDialog2 = new CustomAlertDialog(LoginActivity.this, modelAlertDialog);
                            customAlertDialog2.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            customAlertDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            customAlertDialog = customAlertDialog2;
                            listener = new CustomAlertDialog.OnPositiveButtonClickListener() {
                                public void onClick() {
                                    customAlertDialog2.dismiss();
                                }
                            };
                        } else if (code != 400) {
                            if (code == 401) {
                                modelAlertDialog.setAlertMsg(LoginActivity.this.getResources().getString(R.string.incorrect_credential));
                                final CustomAlertDialog customAlertDialog7 = new CustomAlertDialog(LoginActivity.this, modelAlertDialog);
                                customAlertDialog7.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                customAlertDialog7.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                customAlertDialog = customAlertDialog7;
                                listener = new CustomAlertDialog.OnPositiveButtonClickListener() {
                                    public void onClick() {
                                        customAlertDialog7.dismiss();
                                    }
                                };
                            } else if (code == 412) {
                                modelAlertDialog.setAlertMsg(LoginActivity.this.getResources().getString(R.string.acc_expired));
                                final CustomAlertDialog customAlertDialog1 = new CustomAlertDialog(LoginActivity.this, modelAlertDialog);
                                customAlertDialog1.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                customAlertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                customAlertDialog = customAlertDialog1;
                                listener = new CustomAlertDialog.OnPositiveButtonClickListener() {
                                    public void onClick() {
                                        LoginActivity.this.mPassword.setText("");
                                        LoginActivity.this.mUserID.setText("");
                                        customAlertDialog1.dismiss();
                                    }
                                };
                            } else if (code != 413) {
                                LoginActivity.this.pDialog.dismiss();
                                modelAlertDialog.setAlertMsg(LoginActivity.this.getResources().getString(R.string.incorrect_credential));
                                final CustomAlertDialog customAlertDialog3 = new CustomAlertDialog(LoginActivity.this, modelAlertDialog);
                                customAlertDialog3.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                customAlertDialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                customAlertDialog = customAlertDialog3;
                                listener = new CustomAlertDialog.OnPositiveButtonClickListener() {
                                    public void onClick() {
                                        LoginActivity.this.mUserID.setText("");
                                        customAlertDialog3.dismiss();
                                    }
                                };
                            } else {
                                modelAlertDialog.setAlertMsg(LoginActivity.this.getResources().getString(R.string.acc_locked));
                                final CustomAlertDialog customAlertDialog4 = new CustomAlertDialog(LoginActivity.this, modelAlertDialog);
                                customAlertDialog4.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                customAlertDialog4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                customAlertDialog = customAlertDialog4;
                                listener = new CustomAlertDialog.OnPositiveButtonClickListener() {
                                    public void onClick() {
                                        LoginActivity.this.mPassword.setText("");
                                        LoginActivity.this.mUserID.setText("");
                                        customAlertDialog4.dismiss();
                                    }
                                };
                            }
                        } else {
                            modelAlertDialog.setAlertMsg(LoginActivity.this.getResources().getString(R.string.incorrect_credential));
                            final CustomAlertDialog customAlertDialog5 = new CustomAlertDialog(LoginActivity.this, modelAlertDialog);
                            customAlertDialog5.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            customAlertDialog5.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            customAlertDialog = customAlertDialog5;
                            listener = new CustomAlertDialog.OnPositiveButtonClickListener() {
                                public void onClick() {
                                    customAlertDialog5.dismiss();
                                }
                            };
                        }
                        customAlertDialog.setOnPositiveButtonClickListener(listener);
                        customAlertDialog.show();
                    } catch (Exception unused2) {
                        progressDialog.dismiss();
                        ModelAlertDialog modelAlertDialog2 = new ModelAlertDialog();
                        modelAlertDialog2.setSuccess(false);
                        modelAlertDialog2.setInfo(false);
                        modelAlertDialog2.setAlertTitle(LoginActivity.this.getResources().getString(R.string.errorTitle));
                        modelAlertDialog2.setAlertMsg(LoginActivity.this.getResources().getString(R.string.server_error));
                        modelAlertDialog2.setPositiveEnabled(true);
                        modelAlertDialog2.setNegativeEnabled(false);
                        modelAlertDialog2.setNeutralEnabled(false);
                        modelAlertDialog2.setTextPositiveBtn(LoginActivity.this.getResources().getString(R.string.ok));
                        final CustomAlertDialog customAlertDialog6 = new CustomAlertDialog(LoginActivity.this, modelAlertDialog2);
                        customAlertDialog6.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        customAlertDialog6.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customAlertDialog6.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            public void onClick() {
                                LoginActivity.this.mUserID.setText("");
                                customAlertDialog6.dismiss();
                            }
                        });
                        customAlertDialog6.show();
                    }
                }
            });
        } catch (Exception unused) {
        }
    }

    /**
     * Asks the identity service whether blob storage is on and stores the answer in
     * SessionStore.blobStorageStatus. A failure, a non-200 status or an empty body leaves the
     * previous value in place, and an exception is only printed.
     */
    private void getBlobStorageStatus() {
        this.apiService.getBlobStorageStatus(SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token()).enqueue(new Callback() {
            public void onFailure(Call call, Throwable th) {
            }

            public void onResponse(Call call, Response response) {
                try {
                    if (response.code() == 200 && response.body() != null) {
                        // matches needs the whole string to equal No, so no, NO or "No " with a
                        // trailing space all count as enabled.
                        if (((ModelBlobStorageStatus) response.body()).getStorageStatus().matches("No")) {
                            SessionStore.blobStorageStatus = false;
                        } else {
                            SessionStore.blobStorageStatus = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Registers a listener that writes the messaging token into fcmToken when the Firebase task
     * succeeds.
     */
    private String getFCMToken() {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            public void onSuccess(String token) {
                LoginActivity.this.fcmToken = token;
            }
        });
        // Returns the field as it is at call time; the token from this request arrives later, so
        // the return value is usually the empty initial value.
        return this.fcmToken;
    }

    /**
     * Picks the device identifier sent with login requests. It uses the telephony device ID when
     * it is non-empty. It falls back to the secure android_id setting when the ID is null or
     * empty, when no telephony service exists, or when reading it throws, for example when
     * phone-state permission is missing.
     */
    private String getIMEINo() {
        String deviceId;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
            if (telephonyManager != null) {
                deviceId = telephonyManager.getDeviceId();
            } else {
                deviceId = "";
            }
            if (deviceId != null && deviceId.length() != 0) {
                return deviceId;
            }
            return Settings.Secure.getString(getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
            return Settings.Secure.getString(getContentResolver(), "android_id");
        }
    }

    /**
     * Opens the admin dialog with a transparent background and resizes it to wrap its content.
     */
    private void getMainDialog() {
        AdminDialog adminDialog = new AdminDialog(this);
        adminDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adminDialog.show();
        // The size is applied after show(), starting from a copy of the window's current
        // attributes, so only the width and height change.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = adminDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Loads the mobile permission list into modelMobilePermissions. It runs in parallel with
     * checkUserToken and does not gate the login; a failure or non-200 status is ignored.
     */
    private void getMobilePermissions() {
        this.userBaseService.getMobilePermissions(SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token()).enqueue(new Callback() {
            public void onFailure(Call call, Throwable th) {
            }

            public void onResponse(Call call, Response response) {
                try {
                    if (response.code() == 200) {
                        LoginActivity.this.modelMobilePermissions = (List) response.body();
                    }
                } catch (Exception unused) {
                }
            }
        });
    }

    /**
     * Asks whether the organisation runs on premise, then chooses how the password is prepared
     * before calling authenticateUser. The user name is encrypted on every branch.
     */
    private void getOnPremiseFlag(final String userName, final String password, final String orgCode) {
        this.apiService.getOnPremiseFlag(orgCode).enqueue(new Callback() {
            // A network failure still continues the login, using the hashed-password form.
            public void onFailure(Call call, Throwable th) {
                try {
                    LoginActivity.this.authenticateUser(DataSecurity.EncryptServerBody(userName).trim(), DataSecurity.EncryptServerBody(LoginActivity.this.getSHA512(password).toUpperCase()).trim(), orgCode);
                } catch (Exception unused) {
                }
            }

            public void onResponse(Call call, Response response) {
                try {
                    String encryptedUserName;
                    String encryptedPassword;
                    // A non-200 status, an empty body or a cloud answer all fall through to the
                    // hashed form: the upper-case hex SHA-512 of the password, then encrypted.
                    if (response.code() == 200 && response.body() != null) {
                        if (((ModelOnPremiseFlag) response.body()).isOnPremise()) {
                            // On-premise servers expect the user name and password joined, not hashed
                            encryptedUserName = DataSecurity.EncryptServerBody(userName).trim();
                            // For example, user u1 with password p1 sends the encryption of u1p1.
                            // Both parts are trimmed here, while the hashed form hashes the
                            // password untrimmed.
                            encryptedPassword = DataSecurity.EncryptServerBody(userName.trim() + password.trim()).trim();
                        } else {
                            encryptedUserName = DataSecurity.EncryptServerBody(userName).trim();
                            encryptedPassword = DataSecurity.EncryptServerBody(LoginActivity.this.getSHA512(password).toUpperCase()).trim();
                        }
                    } else {
                        encryptedUserName = DataSecurity.EncryptServerBody(userName).trim();
                        encryptedPassword = DataSecurity.EncryptServerBody(LoginActivity.this.getSHA512(password).toUpperCase()).trim();
                    }
                    LoginActivity.this.authenticateUser(encryptedUserName, encryptedPassword, orgCode);
                } catch (Exception unused) {
                    // If preparing the on-premise form throws, for example on the null password
                    // that onResume passes for SSO users, the hashed form is retried. getSHA512
                    // returns an empty string for a null password.
                    try {
                        LoginActivity.this.authenticateUser(DataSecurity.EncryptServerBody(userName).trim(), DataSecurity.EncryptServerBody(LoginActivity.this.getSHA512(password).toUpperCase()).trim(), orgCode);
                    } catch (Exception unused2) {
                    }
                }
            }
        });
    }

    /**
     * Sets isPermissionGranted when READ_PHONE_STATE is already held. Otherwise it asks for the
     * permission with request code 1001, first showing an explanation dialog when the system says
     * a rationale is due.
     */
    private void getPermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            this.isPermissionGranted = true;
            return;
        }
        // The request is made from the OK button, so the system prompt appears only after the
        // explanation has been read.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_PHONE_STATE")) {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(true);
            modelAlertDialog.setInfo(true);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.request));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.permissionRequest));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                public void onClick() {
                    ActivityCompat.requestPermissions(LoginActivity.this, new String[]{"android.permission.READ_PHONE_STATE"}, 1001);
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, 1001);
    }

    // Lower-case hex SHA-512 digest of the string
    private String getSHA512(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512").digest(text.getBytes());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                // Adding 256 forces three hex digits, and dropping the first one keeps two. For
                // example, byte 0x0A gives 10+256=266, which is "10a" and becomes "0a". Byte 0xFF
                // gives 511, which is "1ff" and becomes "ff". A 64-byte digest therefore gives 128
                // characters, and any exception, including a null input, returns an empty string.
                sb.append(Integer.toString((digest[i] & 0xff) + 256, 16).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Fetches the organisation details for the new token. It stores the sub-organisation, the
     * customer code and the matching theme in SessionStore, then starts checkUserToken and
     * getMobilePermissions. A failure or non-200 status shows a toast and dismisses the spinner.
     */
    private void getSubOrgName() {
        this.apiService.getOrganizationDetail(SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token()).enqueue(new Callback() {
            public void onFailure(Call call, Throwable th) {
                try {
                    Toast.makeText(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    LoginActivity.this.pDialog.dismiss();
                } catch (Exception unused) {
                }
            }

            public void onResponse(Call call, Response response) {
                try {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            SessionStore.SUB_ORG_NAME = ((ModelOrganizationDetails) response.body()).getSubOrgValue();
                            // ORG_NAME is overwritten with the server's customer code here;
                            // getTermsAndConditionFlag later sets it back to the typed
                            // organisation code.
                            SessionStore.ORG_NAME = ((ModelOrganizationDetails) response.body()).getCustomerCode();
                            try {
                                SessionStore.MODEL_ORG_THEME = CommonFunctions.getORGWiseTheme(SessionStore.ORG_NAME, SessionStore.SUB_ORG_NAME);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If looking up the theme for this organisation throws, the theme
                                // for the fixed code ent is used with the same sub-organisation.
                                SessionStore.MODEL_ORG_THEME = CommonFunctions.getORGWiseTheme("ent", SessionStore.SUB_ORG_NAME);
                            }
                        }
                        // These start even when the 200 response had no body, in which case the
                        // organisation fields keep the values authenticateUser set.
                        LoginActivity.this.checkUserToken();
                        LoginActivity.this.getMobilePermissions();
                    } else {
                        Toast.makeText(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        LoginActivity.this.pDialog.dismiss();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads whether the terms are accepted and whether the password has been changed, then routes
     * the user. A failure toasts and dismisses the spinner.
     */
    private void getTermsAndConditionFlag() {
        final String authToken = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        this.userBaseService.getTermsConditionPasswordFlag(authToken).enqueue(new Callback() {
            public void onFailure(Call call, Throwable th) {
                Toast.makeText(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                LoginActivity.this.pDialog.dismiss();
            }

            public void onResponse(Call call, Response response) {
                try {
                    // The typed organisation code replaces the customer code from getSubOrgName.
                    // The user ID is replaced only when the field has text, so an SSO login with
                    // an empty field keeps the earlier value.
                    SessionStore.ORG_NAME = LoginActivity.this.mOrgID.getText().toString().trim();
                    if (!LoginActivity.this.mUserID.getText().toString().equalsIgnoreCase("")) {
                        SessionStore.USER_ID = LoginActivity.this.mUserID.getText().toString().trim();
                    }
                    LoginActivity.this.pDialog.dismiss();
                    LoginActivity.temp_username = LoginActivity.this.mUserID.getText().toString().trim();
                    LoginActivity.temp_org = LoginActivity.this.mOrgID.getText().toString().trim();
                    LoginActivity.temp_pass = LoginActivity.this.mPassword.getText().toString().trim();
                    Intent intent = null;
                    // Three routes. Terms not accepted opens TermsConditionActivity and passes the
                    // password flag on. Terms accepted with an SSO user or a changed password goes
                    // to getUserConfiguration. Otherwise ChangePasswordActivity opens. A missing
                    // body throws here and ends in the toast.
                    if (!((ModelIsTermsAndPassword) response.body()).isTermsConditionsAccepted()) {
                        intent = new Intent(LoginActivity.this, TermsConditionActivity.class);
                        intent.putExtra("isPasswordModified", ((ModelIsTermsAndPassword) response.body()).isPasswordModified());
                        LoginActivity.this.startActivity(intent);
                    } else if (LoginActivity.this.ssoUser != null || ((ModelIsTermsAndPassword) response.body()).isPasswordModified()) {
                        LoginActivity.this.getUserConfiguration(authToken);
                        UserInfo userInfo = new UserInfo();
                        userInfo.setUserName("");
                        userInfo.setUserPassword(LoginActivity.this.mPassword.getText().toString().trim());
                        userInfo.setUserEmail("");
                        userInfo.setOrgID(LoginActivity.this.mOrgID.getText().toString().trim());
                        userInfo.setUserID(LoginActivity.this.mUserID.getText().toString().trim());
                        // Saves or updates the typed user, organisation and password in the local
                        // user store, which the offline path in the login click handler checks.
                        // The early return leaves this activity open, because getUserConfiguration
                        // finishes it after its own response.
                        if (LoginActivity.this.crudOperationsUser.isUserExist(userInfo.getUserID(), userInfo.getOrgID())) {
                            LoginActivity.this.crudOperationsUser.updateUser(userInfo);
                            return;
                        } else {
                            LoginActivity.this.crudOperationsUser.insertUser(userInfo);
                            return;
                        }
                    } else {
                        intent = new Intent(LoginActivity.this, ChangePasswordActivity.class);
                        LoginActivity.this.startActivity(intent);
                    }
                    // Reached only on the terms and change-password routes; this screen closes
                    // behind the newly started activity.
                    LoginActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads the user details, stores them and the decrypted role, then opens the to-do list or the
     * dashboard and sets isOnlineLogin in the offline preferences. Errors show a dialog whose OK
     * restarts this screen as a new LoginActivity.
     */
    private void getUserConfiguration(String authToken) {
        this.apiService.getUserConfiguration(authToken).enqueue(new Callback() {
            public void onFailure(Call call, Throwable th) {
                try {
                    LoginActivity.this.pDialog.dismiss();
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle("");
                    modelAlertDialog.setAlertMsg(LoginActivity.this.getResources().getString(R.string.server_error));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(LoginActivity.this.getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(LoginActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        public void onClick() {
                            customAlertDialog.dismiss();
                            LoginActivity.this.startActivity(new Intent(LoginActivity.this, LoginActivity.class));
                            LoginActivity.this.finish();
                        }
                    });
                    if (!LoginActivity.this.isFinishing()) {
                        customAlertDialog.show();
                    }
                } catch (Exception unused) {
                }
            }

            public void onResponse(Call call, Response response) {
                try {
                    // The common status check runs before this method looks at the code; what it
                    // does is defined in CommonFunctions.
                    new CommonFunctions().checkStatusCode(response, LoginActivity.this);
                    if (response.raw().code() == 200) {
                        LoginActivity.this.modelUserDetails = (ModelUserDetails) response.body();
                        SessionStore.modelUserDetails = LoginActivity.this.modelUserDetails;
                        // The role arrives encrypted and is decrypted here, then persisted under
                        // userrole for later launches.
                        SessionStore.user_role = DataSecurity.DecryptServerResponce(LoginActivity.this.modelUserDetails.getUserRole());
                        LoginActivity.this.mEditUserRole.putString("userrole", SessionStore.user_role);
                        LoginActivity.this.mEditUserRole.commit();
                    } else {
                        LoginActivity.this.pDialog.dismiss();
                    }
                    // On a non-200 status, modelUserDetails keeps its previous value. On a first
                    // attempt that value is null, so this line throws and the error dialog below
                    // is shown.
                    LoginActivity.this.isShowToDoOnDashBoard = LoginActivity.this.modelUserDetails.isShowTODODashboard();
                    if (LoginActivity.this.isShowToDoOnDashBoard) {
                        LoginActivity.this.isLaunchedFromLogin = true;
                        Intent intent = new Intent(LoginActivity.this, TODOListActivity.class);
                        intent.putExtra("isLaunchFromLogin", LoginActivity.this.isLaunchedFromLogin);
                        intent.putExtra("isOnlineLogin", true);
                        LoginActivity.this.editor.putBoolean("isOnlineLogin", true);
                        LoginActivity.this.editor.commit();
                        LoginActivity.this.startActivity(intent);
                        // finishAffinity closes this task's activities under the to-do list, so
                        // Back does not return to the login screen.
                        LoginActivity.this.finishAffinity();
                        return;
                    }
                    Intent intent = new Intent(LoginActivity.this, UjjivanDashboardActivity.class);
                    // The dashboard route also resets the shown-message flag before leaving.
                    StaticValues.isCeoMesssageShown = false;
                    intent.putExtra("isOnlineLogin", true);
                    LoginActivity.this.editor.putBoolean("isOnlineLogin", true);
                    LoginActivity.this.editor.commit();
                    LoginActivity.this.startActivity(intent);
                    LoginActivity.this.finish();
                } catch (Exception e) {
                    if (LoginActivity.this.pDialog != null && LoginActivity.this.pDialog.isShowing()) {
                        LoginActivity.this.pDialog.dismiss();
                    }
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle("");
                    modelAlertDialog.setAlertMsg(LoginActivity.this.getResources().getString(R.string.server_error));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(LoginActivity.this.getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(LoginActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        public void onClick() {
                            customAlertDialog.dismiss();
                            LoginActivity.this.startActivity(new Intent(LoginActivity.this, LoginActivity.class));
                            LoginActivity.this.finish();
                        }
                    });
                    // The dialog is not shown while the activity is finishing, because a window
                    // cannot be added for a finishing activity.
                    if (!LoginActivity.this.isFinishing()) {
                        customAlertDialog.show();
                    }
                }
            }
        });
    }

    public void forgotPassword(View view) {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    /**
     * Applies the settings chosen in the admin dialog. It picks the server from the stored index:
     * -1 (not set) selects AZURE, and 0, 1 and 2 select AZURE, TESTING and DEVELOPMENT. It also
     * copies the stored screenshot flag into StaticValues. When that key is absent, the flag keeps
     * its current static value. A stored index of 3 or more, or below -1, throws
     * ArrayIndexOutOfBoundsException on the array lookup.
     */
    public void getCustomizations() {
        String[] serverAddresses = new String[3];
        serverAddresses[0] = "AZURE";
        serverAddresses[1] = "TESTING";
        serverAddresses[2] = "DEVELOPMENT";
        boolean isScreenShotRestricted = this.mSharedPref.getBoolean("isScreenCaptureBlocked", StaticValues.IS_SCREENSHOT_DISABLED);
        int selected = this.mSharedPref.getInt("selectedURL", -1);
        if (selected == -1) {
            ServiceClass.SERVER_ADDRESS = "AZURE";
        } else {
            ServiceClass.SERVER_ADDRESS = serverAddresses[selected];
        }
        StaticValues.IS_SCREENSHOT_DISABLED = isScreenShotRestricted;
    }

    /**
     * Asks for an admin password and opens the admin dialog on a match. A wrong entry shows an
     * error on the field and the prompt stays open.
     */
    public void getPasswordBox() {
        final EditText editText = new EditText(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Each margin is 10 converted by convertPixelsToDp; for example, on a 320 dpi screen that
        // is 10/2 = 5.
        layoutParams.setMargins(convertPixelsToDp(10.0f, this), convertPixelsToDp(10.0f, this), convertPixelsToDp(10.0f, this), convertPixelsToDp(10.0f, this));
        editText.setLayoutParams(layoutParams);
        editText.setHint("Enter admin password");
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(editText).setTitle("Admin Password").setPositiveButton("CONFIRM", null).setNegativeButton("CANCEL", null).create();
        // The button listeners are replaced after the dialog is shown. A listener set through the
        // builder would close the dialog on any click, which would prevent a wrong password from
        // leaving the prompt open.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog dialog = (AlertDialog) dialogInterface;
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        String enteredPassword = editText.getText().toString();
                        // Entered text must equal one of six fixed strings exactly, with no
                        // trimming or case folding.
                        if (enteredPassword.equals("ADMIN_PASSWORD_PLACEHOLDER_1") || enteredPassword.equals("ADMIN_PASSWORD_PLACEHOLDER_2") || enteredPassword.equals("ADMIN_PASSWORD_PLACEHOLDER_3") || enteredPassword.equals("ADMIN_PASSWORD_PLACEHOLDER_4") || enteredPassword.equals("ADMIN_PASSWORD_PLACEHOLDER_5") || enteredPassword.equals("ADMIN_PASSWORD_PLACEHOLDER_6")) {
                            LoginActivity.this.getMainDialog();
                            alertDialog.dismiss();
                            return;
                        }
                        editText.setError("Wrong password");
                    }
                });
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        });
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 909 gets a toast that reports success only for RESULT_OK; every other
        // request code goes to the superclass.
        if (requestCode == 909) {
            Toast.makeText(this, resultCode == RESULT_OK ? "Update Successfully Completed" : "Update Download Failed", Toast.LENGTH_SHORT).show();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView, because the bound fields are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);
        FirebaseApp.initializeApp(this);
        this.appUpdateManager = AppUpdateManagerFactory.create(this);
        this.sharedpreferences = getSharedPreferences("offlinePreference", Context.MODE_PRIVATE);
        this.editor = this.sharedpreferences.edit();
        this.userRolePref = getSharedPreferences("userrole", Context.MODE_PRIVATE);
        this.samlPref = getSharedPreferences("isSAML", Context.MODE_PRIVATE);
        this.mEditUserRole = this.userRolePref.edit();
        this.mEditSAMl = this.samlPref.edit();
        String version = "1.0.0";
        // An SSO user handed over by the launching activity is kept here and in SessionStore, and
        // isSAML is set to 1 for it. An exception here, for example a different serialised type,
        // leaves ssoUser null.
        try {
            Intent intent = getIntent();
            if (getIntent() != null) {
                this.ssoUser = (ResponseGetSSOUser) intent.getSerializableExtra("ssoUserInfo");
                SessionStore.ssoUserInfo = this.ssoUser;
                if (this.ssoUser != null) {
                    SessionStore.isSAML = 1;
                }
            }
        } catch (Exception unused) {
        }
        // When signing checks are on, a bad signature, a debuggable build or readyToInit being
        // false calls finish(). finish() does not return from onCreate, so the rest of the setup
        // still runs before the activity closes.
        if (StaticValues.IS_SIGN_ENABLE) {
            try {
                TamperCheck tamperCheck = new TamperCheck();
                boolean validateAppSignatureSHA256 = tamperCheck.validateAppSignatureSHA256(this);
                boolean checkDebuggable = tamperCheck.checkDebuggable(this);
                if (!validateAppSignatureSHA256) {
                    finish();
                }
                if (checkDebuggable) {
                    finish();
                }
                if (!StaticValues.readyToInit) {
                    finish();
                }
            } catch (Exception unused2) {
            }
        }
        this.mSharedPref = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        this.mPref = getSharedPreferences("APP_LANGUAGE", Context.MODE_PRIVATE);
        this.languageSelected = this.mPref.getString("APP_LANGUAGE", "");
        // getCustomizations must run before the FLAG_SECURE check below, which reads the
        // screenshot flag that it has just loaded.
        getCustomizations();
        this.crudOperationsUser = new CRUDOperationsUser(this);
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        try {
            // If building either client throws, the exception is only printed and that service
            // field stays null.
            this.apiService = ServiceClass.identityBaseUrlRetrofitClient().create(APIInterface.class);
            this.userBaseService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fixed look for this build: the new logo is shown and mobile sign-in is hidden. The
        // background and button drawables are replaced and the text is black. Forgot-password is
        // hidden but keeps its space because it is INVISIBLE.
        this.logo_empowered.setVisibility(View.GONE);
        this.logo_empowered_new.setVisibility(View.VISIBLE);
        this.signInWithMobile.setVisibility(View.GONE);
        this.rootLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_background_tatamotors));
        this.mVersionName.setTextColor(getResources().getColor(R.color.colorBlack));
        this.copyrightText.setTextColor(getResources().getColor(R.color.colorBlack));
        this.mBtnLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_background_tatamotors));
        this.forgotPassword.setVisibility(View.INVISIBLE);
        // Started early so that the token has time to arrive before the user taps login; the
        // return value is ignored.
        getFCMToken();
        this.dbHandler = new DatabaseHandler(this);
        this.mBtnLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String userId = LoginActivity.this.mUserID.getText().toString();
                String password = LoginActivity.this.mPassword.getText().toString();
                String orgCode = LoginActivity.this.mOrgID.getText().toString();
                if (userId.length() == 0) {
                    LoginActivity.this.mUserID.setError(LoginActivity.this.getResources().getString(R.string.enter_userID));
                    Toast.makeText(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.enter_userID), Toast.LENGTH_SHORT).show();
                }
                // isValid is false when any field is empty. For example, user "" with password x
                // and org o shows the user error and a toast, and the password branch sets isValid
                // to false because the user ID length is 0. An empty org field also forces false.
                boolean isValid;
                if (password.length() == 0) {
                    LoginActivity.this.mPassword.setError(LoginActivity.this.getResources().getString(R.string.enter_password));
                    isValid = false;
                } else {
                    isValid = userId.length() != 0;
                }
                if (orgCode.length() == 0) {
                    LoginActivity.this.mOrgID.setError(LoginActivity.this.getResources().getString(R.string.enter_orgCode));
                    isValid = false;
                }
                // These organisations sign in through a one-time password
                if (orgCode.equalsIgnoreCase("hdbfs") || orgCode.equalsIgnoreCase("hdfcrpm") || orgCode.equalsIgnoreCase("hdb")) {
                    try {
                        // This branch runs before the isValid and connectivity checks, so the
                        // empty-field dialog is not shown for these organisations. The user ID is
                        // encrypted here and the password is passed raw.
                        LoginActivity.this.generateOTP(DataSecurity.EncryptServerBody(userId).trim(), password, orgCode, LoginActivity.this.mRememberMe.isChecked(), LoginActivity.this.fcmToken);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // Invalid input stops here with a dismissible dialog; nothing is sent.
                if (!isValid) {
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(LoginActivity.this.getResources().getString(R.string.errorTitle));
                    modelAlertDialog.setAlertMsg(LoginActivity.this.getResources().getString(R.string.invalid_credentials));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(LoginActivity.this.getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(LoginActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        public void onClick() {
                            customAlertDialog.dismiss();
                        }
                    });
                    customAlertDialog.show();
                    return;
                }
                if (!Connectivity.isConnected(LoginActivity.this)) {
                    // Offline: check the credentials stored from an earlier online login
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    // Offline login needs a stored user for this ID and organisation and a
                    // matching password. On success it sets SessionStore and opens ActivityOffline
                    // as a new task that clears the old one. Otherwise the dialog says either that
                    // no offline account exists or that the credentials are wrong.
                    if (LoginActivity.this.crudOperationsUser.isUserExist(userId, orgCode)) {
                        if (LoginActivity.this.crudOperationsUser.isUserValid(userId, orgCode, password)) {
                            SessionStore.ORG_NAME = orgCode;
                            try {
                                SessionStore.USER_ID = userId.trim();
                                SessionStore.MODEL_ORG_THEME = CommonFunctions.getORGWiseTheme(SessionStore.ORG_NAME, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent(LoginActivity.this, ActivityOffline.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("isOfflineLogin", true);
                            LoginActivity.this.editor.putBoolean("isOfflineLogin", true);
                            LoginActivity.this.editor.commit();
                            LoginActivity.this.startActivity(intent);
                            LoginActivity.this.finish();
                            return;
                        }
                        modelAlertDialog.setAlertMsg(LoginActivity.this.getResources().getString(R.string.incorrect_credential));
                    } else {
                        modelAlertDialog.setAlertMsg(LoginActivity.this.getResources().getString(R.string.noOfflineAccount));
                    }
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(LoginActivity.this.getResources().getString(R.string.noAccountTitle));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(LoginActivity.this.getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(LoginActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        public void onClick() {
                            customAlertDialog.dismiss();
                        }
                    });
                    customAlertDialog.show();
                    return;
                }
                // Online login is blocked until phone-state permission is granted. Dismissing the
                // explanation dialog, by OK, by Back or by touching outside, triggers the
                // permission request through the dismiss listener.
                if (!LoginActivity.this.isPermissionGranted) {
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(true);
                    modelAlertDialog.setInfo(true);
                    modelAlertDialog.setAlertTitle(LoginActivity.this.getResources().getString(R.string.request));
                    modelAlertDialog.setAlertMsg(LoginActivity.this.getResources().getString(R.string.permissionRequest));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(LoginActivity.this.getResources().getString(R.string.ok));
                    modelAlertDialog.setTextNegativeBtn(LoginActivity.this.getResources().getString(R.string.cancel));
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(LoginActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        public void onClick() {
                            customAlertDialog.dismiss();
                        }
                    });
                    customAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface dialogInterface) {
                            ActivityCompat.requestPermissions(LoginActivity.this, new String[]{"android.permission.READ_PHONE_STATE"}, 1001);
                        }
                    });
                    customAlertDialog.show();
                    return;
                }
                // A fresh spinner is created for each attempt and stored in pDialog, so the later
                // callbacks can dismiss it.
                LoginActivity.this.pDialog = new ProgressDialog(LoginActivity.this, R.style.AppTheme_Dark_Dialog);
                LoginActivity.this.pDialog.setCanceledOnTouchOutside(false);
                LoginActivity.this.pDialog.setCancelable(false);
                LoginActivity.this.pDialog.setMessage(LoginActivity.this.getResources().getString(R.string.authenticating));
                LoginActivity.this.pDialog.show();
                try {
                    // Starts the online chain with the raw field text; getOnPremiseFlag prepares
                    // the encrypted credentials.
                    LoginActivity.this.getOnPremiseFlag(userId, password, orgCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.mPassword.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // Turns on the show-password toggle on every text change, which has an effect only the
            // first time.
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                try {
                    LoginActivity.this.passwordLayout.setPasswordVisibilityToggleEnabled(true);
                } catch (Exception unused) {
                }
            }
        });
        this.signUpWithADFS.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LoginActivity.this.startActivity(new Intent(LoginActivity.this, ActivityUjjivanSignUp.class));
            }
        });
        this.signInWithMobile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LoginActivity.this.startActivity(new Intent(LoginActivity.this, LoginMobileActivity.class));
            }
        });
        this.signup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://signup.example"));
                LoginActivity.this.startActivity(intent);
            }
        });
        // If the package lookup fails, the labels fall back to code 1 and name 1.0.0.
        int verCode = 1;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
            verCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // When the launching intent carries version history, a non-cancellable full-screen
            // update dialog appears if the installed code is lower. For example, installed 5 and
            // offered "6" shows it, while 6 and "6" does not. Having no extras, or a version code
            // that is not a number, throws and is only printed.
            if (getIntent().getExtras().containsKey("ModelVersionHistory")) {
                this.modelVersionHistory = getIntent().getParcelableExtra("ModelVersionHistory");
                if (verCode < Integer.parseInt(this.modelVersionHistory.getVersionCode())) {
                    Dialog updateDialog = new UpdateDialog(this, this.modelVersionHistory);
                    updateDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    updateDialog.setCancelable(false);
                    updateDialog.show();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Test and development servers show both the version code and the name, while other
        // servers show only the name with a v prefix.
        if (ServiceClass.SERVER_ADDRESS.equalsIgnoreCase("Testing") || ServiceClass.SERVER_ADDRESS.equalsIgnoreCase("Development")) {
            this.mVersionCode.setText("Version Code: " + verCode);
            this.mVersionName.setText("Version Name: " + version);
            this.mVersionCode.setVisibility(View.VISIBLE);
        } else {
            this.mVersionName.setText("v" + version);
            this.mVersionCode.setVisibility(View.GONE);
        }
        this.mVersionName.setVisibility(View.VISIBLE);
        int dashboardDesign = ConfigurationClass.DASHBOARD_DESIGN_NUMBER;
        // Five taps on the version label within three seconds open the admin password box
        this.mVersionName.setOnTouchListener(new View.OnTouchListener() {
            // For example, taps at 0, 600, 1200, 1800 and 2400 ms make count 5 and open the
            // prompt. A tap more than 3000 ms after the first tap of the window starts a new count
            // at 1. A sixth quick tap makes count 6, so the prompt does not open again.
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                long currentTimeMillis = System.currentTimeMillis();
                // A startMillis of 0 means no tap has been recorded yet, so the first tap always
                // starts a window.
                if (LoginActivity.this.startMillis == 0 || currentTimeMillis - LoginActivity.this.startMillis > 3000) {
                    LoginActivity.this.startMillis = currentTimeMillis;
                    LoginActivity.this.count = 1;
                } else {
                    LoginActivity.this.count++;
                }
                if (LoginActivity.this.count == 5) {
                    LoginActivity.this.getPasswordBox();
                }
                return true;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] strArr, int[] grantResults) {
        // Only request code 1001 is handled here. An empty result array, as when the request is
        // interrupted, counts as not granted.
        if (requestCode != 1001) {
            return;
        }
        this.isPermissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The permission is checked again on every resume, because the user can revoke it in
        // settings while the app is in the background. When it is missing, getPermission asks
        // again.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            this.isPermissionGranted = false;
            getPermission();
        } else {
            this.isPermissionGranted = true;
        }
        try {
            // Every resume with an SSO user and the permission held starts the online chain again
            // with a null password and a fixed organisation code, including the resume after the
            // permission prompt closes.
            if (this.ssoUser != null && this.isPermissionGranted) {
                this.pDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
                this.pDialog.setCanceledOnTouchOutside(false);
                this.pDialog.setCancelable(false);
                this.pDialog.setMessage(getResources().getString(R.string.authenticating));
                this.pDialog.show();
                getOnPremiseFlag(this.ssoUser.getUsername(), null, "ujjivan");
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        throw null;
    }
}
