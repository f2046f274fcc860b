/*
 * Shows one classroom-style training module and lets the user either request one of the offered
 * schedules or, once registered to a schedule, report whether they are available for it. onCreate
 * reads the module title, description, course id and module id from the intent extras. When the
 * device is connected, it starts two independent asynchronous loads: schedule details and the
 * course-request record. The schedule response is passed to setView, which shows either a card for
 * the registered schedule, with an availability choice, or a list of schedules that sets the
 * status flags used by the request button. Submitting availability posts it and then reloads the
 * schedule details. Confirming a request posts an enrollment and closes the screen on success.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.adapter.AdapterSchedules;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.MOdelErrorBody;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelCourseRequested;
import com.zennenor.empoweredtls.model.ModelILTSchedule;
import com.zennenor.empoweredtls.model.ModelNewEnrollmentRequest;
import com.zennenor.empoweredtls.model.ModelPostAvailability;
import com.zennenor.empoweredtls.model.ModelRequestScheduleDetails;
import com.zennenor.empoweredtls.model.ModelRequestScheduleDetailsForRegistered;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.NonScrollListView;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.gson.Gson;
import com.tatamotors.learningbud.R;

import java.net.HttpURLConnection;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All fields marked with BindView stay null until ButterKnife.bind runs in onCreate, so none of
 * them may be touched before that call.
 */
public class ILTCourseActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_module_title)
    AppCompatTextView mModuleTitle;
    @BindView(R.id.id_module_description)
    AppCompatTextView mModuleDescription;
    @BindView(R.id.id_schedule_code)
    AppCompatTextView mScheduleCode;
    @BindView(R.id.id_academy)
    AppCompatTextView mAcademy;
    @BindView(R.id.id_schedule_time)
    AppCompatTextView mScheduleTime;
    @BindView(R.id.id_schedule_date)
    AppCompatTextView mScheduleDate;
    @BindView(R.id.id_venue_details)
    AppCompatTextView mVenueDetails;
    @BindView(R.id.id_course_image)
    public AppCompatImageView mCourseImage;
    @BindView(R.id.id_list_schedule)
    NonScrollListView mListSchedules;
    @BindView(R.id.id_progress_schedule)
    ProgressBar mProgressSchedules;
    /**
     * Public button that starts a request for the selected schedule; setView hides it once any
     * listed schedule is Requested or Rejected.
     */
    @BindView(R.id.id_button_request)
    public AppCompatButton mButtonRequest;
    /**
     * Card holding the registered schedule's details; only the registered branch of setView shows
     * it, and it is hidden on a no-content response or a failed load.
     */
    @BindView(R.id.id_card_approve)
    CardView mCardApproved;
    /**
     * Available/not-available choice; it is shown, together with the submit button, only when the
     * registered schedule matches none of setView's status cases.
     */
    @BindView(R.id.id_availability_group)
    RadioGroup mAvailabilityGroup;
    @BindView(R.id.id_button_submit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.id_radio_available)
    AppCompatRadioButton mRadioAvailable;
    @BindView(R.id.id_radio_not_available)
    AppCompatRadioButton mRadioNotAvailable;
    /**
     * Row that shows the availability or completion message in place of the radio group once the
     * user has an answer on record.
     */
    @BindView(R.id.id_layout_confirmation)
    LinearLayout mAvailabilityConfirmationLayout;
    @BindView(R.id.id_confirmation)
    AppCompatTextView mAvailabilityConfirmation;
    @BindView(R.id.img_right_tick)
    AppCompatImageView imgRightTick;
    @BindView(R.id.txtcoordinatornumber)
    AppCompatTextView txtcoordinatorNumber;
    /**
     * Authorization header value, made of the token type, a space and the access token; it is
     * built once in onCreate and sent with every API call here.
     */
    private String access_token;
    private APIInterface courseBaseAPIService;
    /**
     * Created only in the list branch of setView; the No button of the request dialog calls
     * notifyDataSetChanged on it.
     */
    private AdapterSchedules adapterSchedules;

    /**
     * Id of the schedule chosen for a new request, where 0 means none. The request button does
     * nothing while it is 0. The field is public so it can be written from outside this class, and
     * the dialog's No button resets it to 0.
     */
    public int selectedID = 0;
    /**
     * Each flag is set to true by setView's list loop when any schedule carries the matching
     * status, and nothing here sets it back to false, so a true survives later reloads.
     */
    public boolean isRequested = false, isRejected = false, isWaiting = false, isExpired = false, isApproved = false;
    /**
     * Ids of the schedules seen with each status; if several schedules share a status, the one
     * later in the list overwrites the earlier id.
     */
    public int  requestedID, rejectedID, waitingID, expiredID, approvedID;
    /**
     * Latest successful schedule response. getScheduleDetails assigns it, and both setView and the
     * submit handler read it; the submit handler takes the registered schedule's id from it.
     */
    private ModelILTSchedule modelITLSchedule;
    ModelCourseModules modelCourseDetails;
    /**
     * Spinner shared by postEnrollmentRequest and getCourseRequested; each call replaces the
     * field, so a callback dismisses whichever dialog the field holds when it runs.
     */
    ProgressDialog progressDialog;
    /**
     * Both fall back to the literal text "0" when the intent lacks the extra, and that text is
     * then shown on screen.
     */
    String moduleTitleText, moduleDescriptionText;

    @BindView(R.id.textschedule)
    AppCompatTextView textschedule;

    /**
     * Module and course ids from the extras, defaulting to 0, and sent unchanged in every request
     * made here.
     */
    int courseID, moduleID;

    /**
     * Filled by getCourseRequested when the server answers 200 with a body.
     */
    ModelCourseRequested modelCourseRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilt_course);
        // Binding has to come before setSupportActionBar and every other use of the bound views.
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays whenever the
        // static switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // If getSupportActionBar returns null or styling fails, the exception is swallowed and the
        // screen opens without the back arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }
        catch (Exception e){

        }
        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // Reads the static login response, so a completed login must have filled SessionStore
        // before this screen starts.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        // The extras lookups below call getExtras() directly, so the screen expects to be started
        // with an extras bundle.
        if (getIntent() != null) {
            modelCourseDetails = getIntent().getParcelableExtra("moduleDetailsList");
        }

        if(getIntent().getExtras().containsKey("ModuleTitle")) {
            moduleTitleText = getIntent().getStringExtra("ModuleTitle");
        }else{
            moduleTitleText="0";
        }

        if(getIntent().getExtras().containsKey("ModuleDescription")) {
            moduleDescriptionText = getIntent().getStringExtra("ModuleDescription");
        }else{
            moduleDescriptionText="0";
        }

        // getIntExtra already defaults to 0, so the else branch gives the same value. For example,
        // an intent without CourseID leaves courseID at 0.
        if(getIntent().getExtras().containsKey("CourseID")) {
            courseID = getIntent().getIntExtra("CourseID", 0);
        }else{
            courseID=0;
        }
        if(getIntent().getExtras().containsKey("ModuleID")) {
            moduleID = getIntent().getIntExtra("ModuleID", 0);
        }else{
            moduleID=0;
        }
        mModuleTitle.setText(moduleTitleText);
        mModuleDescription.setText(moduleDescriptionText);

        // Both loads are enqueued, so their callbacks can arrive in either order. When offline, an
        // alert appears instead, and its OK button closes the screen because nothing can be shown.
        if (Connectivity.isConnected(this)){
            getScheduleDetails();
            getCourseRequested(courseID);
        }else {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    alertDialog.dismiss();
                    finish();
                }
            });
            alertDialog.show();

        }


        // Submits the user's availability for the registered schedule. It takes the schedule id
        // from modelITLSchedule's registered entry, so it depends on a schedule response that
        // holds one.
        mButtonSubmit.setOnClickListener(view -> {

            // At least one radio must be checked; otherwise a toast asks the user to choose.
            if (mRadioAvailable.isChecked() ||  mRadioNotAvailable.isChecked()) {
                if (Connectivity.isConnected(this)){
                    ModelPostAvailability postAvailability = new ModelPostAvailability();
                    postAvailability.setCourseID(courseID);
                    postAvailability.setModuleID(moduleID);
                    postAvailability.setScheduleID(modelITLSchedule.getRequestScheduleDetailsForRegistered().getId());
                    // The checked radio maps to the same status strings that setView compares
                    // against: "Availability" or "Unavailability".
                    postAvailability.setTrainingRequesStatus(mRadioAvailable.isChecked() ? "Availability" :
                            "Unavailability");
                    // An empty reason is sent for both choices.
                    postAvailability.setReason("");
                    postAvailability(postAvailability);
                }else{

                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                    final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
                    alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            alertDialog.dismiss();
                            finish();
                        }
                    });
                    alertDialog.show();

                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.selectOneOption), Toast.LENGTH_SHORT).show();
            }
        });

        // Taps are ignored while a listed schedule is Rejected or Requested, or while no schedule
        // is selected. For example, with selectedID 12 and neither flag set, an online tap opens
        // the confirmation dialog.
        mButtonRequest.setOnClickListener(view -> {
            if (isRejected || isRequested || selectedID == 0)
                return;

            if (Connectivity.isConnected(this)){
                ShowRequestDialog();
            }else {

                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                modelAlertDialog.setSuccess(false);
                modelAlertDialog.setInfo(false);
                modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
                modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                modelAlertDialog.setPositiveEnabled(true);
                modelAlertDialog.setNegativeEnabled(false);
                modelAlertDialog.setNeutralEnabled(false);
                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
                alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.setCancelable(true);
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        alertDialog.dismiss();
                        finish();
                    }
                });
                alertDialog.show();

            }

        });
    }

    /**
     * Builds a confirmation dialog from a custom layout for requesting the schedule in selectedID.
     * Yes closes the dialog and posts an enrollment with status "Requested" and a null reason. No
     * closes it, clears selectedID to 0 and refreshes the list adapter so the rows redraw without
     * a selection.
     */
    private void ShowRequestDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.alert_request_response, null);
        // The transparent background lets the custom layout supply the dialog's visible shape.
        view.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        final AppCompatButton buttonYes = view.findViewById(R.id.btn_yes);
        final AppCompatButton buttonNo = view.findViewById(R.id.btn_no);

        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is closed before posting, so only the progress spinner shows while
                // the request runs.
                alertDialog.cancel();
                ModelNewEnrollmentRequest modelNewEnrollmentRequest = new ModelNewEnrollmentRequest();
                modelNewEnrollmentRequest.setCourseID(courseID);
                modelNewEnrollmentRequest.setModuleID(moduleID);
                modelNewEnrollmentRequest.setScheduleID(selectedID);
                modelNewEnrollmentRequest.setReason(null);
                modelNewEnrollmentRequest.setTrainingRequesStatus("Requested");

                postEnrollmentRequest(modelNewEnrollmentRequest);
            }
        });

        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                selectedID = 0;
                adapterSchedules.notifyDataSetChanged();
            }
        });

        alertDialog.show();


    }

    /**
     * Posts the enrollment request behind a spinner. A 200 response with a body closes the screen,
     * and a 400 response shows a load-failed toast. Any other code, an exception or a network
     * failure only dismisses the spinner, and the screen stays open.
     */
    private void postEnrollmentRequest(ModelNewEnrollmentRequest enrollmentRequest){
        progressDialog = new ProgressDialog(ILTCourseActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        courseBaseAPIService.postNewEnrollmentRequest(access_token,enrollmentRequest).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    progressDialog.dismiss();
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        finish();

                    }
                    else if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                       Toast.makeText(ILTCourseActivity.this,getResources().getString(R.string.loadFailed),Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure gives no message to the user; only the spinner goes away.
                progressDialog.dismiss();
            }
        });


    }


    /**
     * Loads the schedules, passing the module id before the course id. It runs at start and again
     * after a successful availability post, so setView can redraw with the new status.
     */
    private void getScheduleDetails() {


        courseBaseAPIService.getScheduleNewDetails(access_token,moduleID,courseID).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The progress bar is hidden for every response code. A code other than 200 or 204
                // leaves the rest of the layout as it was.
                mProgressSchedules.setVisibility(View.GONE);
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                    modelITLSchedule = (ModelILTSchedule) response.body();
                    // The registered view is chosen whenever the response holds a registered entry
                    boolean isRegistered =
                            (modelITLSchedule.getRequestScheduleDetailsForRegistered() != null);
                    setView(isRegistered);
                }
                else if(response.code()==HttpURLConnection.HTTP_NO_CONTENT){
                    mCardApproved.setVisibility(View.GONE);
                    mAvailabilityConfirmationLayout.setVisibility(View.GONE);
                    textschedule.setText(getResources().getString(R.string.schedule_not_available_text));
                    textschedule.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // On a network failure all schedule views are hidden and a load-failed toast is
                // the only feedback.
                mCardApproved.setVisibility(View.GONE);
                mAvailabilityConfirmationLayout.setVisibility(View.GONE);
                mProgressSchedules.setVisibility(View.GONE);
                textschedule.setVisibility(View.GONE);
                Toast.makeText(ILTCourseActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Draws the registered card when isRegistered is true, and otherwise the schedule list. An
     * exception at any step, such as a null status or a null list, is swallowed by the outer catch
     * and stops the rest of the update. In that case neither the card nor the list is switched on.
     */
    private void setView(boolean isRegistered) {
        try {
            if (isRegistered) {
                ModelRequestScheduleDetailsForRegistered schedule = modelITLSchedule.getRequestScheduleDetailsForRegistered();
                mScheduleCode.setText(schedule.getScheduleCode());
                mAcademy.setText(schedule.getAcademyAgencyName());
                // The time reads "start - end". For example, a start of "10:00" and an end of
                // "12:00" shows "10:00 - 12:00".
                mScheduleTime.setText(schedule.getStartTime());
                mScheduleTime.append(" - ");
                mScheduleTime.append(schedule.getEndTime());


                // Start and end dates arrive as "yyyy-MM-dd HH:mm:ss" and are reformatted to "MMM
                // dd yyyy" with a dash between them.
                mScheduleDate.setText(CommonFunctions.getDateFromDiffFormat(schedule.getStartDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy"));
                mScheduleDate.append(" - ");
                mScheduleDate.append(CommonFunctions.getDateFromDiffFormat(schedule.getEndDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy"));
                mVenueDetails.setText(schedule.getPostalAddress());
                // An empty logo string hides the image. A null logo throws here, and this inner
                // catch swallows it, so the image keeps its previous visibility and the rest of
                // the card is still drawn.
                try {
                    if (schedule.getEventLogo().length() > 0) {
                        mCourseImage.setVisibility(View.VISIBLE);
                        RequestOptions requestOptions = new RequestOptions()
                                .error(R.mipmap.placeholder)
                                .placeholder(R.mipmap.placeholder);

                        // Glide shows the placeholder while the image loads and keeps it if
                        // loading fails.
                        Glide.with(this)
                                .load(schedule.getEventLogo())
                                .apply(requestOptions)
                                .into(mCourseImage);
                    } else
                        mCourseImage.setVisibility(View.GONE);
                } catch (Exception ex) {
                    // Missing image path
                }

                // Each case pairs the schedule's own status with the overall status, compared
                // without regard to case. This first case is Unavailability with an overall status
                // that is empty or Inprogress: it shows "not available" without the tick and hides
                // the radio group.
                if (schedule.getTrainingRequesStatus().equalsIgnoreCase("Unavailability") &&
                        (modelITLSchedule.getOverallStatus().equalsIgnoreCase("") || modelITLSchedule.getOverallStatus().equalsIgnoreCase("Inprogress"))) {
                    imgRightTick.setVisibility(View.GONE);
                    mAvailabilityConfirmation.setText(getResources().getString(R.string.notAvailable));
                    mAvailabilityConfirmationLayout.setVisibility(View.VISIBLE);
                    mAvailabilityGroup.setVisibility(View.GONE);
                    mButtonSubmit.setVisibility(View.GONE);
                } else if ((schedule.getTrainingRequesStatus().equalsIgnoreCase("Availability") && modelITLSchedule.getOverallStatus().equalsIgnoreCase("")) ||
                        (schedule.getTrainingRequesStatus().equalsIgnoreCase("Availability") && modelITLSchedule.getOverallStatus().equalsIgnoreCase("Inprogress"))) {
                    // Availability with an empty or Inprogress overall status shows "available".
                    // The tick's visibility is left as it is here, so it stays as the layout set
                    // it.
                    mAvailabilityConfirmation.setText(getResources().getString(R.string.available));
                    mAvailabilityConfirmationLayout.setVisibility(View.VISIBLE);
                    mAvailabilityGroup.setVisibility(View.GONE);
                    mButtonSubmit.setVisibility(View.GONE);
                } else if ((schedule.getTrainingRequesStatus().equalsIgnoreCase("Availability") && modelITLSchedule.getOverallStatus().equalsIgnoreCase("Completed")) ||
                        (schedule.getTrainingRequesStatus().equalsIgnoreCase("Unavailability") && modelITLSchedule.getOverallStatus().equalsIgnoreCase("Completed")) ||
                        (schedule.getTrainingRequesStatus().equalsIgnoreCase("Registered") && modelITLSchedule.getOverallStatus().equalsIgnoreCase("Completed"))) {
                    // A Completed overall status with Availability, Unavailability or Registered
                    // shows the completed message.
                    imgRightTick.setVisibility(View.GONE);
                    mAvailabilityConfirmation.setText("You have already completed this schedule.");
                    mAvailabilityConfirmationLayout.setVisibility(View.VISIBLE);
                    mAvailabilityGroup.setVisibility(View.GONE);
                    mButtonSubmit.setVisibility(View.GONE);
                } else if ((schedule.getTrainingRequesStatus().equalsIgnoreCase("Registered") && modelITLSchedule.getOverallStatus().equalsIgnoreCase("InComplete")) ||
                        (schedule.getTrainingRequesStatus().equalsIgnoreCase("Unavailability") && modelITLSchedule.getOverallStatus().equalsIgnoreCase("InComplete")) ||
                        (schedule.getTrainingRequesStatus().equalsIgnoreCase("Availability") && modelITLSchedule.getOverallStatus().equalsIgnoreCase("InComplete"))) {
                    // An InComplete overall status with any of the same three statuses shows the
                    // not-completed message.
                    imgRightTick.setVisibility(View.GONE);
                    mAvailabilityConfirmation.setText("You have not completed this schedule.");
                    mAvailabilityConfirmationLayout.setVisibility(View.VISIBLE);
                    mAvailabilityGroup.setVisibility(View.GONE);
                    mButtonSubmit.setVisibility(View.GONE);
                } else {
                    // Every other pairing, for example Registered with Inprogress, hides the
                    // message row and shows the radio group and submit button so the user can
                    // answer.
                    mAvailabilityConfirmation.setText(getResources().getString(R.string.notAvailable));
                    mAvailabilityConfirmationLayout.setVisibility(View.GONE);
                    mAvailabilityGroup.setVisibility(View.VISIBLE);
                    mButtonSubmit.setVisibility(View.VISIBLE);
                }
                // In the registered branch the card replaces the list.
                mCardApproved.setVisibility(View.VISIBLE);
                mListSchedules.setVisibility(View.GONE);
            } else {
                // Walks every schedule to record which statuses appear. A null list throws here,
                // and the outer catch ends setView with nothing shown.
                List<ModelRequestScheduleDetails> schedules = modelITLSchedule.getRequestScheduleDetailsList();
                for (ModelRequestScheduleDetails modelRequestScheduleDetails : schedules) {

                    // Only these five statuses are recorded, and any other status sets no flag.
                    if (modelRequestScheduleDetails.getTrainingRequesStatus().equalsIgnoreCase("Requested")) {
                        isRequested = true;
                        requestedID = modelRequestScheduleDetails.getId();
                    } else if (modelRequestScheduleDetails.getTrainingRequesStatus().equalsIgnoreCase("Rejected")) {
                        isRejected = true;
                        rejectedID = modelRequestScheduleDetails.getId();
                    } else if (modelRequestScheduleDetails.getTrainingRequesStatus().equalsIgnoreCase("Waiting")) {
                        isWaiting = true;
                        waitingID = modelRequestScheduleDetails.getId();
                    } else if (modelRequestScheduleDetails.getTrainingRequesStatus().equalsIgnoreCase("Expired")) {
                        isExpired = true;
                        expiredID = modelRequestScheduleDetails.getId();
                    } else if (modelRequestScheduleDetails.getTrainingRequesStatus().equalsIgnoreCase("Approved")) {
                        isApproved = true;
                        approvedID = modelRequestScheduleDetails.getId();
                    }
                }

                // A fresh adapter is built for each load and replaces the one before.
                adapterSchedules = new AdapterSchedules(this, schedules);
                mListSchedules.setAdapter(adapterSchedules);
                mCardApproved.setVisibility(View.GONE);
                mListSchedules.setVisibility(View.VISIBLE);
            }

            // This runs after either branch. Because flags are only ever set to true, a Requested
            // or Rejected status seen in an earlier load still hides the button.
            if (isRequested || isRejected)
                mButtonRequest.setVisibility(View.GONE);
        }catch (Exception e){

        }
    }

    /**
     * Posts the availability choice without a spinner. A 200 response reloads the schedule
     * details. A 400 response is parsed with Gson into MOdelErrorBody and its description is
     * toasted, or nothing is shown when parsing yields null. Any other code shows a load-failed
     * toast.
     */
    private void postAvailability(ModelPostAvailability postAvailability) {

        courseBaseAPIService.postAvailability(access_token, postAvailability).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // The reload sends the updated status back through setView, so the radio group
                    // is replaced by the confirmation row.
                    getScheduleDetails();
                }
                else if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    ResponseBody errorBody = response.errorBody();
                    Gson gson = new Gson();
                    MOdelErrorBody mOdelErrorBody = gson.fromJson(errorBody.charStream(), MOdelErrorBody.class);
                    if (mOdelErrorBody == null)
                        return;
                    Toast.makeText(ILTCourseActivity.this, mOdelErrorBody.getDescription(), Toast.LENGTH_SHORT).show();
                }

                else
                    Toast.makeText(ILTCourseActivity.this, R.string.loadFailed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Hides the schedule progress bar and reports the failure with a toast.
                mProgressSchedules.setVisibility(View.GONE);
                Toast.makeText(ILTCourseActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the request record for the given course behind a spinner and stores it in
     * modelCourseRequested when the server answers 200 with a body. Every other outcome only
     * dismisses the spinner, without a message.
     */
    private void getCourseRequested(int courseID){
         // onCreate starts this call right after getScheduleDetails, which shows no dialog, so
         // this spinner is the only one on screen while the screen first loads.
         progressDialog = new ProgressDialog(ILTCourseActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        courseBaseAPIService.getCourseRequested(access_token,courseID).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                try {
                    progressDialog.dismiss();
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {

                        modelCourseRequested = (ModelCourseRequested) response.body();

                    }



                } catch (Exception e) {
                    // Any exception while handling the response is logged, and the spinner is
                    // dismissed again.
                    progressDialog.dismiss();
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                progressDialog.dismiss();
            }
        });


    }


}
