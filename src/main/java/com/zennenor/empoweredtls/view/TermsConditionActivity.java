/*
 * Shows terms-and-conditions text fetched from the server, and once the user ticks the accept
 * radio button and presses accept, posts the acceptance and routes on. onCreate builds three
 * Retrofit services and an auth header from SessionStore, keeps the controls disabled, and calls
 * getTermsAndCondition, which fills the text view and enables them. acceptButton gates
 * acceptTermsAndCondition on the radio button. A confirmed acceptance either opens
 * ChangePasswordActivity or, when the password was already modified, saves the offline login
 * record and calls getUserConfiguration, which stores the user details and role and opens the
 * to-do list or the dashboard. Empty or failed responses lead back to LoginActivity.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelTerms;
import com.zennenor.empoweredtls.model.ModelTermsAndConditionsResponse;
import com.zennenor.empoweredtls.model.ModelUserDetails;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsUser;
import com.zennenor.empoweredtls.offline.models.UserInfo;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsConditionActivity extends ActivityBase {
    /**
     * Views bound by ButterKnife in onCreate; they stay null until ButterKnife.bind has run.
     */
    @BindView(R.id.termsText)
    AppCompatTextView mTermsText;
    @BindView(R.id.radioAccept)
    AppCompatRadioButton mRadioAccept;
    @BindView(R.id.acceptButton)
    AppCompatButton mAcceptButton;
    @BindView(R.id.declineButton)
    AppCompatButton mDeclineButton;
    @BindView(R.id.progressTerms)
    ProgressBar mProgressTerms;
    /**
     * Authorization header value sent with all three requests, built as the token type, a space
     * and the access token, so "Bearer" and "abc" give "Bearer abc"; it stays null if the login
     * response was unavailable in onCreate.
     */
    String access_token;
    /**
     * Each service uses a different base URL: mastersBaseService loads the terms, userBaseService
     * posts the acceptance, and apiService fetches the user configuration.
     */
    APIInterface mastersBaseService, userBaseService, apiService;
    /**
     * Read from the "isPasswordModified" intent extra, false when absent; after acceptance, false
     * sends the user to ChangePasswordActivity and true continues to the user configuration.
     */
    private boolean isPasswordModified = false;
    /**
     * Set from a 200 response in getUserConfiguration and also published to
     * SessionStore.modelUserDetails.
     */
    ModelUserDetails modelUserDetails;
     CRUDOperationsUser crudOperationsUser;
    /**
     * The "offlinePreference" store, where a successful configuration load commits isOnlineLogin
     * as true.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * The "userrole" store, holding the decrypted user role under the key "userrole".
     */
    private SharedPreferences userRolePref;
    private SharedPreferences.Editor mEditUserRole;
    /**
     * Copied from the user details to choose between the to-do list and the dashboard;
     * isLaunchedFromLogin only becomes true on the to-do path, where it is passed as
     * "isLaunchFromLogin".
     */
    private boolean isShowToDoOnDashBoard = false;
    private boolean isLaunchedFromLogin = false;
    /**
     * Blocking progress dialog shown while getUserConfiguration runs and dismissed before
     * navigating or showing an error dialog.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorTermsStatusBar));
        setContentView(R.layout.activity_terms_condition);
        // Must run after setContentView so the bound views exist; the enable and disable calls
        // below depend on it.
        ButterKnife.bind(this);
        // With the static flag on, FLAG_SECURE keeps this window out of screenshots and screen
        // recordings.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        }
        sharedpreferences = getSharedPreferences("offlinePreference", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        userRolePref = getSharedPreferences("userrole", Context.MODE_PRIVATE);
        mEditUserRole = userRolePref.edit();
        // Any exception here, such as a missing login response in SessionStore, is only logged, so
        // the services or access_token can be left null.
        try {
            apiService = ServiceClass.identityBaseUrlRetrofitClient().create(APIInterface.class);
            mastersBaseService =
                    ServiceClass.mastersBaseUrlRetrofitClient().create(APIInterface.class);
            userBaseService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " +
                    SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Accept, decline and the radio button stay disabled, with the spinner showing, until
        // getTermsAndCondition has text to display.
        mRadioAccept.setEnabled(false);
        mAcceptButton.setEnabled(false);
        mDeclineButton.setEnabled(false);
        mProgressTerms.setVisibility(View.VISIBLE);
        isPasswordModified = getIntent().getBooleanExtra("isPasswordModified", false);
        sharedpreferences = getSharedPreferences("offlinePreference", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // Offline user store used after acceptance to save the login record.
        crudOperationsUser= new CRUDOperationsUser(this);

        // Without a connection the terms cannot load, so a dialog is shown instead, and its OK
        // button closes this screen.
        if (Connectivity.isConnected(this)) {
            getTermsAndCondition();
        } else {
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    finish();
                }
            });
            customAlertDialog.show();
        }
    }

    /**
     * Posts the acceptance flag for the current token and routes on the server's answer: accepted
     * with a modified password loads the configuration, accepted otherwise opens
     * ChangePasswordActivity, and a refusal, empty body, exception or network failure returns to
     * LoginActivity with a toast.
     */
    private void acceptTermsAndCondition() {
        Call<ModelTermsAndConditionsResponse> call = userBaseService.postTermsConditionFlag(access_token);
        call.enqueue(new Callback<ModelTermsAndConditionsResponse>() {
            @Override
            public void onResponse(@NonNull Call<ModelTermsAndConditionsResponse>
                                                   call, @NonNull Response<ModelTermsAndConditionsResponse> response) {
                try {
                    if (response.body() != null) {

                        if (response.body().isTermsConditionsAccepted()) {

                            if (isPasswordModified) {
                                // The request is asynchronous, so the offline record below is
                                // written before its callback runs.
                                getUserConfiguration(access_token);
                                // Keep the login credentials in the offline user store
                                UserInfo userinfo =new UserInfo();
                                // The record takes its password, org and user ID from
                                // LoginActivity's static temp fields, while name and email are
                                // stored as empty strings.
                                userinfo.setUserName("");
                                userinfo.setUserPassword(LoginActivity.temp_pass);
                                userinfo.setUserEmail("");
                                userinfo.setOrgID(LoginActivity.temp_org);
                                userinfo.setUserID(LoginActivity.temp_username);


                               // Keyed on user ID plus org ID: a new pair is inserted and an
                               // existing one updated, so repeated logins keep one record per
                               // pair.
                               if(!crudOperationsUser.isUserExist(userinfo.getUserID(),userinfo.getOrgID())){
                                  crudOperationsUser.insertUser(userinfo);
                               }else{
                                    crudOperationsUser.updateUser(userinfo);
                               }


                            } else {
                                // finish removes this screen so going back does not return to the
                                // terms.
                                Intent intent = new Intent(TermsConditionActivity.this, ChangePasswordActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            // The server did not confirm the acceptance, so the user is sent back
                            // to log in.
                            Toast.makeText(TermsConditionActivity.this,
                                    getResources().getString(R.string.termsFailed),
                                    Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                            finish();
                        }

                    } else {
                        // A null body is handled the same way as a network failure.
                        Toast.makeText(TermsConditionActivity.this,
                                getResources().getString(R.string.loadFailed),
                                Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(TermsConditionActivity.this,
                            getResources().getString(R.string.loadFailed),
                            Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ModelTermsAndConditionsResponse> call, @NonNull Throwable
                    t) {
                Toast.makeText(TermsConditionActivity.this,
                        getResources().getString(R.string.loadFailed),
                        Toast.LENGTH_SHORT).show();
                startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    /**
     * Fetches the terms text with the auth header; a non-null body fills and unlocks the screen,
     * while a null body, an exception while rendering or a network failure shows a toast and
     * returns to LoginActivity.
     */
    private void getTermsAndCondition() {
        Call<ModelTerms> call = mastersBaseService.getTermsCondition(access_token);
        call.enqueue(new Callback<ModelTerms>() {
            @Override
            public void onResponse(@NonNull Call<ModelTerms>
                                           call, @NonNull Response<ModelTerms> response) {
                try {

                    if (response.body() != null) {
                        mProgressTerms.setVisibility(View.GONE);
                        mRadioAccept.setEnabled(true);
                        mAcceptButton.setEnabled(true);
                        mDeclineButton.setEnabled(true);
                        // Html.fromHtml turns the description's markup into styled text, and
                        // ScrollingMovementMethod lets long text scroll inside the view.
                        mTermsText.setText(Html.fromHtml(response.body().getLicenseAgreementDescription()));
                        mTermsText.setMovementMethod(new ScrollingMovementMethod());

                    } else {
                        Toast.makeText(TermsConditionActivity.this,
                                getResources().getString(R.string.loadFailed),
                                Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(TermsConditionActivity.this,
                            getResources().getString(R.string.loadFailed),
                            Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ModelTerms> call, @NonNull Throwable
                    t) {
                Toast.makeText(TermsConditionActivity.this,
                        getResources().getString(R.string.loadFailed),
                        Toast.LENGTH_SHORT).show();
                startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    /**
     * Click handler for the accept button: nothing is posted unless the radio button is checked,
     * otherwise a toast asks the user to accept.
     */
    public void acceptButton(View view) {
        if (mRadioAccept.isChecked()) {
            acceptTermsAndCondition();
        } else {
            Toast.makeText(TermsConditionActivity.this, getResources().getString(R.string.pleaseAccept)
                    , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Declining only closes this screen; no request is sent.
     */
    public void declineButton(View view) {
        finish();
    }

    /**
     * Loads the user's configuration after acceptance and saves it to SessionStore and the role
     * preference. It then opens the to-do list or the dashboard depending on isShowTODODashboard.
     * Any error shows a server-error dialog whose OK returns to LoginActivity.
     */
    private void getUserConfiguration(String access_token) {
        // Not cancelable, so the user cannot leave this screen while the request is running.
        pDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.show();

        Call<ModelUserDetails> call = apiService.getUserConfiguration(access_token);
        call.enqueue(new Callback<ModelUserDetails>() {
            @Override
            public void onResponse(@NonNull Call<ModelUserDetails> call, @NonNull Response<ModelUserDetails> response) {
                try {
                    // The response is first passed to CommonFunctions.checkStatusCode, before this
                    // method inspects it.
                    new CommonFunctions().checkStatusCode(response, TermsConditionActivity.this);
                    // Only a 200 stores the details and role; other codes just dismiss the dialog
                    // and fall through to the routing below with the current modelUserDetails.
                    if (response.raw().code() == 200) {
                        TermsConditionActivity.this.modelUserDetails = response.body();
                        SessionStore.modelUserDetails = modelUserDetails;
                        // The role arrives encrypted and is decrypted with DataSecurity before
                        // being stored; commit writes it synchronously.
                        String userRole = DataSecurity.DecryptServerResponce
                                (SessionStore.modelUserDetails.getUserRole());
                        mEditUserRole.putString("userrole", userRole);
                        mEditUserRole.commit();
                        pDialog.dismiss();
                    } else {
                        pDialog.dismiss();
                    }
                    // Any exception from here on, for example while reading the user details, is
                    // handled by the catch, which shows the error dialog.
                    isShowToDoOnDashBoard = modelUserDetails.isShowTODODashboard();
                    if (isShowToDoOnDashBoard) {
                        isLaunchedFromLogin = true;
                         Intent intent = new Intent(TermsConditionActivity.this, TODOListActivity.class);
                        intent.putExtra("isLaunchFromLogin", isLaunchedFromLogin);
                        intent.putExtra("isOnlineLogin", true);
                        // isOnlineLogin is both passed as an extra and committed to
                        // offlinePreference, so it persists beyond this intent.
                        editor.putBoolean("isOnlineLogin", true);
                        editor.commit();
                        startActivity(intent);
                        // finishAffinity closes this activity and those below it in the task with
                        // the same affinity, so back from the to-do list does not return to login
                        // or the terms.
                        finishAffinity();
                    } else {
                        Intent dashboard = new Intent(TermsConditionActivity.this, UjjivanDashboardActivity.class);
                        // The dashboard path finishes only this activity, and it clears
                        // StaticValues.isCeoMesssageShown before launching.
                        StaticValues.isCeoMesssageShown = false;
                        dashboard.putExtra("isOnlineLogin", true);
                        editor.putBoolean("isOnlineLogin", true);
                        editor.commit();
                        startActivity(dashboard);
                        finish();
                    }

                } catch (Exception e) {
                    // The progress dialog may already be dismissed if the exception came after the
                    // 200 branch, so it is checked first.
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                    final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle("");
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(TermsConditionActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                            startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                            finish();
                        }
                    });
                    // A dialog shown on a finishing activity's window would fail, so it is only
                    // shown while this activity is still alive.
                    if (!isFinishing())
                        customAlertDialog.show();

                }
            }

            @Override
            public void onFailure(@NonNull Call<ModelUserDetails> call, @NonNull Throwable t) {
                // Same server-error dialog as in the catch above; any exception while building it
                // is swallowed.
                try {
                    pDialog.dismiss();
                    final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle("");
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(TermsConditionActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                            startActivity(new Intent(TermsConditionActivity.this, LoginActivity.class));
                            finish();
                        }
                    });
                    if (!isFinishing())
                        customAlertDialog.show();
                } catch (Exception e) {

                }

            }

        });

    }


}
