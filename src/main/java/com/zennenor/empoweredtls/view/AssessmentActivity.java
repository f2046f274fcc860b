package com.zennenor.empoweredtls.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.adapter.MyAdaptiveQuestionIndexAdapter;
import com.zennenor.empoweredtls.adapter.MyQuestionIndexAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAdaptiveOption;
import com.zennenor.empoweredtls.model.ModelAdaptiveQuestion;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAssessmentQuestions;
import com.zennenor.empoweredtls.model.ModelOptions;
import com.zennenor.empoweredtls.model.ModelPostAssessmentResponse;
import com.zennenor.empoweredtls.model.ModelSubmitAdaptiveAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAdaptiveOption;
import com.zennenor.empoweredtls.model.ModelSubmitAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAssessmentOptions;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.CountdownTimerService;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.gson.Gson;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every navigation, rendering and submit step branches on isAdaptiveLearning. The two modes use
 * separate lists, option maps, adapters and current-model fields, so a change to one mode usually
 * has to be mirrored in the other. The question list for the active mode is null until its network
 * call returns, and most handlers that read it catch the exception raised while it is missing.
 */
public class AssessmentActivity extends ActivityBase {

    /**
     * Shows the time left as hh:mm:ss, written by updateGUI on each countdown broadcast.
     */
    @BindView(R.id.mQuestionTime)
    AppCompatTextView mQuestionTime;

    /**
     * Not touched by the adaptive setup methods; only the fallback branches of the non-adaptive
     * setup methods write it.
     */
    @BindView(R.id.mQuestionNumber)
    AppCompatTextView mQuestionNumber;
    /**
     * Label telling how to answer: objective, subjective, image, audio or video. setupView
     * declares a local String with the same name, so it reaches this view through
     * this.questionContentType.
     */
    @BindView(R.id.questionContentType)
    AppCompatTextView questionContentType;
    /**
     * One-based question label such as Q.3 for index 2; set only by the non-adaptive setup
     * methods.
     */
    @BindView(R.id.questionNo)
    AppCompatTextView questionNo;

    /**
     * Its tag carries currentQuestionIndex as an Integer. The non-adaptive option listeners read
     * that tag as the key they write into noOfAnsweredQues, so every setup method sets the tag
     * before options can be tapped.
     */
    @BindView(R.id.mQuestionText)
    AppCompatTextView mQuestionText;

    /**
     * Thumbnail for TextVideo questions, loaded from the media path with a placeholder shown while
     * loading and on error.
     */
    @BindView(R.id.mVideoQuestionView)
    AppCompatImageView mVideoQuestionView;
    /**
     * Play button for audio and video questions; a tap hands the media URL to OpenMediaActivity
     * with type audio or video, depending on isAudio.
     */
    @BindView(R.id.mImgPlayAudioVideo)
    AppCompatImageView mImgPlayAudioVideo;
    /**
     * Its icon switches between enabled and disabled arrows. A tap is ignored only through
     * isNextDisabled, not through the view's enabled state.
     */
    @BindView(R.id.mButtonNext)
    AppCompatImageView mButtonNext;
    /**
     * Play overlay drawn on the video thumbnail; shown only by the TextVideo branches and hidden
     * by the image and audio branches.
     */
    @BindView(R.id.video_play)
    AppCompatImageView video_play;


    /**
     * Shown while questions load and while a submit is posted; hidden by the response and failure
     * callbacks and by the setup methods.
     */
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    /**
     * Hidden while the current question has a following one, and shown on the last question or
     * when the list holds only one. onBackPressed also fires it through performClick, so its
     * listener serves both submitting and leaving.
     */
    @BindView(R.id.mButtonSubmit)
    AppCompatButton mButtonSubmit;

    /**
     * Options of the current question. Its adapter is rebuilt on every question change and set to
     * null for subjective questions.
     */
    @BindView(R.id.mListOptions)
    ListView mListOptions;

    /**
     * Previous-question button; like next, it is gated by isPrevDisabled rather than by the view's
     * enabled state.
     */
    @BindView(R.id.mButtonPrev)
    AppCompatImageView mButtonPrev;

    /**
     * Container for the image, audio and video content. Hiding it is the only media step that the
     * objective and subjective branches take.
     */
    @BindView(R.id.mLayoutMediaContent)
    RelativeLayout mLayoutMediaContent;

    /**
     * Horizontal strip of question numbers; tapping an entry jumps straight to that question
     * through the index adapter's click listener.
     */
    @BindView(R.id.my_recycler_view)
    RecyclerView my_recycler_view;

    /**
     * Shows the question image, or an audio icon for audio questions. A tap opens the full image,
     * except after setupView() has disabled it for an audio question.
     */
    @BindView(R.id.imageQuestion)
    AppCompatImageView imageQuestion;

    /**
     * Free-text answer box for subjective questions. Its tag holds the current subjective question
     * id, and the text watcher stores text under that id, so the tag must change before the box's
     * text is replaced.
     */
    @BindView(R.id.subjectiveAssessment)
    AppCompatEditText subjectiveAssessment;

    /**
     * Character counter under the answer box, in the form length/500, e.g. 120/500.
     */
    @BindView(R.id.subjectivecountassessment)
    AppCompatTextView subjectivecountassessment;
    

    /**
     * Retrofit service used for every question and submit call, created once in onCreate from the
     * course base URL client.
     */
    private APIInterface courseBaseAPIService;
    /**
     * Authorization value built as token type, a space, then the access token, taken from the
     * login response held in SessionStore; every API call receives it.
     */
    private String access_token;
    /**
     * Kept as a String and parsed with Integer.parseInt only when the non-adaptive request is
     * built; a missing extra becomes "0", which parses to 0.
     */
    private String assessmentConfigurationID;
    /**
     * courseID and moduleID default to "0" and are parsed to ints when answers are built; a
     * non-numeric value makes parseInt throw, and the submit method's catch then ends it before
     * posting. The titles are only passed on to the result screen.
     */
    private String moduleID, courseID,courseTitle, moduleTitle;
    /**
     * Only subjectiveQuestionID has an initializer; the other ints start at Java's default of 0
     * and are then set from the extras. duration is in minutes and is turned into milliseconds for
     * the countdown service. attempts reaches the result screen reduced by one.
     */
    private  int attempts,newattempts,duration,subjectiveQuestionID =0;
    /**
     * Each is true only when its extra is present and true. isPreAssessment and
     * isContentAssessment go into the question request, the non-adaptive submit and the result
     * screen.
     */
    private boolean isPreAssessment, isContentAssessment, isAdaptiveLearning;
    /**
     * Set true on every countdown tick, and set false when time runs out, in updateGUI and in
     * onResume.
     */
    boolean TimeRemains = true;
    boolean timerStarted = false;
    /**
     * Chooses the section sent with the non-adaptive submit: true gives subjective, false gives
     * objective. It is also saved beside the pending JSON and passed to the result screen.
     */
    private boolean isEvaluationBySME;

    /**
     * Maps a question id to that question's option list in non-adaptive mode. An entry is added
     * the first time a question is shown, using the list object from the question model, and is
     * never replaced, so selections made by the option adapter survive moving away and back.
     * Questions never shown have no entry, and submitNonAdaptive sends an empty option id list for
     * them.
     */
    private HashMap questionWiseOptions = new HashMap();

    /**
     * Same role as questionWiseOptions for adaptive questions, filled from each question's API
     * option list on first view; submitAdaptive reads the selected flags from it.
     */
    private HashMap adaptiveQquestionWiseOptions = new HashMap();

    /**
     * Zero-based position in whichever question list is active. The prev and next buttons move it
     * by one; the index strip sets it through setupView(int) or setupAdaptiveView(int).
     */
    private int currentQuestionIndex = 0;

    ModelSubmitAssessmentOptions modelOptions;
    private ArrayList modelSubmitAssessmentOptionsArrayList;
    /**
     * Model of the question on screen in non-adaptive mode. Navigation clears its active flag
     * before a setup method replaces it, so only the new question stays marked active in the index
     * strip.
     */
    ModelAssessmentQuestions currentQuestionModel;
    /**
     * Starts true because the first question has no previous one; each setup call recomputes it
     * from currentQuestionIndex and the list size.
     */
    private boolean isPrevDisabled = true;
    /**
     * Set only when the user cancels the opening warning dialog.
     */
    private boolean isCancelled = false;

    /**
     * Adaptive counterpart of currentQuestionModel, replaced by each setupAdaptiveView call.
     */
    ModelAdaptiveQuestion currentAdaptiveQuestionModel;

    /**
     * Media path of the current question as the server gives it. Each use removes one leading
     * slash and appends the rest to a base URL chosen by SessionStore.blobStorageStatus, e.g.
     * /media/q1.mp4 is appended as media/q1.mp4.
     */
    private String mediaContentPath = "";
    /**
     * Set by the audio and video branches so that the play button tells OpenMediaActivity which
     * player type to use; other branches leave it unchanged.
     */
    private boolean isAudio = false;

    /**
     * Maps question id to the typed subjective answer. An entry is written only while the field
     * has non-blank text. Erasing the field removes the entry, so nothing is submitted for it.
     */
    private HashMap subjectiveAnswersList = new HashMap();
    /**
     * Marks that the submit dialog was opened by the back key, which switches its message to the
     * go-back text. The dialog's cancel button resets it; confirming leaves it set.
     */
    private boolean isBackPressed;
    /**
     * Static, so it belongs to the class rather than to one screen instance; each setup call
     * overwrites it. While it is true the next button does nothing.
     */
    public static boolean isNextDisabled;
    /**
     * Starts true and is cleared during question loading if any question is not subjective; the
     * result screen receives it as isAllSubjectiveQuestions.
     */
    private boolean isOnlySubjective= true;
    /**
     * Guards the result screen: the first reply with a body sets it, opens
     * AssessmentResultActivity and finishes; any later reply only clears the saved data.
     */
    public boolean isSubmitted = false;
    /**
     * Record of answered questions that the option listeners hand to the question model through
     * setQuestionStatusMap. The subjective text watcher keys it by question id, and the option
     * click listeners key it by the position taken from mQuestionText's tag.
     */
    private LinkedHashMap noOfAnsweredQues = new LinkedHashMap();

    //RecyclerView Adapter
    private MyAdaptiveQuestionIndexAdapter myAdaptiveQuestionsAdapter;
    /**
     * Null until the non-adaptive questions arrive; mQuestionIndexRefreshReceiver checks for null
     * before refreshing it, and does the same for the adaptive adapter.
     */
    private MyQuestionIndexAdapter myQuestionIndexAdapter;


    /**
     * The back key does not close the screen directly. It flags the press and runs the submit
     * button's listener, which asks for confirmation; the screen closes only after a confirmed
     * submit gets a reply, either through the result screen or through the error dialog's OK.
     */
    @Override
    public void onBackPressed() {
        // Must be set before performClick, because the listener reads it to pick the go-back
        // message.
        isBackPressed = true;
        mButtonSubmit.performClick();
    }

    /**
     * Receives the countdown service's broadcasts and hands each intent to updateGUI. onResume
     * registers it only while the timer has not finished, and onDestroy unregisters it.
     */
    private BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateGUI(intent);
        }
    };

    /**
     * Set from the body of the question response and null until then; both lists are read by index
     * with currentQuestionIndex.
     */
    private List questionsList;
    private List adaptiveQuestionList;

    /**
     * Reads the launch extras, registers the index refresh receiver, prepares the API client and
     * the index strip, then shows a start dialog whose OK triggers the question load. Nothing is
     * fetched and no timer starts until that dialog is confirmed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment);
        // ButterKnife fills the annotated view fields here; every view access below depends on
        // this running after setContentView.
        ButterKnife.bind(this);
        // Lets long question text scroll inside its view instead of being cut off.
        mQuestionText.setMovementMethod(new ScrollingMovementMethod());
        modelOptions = new ModelSubmitAssessmentOptions();
        modelSubmitAssessmentOptionsArrayList = new ArrayList();

        // When the app-wide flag asks for it, FLAG_SECURE blocks screenshots and keeps the window
        // out of screen recordings and the recent apps preview.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // getExtras() is called without a null check, so the launching intent must carry an extras
        // bundle. Each missing key falls back to a default: "0" for ids, empty titles, 0 for
        // counts and duration, false for the SME flag.
        if (getIntent().getExtras().containsKey("assessmentConfigurationID")) {
            assessmentConfigurationID = getIntent().getExtras().getString("assessmentConfigurationID");
        } else {
            assessmentConfigurationID ="0";
        }
        if (getIntent().getExtras().containsKey("courseID")) {
            courseID = getIntent().getExtras().getString("courseID");
        } else {
            courseID ="0";
        }
        if (getIntent().getExtras().containsKey("moduleID")) {
            moduleID = getIntent().getExtras().getString("moduleID");
        } else {
            moduleID ="0";
        }
        if (getIntent().getExtras().containsKey("courseTitle")) {
            courseTitle = getIntent().getExtras().getString("courseTitle");
        } else {
            courseTitle ="";
        }
        if (getIntent().getExtras().containsKey("moduleTitle")) {
            moduleTitle = getIntent().getExtras().getString("moduleTitle");
        } else {
            moduleTitle ="";
        }
        if (getIntent().getExtras().containsKey("attempts")) {
            attempts = getIntent().getExtras().getInt("attempts");
        } else {
            attempts =0;
        }
        if (getIntent().getExtras().containsKey("newattempts")) {
            newattempts = getIntent().getExtras().getInt("newattempts");
        } else {
            newattempts =0;
        }
        // Minutes; 0 when absent, which gives the countdown service 0 milliseconds.
        if (getIntent().getExtras().containsKey("duration")) {
            duration = getIntent().getExtras().getInt("duration");
        } else {
            duration =0;
        }
        if (getIntent().getExtras().containsKey("isEvaluationBySME")) {
            isEvaluationBySME = getIntent().getExtras().getBoolean("isEvaluationBySME");
        } else {
            isEvaluationBySME = false;
        }


        // Clears the static finished flag left by an earlier run, so the onResume that follows
        // onCreate registers the countdown receiver instead of treating the time as used up and
        // submitting at once.
        CountdownTimerService.isFinished = false;
        PowerManager mgr = (PowerManager) getSystemService(POWER_SERVICE);

        // The refresh receiver stays registered for the whole life of the screen and is removed in
        // onDestroy. The broadcasts it listens for are all sent with setPackage set to this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.registerReceiver(mQuestionIndexRefreshReceiver,
                                  new IntentFilter("ass_que_index_refresh"),Context.RECEIVER_NOT_EXPORTED);
        } else {
          this.registerReceiver(mQuestionIndexRefreshReceiver,
                                  new IntentFilter("ass_que_index_refresh"));
        }
        // containsKey before getBoolean makes each flag false both when the extra is missing and
        // when it is false.
        isPreAssessment = getIntent().getExtras().containsKey("isPreAssessment") && getIntent().getExtras().getBoolean("isPreAssessment");
        isContentAssessment = getIntent().getExtras().containsKey("isContentAssessment") && getIntent().getExtras().getBoolean("isContentAssessment");
        isAdaptiveLearning = getIntent().getExtras().containsKey("isAdaptiveLearning") && getIntent().getExtras().getBoolean("isAdaptiveLearning");
        StringBuilder logmsg = new StringBuilder();
        logmsg.append("Started CourseName--> " + courseTitle + "\n Started Module Name--> " + moduleTitle);

        // Built before any dialog appears, since the start dialog's OK calls the question loaders
        // that use it.
        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // Needs SessionStore.modelLoginResponse to be set by the login flow; if it is null this
        // line throws and the screen cannot start.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        my_recycler_view.setLayoutManager(layoutManager);
        // No index adapter exists yet, so the strip stays empty until a question loader installs
        // its own adapter.
        my_recycler_view.setAdapter(myQuestionIndexAdapter);

        // A fixed organisation code, compared ignoring case, selects an info dialog with only an
        // OK button and a message about the colours of attempted and unattempted questions; every
        // other organisation gets the warning dialog, whose cancel leaves the screen.
        if (SessionStore.ORG_NAME.equalsIgnoreCase("pplcpd")) {
            showPiramalAlertDialog("Attempted questions are in Green colour and unattempted questions will be in Red colour");
        } else {
            showCommonAlertDialog();
        }


        // Keeps subjectiveAnswersList and the answered marks in step with the text box. It also
        // fires when a setup method calls setText, so switching questions writes the stored entry
        // again under the new tag, e.g. restoring "hi" for id 9 puts 9 to "hi" once more.
        subjectiveAssessment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                try {

                    // Counts every character, whitespace included, e.g. "ab c" shows 4/500; the
                    // 500 is only text here.
                    subjectivecountassessment.setText(s.toString().length()+"/500");

                    // The setup methods set this tag to the current subjective question id before
                    // they call setText. If no subjective question has been shown yet, the tag is
                    // null, unboxing it throws, and the catch below drops the change.
                    int  assessmentQuestionID = (int) subjectiveAssessment.getTag();
                    // Trimmed only for this check: whitespace-only text counts as blank, but
                    // non-blank text is stored exactly as typed.
                    if(subjectiveAssessment.getText().toString().trim().length()>0)
                    {
                        subjectiveAnswersList.put(assessmentQuestionID, subjectiveAssessment.getText().toString());
                        noOfAnsweredQues.put(assessmentQuestionID, true);
                        // Only the model on screen is marked; in non-adaptive mode it is fetched
                        // from questionsList by currentQuestionIndex.
                        if (isAdaptiveLearning) {
                            currentAdaptiveQuestionModel.setAnswered(true);
                        } else {
                            ModelAssessmentQuestions model = (ModelAssessmentQuestions) questionsList.get(currentQuestionIndex);
                            model.setAnswered(true);
                        }
                    }
                    else
                    {
                        // A blank answer clears the answered mark and the stored text in
                        // subjectiveAnswersList.
                        noOfAnsweredQues.remove(assessmentQuestionID);
                        subjectiveAnswersList.remove(assessmentQuestionID);
                    }
                }catch (Exception e)
                {

                }
            }
        });


        // Moves back one question. The old model is deactivated before the setup method replaces
        // the current-model field, and the strip is scrolled to the new index. The broadcast after
        // setup refreshes the strip again once the new question is marked active.
        mButtonPrev.setOnClickListener(v -> {
            try {


            // isPrevDisabled is true on the first question, so this button cannot take the index
            // below 0.
            if (!isPrevDisabled) {
                currentQuestionIndex = currentQuestionIndex - 1;
                my_recycler_view.scrollToPosition(currentQuestionIndex);
                if (isAdaptiveLearning) {
                    currentAdaptiveQuestionModel.setActiveQuestion(false);
                    setupAdaptiveView();
                    Intent inte = new Intent("ass_que_index_refresh");
                    inte.setPackage(getApplicationContext().getPackageName());
                    sendBroadcast(inte);
                } else {
                    currentQuestionModel.setActiveQuestion(false);
                    setupView();
                    Intent inte = new Intent("ass_que_index_refresh");
                    inte.setPackage(getApplicationContext().getPackageName());
                    sendBroadcast(inte);
                }

            }
            }catch (Exception e)
            {

            }

        });

        // Mirror of the previous button, moving forward one question.
        mButtonNext.setOnClickListener(v -> {

            try {



            // isNextDisabled is true on the last question and when only one question exists, so
            // this button cannot take the index past the end of the list.
            if (!isNextDisabled) {
                currentQuestionIndex = currentQuestionIndex + 1;
                my_recycler_view.scrollToPosition(currentQuestionIndex);
                if (isAdaptiveLearning) {
                    currentAdaptiveQuestionModel.setActiveQuestion(false);
                    setupAdaptiveView();
                    Intent inte = new Intent("ass_que_index_refresh");
                    inte.setPackage(getApplicationContext().getPackageName());
                    sendBroadcast(inte);
                } else {
                    currentQuestionModel.setActiveQuestion(false);
                    setupView();
                    Intent inte = new Intent("ass_que_index_refresh");
                    inte.setPackage(getApplicationContext().getPackageName());
                    sendBroadcast(inte);
                }

            }
            }catch (Exception e)
            {

            }

        });

        // Confirms and runs a submit, or explains that there is no connection; through
        // isBackPressed the same listener also serves the back key.
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomAlertDialog dialog;
                // Connectivity is checked before offering to submit, so an offline user sees only
                // the no-connection dialog and nothing is posted.
                if (Connectivity.isConnected(AssessmentActivity.this)) {

                    ModelAlertDialog model = new ModelAlertDialog();
                    model.setSuccess(true);
                    model.setInfo(false);
                    model.setAlertTitle(getResources().getString(R.string.submit));
                    // Message choice order: back key first, then the fixed organisation code, then
                    // the default submit text.
                    if (isBackPressed) {

                        model.setAlertMsg(getString(R.string.go_back_from_assessment));
                        model.setTextPositiveBtn(getResources().getString(R.string.ok));
                    } else if (SessionStore.ORG_NAME.equalsIgnoreCase("pplcpd")) {

                        model.setAlertMsg(getResources().getString(R.string.submitAssessmentAlertPiramal));
                        model.setTextPositiveBtn(getResources().getString(R.string.submit));
                    } else {
                        model.setAlertMsg(getResources().getString(R.string.submitAssessmentAlert));
                        model.setTextPositiveBtn(getResources().getString(R.string.ok));
                    }
                    model.setPositiveEnabled(true);
                    model.setNegativeEnabled(true);
                    model.setNeutralEnabled(false);
                    model.setTextNegativeBtn(getResources().getString(R.string.cancel));

                    dialog = new CustomAlertDialog(AssessmentActivity.this, model);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    final CustomAlertDialog finalDialog = dialog;
                    // Dismisses first, then builds and posts the answers for the active mode.
                    dialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            finalDialog.dismiss();
                            if (!isAdaptiveLearning) {
                                submitNonAdaptive();
                            } else if (isAdaptiveLearning) {
                                submitAdaptive();
                            }

                        }
                    });
                    final CustomAlertDialog finalDialog1 = dialog;
                    // Cancel keeps the user on the question and resets isBackPressed, so a later
                    // tap on the submit button shows the normal message.
                    dialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
                        @Override
                        public void onClick() {
                            isBackPressed = false;
                            finalDialog1.dismiss();
                        }
                    });
                } else {
                    // Offline dialog with only OK; the user stays on the current question and can
                    // try again.
                    ModelAlertDialog model = new ModelAlertDialog();
                    model.setSuccess(false);
                    model.setInfo(false);
                    model.setAlertTitle(getResources().getString(R.string.noConnection));
                    model.setAlertMsg(getResources().getString(R.string.noInternet));
                    model.setPositiveEnabled(true);
                    model.setNegativeEnabled(false);
                    model.setNeutralEnabled(false);
                    model.setTextPositiveBtn(getResources().getString(R.string.ok));
                    dialog = new CustomAlertDialog(AssessmentActivity.this, model);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    final CustomAlertDialog finalDialog = dialog;
                    dialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            finalDialog.dismiss();
                        }
                    });

                }
                // Both branches assign dialog before this point.
                dialog.show();
            }
        });

        // Opens the current question's audio or video in OpenMediaActivity. With blob storage on
        // the URL starts with BASE_URL plus CONTENT_TRIM_BASE_URL, otherwise with
        // CONTENT_BASE_URL_WITHOUT_BLOB, followed by mediaContentPath without its leading slash.
        mImgPlayAudioVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    Intent intent = new Intent(AssessmentActivity.this, OpenMediaActivity.class);
                    String path ="";
                    if(SessionStore.blobStorageStatus)
                    {
                        path=ServiceClass.BASE_URL+""+ServiceClass.CONTENT_TRIM_BASE_URL+""+ StringUtils.removeStart(mediaContentPath,"/");
                    }
                    else
                    {
                        path= ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB+""+StringUtils.removeStart(mediaContentPath,"/");
                    }
                    intent.putExtra("OnLinePath", path);
                    intent.putExtra("IsOnline", true);
                    intent.putExtra("Type", isAudio ? "audio" : "video");
                    startActivity(intent);
                }catch (Exception e)
                {

                }

            }
        });
        // Opens the question image full screen, using the same URL rule as the play button, with
        // type image.
        imageQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(AssessmentActivity.this, OpenMediaActivity.class);
                String path ="";
                if(SessionStore.blobStorageStatus)
                {
                    path=ServiceClass.BASE_URL+""+ServiceClass.CONTENT_TRIM_BASE_URL+""+ StringUtils.removeStart(mediaContentPath,"/");
                }
                else
                {
                    path= ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB+""+StringUtils.removeStart(mediaContentPath,"/");
                }

                intent.putExtra("OnLinePath", path);
                intent.putExtra("Type", "image");
                intent.putExtra("IsOnline", true);

                startActivity(intent);
            }
        });


    }


    /**
     * Start dialog for most organisations. OK checks the connection: offline shows a dialog whose
     * OK navigates up to the parent screen; online shows the progress bar and loads the questions
     * for the active mode, which later starts the timer. Cancel marks isCancelled and finishes.
     */
    private void showCommonAlertDialog() {
        CustomAlertDialog dialog;
        ModelAlertDialog model = new ModelAlertDialog();
        model.setSuccess(false);
        model.setInfo(false);
        model.setAlertTitle(getResources().getString(R.string.warningTitle));
        model.setAlertMsg(getResources().getString(R.string.assessment_warning));
        model.setPositiveEnabled(true);
        model.setNegativeEnabled(true);
        model.setNeutralEnabled(false);
        model.setTextPositiveBtn(getResources().getString(R.string.ok));
        model.setTextNegativeBtn(getResources().getString(R.string.cancel));

        dialog = new CustomAlertDialog(AssessmentActivity.this, model);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final CustomAlertDialog finalDialog = dialog;
        dialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                finalDialog.dismiss();
                // Checked when OK is tapped, not when the dialog opened.
                if (!Connectivity.isConnected(AssessmentActivity.this)) {
                    ModelAlertDialog model = new ModelAlertDialog();
                    model.setSuccess(false);
                    model.setInfo(false);
                    model.setAlertTitle(getResources().getString(R.string.noConnection));
                    model.setAlertMsg(getResources().getString(R.string.noInternet));
                    model.setPositiveEnabled(true);
                    model.setNegativeEnabled(false);
                    model.setNeutralEnabled(false);
                    model.setTextPositiveBtn(getResources().getString(R.string.ok));
                    CustomAlertDialog dialog = new CustomAlertDialog(AssessmentActivity.this, model);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    final CustomAlertDialog finalDialog = dialog;
                    dialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            finalDialog.dismiss();
                            // navigateUpFromSameTask goes to this activity's declared parent and
                            // finishes this one; no questions were loaded.
                            NavUtils.navigateUpFromSameTask(AssessmentActivity.this);
                        }
                    });
                    dialog.show();
                } else {
                    // The progress bar stays up until the loader's response or a setup method
                    // hides it.
                    mProgressBar.setVisibility(View.VISIBLE);
                    if (isAdaptiveLearning) {
                        getAdaptiveQuestion();
                    } else {
                        getAssessmentQuestions(assessmentConfigurationID);

                    }
                }
            }
        });

        // finish() leads to onDestroy, which attempts a submit because isSubmitted is still false;
        // with no questions loaded, building the answers throws and its catch stops before any
        // post.
        dialog.setOnNegativeButtonClickListener(() -> {
            finalDialog.dismiss();
            isCancelled = true;
            finish();
        });

        dialog.show();
    }

    /**
     * Info-style start dialog used for the fixed organisation code: a blank title, the given
     * message and only an OK button. OK follows the same connection check and load path as the
     * common dialog; there is no cancel button.
     */
    private void showPiramalAlertDialog(String alertMsg) {
        CustomAlertDialog dialog;
        ModelAlertDialog model = new ModelAlertDialog();
        model.setSuccess(true);
        model.setInfo(true);
        model.setAlertTitle("");
        model.setAlertMsg(alertMsg);
        model.setPositiveEnabled(true);
        model.setNegativeEnabled(false);
        model.setNeutralEnabled(false);
        model.setTextPositiveBtn(getResources().getString(R.string.ok));

        dialog = new CustomAlertDialog(AssessmentActivity.this, model);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final CustomAlertDialog finalDialog = dialog;
        dialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                finalDialog.dismiss();
                if (!Connectivity.isConnected(AssessmentActivity.this)) {
                    ModelAlertDialog model = new ModelAlertDialog();
                    model.setSuccess(false);
                    model.setInfo(false);
                    model.setAlertTitle(getResources().getString(R.string.noConnection));
                    model.setAlertMsg(getResources().getString(R.string.noInternet));
                    model.setPositiveEnabled(true);
                    model.setNegativeEnabled(false);
                    model.setNeutralEnabled(false);
                    model.setTextPositiveBtn(getResources().getString(R.string.ok));
                    CustomAlertDialog dialog = new CustomAlertDialog(AssessmentActivity.this, model);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    final CustomAlertDialog finalDialog = dialog;
                    dialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            finalDialog.dismiss();
                            NavUtils.navigateUpFromSameTask(AssessmentActivity.this);
                        }
                    });
                    dialog.show();
                } else {

                    mProgressBar.setVisibility(View.VISIBLE);

                    if (isAdaptiveLearning) {
                        getAdaptiveQuestion();
                    } else {
                        getAssessmentQuestions(assessmentConfigurationID);

                    }

                }
            }
        });

        dialog.show();
    }

    /**
     * Handles one countdown broadcast. An isFinished extra means time is up: a toast is shown and
     * the answers are submitted. Otherwise the countdown extra holds the milliseconds left and is
     * shown as hh:mm:ss.
     */
    private void updateGUI(Intent intent) {
        // Intents without extras are ignored.
        if (intent.getExtras() != null) {
            if (intent.hasExtra("isFinished")) {
                Toast toast = Toast.makeText(AssessmentActivity.this, getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                TimeRemains = false;
                timerStarted = false;
                // Submitting here does not set isSubmitted; the response callback sets it before
                // opening the result screen.
                if (!isAdaptiveLearning) {
                    submitNonAdaptive();
                } else if (isAdaptiveLearning) {
                    submitAdaptive();
                }
            } else {
                // A missing countdown extra reads as 0 and shows 00:00:00.
                long millisUntilFinished = intent.getLongExtra("countdown", 0);
                // Hours are not wrapped; minutes and seconds are taken modulo 60. For 3,725,000
                // ms: 1 hour, 62 % 60 = 2 minutes, 3,725 % 60 = 5 seconds, so 01:02:05.
                String time = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                mQuestionTime.setText(time);
                TimeRemains = true;
                timerStarted = true;
            }

        }
    }


    /**
     * ListView adapter for the options of one non-adaptive question. It works on the shared list
     * from questionWiseOptions, so a tap changes the selected flag on the same option objects that
     * submitNonAdaptive later reads.
     */
    private class AdapterOptions extends BaseAdapter {
        List modelOptionsList;
        ModelAssessmentQuestions assessmentQuestions;
        private LayoutInflater inflater;

        /**
         * The entry for assessmentId must already be in questionWiseOptions; setupView puts it
         * there just before building this adapter. Without it the list is null and getCount
         * throws.
         */
        public AdapterOptions(int assessmentId, ModelAssessmentQuestions questions) {
            modelOptionsList = (List) questionWiseOptions.get(assessmentId);
            assessmentQuestions = questions;
            inflater = (LayoutInflater) AssessmentActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return modelOptionsList.size();
        }

        @Override
        public Object getItem(int position) {
            return modelOptionsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through convertView, with a Holder kept in the row's tag. Both widgets
         * get their checked state from the model on every call, so a recycled row does not keep
         * the previous option's tick.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            Holder holder = new Holder();
            View rowView;
            rowView = convertView;
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.item_options, viewGroup, false);
                holder.checkOption = rowView.findViewById(R.id.checkOption);
                holder.radioOption =  rowView.findViewById(R.id.radioOption);
                holder. cardContainer= rowView.findViewById(R.id.cardContainer);
                holder.imgQuestionOption = rowView.findViewById(R.id.imgQueOption);
                rowView.setTag(holder);
            } else {
                holder = (Holder) rowView.getTag();
            }


            // The option type is read from the question at currentQuestionIndex, the one on
            // screen, since this adapter is rebuilt on each question change.
            final ModelAssessmentQuestions modelQuestions = (ModelAssessmentQuestions) questionsList.get(currentQuestionIndex);

            final ModelOptions modelOptions = (ModelOptions) modelOptionsList.get(position);

            // SingleSelection shows radio buttons; any other option type shows check boxes. Only
            // one of the two widgets is visible per row.
            if (modelQuestions.getOptionType().equalsIgnoreCase("SingleSelection")) {
                holder.checkOption.setVisibility(View.GONE);
                holder.radioOption.setVisibility(View.VISIBLE);
                // An option with a content path is drawn as an image with empty button text;
                // otherwise its text is shown.
                if(modelOptions.getOptionContentPath()!=null &&!modelOptions.getOptionContentPath().isEmpty())
                {
                    holder.imgQuestionOption.setVisibility(View.VISIBLE);
                    holder.radioOption.setText("");
                    if(!SessionStore.blobStorageStatus)
                    {
                        // Same URL rule as the question media: CONTENT_BASE_URL_WITHOUT_BLOB when
                        // blob storage is off, BASE_URL plus CONTENT_TRIM_BASE_URL when it is on,
                        // then the path without its leading slash.
                        Glide.with(AssessmentActivity.this).load(  ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB+""+StringUtils.removeStart(modelOptions.getOptionContentPath(),"/")).into(holder.imgQuestionOption);
                    }
                    else
                    {
                        Glide.with(AssessmentActivity.this).load(  ServiceClass.BASE_URL+""+ServiceClass.CONTENT_TRIM_BASE_URL+""+StringUtils.removeStart(modelOptions.getOptionContentPath(),"/")).into(holder.imgQuestionOption);
                    }

                }
                else
                {
                    holder.imgQuestionOption.setVisibility(View.GONE);
                    holder.radioOption.setText(modelOptions.getOptionText());
                }
            } else {
                holder.checkOption.setVisibility(View.VISIBLE);
                holder.radioOption.setVisibility(View.GONE);
                if(modelOptions.getOptionContentPath()!=null &&!modelOptions.getOptionContentPath().isEmpty())
                {
                    holder.imgQuestionOption.setVisibility(View.VISIBLE);
                    holder.checkOption.setText("");
                    if(!SessionStore.blobStorageStatus)
                    {
                        Glide.with(AssessmentActivity.this).load(  ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB+""+StringUtils.removeStart(modelOptions.getOptionContentPath(),"/")).into(holder.imgQuestionOption);
                    }
                    else
                    {
                        Glide.with(AssessmentActivity.this).load(  ServiceClass.BASE_URL+""+ServiceClass.CONTENT_TRIM_BASE_URL+""+StringUtils.removeStart(modelOptions.getOptionContentPath(),"/")).into(holder.imgQuestionOption);
                    }

                }
                else
                {
                    holder.checkOption.setText(modelOptions.getOptionText());
                    holder.radioOption.setText(modelOptions.getOptionText());
                }


            }
            // Both widgets get the same checked state, so whichever one is visible matches the
            // model.
            if(modelOptions.isSelected()) {
                holder.checkOption.setChecked(true);
                holder.radioOption.setChecked(true);
            }
            else
            {
                holder.checkOption.setChecked(false);
                holder.radioOption.setChecked(false);
            }

            // Radio tap. For SingleSelection the tapped option becomes the only selected one: with
            // options A, B and C, a tap on B leaves A false, B true and C false. Other types
            // toggle the tapped option. Each element is removed and reinserted at the same index,
            // so list order and size stay the same.
            holder.radioOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelOptions options = (ModelOptions) modelOptionsList.get(position);
                    
                    if (modelQuestions.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < modelOptionsList.size(); i++) {
                            ModelOptions options1 = (ModelOptions) modelOptionsList.get(i);
                            if (i == position) {
                                options1.setSelected(true);


                            } else {
                                options1.setSelected(false);
                            }
                            modelOptionsList.remove(i);
                            modelOptionsList.add(i, options1);
                        }
                    } else {
                        if (options.isSelected()) {
                            options.setSelected(false);
                        } else {
                            options.setSelected(true);
                        }
                        modelOptionsList.remove(position);
                        modelOptionsList.add(position, options);
                    }

                    // The tag holds the position of the question on screen, and noOfAnsweredQues
                    // gets that position as its key.
                    int questionIndex = (int) mQuestionText.getTag();
                    
                    noOfAnsweredQues.put(questionIndex, true);

                    assessmentQuestions.setQuestionStatusMap(noOfAnsweredQues);

                    assessmentQuestions.setAnswered(true);

                    // Redraws every row so the other radios or boxes show their new state.
                    notifyDataSetChanged();
                }
            });
            // Check box tap with the same selection rules as the radio listener; the answered
            // updates come in a different order but leave the same result.
            holder.checkOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelOptions options = (ModelOptions) modelOptionsList.get(position);

                    if (modelQuestions.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < modelOptionsList.size(); i++) {
                            ModelOptions options1 = (ModelOptions) modelOptionsList.get(i);
                            if (i == position) {
                                options1.setSelected(true);


                            } else {
                                options1.setSelected(false);
                            }
                            modelOptionsList.remove(i);
                            modelOptionsList.add(i, options1);
                        }
                    } else {
                        if (options.isSelected()) {
                            options.setSelected(false);
                        } else {
                            options.setSelected(true);
                        }
                        modelOptionsList.remove(position);
                        modelOptionsList.add(position, options);
                    }
                    int questionIndex = (int) mQuestionText.getTag();
                    
                    noOfAnsweredQues.put(questionIndex, true);
                    assessmentQuestions.setAnswered(true);

                    assessmentQuestions.setQuestionStatusMap(noOfAnsweredQues);

                    notifyDataSetChanged();
                }
            });


            // Opens the option's image full screen, using the same URL rule as the row's image.
            holder.imgQuestionOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AssessmentActivity.this, OpenMediaActivity.class);
                    String path ="";
                    if(SessionStore.blobStorageStatus)
                    {
                        path=ServiceClass.BASE_URL+""+ServiceClass.CONTENT_TRIM_BASE_URL+""+ StringUtils.removeStart(modelOptions.getOptionContentPath(),"/");
                    }
                    else
                    {
                        path= ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB+""+StringUtils.removeStart(modelOptions.getOptionContentPath(),"/");
                    }

                    intent.putExtra("OnLinePath", path);
                    intent.putExtra("Type", "image");
                    intent.putExtra("IsOnline", true);

                    startActivity(intent);
                }
            });

            return rowView;
        }

        /**
         * View references cached in the row's tag, so findViewById runs only when a row is first
         * inflated.
         */
        private class Holder {
            private AppCompatCheckBox checkOption;
            private AppCompatRadioButton radioOption;
            private AppCompatImageView imgQuestionOption;
             private CardView cardContainer;
        }
    }

    /**
     * Adaptive counterpart of AdapterOptions. Options are text only, selection state lives in the
     * lists of adaptiveQquestionWiseOptions, and a tap marks the question passed to the
     * constructor as answered without touching noOfAnsweredQues.
     */
    private class AdapterAdaptiveOptions extends BaseAdapter {
        List modelAdaptiveOptionsList;
        ModelAdaptiveQuestion modelAdaptiveQuestion;
        private LayoutInflater inflater;

        /**
         * Expects setupAdaptiveView to have stored the option list for assessmentId first.
         */
        public AdapterAdaptiveOptions(int assessmentId, ModelAdaptiveQuestion modelAdaptiveQuestion) {
            modelAdaptiveOptionsList = (List) adaptiveQquestionWiseOptions.get(assessmentId);
            this.modelAdaptiveQuestion = modelAdaptiveQuestion;
            inflater = (LayoutInflater) AssessmentActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return modelAdaptiveOptionsList.size();
        }

        @Override
        public Object getItem(int position) {
            return modelAdaptiveOptionsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            Holder holder = new Holder();
            View rowView;
            rowView = convertView;
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.item_options, viewGroup, false);
                holder.checkOption = rowView.findViewById(R.id.checkOption);
                holder.radioOption =  rowView.findViewById(R.id.radioOption);
                holder. cardContainer= rowView.findViewById(R.id.cardContainer);
                rowView.setTag(holder);
            } else {
                holder = (Holder) rowView.getTag();
            }


            // The option type comes from the adaptive question at currentQuestionIndex.
            final ModelAdaptiveQuestion modelQuestions = (ModelAdaptiveQuestion) adaptiveQuestionList.get(currentQuestionIndex);

            final ModelAdaptiveOption modelOptions = (ModelAdaptiveOption) modelAdaptiveOptionsList.get(position);

            if (modelQuestions.getOptionType().equalsIgnoreCase("SingleSelection")) {
                holder.checkOption.setVisibility(View.GONE);
                holder.radioOption.setVisibility(View.VISIBLE);
                holder.radioOption.setText(modelOptions.getOptionText());
            } else {
                holder.checkOption.setVisibility(View.VISIBLE);
                holder.radioOption.setVisibility(View.GONE);
                holder.checkOption.setText(modelOptions.getOptionText());
            }
            if(modelOptions.isSelected()) {
                holder.checkOption.setChecked(true);
                holder.radioOption.setChecked(true);
            }
            else
            {
                holder.checkOption.setChecked(false);
                holder.radioOption.setChecked(false);
            }

            // Same rules as in AdapterOptions: SingleSelection leaves only the tapped option
            // selected, other types toggle it; a tap on the second of three single-selection
            // options leaves only the second selected.
            holder.radioOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelAdaptiveOption adaptiveOption = (ModelAdaptiveOption) modelAdaptiveOptionsList.get(position);
                   
                    if (modelQuestions.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < modelAdaptiveOptionsList.size(); i++) {
                            ModelAdaptiveOption option = (ModelAdaptiveOption) modelAdaptiveOptionsList.get(i);
                            if (i == position) {
                                option.setSelected(true);


                            } else {
                                option.setSelected(false);
                            }
                            modelAdaptiveOptionsList.remove(i);
                            modelAdaptiveOptionsList.add(i, option);
                        }
                    } else {
                        if (adaptiveOption.isSelected()) {
                            adaptiveOption.setSelected(false);
                        } else {
                            adaptiveOption.setSelected(true);
                        }
                        modelAdaptiveOptionsList.remove(position);
                        modelAdaptiveOptionsList.add(position, adaptiveOption);
                    }
                   
                    modelAdaptiveQuestion.setAnswered(true);

                    notifyDataSetChanged();
                }
            });
            // Check box counterpart of the radio listener, with the same selection logic.
            holder.checkOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelAdaptiveOption adaptiveOption = (ModelAdaptiveOption) modelAdaptiveOptionsList.get(position);
                    
                    if (modelQuestions.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < modelAdaptiveOptionsList.size(); i++) {
                            ModelAdaptiveOption option = (ModelAdaptiveOption) modelAdaptiveOptionsList.get(i);
                            if (i == position) {
                                option.setSelected(true);
                            } else {
                                option.setSelected(false);
                            }
                            modelAdaptiveOptionsList.remove(i);
                            modelAdaptiveOptionsList.add(i, option);
                        }
                    } else {
                        if (adaptiveOption.isSelected()) {
                            adaptiveOption.setSelected(false);
                        } else {
                            adaptiveOption.setSelected(true);
                        }
                        modelAdaptiveOptionsList.remove(position);
                        modelAdaptiveOptionsList.add(position, adaptiveOption);
                    }
                    

                    modelAdaptiveQuestion.setAnswered(true);

                    notifyDataSetChanged();
                }
            });

            return rowView;
        }

        /**
         * Holder without an image view, since adaptive options carry no images.
         */
        private class Holder {
            private AppCompatCheckBox checkOption;
            private AppCompatRadioButton radioOption;
            private CardView cardContainer;
        }
    }

    /**
     * Leaving the screen by any route submits the current answers, unless isSubmitted is already
     * set. isSubmitted is set here before submitting. When this submit's response arrives, the
     * callback finds isSubmitted true and does not open the results screen. The countdown service is
     * stopped only here.
     */
    @Override
    public void onDestroy() {
        try {
            if (!isSubmitted) {
                isSubmitted = true;
                if (!isAdaptiveLearning) {
                    submitNonAdaptive();
                } else {
                    submitAdaptive();
                }
            }

            // Both receivers and the countdown service are released here, after the submit has
            // started. They share the try, so a step that throws skips the steps after it.
            unregisterReceiver(mQuestionIndexRefreshReceiver);
            unregisterReceiver(br);
            stopService(new Intent(this, CountdownTimerService.class));

        } catch (Exception e) {

        }

        // Outside the try, so it runs even when a step above throws.
        super.onDestroy();
    }

    /**
     * Each resume either listens for countdown broadcasts or, when the service's static flag says
     * time already ran out, shows the time-up toast and submits.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            // CountdownTimerService.isFinished is static; onCreate and the question loaders reset
            // it to false before a new timer starts.
            if (!CountdownTimerService.isFinished) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.registerReceiver(br,
                            new IntentFilter("com.tatamotors.learningbud.countdown_br"),Context.RECEIVER_NOT_EXPORTED);
                } else {
                    this.registerReceiver(br,
                            new IntentFilter("com.tatamotors.learningbud.countdown_br"));
                }
            } else {
                Toast toast = Toast.makeText(AssessmentActivity.this, getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                TimeRemains = false;
                timerStarted = false;
                if (!isAdaptiveLearning) {
                    submitNonAdaptive();
                } else if (isAdaptiveLearning) {
                    submitAdaptive();
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds the adaptive submit body, one entry per question in list order, saves it as JSON,
     * then posts it. If the question list has not loaded, or courseID is not numeric and some
     * question was never shown, building throws and the catch prints the stack trace without
     * posting.
     */
    public void submitAdaptive() {

        try {
            ModelSubmitAdaptiveAssessment assesmentQuestionResult = new ModelSubmitAdaptiveAssessment();

            List<ModelSubmitAdaptiveOption> modelSubmitQuestionList = new ArrayList();
            for (int i = 0; i < adaptiveQuestionList.size(); i++) {
                ModelAdaptiveQuestion adaptiveQuestion = (ModelAdaptiveQuestion) adaptiveQuestionList.get(i);
                ModelSubmitAdaptiveOption submitQuestionData = new ModelSubmitAdaptiveOption();
                // A key exists only for questions shown at least once. Those send their own course
                // and module ids and the ids of options whose selected flag is set, e.g. options
                // 11, 12 and 13 with 12 selected give [12].
                if (adaptiveQquestionWiseOptions.containsKey(adaptiveQuestion.getId())) {

                    submitQuestionData.setReferenceQuestionID(adaptiveQuestion.getId());
                    submitQuestionData.setOptionType(adaptiveQuestion.getOptionType());
                    submitQuestionData.setCourseId(adaptiveQuestion.getCourseId());
                    submitQuestionData.setModuleId(adaptiveQuestion.getModuleId());
                    List questionWiseOptions = (List) adaptiveQquestionWiseOptions.get(adaptiveQuestion.getId());

                    List optionIDList = new ArrayList();

                    for (int j = 0; j < questionWiseOptions.size(); j++) {
                        ModelAdaptiveOption options = (ModelAdaptiveOption) questionWiseOptions.get(j);
                        if (options.isSelected()) {
                            optionIDList.add(options.getAssessmentOptionID());

                        }

                    }
                    submitQuestionData.setOptionAnswerId(optionIDList);
                } else {
                    // A question never shown gets no option ids; its course id comes from the
                    // courseID extra and its module id from the first question in the list.
                    submitQuestionData.setReferenceQuestionID(adaptiveQuestion.getId());
                    submitQuestionData.setOptionType(adaptiveQuestion.getOptionType());
                    submitQuestionData.setCourseId(Integer.parseInt(courseID));
                    submitQuestionData.setModuleId(((ModelAdaptiveQuestion) adaptiveQuestionList.get(0)).getModuleId());

                }
                modelSubmitQuestionList.add(submitQuestionData);


            }
            assesmentQuestionResult.setaPIPostQuestionDetails(modelSubmitQuestionList);
            // Saved under submitAssessmentData in AdaptiveAssessmentPref before posting; it stays
            // there until a reply with a body clears it.
            String assessmentString = new Gson().toJson(assesmentQuestionResult);
            SharedPreferences sharedPref = getSharedPreferences("AdaptiveAssessmentPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("submitAssessmentData", assessmentString);
            editor.apply();
            editor.commit();
            postAdaptiveAssessmentSubmit(assesmentQuestionResult);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the non-adaptive submit body, saves it as JSON with the SME flag, then posts it. Each
     * question adds one entry, in list order, with its selected option ids and any stored
     * subjective text. If questionsList is still null the loop throws and the catch ends the
     * method before anything is saved or posted.
     */
    public void submitNonAdaptive() {

        try {
            ModelSubmitAssessment submitAssessment = new ModelSubmitAssessment();
            // The id strings are "0" when their extras were missing, so these parse to 0 in that
            // case.
            submitAssessment.setAssessmentSheetConfigID(Integer.parseInt(assessmentConfigurationID));
            submitAssessment.setCourseID(Integer.parseInt(courseID));
            submitAssessment.setModuleID(Integer.parseInt(moduleID));
            // Empty here; postAssessmentSubmit replaces it with subjective or objective from
            // isEvaluationBySME before the call is made.
            submitAssessment.setSection("");
            submitAssessment.setPreAssessment(isPreAssessment);
            submitAssessment.setAdaptiveLearning(isAdaptiveLearning);
            submitAssessment.setContentAssessment(isContentAssessment);
            List<ModelSubmitAssessmentOptions> modelSubmitQuestionList = new ArrayList();
            for (int i = 0; i < questionsList.size(); i++) {
                ModelAssessmentQuestions questions = (ModelAssessmentQuestions) questionsList.get(i);
                ModelSubmitAssessmentOptions submitQuestionData = new ModelSubmitAssessmentOptions();
                List optionIDList = new ArrayList();
                // Keyed by question id; present for every question shown at least once.
                if (questionWiseOptions.containsKey(questions.getId())) {

                    submitQuestionData.setReferenceQuestionID(questions.getId());
                    submitQuestionData.setOptionType(questions.getOptionType());
                    // This local list shadows the field, so the field is reached through
                    // this.questionWiseOptions.
                    List questionWiseOptions = (List) this.questionWiseOptions.get(questions.getId());

                    for (int j = 0; j < questionWiseOptions.size(); j++) {
                        ModelOptions options = (ModelOptions) questionWiseOptions.get(j);
                        if (options.isSelected()) {
                            optionIDList.add(options.getAssessmentOptionID());
                        }

                    }

                    submitQuestionData.setOptionAnswerId(optionIDList);

                    // Scans the subjective map for this question's id. HashMap keys are unique, so
                    // at most one entry matches; e.g. id 42 with text "abc" sets selectedAnswer to
                    // "abc".
                    Iterator<HashMap.Entry<Integer,String>> values = subjectiveAnswersList.entrySet().iterator();
                    while (values.hasNext()) {
                        HashMap.Entry<Integer,String> entry = values.next();
                        int key = entry.getKey();
                        String value = entry.getValue();
                        if(key==questions.getId())
                        {
                            submitQuestionData.setSelectedAnswer(value);
                        }
                    }

                } else {
                    // Question never shown: an empty option id list is sent, plus any subjective
                    // text the same scan finds.
                    submitQuestionData.setReferenceQuestionID(questions.getId());
                    submitQuestionData.setOptionType(questions.getOptionType());
                    submitQuestionData.setOptionAnswerId(optionIDList);
                    Iterator<HashMap.Entry<Integer,String>> values = subjectiveAnswersList.entrySet().iterator();
                    while (values.hasNext()) {
                        HashMap.Entry<Integer,String> entry = values.next();
                        int key = entry.getKey();
                        String value = entry.getValue();
                        if(key==questions.getId())
                        {
                            submitQuestionData.setSelectedAnswer(value);
                        }
                    }
                }
                modelSubmitQuestionList.add(submitQuestionData);
            }
            submitAssessment.setaPIPostQuestionDetails(modelSubmitQuestionList);
            String assessmentString = new Gson().toJson(submitAssessment);
            // Saved under submitAssessmentData in AssessmentPref before the post, with
            // isEvaluationBySME stored beside it. The section in this saved copy is still empty,
            // because postAssessmentSubmit sets it afterwards. A reply with a body clears both
            // values.
            SharedPreferences sharedPref = getSharedPreferences("AssessmentPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("submitAssessmentData", assessmentString);
            editor.putBoolean("isEvaluationBySME", isEvaluationBySME);
            editor.apply();
            editor.commit();
            postAssessmentSubmit(submitAssessment);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //get Addaptive Learning Questions api
    private void getAdaptiveQuestion() {

        // Fetches the adaptive questions for the course. A body numbers them from 1, sets
        // isOnlySubjective, installs the index adapter, shows the first question and starts the
        // countdown; a null body or a failure only hides the progress bar, so no question and no
        // timer appear.
        Call<List<ModelAdaptiveQuestion>> call = courseBaseAPIService.getAdaptiveQuestion(access_token, courseID);
        call.enqueue(new Callback<List<ModelAdaptiveQuestion>>() {
            @Override
            public void onResponse(Call<List<ModelAdaptiveQuestion>> call, Response<List<ModelAdaptiveQuestion>> response) {
                mProgressBar.setVisibility(View.GONE);
                if (response != null && response.body() != null) {
                    adaptiveQuestionList = response.body();
                    int index = 0;
                    // Numbering starts at 1: the first question gets 1, the second 2, and so on.
                    // Any question whose content type is not subjective clears isOnlySubjective.
                    for (ModelAdaptiveQuestion que : (List<ModelAdaptiveQuestion>) adaptiveQuestionList) {
                        index += 1;
                        que.setQuestionIndex(index);
                        if (!"subjective".equalsIgnoreCase(que.getContentType())) {
                            isOnlySubjective = false;
                        }

                    }

                    // Replaces the empty strip set up in onCreate.
                    myAdaptiveQuestionsAdapter = new MyAdaptiveQuestionIndexAdapter(AssessmentActivity.this, adaptiveQuestionList);
                    // set adapter on recyclerview
                    my_recycler_view.setAdapter(myAdaptiveQuestionsAdapter);

                    // Shows the question at currentQuestionIndex, which is 0 on the first load.
                    setupAdaptiveView();
                    //Item click Listener
                     myAdaptiveQuestionsAdapter.setQuestionClickListener(new MyAdaptiveQuestionIndexAdapter.OnItemClickListener() {

                        @Override
                        public void onQuestionIndexClick(ModelAdaptiveQuestion item, int position, View view) {
                            // The old question is deactivated before setupAdaptiveView(position)
                            // moves currentQuestionIndex and marks the tapped one active.
                            currentAdaptiveQuestionModel.setActiveQuestion(false);
                                setupAdaptiveView(position);
                        }
                    });
                    // Reset before starting, so onResume does not read a finished flag left by an
                    // earlier timer.
                    CountdownTimerService.isFinished = false;
                    Intent timerServiceintent = new Intent(AssessmentActivity.this, CountdownTimerService.class);
                    // Minutes to milliseconds: 20 minutes gives 20 × 60 × 1000 = 1,200,000. The
                    // product is an int, so it stays correct up to 35,791 minutes; larger
                    // durations overflow.
                    int totalTimerInMillis = duration * 60 * 1000;
                    timerServiceintent.putExtra("timeInMillis", totalTimerInMillis);
                    // Started with startService here, while the non-adaptive loader uses
                    // startForegroundService on Android O and later.
                    startService(timerServiceintent);
                }
            }

            @Override
            public void onFailure(Call<List<ModelAdaptiveQuestion>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Renders the adaptive question at currentQuestionIndex: marks it active, broadcasts a strip
     * refresh, switches views by content type, installs its options and sets the navigation and
     * submit buttons. An exception ends the method through the empty catch, leaving the rest of
     * the screen as it was.
     */
    private void setupAdaptiveView() {
        try {
            currentAdaptiveQuestionModel = (ModelAdaptiveQuestion) adaptiveQuestionList.get(currentQuestionIndex);
            mQuestionText.setTag(currentQuestionIndex);
            currentAdaptiveQuestionModel.setActiveQuestion(true);
            // Sent after the new question is marked active, so the strip can highlight it.
            Intent inte = new Intent("ass_que_index_refresh");
            inte.setPackage(getApplicationContext().getPackageName());
            sendBroadcast(inte);
            String assessmentContentType = currentAdaptiveQuestionModel.getContentType();
            // Stored for the play button and image taps, which build their URL from it later.
            mediaContentPath = currentAdaptiveQuestionModel.getContentPath();
            // Content types are compared ignoring case; null matches none of the branches.
            if (assessmentContentType != null && assessmentContentType.equalsIgnoreCase("objective")) {
                mLayoutMediaContent.setVisibility(View.GONE);
                questionContentType.setText("Objective");
                mQuestionText.setText(currentAdaptiveQuestionModel.getQuestionText());
                mQuestionText.setText(currentAdaptiveQuestionModel.getQuestionText());
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
            } else if (assessmentContentType != null && assessmentContentType.equalsIgnoreCase("subjective")) {
                // Subjective: the option list is cleared and hidden and the text box is shown. The
                // box's tag is set to the question id before setText, so the watcher fired by
                // setText stores under this question, not the previous one.
                subjectiveAssessment.setVisibility(View.VISIBLE);
                subjectivecountassessment.setVisibility(View.VISIBLE);
                mListOptions.setAdapter(null);
                mLayoutMediaContent.setVisibility(View.GONE);
                mListOptions.setVisibility(View.GONE);
                subjectiveQuestionID = currentAdaptiveQuestionModel.getId();
                subjectiveAssessment.setTag(subjectiveQuestionID);
                questionContentType.setText("Subjective");
                mQuestionText.setText(currentAdaptiveQuestionModel.getQuestionText());
                // Restores the saved text, or clears the box; clearing runs the watcher's blank
                // path for this id.
                if (subjectiveAnswersList.containsKey(currentAdaptiveQuestionModel.getId())) {
                    subjectiveAssessment.setText((String) subjectiveAnswersList.get(currentAdaptiveQuestionModel.getId()));
                } else {
                    subjectiveAssessment.setText("");
                }
            }


            else if (assessmentContentType != null && (assessmentContentType.equalsIgnoreCase("ImageText") || assessmentContentType.equalsIgnoreCase("Image"))) {

                // Image types show imageQuestion and hide the audio and video controls; the image
                // loads with a placeholder that also stands in on error.
                imageQuestion.setVisibility(View.VISIBLE);
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.GONE);
                mVideoQuestionView.setVisibility(View.GONE);
                video_play.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                questionContentType.setText("Look at the Image and Answer");
                mQuestionText.setText(currentAdaptiveQuestionModel.getQuestionText());
                if(SessionStore.blobStorageStatus)
                {
                    Glide.with(this).load(ServiceClass.BASE_URL+""+ServiceClass.CONTENT_TRIM_BASE_URL+""+ StringUtils.removeStart(mediaContentPath,"/")).apply(new RequestOptions()
                            .error(R.mipmap.category_placeholder)
                            .placeholder(R.mipmap.category_placeholder)
                    ).into(imageQuestion);
                }
                else
                {
                    Glide.with(this).load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB+""+StringUtils.removeStart(mediaContentPath,"/")).apply(new RequestOptions()
                            .error(R.mipmap.category_placeholder)
                            .placeholder(R.mipmap.category_placeholder)
                    ).into(imageQuestion);
                }
            }
            else if ("TextAudio".equalsIgnoreCase(assessmentContentType)) {

                // TextAudio shows a fixed audio icon in imageQuestion plus the play button;
                // isAudio makes the play button open an audio player.
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.GONE);
                video_play.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.ic_audio_media).into(imageQuestion);
                imageQuestion.setVisibility(View.VISIBLE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                isAudio = true;
                questionContentType.setText("Listen Audio & Answer");
                mQuestionText.setText(currentAdaptiveQuestionModel.getQuestionText());
            }
            else if ("TextVideo".equalsIgnoreCase(assessmentContentType)) {
                // TextVideo hides imageQuestion and shows the video thumbnail, its play overlay
                // and the play button.
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                imageQuestion.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.VISIBLE);
                video_play.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.VISIBLE);
                isAudio = false;
                questionContentType.setText("Watch Video & Answer");
                mQuestionText.setText(currentAdaptiveQuestionModel.getQuestionText());

                if(SessionStore.blobStorageStatus)
                {

                    Glide.with(this).load(ServiceClass.BASE_URL+""+ServiceClass.CONTENT_TRIM_BASE_URL+""+ StringUtils.removeStart(mediaContentPath,"/")).apply(new RequestOptions()
                            .error(R.mipmap.category_placeholder)
                            .placeholder(R.mipmap.category_placeholder)
                    ).into(mVideoQuestionView);
                }
                else
                {

                    Glide.with(this).load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB+""+StringUtils.removeStart(mediaContentPath,"/")).apply(new RequestOptions()
                            .error(R.mipmap.category_placeholder)
                            .placeholder(R.mipmap.category_placeholder)
                    ).into(mVideoQuestionView);
                }
            }

            // The option list is stored once per question id, so returning to a question reuses
            // the list with its earlier selections.
            if (!adaptiveQquestionWiseOptions.containsKey(currentAdaptiveQuestionModel.getId())) {
                adaptiveQquestionWiseOptions.put(currentAdaptiveQuestionModel.getId(), currentAdaptiveQuestionModel.getaPIassessmentOptions());
            }

            AdapterAdaptiveOptions adapterAdaptiveOptions = new AdapterAdaptiveOptions(currentAdaptiveQuestionModel.getId(), currentAdaptiveQuestionModel);

            mListOptions.setAdapter(adapterAdaptiveOptions);
            mProgressBar.setVisibility(View.GONE);
            // Button rules, e.g. with three questions: index 0 disables prev and hides submit,
            // index 1 enables both and hides submit, index 2 disables next and shows submit. A
            // single question disables both and shows submit.
            if (adaptiveQuestionList.size() == 1) {
                isPrevDisabled = true;
                isNextDisabled = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
            } else {
                if (currentQuestionIndex == 0) {
                    isPrevDisabled = true;
                    isNextDisabled = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                    // The early return skips the line that shows submit.
                    return;
                } else if (currentQuestionIndex == adaptiveQuestionList.size() - 1) {
                    isPrevDisabled = false;
                    isNextDisabled = true;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_next_disable));
                } else {
                    isPrevDisabled = false;
                    isNextDisabled = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                    return;
                }
            }

            // Submit is only shown on the last question, or when there is a single question
            mButtonSubmit.setVisibility(View.VISIBLE);

        } catch (Exception e) {

        }


    }

    /**
     * Index strip variant: sets currentQuestionIndex to the tapped position first, then renders
     * that question as setupAdaptiveView() does. The position comes from the index adapter and
     * must lie within adaptiveQuestionList.
     */
    private void setupAdaptiveView(int index) {
        try{
        currentQuestionIndex = index;
        currentAdaptiveQuestionModel = (ModelAdaptiveQuestion) adaptiveQuestionList.get(index);
        mQuestionText.setTag(currentQuestionIndex);
        currentAdaptiveQuestionModel.setActiveQuestion(true);
        Intent inte = new Intent("ass_que_index_refresh");
        inte.setPackage(getApplicationContext().getPackageName());
        sendBroadcast(inte);
        String assessmentContentType = currentAdaptiveQuestionModel.getContentType();
        mediaContentPath = currentAdaptiveQuestionModel.getContentPath();

        if (assessmentContentType != null && assessmentContentType.equalsIgnoreCase("objective")) {
            mLayoutMediaContent.setVisibility(View.GONE);
            questionContentType.setText("Objective");
            mQuestionText.setText(currentAdaptiveQuestionModel.getQuestionText());
            mQuestionText.setText(currentAdaptiveQuestionModel.getQuestionText());
            subjectiveAssessment.setVisibility(View.GONE);
            subjectivecountassessment.setVisibility(View.GONE);
            mListOptions.setVisibility(View.VISIBLE);
        } else if (assessmentContentType != null && assessmentContentType.equalsIgnoreCase("subjective")) {
            subjectiveAssessment.setVisibility(View.VISIBLE);
            subjectivecountassessment.setVisibility(View.VISIBLE);
            mListOptions.setAdapter(null);
            mLayoutMediaContent.setVisibility(View.GONE);
            mListOptions.setVisibility(View.GONE);
            subjectiveQuestionID = currentAdaptiveQuestionModel.getId();
            subjectiveAssessment.setTag(subjectiveQuestionID);
            questionContentType.setText("Subjective");
            mQuestionText.setText(currentAdaptiveQuestionModel.getQuestionText());
            if (subjectiveAnswersList.containsKey(currentAdaptiveQuestionModel.getId())) {
                subjectiveAssessment.setText((String) subjectiveAnswersList.get(currentAdaptiveQuestionModel.getId()));
            } else {
                subjectiveAssessment.setText("");
            }
        }

        else if (assessmentContentType != null && (assessmentContentType.equalsIgnoreCase("ImageText") || assessmentContentType.equalsIgnoreCase("Image"))) {
            imageQuestion.setVisibility(View.VISIBLE);
            mLayoutMediaContent.setVisibility(View.VISIBLE);
            subjectiveAssessment.setVisibility(View.GONE);
            subjectivecountassessment.setVisibility(View.GONE);
            mImgPlayAudioVideo.setVisibility(View.GONE);
            mVideoQuestionView.setVisibility(View.GONE);
            video_play.setVisibility(View.GONE);
            mListOptions.setVisibility(View.VISIBLE);
            questionContentType.setText("Look at the Image and Answer");
            mQuestionText.setText(currentAdaptiveQuestionModel.getQuestionText());

            if(SessionStore.blobStorageStatus)
            {
                Glide.with(this).load(ServiceClass.BASE_URL+""+ServiceClass.CONTENT_TRIM_BASE_URL+""+ StringUtils.removeStart(mediaContentPath,"/")).apply(new RequestOptions()
                        .error(R.mipmap.category_placeholder)
                        .placeholder(R.mipmap.category_placeholder)
                ).into(imageQuestion);
            }
            else
            {
                Glide.with(this).load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB+""+StringUtils.removeStart(mediaContentPath,"/")).apply(new RequestOptions()
                        .error(R.mipmap.category_placeholder)
                        .placeholder(R.mipmap.category_placeholder)
                ).into(imageQuestion);
            }
        }
        else if ("TextAudio".equalsIgnoreCase(assessmentContentType)) {

            mLayoutMediaContent.setVisibility(View.VISIBLE);
            mVideoQuestionView.setVisibility(View.GONE);
            video_play.setVisibility(View.GONE);
            subjectiveAssessment.setVisibility(View.GONE);
            subjectivecountassessment.setVisibility(View.GONE);
            mListOptions.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.mipmap.ic_audio_media).into(imageQuestion);
            imageQuestion.setVisibility(View.VISIBLE);
            mImgPlayAudioVideo.setVisibility(View.VISIBLE);
            isAudio = true;
            questionContentType.setText("Listen Audio & Answer");
            mQuestionText.setText(currentAdaptiveQuestionModel.getQuestionText());
        }
        else if ("TextVideo".equalsIgnoreCase(assessmentContentType)) {
            mLayoutMediaContent.setVisibility(View.VISIBLE);
            imageQuestion.setVisibility(View.GONE);
            subjectiveAssessment.setVisibility(View.GONE);
            subjectivecountassessment.setVisibility(View.GONE);
            mImgPlayAudioVideo.setVisibility(View.VISIBLE);
            mVideoQuestionView.setVisibility(View.VISIBLE);
            video_play.setVisibility(View.VISIBLE);
            mListOptions.setVisibility(View.VISIBLE);
            isAudio = false;
            questionContentType.setText("Watch Video & Answer");
            mQuestionText.setText(currentAdaptiveQuestionModel.getQuestionText());
            if(SessionStore.blobStorageStatus)
            {
                Glide.with(this).load(ServiceClass.BASE_URL+""+ServiceClass.CONTENT_TRIM_BASE_URL+""+ StringUtils.removeStart(mediaContentPath,"/")).apply(new RequestOptions()
                        .error(R.mipmap.category_placeholder)
                        .placeholder(R.mipmap.category_placeholder)
                ).into(mVideoQuestionView);
            }
            else
            {
                Glide.with(this).load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB+""+StringUtils.removeStart(mediaContentPath,"/")).apply(new RequestOptions()
                        .error(R.mipmap.category_placeholder)
                        .placeholder(R.mipmap.category_placeholder)
                ).into(mVideoQuestionView);
            }
        }

        if (!adaptiveQquestionWiseOptions.containsKey(currentAdaptiveQuestionModel.getId())) {
            adaptiveQquestionWiseOptions.put(currentAdaptiveQuestionModel.getId(), currentAdaptiveQuestionModel.getaPIassessmentOptions());
        }

        AdapterAdaptiveOptions adapterAdaptiveOptions = new AdapterAdaptiveOptions(currentAdaptiveQuestionModel.getId(), currentAdaptiveQuestionModel);

        mListOptions.setAdapter(adapterAdaptiveOptions);
        mProgressBar.setVisibility(View.GONE);
        if (adaptiveQuestionList.size() == 1) {
            isPrevDisabled = true;
            isNextDisabled = true;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
        } else {
            if (currentQuestionIndex == 0) {
                isPrevDisabled = true;
                isNextDisabled = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.GONE);
                return;
            } else if (currentQuestionIndex == adaptiveQuestionList.size() - 1) {
                isPrevDisabled = false;
                isNextDisabled = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_next_disable));
            } else {
                isPrevDisabled = false;
                isNextDisabled = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.GONE);
                return;
            }
        }

        mButtonSubmit.setVisibility(View.VISIBLE);

        } catch (Exception e) {

        }
    }

    //get Assessment Questions Api
    private void getAssessmentQuestions(String assessmentConfigurationID) {


        // Requests the configured questions with course, module, configuration id and the three
        // mode flags. A body numbers them from 1, installs the strip adapter, shows the first
        // question and starts the countdown; an exception in that work, or a failed call, shows
        // the load error toast.
        Call<List<ModelAssessmentQuestions>> call = courseBaseAPIService.getAssessmentQuestions(access_token, courseID, moduleID, assessmentConfigurationID, isPreAssessment, isContentAssessment, isAdaptiveLearning);
        call.enqueue(new Callback<List<ModelAssessmentQuestions>>() {
            @Override
            public void onResponse(Call<List<ModelAssessmentQuestions>>
                                               call, Response<List<ModelAssessmentQuestions>> response) {
                try {
                    if (response.body() != null) {
                        questionsList = response.body();

                        int index = 0;
                        for (ModelAssessmentQuestions que : (List<ModelAssessmentQuestions>) questionsList) {
                            index += 1;
                            que.setQuestionIndex(index);

                        }

                        myQuestionIndexAdapter = new MyQuestionIndexAdapter(AssessmentActivity.this, questionsList);
                        // set adapter on recyclerview
                        my_recycler_view.setAdapter(myQuestionIndexAdapter);

                        // Renders index 0 before the timer starts, so the first question is on
                        // screen when counting begins.
                        setupView();
                        //Item click Listener
                        myQuestionIndexAdapter.setClickListener(new MyQuestionIndexAdapter.OnItemClickListener() {

                            @Override
                            public void onQuestionIndexClick(ModelAssessmentQuestions item, int position, View view) {
                                // Deactivates the question being left before setupView(position)
                                // activates the tapped one.
                                currentQuestionModel.setActiveQuestion(false);
                                setupView(position);
                            }
                        });


                        CountdownTimerService.isFinished = false;
                        Intent timerServiceintent = new Intent(AssessmentActivity.this, CountdownTimerService.class);
                        int totalTimerInMillis = duration * 60 * 1000;
                        timerServiceintent.putExtra("timeInMillis", totalTimerInMillis);
                        // Here isOnlySubjective is decided by each question's section being
                        // objective, not by its content type as in the adaptive loader.
                        for (ModelAssessmentQuestions questions : (List<ModelAssessmentQuestions>) questionsList) {
                            if (questions.getSection().equalsIgnoreCase("objective")) {
                                isOnlySubjective = false;
                            }
                        }
                        // On Android O and later the countdown runs as a foreground service;
                        // Android requires such a service to call startForeground soon after it
                        // starts.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(timerServiceintent);
                        } else {
                            startService(timerServiceintent);
                        }

                    }
                } catch (Exception e) {
                    Toast.makeText(AssessmentActivity.this, getResources().getString(R.string.msg_unabletogetAssementQue), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelAssessmentQuestions>> call, Throwable t) {
                // Only a toast is shown; no timer starts.
                Toast.makeText(AssessmentActivity.this, getResources().getString(R.string.msg_unabletogetAssementQue), Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Strip-tap variant of setupView(): sets currentQuestionIndex to the tapped position, then
     * renders that question the same way, including the fallback branch for other content types.
     */
    private void setupView(int index) {
        try {
            currentQuestionIndex = index;
            currentQuestionModel = (ModelAssessmentQuestions) questionsList.get(currentQuestionIndex);
            StringBuilder questionnumber = new StringBuilder();
            mQuestionText.setTag(currentQuestionIndex);
            // One-based label: index 4 shows Q.5.
            questionNo.setText("Q." + (currentQuestionIndex + 1));
            currentQuestionModel.setActiveQuestion(true);
            Intent inte = new Intent("ass_que_index_refresh");
            inte.setPackage(getApplicationContext().getPackageName());
            sendBroadcast(inte);

            // Local content type string; it shadows the label view field of the same name, hence
            // this.questionContentType below.
            String questionContentType = currentQuestionModel.getContentType();
            mediaContentPath = currentQuestionModel.getContentPath();

            if (questionContentType != null && questionContentType.equalsIgnoreCase("objective")) {
                mLayoutMediaContent.setVisibility(View.GONE);
                this.questionContentType.setText("Objective");
                mQuestionText.setText(currentQuestionModel.getQuestionText());

                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
            } else if (questionContentType != null && questionContentType.equalsIgnoreCase("subjective")) {
                subjectiveAssessment.setVisibility(View.VISIBLE);
                subjectivecountassessment.setVisibility(View.VISIBLE);
                mListOptions.setAdapter(null);
                mListOptions.setVisibility(View.GONE);
                mLayoutMediaContent.setVisibility(View.GONE);
                // The id is stored as the box's tag before setText, so the text watcher writes
                // restored text back under this id.
                subjectiveQuestionID = currentQuestionModel.getId();
                subjectiveAssessment.setTag(subjectiveQuestionID);
                this.questionContentType.setText("Subjective");
                mQuestionText.setText(currentQuestionModel.getQuestionText());

                if (!subjectiveAnswersList.containsKey(subjectiveQuestionID)) {
                    subjectiveAssessment.setText("");
                } else {
                    subjectiveAssessment.setText((String) subjectiveAnswersList.get(subjectiveQuestionID));
                }
            }



            else if (questionContentType != null && (questionContentType.equalsIgnoreCase("ImageText") || questionContentType.equalsIgnoreCase("Image"))) {
                // Image questions turn clicks on imageQuestion back on, since an earlier audio
                // question shown by setupView() may have turned them off.
                imageQuestion.setVisibility(View.VISIBLE);
                imageQuestion.setEnabled(true);
                imageQuestion.setClickable(true);
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mImgPlayAudioVideo.setVisibility(View.GONE);
                mVideoQuestionView.setVisibility(View.GONE);
                video_play.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                this.questionContentType.setText("Look at the Image and Answer");
                mQuestionText.setText(currentQuestionModel.getQuestionText());
                if(SessionStore.blobStorageStatus)
                {
                    Glide.with(this).load(ServiceClass.BASE_URL+""+ServiceClass.CONTENT_TRIM_BASE_URL+""+ StringUtils.removeStart(mediaContentPath,"/")).apply(new RequestOptions()
                            .error(R.mipmap.category_placeholder)
                            .placeholder(R.mipmap.category_placeholder)
                    ).into(imageQuestion);

                }
                else
                {
                    Glide.with(this).load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB+""+StringUtils.removeStart(mediaContentPath,"/")).apply(new RequestOptions()
                            .error(R.mipmap.category_placeholder)
                            .placeholder(R.mipmap.category_placeholder)
                    ).into(imageQuestion);
                }
            } else if ("TextAudio".equalsIgnoreCase(questionContentType)) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.GONE);
                video_play.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                // This variant shows ic_audio_media and leaves imageQuestion clickable.
                Glide.with(this).load(R.mipmap.ic_audio_media).into(imageQuestion);
                imageQuestion.setVisibility(View.VISIBLE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                isAudio = true;
                this.questionContentType.setText("Listen Audio & Answer");
                mQuestionText.setText(currentQuestionModel.getQuestionText());
            } else if ("TextVideo".equalsIgnoreCase(questionContentType)) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                imageQuestion.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.VISIBLE);
                video_play.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.VISIBLE);
                isAudio = false;
                this.questionContentType.setText("Watch Video & Answer");
                mQuestionText.setText(currentQuestionModel.getQuestionText());
                if(SessionStore.blobStorageStatus)
                {
                    Glide.with(this).load(ServiceClass.BASE_URL+""+ServiceClass.CONTENT_TRIM_BASE_URL+""+ StringUtils.removeStart(mediaContentPath,"/")).apply(new RequestOptions()
                            .error(R.mipmap.category_placeholder)
                            .placeholder(R.mipmap.category_placeholder)
                    ).into(mVideoQuestionView);
                }
                else
                {
                    Glide.with(this).load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB+""+StringUtils.removeStart(mediaContentPath,"/")).apply(new RequestOptions()
                            .error(R.mipmap.category_placeholder)
                            .placeholder(R.mipmap.category_placeholder)
                    ).into(mVideoQuestionView);
                }
            } else {
                // Any other content type, or none, hides media. mQuestionNumber is set to the empty
                // builder, which blanks it.
                mLayoutMediaContent.setVisibility(View.GONE);
                mQuestionNumber.setText(questionnumber.toString());
                questionNo.setText("Q." + (currentQuestionIndex + 1));
                mQuestionText.setText(currentQuestionModel.getQuestionText());
            }

            mProgressBar.setVisibility(View.GONE);

            // Options are stored once per id; later visits reuse the same list, so earlier
            // selections reappear.
            if (!questionWiseOptions.containsKey(currentQuestionModel.getId())) {
                questionWiseOptions.put(currentQuestionModel.getId(), currentQuestionModel.getOptionsList());
            }

            // Built after the entry exists in questionWiseOptions, as the adapter's constructor
            // needs.
            AdapterOptions adapterOptions = new AdapterOptions(currentQuestionModel.getId(), currentQuestionModel);

            mListOptions.setAdapter(adapterOptions);


            // Same button rules as in setupAdaptiveView: submit is shown only on the last question
            // or when there is a single question.
            if (questionsList.size() == 1) {
                isPrevDisabled = true;
                isNextDisabled = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
            } else {
                if (currentQuestionIndex == 0) {
                    isPrevDisabled = true;
                    isNextDisabled = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                    return;
                } else if (currentQuestionIndex == questionsList.size() - 1) {
                    isPrevDisabled = false;
                    isNextDisabled = true;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_next_disable));
                } else {
                    isPrevDisabled = false;
                    isNextDisabled = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                    return;
                }
            }
            mButtonSubmit.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // A failed render only hides the progress bar; the earlier navigation state stays.
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the non-adaptive question at currentQuestionIndex; used by the first load and by
     * prev and next. Objective, subjective, Image or ImageText, TextAudio and TextVideo each get
     * their own layout; any other type, or none, falls to a text-only branch.
     */
    private void setupView() {
        try {
            currentQuestionModel = (ModelAssessmentQuestions) questionsList.get(currentQuestionIndex);

            StringBuilder questionnumber = new StringBuilder();
            questionNo.setText("Q." + (currentQuestionIndex + 1));
            currentQuestionModel.setActiveQuestion(true);
            Intent inte = new Intent("ass_que_index_refresh");
            inte.setPackage(getApplicationContext().getPackageName());
            sendBroadcast(inte);

            String questionContentType = currentQuestionModel.getContentType();
            // Set before the options adapter is built, because option taps read this tag as the
            // answered-map key.
            mQuestionText.setTag(currentQuestionIndex);
            mediaContentPath = currentQuestionModel.getContentPath();

            if (questionContentType != null && questionContentType.equalsIgnoreCase("objective")) {
                mLayoutMediaContent.setVisibility(View.GONE);
                this.questionContentType.setText("Objective");

                mQuestionText.setText(currentQuestionModel.getQuestionText());
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
            } else if (questionContentType != null && questionContentType.equalsIgnoreCase("subjective")) {
                subjectiveAssessment.setVisibility(View.VISIBLE);
                subjectivecountassessment.setVisibility(View.VISIBLE);
                mListOptions.setAdapter(null);
                mLayoutMediaContent.setVisibility(View.GONE);
                mListOptions.setVisibility(View.GONE);
                subjectiveQuestionID = currentQuestionModel.getId();
                subjectiveAssessment.setTag(subjectiveQuestionID);
                this.questionContentType.setText("Subjective");

                mQuestionText.setText(currentQuestionModel.getQuestionText());

                if (!subjectiveAnswersList.containsKey(currentQuestionModel.getId())) {
                    subjectiveAssessment.setText("");
                } else {
                    subjectiveAssessment.setText((String) subjectiveAnswersList.get(currentQuestionModel.getId()));
                }
            }



            else if (questionContentType != null && (questionContentType.equalsIgnoreCase("ImageText") || questionContentType.equalsIgnoreCase("Image"))) {


                imageQuestion.setVisibility(View.VISIBLE);
                imageQuestion.setEnabled(true);
                imageQuestion.setClickable(true);
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mImgPlayAudioVideo.setVisibility(View.GONE);
                mVideoQuestionView.setVisibility(View.GONE);
                video_play.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                this.questionContentType.setText("Look at the Image and Answer");

                mQuestionText.setText(currentQuestionModel.getQuestionText());

                if(SessionStore.blobStorageStatus)
                {
                    Glide.with(this).load(ServiceClass.BASE_URL+""+ServiceClass.CONTENT_TRIM_BASE_URL+""+ StringUtils.removeStart(mediaContentPath,"/")).apply(new RequestOptions()
                            .error(R.mipmap.category_placeholder)
                            .placeholder(R.mipmap.category_placeholder)
                    ).into(imageQuestion);

                }
                else
                {
                    Glide.with(this).load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB+""+StringUtils.removeStart(mediaContentPath,"/")).apply(new RequestOptions()
                            .error(R.mipmap.category_placeholder)
                            .placeholder(R.mipmap.category_placeholder)
                    ).into(imageQuestion);
                }

            } else if ("TextAudio".equalsIgnoreCase(questionContentType)) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.GONE);
                video_play.setVisibility(View.GONE);
                // Only this TextAudio branch disables the image click. The image branches turn it
                // back on for later image questions.
                imageQuestion.setEnabled(false);
                imageQuestion.setClickable(false);
                // Shows the ic_audio icon in place of a question image.
                Glide.with(this).load(R.mipmap.ic_audio).into(imageQuestion);
                imageQuestion.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.VISIBLE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                isAudio = true;
                this.questionContentType.setText("Listen Audio & Answer");
                mQuestionText.setText(currentQuestionModel.getQuestionText());
            } else if ("TextVideo".equalsIgnoreCase(questionContentType)) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                imageQuestion.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.VISIBLE);
                video_play.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.VISIBLE);
                isAudio = false;

                this.questionContentType.setText("Watch Video & Answer");
                mQuestionText.setText(currentQuestionModel.getQuestionText());

                if(SessionStore.blobStorageStatus)
                {
                    Glide.with(this).load(ServiceClass.BASE_URL+""+ServiceClass.CONTENT_TRIM_BASE_URL+""+ StringUtils.removeStart(mediaContentPath,"/")).apply(new RequestOptions()
                            .error(R.mipmap.category_placeholder)
                            .placeholder(R.mipmap.category_placeholder)
                    ).into(mVideoQuestionView);
                }
                else
                {
                    Glide.with(this).load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB+""+StringUtils.removeStart(mediaContentPath,"/")).apply(new RequestOptions()
                            .error(R.mipmap.category_placeholder)
                            .placeholder(R.mipmap.category_placeholder)
                    ).into(mVideoQuestionView);
                }


            } else {
                // Fallback for an unknown or missing content type: hides the media container and
                // sets the question label again.
                mLayoutMediaContent.setVisibility(View.GONE);
                mQuestionNumber.setText(questionnumber.toString());
                questionNo.setText("Q." + (currentQuestionIndex + 1));
                mQuestionText.setText(currentQuestionModel.getQuestionText());
            }

            mProgressBar.setVisibility(View.GONE);
            // Same once-per-id option storage as setupView(int).
            if (!questionWiseOptions.containsKey(currentQuestionModel.getId())) {
                questionWiseOptions.put(currentQuestionModel.getId(), currentQuestionModel.getOptionsList());
            }

            AdapterOptions adapterOptions = new AdapterOptions(currentQuestionModel.getId(), currentQuestionModel);

            mListOptions.setAdapter(adapterOptions);

            if (questionsList.size() == 1) {
                isPrevDisabled = true;
                isNextDisabled = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
            } else {
                if (currentQuestionIndex == 0) {
                    isPrevDisabled = true;
                    isNextDisabled = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                    return;
                } else if (currentQuestionIndex == questionsList.size() - 1) {
                    isPrevDisabled = false;
                    isNextDisabled = true;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_next_disable));
                } else {
                    isPrevDisabled = false;
                    isNextDisabled = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                    return;
                }
            }
            mButtonSubmit.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    //post Assessment result Non-Adaptive
    private void postAssessmentSubmit(ModelSubmitAssessment result) {

        // Fills in the section and SME flag, posts the non-adaptive answers and handles the reply.
        // A reply with a body clears the saved copy and, for the first such reply on this screen,
        // opens the result screen and finishes; a null body, a failed call or an exception while
        // building the call shows the submit error dialog.
        try {
            mProgressBar.setVisibility(View.VISIBLE);

            String section = "";
            // SME evaluation sends section subjective; otherwise objective.
            if (isEvaluationBySME) {
                section = "subjective";
                result.setSection(section);
            } else {
                section = "objective";
                result.setSection(section);
            }
            result.setEvaluationBySME(isEvaluationBySME);


            Call<ModelPostAssessmentResponse> call = courseBaseAPIService.postAssessmentQuestion(access_token, result);
            call.enqueue(new Callback<ModelPostAssessmentResponse>() {
                @Override
                public void onResponse(Call<ModelPostAssessmentResponse> call, Response<ModelPostAssessmentResponse> response) {
                    mProgressBar.setVisibility(View.GONE);
                    // A response without a body, such as an HTTP error reply under Retrofit, goes
                    // to the error dialog.
                    if (response.body() != null) {
                        // Clears the pending JSON and resets the saved SME flag to false, since
                        // this submit reached the server.
                        SharedPreferences sharedPref = getSharedPreferences("AssessmentPref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("submitAssessmentData", "");
                        editor.putBoolean("isEvaluationBySME", false);
                        editor.apply();
                        editor.commit();
                        ModelPostAssessmentResponse submitAssessmentData = response.body();
                        // isSubmitted is set before finish() so the onDestroy that follows does not
                        // submit a second time.
                        if (!isSubmitted) {
                            isSubmitted = true;
                            // Passes the scores and the context the result screen needs; attempts
                            // goes out one lower, e.g. 3 becomes 2.
                            Intent intent = new Intent(AssessmentActivity.this, AssessmentResultActivity.class);

                            intent.putExtra("assessmentResult", submitAssessmentData.getAssessmentResult());
                            intent.putExtra("postAssessmentStatus", submitAssessmentData.getPostAssessmentStatus());
                            intent.putExtra("marksObtained", submitAssessmentData.getMarksObtained());
                            intent.putExtra("totalMarks", submitAssessmentData.getTotalMarks());
                            intent.putExtra("attempts", attempts - 1);
                            intent.putExtra("IsAdaptive", false);
                            intent.putExtra("courseID", courseID);
                            intent.putExtra("ModuleID", moduleID);
                            intent.putExtra("courseTitle", courseTitle);
                            intent.putExtra("moduleTitle", moduleTitle);
                            StringBuilder logmsg = new StringBuilder();
                            logmsg.append("Passed Started CourseName--> " + courseTitle + "\n Passed Started Module Name--> " + moduleTitle);
                            intent.putExtra("assessmentConfigurationID", assessmentConfigurationID);
                            intent.putExtra("IsPreAssessment", isPreAssessment);
                            intent.putExtra("isAllSubjectiveQuestions", isOnlySubjective);
                            intent.putExtra("IsContentAssessment", isContentAssessment);
                            intent.putExtra("isEvaluationBySME", isEvaluationBySME);
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        try {
                            shoeAssesmentSubmitErrorDialog();
                        } catch (Exception ec) {

                        }
                    }
                }

                @Override
                public void onFailure(Call<ModelPostAssessmentResponse> call, Throwable t) {
                    // Network failure: the pending JSON stays saved and the error dialog is shown.
                    mProgressBar.setVisibility(View.GONE);
                    try {
                        shoeAssesmentSubmitErrorDialog();
                    } catch (Exception ec) {

                    }
                }
            });
        } catch (Exception e) {
            // Reached when building or enqueueing the call throws.
            shoeAssesmentSubmitErrorDialog();
        }


    }


    /**
     * On OK the activity finishes, which reaches onDestroy. If isSubmitted is still false, onDestroy
     * builds and posts the answers one more time.
     */
    private void shoeAssesmentSubmitErrorDialog() {
        // Creation and show are wrapped, so a window error is absorbed, for example when this runs
        // for a submit started from onDestroy after the window is gone.
        try {
            CustomAlertDialog dialog;
            ModelAlertDialog model = new ModelAlertDialog();
            model.setSuccess(false);
            model.setInfo(false);
            model.setAlertTitle(getResources().getString(R.string.errorTitle));
            model.setAlertMsg(getResources().getString(R.string.msg_unabletosubmitAssement));
            model.setPositiveEnabled(true);
            model.setNegativeEnabled(false);
            model.setNeutralEnabled(false);
            model.setTextPositiveBtn(getResources().getString(R.string.ok));

            dialog = new CustomAlertDialog(AssessmentActivity.this, model);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Cancelable: dismissing with back or an outside touch closes only the dialog and
            // keeps the screen open, without the finish that OK performs.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            final CustomAlertDialog finalDialog = dialog;
            dialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    finalDialog.dismiss();
                    finish();
                }
            });

            dialog.show();
        } catch (Exception e) {

        }
    }

    //post Adaptive Assessment Result
    private void postAdaptiveAssessmentSubmit(ModelSubmitAdaptiveAssessment result) {
        // Posts the adaptive answers. Unlike the non-adaptive path it adds no section or SME flag,
        // and the result screen gets IsAdaptive true and no isEvaluationBySME extra. Reply
        // handling otherwise matches postAssessmentSubmit.
        try {
            mProgressBar.setVisibility(View.VISIBLE);
            Call<ModelPostAssessmentResponse> call = courseBaseAPIService.postAdaptiveQuestionOption(access_token, result);
            call.enqueue(new Callback<ModelPostAssessmentResponse>() {
                @Override
                public void onResponse(Call<ModelPostAssessmentResponse> call, Response<ModelPostAssessmentResponse> response) {
                    mProgressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        // Clears the adaptive pending JSON saved by submitAdaptive.
                        SharedPreferences sharedPref = getSharedPreferences("AdaptiveAssessmentPref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("submitAssessmentData", "");
                        editor.apply();
                        editor.commit();
                        ModelPostAssessmentResponse submitAssessmentData = response.body();
                        // Same guard as the non-adaptive path: only the first reply with a body
                        // opens the result screen.
                        if (!isSubmitted) {
                            isSubmitted = true;
                            Intent intent = new Intent(AssessmentActivity.this, AssessmentResultActivity.class);

                            intent.putExtra("assessmentResult", submitAssessmentData.getAssessmentResult());
                            intent.putExtra("postAssessmentStatus", submitAssessmentData.getPostAssessmentStatus());
                            intent.putExtra("marksObtained", submitAssessmentData.getMarksObtained());
                            intent.putExtra("totalMarks", submitAssessmentData.getTotalMarks());
                            intent.putExtra("attempts", attempts - 1);
                            intent.putExtra("IsAdaptive", true);
                            intent.putExtra("courseID", courseID);
                            intent.putExtra("ModuleID", moduleID);
                            intent.putExtra("courseTitle", courseTitle);
                            intent.putExtra("moduleTitle", moduleTitle);
                            StringBuilder logmsg = new StringBuilder();
                            logmsg.append("Passed Started CourseName--> " + courseTitle + "\n Passed Started Module Name--> " + moduleTitle);
                            intent.putExtra("assessmentConfigurationID", assessmentConfigurationID);
                            intent.putExtra("IsPreAssessment", isPreAssessment);
                            // isOnlySubjective was cleared while loading the questions if any
                            // of them is not subjective.
                            intent.putExtra("isAllSubjectiveQuestions", isOnlySubjective);
                            intent.putExtra("IsContentAssessment", isContentAssessment);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        try {
                            shoeAssesmentSubmitErrorDialog();
                        } catch (Exception ec) {

                        }
                    }
                }

                @Override
                public void onFailure(Call<ModelPostAssessmentResponse> call, Throwable t) {
                    // Network failure keeps the saved adaptive JSON and shows the error dialog.
                    mProgressBar.setVisibility(View.GONE);
                    try {
                        shoeAssesmentSubmitErrorDialog();
                    } catch (Exception ec) {

                    }
                }
            });
        } catch (Exception e) {
            shoeAssesmentSubmitErrorDialog();
        }


    }

    /**
     * Redraws the index strip whenever a setup method or navigation button broadcasts a refresh,
     * so the active and answered states held in the question models appear. Only the adapter for
     * the active mode exists, and the null checks skip the other.
     */
    private final BroadcastReceiver mQuestionIndexRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            try {
                if (myQuestionIndexAdapter != null) {
                    myQuestionIndexAdapter.notifyDataSetChanged();
                }
                if (myAdaptiveQuestionsAdapter != null) {
                    myAdaptiveQuestionsAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
