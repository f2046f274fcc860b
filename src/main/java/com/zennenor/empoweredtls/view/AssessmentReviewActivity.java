/*
 * Shows a read-only review of an attempted assessment, one question at a time. onCreate reads
 * course, module and assessment ids and three flags from the intent extras. If a connection is
 * available it asks the course API for review rows; otherwise it shows a dialog that navigates up.
 * The reply is a flat list of option rows, grouped into modelReviewOptionMap (question id to its
 * rows) and questionIDList (display index to question id). setupView draws the question at
 * currentQuestionIndex and sets the arrow state, and the arrow handlers change the index and call
 * it again. AdapterOptionsReview lists the current question's options, marked by correctness.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAssessmentReview;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The maps and list are raw types and their values are cast on read, which is why unchecked
 * warnings are suppressed.
 */
@SuppressWarnings("unchecked")
public class AssessmentReviewActivity extends ActivityBase {
    @BindView(R.id.questionNumber)
    AppCompatTextView mQuestionNumber;
    @BindView(R.id.questionText)
    AppCompatTextView mQuestionText;
    @BindView(R.id.listOptions)
    ListView mListOptions;
    /**
     * Keys are boxed Integer question ids. Values are ArrayLists of that question's
     * ModelAssessmentReview rows in response order, so the map's size is the question count.
     */
    HashMap modelReviewOptionMap = new HashMap();
    /**
     * Maps the 0-based display index to a question id. Keys run consecutively from 0 to the
     * question count minus 1.
     */
    HashMap questionIDList = new HashMap();
    @BindView(R.id.buttonCloseReview)
    AppCompatButton mButtonCloseReview;
    @BindView(R.id.buttonPrev)
    AppCompatImageView mButtonPrev;
    @BindView(R.id.buttonNext)
    AppCompatImageView mButtonNext;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * These flags mirror the arrow icons. setupView sets them and the click handlers check them,
     * which keeps currentQuestionIndex within range.
     */
    private boolean isNextDisabled = false;
    private boolean isPrevDisabled = false;
    private int currentQuestionIndex = 0;
    private APIInterface courseBaseAPIService;
    private String access_token;
    List modelAssessmentReviews;
    String CourseId, ModuleId, AssessmentSheetConfigId;
    boolean IsPreAssessment,IsContentAssessment,IsAdaptiveLearning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_review);
        ButterKnife.bind(this);
        if(StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // Joins the token type and the token with one space, and this value is sent with the
        // review request. It needs SessionStore.modelLoginResponse to be non-null by this point.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        // getExtras() is used without a null check, so the activity must be started with extras.
        // Each missing key falls back to the id "0" or to false.
        if (getIntent().getExtras().containsKey("courseID")) {
            CourseId = getIntent().getExtras().getString("courseID");
        } else {
            CourseId = "0";
        }
        if (getIntent().getExtras().containsKey("ModuleID")) {
            ModuleId = getIntent().getExtras().getString("ModuleID");
        } else {
            ModuleId = "0";
        }
        if (getIntent().getExtras().containsKey("assessmentConfigurationID")) {
            AssessmentSheetConfigId = getIntent().getExtras().getString("assessmentConfigurationID");
        } else {
            AssessmentSheetConfigId = "0";
        }
        if (getIntent().getExtras().containsKey("IsPreAssessment")) {
            IsPreAssessment = getIntent().getExtras().getBoolean("IsPreAssessment");
        } else {
            IsPreAssessment = false;
        }
        if (getIntent().getExtras().containsKey("IsContentAssessment")) {
            IsContentAssessment = getIntent().getExtras().getBoolean("IsContentAssessment");
        } else {
            IsContentAssessment = false;
        }

        if (getIntent().getExtras().containsKey("isAdaptive")) {
            IsAdaptiveLearning = getIntent().getExtras().getBoolean("isAdaptive");
        } else {
            IsAdaptiveLearning = false;
        }

        // Offline, nothing is loaded and the progress bar stays visible. The dialog's OK button
        // dismisses it and navigates up to the parent activity.
        if (Connectivity.isConnected(this)) {
            getReviewQuestion();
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
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    NavUtils.navigateUpFromSameTask(AssessmentReviewActivity.this);
                }
            });
            customAlertDialog.show();
        }
        // Both arrows only change the index by one and redraw. Staying in range depends on the
        // flags setupView set for the current position.
        mButtonPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPrevDisabled) {
                    currentQuestionIndex = currentQuestionIndex - 1;
                    setupView();
                }
            }
        });
        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNextDisabled) {
                    currentQuestionIndex = currentQuestionIndex + 1;
                    setupView();
                }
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
     * Sends the ids and flags in this order. Retrofit runs the call asynchronously and delivers
     * the callbacks on the main thread, so the views can be touched directly there.
     */
    private void getReviewQuestion() {
        Call<List<ModelAssessmentReview>> call = courseBaseAPIService.getReviewQuestion(
                access_token, CourseId, ModuleId, AssessmentSheetConfigId, IsPreAssessment,IsContentAssessment,IsAdaptiveLearning);
        call.enqueue(new Callback<List<ModelAssessmentReview>>() {
            @Override
            public void onResponse(Call<List<ModelAssessmentReview>> call, Response<List<ModelAssessmentReview>> response) {
                mProgressBar.setVisibility(View.GONE);
                // Only a 200 with a body is rendered. A 204 means nothing was attempted, so the
                // screen closes. Other codes only hide the progress bar; failures also show a
                // message.
                if (response.code() == 200 && response.body() != null) {
                    modelAssessmentReviews = response.body();
                    int questionIndex = 0;
                    ArrayList tempOptions = null;
                    // Group the option rows by question, numbering questions in the order they first appear
                    for (int loopCounter = 0; loopCounter < modelAssessmentReviews.size(); loopCounter++) {
                        // getQuestionId's int is autoboxed to Integer, matching the key type the
                        // adapter looks up.
                        int questionID = ((ModelAssessmentReview) modelAssessmentReviews.get(loopCounter)).getQuestionId();
                        if (!modelReviewOptionMap.containsKey(questionID)) {
                            questionIDList.put(questionIndex, questionID);
                            questionIndex = questionIndex + 1;
                            tempOptions = new ArrayList();
                        }

                        tempOptions.add(modelAssessmentReviews.get(loopCounter));
                        // Re-putting the same list object for every row of a question leaves one
                        // entry per question.
                        modelReviewOptionMap.put(questionID, tempOptions);
                    }
                    // Shows index 0. If the body is an empty list, both maps stay empty and
                    // setupView's lookup fails inside its catch, leaving the screen without a
                    // question.
                    setupView();

                } else if (response.code() == 204) {
                    Toast.makeText(AssessmentReviewActivity.this, getResources().getString(R.string.no_ass_ques_attempted), Toast.LENGTH_LONG).show();
                    // Leaves the screen straight away, since there is nothing to review.
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<List<ModelAssessmentReview>> call, Throwable t) {
                // Covers network and parsing failures alike. The same no-internet message is shown
                // and the screen stays open and empty.
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(AssessmentReviewActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Follows index to question id, then to the option list, and takes its first row, which
     * carries the question text. The counter is 1-based, so index 2 of 5 questions reads "3/5".
     * Any exception in this chain is swallowed, leaving the previous content on screen.
     */
    private void setupView() {
        try {

            ModelAssessmentReview modelAssessmentReview = (ModelAssessmentReview) ((ArrayList) this.modelReviewOptionMap.get(this.questionIDList.get(this.currentQuestionIndex))).get(0);
            mQuestionNumber.setText((this.currentQuestionIndex + 1) + "/" + this.modelReviewOptionMap.size());
            mQuestionText.setText(modelAssessmentReview.getQuestionText());
            mProgressBar.setVisibility(View.GONE);
            // A new adapter is built for each question, bound to that question's rows.
            AdapterOptionsReview adapterOptionsReview = new AdapterOptionsReview(modelAssessmentReview.getQuestionId());
            mListOptions.setAdapter(adapterOptionsReview);
            // The close button is shown only once the last question is reached
            if (modelReviewOptionMap.size() == 1) {
                this.isPrevDisabled = true;
                this.isNextDisabled = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
                mButtonCloseReview.setVisibility(View.VISIBLE);
            } else if (this.currentQuestionIndex == 0) {
                this.isPrevDisabled = true;
                this.isNextDisabled = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
            } else if (this.currentQuestionIndex == this.modelReviewOptionMap.size() - 1) {
                this.isPrevDisabled = false;
                this.isNextDisabled = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
                mButtonCloseReview.setVisibility(View.VISIBLE);
            } else {
                this.isPrevDisabled = false;
                this.isNextDisabled = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
            }
        } catch (Exception e) {

        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Adapts one question's option rows for the ListView. It recycles rows through a Holder kept
     * in each view's tag.
     */
    private class AdapterOptionsReview extends BaseAdapter {
        private LayoutInflater inflater;
        ArrayList modelAssessmentReviewArrayList;

        /**
         * questionId is a map key, boxed to Integer to match the keys stored from getQuestionId.
         */
        public AdapterOptionsReview(int questionId) {
            this.modelAssessmentReviewArrayList = (ArrayList) AssessmentReviewActivity.this.modelReviewOptionMap.get(questionId);
            this.inflater = (LayoutInflater) AssessmentReviewActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            // The list is non-null only if the question id was found in modelReviewOptionMap.
            return this.modelAssessmentReviewArrayList.size();
        }

        public Object getItem(int position) {
            return this.modelAssessmentReviewArrayList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final Holder holder;
            // Child views are looked up only when a row is first inflated. Recycled rows reuse the
            // cached Holder.
            if (convertView == null) {
                holder = new Holder();
                convertView = inflater.inflate(R.layout.item_option_review_adapter, parent, false);
                holder.mOption = convertView.findViewById(R.id.option);
                holder.mCheckImage = convertView.findViewById(R.id.checkImage);
                holder.cardContainer = convertView.findViewById(R.id.cardContainer);
                holder.imgQuestionOption = convertView.findViewById(R.id.imgQueOption);
                // Captured before any recolouring, so the neutral branch below can restore a
                // recycled card to its layout colour.
                holder.defaultCardColor = holder.cardContainer.getCardBackgroundColor();
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            final ModelAssessmentReview modelAssessmentReview = (ModelAssessmentReview) modelAssessmentReviewArrayList.get(position);
            // A non-empty content path makes this an image option. The text is cleared so a
            // recycled row shows no leftover text.
            if (modelAssessmentReview.getOptionContentPath() != null
                    && !modelAssessmentReview.getOptionContentPath().isEmpty()) {
                holder.imgQuestionOption.setVisibility(View.VISIBLE);
                holder.mOption.setVisibility(View.GONE);
                holder.mOption.setText("");
                RequestOptions requestOptions = new RequestOptions()
                        .error(R.mipmap.placeholder)
                        .placeholder(R.mipmap.placeholder);
                // The leading slash is stripped before joining, so a path "/media/x.png" loads
                // BASE_URL + "media/x.png". The placeholder is shown while loading and on error.
                Glide.with(AssessmentReviewActivity.this)
                        .load(ServiceClass.BASE_URL
                                + StringUtils.removeStart(modelAssessmentReview.getOptionContentPath(), "/"))
                        .apply(requestOptions)
                        .into(holder.imgQuestionOption);
            } else {
                holder.imgQuestionOption.setVisibility(View.GONE);
                holder.mOption.setVisibility(View.VISIBLE);
                holder.mOption.setText(modelAssessmentReview.getOptionText());
            }
            // A correct option is always green, whether or not it was chosen. Otherwise an option
            // selected as "Yes" (any case) is red, and the rest are neutral. getSelectedAnswer
            // must be non-null for options that are not correct.
            if (modelAssessmentReview.isCorrectAnswer()) {
                holder.cardContainer.setCardBackgroundColor(getResources().getColor(R.color.review_green));
                holder.mCheckImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.alert_success));
                holder.mCheckImage.setVisibility(View.VISIBLE);
            } else if (modelAssessmentReview.getSelectedAnswer().equalsIgnoreCase("Yes")) {
                holder.cardContainer.setCardBackgroundColor(getResources().getColor(R.color.review_red));
                holder.mCheckImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.alert_failure));
                holder.mCheckImage.setVisibility(View.VISIBLE);
            } else {
                // Resetting here matters because a recycled row may still carry another option's
                // colour and mark.
                holder.cardContainer.setCardBackgroundColor(holder.defaultCardColor);
                holder.mCheckImage.setVisibility(View.INVISIBLE);
            }

            // Set again on every bind so the click opens the option's image for the row now shown.
            // Text rows hide this view, so they cannot trigger it.
            holder.imgQuestionOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AssessmentReviewActivity.this,OpenMediaActivity.class);
                    intent.putExtra("OnLinePath", modelAssessmentReview.getOptionContentPath());
                    intent.putExtra("Type", "image");
                    intent.putExtra("IsOnline", true);
                    startActivity(intent);
                }
            });

            return convertView;
        }

        private class Holder {
            private CardView cardContainer;
            private AppCompatImageView imgQuestionOption;
            private AppCompatImageView mCheckImage;
            private AppCompatTextView mOption;
            private android.content.res.ColorStateList defaultCardColor;

            private Holder() {
            }
        }
    }
}
