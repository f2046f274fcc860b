/*
 * Verifies a one-time password and, once it is accepted, walks the user through a chain of
 * Retrofit calls that ends on the next screen. Tapping validate shows a shared progress dialog and
 * asks whether the organization is on-premise, which decides how the password is encoded for the
 * token request that also carries the encrypted OTP. A 200 token response is stored in
 * SessionStore and starts the sub-organization lookup and the blob storage check side by side. The
 * lookup then leads to the token check, then to the terms and password flags, then to the user
 * configuration, and each of these steps reads the token from SessionStore.modelLoginResponse, so
 * none may run before the token request succeeds. A five-minute CountDownTimer gates the resend
 * link, and generateOTP restarts it after a successful resend.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.database.DatabaseHandler;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.EmployeeLogin;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAuthenticateOTP;
import com.zennenor.empoweredtls.model.ModelBlobStorageStatus;
import com.zennenor.empoweredtls.model.ModelIsTermsAndPassword;
import com.zennenor.empoweredtls.model.ModelLoginResponse;
import com.zennenor.empoweredtls.model.ModelOnPremiseFlag;
import com.zennenor.empoweredtls.model.ModelOrganizationDetails;
import com.zennenor.empoweredtls.model.ModelUserDetails;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsUser;
import com.zennenor.empoweredtls.offline.models.UserInfo;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPVerification extends AppCompatActivity {


    /**
     * Views are injected by ButterKnife.bind in onCreate and are null until that call, so every
     * use below comes after it.
     */
    @BindView(R.id.edtEnterOTP)
    AppCompatEditText edtEnterOTP;

    @BindView(R.id.btnValidateOTP)
    AppCompatButton btnValidateOTP;

    @BindView(R.id.resendOtp)
    AppCompatTextView resendOtp;

    @BindView(R.id.timer)
    AppCompatTextView timer;

    /**
     * Taken from the launching intent; when true, a successful token response replaces the stored
     * EmployeeLogin rows with the current credentials.
     */
    private boolean isLoginRemembered = false;
    /**
     * Copied from the user configuration; it decides whether login ends on the to-do list or on
     * the dashboard.
     */
    private boolean isShowToDoOnDashBoard = false;

    /**
     * Set to true only on the to-do list path, where it is passed on as the isLaunchFromLogin
     * extra.
     */
    private boolean isLaunchedFromLogin = false;

    private DatabaseHandler dbHandler;
    /**
     * Both services are built in onCreate. apiService, from the identity base URL, carries the
     * login, on-premise, organization, blob, OTP and configuration calls. userBaseService, from
     * the user base URL, carries the token check and the terms flags.
     */
    private APIInterface apiService;
    private APIInterface userBaseService;
    /**
     * Created and shown by getOnPremiseFlag, then shared by every later callback in the chain,
     * each of which dismisses it on its own error path; it is null before the first validate tap.
     */
    ProgressDialog pDialog;
    ModelUserDetails modelUserDetails;

    /**
     * The offlinePreference store; the final step writes isOnlineLogin true here before leaving
     * the screen.
     */
    SharedPreferences sharedpreferences;

    SharedPreferences.Editor editor;
    CRUDOperationsUser crudOperationsUser;
    private SharedPreferences.Editor mEditUserRole;
    private SharedPreferences userRolePref;
    private SharedPreferences.Editor mEditSAMl;
    private SharedPreferences samlPref;

    /**
     * Login details from the intent. password and pass_final are both read from the same pwd
     * extra: password feeds the hashing and the offline user record, and pass_final is what a
     * remembered EmployeeLogin stores.
     */
    String uname, password, orgCode, fcmToken, pass_final;

    /**
     * Holds the newest countdown so onDestroy can cancel it; generateOTP replaces it after each
     * successful resend.
     */
    private CountDownTimer resendTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_otpverification);
        ButterKnife.bind(this);


        //Screenshot disabled
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
           // FLAG_SECURE blocks screenshots and screen recording of this window while
           // StaticValues.IS_SCREENSHOT_DISABLED is set.
           getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        try {
            // If building either client throws, the exception is only printed and the field stays
            // null, so calls made through it fail later inside their own try blocks.
            apiService = ServiceClass.identityBaseUrlRetrofitClient().create(APIInterface.class);
            userBaseService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dbHandler = new DatabaseHandler(this);
        // Three private preference files are opened: userrole for the decrypted role, isSAML for
        // the SAML flag and offlinePreference for the online-login marker. Their editors are kept
        // as fields and committed where used.
        userRolePref = getSharedPreferences("userrole", Context.MODE_PRIVATE);
        samlPref = getSharedPreferences("isSAML", Context.MODE_PRIVATE);

        sharedpreferences = getSharedPreferences("offlinePreference", Context.MODE_PRIVATE);
        mEditUserRole = userRolePref.edit();
        editor = sharedpreferences.edit();
        mEditSAMl = samlPref.edit();
        crudOperationsUser = new CRUDOperationsUser(this);


        // Every login value comes from the intent that opened this screen; when an extra is
        // missing, the matching string field stays null.
        Intent i = getIntent();
        if(i != null){
            uname = i.getStringExtra("userId");
            password = i.getStringExtra("pwd");
            pass_final = i.getStringExtra("pwd");
            orgCode = i.getStringExtra("orgCode");
            fcmToken = i.getStringExtra("fcmToken");
            isLoginRemembered = i.getBooleanExtra("isLoginRemembered", false);
        }

        btnValidateOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Only checks that something was typed. The OTP text itself is read later, in
                    // authenticateUser, when the token request is built, so the value sent is
                    // whatever the field holds once the on-premise reply arrives.
                    if(!edtEnterOTP.getText().toString().isEmpty()){
                        // Starts the chain. getOnPremiseFlag must run first because it creates
                        // pDialog, which every later callback dismisses.
                        getOnPremiseFlag(uname, password, orgCode);
                    }
                    else {
                        Toast.makeText(OTPVerification.this, "Please enter Otp", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        //------Countdown until the OTP can be resent
        resendTimer = new CountDownTimer(300000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The fields are not zero-padded. With 125000 ms left, seconds is 125 % 60 = 5 and
                // minutes is 125000 / 60000 = 2, so the label reads 2:5.
                long seconds = (millisUntilFinished / 1000) % 60;
                long minutes = (millisUntilFinished / (1000 * 60)) % 60;
                timer.setText("Resend OTP in " + minutes + ":" + seconds);
            }

            @Override
            public void onFinish() {
                // The label is set to Timer End and then cleared again within the same call, so
                // only the toast reports the end.
                timer.setText("Timer End");
                resendOtp.setAlpha(1);
                resendOtp.setEnabled(true);
                timer.setText("");
                Toast.makeText(OTPVerification.this, "Timer End", Toast.LENGTH_LONG).show();

            }
        }.start();
        resendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resends using the stored credentials. The link is dimmed and disabled at once so
                // repeated taps cannot queue several requests; it comes back when generateOTP
                // fails or when the new timer finishes.
                generateOTP(uname,password,orgCode,isLoginRemembered, fcmToken);
                resendOtp.setAlpha(.5f);
                resendOtp.setEnabled(false);
                timer.setText("");
            }
        });


    }


    /**
     * Sends the token request that checks the OTP. The password argument arrives already encrypted
     * by getOnPremiseFlag, while the OTP is encrypted here from the current field text. A 200
     * stores the token and login identity in SessionStore, 410 reports a wrong OTP, and any other
     * status ends the attempt. On success the progress dialog stays up and is closed by a later
     * step.
     */
    private void authenticateUser(final String userName, String password, final String orgCode)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

            String encryptedOtp = DataSecurity.EncryptServerBody(edtEnterOTP.getText().toString());
            String device_id = "";
            // Device identifier sent with the request; it is an empty string when it cannot be
            // read.
            device_id = getIMEINo();
            String grant_type = "implicit";

            Call<ModelLoginResponse> call = apiService.getLoginToken(userName, password, orgCode, grant_type, device_id, 0, 0, fcmToken, encryptedOtp);
            call.enqueue(new Callback<ModelLoginResponse>() {
                @Override
                public void onResponse(Call<ModelLoginResponse> call, Response<ModelLoginResponse> response) {
                    try {
                        // Cleared before the result is examined, so a failed attempt leaves no
                        // token from an earlier success for the later steps to pick up.
                        SessionStore.modelLoginResponse = null;
                        final ModelAlertDialog alertDialog = new ModelAlertDialog();
                        alertDialog.setSuccess(false);
                        alertDialog.setInfo(false);
                        alertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                        alertDialog.setPositiveEnabled(true);
                        alertDialog.setNegativeEnabled(false);
                        alertDialog.setNeutralEnabled(false);
                        alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                        int statusCode = response.raw().code();
                        switch (statusCode) {
                            case 200:
                                // A 200 with an empty body makes the next line throw; the catch
                                // below then dismisses the progress dialog and shows a toast.
                                final ModelLoginResponse modelLoginResponse = response.body();
                                modelLoginResponse.setStatusCode(response.raw().code());
                                SessionStore.modelLoginResponse = modelLoginResponse;
                                // ORG_NAME starts as the typed code and SUB_ORG_NAME as empty;
                                // getSubOrgName overwrites both when the organization lookup
                                // returns a body.
                                SessionStore.ORG_NAME = orgCode;
                                SessionStore.SUB_ORG_NAME = "";
                                SessionStore.USER_ID = userName;


                                // After this block, the organization lookup and the blob status
                                // check are started together. Only the organization lookup leads
                                // on to the next screen; the blob check just sets a session flag.
                                if (isLoginRemembered) {
                                    EmployeeLogin empLogin = new EmployeeLogin();
                                    empLogin.setUser_id(userName);
                                    empLogin.setPassword(pass_final);
                                    empLogin.setIsDeleted(0);
                                    empLogin.setGrant_type("implicit");
                                    empLogin.setOrg_code(orgCode);
                                    empLogin.setImei_no(getIMEINo());
                                    empLogin.setIsLoggedin_web(0);
                                    empLogin.setSAML(0);
                                    mEditSAMl.putInt("isSAML", 0);
                                    mEditSAMl.commit();

                                    // Only one remembered login is kept: any stored rows are
                                    // deleted before the new one is inserted. The SAML flag is
                                    // committed as 0 for this password-and-OTP login.
                                    if (dbHandler.getEmpCount() > 0) {
                                        dbHandler.deleteAllEmployee();
                                    }
                                    dbHandler.insertEmployeeLogin(empLogin);
                                }

                                // Retrieving SubOrganization Name
                                getSubOrgName();

                                // Check Blob Storage Status
                                getBlobStorageStatus();
                                break;

                            // 410 is the wrong-OTP answer. The dialog offers a single OK button,
                            // which closes it and clears the field so a new code can be typed.
                            case 410:
                                pDialog.dismiss();
                                CommonFunctions.hideKeyboard(OTPVerification.this);
                                final ModelAlertDialog alertDialogErrorLogin = new ModelAlertDialog();
                                alertDialogErrorLogin.setSuccess(false);
                                alertDialogErrorLogin.setInfo(false);
                                alertDialogErrorLogin.setAlertTitle(getResources().getString(R.string.errorTitle));
                                alertDialogErrorLogin.setAlertMsg(getResources().getString(R.string.invalidOTP));
                                alertDialogErrorLogin.setPositiveEnabled(true);
                                alertDialogErrorLogin.setNegativeEnabled(false);
                                alertDialogErrorLogin.setNeutralEnabled(false);
                                alertDialogErrorLogin.setTextPositiveBtn(getResources().getString(R.string.ok));

                                CustomAlertDialog customAlertDialogError = new CustomAlertDialog(OTPVerification.this, alertDialogErrorLogin);
                                customAlertDialogError.getWindow().setLayout(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                                customAlertDialogError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                customAlertDialogError.setOnPositiveButtonClickListener(() -> {
                                    customAlertDialogError.dismiss();
                                    edtEnterOTP.setText("");
                                    edtEnterOTP.setFocusable(true);
                                });
                                customAlertDialogError.show();
                                break;

                            // Any other status ends the attempt with a toast. Tapping validate
                            // again restarts the chain from the on-premise check.
                            default:
                                pDialog.dismiss();
                                Toast.makeText(OTPVerification.this, "Something Went wrong.", Toast.LENGTH_LONG).show();
                                break;
                        }
                    } catch (Exception e) {

                        pDialog.dismiss();
                        Toast.makeText(OTPVerification.this, "SomethingWent Wrong", Toast.LENGTH_SHORT).show();
                    }


                }

                @Override
                public void onFailure(Call<ModelLoginResponse> call, Throwable t) {
                    try {
                        pDialog.dismiss();
                        final ModelAlertDialog alertDialog = new ModelAlertDialog();
                        alertDialog.setSuccess(false);
                        alertDialog.setInfo(false);
                        alertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                        alertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                        alertDialog.setPositiveEnabled(true);
                        alertDialog.setNegativeEnabled(false);
                        alertDialog.setNeutralEnabled(false);
                        alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                        CustomAlertDialog customAlertDialog = new CustomAlertDialog(OTPVerification.this, alertDialog);
                        customAlertDialog.getWindow().setLayout(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                customAlertDialog.dismiss();
                            }
                        });
                        customAlertDialog.show();
                    } catch (Exception e) {
                    }
                }
            });

    }

    /**
     * Returns the telephony device ID when it can be read, otherwise the Settings.Secure
     * ANDROID_ID, and an empty string if any other exception occurs. getDeviceId throws
     * SecurityException when the phone-state permission is missing; that exception is caught so
     * the ANDROID_ID fallback still runs.
     */
    private String getIMEINo() {
        try {
            // unique device id
            String deviceId = "";
            TelephonyManager telephonyManager = ((TelephonyManager) this
                    .getSystemService(Context.TELEPHONY_SERVICE));
            if (telephonyManager != null) {
                try {
                    deviceId = telephonyManager.getDeviceId();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }

            // A null or empty ID, whether from the permission error or a null telephony service,
            // switches to ANDROID_ID.
            if (deviceId == null || deviceId.length() == 0) {
                deviceId = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            return deviceId;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Confirms the new token against the user service before any screen is chosen. The header
     * value is the token type, a space, then the access token. A non-2xx reply stops the chain
     * with a toast; a 2xx reply moves on to the terms and password flags.
     */
    private void checkUserToken() {
        String user_token = SessionStore.modelLoginResponse.getToken_type() + " " +
                SessionStore.modelLoginResponse.getAccess_token();

        Call<Void> call = userBaseService.checkUserToken(user_token);

        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                try {
                    if (!response.isSuccessful()) {
                        Toast.makeText(OTPVerification.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        pDialog.dismiss();
                        return;
                    }
                    getTermsAndConditionFlag();
                } catch (Exception e) {
                    // Any exception raised while starting the next step ends here. The user sees a
                    // server-error dialog and stays on this screen.
                    pDialog.dismiss();
                    final ModelAlertDialog alertDialog = new ModelAlertDialog();
                    alertDialog.setSuccess(false);
                    alertDialog.setInfo(false);
                    alertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                    alertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                    alertDialog.setPositiveEnabled(true);
                    alertDialog.setNegativeEnabled(false);
                    alertDialog.setNeutralEnabled(false);
                    alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(OTPVerification.this, alertDialog);
                    customAlertDialog.getWindow().setLayout(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                        }
                    });
                    customAlertDialog.show();
                }
            }

            // Network failure: the chain stops with a toast and the progress dialog is closed.
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                try {
                    Toast.makeText(OTPVerification.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Reads the terms-accepted and password-modified flags and picks where login goes next, in
     * this order. If the terms are not yet accepted, TermsConditionActivity opens with the
     * password flag passed on. If the terms are accepted and the password was already changed, the
     * user configuration is loaded and an offline user record is saved. Otherwise
     * ChangePasswordActivity opens.
     */
    private void getTermsAndConditionFlag() {
        String user_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        Call<ModelIsTermsAndPassword> call = userBaseService.getTermsConditionPasswordFlag(user_token);

        call.enqueue(new Callback<ModelIsTermsAndPassword>() {
            @Override
            public void onResponse(Call<ModelIsTermsAndPassword> call, Response<ModelIsTermsAndPassword> response) {
                try {
                    // Sets ORG_NAME back to the code from the intent, replacing the customer code
                    // that getSubOrgName may have stored.
                    SessionStore.ORG_NAME = orgCode;
                    // USER_ID is replaced only when uname is not empty. A null uname throws here
                    // and ends in the catch with a toast.
                    if (!uname.toString().equalsIgnoreCase("")) {
                        SessionStore.USER_ID = uname.trim();
                    }
                    // The progress dialog is closed before any branch, so the configuration
                    // request below runs with no progress shown.
                    pDialog.dismiss();
                    // A response without a body throws here and is reported by the catch as a load
                    // failure.
                    if (!response.body().isTermsConditionsAccepted()) {

                        startActivity(new Intent(OTPVerification.this, TermsConditionActivity.class).putExtra("isPasswordModified", response.body().isPasswordModified()));
                        finish();

                    } else if (response.body().isPasswordModified()) {
                        // The configuration request only queues, so the offline record below is
                        // written before its reply arrives and before the next screen opens.
                        getUserConfiguration(user_token);
                        // The offline record is keyed by user ID and organization: an existing row
                        // for that pair is updated, otherwise a new one is inserted. Name and
                        // email are left empty.
                        UserInfo modelOfflineUser = new UserInfo();
                        modelOfflineUser.setUserName("");
                        modelOfflineUser.setUserPassword(password.trim());
                        modelOfflineUser.setUserEmail("");
                        modelOfflineUser.setOrgID(orgCode.trim());
                        modelOfflineUser.setUserID(uname.trim());
                        if (crudOperationsUser.isUserExist(modelOfflineUser.getUserID(), modelOfflineUser.getOrgID())) {
                            crudOperationsUser.updateUser(modelOfflineUser);
                        } else {
                            crudOperationsUser.insertUser(modelOfflineUser);
                        }
                    } else {
                        startActivity(new Intent(OTPVerification.this, ChangePasswordActivity.class));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(OTPVerification.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                }
            }

            // Network failure: the chain stops with a toast and the progress dialog is closed.
            @Override
            public void onFailure(Call<ModelIsTermsAndPassword> call, Throwable t) {
                Toast.makeText(OTPVerification.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
            }

        });
    }

    /**
     * Loads the user details, stores them in SessionStore together with the decrypted role, and
     * opens either the to-do list or the dashboard. CommonFunctions.checkStatusCode sees the
     * response first. Any exception shows a dialog whose OK returns to LoginActivity.
     */
    private void getUserConfiguration(String user_token) {
        Call<ModelUserDetails> call = apiService.getUserConfiguration(user_token);

        call.enqueue(new Callback<ModelUserDetails>() {
            @Override
            public void onResponse(Call<ModelUserDetails> call, Response<ModelUserDetails> response) {
                try {
                    CommonFunctions commonFunctions = new CommonFunctions();
                    commonFunctions.checkStatusCode(response, OTPVerification.this);

                    // Only a 200 updates modelUserDetails. On any other status the field keeps its
                    // earlier value, which is null in a fresh activity, so reading the to-do flag
                    // below throws and the catch shows the error dialog.
                    if (response.raw().code() == 200) {
                        modelUserDetails = response.body();
                        SessionStore.modelUserDetails = modelUserDetails;

                        // The role arrives encrypted and is committed in decrypted form to the
                        // userrole preferences.
                        String userRole = DataSecurity.DecryptServerResponce(modelUserDetails.getUserRole());
                        mEditUserRole.putString("userrole", userRole);
                        mEditUserRole.commit();
                    } else {
                        pDialog.dismiss();
                    }

                    isShowToDoOnDashBoard = modelUserDetails.isShowTODODashboard();

                    // The to-do path calls finishAffinity, which also finishes the activities
                    // below this one in the task that share its affinity; the dashboard path only
                    // finishes this one. Both paths write isOnlineLogin true to offlinePreference
                    // and pass it as an extra.
                    if (isShowToDoOnDashBoard) {
                        isLaunchedFromLogin = true;
                        Intent intent_dash = new Intent(OTPVerification.this, TODOListActivity.class);
                        intent_dash.putExtra("isLaunchFromLogin", isLaunchedFromLogin);
                        intent_dash.putExtra("isOnlineLogin", true);
                        editor.putBoolean("isOnlineLogin", true);
                        editor.commit();
                        startActivity(intent_dash);
                        finishAffinity();

                    } else {
                        Intent intent_dash = new Intent(OTPVerification.this, UjjivanDashboardActivity.class);
                        // Resets the shared CEO-message flag before the dashboard opens.
                        StaticValues.isCeoMesssageShown = false;
                        intent_dash.putExtra("isOnlineLogin", true);
                        editor.putBoolean("isOnlineLogin", true);
                        editor.commit();
                        startActivity(intent_dash);
                        finish();
                    }


                } catch (Exception e) {
                    // pDialog may already have been closed by the terms step, hence the isShowing
                    // check.
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    final ModelAlertDialog alertDialog = new ModelAlertDialog();
                    alertDialog.setSuccess(false);
                    alertDialog.setInfo(false);
                    alertDialog.setAlertTitle("");
                    alertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                    alertDialog.setPositiveEnabled(true);
                    alertDialog.setNegativeEnabled(false);
                    alertDialog.setNeutralEnabled(false);
                    alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(OTPVerification.this, alertDialog);
                    customAlertDialog.getWindow().setLayout(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                            startActivity(new Intent(OTPVerification.this, LoginActivity.class));
                            finish();
                        }
                    });

                    // Skips showing the dialog while the activity is finishing, as it is after the
                    // navigation calls above, so no dialog is attached to a closing window.
                    if (!isFinishing()){
                        customAlertDialog.show();
                    }

                }

            }

            // Network failure: the same dialog as on the exception path, with OK leading back to
            // LoginActivity.
            @Override
            public void onFailure(Call<ModelUserDetails> call, Throwable t) {
                try {
                    pDialog.dismiss();
                    final ModelAlertDialog alertDialog = new ModelAlertDialog();
                    alertDialog.setSuccess(false);
                    alertDialog.setInfo(false);
                    alertDialog.setAlertTitle("");
                    alertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                    alertDialog.setPositiveEnabled(true);
                    alertDialog.setNegativeEnabled(false);
                    alertDialog.setNeutralEnabled(false);
                    alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(OTPVerification.this, alertDialog);
                    customAlertDialog.getWindow().setLayout(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                            startActivity(new Intent(OTPVerification.this, LoginActivity.class));
                            finish();
                        }
                    });
                    if (!isFinishing()){
                        customAlertDialog.show();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Fetches the organization details, stores the sub-organization value and customer code in
     * SessionStore, picks the matching theme, then continues with checkUserToken. A 200 with no
     * body still continues and keeps the values set by authenticateUser; any other status stops
     * the chain with a toast.
     */
    private void getSubOrgName() {
        String user_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        Call<ModelOrganizationDetails> call = apiService.getOrganizationDetail(user_token);


        call.enqueue(new Callback<ModelOrganizationDetails>() {
            @Override
            public void onResponse(Call<ModelOrganizationDetails> call, Response<ModelOrganizationDetails> response) {
                try {
                    int statusCode = response.code();
                    if (statusCode == 200) {

                        if (response.body() != null) {
                            SessionStore.SUB_ORG_NAME = response.body().getSubOrgValue();
                            SessionStore.ORG_NAME = response.body().getCustomerCode();
                            try {
                                // If the theme lookup throws, the theme is looked up again with a
                                // fixed fallback organization code and the same sub-organization.
                                SessionStore.MODEL_ORG_THEME = CommonFunctions.getORGWiseTheme(SessionStore.ORG_NAME, SessionStore.SUB_ORG_NAME);
                            } catch (Exception e) {
                                e.printStackTrace();
                                SessionStore.MODEL_ORG_THEME = CommonFunctions.getORGWiseTheme("ent", SessionStore.SUB_ORG_NAME);
                            }
                        }

                        checkUserToken();


                    } else {
                        pDialog.dismiss();
                        Toast.makeText(OTPVerification.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pDialog.dismiss();
                }

            }

            // Network failure: the chain stops with a toast and the progress dialog is closed.
            @Override
            public void onFailure(Call<ModelOrganizationDetails> call, Throwable t) {
                try {
                    Toast.makeText(OTPVerification.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    pDialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Opens the non-cancelable progress dialog that the whole chain shares, then asks whether the
     * organization is on-premise to choose the password form passed to authenticateUser.
     * On-premise organizations get the trimmed user name and trimmed password joined and
     * encrypted. Every other outcome, including non-200 replies, empty bodies, exceptions and
     * network failure, gets the uppercase SHA-512 hex of the password, encrypted.
     */
    private void getOnPremiseFlag(final String userName, final String password, final String orgCode) {
        pDialog = new ProgressDialog(OTPVerification.this, R.style.AppTheme_Dark_Dialog);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.authenticating));
        pDialog.show();

        Call<ModelOnPremiseFlag> call = apiService.getOnPremiseFlag(orgCode);

        call.enqueue(new Callback<ModelOnPremiseFlag>() {
            @Override
            public void onResponse(Call<ModelOnPremiseFlag> call, Response<ModelOnPremiseFlag> response) {
                try {

                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().isOnPremise()) {
                            // For example, user name a1 and password pw give the string a1pw
                            // before encryption; the password is not hashed in this branch.
                            authenticateUser(userName, DataSecurity.EncryptServerBody(userName.trim() + password.trim()).trim(), orgCode);
                        } else {
                            authenticateUser(userName, DataSecurity.EncryptServerBody(getSHA512(password).toUpperCase()).trim(), orgCode);
                        }
                    } else {
                        authenticateUser(userName, DataSecurity.EncryptServerBody(getSHA512(password).toUpperCase()).trim(), orgCode);
                    }

                } catch (Exception e) {
                    // Falls back to the hashed form when anything above throws; a second failure
                    // is dropped silently.
                    try {
                        authenticateUser(userName.trim(), DataSecurity.EncryptServerBody(getSHA512(password).toUpperCase()).trim(), orgCode);
                    } catch (Exception e2) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelOnPremiseFlag> call, Throwable t) {
                try {
                    authenticateUser(userName.trim(), DataSecurity.EncryptServerBody(getSHA512(password).toUpperCase()).trim(), orgCode);
                } catch (Exception e2) {
                }
            }
        });
    }

    /**
     * Returns the SHA-512 digest of the string as 128 lowercase hex characters, or an empty string
     * if hashing throws. The bytes come from getBytes, which uses the platform default charset.
     */
    private String getSHA512(String passwordToHash) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            byte[] bytes = md.digest(passwordToHash.getBytes());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Each byte is masked to 0..255 and 0x100 is added so the hex text always has
                // three digits, then the leading 1 is dropped. Byte 0x0A gives 266, hex 10a, kept
                // as 0a; byte -1 gives 511, hex 1ff, kept as ff.
                sb.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sets SessionStore.blobStorageStatus from the server's storage status, running beside the
     * organization lookup without holding up the chain. Non-200 replies, a null status and network
     * failures leave the flag unchanged.
     */
    private void getBlobStorageStatus() {

        String user_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        Call<ModelBlobStorageStatus> call = apiService.getBlobStorageStatus(user_token);

        call.enqueue(new Callback<ModelBlobStorageStatus>() {
            @Override
            public void onResponse(Call<ModelBlobStorageStatus> call, Response<ModelBlobStorageStatus> response) {
                try {

                    if (response.code() == 200 && response.body() != null){
                        // matches is a whole-string regex match, so only exactly No gives false;
                        // any other text, such as no or Yes, gives true.
                        if (response.body().getStorageStatus().matches("No")){
                            SessionStore.blobStorageStatus = false;
                        } else {
                            SessionStore.blobStorageStatus = true;
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelBlobStorageStatus> call, Throwable t) {

            }
        });
    }

    /**
     * Asks the server to send a new OTP using the stored user name, organization and password; the
     * password is encrypted but not hashed here. The spinner dialog is local and separate from
     * pDialog. A true reply starts a new five-minute timer; a false reply, an exception or a
     * network failure re-enables the resend link at once so the user can retry.
     */
    private void generateOTP(String userName, String password , String orgCode, boolean isLoginRemembered, String fcmToken) {
        try {
            ProgressDialog dialog = new ProgressDialog(OTPVerification.this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setCancelable(false);
            dialog.setMessage("Sending OTP...");
            dialog.show();

            ModelAuthenticateOTP modelAuthenticateOTP = new ModelAuthenticateOTP();
            modelAuthenticateOTP.setUsername(userName);
            modelAuthenticateOTP.setOrgCode(orgCode);
            modelAuthenticateOTP.setPassword(DataSecurity.EncryptServerBody(password).trim());

            Call<Boolean> call = apiService.getAuthenticationOTP(modelAuthenticateOTP);

            call.enqueue(new Callback<Boolean>() {
                @Override
                public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                    try {
                        // The Boolean is unboxed before the status is checked, so any response
                        // without a body, whatever its status, goes to the catch block, which
                        // re-enables resend.
                        boolean isSendOTPStatus = response.body();
                        dialog.dismiss();

                        int statusCode = response.code();
                        if (statusCode == 200) {
                            if (isSendOTPStatus) {
                                // Reassigned so that onDestroy cancels this newest timer; the tick
                                // and finish logic match the timer started in onCreate.
                                resendTimer = new CountDownTimer(300000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        long seconds = (millisUntilFinished / 1000) % 60;
                                        long minutes = (millisUntilFinished / (1000 * 60)) % 60;
                                        timer.setText("Resend OTP in " + minutes + ":" + seconds);

                                    }

                                    @Override
                                    public void onFinish() {
                                        timer.setText("Timer End");
                                        resendOtp.setAlpha(1);
                                        resendOtp.setEnabled(true);
                                        timer.setText("");
                                        Toast.makeText(OTPVerification.this, "Timer End", Toast.LENGTH_LONG).show();

                                    }
                                }.start();
                            } else {
                                Toast.makeText(OTPVerification.this, getResources().getString(R.string.please_check_login_details), Toast.LENGTH_LONG).show();
                                enableResendOtp();
                            }
                        }

                        // A 400 that does carry a body only shows the toast, and the resend link
                        // is left as it was.
                        if (statusCode == 400) {
                            Toast.makeText(OTPVerification.this, getResources().getString(R.string.please_check_login_details), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {
                        dialog.dismiss();
                        Toast.makeText(OTPVerification.this, getResources().getString(R.string.please_check_login_details), Toast.LENGTH_LONG).show();
                        enableResendOtp();
                    }
                }

                @Override
                public void onFailure(Call<Boolean> call, Throwable t) {
                    dialog.dismiss();
                    enableResendOtp();

                }
            });


        } catch (Exception e) {

        }
    }

    /**
     * Restores the resend link to full opacity and re-enables it without touching the timer.
     */
    private void enableResendOtp() {
        resendOtp.setAlpha(1);
        resendOtp.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }




}
