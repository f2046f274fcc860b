/*
 * Runs one quiz screen: it loads the questions for the quiz id passed in the launching intent,
 * lets the user step through them one at a time picking one option each, submits every choice
 * together, and can then switch to a review that marks correct and chosen options. Questions land
 * in quizQuestionsList, which setupQuizView and AdapterOptions read at currentQuestionIndex;
 * option taps fill questionWiseAnswer and noOfAnsweredQues, which submitYourQuiz reads. After a
 * 200 response the success panel offers a review, whose rows makeReviewToQuizQuestions groups into
 * modelReviewOptionMap with questionIDList giving their order. The same Prev/Next buttons serve
 * both modes, so setButtons or setReviewButtons must run after every move to refresh the flags the
 * click handlers check.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelQuizAnswersDetails;
import com.zennenor.empoweredtls.model.ModelQuizAnswersMaster;
import com.zennenor.empoweredtls.model.ModelQuizMaster;
import com.zennenor.empoweredtls.model.ModelQuizOptionsMaster;
import com.zennenor.empoweredtls.model.ModelReviewQuizAnswers;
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

public class SocialQuizQuestionsActivity extends ActivityBase {

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mButtonPrev)
    AppCompatImageView mButtonPrev;
    @BindView(R.id.mButtonNext)
    AppCompatImageView mButtonNext;
    @BindView(R.id.mButtonSubmit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.mButtonReviewQuiz)
    AppCompatButton mButtonReviewQuiz;
    @BindView(R.id.mButtonCloseReview)
    AppCompatButton mButtonCloseReview;
    @BindView(R.id.mButtonBackToQuiz)
    AppCompatButton mButtonBackToQuiz;
    @BindView(R.id.layoutBottomButtons)
    LinearLayout layoutBottomButtons;
    @BindView(R.id.mListOptions)
    ListView mListOptions;
    @BindView(R.id.mQuestionNumber)
    AppCompatTextView mQuestionNumber;
    @BindView(R.id.mQuestionText)
    AppCompatTextView mQuestionText;
    @BindView(R.id.layoutQuizQuestions)
    RelativeLayout layoutQuizQuestions;
    @BindView(R.id.layoutQuizOptions)
    RelativeLayout layoutQuizOptions;
    @BindView(R.id.layoutQuizSuccess)
    RelativeLayout layoutQuizSuccess;

    /**
     * Zero-based position shared by both modes: an index into quizQuestionsList while answering,
     * and a key into questionIDList while reviewing. Next and Prev change it by one, and the
     * button-state methods disable the arrow at either end so it stays in range.
     */
    private int currentQuestionIndex = 0;
    /**
     * Set only by setButtons and setReviewButtons; the arrow click handlers check these before
     * changing currentQuestionIndex.
     */
    private boolean isPrevDisabled = false;
    private boolean isNextDisabled = false;
    /**
     * Only setReviewButtons sets this, always to true; once set, Next and Prev redraw through
     * setQuizQueReviewView instead of setupQuizView.
     */
    private boolean isQuetionFromQuizReview = false;
    /**
     * Maps question id to the id of the option the user picked; submitYourQuiz reads it to fill
     * each answer entry.
     */
    private HashMap questionWiseAnswer = new HashMap();
    /**
     * Maps question id to true once any option of that question is tapped, so its size is the
     * count of distinct answered questions; tapping another option of the same question rewrites
     * the same key and does not raise the count.
     */
    private HashMap noOfAnsweredQues = new HashMap();
    /**
     * quizQuestionsList holds the ModelQuizMaster items from the questions call;
     * reviewQuizAnswersList holds the ModelReviewQuizAnswers rows from the review call.
     */
    private List quizQuestionsList, reviewQuizAnswersList;
    private APIInterface gadgetBaseAPIService;
    private int quizID;
    /**
     * Token type, a space, then the access token from the login session, sent with every request;
     * for type "X" and token "Y" it is "X Y".
     */
    private String access_token;
    /**
     * Maps question id to the list of review rows for that question; its size is the number of
     * questions shown in review.
     */
    HashMap modelReviewOptionMap = new HashMap();
    /**
     * Maps review position (0, 1, 2...) to question id in the order questions first appear in the
     * response, so review navigation follows server order even though modelReviewOptionMap is a
     * HashMap.
     */
    HashMap questionIDList = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_quiz_questions);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while
        // StaticValues asks for it.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The Retrofit service must exist before any of the request methods below run.
        gadgetBaseAPIService = ServiceClass.gadgetBaseUrlRetrofitClientWithoutBlob().create(APIInterface.class);

        // Missing intent extras or a missing login session throw here; the exception is only
        // printed, so quizID can stay 0 and access_token can stay null while loading still goes
        // ahead.
        try {
            quizID = getIntent().getExtras().getInt("QuizId");
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Questions are fetched only when a connection is reported; otherwise a dialog whose OK
        // closes the screen is shown.
        if (Connectivity.isConnected(this))
            getQuizQuestionsList(quizID);
        else
            showNoInternetDialog();

        // Example: with five questions at index 3, Next moves to 4, and setButtons then disables
        // Next and shows Submit.
        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isNextDisabled) {
                    currentQuestionIndex++;
                    if (!isQuetionFromQuizReview)
                        setupQuizView();
                    else
                        setQuizQueReviewView();
                }
            }
        });

        // Mirror of Next; at index 0 the disabled flag stops the index from going negative.
        mButtonPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isPrevDisabled) {
                    currentQuestionIndex--;
                    if (!isQuetionFromQuizReview)
                        setupQuizView();
                    else
                        setQuizQueReviewView();

                }

            }
        });

        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitYourQuiz();
            }
        });

        // The index is reset before the fetch so the review opens on the first question rather
        // than wherever answering stopped.
        mButtonReviewQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentQuestionIndex = 0;
                makeReviewToQuizQuestions(quizID);

            }
        });

        // Both this button and Close Review end the activity; nothing here returns to the
        // answering view.
        mButtonBackToQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        mButtonCloseReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Retrofit delivers the callbacks on the main thread, so they can touch views directly. A null
     * body only hides the spinner, an empty list shows the no-questions dialog, and any other list
     * becomes quizQuestionsList and is drawn starting at the current index, which is 0 at this
     * point.
     */
    private void getQuizQuestionsList(int quizID) {

        gadgetBaseAPIService.getQuizQuestionsList(
                access_token,quizID).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {

                // A failure hides the spinner, shows an error message and closes the screen.
                mProgressBar.setVisibility(View.GONE);
                String error = "Failure--> " + t.toString();
                Toast.makeText(SocialQuizQuestionsActivity.this,
                        getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {

                    mProgressBar.setVisibility(View.GONE);
                    if (response.body() != null) {

                        // The body is cast to a List, so the call is expected to return a list of
                        // ModelQuizMaster items.
                        if (((List) response.body()).size() == 0) {
                            showNoQuestionsAvailableDialog();
                        } else {

                            quizQuestionsList = (List) response.body();
                            setupQuizView();
                        }
                    }

                } catch (Exception e) {

                    String error = "Exception--> " + e.toString();

                }

            }
        });

    }

    /**
     * Builds one answer entry per question in list order, then checks completeness; the spinner
     * shown here is hidden on both outcomes. Example: five questions with four answered gives
     * noOfAnsweredQues size 4 < 5, so the mandatory dialog appears and nothing is sent.
     */
    private void submitYourQuiz() {
        mProgressBar.setVisibility(View.VISIBLE);

        ModelQuizAnswersMaster modelQuizSubmitData = new ModelQuizAnswersMaster();
        List<ModelQuizAnswersDetails> results = new ArrayList<>();

        for (int k = 0; k < quizQuestionsList.size(); k++) {

            ModelQuizMaster question = (ModelQuizMaster) quizQuestionsList.get(k);
            ModelQuizAnswersDetails details = new ModelQuizAnswersDetails();

            // The header fields are rewritten on every pass, so the quiz id left in the payload is
            // the one from the last question.
            modelQuizSubmitData.setId(0);
            modelQuizSubmitData.setUserId(0);
            modelQuizSubmitData.setQuizId(question.getQuizId());
            details.setQuizQuestionId(question.getId());
            // The option id is looked up by question id in questionWiseAnswer, which
            // AdapterOptions fills when an option is tapped.
            details.setQuizOptionId((Integer) questionWiseAnswer.get(question.getId()));
            results.add(details);
            // The same results list is set each time, so after the loop the payload holds an entry
            // for every question.
            modelQuizSubmitData.setQuizAnswersDetailsList(results);

        }
        if (noOfAnsweredQues == null || noOfAnsweredQues.size() < quizQuestionsList.size()) {
            mProgressBar.setVisibility(View.GONE);
            showAllQuestionsMandatoryDialog();
        } else
            showQuizSubmitConfirmDialog(modelQuizSubmitData);
    }

    /**
     * Only HTTP 200 counts as success and switches to the success panel; any other code closes the
     * screen with an error toast. A network failure only shows a toast and keeps the screen, so
     * the user can press Submit again.
     */
    private void postQuizSubmit(ModelQuizAnswersMaster data) {

        gadgetBaseAPIService.submitQuizAnswers(
                access_token, data).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {

                mProgressBar.setVisibility(View.GONE);
                String error = "Failure--> " + t.toString();
                Toast.makeText(SocialQuizQuestionsActivity.this, R.string.errorTitle, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call call, Response response) {
                mProgressBar.setVisibility(View.GONE);
                try {

                    if (response.code() == 200) {
                        setQuizSubmitSuccessView();
                    } else {
                        finish();
                        Toast.makeText(SocialQuizQuestionsActivity.this, R.string.errorTitle, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {

                    String error = "Exception--> " + e.toString();
                }

            }
        });

    }

    /**
     * Draws the question at currentQuestionIndex with an "n/total" counter; index 2 of five shows
     * "3/5". A new adapter wraps that question's own options list, so the selected flags set
     * earlier on those option objects bring back the checked radio when the user returns.
     */
    private void setupQuizView() {
        ModelQuizMaster question = (ModelQuizMaster) quizQuestionsList.get(currentQuestionIndex);
        List optionsList = question.getQuizOptionsMasterList();
        mQuestionNumber.setText(String.valueOf(currentQuestionIndex + 1));
        mQuestionNumber.append("/");
        mQuestionNumber.append(String.valueOf(quizQuestionsList.size()));
        mQuestionText.setText(question.getQuestion());
        AdapterOptions adapterOptions = new AdapterOptions(question.getId(), optionsList);
        mListOptions.setAdapter(adapterOptions);
        mListOptions.setVisibility(View.VISIBLE);
        setButtons();

    }

    /**
     * Hides the question, options and arrows, and shows the success panel with its Review button.
     */
    private void setQuizSubmitSuccessView() {
        layoutQuizQuestions.setVisibility(View.GONE);
        layoutQuizOptions.setVisibility(View.GONE);
        layoutBottomButtons.setVisibility(View.GONE);
        layoutQuizSuccess.setVisibility(View.VISIBLE);
        mButtonReviewQuiz.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of the success view: the question, option and arrow areas come back for the
     * review.
     */
    private void setQuizReviewView() {
        layoutQuizQuestions.setVisibility(View.VISIBLE);
        layoutQuizOptions.setVisibility(View.VISIBLE);
        layoutBottomButtons.setVisibility(View.VISIBLE);
        layoutQuizSuccess.setVisibility(View.GONE);
        mButtonReviewQuiz.setVisibility(View.GONE);
    }

    /**
     * Looks up the question id for the current position, then that question's rows, and takes the
     * question text from the first row. The position is autoboxed to Integer, which matches the
     * Integer keys stored in questionIDList.
     */
    private void setQuizQueReviewView() {

        ModelReviewQuizAnswers tempQuizAnswers = (ModelReviewQuizAnswers) ((List) modelReviewOptionMap.get(questionIDList.get(currentQuestionIndex))).get(0);

        // The total comes from modelReviewOptionMap, the number of grouped questions, not from
        // quizQuestionsList.
        mQuestionNumber.setText((currentQuestionIndex + 1) + "/" + modelReviewOptionMap.size());
        mQuestionText.setText(tempQuizAnswers.getQuizQuestionText());

        // Show all options of this question in the list
        AdapterQuizReview adapterQuizReview = new AdapterQuizReview(tempQuizAnswers.getQuizQuestionID());
        mListOptions.setAdapter(adapterQuizReview);

        setQuizReviewView();
        setReviewButtons();
    }

    /**
     * Same three-position logic as setButtons but sized by modelReviewOptionMap; Close Review
     * appears only on the last or only question and Submit is always hidden. The single-question
     * case is tested first because index 0 would otherwise match the first-question branch and
     * hide Close Review. Example: three questions at index 2 disable Next and show Close Review.
     */
    private void setReviewButtons() {

        if (modelReviewOptionMap.size() != 1) {

            if (currentQuestionIndex == 0) {

                isPrevDisabled = true;
                isNextDisabled = false;
                isQuetionFromQuizReview = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                mButtonCloseReview.setVisibility(View.INVISIBLE);

            } else if (currentQuestionIndex == modelReviewOptionMap.size() - 1) {

                isPrevDisabled = false;
                isNextDisabled = true;
                isQuetionFromQuizReview = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
                mButtonCloseReview.setVisibility(View.VISIBLE);

            } else {

                isPrevDisabled = false;
                isNextDisabled = false;
                isQuetionFromQuizReview = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                mButtonCloseReview.setVisibility(View.INVISIBLE);

            }

        } else {

            isPrevDisabled = true;
            isNextDisabled = true;
            isQuetionFromQuizReview = true;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
            mButtonCloseReview.setVisibility(View.VISIBLE);

        }

        mButtonSubmit.setVisibility(View.GONE);

    }

    /**
     * Submit appears only on the last question, or on the only question when the quiz has one; the
     * one-question case is tested first because index 0 would otherwise match the first-question
     * branch and hide Submit. Close Review is always hidden while answering.
     */
    private void setButtons() {
        if (quizQuestionsList.size() != 1) {

            if (currentQuestionIndex == 0) {

                isPrevDisabled = true;
                isNextDisabled = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);

            } else if (currentQuestionIndex == quizQuestionsList.size() - 1) {

                isPrevDisabled = false;
                isNextDisabled = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
                mButtonSubmit.setVisibility(View.VISIBLE);

            } else {

                isPrevDisabled = false;
                isNextDisabled = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);

            }

        } else {

            isPrevDisabled = true;
            isNextDisabled = true;
            mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
            mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
            mButtonSubmit.setVisibility(View.VISIBLE);

        }

        mButtonCloseReview.setVisibility(View.GONE);
    }

    /**
     * The spinner shown by submitYourQuiz is hidden before asking. The dialog cannot be cancelled
     * by back or an outside tap; Yes sends the payload and No only dismisses, leaving every
     * selection in place.
     */
    private void showQuizSubmitConfirmDialog(ModelQuizAnswersMaster modelQuizSubmitData) {

        mProgressBar.setVisibility(View.GONE);

        ModelAlertDialog confirmDialog = new ModelAlertDialog();

        confirmDialog.setSuccess(false);
        confirmDialog.setInfo(false);
        confirmDialog.setAlertTitle(getResources().getString(R.string.submit));
        confirmDialog.setAlertMsg(getResources().getString(R.string.quizSubmitConfirmation));
        confirmDialog.setPositiveEnabled(true);
        confirmDialog.setNegativeEnabled(true);
        confirmDialog.setNeutralEnabled(false);
        confirmDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        confirmDialog.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog customDialog = new CustomAlertDialog(this, confirmDialog);
        customDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                postQuizSubmit(modelQuizSubmitData);
                customDialog.dismiss();
            }
        });
        customDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                customDialog.dismiss();
            }
        });

        customDialog.show();
    }

    /**
     * Cancelable reminder; dismissing it leaves the user on the current question with answers
     * kept.
     */
    private void showAllQuestionsMandatoryDialog() {

        ModelAlertDialog alertDialog = new ModelAlertDialog();

        alertDialog.setSuccess(false);
        alertDialog.setInfo(false);
        alertDialog.setAlertTitle("");
        alertDialog.setAlertMsg(getResources().getString(R.string.answer_aii_question));
        alertDialog.setPositiveEnabled(true);
        alertDialog.setNegativeEnabled(false);
        alertDialog.setNeutralEnabled(false);
        alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customDialog = new CustomAlertDialog(this, alertDialog);
        customDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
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
    }

    /**
     * OK closes the screen; Cancel, back or an outside tap only dismiss it, leaving the activity
     * open with no questions loaded.
     */
    private void showNoQuestionsAvailableDialog() {

        ModelAlertDialog noQuestionsDialog = new ModelAlertDialog();

        noQuestionsDialog.setSuccess(true);
        noQuestionsDialog.setInfo(true);
        noQuestionsDialog.setAlertTitle("");
        noQuestionsDialog.setAlertMsg(getResources().getString(R.string.noQuestionsSurvey));
        noQuestionsDialog.setPositiveEnabled(true);
        noQuestionsDialog.setNegativeEnabled(true);
        noQuestionsDialog.setNeutralEnabled(false);
        noQuestionsDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        noQuestionsDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));

        final CustomAlertDialog customDialog = new CustomAlertDialog(this, noQuestionsDialog);
        customDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setCancelable(true);
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customDialog.dismiss();
                finish();
            }
        });
        customDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                customDialog.dismiss();
            }
        });

        customDialog.show();
    }

    /**
     * Not cancelable, so OK, which also closes the screen, is the only way out.
     */
    private void showNoInternetDialog() {

        ModelAlertDialog noInternetDialog = new ModelAlertDialog();

        noInternetDialog.setSuccess(false);
        noInternetDialog.setInfo(false);
        noInternetDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        noInternetDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        noInternetDialog.setPositiveEnabled(true);
        noInternetDialog.setNegativeEnabled(false);
        noInternetDialog.setNeutralEnabled(false);
        noInternetDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customDialog = new CustomAlertDialog(this, noInternetDialog);
        customDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customDialog.dismiss();
                finish();
            }
        });

        customDialog.show();
    }

    /**
     * Fetches review rows and groups them per question. Example: rows with question ids 7, 7, 9,
     * 9, 9 give questionIDList {0:7, 1:9} and modelReviewOptionMap {7:[r0,r1], 9:[r2,r3,r4]}. Rows
     * of one question are expected to arrive together, because the else branch appends to the most
     * recently created list. A failure only hides the spinner and the success panel stays.
     */
    private void makeReviewToQuizQuestions(int id) {
        mProgressBar.setVisibility(View.VISIBLE);
        gadgetBaseAPIService.getQuizReviewAnswers(
                access_token, id).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {

                mProgressBar.setVisibility(View.GONE);
                String error = "Failure--> " + t.toString();
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response.body() != null) {

                        if (((List) response.body()).size() > 0) {

                            reviewQuizAnswersList = (List) response.body();
                            ModelReviewQuizAnswers tempQuizAnswers;
                            List quizReviewAnswersList = null;
                            int index = 0;
                            // Group the answers by question, keeping the question order
                            for (int i = 0; i < reviewQuizAnswersList.size(); i++) {

                                tempQuizAnswers = (ModelReviewQuizAnswers) reviewQuizAnswersList.get(i);
                                int id = tempQuizAnswers.getQuizQuestionID();
                                // A question id not yet in the map starts a new group and gets the
                                // next position in questionIDList.
                                if (!modelReviewOptionMap.containsKey(id)) {
                                    questionIDList.put(index, id);
                                    index++;
                                    quizReviewAnswersList = new ArrayList();
                                    quizReviewAnswersList.add(reviewQuizAnswersList.get(i));
                                } else {
                                    quizReviewAnswersList.add(reviewQuizAnswersList.get(i));
                                }
                                modelReviewOptionMap.put(id, quizReviewAnswersList);
                            }

                            setQuizQueReviewView();
                        } else {
                            // An empty review list shows an error toast and the success panel
                            // stays.
                            Toast.makeText(SocialQuizQuestionsActivity.this,
                                    getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    mProgressBar.setVisibility(View.GONE);
                    String error = "Exception--> " + e.toString();
                }

            }
        });
    }


    /**
     * List adapter for the options of one question; tapping an option marks only that option
     * selected and records it as the answer.
     */
    private class AdapterOptions extends BaseAdapter {

        private LayoutInflater inflater;
        private List quizAnswersDetailsList;
        private int queId;

        public AdapterOptions(int id, List quizAnswerList) {
            this.quizAnswersDetailsList = quizAnswerList;
            this.queId = id;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return quizAnswersDetailsList.size();
        }

        @Override
        public Object getItem(int position) {
            return quizAnswersDetailsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are recycled: a new row stores its views in a holder set as its tag, and a
            // reused row takes them back from the tag.
            AdapterOptions.Holder holder = new Holder();

            if (convertView == null) {

                convertView = inflater.inflate(R.layout.item_options, parent, false);
                holder.radioOption = convertView.findViewById(R.id.radioOption);
                holder.cardContainer = convertView.findViewById(R.id.cardContainer);
                convertView.setTag(holder);

            } else {

                holder = (AdapterOptions.Holder) convertView.getTag();

            }

            // The question is read at draw time and captured by the click listener, so a tap is
            // recorded against the question that was on screen when the row was drawn.
            final ModelQuizMaster question = (ModelQuizMaster) quizQuestionsList.get(currentQuestionIndex);
            ModelQuizOptionsMaster option = (ModelQuizOptionsMaster) quizAnswersDetailsList.get(position);

            holder.radioOption.setVisibility(View.VISIBLE);
            holder.radioOption.setText(option.getAnswerText());
            // Checked state comes from the option's own flag every time, since a recycled row
            // would otherwise keep the previous row's check.
            if (option.isSelected()) {
                holder.radioOption.setChecked(true);
            } else {
                holder.radioOption.setChecked(false);
            }


            // The listener is set again on every draw so a recycled row acts on its current
            // position.
            holder.radioOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ModelQuizOptionsMaster quizOptionItem = (ModelQuizOptionsMaster) quizAnswersDetailsList.get(position);

                    // Example: options A, B, C and a tap on B (position 1) give A unselected, B
                    // selected, C unselected; the answer is removed while handling the other
                    // options and put back after the loop as B's id, and noOfAnsweredQues marks
                    // the question answered.
                    for (int k = 0; k < quizAnswersDetailsList.size(); k++) {

                        ModelQuizOptionsMaster quizOption = (ModelQuizOptionsMaster) quizAnswersDetailsList.get(k);

                        if (k == position) {
                            quizOption.setSelected(true);
                            noOfAnsweredQues.put(question.getId(), true);
                        } else {
                            questionWiseAnswer.remove(question.getId());
                            quizOption.setSelected(false);
                        }

                        // The option object is removed and put back at the same index, so list
                        // order and size stay the same.
                        quizAnswersDetailsList.remove(k);
                        quizAnswersDetailsList.add(k, quizOption);
                    }

                    questionWiseAnswer.put(question.getId(), quizOptionItem.getId());
                    // Redraws every row so the other radio buttons uncheck, since each radio sits
                    // in its own row rather than in one group.
                    notifyDataSetChanged();
                }
            });

            return convertView;

        }

        /**
         * Views of one option row, kept in the row's tag for reuse.
         */
        private class Holder {

            private AppCompatRadioButton radioOption;
            private CardView cardContainer;

        }
    }

    /**
     * List adapter for the review rows of one question, taken from modelReviewOptionMap by
     * question id when the adapter is built.
     */
    private class AdapterQuizReview extends BaseAdapter {
        private LayoutInflater inflater;
        private List quizReviewAnswersList;

        public AdapterQuizReview(int id) {
            quizReviewAnswersList = (List) modelReviewOptionMap.get(id);
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return quizReviewAnswersList.size();
        }

        @Override
        public Object getItem(int position) {
            return quizReviewAnswersList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Same holder reuse as AdapterOptions, with the review row layout.
            Holder holder = new Holder();

            if (convertView == null) {

                convertView = inflater.inflate(R.layout.item_option_review_adapter, viewGroup, false);
                holder.mOption = convertView.findViewById(R.id.option);
                holder.mCheckImage = convertView.findViewById(R.id.checkImage);
                holder.cardContainer = convertView.findViewById(R.id.cardContainer);
                convertView.setTag(holder);

            } else {

                holder = (Holder) convertView.getTag();

            }

            ModelReviewQuizAnswers modelReviewQuizAnswers = (ModelReviewQuizAnswers) quizReviewAnswersList.get(position);

            holder.mOption.setVisibility(View.VISIBLE);
            holder.mOption.setText(modelReviewQuizAnswers.getQuizOptionText());
            // The correct flag is checked before the selected text, so a correct option the user
            // also chose shows as correct. getSelectedAnswer must not be null for a row that is
            // not correct, because equalsIgnoreCase is called on it; it is compared with "Yes"
            // ignoring case.
            if (modelReviewQuizAnswers.getCorrectAnswer()) {
                //  If this is true. The answer is correct
                holder.cardContainer.setCardBackgroundColor(getResources().getColor(R.color.review_green));
                holder.mCheckImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.alert_success));
                holder.mCheckImage.setVisibility(View.VISIBLE);

            } else if (modelReviewQuizAnswers.getSelectedAnswer().equalsIgnoreCase("Yes")) {

                //The answer is wrong
                holder.cardContainer.setCardBackgroundColor(getResources().getColor(R.color.review_red));
                holder.mCheckImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.alert_failure));

            } else {
                // The option is neither correct nor selected by the user
                holder.mCheckImage.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        /**
         * Views of one review row: option text, its card and the result icon.
         */
        private class Holder {

            private AppCompatTextView mOption;
            private CardView cardContainer;
            private AppCompatImageView mCheckImage;

        }
    }
}
