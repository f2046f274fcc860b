/*
 * Runs a paged feedback questionnaire: it turns a feedback id into a configuration id, loads that
 * configuration's questions with Retrofit, shows one question at a time, collects answers and
 * posts them. setupView draws the current question by its type: objective questions use the option
 * list adapter, subjective ones a text box, and any other type a five-level emoji rating. Answers
 * are kept in maps keyed by question id, so they survive moving back and forth. A separate
 * answered map, not the answer maps, decides whether submitting is allowed. The arrows do nothing
 * until the first setupView call enables them.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelFeedbackOption;
import com.zennenor.empoweredtls.model.ModelFeedbackQuestion;
import com.zennenor.empoweredtls.model.ModelFeedbackSubmit;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener only for the five emoji views, which onCreate registers with
 * this activity; the arrows and submit button use their own anonymous listeners.
 */
public class FeedbackActivity extends ActivityBase implements View.OnClickListener {

    /**
     * Shows the position as "current/total", for example "3/5" on the third of five questions.
     */
    @BindView(R.id.questionNumber)
    AppCompatTextView mQuestionNumber;
    @BindView(R.id.questionText)
    AppCompatTextView mQuestionText;
    /**
     * Text box used only for subjective questions; its watcher in onCreate writes every edit into
     * subjectiveAnswersList.
     */
    @BindView(R.id.mEditSubjectiveAnswer)
    AppCompatEditText mEditSubjectiveAnswer;
    /**
     * Prev and next are image views, so the disabled look is only a drawable swap; the
     * isPrevDisabled and isNextDisabled flags are what actually block the click.
     */
    @BindView(R.id.buttonPrev)
    AppCompatImageView mButtonPrev;
    @BindView(R.id.buttonNext)
    AppCompatImageView mButtonNext;
    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.progressFeedback)
    ProgressBar progressFeedback;
    @BindView(R.id.emojiLayout)
    LinearLayout mEmojiLayout;
    /**
     * Emoji level views 1 to 5; onClick turns a tap on level n into rating n for the current
     * question.
     */
    @BindView(R.id.emojiLevel1)
    AppCompatImageView mEmojiLevel1;
    @BindView(R.id.emojiLevel2)
    AppCompatImageView mEmojiLevel2;
    @BindView(R.id.emojiLevel3)
    AppCompatImageView mEmojiLevel3;
    @BindView(R.id.emojiLevel4)
    AppCompatImageView mEmojiLevel4;
    @BindView(R.id.emojiLevel5)
    AppCompatImageView mEmojiLevel5;
    /**
     * Caption views, one per level; setEmoji makes exactly one of the five visible for levels 1 to
     * 5.
     */
    @BindView(R.id.poorText)
    AppCompatTextView mPoorText;
    @BindView(R.id.fairText)
    AppCompatTextView mFairText;

    /**
     * Shown only for rating questions; setEmoji(0) empties its text.
     */
    @BindView(R.id.selectedText)
    AppCompatTextView mSelectedText;

    @BindView(R.id.averageText)
    AppCompatTextView mAverageText;
    @BindView(R.id.goodText)
    AppCompatTextView mGoodText;
    @BindView(R.id.excellentText)
    AppCompatTextView mExcellentText;
    /**
     * Holds the options of objective questions through a fresh AdapterOptions built on every
     * visit.
     */
    @BindView(R.id.listOptions)
    ListView mListOptions;

    private APIInterface courseBaseAPIService;
    /**
     * Full Authorization header value, token type and access token joined by a space, passed to
     * every API call.
     */
    private String access_token;
    /**
     * Intent extras arrive as strings; a missing key becomes "0", which later parses to 0 in
     * getFeedbackConfigID and submitFeedback.
     */
    private String feedbackId;
    private String courseID;
    private String moduleId;
    /**
     * Raw list of ModelFeedbackQuestion, null until getFeedbackQuestions gets a non-null body;
     * handlers cast each element when reading it.
     */
    private List questionsList;
    /**
     * Zero-based index of the question on screen; the arrows change it by one and then redraw with
     * setupView.
     */
    private int currentQuestionIndex = 0;
    /**
     * Both start true so the arrows do nothing until setupView has run for the loaded questions.
     */
    private boolean isPrevDisabled = true;
    private boolean isNextDisabled = true;
    /**
     * Question id to option list; filled the first time an objective question is shown, so later
     * visits reuse the same list objects along with their selected flags.
     */
    private HashMap questionWiseOptions = new HashMap();
    /**
     * Question id to answer number: the chosen option id for objective questions, or the rating
     * level 0 to 5 for rating questions. A rating cleared by a second tap is stored as 0, not
     * removed.
     */
    private HashMap questionWiseAns = new HashMap();
    /**
     * Question id to typed text for subjective questions; clearing the box does not remove the
     * entry.
     */
    private HashMap subjectiveAnswersList = new HashMap();
    /**
     * Id of the subjective question on screen, used by the text watcher as its key into
     * noOfAnsweredQues.
     */
    private int subjectiveQuestionID = 0;
    /**
     * Used as a set of answered question ids (the value is always true); its size is compared with
     * the question count in submitFeedback, and writing the same id twice keeps one entry.
     */
    private HashMap noOfAnsweredQues = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because it looks the @BindView ids up in
        // the inflated layout.
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);

        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        if (StaticValues.IS_SCREENSHOT_DISABLED){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Lets long question text scroll inside its own view.
        mQuestionText.setMovementMethod(new ScrollingMovementMethod());
        // All three answer areas start hidden; setupView shows the one that matches the first
        // question's type once questions arrive.
        mEmojiLayout.setVisibility(View.GONE);
        mSelectedText.setVisibility(View.GONE);
        mListOptions.setVisibility(View.GONE);

        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);

        // Reads the static login response, so the user must have logged in before this screen
        // opens.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        // Each missing extra falls back to "0".
        if(getIntent().getExtras().containsKey("feedbackId")){
            feedbackId = getIntent().getExtras().getString("feedbackId");
        }else{
            feedbackId = "0";
        }

        if(getIntent().getExtras().containsKey("courseID")){
            courseID = getIntent().getExtras().getString("courseID");
        }else{
            courseID = "0";
        }

        if(getIntent().getExtras().containsKey("moduleId")){
            moduleId = getIntent().getExtras().getString("moduleId");
        }else{
            moduleId = "0";
        }


        //Check Internet
        if (!Connectivity.isConnected(FeedbackActivity.this)) {

            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customDialog = new CustomAlertDialog(FeedbackActivity.this, modelAlertDialog);

            customDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customDialog.setCancelable(true);
            customDialog.setCanceledOnTouchOutside(true);

            customDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customDialog.dismiss();
                    NavUtils.navigateUpFromSameTask(FeedbackActivity.this);
                }
            });

            customDialog.show();

        }else{

            // Starts the two-step load: configuration id first, then the questions.
            getFeedbackConfigID(feedbackId);

        }

        // setupView also calls setText when it shows a subjective question, and that fires this
        // watcher. Because setupView sets subjectiveQuestionID first, restoring saved text marks
        // that question answered again, and an empty box removes its mark.
        mEditSubjectiveAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only whitespace counts as no answer: "  " removes the answered mark but leaves
                // any earlier saved text in subjectiveAnswersList.
                if(mEditSubjectiveAnswer.getText().toString().trim().length()>0){
                    ModelFeedbackQuestion modelQuestions = (ModelFeedbackQuestion) questionsList.get(currentQuestionIndex);
                    // Stores the untrimmed text under the current question's id.
                    subjectiveAnswersList.put(modelQuestions.getId(),mEditSubjectiveAnswer.getText().toString());
                    noOfAnsweredQues.put(subjectiveQuestionID,true);
                }else{
                    noOfAnsweredQues.remove(subjectiveQuestionID);
                }
            }
        });

        mButtonPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag comes from the last setupView call, so the index never goes below 0
                // through this button.
                if(!isPrevDisabled){
                    currentQuestionIndex-=1;
                    setupView();
                }
            }
        });

        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors prev: on the last question setupView has set isNextDisabled, so the
                // index never passes the end of the list.
                if(!isNextDisabled){
                    currentQuestionIndex+=1;
                    setupView();
                }
            }
        });

        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Assigned once in each branch and then shown once at the end, whichever dialog
                // was built.
                CustomAlertDialog customDialog;

                // Connectivity is checked again at submit time; only the connected path asks for
                // confirmation and can reach submitFeedback.
                if(Connectivity.isConnected(FeedbackActivity.this)){
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(true);
                    modelAlertDialog.setInfo(true);
                    modelAlertDialog.setAlertTitle("");
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.submitFeedbackAlert));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(true);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
                    modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));

                    customDialog = new CustomAlertDialog(FeedbackActivity.this, modelAlertDialog);

                    customDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customDialog.setCancelable(true);
                    customDialog.setCanceledOnTouchOutside(true);

                    customDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            // submitFeedback may show its own "answer all questions" dialog
                            // instead of posting; this confirmation closes either way.
                            submitFeedback();
                            customDialog.dismiss();
                        }
                    });

                    customDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
                        @Override
                        public void onClick() {
                            customDialog.dismiss();
                        }
                    });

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

                    customDialog = new CustomAlertDialog(FeedbackActivity.this, modelAlertDialog);

                    customDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customDialog.setCancelable(true);
                    customDialog.setCanceledOnTouchOutside(true);

                    customDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {

                            customDialog.dismiss();

                        }
                    });
                }



                customDialog.show();
            }
        });

        // All five emoji views go to this activity's onClick, which tells them apart by view id.
        mEmojiLevel1.setOnClickListener(this);
        mEmojiLevel2.setOnClickListener(this);
        mEmojiLevel3.setOnClickListener(this);
        mEmojiLevel4.setOnClickListener(this);
        mEmojiLevel5.setOnClickListener(this);

    }

    /**
     * Lists the options of one objective question as single-choice rows and writes the choice
     * straight into the shared option objects, questionWiseAns and noOfAnsweredQues.
     */
    private class AdapterOptions extends BaseAdapter {

        /**
         * This is the same list object stored in questionWiseOptions, so selected flags set here
         * are still there when the question is shown again.
         */
        List modelOptionsList;
        private LayoutInflater inflater;

        private class Holder {

            private CardView cardContainer;
            private AppCompatRadioButton radioOption;
            private AppCompatCheckBox checkOption;
        }

        /**
         * Expects questionWiseOptions to hold an entry for questionID already, as setupView
         * ensures before building the adapter; getCount reads the list's size.
         */
        public AdapterOptions(int questionID) {

            modelOptionsList = (List) questionWiseOptions.get(questionID);

            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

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
         * For every ListView item this method will be called.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new holder is filled only for fresh rows; for recycled rows it is replaced by the
            // one kept in the view's tag.
            Holder holder = new Holder();


            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_options, parent, false);

                holder.checkOption = convertView.findViewById(R.id.checkOption);
                holder.radioOption = convertView.findViewById(R.id.radioOption);
                holder.cardContainer = convertView.findViewById(R.id.cardContainer);

                convertView.setTag(holder);

            } else {
                // Reused row: take the holder stored in its tag
                holder = (Holder) convertView.getTag();

            }

            // Captured for the click listeners below; it is the question on screen when the row is
            // drawn, which is the question this adapter was built for.
            ModelFeedbackQuestion modelQuestions = (ModelFeedbackQuestion) questionsList.get(currentQuestionIndex);

            ModelFeedbackOption modelOptions = (ModelFeedbackOption) modelOptionsList.get(position);

            // Rows always show the radio button and hide the checkbox, so each question is
            // answered as a single choice.
            holder.checkOption.setVisibility(View.GONE);
            holder.radioOption.setVisibility(View.VISIBLE);

            holder.radioOption.setText(modelOptions.getOption());

            // Both widgets are set from the model on every bind, because a recycled row may still
            // show the previous option's state.
            if(modelOptions.isSelected()){
                holder.checkOption.setChecked(true);
                holder.radioOption.setChecked(true);
            }else{
                holder.checkOption.setChecked(false);
                holder.radioOption.setChecked(false);
            }

            holder.radioOption.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    ModelFeedbackOption modelOption = (ModelFeedbackOption) modelOptionsList.get(position);

                    // Sets selected on the tapped option and clears it on all others. The remove
                    // and add at index i puts the same object back in the same place, so order and
                    // size stay unchanged.
                    for(int i=0; i<modelOptionsList.size(); i++){

                        ModelFeedbackOption modelOptions = (ModelFeedbackOption) modelOptionsList.get(i);

                        if(i==position){
                            modelOptions.setSelected(true);
                            // Marks the question answered; a second tap on the same option keeps
                            // it answered.
                            noOfAnsweredQues.put(modelQuestions.getId(),true);
                        }else{
                            modelOptions.setSelected(false);
                        }

                        modelOptionsList.remove(i);
                        modelOptionsList.add(i, modelOptions);
                    }

                    // Saves the option's id, not its position, so submitFeedback sends setOptionId
                    // with the id the server provided.
                    questionWiseAns.put(modelQuestions.getId(), modelOption.getId());

                    // Redraws the rows so the other radio buttons show as unchecked.
                    notifyDataSetChanged();

                }
            });

            // If the tapped option was already selected, the answered mark is removed, otherwise
            // it is added; the option is set selected in both cases and the others are cleared.
            holder.checkOption.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    ModelFeedbackOption modelOption = (ModelFeedbackOption) modelOptionsList.get(position);

                    for(int i=0; i<modelOptionsList.size(); i++){

                        ModelFeedbackOption modelOptions = (ModelFeedbackOption) modelOptionsList.get(i);

                        if(i==position){

                            if(modelOptions.isSelected()){
                                noOfAnsweredQues.remove(modelQuestions.getId());
                            }else{
                                noOfAnsweredQues.put(modelQuestions.getId(),true);
                            }

                            modelOptions.setSelected(true);

                        }else{
                            modelOptions.setSelected(false);
                        }

                        modelOptionsList.remove(i);
                        modelOptionsList.add(i, modelOptions);
                    }

                    // Records the tapped option's id whether the toggle above removed the answered
                    // mark or not.
                    questionWiseAns.put(modelQuestions.getId(), modelOption.getId());

                    notifyDataSetChanged();
                }
            });

            return convertView;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Resolves the feedback id into a configuration id; a value of 0 stops the flow with no
     * questions shown.
     */
    private void getFeedbackConfigID(String feedbackId){

        progressFeedback.setVisibility(View.VISIBLE);

        // parseInt throws on a non-numeric extra before the call is even queued; the "0" default
        // parses to 0.
        Call<String> call = courseBaseAPIService.getFeedbackConfigurationID(access_token,Integer.parseInt(feedbackId));

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // The spinner is hidden here, before the question request starts, so it is not
                // shown while questions load.
                progressFeedback.setVisibility(View.GONE);

                try {
                    // The body is a plain string holding a number. A null or non-numeric body
                    // throws, and the catch below only hides the spinner.
                    int configId = Integer.parseInt(response.body());

                    if(configId!=0){
                        getFeedbackQuestions(configId);
                    }

                }catch (Exception e){
                    progressFeedback.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressFeedback.setVisibility(View.GONE);


            }
        });

    }

    /**
     * Fetches the questions for the configuration and draws the first one; on failure or a null
     * body, questionsList stays null and nothing is shown.
     */
    private void getFeedbackQuestions(int configId){

        Call<List<ModelFeedbackQuestion>> call = courseBaseAPIService.getFeedbackQuestions(access_token,configId);

        call.enqueue(new Callback<List<ModelFeedbackQuestion>>() {
            @Override
            public void onResponse(Call<List<ModelFeedbackQuestion>> call, Response<List<ModelFeedbackQuestion>> response) {

                if(response.body()!= null){
                    // currentQuestionIndex is still 0 at this point, so setupView shows the first
                    // question.
                    questionsList = response.body();
                    setupView();
                }

            }

            @Override
            public void onFailure(Call<List<ModelFeedbackQuestion>> call, Throwable t) {

            }
        });

    }

    /**
     * Posts every answer in one request and closes the activity only when the server replies with
     * code 200.
     */
    private void postFeedbackSubmit(List<ModelFeedbackSubmit> modelFeedbackSubmitList){

        progressFeedback.setVisibility(View.VISIBLE);

        Call<Void> call = courseBaseAPIService.postFeedback(access_token,modelFeedbackSubmitList);

        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                progressFeedback.setVisibility(View.GONE);

                // Only exactly 200 counts as success; any other code, even another 2xx, shows the
                // failure toast and keeps the screen open so the user can submit again.
                if(response.code()==200) {
                    Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.feedback_submitted), Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(FeedbackActivity.this, "Failed to submit feedback", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                progressFeedback.setVisibility(View.GONE);
                Toast.makeText(FeedbackActivity.this, "Failed to submit feedback", Toast.LENGTH_SHORT).show();

            }
        });


    }

    /**
     * Draws questionsList at currentQuestionIndex and sets the arrow flags and the submit button
     * from the position. Any exception, such as an out-of-range index or a null type, is swallowed
     * and leaves the screen as it was.
     */
    private void setupView(){

        try{

            ModelFeedbackQuestion modelQuestions = (ModelFeedbackQuestion) questionsList.get(currentQuestionIndex);

            // Shown as one-based; for example index 2 of 5 questions displays "3/5".
            int currentQuestion = currentQuestionIndex + 1;
            int totalQuestion = questionsList.size();

            mQuestionNumber.setText(currentQuestion + "/" + totalQuestion);
            mQuestionText.setText(modelQuestions.getQuestionText());

            // Type names are matched ignoring case; any type other than objective or subjective is
            // treated as a rating question.
            if(modelQuestions.getQuestionType().equalsIgnoreCase("objective")){

                // The keyboard is hidden because only subjective questions use the text box.
                hidekeyboard();
                mEditSubjectiveAnswer.setVisibility(View.GONE);

                // The list is cached only on the first visit, so a later visit does not lose the
                // selected flags by replacing the list.
                if(!questionWiseOptions.containsKey(modelQuestions.getId())){
                    questionWiseOptions.put(modelQuestions.getId(), modelQuestions.getOptionsList());
                }

                // A new adapter is built on every visit and reads the cached list, so earlier
                // choices reappear.
                AdapterOptions myAdapter = new AdapterOptions(modelQuestions.getId());
                mListOptions.setAdapter(myAdapter);

                mEmojiLayout.setVisibility(View.GONE);
                mSelectedText.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);

            }else if(modelQuestions.getQuestionType().equalsIgnoreCase("subjective")){

                showKeyBoard();
                mEditSubjectiveAnswer.setVisibility(View.VISIBLE);
                mEditSubjectiveAnswer.requestFocus();
                
                mEmojiLayout.setVisibility(View.GONE);
                mSelectedText.setVisibility(View.GONE);
                mListOptions.setVisibility(View.GONE);

                // Must be set before the setText calls below, because they fire the text watcher
                // that reads this id.
                subjectiveQuestionID = modelQuestions.getId();

                if(subjectiveAnswersList.containsKey(modelQuestions.getId())){
                    // Restores the saved answer; this fires the watcher, which marks the question
                    // answered again.
                    mEditSubjectiveAnswer.setText((CharSequence) subjectiveAnswersList.get(modelQuestions.getId()));
                }else{
                    mEditSubjectiveAnswer.setText("");
                }

            } else {

                mEditSubjectiveAnswer.setVisibility(View.GONE);

                mEmojiLayout.setVisibility(View.VISIBLE);
                mSelectedText.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.GONE);

                //CHECK ALREADY ANSWERED OR NOT
                int rating = 0;
                if (questionWiseAns.containsKey(modelQuestions.getId())) {
                    // For rating questions the map value is the level 1 to 5, or 0 after a rating
                    // was cleared.
                    rating = (int) questionWiseAns.get(modelQuestions.getId());
                }
                setEmoji(rating);

            }

            // With a single question both arrows are disabled and control falls through to show
            // the submit button.
            if (questionsList.size() == 1) {

                isPrevDisabled = true;
                isNextDisabled = true;

                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_next_disabled));

            } else {

                // The first and middle positions hide submit and return early. Only the last
                // position, or a single question, reaches the VISIBLE line. For 3 questions,
                // indexes 0 and 1 hide submit and index 2 shows it.
                if(currentQuestionIndex==0){

                    isPrevDisabled = true;
                    isNextDisabled = false;

                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_prev_disabled));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_next_enabled));
                    // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                    // shift between questions.
                    mButtonSubmit.setVisibility(View.INVISIBLE);
                    return;

                }else if(currentQuestionIndex==(questionsList.size()-1)){

                    isPrevDisabled = false;
                    isNextDisabled = true;

                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_prev_enabled));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_next_disabled));

                }else{

                    isPrevDisabled = false;
                    isNextDisabled = false;

                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_prev_enabled));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_navigate_next_enabled));
                    mButtonSubmit.setVisibility(View.INVISIBLE);
                    return;

                }

            }

            mButtonSubmit.setVisibility(View.VISIBLE);

        }catch (Exception e){

        }

    }

    /**
     * Handles taps on the five emoji. Tapping the level already stored clears the rating to 0 and
     * removes the answered mark; tapping any other level stores it and marks the question
     * answered.
     */
    @Override
    public void onClick(View v) {

        // questionsList must be loaded before an emoji can be tapped; the emoji layout is only
        // made visible by setupView, after loading.
        ModelFeedbackQuestion modelQuestions = (ModelFeedbackQuestion) questionsList.get(currentQuestionIndex);

        switch (v.getId()){
            case R.id.emojiLevel1:{

                //CHECK ALREADY ANSWERED OR NOT
                if(questionWiseAns.containsKey(modelQuestions.getId())&&(int)questionWiseAns.get(modelQuestions.getId())==1){
                    setEmoji(0);
                    noOfAnsweredQues.remove(modelQuestions.getId());
                    questionWiseAns.put(modelQuestions.getId(),0);
                }else{

                    noOfAnsweredQues.put(modelQuestions.getId(),true);

                    setEmoji(1);
                    questionWiseAns.put(modelQuestions.getId(),1);
                }

                break;
            }
            case R.id.emojiLevel2:{

                //CHECK ALREADY ANSWERED OR NOT
                if(questionWiseAns.containsKey(modelQuestions.getId())&&(int)questionWiseAns.get(modelQuestions.getId())==2){
                    setEmoji(0);
                    noOfAnsweredQues.remove(modelQuestions.getId());
                    questionWiseAns.put(modelQuestions.getId(),0);
                }else{

                    noOfAnsweredQues.put(modelQuestions.getId(),true);

                    setEmoji(2);
                    questionWiseAns.put(modelQuestions.getId(),2);
                }

                break;
            }
            case R.id.emojiLevel3:{

                //CHECK ALREADY ANSWERED OR NOT
                if(questionWiseAns.containsKey(modelQuestions.getId())&&(int)questionWiseAns.get(modelQuestions.getId())==3){
                    setEmoji(0);
                    noOfAnsweredQues.remove(modelQuestions.getId());
                    questionWiseAns.put(modelQuestions.getId(),0);
                }else{

                    noOfAnsweredQues.put(modelQuestions.getId(),true);

                    setEmoji(3);
                    questionWiseAns.put(modelQuestions.getId(),3);
                }

                break;
            }
            case R.id.emojiLevel4:{

                //CHECK ALREADY ANSWERED OR NOT
                if(questionWiseAns.containsKey(modelQuestions.getId())){
                    if((int)questionWiseAns.get(modelQuestions.getId())==4){
                        setEmoji(0);
                        noOfAnsweredQues.remove(modelQuestions.getId());
                        questionWiseAns.put(modelQuestions.getId(),0);
                    }else{

                        noOfAnsweredQues.put(modelQuestions.getId(),true);

                        setEmoji(4);
                        questionWiseAns.put(modelQuestions.getId(),4);
                    }
                }else{
                    setEmoji(4);
                    questionWiseAns.put(modelQuestions.getId(),4);

                    noOfAnsweredQues.put(modelQuestions.getId(),true);
                }

                break;
            }
            case R.id.emojiLevel5:{

                //CHECK ALREADY ANSWERED OR NOT
                if(questionWiseAns.containsKey(modelQuestions.getId())&&(int)questionWiseAns.get(modelQuestions.getId())==5){
                    setEmoji(0);
                    noOfAnsweredQues.remove(modelQuestions.getId());
                    questionWiseAns.put(modelQuestions.getId(),0);
                }else{

                    noOfAnsweredQues.put(modelQuestions.getId(),true);

                    setEmoji(5);
                    questionWiseAns.put(modelQuestions.getId(),5);
                }

                break;
            }
            default: {
                break;
            }
        }

    }

    /**
     * Resets all five icons to their plain drawables, then highlights the one for level, so only
     * one icon is ever highlighted. Level 0 clears the selected text; any value outside 1 to 5
     * highlights nothing.
     */
    private void setEmoji(int level){
        mEmojiLevel1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_very_dissatisfied));
        mEmojiLevel2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_dissatisfied));
        mEmojiLevel3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_neutral));
        mEmojiLevel4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_satisfied));
        mEmojiLevel5.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_very_satisfied));

        switch (level){

            case 0:{
                mSelectedText.setText("");
                break;
            }
            case 1:{
                mEmojiLevel1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_very_dissatisfied_sel));

                break;
            }
            case 2:{
                mEmojiLevel2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_dissatisfied_sel));
                break;
            }
            case 3:{
                mEmojiLevel3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_neutral_sel));
                break;
            }
            case 4:{
                mEmojiLevel4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_satisfied_sel));
                break;
            }
            case 5:{
                mEmojiLevel5.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sentiment_very_satisfied_sel));
                break;
            }
            default:{
                break;
            }


        }

        // Shows only the caption that matches the level. Level 0 and other values leave the five
        // captions as they were, so a cleared rating keeps the previous caption.
        switch (level){

            case 1:{
                mPoorText.setVisibility(View.VISIBLE);
                mFairText.setVisibility(View.INVISIBLE);
                mAverageText.setVisibility(View.INVISIBLE);
                mGoodText.setVisibility(View.INVISIBLE);
                mExcellentText.setVisibility(View.INVISIBLE);

                break;
            }
            case 2:{
                mPoorText.setVisibility(View.INVISIBLE);
                mFairText.setVisibility(View.VISIBLE);
                mAverageText.setVisibility(View.INVISIBLE);
                mGoodText.setVisibility(View.INVISIBLE);
                mExcellentText.setVisibility(View.INVISIBLE);
                break;
            }
            case 3:{
                mPoorText.setVisibility(View.INVISIBLE);
                mFairText.setVisibility(View.INVISIBLE);
                mAverageText.setVisibility(View.VISIBLE);
                mGoodText.setVisibility(View.INVISIBLE);
                mExcellentText.setVisibility(View.INVISIBLE);
                break;
            }
            case 4:{
                mPoorText.setVisibility(View.INVISIBLE);
                mFairText.setVisibility(View.INVISIBLE);
                mAverageText.setVisibility(View.INVISIBLE);
                mGoodText.setVisibility(View.VISIBLE);
                mExcellentText.setVisibility(View.INVISIBLE);
                break;
            }
            case 5:{
                mPoorText.setVisibility(View.INVISIBLE);
                mFairText.setVisibility(View.INVISIBLE);
                mAverageText.setVisibility(View.INVISIBLE);
                mGoodText.setVisibility(View.INVISIBLE);
                mExcellentText.setVisibility(View.VISIBLE);
                break;
            }
            default:{
                break;
            }

        }


    }

    /**
     * Builds one submit record for every question, then posts them all only if noOfAnsweredQues
     * has at least as many entries as there are questions. Otherwise it shows an "answer all
     * questions" alert and sends nothing.
     */
    private void submitFeedback(){

        List<ModelFeedbackSubmit> modelFeebackList = new ArrayList<>();

        for(int i=0;i<questionsList.size();i++){

            ModelFeedbackQuestion modelQuestions = (ModelFeedbackQuestion) questionsList.get(i);

            ModelFeedbackSubmit modelFeedbackSubmit = new ModelFeedbackSubmit();

            // Course and module ids are parsed from the intent strings once for each question; the
            // "0" defaults give 0.
            modelFeedbackSubmit.setCourseId(Integer.parseInt(courseID));
            modelFeedbackSubmit.setModuleId(Integer.parseInt(moduleId));
            modelFeedbackSubmit.setQuestionId(modelQuestions.getId());
            // The question type is sent back unchanged, so the server sees the same type string
            // that decided which field is filled below.
            modelFeedbackSubmit.setQuestionType(modelQuestions.getQuestionType());

            if(modelQuestions.getQuestionType().equalsIgnoreCase("objective")){

                if(questionWiseAns.containsKey(modelQuestions.getId())){
                    // Questions never answered leave the option field unset, as ratings do below.
                    modelFeedbackSubmit.setOptionId((int) questionWiseAns.get(modelQuestions.getId()));
                }

            }else if(modelQuestions.getQuestionType().equalsIgnoreCase("subjective")){

                // Sends null when the question was never typed into, because the map has no entry
                // for it.
                modelFeedbackSubmit.setSubjectiveAnswer((String) subjectiveAnswersList.get(modelQuestions.getId()));

            } else {

                if(questionWiseAns.containsKey(modelQuestions.getId())){
                    // A rating cleared with a second tap is still in the map as 0, so it is sent
                    // as rating 0.
                    modelFeedbackSubmit.setRating((int) questionWiseAns.get(modelQuestions.getId()));
                }

            }

            modelFeebackList.add(modelFeedbackSubmit);

        }

        // Counts answered ids, not the records built above. For example, with 5 questions and 4
        // entries the alert is shown, and nothing is posted until all 5 are marked answered.
        if(noOfAnsweredQues==null || noOfAnsweredQues.size()< questionsList.size()){

            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle("");
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.answer_aii_question));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customDialog = new CustomAlertDialog(FeedbackActivity.this, modelAlertDialog);

            customDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customDialog.setCancelable(true);
            customDialog.setCanceledOnTouchOutside(true);

            customDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customDialog.dismiss();
                }
            });

            customDialog.show();

        }else{
            // Only this branch reaches the network; the built list keeps the same order as
            // questionsList.
            postFeedbackSubmit(modelFeebackList);
        }

    }

    /**
     * SHOW_IMPLICIT is a soft request, so the system may choose not to show the keyboard.
     */
    private void showKeyBoard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditSubjectiveAnswer, InputMethodManager.SHOW_IMPLICIT);

    }

    /**
     * Uses the text box's window token, which belongs to this activity's window, so it hides the
     * keyboard even while the text box is GONE.
     */
    private void hidekeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditSubjectiveAnswer.getWindowToken(), 0);
    }
}
