/*
 * Shows one development plan: a header with its code, title, status bar, thumbnail and
 * description, plus a horizontal list of its courses loaded from the course API, and opens the
 * chosen course in a child fragment. onCreateView takes the plan and config type from the hosting
 * CourseDetailsNewActivity. When online, it calls setDevView to fill the header and getDevCourses
 * to fetch the courses. The first course is passed straight to getCourseModules, which stores the
 * module details on the activity and swaps a FragmentCourseDetails into courseContainer_dev. The
 * certificate and feedback icons check connectivity, plan status and the feedback flag, showing a
 * CustomAlertDialog when they refuse. Feedback also asks isDevFeedbackSubmitted before opening
 * FeedbackActivity, and adapter request clicks go to requestForCourse; every API call sends
 * access_token.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.adapter.AdapterAllCourses;
import com.zennenor.empoweredtls.dialog.CourseDescriptionDialog;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelDevelopmentPlansResponse;
import com.zennenor.empoweredtls.model.ModelRequestForCourse;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsCourse;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.CertificateActivity;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.empoweredtls.view.FeedbackActivity;
import com.google.gson.GsonBuilder;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by CourseDetailsNewActivity, because onCreateView casts getActivity() to it and
 * reads the plan, config type and shared course details from that activity.
 */
public class FragmentDevPlanCourseDetails extends Fragment {

    Animation slide_up, slide_down;
    /**
     * Intent extra key that carries the plan id to CertificateActivity when the certificate icon
     * is tapped on a completed plan.
     */
    public static String COURSE_ID_KEY = "CourseID";
    CourseDescriptionDialog descriptionDialog;
    CourseDetailsNewActivity courseDetailsActivity;
    /**
     * Bound to R.id.totalCourse; getDevCourses hides it on empty, null, failed or thrown replies,
     * and the adapter's enroll and request clicks hide it too.
     */
    @BindView(R.id.totalCourse)
    ProgressBar progressBar;
    View rootView;
    CRUDOperationsCourse crudOperationsCourse;
    @BindView(R.id.mycourses_list)
            RecyclerView recyclerCourseList;
    private AdapterAllCourses adapterAllCourses;
    public @BindView(R.id.course_image)
    AppCompatImageView mCourseImage;
    @BindView(R.id.course_code)
            AppCompatTextView mCourseCode;
    @BindView(R.id.course_title)
            AppCompatTextView mCourseTitle;
    @BindView(R.id.course_type)
            AppCompatTextView mCourseType;
    @BindView(R.id.course_language)
            AppCompatTextView mCourseLanguage;
    @BindView(R.id.course_duration_val)
            AppCompatTextView mDurationVal;
    @BindView(R.id.buttonCertificate)
    AppCompatImageView mButtonCertificate;
    @BindView(R.id.buttonAI)
    AppCompatImageView mButtonAI;

    @BindView(R.id.buttonFeedback)
    AppCompatImageView mButtonFeedback;
    @BindView(R.id.course_not_available)
    AppCompatTextView mCourseNotAvailable;

    @BindView(R.id.buttonLayout)
    LinearLayout mButtonLayout;

    /**
     * Both come from the private "courseApplicabilityPreference" file opened in onCreateView;
     * getCourseModules reads its "isCourseApplicable" flag.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    @BindView(R.id.course_progress)
    ProgressBar mCourseProgress;
    @BindView(R.id.completion_period)
    RelativeLayout mCompletionPeriod;
    @BindView(R.id.days_left)
    AppCompatTextView mDaysLeft;
    @BindView(R.id.course_type_image)
    AppCompatImageView mCourseTypeImage;
    @BindView(R.id.points_val)
    AppCompatTextView mPointsVal;
    @BindView(R.id.review_click)
    AppCompatTextView textReview;
    Bundle bundle;
    private String langCode = "";
    /**
     * Authorization value sent with every API call, built as token type, one space, then access
     * token; for example type "Bearer" and token "xyz" give "Bearer xyz".
     */
    String access_token = "";
    /**
     * Retrofit services built in onCreateView from the course and user base URL clients; all four
     * requests in this class go through the course one.
     */
    APIInterface courseBaseAPIService;
    APIInterface userBaseAPIService;

    @BindView(R.id.request)
    AppCompatButton request;

    @BindView(R.id.requested)
    AppCompatButton requested;

    @BindView(R.id.request_new)
    AppCompatButton requestNew;
    @BindView(R.id.enroll_layout)
    RelativeLayout enrollLayout;
    @BindView(R.id.request_layout)
    RelativeLayout requestLayout;
    /**
     * Refreshed from shared preferences each time getCourseModules runs, keeping its current value
     * as the default when the key is absent.
     */
    private boolean isCourseApplicable = false;
    /**
     * Copied from the activity's courseConfigType in onCreateView.
     */
    private String courseConfigValue = "";
    private boolean isModuleExpanded = false;
    private boolean isCourseExpired = false;
    private List tempCourseModulesList = new ArrayList();
    /**
     * The plan being shown; setDevView, both click listeners and getDevCourses read it, so it must
     * be set before any of them run.
     */
    ModelDevelopmentPlansResponse modelDevelopmentPlansResponse;
    /**
     * Raw list of ModelCourseDetails given to AdapterAllCourses; getDevCourses clears and refills
     * it, and index 0 is the course opened first.
     */
    private List courseDetailsList = new ArrayList();

    @BindView(R.id.request_external)
    AppCompatButton requestExternal;

    @BindView(R.id.externalicon)
    AppCompatImageView externalicon;
    @BindView(R.id.course_title_myCourse)
    AppCompatTextView titleCourseDescription;

    @BindView(R.id.imgDesciption)
    AppCompatImageView imgDesciption;

    @BindView(R.id.course_duration_text)
    AppCompatTextView titleCourseDuration;


    @BindView(R.id.expiry_text)
    AppCompatTextView textExpiry;

    @BindView(R.id.rating_bar)
    RatingBar ratingBar;

    @BindView(R.id.mButtonAssessment)
    AppCompatImageView mButtonAssessment;

    @BindView(R.id.layoutAssessment)
    LinearLayout layoutAssessment;

    @BindView(R.id.mButtonAssignment)
    AppCompatImageView mButtonAssignment;

    @BindView(R.id.layoutAssignment)
    LinearLayout layoutAssignment;

    @BindView(R.id.layoutAdaptiveLearning)
    LinearLayout layoutAdaptiveLearning;

    @BindView(R.id.mButtonAdaptiveLearning)
    AppCompatImageView mButtonAdaptiveLearning;

    @BindView(R.id.mButtonPreAssessment)
    AppCompatImageView mButtonPreAssessment;

    @BindView(R.id.layoutPreAss)
    LinearLayout layoutPreAss;

    @BindView(R.id.mButtonOjt)
    AppCompatImageView mButtonOjt;

    @BindView(R.id.layoutCertificate)
    LinearLayout layoutCertificate;

    @BindView(R.id.layoutFeedback)
    LinearLayout layoutFeedback;

    @BindView(R.id.layoutojt)
    LinearLayout layoutojt;

    @BindView(R.id.mButtonmanagereval)
    AppCompatImageView mButtonmanagereval;

    @BindView(R.id.layout_managereval)
    LinearLayout layout_managereval;

    @BindView(R.id.mDiscussionForum)
    AppCompatImageView mDiscussionForum;

    @BindView(R.id.additional_resources)
    AppCompatImageView additional_resources;

    @BindView(R.id.mCourseProgressLayout)
    RelativeLayout mCourseProgressLayout;

    /**
     * Loading spinner for getCourseModules, distinct from progressBar, which belongs to the course
     * list request.
     */
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout and binds every @BindView field; nothing below may touch a bound
        // view before ButterKnife.bind returns.
        rootView = inflater.inflate(R.layout.fragment_devplan_course_details, container, false);
        ButterKnife.bind(this, rootView);

        // The cast throws ClassCastException if the host activity is any other type, and it sits
        // outside the try block below, so it is not caught here.
        courseDetailsActivity = (CourseDetailsNewActivity) getActivity();
        crudOperationsCourse = new CRUDOperationsCourse(getContext());


        try {
            // Any failure while opening preferences, building the services or reading the login
            // session is only printed, which leaves later fields such as sharedpreferences null.
            sharedpreferences = getActivity().getSharedPreferences("courseApplicabilityPreference",
                    Context.MODE_PRIVATE);
            editor = sharedpreferences.edit();

            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " +
                    SessionStore.modelLoginResponse.getAccess_token();

            // The "courseDetails" parcelable argument, if present, becomes the plan for now.
            bundle = this.getArguments();
            if (bundle != null) {
                modelDevelopmentPlansResponse = bundle.getParcelable("courseDetails");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The activity's plan object then replaces whatever the arguments held, so the activity's
        // copy is the one every later step reads.
        modelDevelopmentPlansResponse  = courseDetailsActivity.modelDevelopmentPlansResponse;
        courseConfigValue = courseDetailsActivity.courseConfigType;

        // Offline, neither the header nor the course list is filled, and no error is shown; any
        // exception thrown while filling them shows a short "something went wrong" toast instead.
        try {
            if (Connectivity.isConnected(courseDetailsActivity)) {
                setDevView();
                getDevCourses();
            }

        } catch (Exception e) {
            Toast.makeText(courseDetailsActivity, courseDetailsActivity.getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
        }


        slide_down = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_out_anim);

        slide_up = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_up_anim);

        // Tapping the description title opens CourseDescriptionDialog full screen with a
        // transparent window background, using the same non-empty, not-"null" check that
        // setDevView uses to show the text.
        titleCourseDescription.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SuspiciousIndentation")
            @Override
            public void onClick(View view) {

                // The description is read at click time; the dialog opens only for non-empty text
                // other than "null".
                if (modelDevelopmentPlansResponse.getAboutPlan() != null
                        && !modelDevelopmentPlansResponse.getAboutPlan().isEmpty()
                        && !modelDevelopmentPlansResponse.getAboutPlan().equalsIgnoreCase("null")) {
                    descriptionDialog = new CourseDescriptionDialog(getActivity(),
                            modelDevelopmentPlansResponse.getAboutPlan());
                    descriptionDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT);
                    descriptionDialog.getWindow().setBackgroundDrawable(new ColorDrawable
                            (Color.TRANSPARENT));

                    descriptionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            descriptionDialog.dismiss();
                        }
                    });
                    descriptionDialog.show();
                }

            }
        });


        // Certificate tap: online and completed opens CertificateActivity with the plan id and a
        // "dev_plan" flag of true; online but not completed shows an "incomplete" dialog; offline
        // shows a no-connection dialog.
        mButtonCertificate.setOnClickListener(view -> {

            if (Connectivity.isConnected(courseDetailsActivity)) {

                // The literal is the receiver, so a null status compares false and falls into the
                // incomplete branch instead of throwing.
                if ("completed".equalsIgnoreCase(modelDevelopmentPlansResponse.getStatus())) {
                    Intent intentCertificate = new Intent(courseDetailsActivity, CertificateActivity.class);
                    intentCertificate.putExtra(COURSE_ID_KEY, modelDevelopmentPlansResponse.getId());
                    intentCertificate.putExtra("dev_plan", true);
                    startActivity(intentCertificate);
                } else {
                    ModelAlertDialog alertModel = new ModelAlertDialog();
                    alertModel.setSuccess(false);
                    alertModel.setInfo(false);
                    alertModel.setAlertTitle(getResources().
                            getString(R.string.incompleteTitle));

                    alertModel.setAlertMsg(getResources().
                            getString(R.string.completeallCourse));
                    alertModel.setPositiveEnabled(true);
                    alertModel.setNegativeEnabled(false);
                    alertModel.setNeutralEnabled(false);
                    alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
                    CustomAlertDialog alert = new CustomAlertDialog(getActivity(), alertModel);
                    alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    alert.getWindow().setBackgroundDrawable(new ColorDrawable
                            (Color.TRANSPARENT));

                    // The incomplete dialog can be closed by back or an outside touch, while the
                    // offline dialog further down disables both and closes only through its OK
                    // button.
                    alert.setCancelable(true);
                    alert.setCanceledOnTouchOutside(true);
                    alert.setOnPositiveButtonClickListener(() -> {
                        alert.dismiss();
                    });
                    alert.show();
                }
            } else {
                ModelAlertDialog alertModel = new ModelAlertDialog();
                alertModel.setSuccess(false);
                alertModel.setInfo(false);
                alertModel.setAlertTitle(getResources().
                        getString(R.string.noConnection));

                alertModel.setAlertMsg(getResources().
                        getString(R.string.noInternet));
                alertModel.setPositiveEnabled(true);
                alertModel.setNegativeEnabled(false);
                alertModel.setNeutralEnabled(false);
                alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
                CustomAlertDialog alert = new CustomAlertDialog(getActivity(), alertModel);
                alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                alert.getWindow().setBackgroundDrawable(new ColorDrawable
                        (Color.TRANSPARENT));

                alert.setCancelable(false);
                alert.setCanceledOnTouchOutside(false);
                alert.setOnPositiveButtonClickListener(() -> {
                    alert.dismiss();
                });
                alert.show();
            }
        });

        // Feedback tap has four outcomes: offline gives the no-connection dialog; feedback
        // disabled gives the incomplete dialog; enabled and completed gives a "feedback completed"
        // dialog; enabled and not completed asks the server before opening the form.
        mButtonFeedback.setOnClickListener(view -> {

            if (Connectivity.isConnected(courseDetailsActivity)) {

                if (modelDevelopmentPlansResponse.isEnableFeedback()) {
                    if ("completed".equalsIgnoreCase(modelDevelopmentPlansResponse.getStatus())) {

                        ModelAlertDialog alertModel = new ModelAlertDialog();
                        alertModel.setSuccess(true);
                        alertModel.setInfo(false);
                        alertModel.setAlertTitle(getResources().
                                getString(R.string.completeTitle));
                        alertModel.setAlertMsg(getResources().getString(R.string.completed_Feedback));
                        alertModel.setPositiveEnabled(true);
                        alertModel.setNegativeEnabled(false);
                        alertModel.setNeutralEnabled(false);
                        alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
                        CustomAlertDialog alert = new CustomAlertDialog(getActivity(), alertModel);
                        alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        alert.getWindow().setBackgroundDrawable(new ColorDrawable
                                (Color.TRANSPARENT));

                        alert.setCancelable(true);
                        alert.setCanceledOnTouchOutside(true);
                        alert.setOnPositiveButtonClickListener(() -> {
                            alert.dismiss();
                        });
                        alert.show();
                    } else {
                        // Both ids are turned into strings here and parsed back to a number inside
                        // isDevFeedbackSubmitted.
                        isDevFeedbackSubmitted(String.valueOf(modelDevelopmentPlansResponse.getId()),
                                String.valueOf(modelDevelopmentPlansResponse.getFeedbackId()));
                    }
                } else {
                    ModelAlertDialog alertModel = new ModelAlertDialog();
                    alertModel.setSuccess(false);
                    alertModel.setInfo(false);
                    alertModel.setAlertTitle(getResources().
                            getString(R.string.incompleteTitle));

                    alertModel.setAlertMsg(getResources().
                            getString(R.string.completeallCourse));
                    alertModel.setPositiveEnabled(true);
                    alertModel.setNegativeEnabled(false);
                    alertModel.setNeutralEnabled(false);
                    alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
                    CustomAlertDialog alert = new CustomAlertDialog(getActivity(), alertModel);
                    alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    alert.getWindow().setBackgroundDrawable(new ColorDrawable
                            (Color.TRANSPARENT));

                    alert.setCancelable(true);
                    alert.setCanceledOnTouchOutside(true);
                    alert.setOnPositiveButtonClickListener(() -> {
                        alert.dismiss();
                    });
                    alert.show();
                }
            } else {
                ModelAlertDialog alertModel = new ModelAlertDialog();
                alertModel.setSuccess(false);
                alertModel.setInfo(false);
                alertModel.setAlertTitle(getResources().
                        getString(R.string.noConnection));

                alertModel.setAlertMsg(getResources().
                        getString(R.string.noInternet));
                alertModel.setPositiveEnabled(true);
                alertModel.setNegativeEnabled(false);
                alertModel.setNeutralEnabled(false);
                alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
                CustomAlertDialog alert = new CustomAlertDialog(getActivity(), alertModel);
                alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                alert.getWindow().setBackgroundDrawable(new ColorDrawable
                        (Color.TRANSPARENT));

                alert.setCancelable(false);
                alert.setCanceledOnTouchOutside(false);
                alert.setOnPositiveButtonClickListener(() -> {
                    alert.dismiss();
                });
                alert.show();
            }
        });


        return rootView;
    }

    /**
     * Fetches the plan's courses and, when the reply holds at least one, shows them in a
     * horizontal list and immediately opens the first one. Exceptions while building the call are
     * only printed.
     */
    private void getDevCourses() {
        try {
            Call<List<ModelCourseDetails>> call;
            // The plan id selects which plan's courses the server returns.
            call = courseBaseAPIService.getDevelopmentplansCourses(access_token, modelDevelopmentPlansResponse.getId());

            call.enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response
                ) {
                    try {

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                        // Three outcomes: a non-empty body fills the list; an empty list or a null
                        // body only hides progressBar; an exception does the same.
                        if (response.body() != null) {
                            if (response.body().size() > 0) {
                                // Clearing first means a repeated reply replaces the list rather
                                // than appending to it.
                                courseDetailsList.clear();
                                courseDetailsList.addAll((Collection) response.body());
                                recyclerCourseList.setLayoutManager(mLayoutManager);
                                // A new adapter is built on every reply, passing the plan's
                                // enforceLinearApproach flag through to it.
                                adapterAllCourses = new AdapterAllCourses(getContext(), courseDetailsList, recyclerCourseList, "false", true, modelDevelopmentPlansResponse.isEnforceLinearApproach());
                                recyclerCourseList.setAdapter(adapterAllCourses);
                                // open the first course of the plan right away
                                getCourseModules(false,
                                        ((ModelCourseDetails) courseDetailsList.get(0)).getCourseURL(),
                                        ((ModelCourseDetails) courseDetailsList.get(0)).getCourseId());
                                if (adapterAllCourses != null) {
                                    // Click routing from list items: a tap loads that course's
                                    // modules, enroll only hides progressBar, and request hides it
                                    // and sends a course request.
                                    adapterAllCourses.setClickListener(new AdapterAllCourses.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(ModelCourseDetails modelData, int position, View view) {
                                            try {
                                                getCourseModules(false, modelData.getCourseURL(),
                                                        modelData.getCourseId());
                                            } catch (Exception e) {
                                                // Any failure starting the module request is
                                                // rethrown unchecked here rather than swallowed.
                                                throw new RuntimeException(e);
                                            }
                                        }

                                        @Override
                                        public void onEnrollClick(ModelCourseDetails modelData, int position, View view) {
                                            progressBar.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onRequestClick(ModelCourseDetails modelData, int position, View view) {
                                            progressBar.setVisibility(View.GONE);
                                            requestForCourse(modelData);
                                        }
                                    });
                                }
                                // This path returns without touching progressBar; on it,
                                // progressBar is hidden only later by the enroll or request
                                // clicks.
                                return;
                            }
                            progressBar.setVisibility(View.GONE);

                            return;
                        }
                        progressBar.setVisibility(View.GONE);

                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);

                        return;
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    try {
                        // A network failure only hides progressBar; the list keeps whatever it
                        // showed before.
                        progressBar.setVisibility(View.GONE);
                        String failureMessage = "" + t.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * courseId is sent to the server; courseurl is copied onto the result. mProgressBar is
     * shown here and hidden on every reply or failure.
     */
    private void getCourseModules(boolean isRefresh, String courseurl, int courseId) {
        mProgressBar.setVisibility(View.VISIBLE);
        // The preference read happens before the request and does not depend on its result.
        isCourseApplicable = sharedpreferences.getBoolean("isCourseApplicable",
                isCourseApplicable);

        // The module request is keyed by course id alone.
        Call<ModelCourseDetails> call = courseBaseAPIService.getCourseModules(access_token, courseId);

        call.enqueue(new Callback<ModelCourseDetails>() {
            @Override
            public void onResponse(Call<ModelCourseDetails> call, Response<ModelCourseDetails> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);

                    // Success needs both a body and HTTP 200; anything else, including an empty
                    // 200, shows the "course not available" text.
                    if (response.body() != null && response.raw().code() == 200) {

                        // The reply is stored on the host activity, so FragmentCourseDetails and
                        // other users of courseDetailsActivity.modelCourseDetails see the module
                        // data of the course opened most recently.
                        courseDetailsActivity.modelCourseDetails = response.body();
                        courseDetailsActivity.modelCourseDetails.setCourseURL(courseurl);
                        mCourseNotAvailable.setVisibility(View.GONE);




                        // Each call in this class passes false, so the reply normally opens the
                        // course fragment; true would broadcast "value_changed_refresh" instead.
                        if (!isRefresh) {
                            navigateToCourseDetails(courseDetailsActivity.modelCourseDetails);
                        } else {
                            Intent intent = new Intent("value_changed_refresh");
                            // Setting the package limits the broadcast to receivers inside this
                            // app.
                            intent.setPackage(getContext().getPackageName());
                            getContext().sendBroadcast(intent);
                        }


                    } else {

                        mCourseNotAvailable.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelCourseDetails> call, Throwable t) {

                try {

                    mProgressBar.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * Asks the server whether feedback for this plan was already sent: true shows a toast, false
     * opens FeedbackActivity. A null body throws on unboxing, and the empty catch ends the tap
     * with nothing shown.
     */
    private void isDevFeedbackSubmitted(String courseID, String feedbackID) {
        // courseID is parsed back to int here; it comes from String.valueOf of the plan id, so it
        // parses to the same number.
        Call<Boolean> call = courseBaseAPIService.isDevFeedbackSubmitted(access_token, Integer.parseInt(courseID));

        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {

                    if (response.body()) {
                        Toast.makeText(courseDetailsActivity, getResources().getString(R.string.feedback_completed), Toast.LENGTH_SHORT).show();
                    } else {

                        // The plan id is passed as courseID, moduleId and DPId alike, with
                        // feedbackId alongside it.
                        Intent intent = new Intent(courseDetailsActivity, FeedbackActivity.class);
                        intent.putExtra("courseID", courseID);
                        intent.putExtra("feedbackId", feedbackID);
                        intent.putExtra("moduleId", courseID);
                        intent.putExtra("DPId", courseID);
                        startActivity(intent);
                    }
                } catch (Exception e) {

                }
            }

            // A network failure leaves the screen as it is, with no message.
            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the given course inside this screen by replacing whatever fragment sits in
     * courseContainer_dev with a new FragmentCourseDetails. Its arguments carry the course under
     * "courseDetails" and a "dev_plan" flag of true.
     */
    private void navigateToCourseDetails(ModelCourseDetails modelCourseDetails) {

        Bundle bundle = new Bundle();
        Fragment fragment;
        FragmentTransaction trans;
        fragment = new FragmentCourseDetails();
        trans = getActivity().getSupportFragmentManager().beginTransaction();
        bundle.putParcelable("courseDetails", modelCourseDetails);
        bundle.putBoolean("dev_plan",true);

        fragment.setArguments(bundle);
        // No addToBackStack call is made, so back does not return to the previously shown course
        // fragment.
        trans.replace(R.id.courseContainer_dev, fragment);
        trans.commit();
    }

    /**
     * Sends a request to join a course that needs approval, with status "Requested", and records
     * the result on the same model object the adapter holds.
     */
    private void requestForCourse(ModelCourseDetails modelCourseDetails) {
        ModelRequestForCourse modelRequestForCourse = new ModelRequestForCourse();
        modelRequestForCourse.setCourseId(modelCourseDetails.getCourseId());
        modelRequestForCourse.setCourseTitle(modelCourseDetails.getTitle());
        modelRequestForCourse.setRequestStatus("Requested");

        new StringBuilder().append("--> ").append(new GsonBuilder().create().toJson(modelRequestForCourse)).toString();

        Call<Object> call;

        call = courseBaseAPIService.requestForCourse(access_token, modelRequestForCourse);


        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    // Only HTTP 200 counts as success; it relabels requestExternal and marks the
                    // course "Requested".
                    if (response.code() == 200) {
                        requestExternal.setText("Requested");
                        modelCourseDetails.setCourseApprovalStatus("Requested");
                        Toast.makeText(getContext(), "Request sent successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other code resets the course's approval status to an empty string
                        // and shows the failure toast.
                        modelCourseDetails.setCourseApprovalStatus("");
                        Toast.makeText(getContext(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                try {
                    // A network failure resets the status and shows the failure toast the same way
                    // as a non-200 reply.
                    modelCourseDetails.setCourseApprovalStatus("");
                    Toast.makeText(getContext(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Fills the header from the plan: status bar, feedback and certificate icons, thumbnail, code,
     * title and description. onCreateView calls it only when connected, and anything it throws
     * becomes the generic toast there.
     */
    private void setDevView() {

        // Status maps to a fixed bar value: "inprogress" gives 50, "completed" gives 100, and
        // anything else, null included, gives 0. Matching ignores case.
        if (modelDevelopmentPlansResponse.getStatus() != null) {
            if (modelDevelopmentPlansResponse.getStatus().equalsIgnoreCase("inprogress")) {
                mCourseProgress.setProgress(50);
                mCourseProgress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bg_tint_inprogress));
            } else if (modelDevelopmentPlansResponse.getStatus().equalsIgnoreCase("completed")) {
                mCourseProgress.setProgress(100);
                mCourseProgress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bg_tint_completed));
            } else {
                mCourseProgress.setProgress(0);
                mCourseProgress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bg_tint_inprogress));
            }
        } else {
            mCourseProgress.setProgress(0);
            mCourseProgress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bg_tint_inprogress));
        }


        // String.valueOf turns the feedback id into text, so a missing id shows up here as "0" or
        // "null" and hides the feedback section.
        String feedbackId = String.valueOf(modelDevelopmentPlansResponse.getFeedbackId());

        if (feedbackId.isEmpty() || feedbackId.equalsIgnoreCase("") || feedbackId.equals("0") || feedbackId.equals("null")) {
            layoutFeedback.setVisibility(View.GONE);
        } else {

            layoutFeedback.setVisibility(View.VISIBLE);
            // In the first pass, a shown feedback section gets the completed icon only when
            // feedback is enabled and the plan is completed.
            if (modelDevelopmentPlansResponse.isEnableFeedback() &&
                    "completed".equalsIgnoreCase(modelDevelopmentPlansResponse.getStatus())) {
                mButtonFeedback.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.feedback_completed));
            } else {
                mButtonFeedback.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.feedback_two));
            }
        }
        if (feedbackId.isEmpty() || feedbackId.equalsIgnoreCase("") || feedbackId.equals("null") || feedbackId.equals("0")) {
            layoutFeedback.setVisibility(View.GONE);
        } else {

            // The second pass overrides that icon for an enabled, in-progress plan and animates
            // it. For example, feedback id 7, enabled, status "inprogress": the first pass picks
            // feedback_two, then this pass switches to feedback_completed and starts the
            // animation.
            if (modelDevelopmentPlansResponse.isEnableFeedback() &&
                    "inprogress".equalsIgnoreCase(modelDevelopmentPlansResponse.getStatus())) {
                mButtonFeedback.setVisibility(View.VISIBLE);
                mButtonFeedback.setEnabled(true);
                mButtonFeedback.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.feedback_completed));

                CommonFunctions.startAnimation(mButtonFeedback);
            }
        }



        // The certificate icon shows the completed image only for a "completed" status, ignoring
        // case.
        if ("completed".equalsIgnoreCase(modelDevelopmentPlansResponse.getStatus())) {
            mButtonCertificate.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.certificate_completed));
        } else {
            mButtonCertificate.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.certificate_one));
        }

        // The banner image serves as both placeholder and error image for each Glide load below.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.mipmap.course_details_banner)
                .placeholder(R.mipmap.course_details_banner);

        // A null thumbnail throws here, outside the inner try, and ends up as the toast in
        // onCreateView; an empty one shows the default banner.
        if (modelDevelopmentPlansResponse.getUploadThumbnail().length() > 0) {
            try {
                final String[] split =
                        modelDevelopmentPlansResponse.getUploadThumbnail().split("/");
                String filename = split[split.length - 1];
                String directory = modelDevelopmentPlansResponse.getUploadThumbnail().substring
                        (0, (modelDevelopmentPlansResponse.getUploadThumbnail().length() - filename.length()));


                // A path whose first segment is exactly "assets" is relative, so it is appended to
                // IMAGE_BASE_URL; for example "assets/img/a.png" loads as IMAGE_BASE_URL +
                // "assets/img/a.png".
                if (split[0].matches("assets")) {
                    String finalUrl = "";
                    finalUrl = ServiceClass.IMAGE_BASE_URL + modelDevelopmentPlansResponse.getUploadThumbnail();
                    Glide.with(getContext())
                            .load(finalUrl)
                            .apply(requestOptions)
                            .into(mCourseImage);

                    new StringBuilder().append("https://uat.learning-portal.example/").append(modelDevelopmentPlansResponse.getUploadThumbnail()).toString();

                } else {


                    final String[] schemeSplit = modelDevelopmentPlansResponse.getUploadThumbnail().split("://");
                    String afterScheme = schemeSplit[schemeSplit.length - 1];
                    String scheme = modelDevelopmentPlansResponse.getUploadThumbnail().substring
                            (0, (modelDevelopmentPlansResponse.getUploadThumbnail().length() - afterScheme.length()));

                    if (scheme.matches("https://")) {

                        String url = modelDevelopmentPlansResponse.getUploadThumbnail();
                        // with blob storage, rewrite old content hosts to the trimmed content base URL
                        if (SessionStore.blobStorageStatus) {
                            if (modelDevelopmentPlansResponse.getUploadThumbnail().contains(ServiceClass.CONTENT_TRIM_BASE_URL))
                                url = modelDevelopmentPlansResponse.getUploadThumbnail();
                            else {
                                if (modelDevelopmentPlansResponse.getUploadThumbnail().contains(":10000")) {
                                    url =
                                            modelDevelopmentPlansResponse.getUploadThumbnail().replaceAll
                                                    (":10000/", ServiceClass.CONTENT_TRIM_BASE_URL);
                                } else if (modelDevelopmentPlansResponse.getUploadThumbnail().contains("/org-content/")) {
                                    url =
                                            modelDevelopmentPlansResponse.getUploadThumbnail().replaceAll
                                                    ("/org-content/", ServiceClass.CONTENT_TRIM_BASE_URL);
                                }
                            }
                        }

                        Glide.with(getContext())
                                .load(url)
                                .apply(requestOptions)
                                .into(mCourseImage);
                    } else {
                        // String.split takes a regex, so the dots are escaped to match a literal
                        // "../../..". Example: "../../../images/a.png" splits into "" and
                        // "/images/a.png"; a base URL ending in '/' loses that slash, so the load
                        // URL is the base followed by "/images/a.png".
                        String[] parts = modelDevelopmentPlansResponse.getUploadThumbnail().split("\\.\\./\\.\\./\\.\\.");
                        // A thumbnail without the "../../.." prefix leaves parts with one element,
                        // so parts[1] throws and the catch below leaves the image as it was.
                        String baseUrl = StringUtils.removeEnd(ServiceClass.IMAGE_BASE_URL, "/");
                        String imageUrl = baseUrl + parts[1];
                        Glide.with(getContext())
                                .load(imageUrl)
                                .apply(requestOptions)
                                .into(mCourseImage);
                        new StringBuilder().append("https://learning-portal.example").append(parts[1]).toString();
                    }
                }

            } catch (Exception e) {
                // Any error while resolving the thumbnail stops here, so code, title and
                // description below are still filled in.
                String errorMessage = e.getMessage().toString();
            }
        } else {
            mCourseImage.setImageDrawable(getContext().getDrawable(R.mipmap.course_details_banner));
        }

        // Code and title are set as given, with no check for null or empty.
        mCourseCode.setText(modelDevelopmentPlansResponse.getDevelopmentCode());
        mCourseTitle.setText(modelDevelopmentPlansResponse.getDevelopmentName());

        // Non-empty text other than "null" is rendered as HTML; otherwise the layout's text stays
        // and the description icon is hidden.
        String AboutPlanText = modelDevelopmentPlansResponse.getAboutPlan();
        if (modelDevelopmentPlansResponse.getAboutPlan() != null
                && !modelDevelopmentPlansResponse.getAboutPlan().isEmpty()
                && !modelDevelopmentPlansResponse.getAboutPlan().equalsIgnoreCase("null")) {
            titleCourseDescription.setText(Html.fromHtml(modelDevelopmentPlansResponse.getAboutPlan()));
        }

        if (AboutPlanText == null || AboutPlanText.length() == 0 || AboutPlanText.equalsIgnoreCase("null")) {
            imgDesciption.setVisibility(View.GONE);
        }
    }

    /**
     * Adds nothing beyond the superclass call; all setup happens in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


}
