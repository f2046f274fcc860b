/*
 * Scans a QR code with the camera, reads schedule details from its JSON text, shows them for
 * confirmation, and posts one attendance record for the logged-in user. onCreate binds the views,
 * builds the API service and token, and calls startScanner, which builds a fresh detector, camera
 * source and surface callback. Detections hop to the UI thread, where the isBarcodeDetected flag
 * lets only the first code through to fill the schedule fields. Pressing OK turns those fields
 * into a ModelPostAttendance and calls postAttendance, whose callback picks the success or failure
 * panel through setResponseLayout. The scan-again button resets every panel and the flag, then
 * calls startScanner again, so each retry replaces the previous camera source.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.MOdelErrorBody;
import com.zennenor.empoweredtls.model.ModelPostAttendance;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QRCodeScheduleScanActivity extends AppCompatActivity {

    /**
     * Static handle to the running instance, set in onCreate and cleared in onDestroy only while
     * it still points at that instance, so a newer instance is not cleared by an older one being
     * destroyed.
     */
    public static QRCodeScheduleScanActivity qrCodeScheduleScanActivity=null;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.dataLayout)
    LinearLayout dataLayout;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.failLayout)
    LinearLayout failLayout;
    @BindView(R.id.scanLayout)
    RelativeLayout scanLayout;
    @BindView(R.id.wrongQRLayout)
    LinearLayout wrongQRLayout;
    @BindView(R.id.btnScanAgain)
    AppCompatButton btnScanAgain;
    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;
    private Animation mAnimation;
    /**
     * Set on the first accepted detection and reset only by the scan-again button; frames keep
     * arriving while the camera runs, and without this gate each one would re-parse the code and
     * overwrite the fields.
     */
    private boolean isBarcodeDetected = false;
    @BindView(R.id.cameraView)
    SurfaceView cameraView;
    @BindView(R.id.line)
    View scanner;
    @BindView(R.id.userNameValue)
    AppCompatTextView userNameValue;
    @BindView(R.id.userEmailValue)
    AppCompatTextView userEmailValue;
    @BindView(R.id.btnCancel)
    AppCompatButton btnCancel;
    @BindView(R.id.btnOK)
    AppCompatButton btnOK;
    /**
     * Filled from the scanned JSON in the detection handler and read by the OK handler; they stay
     * null until a code parses, or hold the last parsed values.
     */
    String CourseId,CourseName,ModuleId,ScheduleId,AttendanceDate;
    @BindView(R.id.progressAttendance)
    ProgressBar progressBar;
    private String access_token;
    private APIInterface courseBaseAPIService;
    /**
     * Kept so startScanner can detach the previous callback before attaching a new one; otherwise
     * the holder would still call into a released camera source.
     */
    private SurfaceHolder.Callback surfaceCallback;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (qrCodeScheduleScanActivity == this) {
            qrCodeScheduleScanActivity = null;
        }
        // Frees the camera so it is not held after the screen goes away.
        if (cameraSource != null) {
            cameraSource.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_schedulescan);
        ButterKnife.bind(this);
        qrCodeScheduleScanActivity=this;

        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        if(StaticValues.IS_SCREENSHOT_DISABLED){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null; the catch swallows that and the screen runs without
        // the up arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);

        } catch (Exception e) {	}
        // Start state: only the scan panel and its moving line are visible.
        scanLayout.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.GONE);
        wrongQRLayout.setVisibility(View.GONE);
        scanner.setVisibility(View.VISIBLE);
        startScanner();
        try {
            // The header is token type, a space, then the token, e.g. "Bearer abc". If the session
            // holds no login response, the exception is swallowed and both fields stay null.
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {}

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // parseInt throws on a null or non-numeric id; the catch then shows an error and
                // nothing is sent.
                try {
                    // One record for the current user, with fixed values for the id, presence
                    // flag, status, OTP, web flag and mobile number, plus the schedule ids and
                    // date read from the QR code.
                    ModelPostAttendance modelPostAttendance = new ModelPostAttendance();
                    modelPostAttendance.setCourseId(Integer.parseInt(CourseId));
                    modelPostAttendance.setId(0);
                    modelPostAttendance.setModuleId(Integer.parseInt(ModuleId));
                    modelPostAttendance.setPresent(true);
                    modelPostAttendance.setScheduleId(Integer.parseInt(ScheduleId));
                    modelPostAttendance.setUserId_for_schedule(String.valueOf(SessionStore.modelUserDetails.getId()));
                    modelPostAttendance.setOtp("");
                    modelPostAttendance.setWeb(false);
                    modelPostAttendance.setMobileNumber("0");
                    modelPostAttendance.setAttendanceStatus("ATTD");
                    modelPostAttendance.setAttendanceDate(AttendanceDate);

                    // The endpoint takes a list, so the single record is wrapped in one.
                    List<ModelPostAttendance> modelPostAttendanceList=new ArrayList<>();
                    modelPostAttendanceList.add(modelPostAttendance);

                    if (Connectivity.isConnected(QRCodeScheduleScanActivity.this)) {
                        // Disabling OK before the call keeps repeated taps from sending duplicate
                        // posts; both callbacks turn it back on.
                        btnOK.setEnabled(false);
                        progressBar.setVisibility(View.VISIBLE);
                        postAttendance(modelPostAttendanceList);
                    }else {
                        Toast.makeText(QRCodeScheduleScanActivity.this,getResources().getString(R.string.noInternet),Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception ex){
                    // Restores the button and spinner in case the exception came after they were
                    // changed.
                    btnOK.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(QRCodeScheduleScanActivity.this, getResources().getString(R.string.server_error),Toast.LENGTH_SHORT).show();
                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Returns to the start state: hides every result panel, clears the detection flag and
        // rebuilds the scanner.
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
                startScanner();
            }
        });

    }


    /**
     * Sends the list asynchronously. A response with a body shows success. A 400 shows the
     * server's description and the fail panel, then clicks scan-again, which hides that panel
     * again and restarts scanning, so only the toast remains. Any other response shows the fail
     * panel.
     */
    private void postAttendance(List<ModelPostAttendance> modelPostAttendanceList) {
        Call<List<ModelPostAttendance>> call = courseBaseAPIService.postILTAttendanceUpdate(access_token,modelPostAttendanceList);
        call.enqueue(new Callback<List<ModelPostAttendance>>() {
            @Override
            public void onResponse(Call<List<ModelPostAttendance>> call, Response<List<ModelPostAttendance>> response) {
                btnOK.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                try {
                    // Retrofit fills body only for successful responses, so a null body means an
                    // error status or an empty reply.
                    if (response.body() != null) {
                       setResponseLayout(200);
                    }else if(response.code() == 400){
                        Gson gson = new Gson();
                        // Reads the error JSON into MOdelErrorBody; when that yields null, no
                        // toast or fail panel is shown, but the scanner still restarts.
                        MOdelErrorBody body = gson.fromJson(response.errorBody().charStream(),MOdelErrorBody.class);
                        if (body!=null) {
                            Toast.makeText(QRCodeScheduleScanActivity.this, body.getDescription(),Toast.LENGTH_SHORT).show();
                            setResponseLayout(400);
                        }
                        btnScanAgain.performClick();
                        // Hidden after performClick so the old schedule details are not shown over
                        // the restarted scanner.
                        dataLayout.setVisibility(View.GONE);
                    }else{
                        setResponseLayout(500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(QRCodeScheduleScanActivity.this, getResources().getString(R.string.server_error),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<List<ModelPostAttendance>> call, Throwable t) {
                // Network or conversion failure: the button and spinner are reset, and the
                // confirmation panel stays so the user can tap OK again.
                btnOK.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                try {
                    Toast.makeText(QRCodeScheduleScanActivity.this, getResources().getString(R.string.server_error),Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(QRCodeScheduleScanActivity.this, getResources().getString(R.string.server_error),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Only 200 counts as success; any other code, such as 400 or 500, shows the fail panel. The
     * scan-again button is shown in both cases.
     */
    private void setResponseLayout(int responseCode) {
        try {

            scanLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.GONE);
            wrongQRLayout.setVisibility(View.GONE);
            hideKeyboard(QRCodeScheduleScanActivity.this);
            if(responseCode==200){
                successLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
            }else{
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
            }
            btnScanAgain.setVisibility(View.VISIBLE);

        }catch (Exception ex){}

    }

    /**
     * When nothing has focus, a new View stands in, so there is always a view to read a window
     * token from.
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
     * Shown when the scanned text is not JSON with all the expected keys; scan-again leads back to
     * scanning.
     */
    private void setWrongQRCodeLayout() {
        scanLayout.setVisibility(View.GONE);
        wrongQRLayout.setVisibility(View.VISIBLE);
        btnScanAgain.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
    }


    /**
     * Tears down any previous scanner and builds a new one, so it can be called again for each
     * retry.
     */
    private void startScanner() {
        // The old callback is removed while cameraView still refers to the view, before the field
        // is cleared below.
        if (surfaceCallback != null) {
            cameraView.getHolder().removeCallback(surfaceCallback);
        }
        if (cameraSource != null) {
            cameraSource.release();
        }
        mAnimation = null;
        cameraSource = null;
        cameraView = null;
        barcodeDetector = null;

        // Looked up again by id because the field was just set to null.
        cameraView = findViewById(R.id.cameraView);
        // Moves the scan line from the parent's top (0) down to its full height (1.0) over 3000
        // ms, reversing forever so it sweeps down and back up.
        mAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f);
        mAnimation.setDuration(3000);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setInterpolator(new LinearInterpolator());
        scanner.setAnimation(mAnimation);
        // Limited to QR codes, so other barcode types produce no detections.
        barcodeDetector = new BarcodeDetector.Builder(QRCodeScheduleScanActivity.this)
                .setBarcodeFormats(Barcode.QR_CODE).build();
        // Requests a 1280 by 1280 preview with autofocus; the camera starts only once the surface
        // exists.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1280, 1280)
                .setAutoFocusEnabled(true)
                .build();

        surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                try {
                    // Without camera permission the camera is never started and the preview stays
                    // blank; nothing here asks for the permission.
                    if (ContextCompat.checkSelfPermission(QRCodeScheduleScanActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    } else {
                        cameraSource.start(cameraView.getHolder());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
            }
            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Stops the camera whenever the preview surface goes away.
                cameraSource.stop();
            }
        };
        cameraView.getHolder().addCallback(surfaceCallback);

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Detections arrive off the main thread, so the items are captured as final and
                // handled in a Runnable on the UI thread; only the first item is used.
                final SparseArray<Barcode> values = detections.getDetectedItems();
                if (values.size() >= 1) {
                    QRCodeScheduleScanActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The flag is checked on the UI thread, where it is also set, so
                                // queued runnables from later frames find it true and do nothing.
                                if (!isBarcodeDetected) {
                                    String jsonString = values.valueAt(0).displayValue;
                                    // Set before parsing, so a code that fails to parse also stops
                                    // further handling until scan-again is pressed.
                                    isBarcodeDetected = true;
                                    scanner.setAnimation(null);
                                    scanner.setVisibility(View.GONE);
                                    cameraView.setVisibility(View.GONE);
                                    scanLayout.setVisibility(View.GONE);
                                    // The QR code carries the schedule details as JSON
                                    JSONObject jsonObject=new JSONObject(jsonString);
                                    // getString throws when a key is missing, so a code lacking
                                    // any of the six keys goes to the wrong-QR panel; numeric JSON
                                    // values come back as strings and are parsed as ints later by
                                    // the OK handler.
                                    CourseId = jsonObject.getString("CourseId");
                                    CourseName = jsonObject.getString("CourseName");
                                    ModuleId = jsonObject.getString("ModuleId");
                                    ScheduleId = jsonObject.getString("ScheduleId");
                                    AttendanceDate = jsonObject.getString("AttendanceDate");
                                    String ScheduleCode = jsonObject.getString("ScheduleCode");
                                    // The name and email views are reused to show the course name
                                    // and schedule code, each prefixed with ":- ".
                                    userNameValue.setText(":- "+CourseName);
                                    userEmailValue.setText(":- "+ScheduleCode);
                                    dataLayout.setVisibility(View.VISIBLE);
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

}
