/*
 * Runs a timed multiple-choice assessment for one course. On launch it reads course and timing
 * extras and shows a warning dialog; pressing OK while online fetches the question list, shows the
 * first question and starts CountdownTimerService. While the activity is resumed, broadcasts from
 * that service update a clock. A finish broadcast, or finding the timer already finished on
 * resume, submits automatically unless the adaptive-learning flag is set. Answers are kept in a
 * map from question ID to that question's option list; the nested adapter flips the selected flag
 * on those same option objects, and submitAdaptive later reads them to build the payload sent to
 * the server.
 */
package com.zennenor.empoweredtls.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAdaptiveOption;
import com.zennenor.empoweredtls.model.ModelAdaptiveQuestion;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelPostAssessmentResponse;
import com.zennenor.empoweredtls.model.ModelSubmitAdaptiveAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAdaptiveOption;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.CountdownTimerService;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Question state and timer handling share this activity's fields. setupView, the adapter and
 * submitAdaptive all read adaptiveQuestionList, currentQuestionIndex and the options map, so those
 * fields must be filled by the fetch before any of these methods can render or submit.
 */
public class AdaptiveAssessmentActivity extends ActivityBase {
    /**
     * Set to false when the countdown reports it has finished, and to true on each tick; only
     * updateGUI and onResume write them.
     */
    boolean TimeRemains = true;
    boolean timerStarted = false;

    /**
     * Filled from launch extras in onCreate, each falling back to "0" when its key is absent.
     * access_token joins the session's token type and access token with a space, so type T and
     * token X give "T X".
     */
    private String access_token, assessmentConfigurationID, courseID, moduleID;
    /**
     * Raw list of ModelAdaptiveQuestion taken from the fetch response; it is null until a fetch
     * returns a body.
     */
    private List adaptiveQuestionList;
    private APIInterface courseBaseAPIService;
    /**
     * Maps a question ID to that question's option list. setupView adds an entry the first time a
     * question is shown and never replaces it, so the list the adapter edits is the one that is
     * shown again and later submitted.
     */
    private HashMap adaptiveQquestionWiseOptions = new HashMap();
    /**
     * currentQuestionIndex is the zero-based position on screen; duration is in minutes and is
     * converted to milliseconds when the timer starts; attempts goes to the result screen reduced
     * by one.
     */
    private int attempts, currentQuestionIndex = 0, duration;
    /**
     * Each flag comes from a launch extra. When isAdaptiveLearning is true, the countdown
     * finishing does not trigger submitAdaptive.
     */
    private boolean isAdaptiveLearning, isContentAssessment, isPreAssessment;
    /**
     * setupView sets isPrevDisabled and isNextDisabled together with the arrow icons. The click
     * handlers check them so the index stays between 0 and size-1. isCancelled is set when the
     * opening warning is declined.
     */
    private boolean isPrevDisabled = false, isNextDisabled = false, isCancelled = false;
    @BindView(R.id.buttonNext)
    AppCompatImageView mButtonNext;
    @BindView(R.id.buttonPrev)
    AppCompatImageView mButtonPrev;
    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.listOptions)
    ListView mListOptions;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.questionNumber)
    AppCompatTextView mQuestionNumber;
    @BindView(R.id.questionText)
    AppCompatTextView mQuestionText;
    @BindView(R.id.questionTime)
    AppCompatTextView mQuestionTime;
    /**
     * Registered in onResume and removed in onPause/onStop; it passes each countdown broadcast to
     * updateGUI.
     */
    private BroadcastReceiver br = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateGUI(intent);
        }
    };

    /**
     * Requests the course's questions with the session token. On a response with a body, it stores
     * the list, renders the current question, clears the shared finished flag and starts the
     * countdown service. On failure it hides the spinner and shows the no-internet toast. A
     * response with a null body only hides the spinner, so no question is shown and the timer
     * never starts.
     */
    private void getAdaptiveQuestion() {
        courseBaseAPIService.getAdaptiveQuestion(access_token, courseID).enqueue(new Callback<List<ModelAdaptiveQuestion>>() {
            @Override
            public void onFailure(Call<List<ModelAdaptiveQuestion>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(AdaptiveAssessmentActivity.this, R.string.noInternet, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<List<ModelAdaptiveQuestion>> call, Response<List<ModelAdaptiveQuestion>> response) {
                mProgressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    adaptiveQuestionList = response.body();
                    setupView();
                    // Reset before starting, so onResume does not treat a finished flag left over
                    // from an earlier run as this countdown ending.
                    CountdownTimerService.isFinished = false;
                    Intent intent = new Intent(AdaptiveAssessmentActivity.this, CountdownTimerService.class);
                    // Converts minutes to milliseconds: a duration of 30 is sent as 1800000. The
                    // default of 0 starts a countdown of zero length.
                    intent.putExtra("timeInMillis", (duration * 60000));
                    startService(intent);

                }
            }
        });

    }

    /**
     * Sends the answers tagged with section "objective". On a response with a body, it opens
     * AssessmentResultActivity with the server's result, status and marks, then calls finish so
     * Back does not return to the finished assessment. On failure it shows a toast and stays on
     * this screen.
     */
    private void postAdaptiveAssessmentSubmit(ModelSubmitAdaptiveAssessment modelSubmitAdaptiveAssessment) {
        modelSubmitAdaptiveAssessment.setSection("objective");
        courseBaseAPIService.postAdaptiveQuestionOption(access_token, modelSubmitAdaptiveAssessment).enqueue(new Callback<ModelPostAssessmentResponse>() {
            @Override
            public void onFailure(Call<ModelPostAssessmentResponse> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(AdaptiveAssessmentActivity.this, R.string.noInternet, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ModelPostAssessmentResponse> call, Response<ModelPostAssessmentResponse> response) {
                mProgressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    ModelPostAssessmentResponse postAssessmentResponse = response.body();
                    Intent intentAR = new Intent(AdaptiveAssessmentActivity.this, AssessmentResultActivity.class);
                    intentAR.putExtra("assessmentResult", postAssessmentResponse.getAssessmentResult());
                    intentAR.putExtra("postAssessmentStatus", postAssessmentResponse.getPostAssessmentStatus());
                    intentAR.putExtra("marksObtained", postAssessmentResponse.getMarksObtained());
                    intentAR.putExtra("totalMarks", postAssessmentResponse.getTotalMarks());
                    // Sent as attempts minus one: a launch value of 3 becomes 2, and the default 0
                    // becomes -1.
                    intentAR.putExtra("attempts", attempts - 1);
                    intentAR.putExtra("IsAdaptive", true);
                    startActivity(intentAR);
                    finish();
                }
            }
        });
    }

    /**
     * Draws the question at currentQuestionIndex: a one-based header, the question text and a new
     * adapter bound to that question's stored options. It then sets the arrow and submit state.
     * Any exception, such as the list still being null, is swallowed and the earlier view stays
     * unchanged.
     */
    private void setupView() {
        try {
            final ModelAdaptiveQuestion modelQuestions = (ModelAdaptiveQuestion) adaptiveQuestionList.get(currentQuestionIndex);
            // The header is one-based: index 1 of a 5-question list shows "2/5".
            int no = currentQuestionIndex + 1, total = adaptiveQuestionList.size();
            mQuestionNumber.setText(no + "/" + total);
            mQuestionText.setText(modelQuestions.getQuestionText());
            // The options are stored only the first time a question is shown, so choices made on
            // an earlier visit are kept when the user navigates back.
            if (!adaptiveQquestionWiseOptions.containsKey(modelQuestions.getId())) {
                adaptiveQquestionWiseOptions.put(modelQuestions.getId(), modelQuestions.getaPIassessmentOptions());
            }
            AdapterOptions adapterOptions = new AdapterOptions(modelQuestions.getId());
            mListOptions.setAdapter(adapterOptions);
            mProgressBar.setVisibility(View.GONE);
            // Several questions: on the first, prev is disabled and submit is hidden; in the
            // middle, both arrows are on and submit is hidden; on the last, next is disabled and
            // submit is shown. The early returns skip the final line that makes submit visible.
            if (adaptiveQuestionList.size() != 1) {
                if (currentQuestionIndex == 0) {
                    isPrevDisabled = true;
                    isNextDisabled = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AdaptiveAssessmentActivity.this, R.drawable.ic_prev_disabled));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(AdaptiveAssessmentActivity.this, R.drawable.ic_next_enabled));
                    mButtonSubmit.setVisibility(View.INVISIBLE);
                    return;
                } else if (currentQuestionIndex == (adaptiveQuestionList.size() - 1)) {
                    isPrevDisabled = false;
                    isNextDisabled = true;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AdaptiveAssessmentActivity.this, R.drawable.ic_prev_enabled));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(AdaptiveAssessmentActivity.this, R.drawable.ic_next_disabled));
                } else {
                    isPrevDisabled = false;
                    isNextDisabled = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AdaptiveAssessmentActivity.this, R.drawable.ic_prev_enabled));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(AdaptiveAssessmentActivity.this, R.drawable.ic_next_enabled));
                    mButtonSubmit.setVisibility(View.INVISIBLE);
                    return;
                }
            } else {
                // With exactly one question both arrows are disabled and submit is shown at once.
                isPrevDisabled = true;
                isNextDisabled = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(AdaptiveAssessmentActivity.this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(AdaptiveAssessmentActivity.this, R.drawable.ic_next_disabled));
            }
            mButtonSubmit.setVisibility(View.VISIBLE);
        } catch (Exception exception) {
        }
    }

    /**
     * Builds one payload entry per question, in list order. Questions that have a map entry (shown
     * at least once) get their ID, option type, course, module and the IDs of their selected
     * options. Questions never shown still add an entry, but with none of these fields set. For
     * example, options id 7 (selected) and id 8 (not selected) give [7]. If anything throws, the
     * trace is printed and nothing is posted.
     */
    private void submitAdaptive() {
        try {
            List<ModelSubmitAdaptiveOption> moduleSubmitAdaptiveOptionsList;
            ModelSubmitAdaptiveAssessment modelSubmitAdaptiveAssessment = new ModelSubmitAdaptiveAssessment();
            moduleSubmitAdaptiveOptionsList = new ArrayList<>();
            for (int i = 0; i < adaptiveQuestionList.size(); i++) {
                final ModelAdaptiveQuestion modelQuestions = (ModelAdaptiveQuestion) adaptiveQuestionList.get(i);
                ModelSubmitAdaptiveOption modelSubmitAdaptiveOptions = new ModelSubmitAdaptiveOption();
                if (adaptiveQquestionWiseOptions.containsKey(modelQuestions.getId())) {
                    modelSubmitAdaptiveOptions.setReferenceQuestionID(modelQuestions.getId());
                    modelSubmitAdaptiveOptions.setOptionType(modelQuestions.getOptionType());
                    modelSubmitAdaptiveOptions.setCourseId(modelQuestions.getCourseId());
                    modelSubmitAdaptiveOptions.setModuleId(modelQuestions.getModuleId());
                    List optionList = (List) adaptiveQquestionWiseOptions.get(modelQuestions.getId());
                    List<Integer> selectedAssessmentOptionIdsList = new ArrayList<>();
                    for (int j = 0; j < optionList.size(); j++) {
                        ModelAdaptiveOption modelAdaptiveOption = (ModelAdaptiveOption) optionList.get(j);
                        // Multiple selections are all collected; a question left blank submits an
                        // empty list.
                        if (modelAdaptiveOption.isSelected()) {
                            selectedAssessmentOptionIdsList.add(modelAdaptiveOption.getAssessmentOptionID());
                        }
                    }
                    modelSubmitAdaptiveOptions.setOptionAnswerId(selectedAssessmentOptionIdsList);

                }
                moduleSubmitAdaptiveOptionsList.add(modelSubmitAdaptiveOptions);

            }
            modelSubmitAdaptiveAssessment.setaPIPostQuestionDetails(moduleSubmitAdaptiveOptionsList);
            postAdaptiveAssessmentSubmit(modelSubmitAdaptiveAssessment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one countdown broadcast. An intent carrying "isFinished" means time is up: a centred
     * toast is shown, both flags are cleared and submitAdaptive runs unless adaptive learning is
     * on. Otherwise "countdown" holds the milliseconds remaining, which are shown as HH:MM:SS.
     * Intents without extras are ignored.
     */
    private void updateGUI(Intent intent) {
        if (intent.getExtras() != null) {
            if (intent.hasExtra("isFinished")) {
                Toast toast = Toast.makeText(this, this.getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                TimeRemains = false;
                timerStarted = false;
                if (!isAdaptiveLearning) {
                    submitAdaptive();

                }

            } else {
                long millisUntilFinished = intent.getLongExtra("countdown", 0);
                // Minutes and seconds are taken modulo 60, leaving hours whole: 3725000 ms is 3725
                // s, giving 1 h, 62 % 60 = 2 min and 3725 % 60 = 5 s, shown as "01:02:05".
                String time = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                mQuestionTime.setText(time);
                TimeRemains = true;
                timerStarted = true;

            }

        }

    }

    /**
     * Binds views, blocks screenshots when StaticValues says so, reads extras with defaults,
     * builds the API client and token, then shows the warning dialog and attaches the navigation
     * and submit listeners. No questions are fetched and no timer is started until the warning's
     * OK is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adaptive_assessment);
        ButterKnife.bind(this);
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The activity must be launched with an extras bundle, because every lookup here calls
        // getExtras() with no null check.
        if (getIntent().getExtras().containsKey("assessmentConfigurationID")) {
            assessmentConfigurationID = getIntent().getExtras().getString("assessmentConfigurationID");
        } else {
            assessmentConfigurationID = "0";
        }

        if (getIntent().getExtras().containsKey("courseID")) {
            courseID = getIntent().getExtras().getString("courseID");
        } else {
            courseID = "0";
        }

        if (getIntent().getExtras().containsKey("moduleID")) {
            moduleID = getIntent().getExtras().getString("moduleID");
        } else {
            moduleID = "0";
        }

        if (getIntent().getExtras().containsKey("attempts")) {
            attempts = getIntent().getExtras().getInt("attempts");
        } else {
            attempts = 0;
        }

        if (getIntent().getExtras().containsKey("duration")) {
            duration = getIntent().getExtras().getInt("duration");
        } else {
            duration = 0;
        }
        // Cleared here because onResume runs after onCreate and would otherwise submit at once on
        // a finished flag left over from an earlier countdown.
        CountdownTimerService.isFinished = false;
        // Each of these flags is true only when its key is present and holds true; a missing key
        // counts as false.
        if (getIntent().getExtras().containsKey("isPreAssessment") && getIntent().getExtras().getBoolean("isPreAssessment")) {
            isPreAssessment = true;
        } else {
            isPreAssessment = false;
        }
        if (getIntent().getExtras().containsKey("isContentAssessment") && getIntent().getExtras().getBoolean("isContentAssessment")) {
            isContentAssessment = true;
        } else {
            isContentAssessment = false;
        }

        if (getIntent().getExtras().containsKey("isAdaptiveLearning") && getIntent().getExtras().getBoolean("isAdaptiveLearning")) {
            isAdaptiveLearning = true;
        } else {
            isAdaptiveLearning = false;
        }

        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // Read from the static session, so a login must have stored modelLoginResponse before this
        // screen opens.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        ModelAlertDialog warning = new ModelAlertDialog();
        warning.setSuccess(true);
        warning.setInfo(true);

        warning.setAlertTitle(getResources().getString(R.string.warningTitle));

        warning.setAlertMsg(getResources().getString(R.string.assessment_warning));
        warning.setPositiveEnabled(true);
        warning.setNegativeEnabled(true);
        warning.setNeutralEnabled(false);
        warning.setTextPositiveBtn(getResources().getString(R.string.ok));
        warning.setTextNegativeBtn(getResources().getString(R.string.cancel));
        // Opening warning. OK checks connectivity, then either fetches the questions or shows a
        // no-connection dialog. Cancel marks the run cancelled and closes the screen.
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(AdaptiveAssessmentActivity.this, warning);
        customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);

        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();

                // When offline, the second dialog's OK leaves via NavUtils.navigateUpFromSameTask,
                // which goes to the parent activity declared for this one.
                boolean isConenected = Connectivity.isConnected(AdaptiveAssessmentActivity.this);
                if (isConenected) {
                    getAdaptiveQuestion();
                } else {
                    ModelAlertDialog internetcheck = new ModelAlertDialog();
                    internetcheck.setSuccess(false);
                    internetcheck.setInfo(false);

                    internetcheck.setAlertTitle(getResources().getString(R.string.noConnection));

                    internetcheck.setAlertMsg(getResources().getString(R.string.noInternet));
                    internetcheck.setPositiveEnabled(true);
                    internetcheck.setNegativeEnabled(false);
                    internetcheck.setNeutralEnabled(false);
                    internetcheck.setTextPositiveBtn(getResources().getString(R.string.ok));
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(AdaptiveAssessmentActivity.this, internetcheck);
                    customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);

                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                            NavUtils.navigateUpFromSameTask(AdaptiveAssessmentActivity.this);

                        }
                    });
                    customAlertDialog.show();
                }

            }
        });
        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                isCancelled = true;
                finish();
            }
        });

        customAlertDialog.show();

        // Prev and next change the index only when setupView has left that direction enabled, then
        // redraw. Selections are kept because they live in the shared map.
        mButtonPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPrevDisabled) {
                    --currentQuestionIndex;
                    setupView();
                }
            }
        });
        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNextDisabled) {
                    ++currentQuestionIndex;
                    setupView();
                }
            }
        });
        // When online, a yes/no confirmation appears, and yes runs submitAdaptive. When offline,
        // an info dialog appears whose OK only dismisses it. Both branches assign
        // customErrorDialog, so the single show call at the end always has a dialog.
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomAlertDialog customErrorDialog = null;

                boolean isConenected = com.zennenor.empoweredtls.service.Connectivity.isConnected(AdaptiveAssessmentActivity.this);
                if (isConenected) {
                    ModelAlertDialog submitAssessment = new ModelAlertDialog();
                    submitAssessment.setSuccess(true);
                    submitAssessment.setInfo(true);
                    submitAssessment.setAlertTitle("");
                    submitAssessment.setAlertMsg(getResources().getString(R.string.submitAssessmentAlert));
                    submitAssessment.setPositiveEnabled(true);
                    submitAssessment.setNegativeEnabled(true);
                    submitAssessment.setNeutralEnabled(false);
                    submitAssessment.setTextPositiveBtn(getResources().getString(R.string.yes));
                    submitAssessment.setTextNegativeBtn(getResources().getString(R.string.no));
                    CustomAlertDialog customErrorDialog1 = new CustomAlertDialog(AdaptiveAssessmentActivity.this, submitAssessment);
                    customErrorDialog1.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    customErrorDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customErrorDialog1.setCancelable(true);
                    customErrorDialog1.setCanceledOnTouchOutside(true);
                    final CustomAlertDialog finalCustomErrorDialog1 = customErrorDialog1;
                    customErrorDialog1.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            finalCustomErrorDialog1.dismiss();
                            submitAdaptive();
                        }
                    });
                    customErrorDialog1.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
                        @Override
                        public void onClick() {
                            finalCustomErrorDialog1.dismiss();

                        }
                    });
                    customErrorDialog = customErrorDialog1;
                } else {
                    ModelAlertDialog internetcheck = new ModelAlertDialog();
                    internetcheck.setSuccess(false);
                    internetcheck.setInfo(false);

                    internetcheck.setAlertTitle(getResources().getString(R.string.noConnection));

                    internetcheck.setAlertMsg(getResources().getString(R.string.noInternet));
                    internetcheck.setPositiveEnabled(true);
                    internetcheck.setNegativeEnabled(false);
                    internetcheck.setNeutralEnabled(false);
                    internetcheck.setTextPositiveBtn(getResources().getString(R.string.ok));
                    CustomAlertDialog customErrorDialog2 = new CustomAlertDialog(AdaptiveAssessmentActivity.this, internetcheck);
                    customErrorDialog2.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    customErrorDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customErrorDialog2.setCancelable(true);
                    customErrorDialog2.setCanceledOnTouchOutside(true);
                    final CustomAlertDialog finalCustomErrorDialog2 = customErrorDialog2;


                    customErrorDialog2.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            finalCustomErrorDialog2.dismiss();


                        }
                    });
                    customErrorDialog = customErrorDialog2;
                }
                customErrorDialog.show();
            }
        });

    }

    /**
     * Stops the countdown service when the activity is destroyed, so the timer does not outlive
     * the assessment; any error from stopping it is ignored.
     */
    @Override
    public void onDestroy() {
        try {
            this.stopService(new Intent(this, CountdownTimerService.class));

        } catch (Exception exception) {
        }
        super.onDestroy();
    }

    /**
     * Unregisters the receiver. onStop also does this; unregistering a receiver that is not
     * registered throws IllegalArgumentException, which the empty catch swallows.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {

            unregisterReceiver(br);

        } catch (Exception ex) {
        }
    }

    /**
     * Registers for countdown broadcasts only while the timer has not finished, so the clock
     * updates only in the foreground. If the service finished while the activity was paused,
     * resuming shows the time-exhausted toast and submits unless adaptive learning is on.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!CountdownTimerService.isFinished) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26 and later take a flags argument; RECEIVER_NOT_EXPORTED keeps other apps
                // from sending to this receiver.
                registerReceiver(br, new IntentFilter("com.tatamotors.learningbud.countdown_br"), RECEIVER_NOT_EXPORTED);
            } else {

                registerReceiver(br, new IntentFilter("com.tatamotors.learningbud.countdown_br"));
            }

        } else {
            Toast toast = Toast.makeText(this, this.getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            TimeRemains = false;
            timerStarted = false;
            if (!isAdaptiveLearning) {
                submitAdaptive();

            }
        }
    }

    @Override
    public void onStop() {
        try {

            unregisterReceiver(br);
        } catch (Exception ex) {
        }
        super.onStop();
    }

    /**
     * Adapter over one question's options. It uses the list stored in the shared map, not a copy,
     * so each toggle made here is what submitAdaptive later reads.
     */
    private class AdapterOptions extends BaseAdapter {
        List modelAdaptiveOptionsList;
        private LayoutInflater inflater;

        /**
         * The map lookup succeeds because setupView stores the entry before it constructs the
         * adapter.
         */
        public AdapterOptions(int id) {
            this.modelAdaptiveOptionsList = (List) adaptiveQquestionWiseOptions.get(id);
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return this.modelAdaptiveOptionsList.size();
        }

        @Override
        public Object getItem(int position) {
            return this.modelAdaptiveOptionsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the Holder kept in the row's tag when a view is recycled. Every row has both a
         * radio button and a checkbox; only one is made visible, depending on whether the current
         * question's type equals "SingleSelection" (ignoring case). Any other type is treated as
         * multiple choice.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            Holder holder = new Holder();

            if (view == null) {
                view = inflater.inflate(R.layout.item_options, parent, false);
                holder.checkOption = view.findViewById(R.id.checkOption);
                holder.radioOption = view.findViewById(R.id.radioOption);
                holder.cardContainer = view.findViewById(R.id.cardContainer);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            // The type is read from the current question. setupView builds a new adapter on each
            // navigation, so this always matches the list the adapter holds.
            final ModelAdaptiveQuestion modelQuestions = (ModelAdaptiveQuestion) adaptiveQuestionList.get(currentQuestionIndex);
            if (modelQuestions.getOptionType().equalsIgnoreCase("SingleSelection")) {
                holder.checkOption.setVisibility(View.GONE);
                holder.radioOption.setVisibility(View.VISIBLE);
            } else {
                holder.checkOption.setVisibility(View.VISIBLE);
                holder.radioOption.setVisibility(View.GONE);
            }
            final ModelAdaptiveOption moduleAdaptiveOption = (ModelAdaptiveOption) modelAdaptiveOptionsList.get(position);

            if (modelQuestions.getOptionType().equalsIgnoreCase("SingleSelection")) {
                holder.radioOption.setText(moduleAdaptiveOption.getOptionText());
            } else {
                holder.checkOption.setText(moduleAdaptiveOption.getOptionText());
            }
            // Both controls get the same checked state, so whichever one is visible reflects the
            // option's flag, including on recycled rows.
            if (moduleAdaptiveOption.isSelected()) {
                holder.checkOption.setChecked(true);
                holder.radioOption.setChecked(true);
            } else {
                holder.checkOption.setChecked(false);
                holder.radioOption.setChecked(false);
            }
            // For a single-selection question, clicking sets the clicked option to selected and
            // every other option to unselected: clicking position 2 of 4 leaves only index 2
            // selected. Otherwise the clicked option's flag flips. Each remove/add at the same
            // index keeps the order. notifyDataSetChanged redraws all rows from the flags.
            holder.radioOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelAdaptiveOption modelAdaptiveOptions = (ModelAdaptiveOption) modelAdaptiveOptionsList.get(position);
                    if (modelQuestions.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < modelAdaptiveOptionsList.size(); i++) {
                            ModelAdaptiveOption modelAdaptiveOptions1 = (ModelAdaptiveOption) modelAdaptiveOptionsList.get(i);
                            if (i == position) {
                                modelAdaptiveOptions1.setSelected(true);
                            } else {
                                modelAdaptiveOptions1.setSelected(false);
                            }
                            modelAdaptiveOptionsList.remove(i);
                            modelAdaptiveOptionsList.add(i, modelAdaptiveOptions1);
                        }
                    } else {
                        if (modelAdaptiveOptions.isSelected()) {
                            modelAdaptiveOptions.setSelected(false);
                        } else {
                            modelAdaptiveOptions.setSelected(true);
                        }
                        modelAdaptiveOptionsList.remove(position);
                        modelAdaptiveOptionsList.add(position, modelAdaptiveOptions);
                    }
                    notifyDataSetChanged();
                }
            });
            // Checkbox clicks run the same logic as radio clicks, so the outcome depends only on
            // the question type, not on which control was tapped.
            holder.checkOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelAdaptiveOption modelAdaptiveOptions = (ModelAdaptiveOption) modelAdaptiveOptionsList.get(position);
                    if (modelQuestions.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < modelAdaptiveOptionsList.size(); i++) {
                            ModelAdaptiveOption modelAdaptiveOptions1 = (ModelAdaptiveOption) modelAdaptiveOptionsList.get(i);
                            if (i == position) {
                                modelAdaptiveOptions1.setSelected(true);
                            } else {
                                modelAdaptiveOptions1.setSelected(false);
                            }
                            modelAdaptiveOptionsList.remove(i);
                            modelAdaptiveOptionsList.add(i, modelAdaptiveOptions1);
                        }
                    } else {
                        if (modelAdaptiveOptions.isSelected()) {
                            modelAdaptiveOptions.setSelected(false);
                        } else {
                            modelAdaptiveOptions.setSelected(true);
                        }
                        modelAdaptiveOptionsList.remove(position);
                        modelAdaptiveOptionsList.add(position, modelAdaptiveOptions);
                    }
                    notifyDataSetChanged();
                }
            });

            return view;
        }

        /**
         * Row view cache stored in each inflated view's tag, which saves repeated findViewById
         * calls on recycled rows.
         */
        private class Holder {
            private CardView cardContainer;
            private AppCompatCheckBox checkOption;
            private AppCompatRadioButton radioOption;

            private Holder() {
            }
        }
    }
}
