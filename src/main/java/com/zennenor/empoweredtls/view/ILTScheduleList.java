/*
 * Shows a list built from one schedule's details and lets the user record attendance from a tapped
 * row. Start-up chains two network calls in a fixed order. The schedule ID from the intent fetches
 * full details from the course service, then the identity service's attendance setting is read,
 * and only then is the list built. This order means the class-wide ILTATTENDANCESTATUS flag is set
 * before any tap reads it. A tap needs camera permission. With it, the flag picks the QR scan
 * screen or the attendance dialog; without it, a dialog asks for the permission under request code
 * 101, which onRequestPermissionsResult answers.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterILTSchedules;
import com.zennenor.empoweredtls.dialog.AttendanceScheduleDialog;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelScheduleByID;
import com.zennenor.empoweredtls.model.ModelScheduleNewDetails;
import com.zennenor.empoweredtls.model.ModeliltAttendanceStatus;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ILTScheduleList extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mRecycleILTSchedules)
    RecyclerView mRecycleILTSchedules;
    @BindView(R.id.mNoILTSchedules)
    AppCompatTextView mNoILTSchedules;
    /**
     * Schedule passed in by the caller; only its ID is used to start the fetch, while the list
     * itself is built from the server's reply.
     */
    ModelScheduleNewDetails modelScheduleDetails;
    int index = 1;
    int pageSize = 50;
    /**
     * Static, so the value stays set across instances of this screen; it is written in
     * getILTAttendanceStatus and read on every row tap.
     */
    public static boolean ILTATTENDANCESTATUS;
    String access_token;
    private APIInterface apiService;
    APIInterface courseBaseAPIService;

    private AdapterILTSchedules adapterILTSchedules;
    AttendanceScheduleDialog attendanceScheduleDialog;
    /**
     * Latest reply from the schedule details call, kept once a 200 with a body arrives.
     */
    ModelScheduleNewDetails modelSchedule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iltschedule_list);

        ButterKnife.bind(this);

        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));

        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        try {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
        }

        apiService = ServiceClass.identityBaseUrlRetrofitClient().create(APIInterface.class);
        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);

        // Authorization header value: the token type, a space, then the token, e.g. type "Bearer"
        // and token "abc" give "Bearer abc".
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        // The caller must put a ModelScheduleNewDetails under "scheduleDetails"; the next line
        // dereferences it straight away.
        modelScheduleDetails = (ModelScheduleNewDetails) getIntent().getSerializableExtra("scheduleDetails");

        // Starts the chain: schedule details, then attendance setting, then setScreen.
        getScheduleListById(modelScheduleDetails.getScheduleID());
    }


    /**
     * Sends the schedule ID to the course service. A 200 with a body is stored and passed on to
     * the attendance-status call. A 204 or an empty body shows the "no schedules" text. Any other
     * code only shows a toast and leaves the screen open. An exception while handling the reply,
     * or a network failure, shows a toast and closes the screen.
     */
    private void getScheduleListById(int scheduleID) {

        ModelScheduleByID modelScheduleByID = new ModelScheduleByID<>();
        modelScheduleByID.setScheduleID(scheduleID);
        courseBaseAPIService.getNewScheduleDetailsList(access_token, modelScheduleByID).enqueue(new Callback<ModelScheduleNewDetails>() {
            @Override
            public void onResponse(@NonNull Call<ModelScheduleNewDetails> call, @NonNull Response<ModelScheduleNewDetails> response) {
                try {
                    // Hidden first so the spinner stops whatever the response code is; setScreen
                    // hides it again later.
                    mProgressBar.setVisibility(View.GONE);

                    if (response.code() == 200) {
                        if (response.body() != null) {
                            modelSchedule = response.body();

                            // The list is not built here; building waits for the attendance
                            // setting so taps behave correctly.
                            getILTAttendanceStatus(modelSchedule);
                        } else {
                            mNoILTSchedules.setVisibility(View.VISIBLE);
                        }

                    } else if (response.code() == 204) {
                        mNoILTSchedules.setVisibility(View.VISIBLE);
                    } else {
                        // For example, a 401 or 500 lands here: a toast, but no finish(), so the
                        // blank screen stays.
                        Toast.makeText(ILTScheduleList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ILTScheduleList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ModelScheduleNewDetails> call, @NonNull Throwable t) {
                try {
                    Toast.makeText(ILTScheduleList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ILTScheduleList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();

                }
            }
        });

    }

    /**
     * The list is built only on a 200 with a body. On any other code or an exception, the list is
     * never set up and the screen stays blank. A network failure shows an error and closes the screen.
     */
    private void getILTAttendanceStatus(ModelScheduleNewDetails scheduleDetails) {
        String access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        // Goes to the identity service, not the course service used for the schedule.
        apiService.getConfigIltAttendanceStatus(access_token).enqueue(new Callback<ModeliltAttendanceStatus>() {
            @Override
            public void onResponse(@NonNull Call<ModeliltAttendanceStatus> call, @NonNull Response<ModeliltAttendanceStatus> response) {
                try {
                    if (response.code() == 200 && response.body() != null) {
                        ModeliltAttendanceStatus modeliltAttendanceStatus = response.body();
                        // matches() needs the whole string to fit the pattern, so only exactly
                        // "No" gives false; "no", "NO", "Yes" or any other text gives true.
                        if (modeliltAttendanceStatus.getattendanceStatus().matches("No")) {
                            ILTATTENDANCESTATUS = false;
                        } else {
                            ILTATTENDANCESTATUS = true;
                        }
                        // Called only after the flag is assigned, so the click listener built here
                        // always sees this reply's value.
                        setScreen(scheduleDetails);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ModeliltAttendanceStatus> call, @NonNull Throwable t) {
                Toast.makeText(ILTScheduleList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Fills the list with a vertical layout and an adapter over the fetched schedule. It then
     * wires row taps: camera permission first, then either the QR scanner or the attendance dialog
     * depending on ILTATTENDANCESTATUS, or a permission explanation dialog when the camera is not
     * granted.
     */
    private void setScreen(ModelScheduleNewDetails scheduleDetails) {

        // Vertical and not reversed, so rows appear top to bottom in the adapter's order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(ILTScheduleList.this, RecyclerView.VERTICAL, false);
        mProgressBar.setVisibility(View.GONE);

        adapterILTSchedules = new AdapterILTSchedules(ILTScheduleList.this, scheduleDetails);
        mRecycleILTSchedules.setLayoutManager(layoutManager);
        mRecycleILTSchedules.setAdapter(adapterILTSchedules);

        adapterILTSchedules.setClickListener(new AdapterILTSchedules.OnItemClickListener() {
            @Override
            public void onItemClick(ModelScheduleNewDetails modelSchedule, int position) {
                // Checked before either branch, so even the dialog path needs the camera
                // permission, and a permission revoked in settings is seen on the next tap.
                if (isCameraAccessEnabled()) {
                    if (ILTATTENDANCESTATUS) {
                        // Today in the scanner's "MM/dd/yyyy hh:mm a" form, as the day dialog passes it.
                        @SuppressLint("SimpleDateFormat") String presentDate = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.getDefault()).format(new Date());
                        // Both the whole schedule and the tapped item go to the scanner under
                        // separate keys, along with the formatted current time.
                        Intent nextintent = new Intent(ILTScheduleList.this, QRCodeScanActivity.class);
                        nextintent.putExtra("modelScheduleDetails", scheduleDetails);
                        nextintent.putExtra("modelSchedule", modelSchedule);
                        nextintent.putExtra("presentDate", presentDate);
                        startActivity(nextintent);
                    } else {
                        attendanceScheduleDialog = new AttendanceScheduleDialog(ILTScheduleList.this, modelSchedule, scheduleDetails);
                        // Full-screen size with a transparent window background, so only the
                        // dialog's own layout is drawn.
                        attendanceScheduleDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                        attendanceScheduleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        attendanceScheduleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                attendanceScheduleDialog.dismiss();
                            }
                        });

                        attendanceScheduleDialog.show();
                    }
                } else {
                    // Explanation dialog: title and message about the camera, with OK and Cancel
                    // buttons and no neutral button.
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(true);
                    modelAlertDialog.setInfo(true);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.cameraPermissionTitle));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.cameraPermission));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(true);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));

                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(ILTScheduleList.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);

                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {

                        @Override
                        public void onClick() {

                            // The custom dialog closes before the system permission prompt is
                            // requested.
                            customAlertDialog.dismiss();

                            // Request the permission to use the camera...
                            ActivityCompat.requestPermissions(ILTScheduleList.this,
                                    new String[]{Manifest.permission.CAMERA}, 101);
                        }
                    });

                    customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {

                        @Override
                        public void onClick() {

                            // Cancel only closes the dialog; no permission is requested and the
                            // row tap does nothing more.
                            customAlertDialog.dismiss();
                        }
                    });

                    customAlertDialog.show();
                }
            }
        });
    }


    private boolean isCameraAccessEnabled() {
        // True if the camera permission has been granted...
        return ContextCompat.checkSelfPermission(ILTScheduleList.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Only request code 101 is handled; other codes fall through the switch with no action. A
     * grant shows an OK-only notice, and nothing opens automatically, so the user must tap a row
     * again. A denial shows the same explanation dialog as a tap, whose OK asks again. This can
     * repeat until the user grants or cancels.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {

        switch (requestCode) {
            case 101:
                // An empty grantResults array, which the platform gives when the request is
                // interrupted, is treated the same as a denial.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // User has allowed permission to use camera...
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(true);
                    modelAlertDialog.setInfo(true);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.scanNowTitle));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.scanNow));
                    modelAlertDialog.setPositiveEnabled(true);
                    // No negative button, so the grant notice has a single OK.
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(ILTScheduleList.this, modelAlertDialog);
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
                } else {
                    // User has not allowed permission to use camera ...
                    // Show the alert message to the user...
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(true);
                    modelAlertDialog.setInfo(true);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.cameraPermissionTitle));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.cameraPermission));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(true);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));

                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(ILTScheduleList.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);

                    // Asking again with code 101 brings the answer back into this same method.
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {

                        @Override
                        public void onClick() {

                            customAlertDialog.dismiss();

                            // Request the permission to use the camera...
                            ActivityCompat.requestPermissions(ILTScheduleList.this,
                                    new String[]{Manifest.permission.CAMERA}, 101);
                        }
                    });

                    customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {

                        @Override
                        public void onClick() {

                            customAlertDialog.dismiss();
                        }
                    });

                    customAlertDialog.show();
                }
                break;
        }
    }

}
