/*
 * Marks a user present for a course schedule in one of three ways: by scanning the user's QR code
 * with the camera, by submitting an OTP typed on screen, or by requesting a fresh OTP for a mobile
 * number; a fourth button opens a schedule QR dialog. onCreate reads the course, module, schedule
 * and date from the intent extras and builds the API client and Authorization value, and every
 * later request depends on that state. startScanner connects a camera preview to a QR-only barcode
 * detector, whose processor fills the user details and scannedUserID; btnOK then sends them
 * through postAttendance. The OTP path sends the same kind of record through validateOTP, with the
 * OTP in place of a user ID. Each mode is shown by setting the visibility of the bound layouts,
 * and isBarcodeDetected stops repeated detections from being handled until the screen is reset.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.zennenor.empoweredtls.dialog.ModelAttendanceResponse;
import com.zennenor.empoweredtls.dialog.QRCodeScheduleDialog;
import com.zennenor.empoweredtls.model.MOdelErrorBody;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelPostAttendance;
import com.zennenor.empoweredtls.model.ModelResendOTPData;
import com.zennenor.empoweredtls.model.ModelScheduleNewDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.tatamotors.learningbud.R;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handlers switch the screen by hiding some bound layouts and showing others, so a new layout has
 * to be added to every reset block that lists the others, or it stays on screen across modes.
 */
public class QRCodeScanActivity extends ActivityBase {

    /**
     * Points at the live instance; onCreate sets it and onDestroy clears it only while it still
     * points at this instance, so destroying an older instance does not wipe a newer one's
     * reference.
     */
    public static QRCodeScanActivity qrCodeScanActivity;
    /**
     * ButterKnife fills these fields in onCreate after setContentView; they are null before that
     * call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cameraView)
    SurfaceView cameraView;
    @BindView(R.id.scanner)
    View scanner;
    @BindView(R.id.dataLayout)
    LinearLayout dataLayout;
    @BindView(R.id.userNameValue)
    AppCompatTextView userNameValue;
    @BindView(R.id.userEmailValue)
    AppCompatTextView userEmailValue;
    @BindView(R.id.btnOK)
    AppCompatButton btnOK;
    @BindView(R.id.btnCancel)
    AppCompatButton btnCancel;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.wrongQRLayout)
    LinearLayout wrongQRLayout;
    @BindView(R.id.btnScanAgain)
    AppCompatButton btnScanAgain;
    @BindView(R.id.failLayout)
    LinearLayout failLayout;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.relativeLayoutOTP)
    RelativeLayout relativeLayoutOTP;
    @BindView(R.id.editEnterOTP)
    AppCompatEditText editEnterOTP;
    @BindView(R.id.submitOptImg)
    AppCompatImageView submitOptImg;
    @BindView(R.id.orLayout)
    RelativeLayout orLayout;
    @BindView(R.id.scanLayout)
    RelativeLayout scanLayout;
    @BindView(R.id.buttonResendOTP)
    AppCompatButton buttonResendOTP;
    @BindView(R.id.editEnterMobileNum)
    AppCompatEditText editEnterMobileNum;
    @BindView(R.id.buttonSendMobNumToGetOTP)
    AppCompatButton buttonSendMobNumToGetOTP;
    @BindView(R.id.linearLayoutResendOtp)
    LinearLayout linearLayoutResendOtp;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.textOr)
    AppCompatTextView textOr;
    @BindView(R.id.buttonScheduleQRCode)
    AppCompatImageView buttonScheduleQRCode;
    @BindView(R.id.buttonCancelResendOTP)
    AppCompatButton buttonCancelResendOTP;
    /**
     * Scanner-line animation, rebuilt by each startScanner call.
     */
    private Animation mAnimation;
    /**
     * Released and recreated by each startScanner call, and released again in onDestroy so the
     * device camera is freed.
     */
    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;
    /**
     * Kept so startScanner can remove the previous callback before adding a new one; otherwise
     * callbacks pile up on the holder and each one starts and stops the camera on surface events.
     */
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * The detector reports on many frames in a row; only the first report after a reset is
     * handled, until Scan Again or the resend-cancel button clears this flag.
     */
    private boolean isBarcodeDetected = false;
    private APIInterface courseBaseAPIService;
    /**
     * The token type and the access token joined by one space, sent with every request.
     */
    private String access_token;
    /**
     * Both come from intent extras: the details object supplies the course ID, module ID and
     * title, and the schedule object supplies the schedule ID.
     */
    private ModelScheduleNewDetails modelScheduleDetails, modelSchedule;
    /**
     * Raw text from the "presentDate" extra; convertStringToDate keeps only the part before its
     * first space.
     */
    private String markAttendanceDate = "";
    /**
     * User ID read from the last QR code that parsed fully; empty means nothing has been scanned,
     * and btnOK checks for that.
     */
    String scannedUserID = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Releasing the camera source here frees the camera even if the surface was never destroyed
     * first.
     */
    @Override
    protected void onDestroy() {
        if (qrCodeScanActivity == this) {
            qrCodeScanActivity = null;
        }
        if (cameraSource != null) {
            cameraSource.release();
        }
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);
        // Must run before any bound view is touched, including inside startScanner below.
        ButterKnife.bind(this);

        qrCodeScanActivity = this;

        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the static
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Any exception here, such as a null action bar, is ignored, so the screen still opens
        // without the up arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {

        }
        // Starting state: only the scan area is shown, with the scanned-user details and
        // wrong-code message hidden.
        scanLayout.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.GONE);
        wrongQRLayout.setVisibility(View.GONE);

        scanner.setVisibility(View.VISIBLE);

        startScanner();

        // getExtras() is used directly, so the launching intent must carry extras; without them
        // this line throws.
        if (getIntent().getExtras().containsKey("modelScheduleDetails")) {
            modelScheduleDetails = (ModelScheduleNewDetails) getIntent().getExtras().getSerializable("modelScheduleDetails");
        }
        if (getIntent().getExtras().containsKey("modelSchedule")) {
            modelSchedule = (ModelScheduleNewDetails) getIntent().getExtras().getSerializable("modelSchedule");
        }
        if (getIntent().getExtras().containsKey("presentDate")) {
            markAttendanceDate = getIntent().getStringExtra("presentDate");
        }

        // Without a logged-in session the exception is swallowed and both the service and
        // access_token stay null.
        try {
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().
                    create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " +
                    SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {

        }

        // Typing any OTP character hides the whole scan path, and hiding cameraView destroys its
        // surface, which stops the camera; clearing the field shows the scan path again and
        // rebuilds the scanner through startScanner.
        editEnterOTP.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    orLayout.setVisibility(View.GONE);
                    scanLayout.setVisibility(View.GONE);
                    cameraView.setVisibility(View.GONE);
                    wrongQRLayout.setVisibility(View.GONE);

                    // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                    // shift while an OTP is typed.
                    buttonResendOTP.setVisibility(View.INVISIBLE);

                    btnScanAgain.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    orLayout.setVisibility(View.VISIBLE);
                    scanLayout.setVisibility(View.VISIBLE);
                    buttonResendOTP.setVisibility(View.VISIBLE);

                    cameraView.setVisibility(View.VISIBLE);
                    startScanner();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // Posts a one-record list for the scanned user with an empty OTP; the button is disabled
        // while the call is in flight to block duplicate posts, and both Retrofit callbacks enable
        // it again.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (scannedUserID.length() == 0) {
                        Toast.makeText(QRCodeScanActivity.this, getResources().
                                getString(R.string.noUserAtt), Toast.LENGTH_SHORT).show();
                    } else {
                        ModelPostAttendance modelPostAttendance = new ModelPostAttendance();
                        modelPostAttendance.setCourseId(modelScheduleDetails.getCourseID());
                        modelPostAttendance.setId(0);
                        modelPostAttendance.setModuleId(modelScheduleDetails.getModuleID());
                        modelPostAttendance.setPresent(true);
                        modelPostAttendance.setScheduleId(modelSchedule.getScheduleID());
                        modelPostAttendance.setUserId(scannedUserID);
                        modelPostAttendance.setOtp("");
                        modelPostAttendance.setWeb(false);
                        modelPostAttendance.setMobileNumber("0");
                        modelPostAttendance.setAttendanceStatus("ATTD");
                        // The date conversion runs inside this try, so an unparseable date or a
                        // missing schedule model ends in the catch, which restores the button and
                        // spinner.
                        modelPostAttendance.setAttendanceDate(convertStringToDate());

                        List<ModelPostAttendance> modelPostAttendanceList = new ArrayList<>();
                        modelPostAttendanceList.add(modelPostAttendance);
                        if (Connectivity.isConnected(QRCodeScanActivity.this)) {
                            btnOK.setEnabled(false);
                            progressBar.setVisibility(View.VISIBLE);
                            postAttendance(modelPostAttendanceList);
                        } else {
                            Toast.makeText(QRCodeScanActivity.this, getResources().
                                    getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    btnOK.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Returns to scanning from any result. isBarcodeDetected must be cleared or the detector's
        // next reports are ignored; startScanner rebuilds the camera, which went GONE when the
        // last code was detected.
        btnScanAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wrongQRLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                btnScanAgain.setVisibility(View.GONE);
                isBarcodeDetected = false;
                scanLayout.setVisibility(View.VISIBLE);
                scanner.setVisibility(View.VISIBLE);
                cameraView.setVisibility(View.VISIBLE);
                relativeLayoutOTP.setVisibility(View.VISIBLE);
                editEnterOTP.setText("");
                startScanner();
            }
        });

        submitOptImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fewer than six characters shows the warning: "12345" warns, while "123456" goes
                // on to the network check and validateOTP.
                if (editEnterOTP.getText().length() == 0 || editEnterOTP.getText().length() < 6) {
                    showWarningAlertDialog();
                } else {
                    if (Connectivity.isConnected(QRCodeScanActivity.this)) {
                        validateOTP();
                    } else {
                        showNoNetworkAlertDialog();
                    }
                }
            }
        });

        // Switches to the mobile-number form; hiding cameraView also stops the camera through
        // surfaceDestroyed.
        buttonResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wrongQRLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                btnScanAgain.setVisibility(View.GONE);

                scanLayout.setVisibility(View.GONE);
                cameraView.setVisibility(View.GONE);
                relativeLayoutOTP.setVisibility(View.GONE);
                linearLayoutResendOtp.setVisibility(View.VISIBLE);

                editEnterMobileNum.setText("");
                editEnterMobileNum.requestFocus();
            }
        });

        buttonSendMobNumToGetOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before the number, so when offline even a short number
                // gets the no-network dialog; otherwise fewer than ten digits shows the mobile
                // warning.
                if (Connectivity.isConnected(QRCodeScanActivity.this)) {
                    if (editEnterMobileNum.getText().length() == 0 || editEnterMobileNum.getText().length() < 10) {
                        showMobileWarningAlertDialog();
                    } else {
                        resendOTPCall();
                    }
                } else {
                    showNoNetworkAlertDialog();
                }
            }
        });
        // Returns to scanning like Scan Again, but also hides the resend form and leaves any OTP
        // text as it is.
        buttonCancelResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wrongQRLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
                btnScanAgain.setVisibility(View.GONE);
                isBarcodeDetected = false;
                scanLayout.setVisibility(View.VISIBLE);
                linearLayoutResendOtp.setVisibility(View.GONE);
                scanner.setVisibility(View.VISIBLE);
                cameraView.setVisibility(View.VISIBLE);
                relativeLayoutOTP.setVisibility(View.VISIBLE);
                startScanner();
            }
        });

        // Only IME_ACTION_GO is handled, with the same checks as the submit icon; returning true
        // consumes it, and other actions return false so the keyboard's default behaviour runs.
        editEnterOTP.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handled = false;

                if (actionId == EditorInfo.IME_ACTION_GO) {

                    if (editEnterOTP.getText().length() == 0 || editEnterOTP.getText().length() < 6) {
                        showWarningAlertDialog();
                    } else {

                        if (Connectivity.isConnected(QRCodeScanActivity.this)) {
                            validateOTP();
                        } else {
                            showNoNetworkAlertDialog();
                        }
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // Builds a partial record with no user, OTP or status and hands it to a full-screen
        // dialog; the transparent background lets the dialog's own layout define what is visible.
        buttonScheduleQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ModelPostAttendance modelPostAttendance = new ModelPostAttendance();
                modelPostAttendance.setCourseId(modelScheduleDetails.getCourseID());
                modelPostAttendance.setCourseName(modelScheduleDetails.getCourseTitle());
                modelPostAttendance.setModuleId(modelScheduleDetails.getModuleID());
                modelPostAttendance.setScheduleId(modelSchedule.getScheduleID());
                modelPostAttendance.setAttendanceDate(convertStringToDate());
                Dialog dialog = new QRCodeScheduleDialog(QRCodeScanActivity.this,
                        modelPostAttendance, modelSchedule);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });
    }

    /**
     * Requests a new OTP for the typed number, with an empty user ID. A 200 response with body
     * true shows the success dialog; body false, or a 400 with an error body, shows the mobile
     * warning; any other code only hides the spinner.
     */
    private void resendOTPCall() {
        progressBar.setVisibility(View.VISIBLE);

        // Runs outside any try, so a date that throws in convertStringToDate propagates from here.
        String attendanceDate = convertStringToDate();

        ModelResendOTPData data = new ModelResendOTPData();

        data.setCourseTitle(modelScheduleDetails.getCourseTitle());
        data.setCourseId(modelScheduleDetails.getCourseID());
        data.setScheduleId(modelSchedule.getScheduleID());
        data.setModuleId(modelScheduleDetails.getModuleID());
        data.setMobileNumber(editEnterMobileNum.getText().toString());
        data.setPresent(true);
        data.setIsWeb(false);
        data.seteUserID("");
        data.setAttendanceDate(attendanceDate);

        // Retrofit on Android delivers these callbacks on the main thread, so they update views
        // directly.
        courseBaseAPIService.postResendOTP(access_token, data).
                enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        try {
                            progressBar.setVisibility(View.GONE);

                            if (response.body() != null && response.code() == 200) {
                                // The cast assumes the body is a Boolean; any other body type
                                // throws, and the empty catch swallows it after the spinner is
                                // already hidden.
                                if ((Boolean) response.body()) {
                                    showResendOTpSuccessDialog();
                                } else {
                                    showMobileWarningAlertDialog();
                                }
                            } else if (response.code() == 400) {
                                if (response.errorBody() != null) {
                                    showMobileWarningAlertDialog();
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(QRCodeScanActivity.this, getResources().
                                getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The message ends with the number that was typed; pressing OK returns to the scan and OTP
     * entry views through setRegenerateOTPViews.
     */
    private void showResendOTpSuccessDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.success_msg_valid_mob_mum)
                + " " + editEnterMobileNum.getText().toString());
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                setRegenerateOTPViews();
            }
        });
        customAlertDialog.show();
    }

    /**
     * Leaves the resend form for the scan and OTP entry state without calling startScanner;
     * showing cameraView again recreates its surface, and the registered callback then restarts
     * the existing camera source.
     */
    private void setRegenerateOTPViews() {
        wrongQRLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        linearLayoutResendOtp.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        btnScanAgain.setVisibility(View.GONE);

        scanLayout.setVisibility(View.VISIBLE);
        cameraView.setVisibility(View.VISIBLE);
        relativeLayoutOTP.setVisibility(View.VISIBLE);
    }

    /**
     * Dismissible warning, closed by OK or by a touch outside, shown when the number is too short
     * or the server rejects it.
     */
    private void showMobileWarningAlertDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.warningTitle));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.warning_valid_mobile_number));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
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

    /**
     * Only 200 versus any other value matters: 200 shows the success layout, and any other code,
     * such as 400 or 500, shows the fail layout. The keyboard is hidden because the OTP path can
     * reach here while it is open.
     */
    private void setResponseLayout(int responseCode) {
        try {
            scanLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.GONE);
            wrongQRLayout.setVisibility(View.GONE);
            relativeLayoutOTP.setVisibility(View.GONE);
            hideKeyboard(this);
            if (responseCode == 200) {
                successLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
            } else {
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
            }
            // Scan Again is shown under either result as the way back to scanning.
            btnScanAgain.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    private void startScanner() {
        // Teardown before rebuild: the old callback is removed before its camera source is
        // released, so no stale callback can start a released source.
        if (surfaceCallback != null && cameraView != null) {
            cameraView.getHolder().removeCallback(surfaceCallback);
        }
        if (cameraSource != null) {
            cameraSource.release();
        }
        mAnimation = null;
        cameraSource = null;
        cameraView = null;
        barcodeDetector = null;

        // Looked up again after the field was nulled; this is the same view ButterKnife bound.
        cameraView = findViewById(R.id.cameraView);

        // The scanner line sweeps from the top of its parent (0) to the bottom (1) over 3000 ms.
        // REVERSE mode brings it back up, and an INFINITE repeat count means it repeats forever.
        mAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1f);

        // Linear interpolation keeps the line moving at a constant speed in both directions.
        mAnimation.setDuration(3000);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setInterpolator(new LinearInterpolator());
        scanner.setAnimation(mAnimation);

        // Only QR codes are decoded; other barcode formats in view are ignored.
        barcodeDetector = new BarcodeDetector.Builder(QRCodeScanActivity.this)
                .setBarcodeFormats(Barcode.QR_CODE)
                .build();

        // The preview size is a request; the camera source uses the supported size closest to it.
        cameraSource = new CameraSource.Builder(QRCodeScanActivity.this, barcodeDetector)
                .setRequestedPreviewSize(1280, 1280)
                .setAutoFocusEnabled(true)
                .build();

        surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // The camera starts only if the CAMERA permission is already granted;
                    // otherwise the preview stays blank and no message is shown.
                    if (ContextCompat.checkSelfPermission(QRCodeScanActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                        cameraSource.start(cameraView.getHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Called whenever cameraView goes GONE, such as after a detection or while an OTP
                // is typed, so the camera never runs behind a hidden preview.
                cameraSource.stop();
            }
        };
        cameraView.getHolder().addCallback(surfaceCallback);

        // receiveDetections runs on the detector's thread, so all view work is posted to the UI
        // thread, where isBarcodeDetected is both read and set.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> values = detections.getDetectedItems();
                // Several frames can post runnables before the flag flips; because the flag is
                // checked inside the runnable, only the first one shows data. Only the first code
                // in a frame is read.
                if (values.size() >= 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (!isBarcodeDetected) {
                                    String qrCodeData = values.valueAt(0).displayValue;

                                    // The flag is set and the camera hidden before parsing, so a
                                    // code that fails to parse still ends scanning, and the catch
                                    // shows the wrong-code layout. For example, a payload of plain
                                    // text makes the JSONObject constructor throw.
                                    isBarcodeDetected = true;
                                    scanner.setAnimation(null);
                                    scanner.setVisibility(View.GONE);
                                    cameraView.setVisibility(View.GONE);
                                    scanLayout.setVisibility(View.GONE);

                                    JSONObject jsonObject = new JSONObject(qrCodeData);

                                    // Throws when the scanned code has no "Id", which marks it as a wrong QR code
                                    jsonObject.getInt("Id");
                                    // A missing UserId, UserName or UserEmail key, or an exception
                                    // from the decryption, also lands in the catch.
                                    String userIDVal = jsonObject.getString("UserId");
                                    String userNameVal = jsonObject.getString("UserName");
                                    String userEmailEncrypted = jsonObject.getString("UserEmail");
                                    String userEmailVal = DataSecurity.DecryptServerResponce(userEmailEncrypted);

                                    // Assigned only after every field has parsed, so a bad code
                                    // never sets a partial user.
                                    scannedUserID = userIDVal;

                                    userNameValue.setText(userNameVal);
                                    userEmailValue.setText(userEmailVal);
                                    dataLayout.setVisibility(View.VISIBLE);
                                    relativeLayoutOTP.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                setWrongQRCodeLayout();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the wrong-code message with Scan Again as the way back, and hides every result and
     * entry area.
     */
    private void setWrongQRCodeLayout() {
        scanLayout.setVisibility(View.GONE);
        wrongQRLayout.setVisibility(View.VISIBLE);
        relativeLayoutOTP.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        btnScanAgain.setVisibility(View.VISIBLE);
    }

    /**
     * getCurrentFocus can be null; a new View is used then, so there is still a view to take a
     * window token from.
     */
    public void hideKeyboard(AppCompatActivity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Retrofit's body() is non-null only for successful responses, so any 2xx with a body counts
     * as success. A 400 parses the error JSON, shows its description and then resets through Scan
     * Again; every other code shows the fail layout.
     */
    private void postAttendance(List<ModelPostAttendance> modelPostAttendanceList) {
        courseBaseAPIService.postILTAttendance(access_token, modelPostAttendanceList).
                enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // The button and spinner are restored before the response is examined, so
                        // an exception below still leaves the button usable for a retry.
                        btnOK.setEnabled(true);
                        progressBar.setVisibility(View.GONE);
                        try {

                            if (response.body() != null) {
                                setResponseLayout(200);
                            } else if (response.code() == 400) {
                                Gson gson = new Gson();
                                ResponseBody errorBody = response.errorBody();
                                // If the error body is null this throws, and the catch shows the
                                // server-error toast.
                                MOdelErrorBody mOdelErrorBody = gson.fromJson(errorBody.
                                        charStream(), MOdelErrorBody.class);

                                if (mOdelErrorBody != null) {
                                    Toast.makeText(QRCodeScanActivity.this,
                                            mOdelErrorBody.getDescription(), Toast.LENGTH_SHORT).show();
                                    setResponseLayout(400);
                                }
                                // The reset replaces the fail layout at once with the scan state,
                                // so after a 400 the toast is the only result the user sees;
                                // dataLayout is hidden again afterwards.
                                btnScanAgain.performClick();

                                dataLayout.setVisibility(View.GONE);
                            } else {
                                setResponseLayout(500);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(QRCodeScanActivity.this, getResources().
                                    getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        btnOK.setEnabled(true);
                        progressBar.setVisibility(View.GONE);
                        try {
                            Toast.makeText(QRCodeScanActivity.this, getResources().
                                    getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(QRCodeScanActivity.this, getResources().
                                    getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Dismissible warning shown by both OTP submit paths when fewer than six characters are
     * entered.
     */
    private void showWarningAlertDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.warningTitle));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.warning_enter_otp));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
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

    /**
     * Styled with success and info both false, unlike the two warnings; OK or a touch outside
     * closes it.
     */
    private void showNoNetworkAlertDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(QRCodeScanActivity.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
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

    /**
     * Sends the same one-record list as btnOK, with an empty user ID and the typed OTP, so the
     * server identifies the user from the OTP. Runs outside any try, so an exception from building
     * the record propagates from here.
     */
    private void validateOTP() {
        progressBar.setVisibility(View.VISIBLE);

        ModelPostAttendance modelPostAttendance = new ModelPostAttendance();
        modelPostAttendance.setCourseId(modelScheduleDetails.getCourseID());
        modelPostAttendance.setId(0);
        modelPostAttendance.setModuleId(modelScheduleDetails.getModuleID());
        modelPostAttendance.setPresent(true);
        modelPostAttendance.setScheduleId(modelSchedule.getScheduleID());
        modelPostAttendance.setUserId("");
        modelPostAttendance.setOtp(editEnterOTP.getText().toString());
        modelPostAttendance.setWeb(false);
        modelPostAttendance.setMobileNumber("0");
        modelPostAttendance.setAttendanceStatus("ATTD");
        modelPostAttendance.setAttendanceDate(convertStringToDate());

        List<ModelPostAttendance> modelPostAttendanceList = new ArrayList<>();
        modelPostAttendanceList.add(modelPostAttendance);
        courseBaseAPIService.postILTAttendance(access_token, modelPostAttendanceList).
                enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        try {

                            progressBar.setVisibility(View.GONE);

                            // Success requires exactly 200: a 201 with a body falls through to the
                            // last else and shows the fail layout.
                            if (response.body() != null &&
                                    response.code() == 200) {
                                setResponseLayout(200);
                            } else if (response.code() == 400) {
                                ResponseBody errorBody = response.errorBody();
                                if (errorBody != null) {
                                    ModelAttendanceResponse attendanceResponse = new Gson().fromJson(errorBody.
                                            charStream(), ModelAttendanceResponse.class);

                                    if (attendanceResponse == null) {
                                        btnScanAgain.performClick();
                                    } else if (attendanceResponse.getStatusCode() == 400) {
                                        Toast.makeText(QRCodeScanActivity.this,
                                                attendanceResponse.getDescription(), Toast.LENGTH_SHORT).show();
                                        setResponseLayout(400);
                                    }
                                } else {
                                    btnScanAgain.performClick();
                                }
                            } else {
                                // A 420 only shows a toast and keeps the OTP screen as it is;
                                // every other code shows the fail layout.
                                if (response.code() == 420) {
                                    Toast.makeText(QRCodeScanActivity.this,
                                            R.string.attendance_already_mark_here,
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    setResponseLayout(500);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(QRCodeScanActivity.this, getResources().
                                    getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {

                        try {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(QRCodeScanActivity.this, getResources().
                                    getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(QRCodeScanActivity.this, getResources().
                                    getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Keeps the text before the first space, parses it as MM/dd/yyyy and formats it as
     * yyyy-MM-dd'T'HH:mm:ss. The time part is discarded, so the result always ends in T00:00:00.
     */
    private String convertStringToDate() {
        String dateString = markAttendanceDate;
        DateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        // Text with no space, including the empty default, gives indexOf -1, so substring throws
        // StringIndexOutOfBoundsException, which is not caught in this method.
        dateString = dateString.substring(0, dateString.indexOf(" "));
        DateFormat outputformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        String date = null;
        try {
            // SimpleDateFormat is lenient by default, so a month of 13 rolls into January of the
            // next year instead of failing. A ParseException leaves date null, and callers then
            // send a null attendance date.
            date = outputformat.format(sdf.parse(dateString));
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


}
