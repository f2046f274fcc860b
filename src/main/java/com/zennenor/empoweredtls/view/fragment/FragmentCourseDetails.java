/*
 * Shows one course inside CourseDetailsNewActivity and routes every action on it. The course model
 * comes from the "courseDetails" argument or, failing that, from the host activity. setView draws
 * the model, and it runs again whenever the host refetches or a download ends, but only between
 * onResume and onPause, while the receiver is registered. The enrol state arrives asynchronously:
 * getEnrollConfiguration stores courseEnrollModule, and setEnrollView combines it with the
 * course's approval status. Course-level and module-level actions pass through checkAccess before
 * opening another screen. Local copies of module content live at
 * filesDir/Document/<courseId>_<moduleId><ext>, a name shared by the download, launch and delete
 * paths.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.adapter.AdapterSectionModulesExpandable;
import com.zennenor.empoweredtls.adapter.OnItemClickListener;
import com.zennenor.empoweredtls.dialog.CourseDescriptionDialog;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelRequestForCourse;
import com.zennenor.empoweredtls.model.ModelSection;
import com.zennenor.empoweredtls.model.ModuleAuthoringDetails;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsCourse;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.DownloadFileFromApi;
import com.zennenor.empoweredtls.utils.MediaFile;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityRatingsAndReviews;
import com.zennenor.empoweredtls.view.ActivityWebinarSchedules;
import com.zennenor.empoweredtls.view.AssessmentDetailsActivity;
import com.zennenor.empoweredtls.view.AssignmentActivity;
import com.zennenor.empoweredtls.view.CertificateActivity;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.empoweredtls.view.CoursePlayerActivity;
import com.zennenor.empoweredtls.view.DiscussionActivity;
import com.zennenor.empoweredtls.view.FeedbackActivity;
import com.zennenor.empoweredtls.view.ILTCourseActivity;
import com.zennenor.empoweredtls.view.MicroLearningCoursePlayer;
import com.zennenor.empoweredtls.view.OpenMediaActivity;
import com.zennenor.empoweredtls.view.PDFOpenerActivity;
import com.zennenor.empoweredtls.view.VideoOpenerActivity;
import com.tatamotors.learningbud.R;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The course hub shown in CourseDetailsNewActivity: the course header, its enrol / request state,
 * the course-level buttons (pre-assessment, assessment, adaptive learning, feedback, certificate,
 * assignment, discussion forum) and the modules grouped by section. A module row launches its
 * player by module type, or downloads, plays or deletes a local copy.
 */
public class FragmentCourseDetails extends Fragment implements OnItemClickListener {

    /**
     * Extra key under which the certificate screen receives the course id. The discussion screen
     * is given the same literal "CourseID".
     */
    public static String COURSE_ID_KEY = "CourseID";

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and must not be touched before
     * it. setView and setEnrollView still null-check codeValue, authorValue, ratingValue,
     * textExpiry and the enrol buttons before using them.
     */
    @BindView(R.id.imageCourse)
    AppCompatImageView mCourseImage;
    @BindView(R.id.courseTitleText)
    AppCompatTextView mCourseTitle;
    @BindView(R.id.courseCode)
    AppCompatTextView mCourseCode;
    @BindView(R.id.language)
    AppCompatTextView mCourseLanguage;
    @BindView(R.id.courseProgress)
    ProgressBar mCourseProgress;
    @BindView(R.id.courseType)
    AppCompatTextView mCourseType;
    @BindView(R.id.courseTypeImage)
    AppCompatImageView mCourseTypeImage;
    @BindView(R.id.buttonAdaptive)
    AppCompatImageView mButtonAdaptiveLearning;
    @BindView(R.id.buttonPreAssessment)
    AppCompatImageView mButtonPreAssessment;
    @BindView(R.id.buttonAssessment)
    AppCompatImageView mButtonAssessment;
    @BindView(R.id.buttonFeedback)
    AppCompatImageView mButtonFeedback;
    @BindView(R.id.buttonCertificate)
    AppCompatImageView mButtonCertificate;
    @BindView(R.id.buttonAssignment)
    AppCompatImageView mButtonAssignment;
    @BindView(R.id.buttonLayout)
    LinearLayout mButtonLayout;
    @BindView(R.id.completionPeriod)
    RelativeLayout mCompletionPeriod;
    @BindView(R.id.courseCreditLayout)
    RelativeLayout mCourseProgressLayout;
    @BindView(R.id.pointsVal)
    AppCompatTextView mPointsVal;
    @BindView(R.id.durationVal)
    AppCompatTextView mDurationVal;
    @BindView(R.id.daysLeft)
    AppCompatTextView mDaysLeft;
    @BindView(R.id.discussionForum)
    AppCompatImageView mDiscussionForum;
    /**
     * The enrol and request buttons are all shown or hidden only by setEnrollView.
     */
    @BindView(R.id.requestButton)
    AppCompatButton request;
    @BindView(R.id.enrollButton)
    AppCompatButton enroll;
    @BindView(R.id.enrolledButton)
    AppCompatButton enrolled;
    @BindView(R.id.rejectedButton)
    AppCompatButton rejected;
    @BindView(R.id.requestedButton)
    AppCompatButton requested;
    /**
     * Spinner for the enrol and request calls. It is separate from mProgressBar, which is shown
     * while micro-learning pages are fetched.
     */
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.enrollLayout)
    RelativeLayout enrollLayout;
    @BindView(R.id.requestLayout)
    RelativeLayout requestLayout;
    @BindView(R.id.rejectLayout)
    RelativeLayout rejectLayout;
    @BindView(R.id.recyclerModuleList)
    RecyclerView mRecyclerModuleList;
    @BindView(R.id.expandableModuleList)
    ExpandableListView mExpandableModuleList;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.layout_pre_ass)
    LinearLayout layoutPreAss;
    @BindView(R.id.layout_ass)
    LinearLayout layoutAssessment;
    @BindView(R.id.layout_feedback)
    LinearLayout layoutFeedback;
    @BindView(R.id.layout_assignment)
    LinearLayout layoutAssignment;
    @BindView(R.id.layout_adaptive_learning)
    LinearLayout layoutAdaptiveLearning;
    @BindView(R.id.layout_certificate)
    LinearLayout layoutCertificate;
    @BindView(R.id.titleCourseDescription)
    AppCompatTextView titleCourseDescription;
    /**
     * Bound to the points view, but it opens the ratings and reviews screen.
     */
    @BindView(R.id.points)
    AppCompatTextView textReview;
    @BindView(R.id.titleCourseDuration)
    AppCompatTextView titleCourseDuration;
    @BindView(R.id.img_description)
    AppCompatImageView imgDesciption;
    @BindView(R.id.ratingValue)
    AppCompatRatingBar ratingValue;
    @BindView(R.id.codeValue)
    AppCompatTextView codeValue;
    @BindView(R.id.authorValue)
    AppCompatTextView authorValue;
    @BindView(R.id.textExpiry)
    AppCompatTextView textExpiry;
    @BindView(R.id.layout_forum)
    LinearLayout layout_forum;

    View rootView;
    /**
     * The course being shown. It is replaced from the host on "value_changed_refresh", and changed
     * in place after a successful enrol or request.
     */
    ModelCourseDetails modelCourseDetails;
    APIInterface courseBaseAPIService;
    /**
     * Becomes "<token_type> <access_token>" in onCreateView. It stays empty if the session has no
     * login response.
     */
    String access_token = "";
    /**
     * courseApplicabilityPreference; enrollForCourse sets its "isCourseApplicable" flag after a
     * successful enrol.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    CRUDOperationsCourse crudOperationsCourse;
    /**
     * Stays null until the enrol configuration call returns 200. While it is null, setEnrollView
     * hides every enrol layout.
     */
    private CourseEnrollModule courseEnrollModule;

    /**
     * The host activity fetched the course again ("value_changed_refresh"), or a download ended:
     * the views are filled again from the host's latest course.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        // Only "value_changed_refresh" pulls a new model from the host. The two download actions
        // just redraw the current model, so module rows pick up files that now exist or are gone.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // If the host has no course yet, the current model is kept rather than replaced
                // with null.
                if ("value_changed_refresh".equals(intent.getAction()) && hostCourseDetails() != null) {
                    modelCourseDetails = hostCourseDetails();
                }
                setView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The layout this fragment inflates; the Dhangyan variant has its own.
     */
    protected int layoutId() {
        // A subclass can return another layout, but that layout must still contain every id bound
        // above.
        return R.layout.fragment_course_details;
    }

    /**
     * The course the host activity holds after its latest fetch.
     */
    protected ModelCourseDetails hostCourseDetails() {
        // The cast requires the host to be CourseDetailsNewActivity; any other host throws
        // ClassCastException.
        return ((CourseDetailsNewActivity) getActivity()).modelCourseDetails;
    }

    /**
     * The host's "isCourseApplicable" flag, read from courseApplicabilityPreference.
     */
    protected boolean hostCourseApplicable() {
        // Used by checkAccess as a second route to access, so a course enrolled through the host
        // counts even if this model's flag is still false.
        return ((CourseDetailsNewActivity) getActivity()).isCourseApplicable;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view must be bound before anything below touches a bound field.
        rootView = inflater.inflate(layoutId(), container, false);
        ButterKnife.bind(this, rootView);
        crudOperationsCourse = new CRUDOperationsCourse(getContext());
        sharedpreferences = getActivity().getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        try {
            // If creating the client throws, courseBaseAPIService stays null. If only the token
            // lookup throws, the service exists but the token stays empty.
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getArguments() != null) {
            // An explicit argument takes priority; the host's copy is used only when no parcelable
            // was passed.
            modelCourseDetails = getArguments().getParcelable("courseDetails");
        }
        if (modelCourseDetails == null) {
            modelCourseDetails = hostCourseDetails();
        }
        // Modules are shown in the expandable list grouped by section, so the flat recycler stays
        // hidden.
        mRecyclerModuleList.setVisibility(View.GONE);
        // setView runs before initClicks, and the click handlers read modelCourseDetails when
        // clicked, not when set up.
        setView();
        initClicks();
        // When offline, no configuration is fetched, so the enrol, request and reject layouts all
        // stay hidden.
        if (Connectivity.isConnected(getActivity())) {
            getEnrollConfiguration();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // One receiver covers the host's refresh and both download-finished actions.
        IntentFilter filter = new IntentFilter("value_changed_refresh");
        filter.addAction("download_file_refresh");
        filter.addAction("download_file_refresh_online");
        // From Android 13 on, registering needs an export flag. RECEIVER_NOT_EXPORTED keeps other
        // apps from delivering these actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(refreshReceiver, filter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered; the catch absorbs that.
            getActivity().unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header, the course buttons and the module list from modelCourseDetails.
     */
    void setView() {
        // With no model there is nothing to draw, and the views keep whatever they showed before.
        if (modelCourseDetails == null) {
            return;
        }
        // notEmpty also rejects the text "null", so a courseTitle of "null" falls back to title.
        // The code falls back to code in the same way.
        mCourseTitle.setText(notEmpty(modelCourseDetails.getCourseTitle()) ? modelCourseDetails.getCourseTitle() : modelCourseDetails.getTitle());
        String code = notEmpty(modelCourseDetails.getCourseCode()) ? modelCourseDetails.getCourseCode() : modelCourseDetails.getCode();
        mCourseCode.setText(code);
        if (codeValue != null) {
            codeValue.setText(code);
        }
        mCourseLanguage.setText(modelCourseDetails.getLanguage());
        mCourseType.setText(modelCourseDetails.getCourseType());
        if (authorValue != null) {
            authorValue.setVisibility(View.GONE);
        }
        if (ratingValue != null) {
            ratingValue.setRating(modelCourseDetails.getCourseRating());
        }
        if (textExpiry != null) {
            textExpiry.setVisibility(modelCourseDetails.isCourseExpired() ? View.VISIBLE : View.GONE);
        }

        // Progress follows the status, as on the development-plan screen.
        String status = modelCourseDetails.getStatus() == null ? "" : modelCourseDetails.getStatus();
        // Progress is derived only from the status string, compared without case. "Completed"
        // gives 100 with the completed tint, "InProgress" gives 50, and any other status, or none,
        // gives 0.
        if (status.equalsIgnoreCase("completed")) {
            mCourseProgress.setProgress(100);
            mCourseProgress.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.progress_bg_tint_completed));
        } else {
            mCourseProgress.setProgress(status.equalsIgnoreCase("inprogress") ? 50 : 0);
            mCourseProgress.setProgressDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.progress_bg_tint_inprogress));
        }

        String description = modelCourseDetails.getDescription();
        if (notEmpty(description)) {
            // The description is HTML and is rendered as such. The arrow icon shows only when
            // there is text to open in the dialog.
            titleCourseDescription.setText(Html.fromHtml(description));
            imgDesciption.setVisibility(View.VISIBLE);
        } else {
            imgDesciption.setVisibility(View.GONE);
        }

        if (notEmpty(modelCourseDetails.getCompletionPeriodDays())) {
            mCompletionPeriod.setVisibility(View.VISIBLE);
            mDaysLeft.setText(modelCourseDetails.getCompletionPeriodDays());
        } else {
            mCompletionPeriod.setVisibility(View.GONE);
        }

        // Credit points and duration are the sums over the course's modules.
        int points = 0;
        int duration = 0;
        // A null section list is treated as empty, and sections with a null module list are
        // skipped. For example, one section with modules of 5 and 10 credit points and durations
        // of 30 and 45 shows 15 and 75.
        List sections = modelCourseDetails.getSections() == null ? new ArrayList() : modelCourseDetails.getSections();
        for (Object section : sections) {
            List modules = ((ModelSection) section).getModulesList();
            if (modules == null) {
                continue;
            }
            for (Object module : modules) {
                points += ((ModelCourseModules) module).getCreditPoints();
                duration += ((ModelCourseModules) module).getDuration();
            }
        }
        mPointsVal.setText(String.valueOf(points));
        mDurationVal.setText(String.valueOf(duration));
        mCourseProgressLayout.setVisibility(View.VISIBLE);

        layoutPreAss.setVisibility(modelCourseDetails.isPreAssessment() ? View.VISIBLE : View.GONE);
        layoutAssessment.setVisibility(modelCourseDetails.isAssessment() ? View.VISIBLE : View.GONE);
        layoutAdaptiveLearning.setVisibility(modelCourseDetails.isAdaptiveLearning() ? View.VISIBLE : View.GONE);
        // Feedback and assignment need both the flag and a positive id. A course with feedback set
        // but a feedbackId of 0 hides the button.
        layoutFeedback.setVisibility(modelCourseDetails.isFeedback() && modelCourseDetails.getFeedbackId() > 0 ? View.VISIBLE : View.GONE);
        layoutAssignment.setVisibility(modelCourseDetails.isAssignment() && modelCourseDetails.getAssignmentId() > 0 ? View.VISIBLE : View.GONE);
        layoutCertificate.setVisibility(modelCourseDetails.isCertificate() ? View.VISIBLE : View.GONE);
        // The certificate icon reflects completion; the click handler enforces the same rule.
        mButtonCertificate.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                status.equalsIgnoreCase("completed") ? R.mipmap.certificate_completed : R.mipmap.certificate_one));

        loadThumbnail(modelCourseDetails.getThumbnailPath());
        // Runs on every redraw, so the enrol buttons follow any change to approval status or
        // applicability.
        setEnrollView();

        // A new adapter is built on each redraw, with this fragment as its click listener.
        // Expanding every group shows all modules without a tap.
        AdapterSectionModulesExpandable adapter = new AdapterSectionModulesExpandable(getActivity(), modelCourseDetails, sections);
        adapter.setOnItemClickListener(this);
        mExpandableModuleList.setAdapter(adapter);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            mExpandableModuleList.expandGroup(i);
        }
    }

    private void loadThumbnail(String thumbnail) {
        RequestOptions requestOptions = new RequestOptions()
                .error(R.mipmap.course_details_banner)
                .placeholder(R.mipmap.course_details_banner);
        // An empty thumbnail, or the text "null", shows the bundled banner without a network load.
        if (!notEmpty(thumbnail)) {
            mCourseImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.course_details_banner));
            return;
        }
        // Relative "assets/..." paths sit under IMAGE_BASE_URL; absolute ones get the blob rewrite.
        String url = thumbnail;
        // A relative path such as "assets/c1.png" becomes IMAGE_BASE_URL + "assets/c1.png".
        if (thumbnail.startsWith("assets")) {
            url = ServiceClass.IMAGE_BASE_URL + thumbnail;
        } else if (SessionStore.blobStorageStatus && !thumbnail.contains(ServiceClass.CONTENT_TRIM_BASE_URL)) {
            if (thumbnail.contains(":10000")) {
                url = thumbnail.replaceAll(":10000/", ServiceClass.CONTENT_TRIM_BASE_URL);
            } else if (thumbnail.contains("/org-content/")) {
                url = thumbnail.replaceAll("/org-content/", ServiceClass.CONTENT_TRIM_BASE_URL);
            }
        }
        // Glide shows the banner while loading and if the load fails.
        Glide.with(this).load(url).apply(requestOptions).into(mCourseImage);
    }

    private void initClicks() {
        // Tapping the description opens the full text in a full-screen dialog, and only when there
        // is a description.
        titleCourseDescription.setOnClickListener(view -> {
            if (modelCourseDetails != null && notEmpty(modelCourseDetails.getDescription())) {
                CourseDescriptionDialog descriptionDialog = new CourseDescriptionDialog(getActivity(), modelCourseDetails.getDescription());
                descriptionDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                descriptionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                descriptionDialog.show();
            }
        });
        // Course-level actions pass moduleId 0. The three flags choose pre-assessment, final
        // assessment or adaptive learning.
        mButtonPreAssessment.setOnClickListener(view -> openAssessment(0, true, false, false));
        mButtonAssessment.setOnClickListener(view -> openAssessment(0, false, false, false));
        mButtonAdaptiveLearning.setOnClickListener(view -> openAssessment(0, false, false, true));
        // Uses the course's feedback id, with moduleId 0 for course-level feedback.
        mButtonFeedback.setOnClickListener(view -> openFeedback(modelCourseDetails.getFeedbackId(), 0));
        mButtonCertificate.setOnClickListener(view -> {
            if (!checkAccess()) {
                return;
            }
            // Only a completed course opens the certificate; otherwise a toast says it is
            // incomplete.
            if ("completed".equalsIgnoreCase(modelCourseDetails.getStatus())) {
                Intent intent = new Intent(getActivity(), CertificateActivity.class);
                intent.putExtra(COURSE_ID_KEY, modelCourseDetails.getCourseId());
                intent.putExtra("course_type", modelCourseDetails.getCourseType());
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.incompleteTitle), Toast.LENGTH_SHORT).show();
            }
        });
        mButtonAssignment.setOnClickListener(view -> {
            if (checkAccess()) {
                Intent intent = new Intent(getActivity(), AssignmentActivity.class);
                intent.putExtra("ASSIGNMENT_ID", modelCourseDetails.getAssignmentId());
                // The course id is sent under the key COURSE_CODE.
                intent.putExtra("COURSE_CODE", modelCourseDetails.getCourseId());
                startActivity(intent);
            }
        });
        mDiscussionForum.setOnClickListener(view -> {
            if (checkAccess()) {
                Intent intent = new Intent(getActivity(), DiscussionActivity.class);
                intent.putExtra("CourseID", modelCourseDetails.getCourseId());
                startActivity(intent);
            }
        });
        // Reviews open without checkAccess, so they open offline and for courses the user has no
        // access to.
        textReview.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), ActivityRatingsAndReviews.class);
            intent.putExtra("courseId", modelCourseDetails.getCourseId());
            intent.putExtra("courseStatus", modelCourseDetails.getStatus());
            intent.putExtra("courseTitle", mCourseTitle.getText().toString());
            startActivity(intent);
        });
        // enroll is null-checked here, but request is not, so the layout must contain
        // requestButton.
        if (enroll != null) {
            enroll.setOnClickListener(view -> enrollForCourse());
        }
        request.setOnClickListener(view -> requestForCourse());
    }

    /**
     * Online and enrolled (or granted by the server's applicability check) courses can be used;
     * otherwise an alert says why not.
     */
    private boolean checkAccess() {
        // The checks run in order: connectivity, expiry, then applicability. Offline and
        // not-applicable each show an alert, but an expired course is refused silently.
        if (!Connectivity.isConnected(getActivity())) {
            showAlert(R.string.noConnection, getResources().getString(R.string.noInternet));
            return false;
        }
        if (modelCourseDetails.isCourseExpired()) {
            return false;
        }
        // Either flag grants access. For example, a model marked not applicable still passes if
        // the host's preference says applicable after an enrol.
        if (!modelCourseDetails.isCourseApplicable() && !hostCourseApplicable()) {
            showAlert(R.string.warning, getResources().getString(R.string.course_enroll_warning));
            return false;
        }
        return true;
    }

    /**
     * An error-style alert with only an OK button, which dismisses it.
     */
    private void showAlert(int titleId, String message) {
        ModelAlertDialog alertModel = new ModelAlertDialog();
        alertModel.setSuccess(false);
        alertModel.setInfo(false);
        alertModel.setAlertTitle(getResources().getString(titleId));
        alertModel.setAlertMsg(message);
        alertModel.setPositiveEnabled(true);
        alertModel.setNegativeEnabled(false);
        alertModel.setNeutralEnabled(false);
        alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
        CustomAlertDialog alert = new CustomAlertDialog(getActivity(), alertModel);
        alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.setOnPositiveButtonClickListener(alert::dismiss);
        alert.show();
    }

    /**
     * moduleId 0 means the course-level assessment.
     */
    private void openAssessment(int moduleId, boolean isPreAssessment, boolean isContentAssessment, boolean isAdaptiveLearning) {
        if (!checkAccess()) {
            return;
        }
        Intent intent = new Intent(getActivity(), AssessmentDetailsActivity.class);
        // Ids are passed as strings, for example course 12 and module 0 become "12" and "0".
        intent.putExtra("CourseId", String.valueOf(modelCourseDetails.getCourseId()));
        intent.putExtra("moduleId", String.valueOf(moduleId));
        intent.putExtra("isPreAssessment", isPreAssessment);
        intent.putExtra("isContentAssessment", isContentAssessment);
        intent.putExtra("isAdaptiveLearning", isAdaptiveLearning);
        intent.putExtra("ThumbnailPath", modelCourseDetails.getThumbnailPath());
        startActivity(intent);
    }

    private void openFeedback(int feedbackId, int moduleId) {
        if (!checkAccess()) {
            return;
        }
        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
        // feedbackId, courseID and moduleId all travel as strings. moduleId 0 means course-level
        // feedback.
        intent.putExtra("feedbackId", String.valueOf(feedbackId));
        intent.putExtra("courseID", String.valueOf(modelCourseDetails.getCourseId()));
        intent.putExtra("moduleId", String.valueOf(moduleId));
        startActivity(intent);
    }

    private void getEnrollConfiguration() {
        // Only a 200 response stores the configuration and redraws the enrol buttons. Failures are
        // ignored, which leaves the enrol layouts hidden.
        courseBaseAPIService.getCourseEnrollConfiguration(access_token).enqueue(new Callback<CourseEnrollModule>() {
            @Override
            public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {
                try {
                    if (response.code() == 200) {
                        courseEnrollModule = response.body();
                        setEnrollView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
            }
        });
    }

    /**
     * The enrol mode decides the buttons, as in the course lists: SelfEnroll offers enrol,
     * TrainingRequest and TrainingApproval offer request and show requested or rejected.
     */
    private void setEnrollView() {
        // Everything is hidden first, so each call starts from a blank state and shows at most one
        // of the three layouts.
        showView(enrollLayout, false);
        showView(requestLayout, false);
        showView(rejectLayout, false);
        if (courseEnrollModule == null || modelCourseDetails == null) {
            return;
        }
        String mode = courseEnrollModule.getValue() == null ? "" : courseEnrollModule.getValue();
        String approval = modelCourseDetails.getCourseApprovalStatus() == null ? "" : modelCourseDetails.getCourseApprovalStatus();
        // An applicable or "Enrolled" course shows the enrolled badge, except in the DirectAccess
        // and TrainingRequest modes, where nothing is shown.
        if (modelCourseDetails.isCourseApplicable() || approval.equalsIgnoreCase("Enrolled")) {
            if (!mode.equalsIgnoreCase("DirectAccess") && !mode.equalsIgnoreCase("TrainingRequest")) {
                showView(enrollLayout, true);
                showView(enroll, false);
                showView(enrolled, true);
            }
        } else if (mode.equalsIgnoreCase("SelfEnroll")) {
            showView(enrollLayout, true);
            showView(enroll, true);
            showView(enrolled, false);
        } else if (mode.equalsIgnoreCase("TrainingRequest") || mode.equalsIgnoreCase("TrainingApproval")) {
            if (approval.equalsIgnoreCase("Rejected")) {
                showView(rejectLayout, true);
                showView(rejected, true);
            } else {
                showView(requestLayout, true);
                showView(request, !approval.equalsIgnoreCase("Requested"));
                showView(requested, approval.equalsIgnoreCase("Requested"));
            }
        }
    }

    /**
     * Null views are skipped, because a layout from layoutId may lack some of them.
     */
    private void showView(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * On success the course becomes applicable and the host reloads it through its
     * "CourseApplicableReceiver".
     */
    private void enrollForCourse() {
        // Enrolling is checked only for connectivity, not through checkAccess, because the course
        // is not yet applicable.
        if (!Connectivity.isConnected(getActivity())) {
            showAlert(R.string.noConnection, getResources().getString(R.string.noInternet));
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        courseBaseAPIService.enrollForCourse(access_token, modelCourseDetails.getCourseId()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The response can arrive after the fragment is detached, when getActivity would
                // be null, so it is dropped then.
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    // The model, the stored preference and the buttons are updated before the
                    // broadcast, so the host reads the new state when it reloads. commit writes
                    // the preference synchronously.
                    modelCourseDetails.setCourseApplicable(true);
                    editor.putBoolean("isCourseApplicable", true);
                    editor.commit();
                    setEnrollView();
                    Intent intent = new Intent("CourseApplicableReceiver");
                    // Setting the package keeps the broadcast inside this app.
                    intent.setPackage(getActivity().getPackageName());
                    getActivity().sendBroadcast(intent);
                } else {
                    Toast.makeText(getActivity(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void requestForCourse() {
        if (!Connectivity.isConnected(getActivity())) {
            showAlert(R.string.noConnection, getResources().getString(R.string.noInternet));
            return;
        }
        ModelRequestForCourse requestBody = new ModelRequestForCourse();
        // The title sent is the one on screen, which may have come from either courseTitle or
        // title.
        requestBody.setCourseId(modelCourseDetails.getCourseId());
        requestBody.setCourseTitle(mCourseTitle.getText().toString());
        requestBody.setRequestStatus("Requested");
        progressBar.setVisibility(View.VISIBLE);
        courseBaseAPIService.requestForCourse(access_token, requestBody).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    // The status is set locally so setEnrollView shows the requested badge without
                    // fetching the course again.
                    modelCourseDetails.setCourseApprovalStatus("Requested");
                    setEnrollView();
                    Toast.makeText(getActivity(), "Request sent successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onLaunchItemClick(ModelCourseModules modelCourseModules, int position) {
        // Plays the local copy when the expected file exists, and streams otherwise.
        launchModule(modelCourseModules, !localFile(modelCourseModules).exists());
    }

    @Override
    public void onLineLaunchItemClick(ModelCourseModules modelCourseModules, int position) {
        // Always streams, even when a local copy exists.
        launchModule(modelCourseModules, true);
    }

    @Override
    public void onCardClick(ModelCourseModules modelCourseModules, int position) {
        // A tap on the card behaves like the launch button.
        launchModule(modelCourseModules, !localFile(modelCourseModules).exists());
    }

    @Override
    public void onPreAssessmentClick(ModelCourseModules modelCourseModules, int position) {
        // Module-level actions pass the module's id instead of the course-level 0.
        openAssessment(modelCourseModules.getModuleId(), true, false, false);
    }

    @Override
    public void onAssessmentClick(ModelCourseModules modelCourseModules, int position) {
        openAssessment(modelCourseModules.getModuleId(), false, false, false);
    }

    @Override
    public void onFeedbackClick(ModelCourseModules modelCourseModules, int position) {
        openFeedback(modelCourseModules.getFeedbackId(), modelCourseModules.getModuleId());
    }

    /**
     * Downloads the module's content to Document/<courseId>_<moduleId><ext>, the name the module
     * rows and the players look for, over the network type chosen in the settings.
     */
    @Override
    public void onDownloadItemClick(ModelCourseModules modelCourseModules, int position) {
        // Downloads need the same access as launching.
        if (!checkAccess()) {
            return;
        }
        // DATA_SELECTION defaults to "both". "wifi" blocks downloads unless the active network is
        // Wi-Fi, and "mobile" blocks them on Wi-Fi. Any other value allows both.
        String selection = getActivity().getSharedPreferences("myPreference", Context.MODE_PRIVATE).getString("DATA_SELECTION", "both");
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, isWifi is false. That case is already refused by checkAccess.
        boolean isWifi = networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        if ((selection.equalsIgnoreCase("wifi") && !isWifi) || (selection.equalsIgnoreCase("mobile") && isWifi)) {
            Toast.makeText(getActivity(), "Downloads are set to " + selection + " only in the settings", Toast.LENGTH_SHORT).show();
            return;
        }
        // The target name comes from localFile, so the launch and delete paths find the same file.
        File file = localFile(modelCourseModules);
        // Creates the Document folder the first time a module is downloaded.
        file.getParentFile().mkdirs();
        // sectionOf returns null when the module is not listed in any section.
        new DownloadFileFromApi(getActivity(), file.getAbsolutePath(), sectionOf(modelCourseModules), modelCourseModules,
                modelCourseDetails, modelCourseDetails.getCourseId(), modelCourseModules.getModuleType()).downloadFile();
        // Redraws at once. Completion is picked up later through the download broadcasts.
        setView();
    }

    @Override
    public void onDeleteItemClick(ModelCourseModules modelCourseModules, int position) {
        // Deletion asks for confirmation. Cancel only dismisses, and nothing is removed before the
        // positive button.
        ModelAlertDialog alertModel = new ModelAlertDialog();
        alertModel.setSuccess(false);
        alertModel.setInfo(true);
        alertModel.setAlertTitle(getResources().getString(R.string.delete));
        alertModel.setAlertMsg(getResources().getString(R.string.delete_content));
        alertModel.setPositiveEnabled(true);
        alertModel.setNegativeEnabled(true);
        alertModel.setNeutralEnabled(false);
        alertModel.setTextPositiveBtn(getResources().getString(R.string.yes));
        alertModel.setTextNegativeBtn(getResources().getString(R.string.cancel));
        CustomAlertDialog alert = new CustomAlertDialog(getActivity(), alertModel);
        alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.setOnPositiveButtonClickListener(() -> {
            alert.dismiss();
            File file = localFile(modelCourseModules);
            file.delete();
            // A SCORM zip is also extracted into a folder of the same name.
            String name = file.getName();
            // For example, "12_34.zip" also removes the folder "12_34". A name with no dot, or
            // only a leading dot, uses the whole name as the folder.
            int dot = name.lastIndexOf(".");
            CommonFunctions.deleteDirectory(new File(file.getParentFile(), dot > 0 ? name.substring(0, dot) : name));
            // Removes the module's stored data as well as its files, then redraws so the row shows
            // as not downloaded.
            crudOperationsCourse.deleteModuleAndData(modelCourseDetails.getCourseId(), modelCourseModules.getModuleId(), 0);
            setView();
        });
        alert.setOnNegativeButtonClickListener(alert::dismiss);
        alert.show();
    }

    /**
     * Finds the first section whose module list contains this module, compared with equals. It
     * returns null if there is none.
     */
    private ModelSection sectionOf(ModelCourseModules modelCourseModules) {
        if (modelCourseDetails.getSections() != null) {
            for (Object section : modelCourseDetails.getSections()) {
                List modules = ((ModelSection) section).getModulesList();
                if (modules != null && modules.contains(modelCourseModules)) {
                    return (ModelSection) section;
                }
            }
        }
        return null;
    }

    /**
     * The decrypted content URL: the zip for SCORM, otherwise the module path.
     */
    private String contentUrl(ModelCourseModules modelCourseModules) {
        // SCORM modules with a zip path use the zip. Every other module, or SCORM without a zip,
        // uses the plain path. Stored paths are encrypted.
        String path = modelCourseModules.getModuleType().equalsIgnoreCase("SCORM") && notEmpty(modelCourseModules.getZipPath())
                ? modelCourseModules.getZipPath() : modelCourseModules.getPath();
        try {
            return DataSecurity.DecryptServerResponce(path);
        } catch (Exception e) {
            // A path that cannot be decrypted gives an empty URL, so names derived from it have no
            // extension.
            return "";
        }
    }

    private String localFileName(ModelCourseModules modelCourseModules) {
        String url = contentUrl(modelCourseModules);
        // For example, a URL ending in "/files/intro.mp4", for course 12 and module 34, gives
        // "12_34.mp4". A file name with no dot gives "12_34".
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".")) : "";
        return modelCourseDetails.getCourseId() + "_" + modelCourseModules.getModuleId() + ext;
    }

    private File localFile(ModelCourseModules modelCourseModules) {
        // Files are kept in app-private storage under a Document folder.
        File directory = new File(new ContextWrapper(getActivity()).getFilesDir(), "Document");
        return new File(directory, localFileName(modelCourseModules));
    }

    /**
     * Opens a module by its type: SCORM content in the course player, documents and media in
     * their viewers, classroom and webinar modules in their schedule screens, micro-learning in
     * its player, assessment modules in the assessment screen and links in the browser.
     */
    private void launchModule(ModelCourseModules module, boolean isOnline) {
        if (!checkAccess()) {
            return;
        }
        // The module type is compared without case. A null type becomes empty and, like any
        // unlisted type, does nothing.
        String type = module.getModuleType() == null ? "" : module.getModuleType().toLowerCase();
        Intent intent;
        switch (type) {
            case "scorm":
            case "nonscorm":
                intent = new Intent(getActivity(), CoursePlayerActivity.class);
                intent.putExtra("courseID", modelCourseDetails.getCourseId());
                intent.putExtra("ModuleID", module.getModuleId());
                intent.putExtra("ContentType", module.getModuleType());
                // The player gets the stored paths as they are, not decrypted. The zip is
                // preferred when present, and the plain path is passed separately for online play.
                intent.putExtra("ModulePath", notEmpty(module.getZipPath()) ? module.getZipPath() : module.getPath());
                intent.putExtra("ModulePathOnline", module.getPath());
                intent.putExtra("isOnLinePlay", isOnline);
                // Multilingual modules also pass their per-language content file.
                if (module.isMultilingual()) {
                    intent.putExtra("multiLangContentFile", module.getMultiLangContentPath());
                }
                startActivity(intent);
                break;
            case "document":
            case "video":
            case "audio":
                openDocument(module, isOnline);
                break;
            case "assessment":
                // An assessment module opens the assessment screen as content assessment, with the
                // module's id.
                openAssessment(module.getModuleId(), false, true, false);
                break;
            case "classroom":
                intent = new Intent(getActivity(), ILTCourseActivity.class);
                intent.putExtra("CourseID", modelCourseDetails.getCourseId());
                intent.putExtra("ModuleID", module.getModuleId());
                intent.putExtra("ModuleTitle", module.getModuleName());
                intent.putExtra("ModuleDescription", module.getDescription());
                intent.putExtra("moduleDetailsList", module);
                startActivity(intent);
                break;
            case "webinar":
                intent = new Intent(getActivity(), ActivityWebinarSchedules.class);
                intent.putExtra("courseId", modelCourseDetails.getCourseId());
                intent.putExtra("moduleDetailsList", module);
                startActivity(intent);
                break;
            case "microlearning":
                openMicroLearning(module);
                break;
            case "youtube":
                // The module's video id is appended to the watch URL and handed to whatever app
                // handles ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + module.getYoutubeVideoId())));
                break;
            case "externallink":
                // The external link is the decrypted module path. If decryption fails, this is an
                // empty URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(contentUrl(module))));
                break;
            default:
                break;
        }
    }

    /**
     * Images, audio, video and documents: a local copy opens from the Document folder, otherwise
     * the content URL is streamed.
     */
    private void openDocument(ModelCourseModules module, boolean isOnline) {
        // A multilingual module with its own content path uses that path instead of the decrypted
        // one. The MIME type is guessed only from the URL's file name.
        String url = module.isMultilingual() && notEmpty(module.getMultiLangContentPath()) ? module.getMultiLangContentPath() : contentUrl(module);
        String mime = URLConnection.guessContentTypeFromName(url);
        String fileName = localFileName(module);
        Intent intent;
        // Video is checked first, by MIME type or by module type, so a module of type "video" with
        // an unknown extension still opens in the video player.
        if (MediaFile.isVideoFileType(MediaFile.getFileTypeForMimeType(mime)) || module.getModuleType().equalsIgnoreCase("video")) {
            intent = new Intent(getActivity(), VideoOpenerActivity.class);
            intent.putExtra("Module", module);
            intent.putExtra("Type", "video");
            intent.putExtra("videoSeekedLocation", module.getVideoSeekedLocation());
        } else if (!isOnline && "application/pdf".equalsIgnoreCase(mime)) {
            intent = new Intent(getActivity(), PDFOpenerActivity.class);
            intent.putExtra("modelModuleDetails", module);
        } else {
            intent = new Intent(getActivity(), OpenMediaActivity.class);
            // The Type is "image" or "audio" when the MIME type or module type says so; otherwise
            // it is the raw MIME type.
            String type = MediaFile.isImageFileType(MediaFile.getFileTypeForMimeType(mime)) ? "image"
                    : MediaFile.isAudioFileType(MediaFile.getFileTypeForMimeType(mime)) || module.getModuleType().equalsIgnoreCase("audio") ? "audio" : mime;
            intent.putExtra("Type", type);
            intent.putExtra("ModulePath", url);
            intent.putExtra("ModuleName", module.getModuleName());
        }
        // Every branch also gets the online URL and the local file name, so the viewer can open
        // either one.
        intent.putExtra("IsOnline", isOnline);
        intent.putExtra("OnLinePath", url);
        intent.putExtra("FileName", fileName);
        intent.putExtra("courseID", modelCourseDetails.getCourseId());
        startActivity(intent);
    }

    /**
     * The player pages through the authoring content and needs the page count first.
     */
    private void openMicroLearning(ModelCourseModules module) {
        // launchModule has already run checkAccess. The player is started only after the fetch
        // succeeds.
        mProgressBar.setVisibility(View.VISIBLE);
        courseBaseAPIService.getAuthoringDetail(access_token, module.getLcmsId(), 1, 1000).enqueue(new Callback<List<ModuleAuthoringDetails>>() {
            @Override
            public void onResponse(Call<List<ModuleAuthoringDetails>> call, Response<List<ModuleAuthoringDetails>> response) {
                if (!isAdded()) return;
                mProgressBar.setVisibility(View.GONE);
                // The page count handed to the player is the number of entries returned. An empty
                // or failed response shows a server error instead.
                if (response.code() == 200 && response.body() != null && response.body().size() > 0) {
                    Intent intent = new Intent(getActivity(), MicroLearningCoursePlayer.class);
                    intent.putExtra("authoringId", module.getLcmsId());
                    intent.putExtra("pageCount", response.body().size());
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ModuleAuthoringDetails>> call, Throwable t) {
                if (!isAdded()) return;
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Treats the literal text "null", in any case, as empty. For example, "NULL" and "" both
     * return false.
     */
    private static boolean notEmpty(String value) {
        return value != null && !value.isEmpty() && !value.equalsIgnoreCase("null");
    }
}
