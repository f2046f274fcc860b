/*
 * Lets a signed-in user replace their password and then moves on into the app. Text watchers on
 * the three fields share isValid to decide whether the save button is enabled. Pressing save runs
 * change(), which validates locally, checks connectivity, encrypts the values and passes them to
 * changePassword. A response body of exactly "true" triggers getUserConfiguration and an update of
 * the offline user record, and the configuration response then decides which screen opens next.
 * Both network calls use the access_token and Retrofit services built in onCreate, and every
 * failure alert from showFailAlert clears all three fields when it is dismissed.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelChangePassword;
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
import com.google.android.material.textfield.TextInputEditText;
import com.tatamotors.learningbud.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {

    @BindView(R.id.retypePassword)
    TextInputEditText mRetypePassword;
    @BindView(R.id.newPassword)
    TextInputEditText mNewPassword;
    @BindView(R.id.oldPassword)
    TextInputEditText mOldPassword;
    @BindView(R.id.saveButton)
    AppCompatButton mSaveButton;

    /**
     * Retrofit service on the identity base URL, used only for the user-configuration request
     * after a successful change.
     */
    APIInterface apiService;
    /**
     * Retrofit service on the user base URL, used for the change-password request itself.
     */
    APIInterface userBaseService;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    private SharedPreferences.Editor mEditUserRole;
    private SharedPreferences userRolePref;
    /**
     * Shared progress dialog. changePassword and getUserConfiguration each create a new one and
     * overwrite this reference, so dismiss calls act on whichever dialog was created last.
     */
    private ProgressDialog pDialog;
    /**
     * Authorization header value: the token type and the access token joined by one space, e.g.
     * type "T" and token "abc" give "T abc".
     */
    String access_token;
    /**
     * Filled from the configuration response and read afterwards to choose the next screen.
     */
    ModelUserDetails modelUserDetails;
    private boolean isShowToDoDashboard = false;
    /**
     * Set to true only on the to-do path, just before it is passed as an intent extra.
     */
    private boolean isLaunchFromLogin = false;
    CRUDOperationsUser crudOperationsUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorTermsStatusBar));
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        // FLAG_SECURE blocks screenshots and screen recording of this window while the static
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        // "offlinePreference" receives the isOnlineLogin flag after navigation, and "userrole"
        // receives the decrypted role.
        sharedpreferences = getSharedPreferences("offlinePreference", MODE_PRIVATE);
        editor = sharedpreferences.edit();

        userRolePref = getSharedPreferences("userrole", MODE_PRIVATE);
        mEditUserRole = userRolePref.edit();

        crudOperationsUser = new CRUDOperationsUser(ChangePasswordActivity.this);

        // The services and the token are built in one try block, so a failure part-way through,
        // such as a missing login response, leaves every later field in that block null or unset.
        // The error is only printed.
        try {
            apiService = ServiceClass.identityBaseUrlRetrofitClient().create(APIInterface.class);
            userBaseService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Save goes straight to change(), which repeats every check the watchers make, so it does
        // not depend on the button's enabled state being correct.
        mSaveButton.setOnClickListener(v -> change());

        mOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Enables save when old is non-empty, new passes isValid and retype equals new, and
            // disables it when old becomes empty. In any other case the button state is left as it
            // was.
            @Override
            public void afterTextChanged(Editable editable) {
                String retype = mRetypePassword.getText().toString();
                String newpass = mNewPassword.getText().toString();
                String oldpass = mOldPassword.getText().toString();
                if (editable.length() > 0 && oldpass.length() > 0) {
                    if (isValid(newpass) && retype.equals(newpass)) {
                        mSaveButton.setEnabled(true);
                        mSaveButton.setClickable(true);
                        mSaveButton.setAlpha(1f);
                    }
                } else {
                    mSaveButton.setEnabled(false);
                    mSaveButton.setClickable(false);
                    mSaveButton.setAlpha(0.5f);
                }
            }
        });

        mNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Shows the format error and disables save as soon as a non-empty new password fails
            // isValid. Save is enabled only when retype matches and old is filled. An empty field
            // or a valid but unmatched value leaves the button as it was.
            @Override
            public void afterTextChanged(Editable editable) {
                String newpass = mNewPassword.getText().toString();
                String retype = mRetypePassword.getText().toString();
                String old = mOldPassword.getText().toString();
                if (editable.length() > 0 && newpass.length() > 0) {
                    if (isValid(newpass)) {
                        if (retype.equals(newpass)) {
                            if (!old.isEmpty()) {
                                mSaveButton.setEnabled(true);
                                mSaveButton.setClickable(true);
                                mSaveButton.setAlpha(1f);
                            }
                        }
                    } else {
                        mNewPassword.setError(getResources().getString(R.string.passwordValidation));
                        mSaveButton.setEnabled(false);
                        mSaveButton.setClickable(false);
                        mSaveButton.setAlpha(0.5f);
                    }
                }
            }
        });

        mRetypePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Flags a mismatch and disables save whenever the non-empty retype differs from new.
            // On a match, save is enabled only if new is valid and old is filled. Clearing the
            // field changes nothing.
            @Override
            public void afterTextChanged(Editable editable) {
                String retype = mRetypePassword.getText().toString();
                String newpass = mNewPassword.getText().toString();
                String old = mOldPassword.getText().toString();
                if (editable.length() > 0 && retype.length() > 0) {
                    if (retype.equals(newpass)) {
                        if (isValid(newpass)) {
                            if (!old.isEmpty()) {
                                mSaveButton.setEnabled(true);
                                mSaveButton.setClickable(true);
                                mSaveButton.setAlpha(1f);
                            }
                        }
                    } else {
                        mRetypePassword.setError(getResources().getString(R.string.passwordDontMatch));
                        mSaveButton.setEnabled(false);
                        mSaveButton.setClickable(false);
                        mSaveButton.setAlpha(0.5f);
                    }
                }
            }
        });
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, which marks the field and
     * clears all three fields. For example, old and new both "Abcdef1!" with a matching retype
     * pass the empty and match checks but stop at the same-as-old check, before the format check
     * runs.
     */
    public void change() {
        String old = mOldPassword.getText().toString();
        String newpass = mNewPassword.getText().toString();
        String new_retype = mRetypePassword.getText().toString();

        if (old.isEmpty()) {
            mOldPassword.setError(getResources().getString(R.string.fillOld));
            clearFields();
            return;
        }

        if (newpass.isEmpty()) {
            mNewPassword.setError(getResources().getString(R.string.fillNew));
            clearFields();
            return;
        }

        if (new_retype.isEmpty()) {
            mRetypePassword.setError(getResources().getString(R.string.fillRetype));
            clearFields();
            return;
        }

        if (!newpass.equals(new_retype)) {
            mRetypePassword.setError(getResources().getString(R.string.passwordDontMatch));
            clearFields();
            return;
        }

        if (old.equals(newpass)) {
            mNewPassword.setError(getResources().getString(R.string.oldPasswordSame));
            clearFields();
            return;
        }

        if (!isValid(newpass)) {
            mNewPassword.setError(getResources().getString(R.string.passwordValidation));
            clearFields();
            return;
        }

        // Without a connection a dismissible notice is shown and nothing is sent. The fields are
        // kept, because this dialog has no dismiss listener.
        if (!Connectivity.isConnected(ChangePasswordActivity.this)) {

            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(ChangePasswordActivity.this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
            return;
        }

        // All three values are encrypted and trimmed before sending; the retype is sent even
        // though it was already checked locally. If encryption throws, no request is made and a
        // failure alert is shown.
        try {
            ModelChangePassword modelChangePassword = new ModelChangePassword();
            modelChangePassword.setCurrentPassword(DataSecurity.EncryptServerBody(old).trim());
            modelChangePassword.setNewPassword(DataSecurity.EncryptServerBody(newpass).trim());
            modelChangePassword.setRepeatPassword(DataSecurity.EncryptServerBody(new_retype).trim());

            changePassword(modelChangePassword);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            showFailAlert(getResources().getString(R.string.changePassFailed));
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled, then sends the encrypted model with the
     * stored authorization value. Retrofit delivers the callbacks on the main thread, so they can
     * update the UI directly.
     */
    private void changePassword(ModelChangePassword modelChangePassword) {
        pDialog = new ProgressDialog(ChangePasswordActivity.this, R.style.AppTheme_Dark_Dialog);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.show();

        userBaseService.changePassword(access_token, modelChangePassword).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                try {
                    pDialog.dismiss();
                    // 200 and 400 are handled specifically. Any other code shows the generic
                    // failure alert.
                    if (response.raw().code() == 200) {
                        String res = ((ResponseBody) response.body()).string();
                        // matches() must cover the whole string, so only a body of exactly "true"
                        // counts as success. A quoted or padded body such as "\"true\"" goes to
                        // the failure alert.
                        if (res.matches("true")) {
                            // The configuration request is only enqueued here, so the offline
                            // record below is written before its response arrives.
                            getUserConfiguration(access_token);
                            // The offline record is keyed by user ID and org ID: it is updated if
                            // it exists, otherwise inserted. Name and email are stored empty, and
                            // the password is the new one, still in its field.
                            try {
                                UserInfo userInfo = new UserInfo();
                                userInfo.setUserName("");
                                userInfo.setUserPassword(mNewPassword.getText().toString().trim());
                                userInfo.setUserEmail("");
                                // Org and user IDs come from static fields on LoginActivity, as
                                // they were left there.
                                userInfo.setOrgID(LoginActivity.temp_org);
                                userInfo.setUserID(LoginActivity.temp_username);
                                if (crudOperationsUser.isUserExist(userInfo.getUserID(), userInfo.getOrgID()))
                                    crudOperationsUser.updateUser(userInfo);
                                else
                                    crudOperationsUser.insertUser(userInfo);
                            } catch (Exception dbEx) {
                                dbEx.printStackTrace();
                            }
                        } else {
                            showFailAlert(getResources().getString(R.string.changePassFailed));
                        }
                    } else if (response.raw().code() == 400) {
                        // On 400 the raw error body text becomes the alert message unchanged.
                        showFailAlert(response.errorBody().string());
                    } else {
                        showFailAlert(getResources().getString(R.string.changePassFailed));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // This dismisses the dialog a second time if the exception came after the
                    // first dismiss. It still runs before the generic alert.
                    pDialog.dismiss();
                    showFailAlert(getResources().getString(R.string.changePassFailed));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                pDialog.dismiss();
                showFailAlert(getResources().getString(R.string.changePassFailed));
            }
        });
    }

    /**
     * Requires at least one lowercase letter, one uppercase letter, one digit and one of @$!%*?&,
     * at least 8 characters, and no other characters. "Abcdef1!" matches. "Abcdef1#" fails because
     * # is not allowed, and "Abcde1!" fails because it has only 7 characters.
     */
    private boolean isValid(String passwordhere) {
        Pattern specailCharPatten = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[@$!%*?&])[A-Za-z\\d@$!%*?&]{8,}$");
        Matcher matcher = specailCharPatten.matcher(passwordhere);
        return matcher.matches();
    }

    /**
     * Builds a one-button failure dialog around msg. The OK button only dismisses it.
     */
    private void showFailAlert(String msg) {
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.failure));
        modelAlertDialog.setAlertMsg(msg);
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(ChangePasswordActivity.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });

        // Every way of closing this alert, whether OK, back or tapping outside, runs clearFields.
        // Setting the text to "" fires the watchers, and the old-password watcher then disables
        // save.
        customAlertDialog.setOnDismissListener(dialogInterface -> clearFields());

        customAlertDialog.show();
    }

    /**
     * Clears old first, then new, then retype. With every field empty, only the old-password
     * watcher acts, by disabling save.
     */
    private void clearFields() {
        mOldPassword.setText("");
        mNewPassword.setText("");
        mRetypePassword.setText("");
    }

    /**
     * Back always opens LoginActivity and finishes this screen, instead of returning to the
     * previous activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Called only after a confirmed password change. It loads the user's configuration, stores the
     * decrypted role and the online-login flag, then leaves this screen for one of two activities.
     */
    private void getUserConfiguration(String access_token) {
        pDialog = new ProgressDialog(ChangePasswordActivity.this, R.style.AppTheme_Dark_Dialog);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.show();

        apiService.getUserConfiguration(access_token).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Runs before the 200 check, so it sees every response code.
                    new CommonFunctions().checkStatusCode(response, ChangePasswordActivity.this);
                    if (response.raw().code() == 200) {
                        modelUserDetails = (ModelUserDetails) response.body();
                        SessionStore.modelUserDetails = modelUserDetails;
                        // The role arrives encrypted. It is decrypted here and committed
                        // synchronously to the "userrole" preferences.
                        String userrole = DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getUserRole());
                        mEditUserRole.putString("userrole", userrole);
                        mEditUserRole.commit();
                    } else {
                        // On a non-200 code, execution still continues to read modelUserDetails.
                        // If no earlier response filled it, that read throws, and the catch below
                        // shows the server-error alert.
                        pDialog.dismiss();
                    }

                    isShowToDoDashboard = modelUserDetails.isShowTODODashboard();

                    // The configuration flag picks the destination. Both paths save
                    // isOnlineLogin=true to preferences and also pass it as an extra.
                    if (isShowToDoDashboard) {
                        isLaunchFromLogin = true;
                        Intent i = new Intent(ChangePasswordActivity.this, TODOListActivity.class);
                        i.putExtra("isLaunchFromLogin", isLaunchFromLogin);
                        i.putExtra("isOnlineLogin", true);
                        editor.putBoolean("isOnlineLogin", true);
                        editor.commit();
                        startActivity(i);
                        // finishAffinity closes this activity and every activity below it in the
                        // same task, so back from the to-do list cannot return to login or to this
                        // screen.
                        finishAffinity();
                    } else {
                        Intent i = new Intent(ChangePasswordActivity.this, UjjivanDashboardActivity.class);
                        // The static flag is reset only on the dashboard path, before that
                        // activity starts.
                        StaticValues.isCeoMesssageShown = false;
                        i.putExtra("isOnlineLogin", true);
                        editor.putBoolean("isOnlineLogin", true);
                        editor.commit();
                        startActivity(i);
                        // Only this screen is finished here, so activities below it stay on the
                        // back stack.
                        finish();
                    }
                } catch (Exception e) {
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle("");
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(ChangePasswordActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                            Intent i = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                            startActivity(i);
                            finish();
                        }
                    });
                    if (!isFinishing()) {
                        customAlertDialog.show();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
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
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(ChangePasswordActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                            Intent i = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                            startActivity(i);
                            finish();
                        }
                    });
                    if (!isFinishing()) {
                        customAlertDialog.show();
                    }
                } catch (Exception ex) {

                }
            }
        });
    }
}
