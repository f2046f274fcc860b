/*
 * Runs a two-step password-reset screen. The first submit sends the encrypted user ID and
 * organisation code to request an OTP. When the server answers 200, or the call fails with a
 * timeout message, isSubmitCalled is set, the OTP field appears and the first two fields lock, so
 * the next submit checks and verifies a six-character OTP instead. A verified OTP opens
 * NewPasswordActivity with the plain user ID, organisation code and OTP as extras and closes this
 * screen. onCreate must run first: it binds the views and builds the Retrofit interface that both
 * network methods use, and those methods share the single pDialog field for their progress
 * indicator.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.extra.TamperCheck;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelForgotPasswordRequest;
import com.zennenor.empoweredtls.model.ModelVerifyOTP;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity{

    /**
     * The view fields below are package-visible so that ButterKnife.bind in onCreate can fill them
     * through ForgotPasswordActivity_ViewBinding; they are null until that call.
     */
    @BindView(R.id.userID)
    AppCompatEditText userID;
    @BindView(R.id.orgCode)
    AppCompatEditText orgCode;
    @BindView(R.id.otp)
    AppCompatEditText otp;
    @BindView(R.id.msg)
    AppCompatTextView msg;
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;
    @BindView(R.id.logo_empowered_new)
    AppCompatImageView logo_empowered_new;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Built in onCreate from the user-base-URL Retrofit client; both callForgotPassword and
     * callOTPVerification send their requests through it.
     */
    private APIInterface apiInterface;
    /**
     * Each network call replaces this with a new dialog, and its callbacks dismiss whichever
     * dialog the field holds when they run.
     */
    private ProgressDialog pDialog;
    /**
     * Step flag: false means submit requests an OTP, true means submit verifies the entered OTP.
     * Only callForgotPassword's callbacks set it, on a 200 or a timeout, and nothing resets it.
     */
    private boolean isSubmitCalled=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout and every later use of a bound field depends on it.
        ButterKnife.bind(this);

        // When signature checking is on, any one of three conditions calls finish(): the app
        // signature does not validate, the app is debuggable, or StaticValues.readyToInit is
        // false.
        if(StaticValues.IS_SIGN_ENABLE){
            try {
                TamperCheck tamperCheck=new TamperCheck();
                boolean isValid= tamperCheck.validateAppSignatureSHA256(this);
                boolean isDebuggable= tamperCheck.checkDebuggable(this);

                if(!isValid){
                    finish();
                }
                if (isDebuggable) {
                    finish();
                }

                if(!StaticValues.readyToInit){
                    finish();
                }
            }catch (Exception e){

            }
        }

        // The toolbar becomes the action bar so it can show the white back arrow with no title;
        // the try block catches the exception thrown if getSupportActionBar returns null.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }catch (Exception e){

        }

        btnSubmit.setBackgroundResource(R.drawable.button_ujjivan);

        // FLAG_SECURE blocks screenshots and screen recording of this window while the flag is
        // enabled.
        if(StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Must exist before submit can start either network call.
        apiInterface= ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);

        logo_empowered_new.setVisibility(View.VISIBLE);
        rootLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_background_tatamotors));
        btnSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_background_tatamotors));
    }


    /**
     * Handles the submit button, choosing the step by isSubmitCalled. All three inputs are trimmed
     * first, so a field holding only spaces counts as empty.
     */
    public void submit(View view){
        String usrID = userID.getText().toString().trim();
        String orgCd = orgCode.getText().toString().trim();
        String otpStr= otp.getText().toString().trim();

        // Without connectivity no field is checked and no request is sent; a single-button alert
        // appears instead.
        if(Connectivity.isConnected(this)){
            if(!isSubmitCalled){
                // Step one checks the user ID before the organisation code, so only the first
                // missing field gets an error; when both are present the OTP request is sent.
                if(usrID.length()<1){
                    userID.setError(getResources().getString(R.string.enter_userID));
                }else{
                    if(orgCd.length()<1){
                        // The organisation code field is made visible before its error is set, so
                        // the error can be seen.
                        orgCode.setVisibility(View.VISIBLE);
                        orgCode.setError(getResources().getString(R.string.enter_orgCode));
                    }else{
                        callForgotPassword(usrID,orgCd);
                    }
                }
            }else{
                // Step two repeats the field checks, then needs an OTP of exactly six characters.
                // For example "12345" gets the valid-OTP error and "123456" is sent for
                // verification. Only the length is checked, not whether the characters are digits.
                if(usrID.length()<1){
                    userID.setError(getResources().getString(R.string.enter_userID));
                }else{
                    if(orgCd.length()<1){
                        orgCode.setError(getResources().getString(R.string.enter_orgCode));
                    }else if(otpStr.length()<1){
                        otp.setError(getResources().getString(R.string.enter_otp));
                    }else if(otpStr.length()!=6){
                        otp.setError(getResources().getString(R.string.enter_valid_otp));
                    }else{
                        callOTPVerification(usrID,orgCd,otpStr);
                    }
                }
            }
        }else{
            ModelAlertDialog modelAlertDialog= new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            // The alert is sized to its content and given a transparent window background so the
            // dialog's own layout draws its shape; the back key or a touch outside also closes it.
            final CustomAlertDialog customAlertDialog=new CustomAlertDialog(this,modelAlertDialog);
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
     * Shows a progress dialog that cannot be cancelled, encrypts both values with
     * DataSecurity.EncryptServerBody and enqueues forgotPassword. Retrofit delivers the callbacks
     * on the main thread, which is why they can update views directly.
     */
    private void callForgotPassword(String userIDText, String orgCodeText){
        pDialog= new ProgressDialog(this,R.style.AppTheme_Dark_Dialog);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.show();

        ModelForgotPasswordRequest modelForgotPasswordRequest= new ModelForgotPasswordRequest();

        // If encryption throws, the stack trace is printed and the request is still enqueued with
        // whatever the model holds.
        try {
            modelForgotPasswordRequest.setUserId(DataSecurity.EncryptServerBody(userIDText));
            modelForgotPasswordRequest.setOrgCode(DataSecurity.EncryptServerBody(orgCodeText));
        } catch (Exception e) {
            e.printStackTrace();
        }

        apiInterface.forgotPassword(modelForgotPasswordRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                pDialog.dismiss();
                try{
                    // A timeout still moves the screen on to the OTP step
                    if(t.getLocalizedMessage().contains("timeout")){
                        isSubmitCalled=true;
                        otp.setVisibility(View.VISIBLE);
                        msg.setVisibility(View.VISIBLE);

                        userID.setBackgroundDrawable(ContextCompat.getDrawable(ForgotPasswordActivity.this,R.drawable.password_back_disabled));
                        orgCode.setBackgroundDrawable(ContextCompat.getDrawable(ForgotPasswordActivity.this,R.drawable.password_back_disabled));
                        userID.setEnabled(false);
                        orgCode.setEnabled(false);
                        // On the timeout path the locked fields get white text, while the 200 path
                        // below sets black.
                        userID.setTextColor(Color.WHITE);
                        orgCode.setTextColor(Color.WHITE);
                    }else{
                        Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(ForgotPasswordActivity.this,getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onResponse(Call call, Response response) {
                pDialog.dismiss();
                try {
                    // Only HTTP 200 counts as success. Any other code, including other 2xx codes,
                    // shows the incorrect-credential alert and leaves isSubmitCalled false, so the
                    // user can edit the fields and try again.
                    if(response.code()==200){
                        // Setting the flag sends the next submit to OTP verification. Disabling
                        // both fields keeps the user ID and organisation code used for the request
                        // unchanged for that verification.
                        isSubmitCalled=true;
                        otp.setVisibility(View.VISIBLE);
                        msg.setVisibility(View.VISIBLE);

                        userID.setBackgroundDrawable(ContextCompat.getDrawable(ForgotPasswordActivity.this,R.drawable.password_back_disabled));
                        orgCode.setBackgroundDrawable(ContextCompat.getDrawable(ForgotPasswordActivity.this,R.drawable.password_back_disabled));
                        userID.setEnabled(false);
                        orgCode.setEnabled(false);
                        userID.setTextColor(Color.BLACK);
                        orgCode.setTextColor(Color.BLACK);
                    }else{
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle("");
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.incorrect_credential));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(ForgotPasswordActivity.this, modelAlertDialog);
                        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
                }catch (Exception e){
                    Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the encrypted user ID, organisation code and OTP to verifyOTP. Only a 200 response
     * whose body is true moves on to NewPasswordActivity; every other outcome shows an alert or a
     * toast.
     */
    private void callOTPVerification(final String userID, final String orgCode, final String OTP){

        pDialog= new ProgressDialog(this,R.style.AppTheme_Dark_Dialog);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.show();

        ModelVerifyOTP modelVerifyOTP = new ModelVerifyOTP();

        try {
            // Each value is trimmed, then encrypted, and the encrypted text is trimmed again
            // before it goes into the model.
            modelVerifyOTP.setUserID(DataSecurity.EncryptServerBody(userID.trim()).trim());
            modelVerifyOTP.setOrganizationCode(DataSecurity.EncryptServerBody(orgCode.trim()).trim());
            modelVerifyOTP.setOtp(DataSecurity.EncryptServerBody(OTP.trim()).trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        apiInterface.verifyOTP(modelVerifyOTP).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                pDialog.dismiss();
                try{
                        Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(ForgotPasswordActivity.this,getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                pDialog.dismiss();
                try {
                    if(response.code()==200){
                       // The body is cast to boolean. A null body or a non-Boolean body throws,
                       // and the catch shows the server-error toast.
                       if((boolean)response.body()){
                           Intent intent= new Intent(ForgotPasswordActivity.this,NewPasswordActivity.class);
                           // The extras carry the plain, unencrypted values that were entered, not
                           // the encrypted ones sent in the request.
                           intent.putExtra("UserID",userID);
                           intent.putExtra("OrgCode",orgCode);
                           intent.putExtra("OTP",OTP);
                           startActivity(intent);
                           // Finishing removes this screen from the back stack, so going back from
                           // the next screen does not return here.
                           ForgotPasswordActivity.this.finish();
                       }else{
                           // A 200 with a false body shows the wrong-OTP alert. Its button only
                           // dismisses the alert, so the user stays on this screen and can retype
                           // the OTP.
                           ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                           modelAlertDialog.setSuccess(false);
                           modelAlertDialog.setInfo(false);
                           modelAlertDialog.setAlertTitle("");
                           modelAlertDialog.setAlertMsg(getResources().getString(R.string.otp_not_correct));
                           modelAlertDialog.setPositiveEnabled(true);
                           modelAlertDialog.setNegativeEnabled(false);
                           modelAlertDialog.setNeutralEnabled(false);
                           modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                           final CustomAlertDialog customAlertDialog = new CustomAlertDialog(ForgotPasswordActivity.this, modelAlertDialog);
                           customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
                    }else{
                        // A non-200 code shows the same wrong-OTP message, but this button also
                        // finishes the activity, so the user has to start the reset again.
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle("");
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.otp_not_correct));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(ForgotPasswordActivity.this, modelAlertDialog);
                        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customAlertDialog.setCancelable(true);
                        customAlertDialog.setCanceledOnTouchOutside(true);

                        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                customAlertDialog.dismiss();
                                ForgotPasswordActivity.this.finish();
                            }
                        });
                        customAlertDialog.show();
                    }
                }catch (Exception e){
                    Toast.makeText(ForgotPasswordActivity.this,getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
