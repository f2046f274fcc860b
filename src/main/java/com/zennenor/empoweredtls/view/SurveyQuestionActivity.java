/*
 * Loads the question list for the survey passed in the launching intent, shows one question at a
 * time with previous/next arrows, and submits all answers in one request once each question counts
 * as answered. Objective answers live in the selected flags of each question's option objects, and
 * the question ID is recorded in questionWiseAnswer once an option is clicked. Subjective text is
 * kept in subjectiveAnswersList, keyed by question ID. currentQuestionIndex ties these together:
 * the arrows change it, setupView and the adapter read it, and setButtons keeps it in range.
 * Nothing that reads modelSurveyQuestionList can run before getSurveyQuestion's response has
 * stored it.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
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
import android.widget.BaseAdapter;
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
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.model.ModelSurveyOption;
import com.zennenor.empoweredtls.model.ModelSurveyQuestion;
import com.zennenor.empoweredtls.model.ModelSurveySubmitOption;
import com.zennenor.empoweredtls.model.ModelSurveySubmitRequest;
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

public class SurveyQuestionActivity extends ActivityBase
{
	@BindView(R.id.mQuestionText)
	AppCompatTextView mQuestionText;

	@BindView(R.id.mButtonNext)
	AppCompatImageView mButtonNext;

	@BindView(R.id.mButtonPrev)
	AppCompatImageView mButtonPrev;

	@BindView(R.id.mButtonSubmit)
	AppCompatButton mButtonSubmit;

	@BindView(R.id.mSurveySubjective)
	AppCompatEditText mSurveySubjective;

	@BindView(R.id.mListOptions)
	ListView mListOptions;

	@BindView(R.id.mQuestionNumber)
	AppCompatTextView mQuestionNumber;

	@BindView(R.id.mProgressBar)
	ProgressBar mProgressBar;

	@BindView(R.id.subjectiveAnsTextCount)
	AppCompatTextView subjectiveAnsTextCount;

	/**
	 * Built in onCreate as the token type, a space and the access token, and passed as the first
	 * argument to both the fetch and the submit calls.
	 */
	private String access_token;
	private APIInterface gadgetBaseAPIService;
	private ProgressDialog pDialog;
	private ModelSurvey modelSurvey;
	/**
	 * Index into modelSurveyQuestionList of the question on screen. setButtons blocks the arrow
	 * that would move it past either end, which keeps it within 0 to size-1.
	 */
	private int currentQuestionIndex = 0, subjectiveAnswerMaxLength = 500;
	/**
	 * Set only by setButtons and read by the arrow listeners. Swapping the arrow images does not
	 * stop clicks, so these flags are what actually block navigation.
	 */
	private boolean isPrevDisabled = false, isNextDisabled = false;
	/**
	 * Raw list of ModelSurveyQuestion from the fetch response, cast element by element where read.
	 * It stays null until a non-null response body arrives.
	 */
	private List modelSurveyQuestionList;
	/**
	 * questionWiseAnswer maps a question ID to the ID of the option clicked last; submitSurveyBody
	 * uses only its keys. subjectiveAnswersList maps a question ID to the text typed for it.
	 */
	private HashMap questionWiseAnswer = new HashMap(), noOfAnsweredQues = new HashMap(),
					subjectiveAnswersList = new HashMap();
	/**
	 * subjectiveQuestionID holds the ID of the subjective question that setupView showed most
	 * recently.
	 */
	private int responseCode = 200, subjectiveQuestionID = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_survey_question);
		ButterKnife.bind(this);

		// FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
		// recent-apps preview.
		if (StaticValues.IS_SCREENSHOT_DISABLED)
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
					WindowManager.LayoutParams.FLAG_SECURE);
		}

		// Any exception while building the token or the service is only printed, and onCreate
		// carries on with whatever fields were set.
		try
		{
			access_token = SessionStore.modelLoginResponse.getToken_type() + " " +
					SessionStore.modelLoginResponse.getAccess_token();

			// Lets a question longer than the view scroll inside the TextView itself.
			mQuestionText.setMovementMethod(new ScrollingMovementMethod());
			gadgetBaseAPIService = ServiceClass.gadgetBaseUrlRetrofitClientWithoutBlob()
					.create(APIInterface.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// The intent must carry a parcelable under the key "ModelSurvey". Its ID selects the
		// questions to fetch and is sent back on submit.
		Bundle extras = getIntent().getExtras();
		modelSurvey = extras.getParcelable("ModelSurvey");

		// Without a connection no request is made. The dialog's only button closes the activity.
		if (Connectivity.isConnected(SurveyQuestionActivity.this))
		{
			getSurveyQuestion();
		}
		else
		{
			showNoNetworkDialog();
		}

		mButtonNext.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// For example, on the last of 5 questions (index 4) setButtons has set
				// isNextDisabled, so the tap is ignored and the index cannot reach 5.
				if (!isNextDisabled)
				{
					currentQuestionIndex++;
					setupView();
				}
			}
		});

		mButtonPrev.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (!isPrevDisabled)
				{
					currentQuestionIndex--;
					setupView();
				}
			}
		});

		// Submit only asks for confirmation here. The all-questions check runs in submitSurveyBody
		// after the user says yes.
		mButtonSubmit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (Connectivity.isConnected(SurveyQuestionActivity.this))
				{
					showSurveySubmitConfirmDialog();
				}
				else
				{
					showNoNetworkDialog();
				}
			}
		});

		mSurveySubjective.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Shows the typed length against a fixed 500; for example, 42 characters display
				// as 42/500.
				subjectiveAnsTextCount.setText(s.toString().length() + "/" + "500");

				// This also fires when setupView calls setText. Restoring saved text writes the
				// same value back, and showing a never-answered subjective question stores an
				// empty string for it.
				ModelSurveyQuestion modelSurveyQuestion = (ModelSurveyQuestion)
						modelSurveyQuestionList.get(currentQuestionIndex);

				subjectiveAnswersList.put(modelSurveyQuestion.getId(),
						mSurveySubjective.getText().toString());

				noOfAnsweredQues.put(subjectiveQuestionID, true);
			}
		});
	}

	/**
	 * Fetches the questions asynchronously; Retrofit on Android delivers both callbacks on the
	 * main thread. A failure hides the spinner and shows the no-network dialog, which finishes the
	 * activity. A null body only hides the spinner. An empty list shows the no-questions dialog,
	 * and a non-empty one displays question 1.
	 */
	private void getSurveyQuestion()
	{
		gadgetBaseAPIService.getSurvey(access_token, modelSurvey.getId()).enqueue(new Callback()
		{
			@Override
			public void onFailure(Call call, Throwable t)
			{
				try
				{
					mProgressBar.setVisibility(View.GONE);
					showNoNetworkDialog();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onResponse(Call call, Response response)
			{
				try
				{
					mProgressBar.setVisibility(View.GONE);

					if (response.body() != null)
					{
						// The body is cast to a raw List. Each element is cast to
						// ModelSurveyQuestion wherever it is read.
						modelSurveyQuestionList = (List) response.body();

						if (modelSurveyQuestionList.size() > 0)
						{
							responseCode = response.code();
							// currentQuestionIndex is still 0 at this point, so the first question
							// is shown.
							setupView();
						}
						else
						{
							showNoSurveyQuestionAvailableDialog();
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Chooses one of four states from the list size and the index. With 3 questions: index 0 gives
	 * prev off and next on with Submit hidden, index 1 gives both on, and index 2 gives prev on
	 * and next off with Submit shown. A single question shows both arrows off and Submit visible.
	 */
	private void setButtons()
	{
		if (modelSurveyQuestionList.size() == 1)
		{
			isPrevDisabled = true;
			isNextDisabled = true;
			mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this,
							R.drawable.ic_prev_disabled));
			mButtonNext.setImageDrawable(ContextCompat.getDrawable(this,
							R.drawable.ic_next_disabled));
			mButtonSubmit.setVisibility(View.VISIBLE);
		}
		else if (currentQuestionIndex == 0)
		{
			isPrevDisabled = true;
			isNextDisabled = false;
			mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this,
							R.drawable.ic_prev_disabled));
			mButtonNext.setImageDrawable(ContextCompat.getDrawable(this,
							R.drawable.ic_next_enabled));
			// INVISIBLE, not GONE, so the button keeps its space and the layout does not shift
			// between questions.
			mButtonSubmit.setVisibility(View.INVISIBLE);
		}
		else
		{
			if (currentQuestionIndex == (modelSurveyQuestionList.size() - 1))
			{
				isPrevDisabled = false;
				isNextDisabled = true;
				mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this,
								R.drawable.ic_prev_enabled));
				mButtonNext.setImageDrawable(ContextCompat.getDrawable(this,
								R.drawable.ic_next_disabled));
				mButtonSubmit.setVisibility(View.VISIBLE);
			}
			else
			{
				isPrevDisabled = false;
				isNextDisabled = false;
				mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this,
								R.drawable.ic_prev_enabled));
				mButtonNext.setImageDrawable(ContextCompat.getDrawable(this,
								R.drawable.ic_next_enabled));
				mButtonSubmit.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Renders the question at currentQuestionIndex; for example, index 2 of 7 questions shows
	 * "3/7". A section equal to "Objective", ignoring case, gets the option list. Any other
	 * section gets the free-text box.
	 */
	private void setupView()
	{
		ModelSurveyQuestion modelSurveyQuestion = (ModelSurveyQuestion)
				modelSurveyQuestionList.get(currentQuestionIndex);

		mQuestionNumber.setText(String.valueOf(currentQuestionIndex + 1));
		mQuestionNumber.append("/");
		mQuestionNumber.append(String.valueOf(modelSurveyQuestionList.size()));
		mQuestionText.setText(modelSurveyQuestion.getQuestion());

		if (modelSurveyQuestion.getSection().equalsIgnoreCase("Objective"))
		{
			// A new adapter is built on each display, but it wraps the question's own option list.
			// Selected flags set on earlier visits are therefore still shown when the user comes
			// back.
			AdapterOptions adapterOptions = new AdapterOptions(modelSurveyQuestion.getId(),
					modelSurveyQuestion.getaPISurveyOption());

			mListOptions.setAdapter(adapterOptions);
			mListOptions.setVisibility(View.VISIBLE);
			mSurveySubjective.setVisibility(View.GONE);
			subjectiveAnsTextCount.setVisibility(View.GONE);
		}
		else
		{
			mListOptions.setAdapter(null);
			mSurveySubjective.setVisibility(View.VISIBLE);
			subjectiveAnsTextCount.setVisibility(View.VISIBLE);
			mListOptions.setVisibility(View.GONE);
			subjectiveQuestionID = modelSurveyQuestion.getId();

			// setText here triggers the TextWatcher, which stores the restored text, or an empty
			// string, under this question's ID.
			if (subjectiveAnswersList.containsKey(modelSurveyQuestion.getId()))
			{
				mSurveySubjective.setText((String) subjectiveAnswersList.get(modelSurveyQuestion.getId()));
			}
			else
			{
				mSurveySubjective.setText("");
			}
		}

		// Runs last so the arrows and Submit reflect the index that was just rendered.
		setButtons();
	}

	/**
	 * Cancelable and with OK only. Dismissing it leaves the user on the current question with
	 * every answer kept.
	 */
	private void showAttemptAllQuestionsDialog()
	{
		ModelAlertDialog modelAlertDialog = new ModelAlertDialog();

		modelAlertDialog.setSuccess(false);
		modelAlertDialog.setInfo(false);
		modelAlertDialog.setAlertTitle("");
		modelAlertDialog.setAlertMsg(getResources().getString(R.string.answer_aii_question));
		modelAlertDialog.setPositiveEnabled(true);
		modelAlertDialog.setNegativeEnabled(false);
		modelAlertDialog.setNeutralEnabled(false);
		modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

		CustomAlertDialog customDialog = new CustomAlertDialog(SurveyQuestionActivity.this,
				modelAlertDialog);

		customDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		customDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		customDialog.setCancelable(true);
		customDialog.setCanceledOnTouchOutside(true);

		customDialog.setOnPositiveButtonClickListener(new
															  CustomAlertDialog.OnPositiveButtonClickListener()
		{
			@Override
			public void onClick()
			{
				customDialog.dismiss();
			}
		});

		customDialog.show();
	}

	/**
	 * Not cancelable, so OK is the only way out, and OK finishes the activity.
	 */
	private void showNoNetworkDialog()
	{
		ModelAlertDialog modelAlertDialog = new ModelAlertDialog();

		modelAlertDialog.setSuccess(false);
		modelAlertDialog.setInfo(false);
		modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
		modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
		modelAlertDialog.setPositiveEnabled(true);
		modelAlertDialog.setNegativeEnabled(false);
		modelAlertDialog.setNeutralEnabled(false);
		modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

		CustomAlertDialog customDialog = new CustomAlertDialog(SurveyQuestionActivity.this,
				modelAlertDialog);

		customDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		customDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		customDialog.setCancelable(false);
		customDialog.setCanceledOnTouchOutside(false);

		customDialog.setOnPositiveButtonClickListener(new
															  CustomAlertDialog.OnPositiveButtonClickListener()
		{
			@Override
			public void onClick()
			{
				customDialog.dismiss();
				finish();
			}
		});

		customDialog.show();
	}

	/**
	 * OK finishes the activity. Cancel or a tap outside only dismisses the dialog and keeps the
	 * activity open.
	 */
	private void showNoSurveyQuestionAvailableDialog()
	{
		ModelAlertDialog modelAlertDialog = new ModelAlertDialog();

		modelAlertDialog.setSuccess(true);
		modelAlertDialog.setInfo(true);
		modelAlertDialog.setAlertTitle("");
		modelAlertDialog.setAlertMsg(getResources().getString(R.string.noQuestionsSurvey));
		modelAlertDialog.setPositiveEnabled(true);
		modelAlertDialog.setNegativeEnabled(true);
		modelAlertDialog.setNeutralEnabled(false);
		modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
		modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));

		CustomAlertDialog customDialog = new CustomAlertDialog(SurveyQuestionActivity.this,
				modelAlertDialog);

		customDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		customDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		customDialog.setCancelable(true);
		customDialog.setCanceledOnTouchOutside(true);

		customDialog.setOnPositiveButtonClickListener(new
															  CustomAlertDialog.OnPositiveButtonClickListener()
		{
			@Override
			public void onClick()
			{
				customDialog.dismiss();
				finish();
			}
		});

		customDialog.setOnNegativeButtonClickListener(new
															  CustomAlertDialog.OnNegativeButtonClickListener()
		{
			@Override
			public void onClick()
			{
				customDialog.dismiss();
			}
		});

		customDialog.show();
	}

	/**
	 * Not cancelable. Yes builds and checks the request, and No only closes the dialog.
	 */
	private void showSurveySubmitConfirmDialog()
	{
		ModelAlertDialog modelAlertDialog = new ModelAlertDialog();

		modelAlertDialog.setSuccess(false);
		modelAlertDialog.setInfo(false);
		modelAlertDialog.setAlertTitle(getResources().getString(R.string.submit));
		modelAlertDialog.setAlertMsg(getResources().getString(R.string.surveySubmitConfirmation));
		modelAlertDialog.setPositiveEnabled(true);
		modelAlertDialog.setNegativeEnabled(true);
		modelAlertDialog.setNeutralEnabled(false);
		modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
		modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));

		CustomAlertDialog customDialog = new CustomAlertDialog(SurveyQuestionActivity.this,
				modelAlertDialog);

		customDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		customDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		customDialog.setCancelable(false);
		customDialog.setCanceledOnTouchOutside(false);

		customDialog.setOnPositiveButtonClickListener(new
															  CustomAlertDialog.OnPositiveButtonClickListener()
		{
			@Override
			public void onClick()
			{
				// submitSurveyBody runs first. It opens either the progress dialog or the
				// attempt-all dialog before this one is dismissed.
				submitSurveyBody();
				customDialog.dismiss();
			}
		});

		customDialog.setOnNegativeButtonClickListener(new
															  CustomAlertDialog.OnNegativeButtonClickListener()
		{
			@Override
			public void onClick()
			{
				customDialog.dismiss();
			}
		});

		customDialog.show();
	}

	/**
	 * Shows a progress dialog the user cannot cancel while the request runs. Every outcome
	 * dismisses it, shows a toast and finishes the activity, whether the request succeeded or
	 * failed.
	 */
	private void submitSurvey(ModelSurveySubmitRequest modelSurveySubmitRequest)
	{
		pDialog = new ProgressDialog(SurveyQuestionActivity.this);
		pDialog.setMessage(getResources().getString(R.string.please_wait));
		pDialog.setCancelable(false);
		pDialog.show();

		gadgetBaseAPIService.submitSurvey(access_token,
				modelSurveySubmitRequest).enqueue(new Callback()
		{
			@Override
			public void onFailure(Call call, Throwable t)
			{
				try
				{
					pDialog.dismiss();
					Toast.makeText(SurveyQuestionActivity.this,
							getResources().getString(R.string.surveySubmittedFailed),
							Toast.LENGTH_SHORT).show();
					finish();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onResponse(Call call, Response response)
			{
				try
				{
					pDialog.dismiss();

					// Success needs both status 200 and a non-null body. Any other response, such
					// as a 500 or an empty 200, shows the failure toast.
					if (response.code() == 200 && response.body() != null)
					{
						Toast.makeText(SurveyQuestionActivity.this,
								getResources().getString(R.string.surveySubmitted),
								Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(SurveyQuestionActivity.this,
								getResources().getString(R.string.surveySubmittedFailed),
								Toast.LENGTH_SHORT).show();
					}

					finish();
				}
				catch (Exception e)
				{
					// An exception while handling the response follows the same failure path, so
					// the progress dialog is not left open.
					pDialog.dismiss();
					Toast.makeText(SurveyQuestionActivity.this,
							getResources().getString(R.string.surveySubmittedFailed),
							Toast.LENGTH_SHORT).show();

					finish();
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Builds one entry per question, in list order, and counts a question as answered when it
	 * yields at least one option ID or non-empty subjective text. The request is sent only if that
	 * count reaches the number of questions. For example, 4 questions with 3 answered show the
	 * attempt-all dialog instead.
	 */
	private void submitSurveyBody()
	{
		ModelSurveySubmitRequest modelSurveySubmitRequest = new ModelSurveySubmitRequest();
		List<ModelSurveySubmitOption> submitOptions = new ArrayList<>();
		List answeredQuestionIds = new ArrayList();

		for (int i = 0; i < modelSurveyQuestionList.size(); i++)
		{
			ModelSurveyQuestion modelSurveyQuestion = (ModelSurveyQuestion)
					modelSurveyQuestionList.get(i);
			ModelSurveySubmitOption modelSurveySubmitOption = new ModelSurveySubmitOption();
			List<Integer> optionIDs = new ArrayList<>();

			modelSurveySubmitRequest.setSurveyId(modelSurvey.getId());

			if (modelSurveyQuestion.getSection().equalsIgnoreCase("Objective"))
			{
				// A key is present once any option of this question has been clicked at least
				// once.
				if (questionWiseAnswer.containsKey(modelSurveyQuestion.getId()))
				{
					// Every option currently selected on the question is sent, so a cleared
					// option is left out.
					for (Object option : modelSurveyQuestion.getaPISurveyOption())
					{
						if (((ModelSurveyOption) option).isSelected())
						{
							optionIDs.add(((ModelSurveyOption) option).getId());
						}
					}
					modelSurveySubmitOption.setSection(modelSurveyQuestion.getSection());
					modelSurveySubmitOption.setServeyQuestionId(modelSurveyQuestion.getId());
					modelSurveySubmitOption.setOptionType(modelSurveyQuestion.getOptionType());
					modelSurveySubmitOption.setSubjectiveAnswer("");
				}
				else
				{
					optionIDs.add((Integer) questionWiseAnswer.get(modelSurveyQuestion.getId()));
					modelSurveySubmitOption.setSection(modelSurveyQuestion.getSection());
					modelSurveySubmitOption.setServeyQuestionId(modelSurveyQuestion.getId());
					modelSurveySubmitOption.setOptionType(modelSurveyQuestion.getOptionType());
					modelSurveySubmitOption.setSubjectiveAnswer("");
					optionIDs.clear();
				}

				modelSurveySubmitOption.setServeyOptionId(optionIDs);
			}
			else if (modelSurveyQuestion.getSection().equalsIgnoreCase("subjective"))
			{
				modelSurveySubmitOption.setSubjectiveAnswer((String)
						subjectiveAnswersList.get(modelSurveyQuestion.getId()));
				modelSurveySubmitOption.setOptionType(modelSurveyQuestion.getOptionType());
				modelSurveySubmitOption.setSection(modelSurveyQuestion.getSection());
				modelSurveySubmitOption.setServeyQuestionId(modelSurveyQuestion.getId());
			}

			// For example, if a multi-select question's options were ticked and then all unticked,
			// optionIDs stays empty. The question does not count, even though questionWiseAnswer
			// has its key.
			if ((optionIDs.size() > 0) || !(modelSurveySubmitOption.getSubjectiveAnswer().equalsIgnoreCase("")))
			{
				answeredQuestionIds.add(modelSurveyQuestion.getId());
			}

			// Every question gets an entry in the request, answered or not.
			submitOptions.add(modelSurveySubmitOption);
		}

		modelSurveySubmitRequest.setModelSurveySubmitOptionList(submitOptions);

		// Each question adds its ID at most once, so reaching the list size means every question
		// was answered.
		if (answeredQuestionIds.size() >= modelSurveyQuestionList.size())
		{
			submitSurvey(modelSurveySubmitRequest);
		}
		else
		{
			showAttemptAllQuestionsDialog();
		}
	}

	/**
	 * Adapter for one objective question's options. Each row shows a radio button or a checkbox
	 * depending on the question's option type. A click changes the selected flags of the shared
	 * option objects and redraws the list.
	 */
	private class AdapterOptions extends BaseAdapter
	{
		private List modelSurveyOptionList;
		private int QuestionID;
		private LayoutInflater inflater;

		public AdapterOptions(int QuestionID, List modelSurveyOptionList)
		{
			this.modelSurveyOptionList = modelSurveyOptionList;
			this.QuestionID = QuestionID;

			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount()
		{
			return modelSurveyOptionList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return modelSurveyOptionList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A fresh holder is built on each call, but a recycled row replaces it with the holder
			// stored in the row's tag.
			Holder holder = new Holder();

			try
			{
				if (convertView == null)
				{
					// Inflated only when there is no row to recycle. The row's views are found
					// once and kept in the tag.
					convertView = inflater.inflate(R.layout.item_options, parent, false);

					holder.checkOption = convertView.findViewById(R.id.checkOption);
					holder.radioOption = convertView.findViewById(R.id.radioOption);
					holder.cardContainer = convertView.findViewById(R.id.cardContainer);

					convertView.setTag(holder);
				}
				else
				{
					holder = (Holder) convertView.getTag();
				}

				// The question comes from currentQuestionIndex, which matches this adapter because
				// setupView builds a new adapter for each question it shows.
				final ModelSurveyQuestion modelSurveyQuestion = (ModelSurveyQuestion)
						modelSurveyQuestionList.get(currentQuestionIndex);
				final ModelSurveyOption modelSurveyOption = (ModelSurveyOption) modelSurveyOptionList.get(position);

				// "SingleSelection", ignoring case, shows the radio button. Any other option type
				// shows the checkbox.
				if (modelSurveyQuestion.getOptionType().equalsIgnoreCase("SingleSelection"))
				{
					holder.checkOption.setVisibility(View.GONE);
					holder.radioOption.setVisibility(View.VISIBLE);
					holder.radioOption.setText(modelSurveyOption.getOptionText());
				}
				else
				{
					holder.checkOption.setVisibility(View.VISIBLE);
					holder.radioOption.setVisibility(View.GONE);
					holder.checkOption.setText(modelSurveyOption.getOptionText());
				}

				// Both widgets are set so that whichever one is visible matches the flag. A
				// recycled row would otherwise keep the checked state of the option it showed
				// before.
				if (modelSurveyOption.isSelected())
				{
					holder.checkOption.setChecked(true);
					holder.radioOption.setChecked(true);
				}
				else
				{
					holder.checkOption.setChecked(false);
					holder.radioOption.setChecked(false);
				}

				// For single selection, only the clicked position ends up selected. With 3
				// options, clicking index 1 leaves the flags false, true, false. The remove and
				// add at the same index keep the order.
				holder.radioOption.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						ModelSurveyOption modelSurveyOptionItem = (ModelSurveyOption)
								modelSurveyOptionList.get(position);

						if (modelSurveyQuestion.getOptionType().equalsIgnoreCase("SingleSelection"))
						{
							for (int i = 0; i < modelSurveyOptionList.size(); i++)
							{
								ModelSurveyOption modelSurveyOption = (ModelSurveyOption)
										modelSurveyOptionList.get(i);

								if (i == position)
								{
									modelSurveyOption.setSelected(true);
									noOfAnsweredQues.put(modelSurveyOption.getId(), true);
								}
								else
								{
									modelSurveyOption.setSelected(false);
									noOfAnsweredQues.remove(modelSurveyOption.getId());
								}

								modelSurveyOptionList.remove(i);
								modelSurveyOptionList.add(i, modelSurveyOption);
							}
						}
						else
						{
							if (modelSurveyOptionItem.isSelected())
							{
								modelSurveyOptionItem.setSelected(false);
							}
							else
							{
								modelSurveyOptionItem.setSelected(true);
								modelSurveyOptionList.add(position, modelSurveyOptionItem);
							}

							modelSurveyOptionList.remove(position);
						}

						// Records the last clicked option for this question. Submission reads only
						// the key, not the stored option ID.
						questionWiseAnswer.put(modelSurveyQuestion.getId(), modelSurveyOptionItem.getId());

						// Redraws every row, so a radio button that was checked before is cleared
						// to match the new flags.
						notifyDataSetChanged();
					}
				});

				// For single selection, this mirrors the radio listener. For other types, the
				// click toggles only the clicked option and puts it back at the same position.
				// Clicking a selected option at index 2 unselects it and leaves the others
				// unchanged.
				holder.checkOption.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						ModelSurveyOption modelSurveyOptionItem = (ModelSurveyOption)
								modelSurveyOptionList.get(position);

						if (modelSurveyQuestion.getOptionType().equalsIgnoreCase("SingleSelection"))
						{
							for (int i = 0; i < modelSurveyOptionList.size(); i++)
							{
								ModelSurveyOption modelSurveyOption = (ModelSurveyOption)
										modelSurveyOptionList.get(i);

								if (i == position)
								{
									modelSurveyOption.setSelected(true);
									noOfAnsweredQues.put(modelSurveyOption.getId(), true);
								}
								else
								{
									modelSurveyOption.setSelected(false);
									noOfAnsweredQues.remove(modelSurveyOption.getId());
								}

								modelSurveyOptionList.remove(i);
								modelSurveyOptionList.add(i, modelSurveyOption);
							}
						}
						else
						{
							if (modelSurveyOptionItem.isSelected())
							{
								modelSurveyOptionItem.setSelected(false);
								noOfAnsweredQues.remove(modelSurveyOptionItem.getId());
							}
							else
							{
								modelSurveyOptionItem.setSelected(true);
								noOfAnsweredQues.put(modelSurveyOptionItem.getId(), true);
							}

							modelSurveyOptionList.remove(position);
							modelSurveyOptionList.add(position, modelSurveyOptionItem);
						}

						questionWiseAnswer.put(modelSurveyQuestion.getId(), modelSurveyOptionItem.getId());

						notifyDataSetChanged();
					}
				});
			}
			catch (Exception e)
			{

			}

			return convertView;
		}


		/**
		 * Holds the row's views so that recycled rows skip findViewById.
		 */
		private class Holder
		{
			private AppCompatCheckBox checkOption;
			private AppCompatRadioButton radioOption;
			private CardView cardContainer;
		}
	}
}
