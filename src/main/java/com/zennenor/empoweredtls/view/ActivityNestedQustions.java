/*
 * Runs a timed, branching survey: it loads the survey to get its time limit, fetches the root
 * question, starts CountdownTimerService, and shows each question's options in a list. Each option
 * carries the id of the question that follows it, so the path through the survey depends on the
 * answers. Tapping an option records the answer in questionWiseAnswer and sets nextQuestionID;
 * Next fetches that question and its options, which rebuild the list. The timer service reports
 * back through broadcasts handled by updateGUI. Tapping Submit or running out of time sends every
 * recorded question/option pair in one request.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelNestedSurveyOptions;
import com.zennenor.empoweredtls.model.ModelNestedSurveyQuestion;
import com.zennenor.empoweredtls.model.ModelNestedSurveyResultDetail;
import com.zennenor.empoweredtls.model.ModelRequestNestedSurvey;
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.model.ModelSurveyQuestion;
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
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityNestedQustions extends ActivityBase {

    @BindView(R.id.mQuestionTime)
    AppCompatTextView mQuestionTime;
    @BindView(R.id.mQuestionText)
    AppCompatTextView mQuestionText;
    @BindView(R.id.mQuestionNumber)
    AppCompatTextView mQuestionNumber;
    @BindView(R.id.layoutOptions)
    RelativeLayout layoutOptions;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.layoutSurveySuccess)
    RelativeLayout layoutSurveySuccess;
    @BindView(R.id.layoutQuestions)
    RelativeLayout layoutQuestions;
    @BindView(R.id.mListOptions)
    ListView mListOptions;
    @BindView(R.id.mButtonNext)
    AppCompatButton mButtonNext;
    @BindView(R.id.mButtonSubmit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.btnBackToSurvey)
    AppCompatButton btnBackToSurvey;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    /**
     * Retrofit service built in onCreate; every network call in this activity goes through it.
     */
    private APIInterface courseBaseService;
    /**
     * Authorization value: the token type and the access token joined by one space. It is passed
     * as the first argument of every API call.
     */
    private String access_token;
    private ProgressDialog pDialog;
    private ModelSurvey modelSurvey;
    private ModelSurveyQuestion modelNormalSurveyQuestion;
    private ModelNestedSurveyQuestion modelNestedSurveyQuestion;
    private List nestedSurveyOptionsList;

    /**
     * Id of the question reached from the chosen option. 0 means no option has been tapped on the
     * current question yet, and the Next handler then refuses to move on.
     */
    private int nextQuestionID = 0;
    /**
     * 1-based number shown for the current question. setupView displays it and then increments it,
     * so it counts the questions reached on this path.
     */
    private int currentQuestionIndex = 1;
    /**
     * Time limit in minutes, read from the survey response. It is converted to milliseconds when
     * the timer service starts.
     */
    private int averageRespondTime;
    private boolean isPrevDisabled = false;
    private boolean isNextDisabled = false;
    /**
     * Maps question id to the chosen option id. Picking another option for the same question
     * overwrites the earlier entry, so each question keeps one answer.
     */
    private HashMap questionWiseAnswer = new HashMap();
    private HashMap noOfAnsweredQues = new HashMap();
    private HashMap subjectiveAnswersList = new HashMap();
    private ModelNestedSurveyQuestion nestedSurveyQuestion;

    boolean TimeRemains = true;
    boolean timerStarted = false;

    /**
     * Receives every countdown broadcast sent while registered and passes it to updateGUI.
     */
    private BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateGUI(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nested_qustions);
        ButterKnife.bind(this);
        /** Restrict user from taking the ScreenShots **/
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        try {
            // Reads the session login data. An exception here is only logged, which leaves the
            // token or service null for the calls that follow.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            courseBaseService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            mQuestionText.setMovementMethod(new ScrollingMovementMethod());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The survey passed by the launching screen; its id and LCMS id key every request.
        modelSurvey = getIntent().getExtras().getParcelable("ModelSurvey");

        // Clears the shared static flag before onResume runs. Otherwise a flag left over from an
        // earlier timed survey would make onResume submit this one straight away.
        CountdownTimerService.isFinished = false;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The whole load chain starts here. Offline, the dialog's OK button only closes the
        // activity.
        if (Connectivity.isConnected(this)) {
            getSurveyManagement();
        } else {
            showNoNetworkDialog();
        }

        // nextQuestionID is 0 until an option has been tapped, so this only advances once the
        // current question is answered.
        mButtonNext.setOnClickListener(view -> {
            try {
                if (nextQuestionID == 0) {
                    Toast.makeText(this, "Select any of the option and press Next", Toast.LENGTH_SHORT).show();
                } else {
                    getNextSurveyQuestion(modelSurvey, nextQuestionID);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Submit is shown only on a question whose first option has no next question; see
        // setupView.
        mButtonSubmit.setOnClickListener(view -> {
            submitSurveyBody();
        });
    }

    @Override
    protected void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example after a successful submit has already removed it. The catch
            // absorbs this and skips stopService, which the submit path has already called.
            this.unregisterReceiver(this.br);
            stopService(new Intent(this, CountdownTimerService.class));
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The timer may run out while the activity is paused and its broadcast missed. The
            // static flag catches that case, and the survey is submitted on return instead of
            // listening again.
            if (CountdownTimerService.isFinished) {
                TimeRemains = false;
                timerStarted = false;
                submitSurveyBody();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
                    registerReceiver(this.br, new IntentFilter("com.tatamotors.learningbud.countdown_br"), RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(this.br, new IntentFilter("com.tatamotors.learningbud.countdown_br"));
                }
            }
        } catch (Exception e) {
        }
    }

    private void getSurveyRootQuestion(ModelSurvey modelSurvey) {
        // Second step of loading, after getSurveyManagement has set averageRespondTime. It takes
        // the first root question, requests its options, and starts the countdown.
        courseBaseService.getRootQuestion(access_token, modelSurvey.getLcmsId()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        // An empty body list leaves the screen without a question and starts no
                        // timer.
                        if (((List) response.body()).size() > 0) {
                            modelNestedSurveyQuestion = (ModelNestedSurveyQuestion) ((List) response.body()).get(0);
                            getNestedSurveyOptions(modelSurvey, modelNestedSurveyQuestion);

                            // Reset again just before the service starts, so the flag describes
                            // only this run.
                            CountdownTimerService.isFinished = false;
                            Intent intent = new Intent(ActivityNestedQustions.this, CountdownTimerService.class);
                            // Minutes to milliseconds, e.g. averageRespondTime 5 gives 5 * 60 *
                            // 1000 = 300000.
                            intent.putExtra("timeInMillis", averageRespondTime * 60 * 1000);
                            // From Android O on, a service started while the app may be in the
                            // background must be started as a foreground service.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(intent);
                            } else {
                                startService(intent);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(ActivityNestedQustions.this, "Something went Wrong", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void getNestedSurveyOptions(ModelSurvey modelSurvey, ModelNestedSurveyQuestion modelNestedSurveyQuestion) {
        // Shared by the root and next-question paths: it fetches the options for the given
        // question and hands them to setupView, which redraws the screen. A failed call leaves the
        // previous question on screen.
        courseBaseService.getNestedSurveyOptions(access_token, modelSurvey.getLcmsId(), modelNestedSurveyQuestion.getQuestionId()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        nestedSurveyOptionsList = (List) response.body();
                        // The list is kept in a field and also passed on; the adapter built from
                        // it is the object whose options get marked as selected.
                        setupView(nestedSurveyOptionsList, modelNestedSurveyQuestion);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    private void getNextSurveyQuestion(ModelSurvey modelSurvey, int nextQuestionID) {
        // Fetches the question chosen by the previous answer by its own id. It then reuses
        // getNestedSurveyOptions, so every question after the root goes through the same
        // options-and-setupView path.
        courseBaseService.getSurveyQuestionById(access_token, nextQuestionID).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            // Stored in its own field. modelNestedSurveyQuestion keeps the root
                            // question.
                            nestedSurveyQuestion = (ModelNestedSurveyQuestion) response.body();
                            getNestedSurveyOptions(modelSurvey, nestedSurveyQuestion);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    private void getSurveyManagement() {
        // First step of loading. Only the first entry is read, and only for its
        // averageRespondTime. A non-200 reply, an empty list or a network failure all close the
        // activity with a toast.
        courseBaseService.getSurvey(access_token, modelSurvey.getId()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.code() == 200) {
                        // An empty body list throws here, and the catch closes the activity.
                        modelNormalSurveyQuestion = (ModelSurveyQuestion) ((List) response.body()).get(0);
                        averageRespondTime = modelNormalSurveyQuestion.getAverageRespondTime();
                        getSurveyRootQuestion(modelSurvey);
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                        Toast.makeText(ActivityNestedQustions.this, "Something went Wrong", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(ActivityNestedQustions.this, "Something went Wrong", Toast.LENGTH_SHORT).show();
                    finish();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(ActivityNestedQustions.this, "Something went Wrong", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Blocking notice shown when there is no connection at start. It cannot be cancelled, so OK,
     * which closes the activity, is the only way out.
     */
    private void showNoNetworkDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(false);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                finish();
            }
        });
        customAlertDialog.show();
    }

    private void submitSurvey(ModelRequestNestedSurvey modelRequestSurvey) {
        // The progress dialog cannot be cancelled, so the user cannot tap again while the request
        // is in flight. Each outcome dismisses it first.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.setCancelable(false);
        pDialog.show();
        courseBaseService.submitNestedSurvey(access_token, modelRequestSurvey).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    pDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {
                        layoutQuestions.setVisibility(View.GONE);
                        layoutOptions.setVisibility(View.GONE);
                        layoutButtons.setVisibility(View.GONE);
                        layoutSurveySuccess.setVisibility(View.VISIBLE);
                        // Once the survey is sent, the receiver and service are removed. This
                        // keeps a later isFinished broadcast from running submitSurveyBody a
                        // second time.
                        unregisterReceiver(br);
                        stopService(new Intent(ActivityNestedQustions.this, CountdownTimerService.class));
                        btnBackToSurvey.setOnClickListener(view -> {
                            finish();
                        });
                    } else {
                        // A response that is not 200 with a body counts as failure and closes the
                        // activity; the answers are not kept.
                        Toast.makeText(ActivityNestedQustions.this, getResources().getString(R.string.surveySubmittedFailed), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    pDialog.dismiss();
                    Toast.makeText(ActivityNestedQustions.this, getResources().getString(R.string.surveySubmittedFailed), Toast.LENGTH_SHORT).show();
                    finish();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    pDialog.dismiss();
                    Toast.makeText(ActivityNestedQustions.this, getResources().getString(R.string.surveySubmittedFailed), Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Turns questionWiseAnswer into the request body, one result detail per answered question. It
     * is called from Submit, from updateGUI when time runs out, and from onResume. An empty map
     * sends a request with no details.
     */
    private void submitSurveyBody() {
        try {
            ModelRequestNestedSurvey modelRequestSurvey = new ModelRequestNestedSurvey();
            List<ModelNestedSurveyResultDetail> resultDetails = new ArrayList<>();
            modelRequestSurvey.setSurveyId(modelSurvey.getId());
            for (int i = 0; i < questionWiseAnswer.size(); i++) {
                ModelNestedSurveyResultDetail resultDetail = new ModelNestedSurveyResultDetail();
                // The key and value lists are rebuilt on each pass. Entry i of each is read
                // together so each question id is paired with its option id.
                List keys = (List) questionWiseAnswer.keySet().stream().collect(Collectors.toList());
                List values = (List) questionWiseAnswer.values().stream().collect(Collectors.toList());
                resultDetail.setSurveyQuestionId((Integer) keys.get(i));
                resultDetail.setSurveyOptionId((Integer) values.get(i));
                resultDetails.add(resultDetail);

            }
            modelRequestSurvey.setApiNestedSurveyResultDetail(resultDetails);
            submitSurvey(modelRequestSurvey);
        } catch (Exception e) {
        }
    }

    /**
     * Handles the two kinds of timer broadcast. One carrying isFinished submits whatever has been
     * answered so far; any other updates the clock from the countdown extra, which defaults to 0
     * ms if absent.
     */
    private void updateGUI(Intent intent) {
        if (intent.getExtras() != null) {
            if (intent.hasExtra("isFinished")) {
                TimeRemains = false;
                timerStarted = false;
                submitSurveyBody();
            } else {
                long millisUntilFinished = intent.getLongExtra("countdown", 0);
                // Formats remaining milliseconds as hours:minutes:seconds. For example, 3725000 ms
                // is 3725 s, giving 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, so
                // 01:02:05.
                String currentTime = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                mQuestionTime.setText(currentTime);
                TimeRemains = true;
                timerStarted = true;
            }
        }
    }

    void setupView(List nestedSurveyOptionList, ModelNestedSurveyQuestion nestedSurveyQuestion) {
        // Post-increment shows the current count, then advances it for the next question.
        mQuestionNumber.setText(String.valueOf(currentQuestionIndex++));
        // Reset so Next stays blocked until an option on this new question is tapped.
        nextQuestionID = 0;
        mQuestionText.setText(nestedSurveyQuestion.getQuestion());
        AdapterOptions adapterOptions = new AdapterOptions(nestedSurveyQuestion.getQuestionId(), nestedSurveyOptionList);
        mListOptions.setAdapter(adapterOptions);
        mListOptions.setVisibility(View.VISIBLE);
        // Only the first option decides whether this is the last question. A next question id of 0
        // there shows Submit; anything else shows Next. An empty option list throws here, and the
        // caller's catch only logs it.
        if (((ModelNestedSurveyOptions) nestedSurveyOptionList.get(0)).getNextQuestionId() != 0) {
            mButtonNext.setVisibility(View.VISIBLE);
            mButtonSubmit.setVisibility(View.INVISIBLE);
        } else {
            mButtonNext.setVisibility(View.INVISIBLE);
            mButtonSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * List adapter over one question's options. It keeps the question id so that a tap can record
     * the answer under it in questionWiseAnswer.
     */
    private class AdapterOptions extends BaseAdapter {
        private LayoutInflater inflater;
        private List modelSurveyOptionList;
        private int QuestionID;

        public AdapterOptions(int surveyQuestionID, List populateOptions) {
            this.modelSurveyOptionList = populateOptions;
            this.QuestionID = surveyQuestionID;
            this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return this.modelSurveyOptionList.size();
        }

        public Object getItem(int position) {
            return this.modelSurveyOptionList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses row views through the Holder stored as the view's tag. The radio state is redrawn
         * from each option's selected flag, so a recycled row never keeps a check mark from
         * another option.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = new Holder();
            try {
                if (convertView == null) {
                    convertView = this.inflater.inflate(R.layout.item_options, parent, false);
                    holder.radioOption = convertView.findViewById(R.id.radioOption);
                    holder.cardContainer = convertView.findViewById(R.id.cardContainer);
                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }

                ModelNestedSurveyOptions nestedSurveyOptions = (ModelNestedSurveyOptions) this.modelSurveyOptionList.get(position);
                holder.radioOption.setVisibility(View.VISIBLE);
                holder.radioOption.setText(nestedSurveyOptions.getOptionText());
                // The check state comes from the model, not the widget, so after
                // notifyDataSetChanged every row reflects the single selected option.
                if (nestedSurveyOptions.isSelected()) {
                    holder.radioOption.setChecked(true);
                } else {
                    holder.radioOption.setChecked(false);
                }

                // Keep only the tapped option selected and remember which question follows it
                holder.radioOption.setOnClickListener(view -> {
                    // Captured before the loop; its id is what gets stored as the answer for this
                    // question.
                    ModelNestedSurveyOptions surveyOptions = (ModelNestedSurveyOptions) this.modelSurveyOptionList.get(position);
                    for (int i = 0; i < this.modelSurveyOptionList.size(); i++) {
                        ModelNestedSurveyOptions modelSurveyOption = (ModelNestedSurveyOptions) this.modelSurveyOptionList.get(i);
                        if (i == position) {
                            modelSurveyOption.setSelected(true);
                            noOfAnsweredQues.put(modelSurveyOption.getId(), true);
                            nextQuestionID = modelSurveyOption.getNextQuestionId();
                        } else {
                            modelSurveyOption.setSelected(false);
                            noOfAnsweredQues.remove(modelSurveyOption.getId());
                        }
                        // Putting the same element back at index i keeps the list's order and size
                        // unchanged, so the loop index stays valid.
                        this.modelSurveyOptionList.remove(i);
                        this.modelSurveyOptionList.add(i, modelSurveyOption);
                    }
                    // Keyed by question id, so changing the choice replaces the previous answer
                    // rather than adding a second one.
                    questionWiseAnswer.put(this.QuestionID, surveyOptions.getId());
                    // Redraws all rows so the previously checked option turns off.
                    notifyDataSetChanged();
                });
            } catch (Exception e) {
            }
            return convertView;
        }

        /**
         * Caches the row's views so recycled rows avoid repeated findViewById lookups.
         */
        private class Holder {

            private AppCompatRadioButton radioOption;
            private CardView cardContainer;

        }
    }
}
