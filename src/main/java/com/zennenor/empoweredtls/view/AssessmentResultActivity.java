/*
 * Shows the outcome of a finished assessment and the next actions. onCreate reads the result,
 * marks, attempts and flags from intent extras, each with a default, and wires the back-to-course,
 * retake and review buttons. When a connection exists, it asks the course service whether answer
 * review is allowed. That call's callback fills isReviewApplicable and then runs updateView, which
 * picks the visible layouts, texts and buttons from the organisation name, the adaptive and
 * SME-evaluation flags, the result string and the remaining attempts, then writes the marks and a
 * rounded-up percentage. Offline, only an alert is shown and updateView never runs.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelReview;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssessmentResultActivity extends ActivityBase {

  /**
   * In every result branch updateView handles, exactly one of mFailLayout and mPassLayout is made
   * visible and the other gone.
   */
  @BindView(R.id.failLayout)
  LinearLayout mFailLayout;
  @BindView(R.id.passLayout)
  LinearLayout mPassLayout;
  /**
   * Hidden with GONE for the three named organisations but with INVISIBLE for SME-evaluated
   * results elsewhere, so in that second case it still takes up its space.
   */
  @BindView(R.id.marksLayout)
  LinearLayout marksLayout;
  String assessmentConfigurationID;
  /**
   * updateView treats 0 or less as no retake left.
   */
  int attempts;
  boolean isAdaptive = false;

  /**
   * Built in onCreate from the session's token type and token joined by one space, and passed as
   * the first argument of the review call.
   */
  private String access_token;
  /**
   * Compared case-insensitively with "passed" and "failed"; any other value matches no result
   * branch, so the pass and fail layouts keep what the layout file sets.
   */
  String assessmentResult;
  @BindView(R.id.buttonBackToCourse)
  AppCompatButton mButtonBackToCourse;
  @BindView(R.id.buttonReviewAnswer)
  AppCompatButton mButtonReviewAnswer;
  @BindView(R.id.obtainedMarks)
  AppCompatTextView mObtainedMarks;
  @BindView(R.id.courseTitleValue)
  AppCompatTextView textCourseTitle;
  @BindView(R.id.moduleTitleValue)
  AppCompatTextView textModuleTitle;
  @BindView(R.id.passResultText)
  AppCompatTextView mPassResultText;
  @BindView(R.id.failResultText)
  AppCompatTextView mFailResultText;
  private String moduleTitle;
  private String courseTitle;
  private String ModuleID;
  private boolean isContentAssessment;
  private  boolean isEvaluationBySME=false;
  @BindView(R.id.percentage)
  AppCompatTextView mPercentage;
  @BindView(R.id.buttonRetake)
  AppCompatButton mButtonRetake;
  @BindView(R.id.progressBar)
  ProgressBar mProgressBar;
  float marksObtained;
  int newattempts;
  String postAssessmentStatus;
  @BindView(R.id.scoreText)
  AppCompatTextView scoreText;
  /**
   * Stays null while offline, because the review callback is the only code that sets it.
   */
  String isReviewApplicable;
  private boolean isPreAssessment;
  private String courseID;
  private APIInterface courseBaseAPIService;
  @BindView(R.id.totalMarks)
  AppCompatTextView mTotalMarks;
  /**
   * Divisor of the percentage computed at the end of updateView.
   */
  int totalMarks;
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  private String typeofquestion = "";

  /**
   * Asks the course service whether answer review is allowed, then draws the result. updateView
   * reads isReviewApplicable, so it must only run once that field holds "yes" or "no". On failure
   * the field is forced to "no". The same happens when the body is null.
   */
  private void isReviewApplicable() {
    // The raw Callback makes the body an Object, hence the cast to ModelReview. Retrofit delivers
    // Android callbacks on the main thread, which is why views can be touched here.
    courseBaseAPIService.isAssessmentReview(access_token, courseID).enqueue(new Callback() {
      @Override
      public void onResponse(Call call, Response response) {
        // The try covers the whole update, so an exception thrown inside updateView is swallowed
        // and the screen stays as far as it got.
        try {
          mProgressBar.setVisibility(View.GONE);

          if (response.body() != null) {
            // Reduces the service's boolean to the two strings updateView compares against.
            isReviewApplicable = (((ModelReview) response.body()).isAssessmentReview()) ? "yes" : "no";
            updateView();
          } else {
            isReviewApplicable = "no";
            updateView();
          }
        } catch (Exception ignored) {
        }
      }

      @Override
      public void onFailure(Call call, Throwable t) {
        try {
          mProgressBar.setVisibility(View.GONE);
          isReviewApplicable = "no";
          updateView();
        } catch (Exception ignored) {
        }
      }
    });
  }

  /**
   * Only delegates to the superclass, so theme handling is unchanged.
   */
  @Override
  protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
    super.onApplyThemeResource(theme, resid, first);
  }

  /**
   * super.onBackPressed starts finishing this screen. navigateUpTo then sends a clear-top intent
   * for CourseDetailsNewActivity, so an existing instance in the task is brought forward and the
   * screens above it close, instead of simply returning to the previous screen.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    Intent upIntent = new Intent(AssessmentResultActivity.this, CourseDetailsNewActivity.class);
    NavUtils.navigateUpTo(this, upIntent);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ButterKnife.bind must follow setContentView because it finds ids in the content view; every
    // @BindView field is null before it runs.
    setContentView(R.layout.activity_assessment_result);
    ButterKnife.bind(this);

    // FLAG_SECURE keeps this window out of screenshots and non-secure displays while the static
    // switch is on.
    if (StaticValues.IS_SCREENSHOT_DISABLED) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    // Created before any request, since isReviewApplicable calls through it.
    courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().
        create(APIInterface.class);
    // Requires SessionStore.modelLoginResponse to be set. For example, a type of "T" and a token
    // of "X" give "T X".
    access_token = SessionStore.modelLoginResponse.getToken_type() + " " +
        SessionStore.modelLoginResponse.getAccess_token();
    setSupportActionBar(toolbar);
    ActionBar actionBar;
    actionBar = getSupportActionBar();
    // Any failure here, including a null action bar, is ignored, so the screen still opens without
    // the up arrow.
    try {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
    } catch (Exception ignored) {
    }
    // getExtras must return a bundle, because every read below calls it without a null check. Each
    // missing key falls back to a default: a missing result reads as "failed", and missing ids
    // read as "0".
    assessmentResult = getIntent().getExtras().containsKey("assessmentResult") ?
        getIntent().getExtras().getString("assessmentResult") : "failed";

    postAssessmentStatus = getIntent().getExtras().containsKey("postAssessmentStatus") ?
        getIntent().getExtras().getString("postAssessmentStatus") : "incomplete";

    // Bundle.getFloat returns the default 0 when the value was stored under another type, so the
    // sender must put a float here; the same holds for getInt with totalMarks and attempts.
    marksObtained = getIntent().getExtras().containsKey("marksObtained") ?
        getIntent().getExtras().getFloat("marksObtained") : 0.0f;

    totalMarks = getIntent().getExtras().containsKey("totalMarks") ?
        getIntent().getExtras().getInt("totalMarks") : 0;

    attempts = getIntent().getExtras().containsKey("attempts") ?
        getIntent().getExtras().getInt("attempts") : 0;

    isEvaluationBySME = getIntent().getExtras().containsKey("isEvaluationBySME") ?
            getIntent().getExtras().getBoolean("isEvaluationBySME") : false;

    newattempts = getIntent().getExtras().containsKey("newattempts") ?
            getIntent().getExtras().getInt("newattempts") : 0;

    // Read under "IsAdaptive" but forwarded to the review screen under "isAdaptive"; Bundle keys
    // are case-sensitive, so these are two distinct keys.
    isAdaptive = getIntent().getExtras().containsKey("IsAdaptive") ?
        getIntent().getExtras().getBoolean("IsAdaptive") : false;

    courseID = getIntent().getExtras().containsKey("courseID") ?
        getIntent().getExtras().getString("courseID") : "0";

    ModuleID = getIntent().getExtras().containsKey("ModuleID") ?
        getIntent().getExtras().getString("ModuleID") : "0";

    courseTitle = getIntent().getExtras().containsKey("courseTitle") ?
        getIntent().getExtras().getString("courseTitle") : "";

    moduleTitle = getIntent().getExtras().containsKey("moduleTitle") ?
        getIntent().getExtras().getString("moduleTitle") : "";

    assessmentConfigurationID = getIntent().getExtras().containsKey("assessmentConfigurationID") ?
        getIntent().getExtras().getString("assessmentConfigurationID") : "0";

    isPreAssessment = getIntent().getExtras().containsKey("IsPreAssessment") ?
        getIntent().getExtras().getBoolean("IsPreAssessment") : false;

    isContentAssessment = getIntent().getExtras().containsKey("IsContentAssessment") ?
        getIntent().getExtras().getBoolean("IsContentAssessment") : false;

    new StringBuilder().append("Completed CourseName--> ")
        .append(courseTitle)
        .append("\n Completed Module Name--> ")
        .append(moduleTitle);
    // Same navigation as the back key, except that super.onBackPressed is not called first.
    mButtonBackToCourse.setOnClickListener(v -> {
      Intent upIntent = new Intent(AssessmentResultActivity.this, CourseDetailsNewActivity.class);
      NavUtils.navigateUpTo(this, upIntent);
      finish();
    });
    // Only closes this screen, revealing whatever activity lies below it in the task.
    mButtonRetake.setOnClickListener(v -> {
      finish();
    });
    // Forwards the identifiers the review screen needs, then finishes, so pressing back from the
    // review does not return here.
    mButtonReviewAnswer.setOnClickListener(v -> {
      Intent intent = new Intent(AssessmentResultActivity.this, AssessmentReviewActivity.class);
      intent.putExtra("courseID", courseID);
      intent.putExtra("ModuleID", ModuleID);
      intent.putExtra("assessmentConfigurationID", assessmentConfigurationID);
      intent.putExtra("IsPreAssessment", isPreAssessment);
      intent.putExtra("IsContentAssessment", isContentAssessment);
      intent.putExtra("isAdaptive", isAdaptive);
      startActivity(intent);
      finish();
    });

    // Only the connected path reaches updateView. Offline, the titles, marks and visibilities stay
    // as the layout file declares them, and the progress bar is never hidden.
    if (Connectivity.isConnected(AssessmentResultActivity.this)) {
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
      // A wrap-content size and transparent window background let the dialog's own layout define
      // its shape; the back key and outside touches also dismiss it.
      CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentResultActivity.this, modelAlertDialog);
      customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      customAlertDialog.setCancelable(true);
      customAlertDialog.setCanceledOnTouchOutside(true);
      // The positive button only dismisses the dialog; it neither retries nor leaves the screen.
      customAlertDialog.setOnPositiveButtonClickListener(() -> {
        customAlertDialog.dismiss();
      });
      customAlertDialog.show();
    }
  }

  /**
   * Sets every result-dependent view once from the current fields. assessmentResult,
   * isReviewApplicable and SessionStore.ORG_NAME must be non-null, because each is dereferenced.
   */
  public void updateView() {
    // A case-insensitive match against three organisation names selects the branch where marks and
    // score stay hidden; any other name gets the full pass or fail presentation.
    if (SessionStore.ORG_NAME.equalsIgnoreCase("tatamotors") || SessionStore.ORG_NAME.equalsIgnoreCase("sales") ||
        SessionStore.ORG_NAME.equalsIgnoreCase("service")) {
      // These organisations never see marks; every completed attempt is shown as submitted
      marksLayout.setVisibility(View.GONE);
      scoreText.setVisibility(View.GONE);
      // Adaptive attempts never offer a retake; whether review is offered depends only on the
      // service flag.
      if (isAdaptive == true) {
        mButtonRetake.setVisibility(View.GONE);
        if (isReviewApplicable.equalsIgnoreCase("yes")) {
          mButtonReviewAnswer.setVisibility(View.VISIBLE);
        } else {
          mButtonReviewAnswer.setVisibility(View.GONE);
        }
        textCourseTitle.setText(courseTitle);
        textModuleTitle.setText(moduleTitle);
        // All three results show the same submitted text here; a result other than passed or
        // failed matches none and leaves both layouts as they were.
        if (assessmentResult.equalsIgnoreCase("passed")) {
          mPassLayout.setVisibility(View.VISIBLE);
          mPassResultText.setText(R.string.assessment_submmitted);
          mFailLayout.setVisibility(View.GONE);
        } else if (assessmentResult.equalsIgnoreCase("failed") && isEvaluationBySME) {
          mPassLayout.setVisibility(View.VISIBLE);
          mPassResultText.setText(R.string.assessment_submmitted);
          mFailLayout.setVisibility(View.GONE);
          mButtonRetake.setVisibility(View.GONE);
        } else if (assessmentResult.equalsIgnoreCase("failed")) {
          mPassLayout.setVisibility(View.VISIBLE);
          mPassResultText.setText(R.string.assessment_submmitted);
          mFailLayout.setVisibility(View.GONE);
        }
      } else {
        textCourseTitle.setText(courseTitle);
        textModuleTitle.setText(moduleTitle);
        // Passed, or no attempts left, hides the retake and offers review according to the
        // service. For example, failed with attempts 0 lands here, while failed with attempts 2
        // goes to the else branch.
        if (assessmentResult.equalsIgnoreCase("passed") || attempts <= 0) {
          mButtonRetake.setVisibility(View.GONE);
          if (isReviewApplicable.equalsIgnoreCase("yes")) {
            mButtonReviewAnswer.setVisibility(View.VISIBLE);
          } else {
            mButtonReviewAnswer.setVisibility(View.GONE);
          }
          if (assessmentResult.equalsIgnoreCase("passed") && !isEvaluationBySME) {
            mPassLayout.setVisibility(View.VISIBLE);
            mPassResultText.setText(R.string.assessment_submmitted);
            mFailLayout.setVisibility(View.GONE);
          } else if (assessmentResult.equalsIgnoreCase("passed") && isEvaluationBySME) {
            mPassLayout.setVisibility(View.VISIBLE);
            mPassResultText.setText(R.string.assessment_submmitted);
            mFailLayout.setVisibility(View.GONE);
            mButtonRetake.setVisibility(View.GONE);
          } else if (assessmentResult.equalsIgnoreCase("failed") && isEvaluationBySME) {
            mPassLayout.setVisibility(View.VISIBLE);
            mPassResultText.setText(R.string.assessment_submmitted);
            mFailLayout.setVisibility(View.GONE);
            mButtonRetake.setVisibility(View.GONE);
          } else if (assessmentResult.equalsIgnoreCase("failed")) {
            mPassLayout.setVisibility(View.VISIBLE);
            mPassResultText.setText(R.string.assessment_submmitted);
            mFailLayout.setVisibility(View.GONE);
          }

        } else {
          // Reached only when the result is not passed and attempts exceed 0, so only failed
          // results are handled. Retake is shown, then hidden again under SME evaluation, and
          // review is always hidden while a retake is possible.
          mButtonRetake.setVisibility(View.VISIBLE);
          mButtonReviewAnswer.setVisibility(View.GONE);
          if (assessmentResult.equalsIgnoreCase("failed") && isEvaluationBySME) {
            mPassLayout.setVisibility(View.VISIBLE);
            mPassResultText.setText(R.string.assessment_submmitted);
            mFailLayout.setVisibility(View.GONE);
            mButtonRetake.setVisibility(View.GONE);
          } else if (assessmentResult.equalsIgnoreCase("failed")) {
            mPassLayout.setVisibility(View.VISIBLE);
            mPassResultText.setText(R.string.assessment_submmitted);
            mFailLayout.setVisibility(View.GONE);
          }
        }
      }
    } else {
      if (isAdaptive == true) {
        mButtonRetake.setVisibility(View.GONE);
        if (isReviewApplicable.equalsIgnoreCase("yes")) {
          mButtonReviewAnswer.setVisibility(View.VISIBLE);
        } else {
          mButtonReviewAnswer.setVisibility(View.GONE);
        }
        textCourseTitle.setText(courseTitle);
        textModuleTitle.setText(moduleTitle);
        // Passed shows marks and score with the cleared text.
        if (assessmentResult.equalsIgnoreCase("passed")) {
          mPassLayout.setVisibility(View.VISIBLE);
          marksLayout.setVisibility(View.VISIBLE);
          scoreText.setVisibility(View.VISIBLE);
          mFailLayout.setVisibility(View.GONE);
          mPassResultText.setText(R.string.assessment_cleared);
        } else if (assessmentResult.equalsIgnoreCase("failed") && isEvaluationBySME) {
          mPassLayout.setVisibility(View.VISIBLE);
          marksLayout.setVisibility(View.INVISIBLE);
          scoreText.setVisibility(View.INVISIBLE);
          mFailLayout.setVisibility(View.GONE);
          mPassResultText.setText(R.string.subjective_ass_success_submit);
          mButtonRetake.setVisibility(View.GONE);
        } else if (assessmentResult.equalsIgnoreCase("failed")) {
          mPassLayout.setVisibility(View.GONE);
          mFailLayout.setVisibility(View.VISIBLE);
          marksLayout.setVisibility(View.VISIBLE);
          scoreText.setVisibility(View.VISIBLE);
          mFailResultText.setText(R.string.adaptive_fails);
        }
      } else {
        textCourseTitle.setText(courseTitle);
        textModuleTitle.setText(moduleTitle);
        if (assessmentResult.equalsIgnoreCase("passed") || attempts <= 0) {
          mButtonRetake.setVisibility(View.GONE);
          if (isReviewApplicable.equalsIgnoreCase("yes")) {
            mButtonReviewAnswer.setVisibility(View.VISIBLE);
          } else {
            mButtonReviewAnswer.setVisibility(View.GONE);
          }
          // Passed without SME evaluation shows the adaptive_passed text together with the marks
          // and score.
          if (assessmentResult.equalsIgnoreCase("passed") && !isEvaluationBySME) {
            mPassLayout.setVisibility(View.VISIBLE);
            mPassResultText.setText(R.string.adaptive_passed);
            mPassLayout.setVisibility(View.VISIBLE);
            marksLayout.setVisibility(View.VISIBLE);
            scoreText.setVisibility(View.VISIBLE);
            mFailLayout.setVisibility(View.GONE);
          } else if (assessmentResult.equalsIgnoreCase("passed") && isEvaluationBySME) {
            mPassLayout.setVisibility(View.VISIBLE);
            marksLayout.setVisibility(View.INVISIBLE);
            scoreText.setVisibility(View.INVISIBLE);
            mFailLayout.setVisibility(View.GONE);
            mPassResultText.setText(R.string.subjective_ass_success_submit);
            mButtonRetake.setVisibility(View.GONE);
          } else if (assessmentResult.equalsIgnoreCase("failed") && isEvaluationBySME) {
            mPassLayout.setVisibility(View.VISIBLE);
            marksLayout.setVisibility(View.INVISIBLE);
            scoreText.setVisibility(View.INVISIBLE);
            mFailLayout.setVisibility(View.GONE);
            mPassResultText.setText(R.string.subjective_ass_success_submit);
            mButtonRetake.setVisibility(View.GONE);
          } else if (assessmentResult.equalsIgnoreCase("failed")) {
            mPassLayout.setVisibility(View.GONE);
            marksLayout.setVisibility(View.VISIBLE);
            scoreText.setVisibility(View.VISIBLE);
            mFailLayout.setVisibility(View.VISIBLE);
            mFailResultText.setText(R.string.assessment_fail_result);
          }

        } else {
          mButtonRetake.setVisibility(View.VISIBLE);
          mButtonReviewAnswer.setVisibility(View.GONE);
          if (assessmentResult.equalsIgnoreCase("failed") && isEvaluationBySME) {
            mPassLayout.setVisibility(View.VISIBLE);
            marksLayout.setVisibility(View.INVISIBLE);
            scoreText.setVisibility(View.INVISIBLE);
            mFailLayout.setVisibility(View.GONE);
            mPassResultText.setText(R.string.subjective_ass_success_submit);
            mButtonRetake.setVisibility(View.GONE);
          } else if (assessmentResult.equalsIgnoreCase("failed")) {
            mPassLayout.setVisibility(View.GONE);
            marksLayout.setVisibility(View.VISIBLE);
            scoreText.setVisibility(View.VISIBLE);
            mFailLayout.setVisibility(View.VISIBLE);
            mFailResultText.setText(R.string.assessment_failed);
          }
        }
      }
    }
    // Filled in every branch, even when the marks row is hidden. Concatenation prints the float in
    // Java's form, so 7.0f shows as "7.0" and 7.5f as "7.5".
    mObtainedMarks.setText("" + marksObtained);
    mTotalMarks.setText(String.valueOf(totalMarks));
    // marksObtained * 100 is a float, so dividing by the int total is float division, and ceil
    // rounds up: 7 of 9 gives 77.78, then 78. With totalMarks 0, zero marks give NaN, which
    // becomes 0, while positive marks give infinity, which becomes 2147483647.
    int percentage = Double.valueOf(Math.ceil((marksObtained * 100) / totalMarks)).intValue();
    mPercentage.setText(String.valueOf(percentage));
  }
}
