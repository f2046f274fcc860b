/*
 * Lets a signed-in user change their password. The save button calls change, which checks the
 * three inputs in a fixed order and stops at the first failure. When the input is valid and the
 * device is online, change encrypts the values and passes them to changePassword. changePassword
 * sends them with the session authorization built in onCreateView and shows an alert from the
 * response. After the success alert closes, LoginActivity opens and the host activity finishes.
 * The failure alert only clears the inputs. The host must be an ActivityMyProfile, and
 * SessionStore.modelLoginResponse must be set before the view is created.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelChangePassword;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.zennenor.empoweredtls.view.LoginActivity;
import com.tatamotors.learningbud.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentChangePassword extends Fragment {

    @BindView(R.id.oldPassword)
    AppCompatEditText mOldPassword;

    @BindView(R.id.newPassword)
    AppCompatEditText mNewPassword;

    @BindView(R.id.retypePassword)
    AppCompatEditText mRetypePassword;

    @BindView(R.id.saveButton)
    AppCompatButton mSaveButton;

    /**
     * Created in onCreateView; change must not run before it, or the request call fails.
     */
    APIInterface userBaseService;
    /**
     * A new dialog is made for each request. It is kept in a field so that the callbacks, and the
     * exception path in change, can dismiss it.
     */
    private ProgressDialog pDialog;
    /**
     * Token type, a space, then the access token; for example, type "Bearer" and token "xyz" give
     * "Bearer xyz".
     */
    String access_token;
    View rootView;

    private void changePassword(ModelChangePassword changePassword) {

        // The progress dialog cannot be cancelled by touch or back, so every callback path
        // dismisses it first, unless the fragment has left its activity (and the dialog with it).
        pDialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.show();
        // The request is queued asynchronously, so this method returns right away, with the dialog
        // still showing until a callback dismisses it.
        userBaseService.changePassword(access_token, changePassword).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                // Once the fragment is detached, getResources and getActivity would fail, so a
                // late response is ignored.
                if (!isAdded()) return;
                try {
                    pDialog.dismiss();
                    // Success needs status 200 and a body that is exactly "true". matches() tests
                    // the whole string, so "true\n" or "\"true\"" falls to the failure alert.
                    // string() consumes the body, so it can be read only once.
                    if (response.code() == 200) {
                        if (((ResponseBody) response.body()).string().matches("true")) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                            alertDialog.setMessage(getResources().getString(R.string.changePassSuccess));
                            alertDialog.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            });
                            // The dismiss listener, not the OK button, does the follow-up, so
                            // every way of closing the alert clears the inputs. It also starts
                            // LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes activities
                            // above an existing LoginActivity in the task, and finishes the host.
                            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    mOldPassword.setText("");
                                    mNewPassword.setText("");
                                    mRetypePassword.setText("");
                                    startActivity(new Intent(getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                                    getActivity().finish();
                                }
                            });
                            alertDialog.show();


                        } else {
                            showFailAlert(getResources().getString(R.string.changePassFailed));

                        }
                    } else if (response.raw().code() == 400) {
                        showFailAlert(response.errorBody().string());

                    } else {
                        showFailAlert(getResources().getString(R.string.changePassFailed));
                    }
                } catch (Exception e) {
                    // Reading the body can throw an IOException; any such error ends in the
                    // generic failure alert.
                    e.printStackTrace();
                    pDialog.dismiss();
                    showFailAlert(getResources().getString(R.string.changePassFailed));

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Called when no response arrives, for example on a network error.
                if (!isAdded()) return;
                pDialog.dismiss();
                showFailAlert(getResources().getString(R.string.changePassFailed));

            }
        });


    }

    private void clearFields() {
        mOldPassword.setText("");
        mNewPassword.setText("");
        mRetypePassword.setText("");
    }

    /**
     * The lookaheads require at least one lowercase letter, one uppercase letter, one digit and
     * one of @$!%*?&. The character class allows only letters, digits and those symbols, with at
     * least 8 in all. "Abcdef1!" passes; "Abcdef1#" fails on '#', and "Ab1!" fails on length.
     */
    private boolean isValid(String passwordhere) {
        Pattern pattern;
        Matcher matcher;

        final String PASSWORD_PATTERN = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[@$!%*?&])[A-Za-z\\d@$!%*?&]{8,}$";
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(passwordhere);

        return matcher.matches();

    }

    /**
     * Closing this alert in any way empties all three inputs, so the next attempt starts blank.
     * The screen stays open.
     */
    private void showFailAlert(String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mOldPassword.setText("");
                mNewPassword.setText("");
                mRetypePassword.setText("");
            }
        });
        alertDialog.show();
    }


    public void change() {

        // Trimming affects both the checks and what is encrypted, so "  Abcdef1! " is handled as
        // "Abcdef1!".
        String oldPass = mOldPassword.getText().toString().trim();
        String newPass = mNewPassword.getText().toString().trim();
        String confirmPass = mRetypePassword.getText().toString().trim();

        // Order of checks: all three filled, new equals retyped, new differs from old, then
        // pattern. Only the first failure gets an error marker, and all inputs are then cleared.
        if (oldPass.isEmpty()) {
            mOldPassword.setError(getResources().getString(R.string.fillOld));
            clearFields();
            return;
        }
        if (newPass.isEmpty()) {
            mNewPassword.setError(getResources().getString(R.string.fillNew));
            clearFields();
            return;
        }
        if (confirmPass.isEmpty()) {
            mRetypePassword.setError(getResources().getString(R.string.fillRetype));
            clearFields();
            return;
        }

        if (!newPass.equals(confirmPass)) {
            mRetypePassword.setError(getResources().getString(R.string.passwordDontMatch));
            clearFields();
            return;
        }
        // Compared after trimming and case-sensitively, so "Abcdef1!" and "abcdef1!" count as
        // different.
        if (oldPass.equals(newPass)) {
            mNewPassword.setError(getResources().getString(R.string.oldPasswordSame));
            clearFields();
            return;
        }
        if (!isValid(newPass)) {
            mNewPassword.setError(getResources().getString(R.string.passwordValidation));
            clearFields();
            return;
        }


        // Offline, nothing is sent and the inputs keep their text; a non-cancellable dialog with
        // only an OK button is shown.
        if (Connectivity.isConnected(getActivity())) {

            try {
                ModelChangePassword changePassword = new ModelChangePassword();
                // Each value is encrypted separately and the result trimmed. If encryption throws,
                // no request is made and a failure alert is shown.
                changePassword.setCurrentPassword(DataSecurity.EncryptServerBody(oldPass).trim());
                changePassword.setNewPassword(DataSecurity.EncryptServerBody(newPass).trim());
                changePassword.setRepeatPassword(DataSecurity.EncryptServerBody(confirmPass).trim());
                changePassword(changePassword);

            } catch (Exception e) {
                e.printStackTrace();
                // If encryption throws on the first attempt, pDialog is still null, hence the null
                // check. It may also be left over from an earlier request, hence the isShowing
                // check.
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                showFailAlert(getResources().getString(R.string.changePassFailed));
            }
        } else {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            // The window size and transparent background are set before show, so the dialog's own
            // layout sets its look.
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(false);
            customAlertDialog.setCanceledOnTouchOutside(false);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                }
            });

            customAlertDialog.show();

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_change_pass, container, false);
        ButterKnife.bind(this, rootView);
        // One service instance is made per view creation and reused by every save.
        userBaseService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);

        // The session response must be set; a null modelLoginResponse throws NullPointerException
        // here.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        ((ActivityMyProfile) getActivity()).actionbar.setTitle(getResources().getString(R.string.changePassword));


        // The button does no checking itself; all validation and sending happen in change.
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change();
            }
        });

        return rootView;
    }

}
