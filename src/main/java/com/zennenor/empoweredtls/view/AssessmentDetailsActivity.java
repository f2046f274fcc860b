/*
 * Shows one assessment either as a details screen with a start button or as a result screen with
 * marks, and picks between them from a header fetched with Retrofit. onCreate reads the course,
 * module and assessment-type flags from the launching intent, loads the course image, builds the
 * API client and auth token, and asks whether answer review is allowed. onResume then runs, on
 * every resume, a request for the review configuration ID and either the adaptive header or, for
 * other assessments, a configuration ID request followed by the assessment header request.
 * setAdaptiveView or setView routes the fetched header into the details or result renderers, which
 * toggle the two content panels and read shared fields such as isReviewApplicable,
 * assessmentConfigurationID and newNoOFAttempts. The start button passes these values on to
 * AssessmentActivity, and the review button passes the review configuration ID on to
 * AssessmentReviewActivity.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAdaptiveHeader;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAssessmentHeader;
import com.zennenor.empoweredtls.model.ModelReview;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.text.DecimalFormat;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Two panels, detail_content and result_content, start hidden and are shown only once a header
 * response arrives. On Android, Retrofit's enqueue delivers callbacks on the main thread, so the
 * callbacks below update views directly.
 */
public class AssessmentDetailsActivity extends ActivityBase {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.course_title)
    AppCompatTextView mCourseTitle;
    @BindView(R.id.passing_percentage)
    AppCompatTextView mPassingPercentage;
    @BindView(R.id.number_of_que)
    AppCompatTextView mNumberOfQues;
    @BindView(R.id.course_duration)
    AppCompatTextView mCourseDuration;
    @BindView(R.id.course_attempts)
    AppCompatTextView mCourseAttempts;
    @BindView(R.id.course_image)
    AppCompatImageView mCourseImage;
    @BindView(R.id.total_marks)
    AppCompatTextView mTotalMarks;
    @BindView(R.id.obtainedMarks)
    AppCompatTextView mObtainedMarks;
    @BindView(R.id.percentage)
    AppCompatTextView mPercentage;
    @BindView(R.id.passLayout)
    LinearLayout mPassLayout;
    @BindView(R.id.failLayout)
    LinearLayout mFailLayout;
    @BindView(R.id.totalmarkslayout)
    LinearLayout totalmarkslayout;
    @BindView(R.id.mTotalLayout)
    LinearLayout mTotalLayout;
    @BindView(R.id.button_start)
    AppCompatButton mButtonStart;
    @BindView(R.id.button_review)
    AppCompatButton mButtonReviewAnswer;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.moduleLayout)
    LinearLayout mModuleLayout;
    @BindView(R.id.moduleTitle)
    AppCompatTextView mModuleTitle;
    @BindView(R.id.textIsNegativeMarking)
    AppCompatTextView textIsNegativeMarking;
    @BindView(R.id.subjectiveReviewLayout)
    LinearLayout subjectiveReviewLayout;
    /**
     * Set to this activity in onCreate and used to look up the banner drawable when the thumbnail
     * path is empty.
     */
    Context context;
    @BindView(R.id.result_content)
    RelativeLayout mResult_content;
    @BindView(R.id.detail_content)
    ConstraintLayout mDetail_content;
    @BindView(R.id.btn_backtocourse)
    AppCompatButton mButtonBackToCourse;

    @BindView(R.id.btn_retake_ass)
    AppCompatButton btnRetakeAss;
    @BindView(R.id.totalattempts)
    AppCompatTextView totalattempts;
    @BindView(R.id.negativestatus)
    AppCompatTextView negativestatus;

    @BindView(R.id.passResultText)
    AppCompatTextView passResultText;


    @BindView(R.id.textCourseTitle)
    AppCompatTextView textCourseTitle;
    @BindView(R.id.textModuleTitle)
    AppCompatTextView textModuleTitle;

    @BindView(R.id.cardpercentage)
    CardView cardpercentage;

    /**
     * Path from the "ThumbnailPath" extra. It stays null when the extra is absent; the length
     * check in onCreate then throws, and the outer catch there leaves the image view as the layout
     * defines it.
     */
    private String thumbnail;
    /**
     * Holds the literal string "null" when the "CourseId" extra is missing, and that string is
     * then sent as the course ID in every request.
     */
    private String courseId;
    /**
     * "0" marks an assessment with no module. Both details renderers hide the module row for
     * exactly this value, compared case-insensitively.
     */
    private String moduleId;
    /**
     * These three flags are false when their extra is missing. They are passed unchanged to the
     * API requests and to the activities started from here.
     */
    private boolean isPreAssessment;
    private boolean isContentAssessment;
    private boolean isAdaptiveLearning;
    /**
     * Written only by getAssessmentConfigurationID, and only with a non-zero value, before the
     * header request goes out. The start buttons send it to AssessmentActivity as a string, so it
     * reads "0" until a value arrives.
     */
    private int assessmentConfigurationID;
    /**
     * Built once in onCreate from the course base URL client and shared by every request in this
     * activity.
     */
    private APIInterface courseBaseAPIService;
    /**
     * Comes from the same request as assessmentConfigurationID but is fetched on both the adaptive
     * and the non-adaptive path. Only this value is handed to AssessmentReviewActivity, and a zero
     * reply keeps the value held before.
     */
    private int assessmentConfigurationIDForREVIEW;
    /**
     * "yes" or "no" once the review-permission call answers, and null before that or when the body
     * is null. The result renderers compare it case-insensitively with "yes" at draw time, so any
     * other value hides the review button.
     */
    String isReviewApplicable;
    /**
     * Token type and access token joined by one space. It is the first argument of every request
     * made here.
     */
    private String access_token;
    /**
     * Last non-null header from getAssessmentHeader. The retake button re-renders the details from
     * it instead of fetching again.
     */
    ModelAssessmentHeader modelAssessmentHeader;

    /**
     * Attempt count that the non-adaptive start button checks at click time and sends as
     * "attempts". Only setAssessmentDetails writes it, and the rule it uses depends on whether the
     * assessment is evaluated by an SME.
     */
    private int newNoOFAttempts = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before ButterKnife.bind below, because bind looks up every
        // @BindView id in the current view hierarchy.
        setContentView(R.layout.activity_assessment_details);
        context = this;

        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays, but only
        // while the static switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // The title is hidden and the up arrow is replaced with a white icon. Any exception here,
        // such as from a null action bar, is swallowed so that the rest of onCreate still runs.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
        }

        // Both panels stay hidden and the spinner stays visible until a header callback picks
        // which panel to show.
        mResult_content.setVisibility(View.GONE);
        mDetail_content.setVisibility(View.GONE);

        // Every lookup dereferences getExtras() directly, so the launching intent must carry an
        // extras bundle.
        courseId = getIntent().getExtras().containsKey("CourseId") ? getIntent().getExtras().getString("CourseId") : "null";
        moduleId = getIntent().getExtras().containsKey("moduleId") ? getIntent().getExtras().getString("moduleId") : "0";

        // containsKey short-circuits the && so that a missing key yields false.
        isPreAssessment = getIntent().getExtras().containsKey("isPreAssessment") && getIntent().getExtras().getBoolean("isPreAssessment");
        isContentAssessment = getIntent().getExtras().containsKey("isContentAssessment") && getIntent().getExtras().getBoolean("isContentAssessment");
        isAdaptiveLearning = getIntent().getExtras().containsKey("isAdaptiveLearning") && getIntent().getExtras().getBoolean("isAdaptiveLearning");

        if (getIntent().getExtras().containsKey("ThumbnailPath")) {
            thumbnail = getIntent().getExtras().getString("ThumbnailPath");
        }

        // Turns the thumbnail into a loadable URL in one of three forms: a relative path whose
        // first segment is "assets", a full https URL, or a path with a leading ../../.. prefix.
        // Every form goes to Glide with the default course image as placeholder and error image,
        // and an empty path shows the banner drawable instead.
        try {
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.default_course_image)
                    .placeholder(R.mipmap.default_course_image);

            if (thumbnail.length() > 0) {

                try {
                    String thumbnailArr[] = thumbnail.split("/");
                    String folderImageName = thumbnailArr[thumbnailArr.length - 1];

                    String folderImage = thumbnail.substring(0, thumbnail.length() - folderImageName.length());

                    // matches() tests the whole string as a regex, and "assets" has no
                    // metacharacters, so this is exact equality on the first segment. For example,
                    // "assets/img/c1.png" becomes IMAGE_BASE_URL followed by "assets/img/c1.png".
                    if (thumbnailArr[0].matches("assets")) {

                        String imgPath = ServiceClass.IMAGE_BASE_URL + thumbnail;
                        Glide.with(this)
                                .load(imgPath)
                                .apply(requestOptions)
                                .into(mCourseImage);
                    } else {
                        String thumbnailString = "";
                        String[] tempCommonIMGURL = thumbnail.split("://");
                        String imgDomain = tempCommonIMGURL[tempCommonIMGURL.length - 1];
                        String urlScheme = thumbnail.substring(0, thumbnail.length() - imgDomain.length());


                        if (urlScheme.matches("https://")) {

                            thumbnailString = thumbnail;

                            // With blob storage, local storage paths are rewritten to the content base URL
                            if (SessionStore.blobStorageStatus) {


                                // A URL that already contains the content base URL is kept as it
                                // is. Otherwise the first matching segment is replaced. replaceAll
                                // treats its first argument as a regex and its second as a
                                // replacement pattern, so the base URL must not contain $ or a
                                // backslash.
                                if (thumbnailString.contains(ServiceClass.CONTENT_TRIM_BASE_URL)) {
                                    thumbnailString = thumbnail;
                                } else if (thumbnail.contains(":10000")) {

                                    thumbnailString = thumbnail.replaceAll(":10000/", ServiceClass.CONTENT_TRIM_BASE_URL);

                                } else if (thumbnail.contains("/org-content/")) {
                                    thumbnailString = thumbnail.replaceAll("/org-content/", ServiceClass.CONTENT_TRIM_BASE_URL);

                                }
                            }


                        } else {
                            // Trace: "../../../uploads/c1.png" splits on the literal marker into
                            // "" and "/uploads/c1.png". The image base URL loses any trailing
                            // slash and is joined to parts[1], so exactly one slash separates the
                            // two.
                            String[] parts = thumbnail.split("\\.\\./\\.\\./\\.\\.");
                            thumbnailString = ServiceClass.IMAGE_BASE_URL;
                            thumbnailString = StringUtils.removeEnd(thumbnailString, "/");
                            thumbnailString = thumbnailString + parts[1];
                        }

                        Glide.with(this)
                                .load(thumbnailString)
                                .apply(requestOptions)
                                .into(mCourseImage);

                    }
                } catch (Exception e) {

                }
            } else {
                // An empty path shows the course banner directly and makes no Glide request.
                mCourseImage.setImageDrawable(context.getDrawable(R.mipmap.course_details_banner));
            }

        } catch (Exception e) {
            // A null thumbnail ends up here through the length check above, and the image view
            // keeps whatever the layout set.
            e.printStackTrace();
        }

        try {
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Needs SessionStore.modelLoginResponse to be filled by the login flow before this screen
        // opens, since both getters are called on it directly.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();



        // Goes back to the course details screen through up-navigation instead of the back stack,
        // then finishes this screen.
        mButtonBackToCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AssessmentDetailsActivity.this, CourseDetailsNewActivity.class);
                NavUtils.navigateUpTo(AssessmentDetailsActivity.this, intent);
                finish();
            }
        });

        // The button is visible only after setAssessmentResult finds an SME-evaluated failure with
        // attempts left, and by then modelAssessmentHeader has been stored. It switches back to
        // the details panel with the image and start button, and setAssessmentDetails recomputes
        // newNoOFAttempts and attaches a fresh start listener.
        btnRetakeAss.setOnClickListener(v -> {
            mPassLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.GONE);
            mDetail_content.setVisibility(View.VISIBLE);
            mResult_content.setVisibility(View.GONE);
            subjectiveReviewLayout.setVisibility(View.GONE);
            mCourseImage.setVisibility(View.VISIBLE);
            mButtonStart.setVisibility(View.VISIBLE);

            setAssessmentDetails(modelAssessmentHeader);

        });

        // Sends the review configuration ID as a string, so "0" goes out if no non-zero ID has
        // arrived. The key spellings differ from the start intent's ("IsPreAssessment",
        // "isAdaptive"). This screen finishes, so leaving the review screen does not come back
        // here.
        mButtonReviewAnswer.setOnClickListener(v -> {
            Intent intent = new Intent(AssessmentDetailsActivity.this, AssessmentReviewActivity.class);
            intent.putExtra("courseID", courseId);
            intent.putExtra("ModuleID", moduleId);
            intent.putExtra("assessmentConfigurationID", "" + assessmentConfigurationIDForREVIEW);
            intent.putExtra("IsPreAssessment", isPreAssessment);
            intent.putExtra("IsContentAssessment", isContentAssessment);
            intent.putExtra("isAdaptive", isAdaptiveLearning);

            startActivity(intent);
            finish();
        });

        // When the organisation name matches any of the three listed names, case-insensitively,
        // the percentage card stays hidden. The result renderers check the same list to hide the
        // marks and show a submitted message.
        if (SessionStore.ORG_NAME.equalsIgnoreCase("tatamotors")
                || SessionStore.ORG_NAME.equalsIgnoreCase("sales") ||
                (SessionStore.ORG_NAME.equalsIgnoreCase("service"))) {

            cardpercentage.setVisibility(View.GONE);

        }

        // Only the review flag is requested here. Header loading is left to onResume, which runs
        // after onCreate and again on every return. The OK button of this offline dialog only
        // dismisses it, unlike the one in onResume.
        if (Connectivity.isConnected(this)) {
            isReviewApplicable();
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
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);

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
     * Asks the server whether answer review is enabled for the course, stores "yes" or "no" in the
     * field of the same name, and hides the spinner on either outcome.
     */
    private void isReviewApplicable() {


        Callback<ModelReview> isReview = new Callback<ModelReview>() {
            @Override
            public void onResponse(Call<ModelReview> call, Response<ModelReview> response) {

                try {
                    mProgressBar.setVisibility(View.GONE);
                    // A null body leaves the field unchanged, which is null on first load, and the
                    // result screens then hide the review button.
                    if (response.body() != null) {

                        if (response.body().isAssessmentReview()) {
                            isReviewApplicable = "yes";
                        } else {
                            isReviewApplicable = "no";
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<ModelReview> call, Throwable t) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    // A failed request is treated as review not allowed.
                    isReviewApplicable = "no";
                    Exception exception = (Exception) t;
                } catch (Exception e) {
                }
            }
        };

        // This request runs in parallel with the header requests from onResume. The field is read
        // only when a result screen is drawn, so the button shows whatever value is held at that
        // moment.
        courseBaseAPIService.isAssessmentReview(access_token, courseId).enqueue(isReview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The requests are repeated on every resume. AssessmentActivity is started without
        // finishing this screen, so coming back from it reloads the status and attempt counts.
        if (Connectivity.isConnected(this)) {
            getAssessmentConfigurationIDForREVIEW();
            // The adaptive header needs only the course ID, so this path skips the configuration
            // ID step and leaves assessmentConfigurationID untouched.
            if (isAdaptiveLearning) {
                getAdaptiveHeader();
            } else {
                getAssessmentConfigurationID();
            }
        } else {
            // Unlike the dialog in onCreate, OK here also finishes the screen, because without a
            // connection no header can be loaded.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);

            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    finish();
                }
            });
            customAlertDialog.show();
        }
    }

    /**
     * The body is expected to be a decimal integer string. Integer.parseInt throws on a null or
     * non-numeric body; that is caught and nothing is stored. A zero reply is ignored, and
     * failures are dropped without a message.
     */
    private void getAssessmentConfigurationIDForREVIEW() {

        Callback<String> configurationID = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    String assessmentConfigStr = response.body();
                    int assessmentConfigID = Integer.parseInt(assessmentConfigStr);

                    if (assessmentConfigID != 0) {
                        assessmentConfigurationIDForREVIEW = assessmentConfigID;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        };

        courseBaseAPIService.getAssessmentConfigID(access_token, courseId, moduleId, isPreAssessment, isContentAssessment).enqueue(configurationID);
    }

    /**
     * A null body means there is nothing to show, so the screen closes after a toast. A failure
     * hides the spinner and shows a message.
     */
    private void getAdaptiveHeader() {

        Callback<ModelAdaptiveHeader> adaptiveHeaderCallback = new Callback<ModelAdaptiveHeader>() {
            @Override
            public void onResponse(Call<ModelAdaptiveHeader> call, Response<ModelAdaptiveHeader> response) {
                // setAdaptiveView decides between the result and details panels from the header's
                // status.
                if (response.body() != null) {
                    ModelAdaptiveHeader modelAdaptiveHeader = response.body();
                    setAdaptiveView(modelAdaptiveHeader);

                } else {
                    Toast.makeText(AssessmentDetailsActivity.this, R.string.noData, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ModelAdaptiveHeader> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(AssessmentDetailsActivity.this, R.string.noInternet, Toast.LENGTH_SHORT).show();
            }
        };

        // Only the token and course ID are sent. The module and type flags are not part of this
        // request.
        courseBaseAPIService.getAdaptiveHeader(access_token, courseId).enqueue(adaptiveHeaderCallback);

    }

    /**
     * First step of the non-adaptive chain. The header is requested only after a non-zero ID has
     * been stored, so the start button never sees this ID before it is filled. A zero, null or
     * non-numeric reply ends the chain silently and leaves the spinner visible.
     */
    private void getAssessmentConfigurationID() {

        Callback<String> configurationID = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    String assessmentConfigStr = response.body();
                    int assessmentConfigID = Integer.parseInt(assessmentConfigStr);

                    if (assessmentConfigID != 0) {
                        assessmentConfigurationID = assessmentConfigID;

                        // Chained here instead of run in parallel, so that setView and the start
                        // listener run after assessmentConfigurationID has been set.
                        getAssessmentHeader();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(AssessmentDetailsActivity.this, R.string.noInternet, Toast.LENGTH_SHORT).show();
            }
        };

        courseBaseAPIService.getAssessmentConfigID(access_token, courseId, moduleId, isPreAssessment, isContentAssessment).enqueue(configurationID);
    }

    /**
     * Fetches the full header and stores it before rendering so that the retake button can reuse
     * it. A null body renders nothing and leaves the spinner showing, and exceptions thrown during
     * rendering are printed.
     */
    private void getAssessmentHeader() {

        Callback<ModelAssessmentHeader> assessmentHeaderCallback = new Callback<ModelAssessmentHeader>() {
            @Override
            public void onResponse(Call<ModelAssessmentHeader> call, Response<ModelAssessmentHeader> response) {

                try {
                    if (response.body() != null) {
                        modelAssessmentHeader = response.body();

                        setView(modelAssessmentHeader);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelAssessmentHeader> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(AssessmentDetailsActivity.this, R.string.noInternet, Toast.LENGTH_SHORT).show();
            }
        };

        // isAdaptiveLearning is always false here, because only the non-adaptive branch of
        // onResume leads to this request.
        courseBaseAPIService.getAssessmentHeader(access_token,
                courseId,
                moduleId,
                isPreAssessment,
                isContentAssessment,
                isAdaptiveLearning).enqueue(assessmentHeaderCallback);
    }

    /**
     * setAdaptiveView calls this only for a "Passed" or "Failed" status, so getStatus() is
     * non-null here. It turns the toolbar white and sets the progress title before choosing a
     * layout.
     */
    private void setAdaptiveResult(ModelAdaptiveHeader modelAdaptiveHeader) {

        mProgressBar.setVisibility(View.GONE);
        toolbar.setTitle(getResources().getString(R.string.myProgressTitle));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));

        if ("yes".equalsIgnoreCase(isReviewApplicable)) {
            mButtonReviewAnswer.setVisibility(View.VISIBLE);
        } else {
            mButtonReviewAnswer.setVisibility(View.GONE);
        }

        // "Passed" shows the pass layout. For the three listed organisations, a "Failed" status
        // also shows the pass layout with the submitted text and hidden marks, so the two outcomes
        // look the same; other organisations get the fail layout.
        if (modelAdaptiveHeader.getStatus().equalsIgnoreCase("Passed")) {
            mFailLayout.setVisibility(View.GONE);

            if (SessionStore.ORG_NAME.equalsIgnoreCase("tatamotors")
                    || SessionStore.ORG_NAME.equalsIgnoreCase("sales") ||
                    (SessionStore.ORG_NAME.equalsIgnoreCase("service"))) {

                totalmarkslayout.setVisibility(View.GONE);
                passResultText.setText(R.string.assessment_submmitted);
            }

            mPassLayout.setVisibility(View.VISIBLE);
        } else if (modelAdaptiveHeader.getStatus().equalsIgnoreCase("failed")) {

            if (SessionStore.ORG_NAME.equalsIgnoreCase("tatamotors")
                    || SessionStore.ORG_NAME.equalsIgnoreCase("sales") ||
                    (SessionStore.ORG_NAME.equalsIgnoreCase("service"))) {

                totalmarkslayout.setVisibility(View.GONE);
                passResultText.setText(R.string.assessment_submmitted);
                mPassLayout.setVisibility(View.VISIBLE);
                mFailLayout.setVisibility(View.GONE);

            } else {
                mPassLayout.setVisibility(View.GONE);
                mFailLayout.setVisibility(View.VISIBLE);
            }
        }

        float obtainedMarks = modelAdaptiveHeader.getObtainedMarks();
        int totalMarks = modelAdaptiveHeader.getTotalMarks();

        mObtainedMarks.setText("" + obtainedMarks);
        mTotalMarks.setText(String.valueOf(totalMarks));

        // obtainedMarks is a float, so the division is floating-point, and the cast then
        // truncates. Example: 7.5 of 20 gives 750 / 20 = 37.5, which becomes 37 and is shown as
        // "37". The substring step only trims strings longer than five characters.
        String percentage = String.valueOf((int) ((100 * obtainedMarks) / totalMarks));
        mPercentage.setText(percentage.length() > 5 ? percentage.substring(0, 5) : percentage);

    }

    /**
     * Fills the details panel from the adaptive header and attaches the start listener. The outer
     * catch swallows any exception, so a failure partway leaves the fields set up to that point
     * and no new listener.
     */
    private void setAdaptiveDetails(ModelAdaptiveHeader modelAdaptiveHeader) {

        try {
            mCourseTitle.setText(modelAdaptiveHeader.getCourseTitle());
            // Math.round rounds half up, so a passing percentage of 62.5 shows as "63".
            mPassingPercentage.setText("" + Math.round(modelAdaptiveHeader.getPassingPercentage()));
            mNumberOfQues.setText(String.valueOf(modelAdaptiveHeader.getNoofQuestion()));
            mCourseDuration.setText(String.valueOf(modelAdaptiveHeader.getDurationInMins()));
            mCourseAttempts.setText(String.valueOf(modelAdaptiveHeader.getNoOfAttempts()));

            if (moduleId.equalsIgnoreCase("0")) {
                mModuleLayout.setVisibility(View.GONE);
            } else {
                mModuleTitle.setText(modelAdaptiveHeader.getModuleTitle());
                mModuleLayout.setVisibility(View.VISIBLE);
            }

            mProgressBar.setVisibility(View.GONE);
            mTotalLayout.setVisibility(View.VISIBLE);

            // This listener reads the attempt count from the header itself rather than from
            // newNoOFAttempts, and it passes no SME flags.
            mButtonStart.setOnClickListener(v -> {

                if (Connectivity.isConnected(AssessmentDetailsActivity.this)) {
                    // The checks run in order: questions, then duration, then attempts. The first
                    // value that is zero or negative shows its own message dialog and stops the
                    // launch.
                    if (modelAdaptiveHeader.getNoofQuestion() > 0) {
                        if (modelAdaptiveHeader.getDurationInMins() > 0) {
                            if (modelAdaptiveHeader.getNoOfAttempts() > 0) {
                                Intent intent = new Intent(AssessmentDetailsActivity.this, AssessmentActivity.class);
                                intent.putExtra("assessmentConfigurationID", String.valueOf(assessmentConfigurationID));
                                intent.putExtra("isPreAssessment", isPreAssessment);
                                intent.putExtra("isContentAssessment", isContentAssessment);
                                intent.putExtra("isAdaptiveLearning", isAdaptiveLearning);
                                intent.putExtra("moduleID", String.valueOf(moduleId));
                                intent.putExtra("courseID", String.valueOf(courseId));
                                intent.putExtra("attempts", modelAdaptiveHeader.getNoOfAttempts());
                                intent.putExtra("duration", modelAdaptiveHeader.getDurationInMins());
                                intent.putExtra("courseTitle", modelAdaptiveHeader.getCourseTitle());
                                intent.putExtra("moduleTitle", modelAdaptiveHeader.getModuleTitle());

                                startActivity(intent);
                            } else {
                                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                modelAlertDialog.setSuccess(false);
                                modelAlertDialog.setInfo(false);
                                modelAlertDialog.setAlertTitle("");
                                modelAlertDialog.setAlertMsg(getResources().getString(R.string.noAttempts));
                                modelAlertDialog.setPositiveEnabled(true);
                                modelAlertDialog.setNegativeEnabled(false);
                                modelAlertDialog.setNeutralEnabled(false);
                                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);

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
                        } else {
                            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                            modelAlertDialog.setSuccess(false);
                            modelAlertDialog.setInfo(false);
                            modelAlertDialog.setAlertTitle("");
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noTime));
                            modelAlertDialog.setPositiveEnabled(true);
                            modelAlertDialog.setNegativeEnabled(false);
                            modelAlertDialog.setNeutralEnabled(false);
                            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);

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
                    } else {

                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle("");
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noQuestions));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);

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
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);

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
            });
        } catch (Exception e) {
        }
    }

    /**
     * A status of "Failed" or "Passed", ignoring case, shows the result panel. Null or any other
     * status shows the details panel with the start button. Exceptions are swallowed and both
     * panels stay hidden.
     */
    private void setAdaptiveView(ModelAdaptiveHeader modelAdaptiveHeader) {

        try {


            if (modelAdaptiveHeader.getStatus() != null &&
                    (modelAdaptiveHeader.getStatus().equalsIgnoreCase("Failed") ||
                            modelAdaptiveHeader.getStatus().equalsIgnoreCase("Passed"))) {
                mResult_content.setVisibility(View.VISIBLE);
                mDetail_content.setVisibility(View.GONE);
                setAdaptiveResult(modelAdaptiveHeader);
            } else {
                mDetail_content.setVisibility(View.VISIBLE);
                mResult_content.setVisibility(View.GONE);
                setAdaptiveDetails(modelAdaptiveHeader);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills the details panel, derives newNoOFAttempts, shows or hides the negative-marking notice
     * and the module row, hides the spinner, and attaches a new start listener. It is called from
     * setView and from the retake button.
     */
    private void setAssessmentDetails(ModelAssessmentHeader modelAssessmentHeader) {
        mCourseTitle.setText(modelAssessmentHeader.getCourseTitle());
        mPassingPercentage.setText("" + Math.round(modelAssessmentHeader.getPassingPercentage()));
        mNumberOfQues.setText(String.valueOf(modelAssessmentHeader.getNoOfQuestion()));
        mCourseDuration.setText(String.valueOf(modelAssessmentHeader.getDurationInMins()));

        newNoOFAttempts = modelAssessmentHeader.getNoOfAttempts();
        int totalattemptes = modelAssessmentHeader.getTotalNumberOfAttempts();

        // Trace: with NoOfAttempts 0 and no SME evaluation, a total of 3 is displayed and stored,
        // so starting is allowed. With NoOfAttempts 0 and SME evaluation, 0 is displayed and
        // stored, so start shows the no-attempts dialog. With NoOfAttempts 2, 2 is displayed and
        // stored in either case.
        if (modelAssessmentHeader.getNoOfAttempts() == 0) {

            if (modelAssessmentHeader.isEvaluationBySME() == false) {
                mCourseAttempts.setText(String.valueOf(modelAssessmentHeader.getTotalNumberOfAttempts()));
                newNoOFAttempts = totalattemptes;
            } else {
                mCourseAttempts.setText(String.valueOf(newNoOFAttempts));
            }
        } else {

            if (modelAssessmentHeader.isEvaluationBySME() == false) {
                mCourseAttempts.setText(String.valueOf(modelAssessmentHeader.getNoOfAttempts()));
            } else {
                mCourseAttempts.setText(String.valueOf(newNoOFAttempts));
            }

            newNoOFAttempts = modelAssessmentHeader.getNoOfAttempts();
        }

        // The total attempt count is always shown straight from the header, whatever the branch
        // above chose.
        totalattempts.setText(String.valueOf(modelAssessmentHeader.getTotalNumberOfAttempts()));

        if (modelAssessmentHeader.isNegativeMarking()) {
            // The deduction value is inserted exactly as the header gives it, between two fixed
            // English phrases that are not string resources.
            textIsNegativeMarking.setText("** There will be negative marking for this test," + modelAssessmentHeader.getNegativeMarkingPercentage() + " marks will be deducted for each wrong answer");
            textIsNegativeMarking.setVisibility(View.VISIBLE);
            negativestatus.setText("Yes");
        } else {
            textIsNegativeMarking.setVisibility(View.GONE);
            negativestatus.setText("No");
        }

        if (moduleId.equalsIgnoreCase("0")) {
            mModuleLayout.setVisibility(View.GONE);
        } else {
            mModuleTitle.setText(modelAssessmentHeader.getModuleTitle());
            mModuleLayout.setVisibility(View.VISIBLE);
        }

        mProgressBar.setVisibility(View.GONE);
        mTotalLayout.setVisibility(View.VISIBLE);

        // A new listener replaces the previous one on every call. It reads newNoOFAttempts when
        // tapped, so it uses the count from the most recent call.
        mButtonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Connectivity.isConnected(AssessmentDetailsActivity.this)) {
                    if (modelAssessmentHeader.getNoOfQuestion() > 0) {
                        if (modelAssessmentHeader.getDurationInMins() > 0) {

                            // This check uses the derived field, not the header, so an
                            // SME-evaluated assessment with zero attempts is blocked here.
                            if (newNoOFAttempts > 0) {
                                Intent intent = new Intent(AssessmentDetailsActivity.this, AssessmentActivity.class);
                                intent.putExtra("assessmentConfigurationID", String.valueOf(assessmentConfigurationID));
                                intent.putExtra("isPreAssessment", isPreAssessment);
                                intent.putExtra("isContentAssessment", isContentAssessment);
                                intent.putExtra("isAdaptiveLearning", isAdaptiveLearning);
                                intent.putExtra("moduleID", String.valueOf(moduleId));
                                intent.putExtra("courseID", String.valueOf(courseId));

                                intent.putExtra("attempts", newNoOFAttempts);
                                intent.putExtra("duration", modelAssessmentHeader.getDurationInMins());
                                // Both SME flags are forwarded here so AssessmentActivity gets the
                                // same evaluation mode this screen used to decide the attempt
                                // count.
                                intent.putExtra("isEvaluationBySME", modelAssessmentHeader.isEvaluationBySME());
                                intent.putExtra("isReviewBySME", modelAssessmentHeader.isReviewedBySME());
                                intent.putExtra("courseTitle", modelAssessmentHeader.getCourseTitle());
                                intent.putExtra("moduleTitle", modelAssessmentHeader.getModuleTitle());

                                startActivity(intent);
                            } else {
                                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                modelAlertDialog.setSuccess(false);
                                modelAlertDialog.setInfo(false);
                                modelAlertDialog.setAlertTitle("");
                                modelAlertDialog.setAlertMsg(getResources().getString(R.string.noAttempts));
                                modelAlertDialog.setPositiveEnabled(true);
                                modelAlertDialog.setNegativeEnabled(false);
                                modelAlertDialog.setNeutralEnabled(false);
                                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);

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
                        } else {
                            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                            modelAlertDialog.setSuccess(false);
                            modelAlertDialog.setInfo(false);
                            modelAlertDialog.setAlertTitle("");
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noTime));
                            modelAlertDialog.setPositiveEnabled(true);
                            modelAlertDialog.setNegativeEnabled(false);
                            modelAlertDialog.setNeutralEnabled(false);
                            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);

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
                    } else {

                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle("");
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noQuestions));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);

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
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);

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
        });
    }

    /**
     * Shows the result panel's contents: toolbar styling, review button visibility, titles, which
     * pass or fail layout is visible, the retake button, and the marks. setView calls it only when
     * the status is non-null.
     */
    private void setAssessmentResult(ModelAssessmentHeader modelAssessmentHeader) {
        mProgressBar.setVisibility(View.GONE);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));

        toolbar.setTitle(getResources().getString(R.string.myProgressTitle));

        if ("yes".equalsIgnoreCase(isReviewApplicable)) {
            mButtonReviewAnswer.setVisibility(View.VISIBLE);
        } else {
            mButtonReviewAnswer.setVisibility(View.GONE);
        }

        textCourseTitle.setText(modelAssessmentHeader.getCourseTitle());


        textModuleTitle.setText(modelAssessmentHeader.getModuleTitle());

        // The order of the branches matters. A pass always wins. Any SME-evaluated non-pass skips
        // this chain and is handled by the if after it. Only a non-SME "failed" status reaches the
        // last branch, which hides the retake button.
        if (modelAssessmentHeader.getStatus().equalsIgnoreCase("passed")) {
            mFailLayout.setVisibility(View.GONE);

            if (SessionStore.ORG_NAME.equalsIgnoreCase("tatamotors")
                    || SessionStore.ORG_NAME.equalsIgnoreCase("sales") ||
                    (SessionStore.ORG_NAME.equalsIgnoreCase("service"))) {

                totalmarkslayout.setVisibility(View.GONE);
                passResultText.setText(R.string.assessment_submmitted);
            }


            mPassLayout.setVisibility(View.VISIBLE);
            btnRetakeAss.setVisibility(View.GONE);
        } else if (modelAssessmentHeader.isEvaluationBySME() == true) {
            // SME-evaluated failures are handled below
        } else if (modelAssessmentHeader.getStatus().equalsIgnoreCase("failed")) {

            if (SessionStore.ORG_NAME.equalsIgnoreCase("tatamotors")
                    || SessionStore.ORG_NAME.equalsIgnoreCase("sales") ||
                    (SessionStore.ORG_NAME.equalsIgnoreCase("service"))) {

                totalmarkslayout.setVisibility(View.GONE);
                passResultText.setText(R.string.assessment_submmitted);
                mPassLayout.setVisibility(View.VISIBLE);
                mFailLayout.setVisibility(View.GONE);

            } else {
                mPassLayout.setVisibility(View.GONE);
                mFailLayout.setVisibility(View.VISIBLE);
            }


            btnRetakeAss.setVisibility(View.GONE);
        }

        // An SME-evaluated failure with attempts left shows the retake button. An SME-evaluated
        // failure with zero attempts matches no branch, so the layout and retake visibility stay
        // as they were.
        if (modelAssessmentHeader.isEvaluationBySME() == true &&
                modelAssessmentHeader.getStatus().equalsIgnoreCase("failed") &&
                modelAssessmentHeader.getNoOfAttempts() > 0) {

            if (SessionStore.ORG_NAME.equalsIgnoreCase("tatamotors")
                    || SessionStore.ORG_NAME.equalsIgnoreCase("sales") ||
                    (SessionStore.ORG_NAME.equalsIgnoreCase("service"))) {

                totalmarkslayout.setVisibility(View.GONE);
                passResultText.setText(R.string.assessment_submmitted);
                mPassLayout.setVisibility(View.VISIBLE);
                mFailLayout.setVisibility(View.GONE);

            } else {
                mPassLayout.setVisibility(View.GONE);
                mFailLayout.setVisibility(View.VISIBLE);
            }


            btnRetakeAss.setVisibility(View.VISIBLE);
        }

        float obtainedMarks = modelAssessmentHeader.getObtainedMarks();
        int totalMarks = modelAssessmentHeader.getTotalMarks();


        mObtainedMarks.setText("" + obtainedMarks);
        mTotalMarks.setText(String.valueOf(totalMarks));

        // The pattern "#.##" keeps up to two decimals and drops trailing zeros. Example: 7 of 9
        // gives 77.777…, shown as "77.78", and 50 of 100 shows "50".
        DecimalFormat format = new DecimalFormat("#.##");
        mPercentage.setText(format.format(100 * obtainedMarks / totalMarks));
    }

    /**
     * Chooses the panels from status, remaining attempts and the two SME flags. Failed or passed
     * with attempts left splits three ways: awaiting SME review shows the details without a start
     * button, SME-reviewed shows the result, and non-SME shows the details for a failure but the
     * result for a pass. The other cases follow below.
     */
    private void setView(ModelAssessmentHeader modelAssessmentHeader) {

        if (modelAssessmentHeader.getStatus() != null &&
                modelAssessmentHeader.getNoOfAttempts() > 0 &&
                modelAssessmentHeader.getStatus().equalsIgnoreCase("Failed")) {

            // Awaiting SME review: the details panel is shown without the image or start button.
            // The listed organisations see the submitted message, and others see the
            // review-pending layout.
            if (modelAssessmentHeader.isEvaluationBySME() && !modelAssessmentHeader.isReviewedBySME()) {

                // Awaiting SME review: show the details without a start button
                mDetail_content.setVisibility(View.VISIBLE);
                mCourseImage.setVisibility(View.GONE);
                if (SessionStore.ORG_NAME.equalsIgnoreCase("tatamotors")
                        || SessionStore.ORG_NAME.equalsIgnoreCase("sales") ||
                        (SessionStore.ORG_NAME.equalsIgnoreCase("service"))) {

                    totalmarkslayout.setVisibility(View.GONE);
                    passResultText.setText(R.string.assessment_submmitted);
                    mPassLayout.setVisibility(View.VISIBLE);

                } else {
                    subjectiveReviewLayout.setVisibility(View.VISIBLE);
                }
                mResult_content.setVisibility(View.GONE);
                mButtonStart.setVisibility(View.GONE);
                setAssessmentDetails(modelAssessmentHeader);

            } else if (modelAssessmentHeader.isEvaluationBySME() && modelAssessmentHeader.isReviewedBySME()) {
                // Both panels are made visible, with the image and start button hidden, and
                // setAssessmentResult then fills the result section.
                mDetail_content.setVisibility(View.VISIBLE);
                mCourseImage.setVisibility(View.GONE);
                subjectiveReviewLayout.setVisibility(View.GONE);

                mResult_content.setVisibility(View.VISIBLE);
                mButtonStart.setVisibility(View.GONE);

                setAssessmentResult(modelAssessmentHeader);

            } else {
                // A non-SME failure with attempts left returns to the details panel. The start
                // button is not hidden here, so the user can try again.
                mDetail_content.setVisibility(View.VISIBLE);
                subjectiveReviewLayout.setVisibility(View.GONE);
                mCourseImage.setVisibility(View.VISIBLE);
                mResult_content.setVisibility(View.GONE);
                setAssessmentDetails(modelAssessmentHeader);
            }

        } else if (modelAssessmentHeader.getStatus() != null &&
                modelAssessmentHeader.getNoOfAttempts() > 0 &&
                modelAssessmentHeader.getStatus().equalsIgnoreCase("Passed")) {

            if (modelAssessmentHeader.isEvaluationBySME() && !modelAssessmentHeader.isReviewedBySME()) {
                mDetail_content.setVisibility(View.VISIBLE);
                mCourseImage.setVisibility(View.GONE);
                if (SessionStore.ORG_NAME.equalsIgnoreCase("tatamotors")
                        || SessionStore.ORG_NAME.equalsIgnoreCase("sales") ||
                        (SessionStore.ORG_NAME.equalsIgnoreCase("service"))) {

                    totalmarkslayout.setVisibility(View.GONE);
                    passResultText.setText(R.string.assessment_submmitted);
                    mPassLayout.setVisibility(View.VISIBLE);

                } else {
                    subjectiveReviewLayout.setVisibility(View.VISIBLE);
                }

                mResult_content.setVisibility(View.GONE);
                mButtonStart.setVisibility(View.GONE);
                setAssessmentDetails(modelAssessmentHeader);
            } else if (modelAssessmentHeader.isEvaluationBySME() && modelAssessmentHeader.isReviewedBySME()) {
                mDetail_content.setVisibility(View.VISIBLE);
                mCourseImage.setVisibility(View.GONE);
                subjectiveReviewLayout.setVisibility(View.GONE);
                mResult_content.setVisibility(View.VISIBLE);
                mButtonStart.setVisibility(View.GONE);

                setAssessmentResult(modelAssessmentHeader);

            } else {
                // A non-SME pass shows only the result panel, even when attempts remain.
                mResult_content.setVisibility(View.VISIBLE);
                mCourseImage.setVisibility(View.VISIBLE);
                subjectiveReviewLayout.setVisibility(View.GONE);
                mDetail_content.setVisibility(View.GONE);
                setAssessmentResult(modelAssessmentHeader);
            }

        } else if (modelAssessmentHeader.getStatus() != null &&
                modelAssessmentHeader.getNoOfAttempts() == 0 &&
                (modelAssessmentHeader.getStatus().equalsIgnoreCase("Passed")
                        || modelAssessmentHeader.getStatus().equalsIgnoreCase("Failed")) &&
                modelAssessmentHeader.isEvaluationBySME()) {

            // With zero attempts and SME evaluation, a review decides the outcome. Reviewed shows
            // the result with retake hidden, and not yet reviewed shows the pending details
            // without a start button.
            if (modelAssessmentHeader.isReviewedBySME()) {
                mResult_content.setVisibility(View.VISIBLE);
                mDetail_content.setVisibility(View.GONE);
                setAssessmentResult(modelAssessmentHeader);
                btnRetakeAss.setVisibility(View.GONE);
            } else {
                mDetail_content.setVisibility(View.VISIBLE);
                mCourseImage.setVisibility(View.GONE);

                if (SessionStore.ORG_NAME.equalsIgnoreCase("tatamotors")
                        || SessionStore.ORG_NAME.equalsIgnoreCase("sales") ||
                        (SessionStore.ORG_NAME.equalsIgnoreCase("service"))) {

                    totalmarkslayout.setVisibility(View.GONE);
                    passResultText.setText(R.string.assessment_submmitted);
                    mPassLayout.setVisibility(View.VISIBLE);

                } else {
                    subjectiveReviewLayout.setVisibility(View.VISIBLE);
                }

                mResult_content.setVisibility(View.GONE);
                mButtonStart.setVisibility(View.GONE);
                setAssessmentDetails(modelAssessmentHeader);
            }
        } else if (modelAssessmentHeader.getStatus() != null &&
                (modelAssessmentHeader.getStatus().equalsIgnoreCase("Failed") || modelAssessmentHeader.getStatus().equalsIgnoreCase("Passed"))) {
            // Catches the remaining pass or fail cases, such as zero attempts without SME
            // evaluation. Example: a non-SME "Failed" with 0 attempts lands here, and
            // setAssessmentResult shows the fail layout with retake hidden.
            mResult_content.setVisibility(View.VISIBLE);
            mDetail_content.setVisibility(View.GONE);
            setAssessmentResult(modelAssessmentHeader);
        } else {
            // A null or unrecognised status means no recorded outcome, so a fresh details panel
            // with the image is shown.
            mDetail_content.setVisibility(View.VISIBLE);
            mCourseImage.setVisibility(View.VISIBLE);
            subjectiveReviewLayout.setVisibility(View.GONE);
            mResult_content.setVisibility(View.GONE);
            setAssessmentDetails(modelAssessmentHeader);
        }

    }


}
