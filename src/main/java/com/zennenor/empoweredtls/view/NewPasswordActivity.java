/*
 * Lets the user set a new password with a one-time code. Three values come in through the
 * launching Intent: the user ID, the organization code and the code itself. onCreate must run
 * first, because it binds the two input fields, reads those extras and creates the Retrofit
 * service that the submit path uses. submit checks the connection and validates the two entries,
 * then builds a request model with each value encrypted. submitNewPassword shows a blocking
 * progress dialog and sends the request. Its callback dismisses that dialog and then either opens
 * the login screen and finishes, or shows an error dialog.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelNewPassword;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("Convert2Lambda")
public class NewPasswordActivity extends AppCompatActivity {

    @BindView(R.id.newPassword)
    AppCompatEditText newPassword;
    @BindView(R.id.reTypePassword)
    AppCompatEditText reTypePassword;
    /**
     * Filled from the "UserID", "OrgCode" and "OTP" extras in onCreate. A missing extra leaves its
     * field null, so its trim in submit throws inside that method's try; the catch absorbs it, and
     * the partly filled model is still sent.
     */
    private String userID, orgCode, otp;
    private APIInterface apiInterface;
    /**
     * A new dialog is created on every submitNewPassword call. Both callback paths dismiss it
     * before doing anything else.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        ButterKnife.bind(this);

        // FLAG_SECURE stops screenshots and screen recording of this window while the static
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        // getExtras() is null when the Intent carries no bundle, and this line would then throw,
        // so the screen has to be launched with these extras.
        userID = getIntent().getExtras().getString("UserID");
        orgCode = getIntent().getExtras().getString("OrgCode");
        otp = getIntent().getExtras().getString("OTP");

        // Built once here and reused by every submit; submitNewPassword depends on it being set.
        apiInterface = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
    }

    /**
     * The connection is checked before any field, so offline nothing is validated and only the
     * alert appears. The checks run in this order: empty new password, empty confirmation,
     * mismatch. Only the first failing one sets an error, on its own field. For example, "abc" and
     * "abd" pass both empty checks and put the mismatch error on the retype field.
     */
    public void submit(View view) {
        // Both entries are trimmed before the comparison, so "abc " and "abc" count as equal, and
        // the trimmed value is what gets encrypted and sent.
        String password = newPassword.getText().toString().trim();
        String confirmPassword = reTypePassword.getText().toString().trim();
        if (Connectivity.isConnected(this)) {
            if (TextUtils.isEmpty(password))
                newPassword.setError(getResources().getString(R.string.enter_newPassword));
            else if (TextUtils.isEmpty(confirmPassword))
                reTypePassword.setError(getResources().getString(R.string.enter_confirmPassword));
            else if (!confirmPassword.equals(password))
                reTypePassword.setError(getResources().getString(R.string.enter_confirmPassword_sameError));
            else {
                ModelNewPassword data = new ModelNewPassword();
                // Each value is trimmed, passed through DataSecurity.EncryptServerBody, and the
                // result trimmed again. If any step throws, the trace is printed and the model
                // goes out holding only the setters that had already run.
                try {
                    data.setUserID(DataSecurity.EncryptServerBody(userID.trim()).trim());
                    data.setOrganizationCode(DataSecurity.EncryptServerBody(orgCode.trim()).trim());
                    data.setOtp(DataSecurity.EncryptServerBody(otp.trim()).trim());
                    data.setNewPassword(DataSecurity.EncryptServerBody(password.trim()).trim());
                    // The date of birth is sent as an empty string and is not encrypted, unlike
                    // every other field set here.
                    data.setDob("");
                    data.setConfirmPassword(DataSecurity.EncryptServerBody(confirmPassword.trim()).trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                submitNewPassword(data);
            }
        } else {
            // The offline alert has a single positive button that only dismisses it. Back or a
            // touch outside also closes it, and the user stays on this screen to retry.
            final ModelAlertDialog alertDialog = new ModelAlertDialog();
            alertDialog.setSuccess(false);
            alertDialog.setInfo(false);
            alertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            alertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            alertDialog.setPositiveEnabled(true);
            alertDialog.setNegativeEnabled(false);
            alertDialog.setNeutralEnabled(false);
            alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, alertDialog);
            // The window wraps its content and has a transparent background, so only the dialog's
            // own layout is visible.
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
        }
    }

    /**
     * Sends the prepared model and routes the result. Only a confirmed success leaves this screen;
     * every other outcome keeps the user here with a dialog or a toast.
     */
    private void submitNewPassword(ModelNewPassword data) {
        pDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        // The progress dialog cannot be cancelled by touch or back, so no second submit can start
        // while this request is pending.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.show();
        apiInterface.createNewPassword(data)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        pDialog.dismiss();
                        try {
                            // Success needs HTTP 200 and a body that unboxes to true. The && skips
                            // the body on any other code. A 200 with false shows the error dialog.
                            // A null body throws on unboxing, and a non-Boolean body throws on the
                            // cast; both end in the server_error toast.
                            if (response.code() == 200 && (boolean) response.body()) {
                                Intent intent = new Intent(NewPasswordActivity.this, LoginActivity.class);
                                startActivity(intent);
                                // Finishing removes this screen, so going back from the login
                                // screen does not return to it.
                                finish();
                            } else {
                                // The same failure dialog is used for a rejected request and, in
                                // onFailure, for a request that never completed.
                                final ModelAlertDialog alertDialog = new ModelAlertDialog();
                                alertDialog.setSuccess(false);
                                alertDialog.setInfo(false);
                                alertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                                alertDialog.setAlertMsg(getResources().getString(R.string.changePassFailedLast5));
                                alertDialog.setPositiveEnabled(true);
                                alertDialog.setNegativeEnabled(false);
                                alertDialog.setNeutralEnabled(false);
                                alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(NewPasswordActivity.this, alertDialog);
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
                        } catch (Exception ex) {
                            Toast.makeText(NewPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }

                    }

                    // Runs when no usable response arrives. It shows the same failure dialog; the
                    // toast appears only if building or showing that dialog throws.
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        pDialog.dismiss();
                        try {
                            final ModelAlertDialog alertDialog = new ModelAlertDialog();
                            alertDialog.setSuccess(false);
                            alertDialog.setInfo(false);
                            alertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                            alertDialog.setAlertMsg(getResources().getString(R.string.changePassFailedLast5));
                            alertDialog.setPositiveEnabled(true);
                            alertDialog.setNegativeEnabled(false);
                            alertDialog.setNeutralEnabled(false);
                            alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(NewPasswordActivity.this, alertDialog);
                            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                @Override
                                public void onClick() {
                                    customAlertDialog.dismiss();
                                }
                            });
                            customAlertDialog.show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(NewPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }
}
