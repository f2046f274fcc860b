/*
 * Shows one webinar schedule and lets the user either request enrollment in it or report their
 * availability, keeping the on-screen request status in step with the server. onCreate reads the
 * module parcel and course id from the intent, builds the auth header from the session, fills the
 * schedule text and meeting list, then asks for the current status. The two status renderers
 * choose which of the label panel, the availability form and the request icon are shown, and what
 * the label says. A silent logo fetch runs alongside every render; it writes overallstatus and the
 * registered detail, which those renderers and showCompletedIfRendered read. The request icon
 * opens a yes/no dialog whose yes posts enrollment, and the submit button posts availability; both
 * then refresh the status.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.adapter.AdapterWebinarSchedules;
import com.zennenor.empoweredtls.model.EnrollmentRequestResponseModel;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelCourseRequested;
import com.zennenor.empoweredtls.model.ModelEnrollmentRequest;
import com.zennenor.empoweredtls.model.ModelILTSchedule;
import com.zennenor.empoweredtls.model.ModelPostRequest;
import com.zennenor.empoweredtls.model.ModelRequestScheduleDetails;
import com.zennenor.empoweredtls.model.ModelRequestScheduleDetailsForRegistered;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityWebinarSchedules extends ActivityBase {

    /**
     * Parcel taken from the intent; it supplies the module id, schedule id, schedule code and
     * display text used by every request and view here, so it must be non-null before onCreate
     * first reads it.
     */
    ModelCourseModules modelCourseDetails;
    /**
     * Requester record filled by getCourseRequested; it is null until the first successful reply
     * and keeps its last value across later taps.
     */
    ModelCourseRequested modelCourseRequested;
    /**
     * First entry of the schedule list from the original status endpoint, replaced on each
     * successful reply of getIltRequestResponse.
     */
    ModelRequestScheduleDetails apiRequestScheduleDetail;
    /**
     * Written both by the logo fetch and by getIltRequestResponseNEW, so the logo loader uses
     * whichever reply wrote it last.
     */
    ModelRequestScheduleDetailsForRegistered apiRequestScheduleDetailNEW;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.textTitle)
    AppCompatTextView txtToolbarTitle;

    @BindView(R.id.imageCourse)
    public AppCompatImageView mCourseImage;

    @BindView(R.id.recycler_webinar_schedules)
    RecyclerView recyclerWebinarSchedules;

    AdapterWebinarSchedules adapterWebinarSchedules;

    @BindView(R.id.scheduleCodeText)
    AppCompatTextView scheduleCode;

    @BindView(R.id.scheduleDate)
    AppCompatTextView scheduleDate;

    @BindView(R.id.scheduleTime)
    AppCompatTextView scheduleTime;

    @BindView(R.id.venueDetails)
    AppCompatTextView venue;

    @BindView(R.id.availableLayout)
    LinearLayout availableLayout;

    @BindView(R.id.availableStatus)
    AppCompatTextView availableStatus;

    /**
     * Request icon. Any non-empty status makes it invisible or gone; only an empty
     * registered-schedule status makes it visible again.
     */
    @BindView(R.id.requestschedule)
    AppCompatImageView requestschedule;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @BindView(R.id.submit)
    AppCompatButton submit;

    /**
     * Holds the availability radio group and submit button; it is shown for a "Registered" status
     * or an empty registered-schedule status.
     */
    @BindView(R.id.submitavailableLayout)
    LinearLayout submitavailableLayout;

    RadioButton radioButton;

    APIInterface courseBaseAPIService;

    /**
     * Each loading call puts a new dialog here, and its callback dismisses whatever this field
     * holds when the reply lands, so overlapping calls share one reference.
     */
    ProgressDialog progressDialog;

    /**
     * Token type and access token joined by one space, passed as the auth argument of every API
     * call here.
     */
    String access_token;

    /**
     * Taken from the "courseId" extra; it is 0 when the extra is absent.
     */
    int CourseId;

    /**
     * Written only by the logo fetch from the server's overall status. It starts as "", so
     * renderers show the plain coloured labels until that reply arrives; any case of "Completed"
     * switches them to the completed message.
     */
    String overallstatus = "";

    @BindView(R.id.confirmAvailableLayout)
    LinearLayout confirmAvailableLayout;

    /**
     * Inflates alert_request_response as a custom confirm dialog. Yes builds an enrollment request
     * from the module parcel plus the requester record and posts it; no closes the dialog and
     * refreshes from the registered-schedule endpoint.
     */
    private void ShowRequestDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityWebinarSchedules.this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.alert_request_response, null);
        dialogLayout.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        builder.setView(dialogLayout);
        AlertDialog alertDialog = builder.create();
        final AppCompatButton btn_yes = dialogLayout.findViewById(R.id.btn_yes);
        final AppCompatButton btn_no = dialogLayout.findViewById(R.id.btn_no);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The requester fetch starts in the same tap that opens this dialog, so pressing
                // yes before its reply arrives, or after it failed, lands here and asks for a
                // retry.
                if (modelCourseRequested == null) {
                    alertDialog.cancel();
                    Toast.makeText(ActivityWebinarSchedules.this, "Please try again", Toast.LENGTH_LONG).show();
                    return;
                }
                // The availability form is hidden before the post goes out; the status refresh
                // that follows the reply decides what is shown next.
                submitavailableLayout.setVisibility(View.GONE);
                alertDialog.cancel();
                ModelEnrollmentRequest modelEnrollmentRequest = new ModelEnrollmentRequest();
                modelEnrollmentRequest.setComment("");
                modelEnrollmentRequest.setCourseID(CourseId);
                modelEnrollmentRequest.setModuleID(modelCourseDetails.getModuleId());
                modelEnrollmentRequest.setScheduleID(modelCourseDetails.getScheduleID());
                modelEnrollmentRequest.setScheduleCode(modelCourseDetails.getScheduleCode());
                // Both requested-from fields are copied from the server's requester record, not
                // from user input.
                modelEnrollmentRequest.setRequestedFrom(modelCourseRequested.getRequestedFrom());
                modelEnrollmentRequest.setRequestedFromLevel(modelCourseRequested.getRequestedFromLevel());
                postEnrollmentRequest(modelEnrollmentRequest);
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                // Declining posts nothing; it only redraws the status, which also re-runs the logo
                // and overall-status fetch.
                getIltRequestResponseNEW(modelCourseDetails.getModuleId(), CourseId);
            }
        });

        alertDialog.show();
    }

    /**
     * Fetches the requester record behind its own spinner. Only a 200 reply with a body replaces
     * modelCourseRequested; any other reply or a failure leaves the previous value in place.
     */
    private void getCourseRequested(final int courseId) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        courseBaseAPIService.getCourseRequested(access_token, courseId).enqueue(new Callback<ModelCourseRequested>() {
            @Override
            public void onResponse(Call<ModelCourseRequested> call, Response<ModelCourseRequested> response) {
                try {
                    // Dismissing first closes the spinner whichever branch follows.
                    progressDialog.dismiss();
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            modelCourseRequested = response.body();
                        }
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelCourseRequested> call, Throwable t) {
                progressDialog.dismiss();
                String error = "--> " + t.toString();
            }
        });
    }

    /**
     * Draws the status from the original schedule-list endpoint using only the first entry. It is
     * used for the first draw in onCreate and after each enrollment reply that has a body.
     */
    private void getIltRequestResponse(int moduleId, int courseId) {
        // The logo call also stores overallstatus, but it runs in parallel with the status call
        // below and nothing orders their replies. The status branches read overallstatus as it
        // stands when this reply lands, which may be the value from an earlier logo reply or the
        // initial ""; a later logo reply then corrects the label through showCompletedIfRendered.
        getIltRequestResponseNEWforEventLogo(modelCourseDetails.getModuleId(), CourseId);
        progressDialog = new ProgressDialog(ActivityWebinarSchedules.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        courseBaseAPIService.getIltRequestResponse(access_token, moduleId, courseId).enqueue(new Callback<ModelILTSchedule>() {
            @Override
            public void onResponse(Call<ModelILTSchedule> call, Response<ModelILTSchedule> response) {
                try {
                    progressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        ModelILTSchedule modelILTSchedule = response.body();
                        // An empty list is read as no schedule for this module: the request icon
                        // is removed and a toast is shown.
                        if (modelILTSchedule.getRequestScheduleDetailsList().size() > 0) {
                            apiRequestScheduleDetail = modelILTSchedule.getRequestScheduleDetailsList().get(0);
                            String requesStatus = apiRequestScheduleDetail.getTrainingRequesStatus();
                            // A blank status here leaves every view as it was, whereas the
                            // registered-schedule renderer shows the request form for a blank
                            // status.
                            if (!requesStatus.isEmpty() && !requesStatus.matches("")) {
                                // Any non-empty status first switches to the label panel with the
                                // request icon invisible, keeping its space; the branches below
                                // refine that. A status outside the four handled ones keeps this
                                // state with whatever label text was there before.
                                availableLayout.setVisibility(View.VISIBLE);
                                submitavailableLayout.setVisibility(View.GONE);
                                requestschedule.setVisibility(View.INVISIBLE);
                                // Example: status "Availability" with overallstatus still "" gives
                                // a green "Available"; if a logo reply later sets "completed",
                                // showCompletedIfRendered swaps in the black completed message.
                                if (!overallstatus.isEmpty() && !overallstatus.matches("")) {
                                    if (overallstatus.equalsIgnoreCase("Completed")) {
                                        // String.matches with a pattern of plain letters is a
                                        // case-sensitive whole-string match, so "requested" would
                                        // fall through every branch, unlike the equalsIgnoreCase
                                        // test on overallstatus.
                                        if (requesStatus.matches("Requested")) {
                                            // For "Requested" the icon is removed entirely; for
                                            // the other labelled statuses it stays invisible but
                                            // keeps its space.
                                            requestschedule.setVisibility(View.GONE);
                                            availableStatus.setTextColor(getResources().getColor(android.R.color.black));
                                            availableStatus.setText("You have already completed this schedule.");
                                        } else if (requesStatus.matches("Availability")) {
                                            availableStatus.setTextColor(getResources().getColor(android.R.color.black));
                                            availableStatus.setText("You have already completed this schedule.");
                                        } else if (requesStatus.matches("Unavailability")) {
                                            availableStatus.setTextColor(getResources().getColor(android.R.color.black));
                                            availableStatus.setText("You have already completed this schedule.");
                                        } else if (requesStatus.matches("Registered")) {
                                            submitavailableLayout.setVisibility(View.VISIBLE);
                                            availableLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (requesStatus.matches("Requested")) {
                                            requestschedule.setVisibility(View.GONE);
                                            availableStatus.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                            availableStatus.setText("Requested");
                                        } else if (requesStatus.matches("Availability")) {
                                            availableStatus.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                            availableStatus.setText("Available");
                                        } else if (requesStatus.matches("Unavailability")) {
                                            availableStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                            availableStatus.setText("Unavailable");
                                        } else if (requesStatus.matches("Registered")) {
                                            submitavailableLayout.setVisibility(View.VISIBLE);
                                            availableLayout.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // An empty overallstatus, meaning no logo reply has arrived
                                    // yet, draws the same labels as a course that is not
                                    // completed.
                                    if (requesStatus.matches("Requested")) {
                                        requestschedule.setVisibility(View.GONE);
                                        availableStatus.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                        availableStatus.setText("Requested");
                                    } else if (requesStatus.matches("Availability")) {
                                        availableStatus.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                        availableStatus.setText("Available");
                                    } else if (requesStatus.matches("Unavailability")) {
                                        availableStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                        availableStatus.setText("Unavailable");
                                    } else if (requesStatus.matches("Registered")) {
                                        submitavailableLayout.setVisibility(View.VISIBLE);
                                        availableLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            requestschedule.setVisibility(View.GONE);
                            Toast.makeText(ActivityWebinarSchedules.this, "Schedule is not available/ cancelled", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // A non-200 reply or a missing body is handled the same way as an empty
                        // schedule list.
                        requestschedule.setVisibility(View.GONE);
                        Toast.makeText(ActivityWebinarSchedules.this, "Schedule is not available/ cancelled", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // An exception thrown while drawing is swallowed after the spinner closes; the
                    // views keep whatever was set before the throw.
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelILTSchedule> call, Throwable t) {
                progressDialog.dismiss();
                String error = "--> " + t.toString();
            }
        });
    }

    /**
     * Renders the request status from the registered-schedule endpoint. This is the refresh used
     * after declining, after a non-200 or failed enrollment reply and after submitting availability.
     */
    private void getIltRequestResponseNEW(int moduleId, int courseId) {
        getIltRequestResponseNEWforEventLogo(modelCourseDetails.getModuleId(), CourseId);
        progressDialog = new ProgressDialog(ActivityWebinarSchedules.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        courseBaseAPIService.getIltRequestResponseNEW(access_token, moduleId, courseId).enqueue(new Callback<ModelILTSchedule>() {
            @Override
            public void onResponse(Call<ModelILTSchedule> call, Response<ModelILTSchedule> response) {
                try {
                    progressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        ModelILTSchedule modelILTSchedule = response.body();
                        // Reads one registered-schedule object instead of a list. A null object
                        // only shows the toast and, unlike getIltRequestResponse, leaves the
                        // request icon as it was.
                        if (modelILTSchedule.getRequestScheduleDetailsForRegistered() != null) {
                            // This is the same field the logo fetch writes, so the logo loader may
                            // use this reply's detail.
                            apiRequestScheduleDetailNEW = modelILTSchedule.getRequestScheduleDetailsForRegistered();
                            String requesStatus = apiRequestScheduleDetailNEW.getTrainingRequesStatus();
                            if (!requesStatus.isEmpty() && !requesStatus.matches("")) {
                                availableLayout.setVisibility(View.VISIBLE);
                                submitavailableLayout.setVisibility(View.GONE);
                                requestschedule.setVisibility(View.INVISIBLE);
                                if (!overallstatus.isEmpty() && !overallstatus.matches("")) {
                                    if (overallstatus.equalsIgnoreCase("Completed")) {
                                        if (requesStatus.matches("Requested")) {
                                            requestschedule.setVisibility(View.GONE);
                                            availableStatus.setTextColor(getResources().getColor(android.R.color.black));
                                            availableStatus.setText("You have already completed this schedule.");
                                        } else if (requesStatus.matches("Availability")) {
                                            availableStatus.setTextColor(getResources().getColor(android.R.color.black));
                                            availableStatus.setText("You have already completed this schedule.");
                                        } else if (requesStatus.matches("Unavailability")) {
                                            availableStatus.setTextColor(getResources().getColor(android.R.color.black));
                                            availableStatus.setText("You have already completed this schedule.");
                                        } else if (requesStatus.matches("Registered")) {
                                            submitavailableLayout.setVisibility(View.VISIBLE);
                                            availableLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (requesStatus.matches("Requested")) {
                                            requestschedule.setVisibility(View.GONE);
                                            availableStatus.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                            availableStatus.setText("Requested");
                                        } else if (requesStatus.matches("Availability")) {
                                            availableStatus.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                            availableStatus.setText("Available");
                                        } else if (requesStatus.matches("Unavailability")) {
                                            availableStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                            availableStatus.setText("Unavailable");
                                        } else if (requesStatus.matches("Registered")) {
                                            submitavailableLayout.setVisibility(View.VISIBLE);
                                            availableLayout.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    if (requesStatus.matches("Requested")) {
                                        requestschedule.setVisibility(View.GONE);
                                        availableStatus.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                        availableStatus.setText("Requested");
                                    } else if (requesStatus.matches("Availability")) {
                                        availableStatus.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                        availableStatus.setText("Available");
                                    } else if (requesStatus.matches("Unavailability")) {
                                        availableStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                        availableStatus.setText("Unavailable");
                                    } else if (requesStatus.matches("Registered")) {
                                        submitavailableLayout.setVisibility(View.VISIBLE);
                                        availableLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // A blank status means nothing has been submitted yet, so the
                                // request icon and availability form are both shown and the label
                                // panel is removed.
                                requestschedule.setVisibility(View.VISIBLE);
                                submitavailableLayout.setVisibility(View.VISIBLE);
                                availableLayout.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(ActivityWebinarSchedules.this, "Schedule is not available/ cancelled", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(ActivityWebinarSchedules.this, "Schedule is not available/ cancelled", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelILTSchedule> call, Throwable t) {
                progressDialog.dismiss();
                String error = "--> " + t.toString();
            }
        });
    }

    /**
     * Replaces a status label already drawn with the completed message once the overall status
     * says the course is completed.
     */
    private void showCompletedIfRendered() {
        String shown = availableStatus.getText().toString();
        // Only the three plain labels are replaced, and only while the label panel is visible; a
        // "Registered" form or an existing completed message is left alone, so a second call
        // changes nothing further. Example: the panel shows "Requested" and overallstatus becomes
        // "COMPLETED", so the black completed message is drawn. There is no reverse step: if
        // overallstatus later stops being completed, the message stays until a renderer runs
        // again.
        if ("Completed".equalsIgnoreCase(overallstatus) && availableLayout.getVisibility() == View.VISIBLE
                && (shown.equals("Requested") || shown.equals("Available") || shown.equals("Unavailable"))) {
            availableStatus.setTextColor(getResources().getColor(android.R.color.black));
            availableStatus.setText("You have already completed this schedule.");
        }
    }

    /**
     * Background fetch with no spinner against the registered-schedule endpoint. It records the
     * overall status, corrects an already drawn label, stores the registered detail and loads the
     * event logo through Glide. setScheduleDetails and both renderers call it, so onCreate starts
     * it twice.
     */
    private void getIltRequestResponseNEWforEventLogo(int moduleId, int courseId) {
        courseBaseAPIService.getIltRequestResponseNEW(access_token, moduleId, courseId).enqueue(new Callback<ModelILTSchedule>() {
            @Override
            public void onResponse(Call<ModelILTSchedule> call, Response<ModelILTSchedule> response) {
                try {
                    // A non-200 reply or a missing body returns before overallstatus is touched,
                    // so the last known value stays.
                    if (response.code() != 200 || response.body() == null) {
                        return;
                    }
                    ModelILTSchedule modelILTSchedule = response.body();
                    // The overall status is stored before the registered-detail check, so the
                    // completed label applies even when the reply has no registered detail.
                    overallstatus = modelILTSchedule.getOverallStatus();
                    // This runs on each reply, so a label that a renderer drew before this reply
                    // arrived is brought in line with the new overall status.
                    showCompletedIfRendered();
                    // Without a registered detail the stored detail keeps its previous value and
                    // the logo is left as it is.
                    if (modelILTSchedule.getRequestScheduleDetailsForRegistered() == null) {
                        return;
                    }
                    apiRequestScheduleDetailNEW = modelILTSchedule.getRequestScheduleDetailsForRegistered();
                } catch (Exception e) {
                    e.printStackTrace();
                    // If reading the status throws, the logo step is skipped entirely.
                    return;
                }
                /*
                for displaying logo Image *
                 */
                try {
                    // The length check and the image loaded below both use the registered
                    // schedule's logo. A null logo throws here and is
                    // swallowed, leaving the image view as it was.
                    if (apiRequestScheduleDetailNEW.getEventLogo().length() > 0) {
                        // The same placeholder mipmap is shown while Glide loads and stays in
                        // place if the load fails.
                        mCourseImage.setVisibility(View.VISIBLE);
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.error(R.mipmap.placeholder);
                        requestOptions.placeholder(R.mipmap.placeholder);
                        Glide.with(ActivityWebinarSchedules.this).load(apiRequestScheduleDetailNEW.getEventLogo())
                                .apply(requestOptions).into(mCourseImage);

                    } else {
                        // An empty logo string hides the image view.
                        mCourseImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ModelILTSchedule> call, Throwable t) {
                // A failed call leaves overallstatus and the logo unchanged.
                String error = "--> " + t.toString();
            }
        });
    }

    /**
     * Posts the enrollment request behind a spinner. A 200 reply with a body refreshes from the
     * original endpoint; a non-200 reply or a network failure refreshes from the
     * registered-schedule endpoint; a 200 reply with no body refreshes nothing, leaving the form
     * hidden.
     */
    private void postEnrollmentRequest(ModelEnrollmentRequest modelEnrollmentRequest) {
        progressDialog = new ProgressDialog(ActivityWebinarSchedules.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        courseBaseAPIService.postEnrollmentRequest(access_token, modelEnrollmentRequest).enqueue(new Callback<EnrollmentRequestResponseModel>() {
            @Override
            public void onResponse(Call<EnrollmentRequestResponseModel> call, Response<EnrollmentRequestResponseModel> response) {
                try {
                    progressDialog.dismiss();
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            // Both outcomes lead to the same refresh, so the description only
                            // needs to be present; a null description throws and is caught, and
                            // then no refresh runs.
                            if (response.body().getDescription().matches("SUCCESS")) {
                                getIltRequestResponse(modelCourseDetails.getModuleId(), CourseId);
                            } else {
                                getIltRequestResponse(modelCourseDetails.getModuleId(), CourseId);
                            }
                        }
                    } else {
                        getIltRequestResponseNEW(modelCourseDetails.getModuleId(), CourseId);
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EnrollmentRequestResponseModel> call, Throwable t) {
                progressDialog.dismiss();
                getIltRequestResponseNEW(modelCourseDetails.getModuleId(), CourseId);
                String error = "--> " + t.toString();
            }
        });
    }

    /**
     * Posts the chosen availability. Only a 200 reply with a non-null body hides the form and
     * refreshes the status; any other reply or a failure leaves the form on screen so the user can
     * submit again.
     */
    private void postRequest(ModelPostRequest modelPostRequest) {
        progressDialog = new ProgressDialog(ActivityWebinarSchedules.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        courseBaseAPIService.postRequest(access_token, modelPostRequest).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    progressDialog.dismiss();
                    // The body is typed as Object and its contents are never read; its presence
                    // alone counts as success.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            submitavailableLayout.setVisibility(View.GONE);
                            getIltRequestResponseNEW(modelCourseDetails.getModuleId(), CourseId);
                        }
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressDialog.dismiss();
                String error = "--> " + t.toString();
            }
        });
    }

    /**
     * Fills the meeting list by handing the module's two meeting-detail lists, from the MS Teams
     * and Zoom getters, to AdapterWebinarSchedules in a vertical linear layout.
     */
    private void setAdapter() {
        LinearLayoutManager courseListLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        adapterWebinarSchedules = new AdapterWebinarSchedules(ActivityWebinarSchedules.this, modelCourseDetails.getModelMSTeamsDetailsList(), modelCourseDetails.getModelZoomDetailsList());
        recyclerWebinarSchedules.setLayoutManager(courseListLinearLayoutManager);
        recyclerWebinarSchedules.setItemAnimator(new DefaultItemAnimator());
        recyclerWebinarSchedules.setAdapter(adapterWebinarSchedules);
    }

    /**
     * Fills the schedule text fields from the parcel and starts the logo fetch. Example: start
     * "10:00" and end "11:00" give "10:00 - 11:00", and the venue reads ": " followed by "address,
     * city".
     */
    private void setScheduleDetails() {
        scheduleCode.setText(modelCourseDetails.getScheduleCode());
        // The raw start date is formatted by CommonFunctions.getScheduleDate before display.
        scheduleDate.setText(CommonFunctions.getScheduleDate(modelCourseDetails.getStartDate()));
        scheduleTime.setText(modelCourseDetails.getStartTime() + " - " + modelCourseDetails.getEndTime());
        venue.setText(": " + modelCourseDetails.getAddress() + ", " + modelCourseDetails.getCity());
        //FOR EVENT Image logo
        getIltRequestResponseNEWforEventLogo(modelCourseDetails.getModuleId(), CourseId);
    }

    /**
     * Stays "" until a radio button is checked, then holds "Availability" or "Unavailability", the
     * same strings the renderers match as server statuses. Submit refuses to post while it is "".
     */
    String availibility_status = "";

    /**
     * The order here matters: views are bound first, then the service and token are set up before
     * any call, and the intent parcel is read before the title, details, adapter and status fetch,
     * all of which read modelCourseDetails. The intent must carry the parcel, or the title line
     * throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webinar_schedules);
        ButterKnife.bind(ActivityWebinarSchedules.this);

        // FLAG_SECURE blocks screenshots and screen recording of this window whenever the static
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar decoraterActionBar = getSupportActionBar();
        // Any exception from action bar setup is ignored, so onCreate carries on without the up
        // arrow.
        try {
            decoraterActionBar.setDisplayHomeAsUpEnabled(true);
            decoraterActionBar.setDisplayShowTitleEnabled(false);
            decoraterActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
        }

        try {
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            // If the session's login response is missing, the exception is printed and
            // access_token keeps its previous value, null on a fresh screen.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getIntent() != null) {
            modelCourseDetails = getIntent().getParcelableExtra("moduleDetailsList");
            CourseId = getIntent().getIntExtra("courseId", 0);
        }

        txtToolbarTitle.setText(modelCourseDetails.getModuleName());
        setScheduleDetails();

        setAdapter();

        // The first status draw uses the original schedule-list endpoint; later refreshes may use
        // either endpoint.
        getIltRequestResponse(modelCourseDetails.getModuleId(), CourseId);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only a button whose text is exactly "Available" maps to "Availability"; a button
                // with any other text maps to "Unavailability".
                radioButton = findViewById(checkedId);
                if (radioButton.getText().toString().matches("Available")) {
                    availibility_status = "Availability";
                } else if (!radioButton.getText().toString().matches("Available")) {
                    availibility_status = "Unavailability";
                }
            }
        });

        requestschedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The requester fetch and the dialog start together, so the dialog is already on
                // screen while that fetch is in flight, which is why its yes button checks for a
                // null record.
                getCourseRequested(CourseId);
                ShowRequestDialog();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches("") is true only for the empty string, so any checked radio button lets
                // the post go out.
                if (!(availibility_status.matches(""))) {
                    ModelPostRequest modelPostRequest = new ModelPostRequest();
                    modelPostRequest.setCourseID(CourseId);
                    modelPostRequest.setModuleID(modelCourseDetails.getModuleId());
                    // The reason is always sent empty, and the status sent is the radio mapping.
                    modelPostRequest.setReason("");
                    modelPostRequest.setScheduleID(modelCourseDetails.getScheduleID());
                    modelPostRequest.setTrainingRequesStatus(availibility_status);
                    postRequest(modelPostRequest);
                } else {
                    Toast.makeText(ActivityWebinarSchedules.this, "Please select your availability", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
