/*
 * Shows one opinion poll that comes in the launching intent, either as radio options to vote on or
 * as results in a pie chart. onCreate reads the poll and the "isCompleted" flag. A completed poll
 * goes getChartData → setChart; an open poll goes setupView → setAllOptions. The radio listener
 * keeps the chosen 1-based option in selectedOptionNumber, and the submit button's confirm dialog
 * hands it to submitOpinionPoll. A successful submit calls getChartData, so the screen switches to
 * results. access_token and gadgetBaseAPIService are set once in onCreate and used by both API
 * calls. A missing connection at start, or a failed results request, shows a dialog whose OK
 * button closes the activity.
 */
package com.zennenor.empoweredtls.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelOpinionPoll;
import com.zennenor.empoweredtls.model.ModelOpinionPollSubmit;
import com.zennenor.empoweredtls.model.ModelPollTotal;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentHomePage;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpinionPollActivity extends ActivityBase {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.progressBar)
  ProgressBar mProgressBar;

  @BindView(R.id.scrollView)
  ScrollView scrollView;
  @BindView(R.id.questionText)
  AppCompatTextView mQuestionText;
  @BindView(R.id.radioGroup)
  RadioGroup mRadioGroup;
  @BindView(R.id.radioOption1)
  AppCompatRadioButton mRadioOption1;
  @BindView(R.id.radioOption2)
  AppCompatRadioButton mRadioOption2;
  @BindView(R.id.radioOption3)
  AppCompatRadioButton mRadioOption3;
  @BindView(R.id.radioOption4)
  AppCompatRadioButton mRadioOption4;
  @BindView(R.id.radioOption5)
  AppCompatRadioButton mRadioOption5;
  @BindView(R.id.buttonSubmit)
  AppCompatButton mButtonSubmit;
  @BindView(R.id.noPolls)
  AppCompatTextView mNoPolls;
  @BindView(R.id.optionText1)
  AppCompatTextView optionText1;
  @BindView(R.id.optionText2)
  AppCompatTextView optionText2;
  @BindView(R.id.optionText3)
  AppCompatTextView optionText3;
  @BindView(R.id.optionText4)
  AppCompatTextView optionText4;
  @BindView(R.id.optionText5)
  AppCompatTextView optionText5;
  @BindView(R.id.viewBg1)
  View viewOption1;
  @BindView(R.id.viewBg2)
  View viewOption2;
  @BindView(R.id.viewBg3)
  View viewOption3;
  @BindView(R.id.viewBg4)
  View viewOption4;
  @BindView(R.id.viewBg5)
  View viewOption5;

  @BindView(R.id.piechart)
  PieChart mPieChart;
  @BindView(R.id.questionLabel)
  AppCompatTextView mQuestionLabel;

  /**
   * Token type and access token from the session, joined by one space and sent as the first
   * argument of both API calls; it stays null if reading the session throws, since that exception
   * is caught.
   */
  private String access_token;
  private APIInterface gadgetBaseAPIService;
  private int noOfOptions = 0;
  private List pollChart = new ArrayList<>();
  /**
   * Taken from the intent extra, defaulting to false; it decides whether onCreate loads results or
   * sets up voting.
   */
  private boolean isCompleted = false;
  /**
   * 1 to 5 for the checked radio button, 0 until one is checked; the confirm dialog refuses to
   * submit while it is 0.
   */
  private int selectedOptionNumber = 0;
  /**
   * Read from the intent extras in onCreate; it supplies the question, the option texts and the id
   * sent to both API calls.
   */
  private ModelOpinionPoll modelOpinionPoll;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_opinion_poll);
    ButterKnife.bind(this);
    // FLAG_SECURE keeps the poll out of screenshots and recent-apps thumbnails while the static
    // switch is on.
    if (StaticValues.IS_SCREENSHOT_DISABLED) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
    // Lets a long question scroll inside its text view; tapping it also opens the full text in a
    // dialog (see the listener below).
    mQuestionText.setMovementMethod(new ScrollingMovementMethod());
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    // getSupportActionBar can return null; the empty catch lets the screen go on without the back
    // arrow instead of crashing.
    try {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(true);
      actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
    }catch (Exception e){}
    try {
      access_token = SessionStore.modelLoginResponse.getToken_type() + " " +
          SessionStore.modelLoginResponse.getAccess_token();
      gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
    mPieChart.setVisibility(View.GONE);
    isCompleted = getIntent().getBooleanExtra("isCompleted", false);
    // The poll must arrive as a parcelable extra under "modelOpinionPoll"; the rest of the
    // activity reads it without null checks.
    modelOpinionPoll = getIntent().getExtras().getParcelable("modelOpinionPoll");
    // Connectivity is checked only here and on submit. Offline, neither view is set up and the
    // dialog's OK finishes the activity.
    if (Connectivity.isConnected(OpinionPollActivity.this)) {
      mRadioGroup.clearCheck();
      if (isCompleted) {
        scrollView.setVisibility(View.VISIBLE);
        getChartData();
      } else {
        scrollView.setVisibility(View.GONE);
        setupView();
      }

    } else {
      showNoNetworkDialog();
    }
    // Maps the checked radio id to its option number. Any other id, such as the -1 that clearCheck
    // reports, matches no case and leaves the previous number in place.
    mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
          case R.id.radioOption1:
            selectedOptionNumber = 1;
            break;
          case R.id.radioOption2:
            selectedOptionNumber = 2;
            break;
          case R.id.radioOption3:
            selectedOptionNumber = 3;
            break;
          case R.id.radioOption4:
            selectedOptionNumber = 4;
            break;
          case R.id.radioOption5:
            selectedOptionNumber = 5;
            break;
        }
      }
    });
    // Connectivity is checked again at click time, so a lost connection shows the no-network
    // dialog instead of the confirmation.
    mButtonSubmit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (Connectivity.isConnected(OpinionPollActivity.this)) {
          showSubmitPollConfirmationDialog();
        } else {
          showNoNetworkDialog();
        }
      }
    });
    mQuestionText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(OpinionPollActivity.this);
        builder.setMessage(modelOpinionPoll.getQuestion());
        builder.setCancelable(true);
        builder.show();
      }
    });
  }

  // to get the pie chart data from server using api call
  private void getChartData() {
    // loadStart shows the spinner and hides submit. On a response, loadEnd reverses that and
    // setChart then makes submit invisible. On failure the spinner is left showing, and the server
    // dialog's OK finishes the activity.
    loadStart();
    Call<List<ModelPollTotal>> call = gadgetBaseAPIService.getPollTotal(access_token,
        modelOpinionPoll.getId());
    call.enqueue(new Callback<List<ModelPollTotal>>() {
      @Override
      public void onResponse(Call<List<ModelPollTotal>> call, Response<List<ModelPollTotal>> response) {
        try {
          loadEnd();
          // A null body leaves the screen as it is, with no chart and no message. Any exception
          // thrown while building the chart is printed and swallowed here.
          if (response.body() != null) {
            setChart(response.body());
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<List<ModelPollTotal>> call, Throwable t) {
        showServerNotRespondingDialog();
      }
    });
  }

  private void loadEnd() {
    mProgressBar.setVisibility(View.GONE);
    mButtonSubmit.setVisibility(View.VISIBLE);
  }

  private void loadStart() {
    mProgressBar.setVisibility(View.VISIBLE);
    mButtonSubmit.setVisibility(View.GONE);
  }

  //passing the result data to ui
  private void setChart(List response) {
    // Showing the scroll view and hiding all radios turns the screen into the results layout.
    // After a submit this is also what replaces the voting view.
    scrollView.setVisibility(View.VISIBLE);
    mQuestionText.setText(modelOpinionPoll.getQuestion());
    mRadioOption1.setVisibility(View.GONE);
    mRadioOption2.setVisibility(View.GONE);
    mRadioOption3.setVisibility(View.GONE);
    mRadioOption4.setVisibility(View.GONE);
    mRadioOption5.setVisibility(View.GONE);
    // INVISIBLE, not GONE, keeps the button's space in the layout while it cannot be tapped.
    mButtonSubmit.setVisibility(View.INVISIBLE);
    // This local shadows the field and counts the non-empty option strings, so it decides how many
    // rows of the response are read.
    int noOfOptions = getNoOfOptions();
    List<Integer> colors = new ArrayList<>();
    List<PieEntry> entries = new ArrayList<>();
    ModelPollTotal model;
    for (int i = 0; i < noOfOptions; i++) {
      model = (ModelPollTotal) response.get(i);
      switch (i) {
        case 0:
          if (model.getCount1() > 0) {
            entries.add(new PieEntry(model.getCount1()));
            colors.add(Color.rgb(255, 161, 181));
          }
          optionText1.setText(model.getOptionText1());
          viewOption1.setVisibility(View.VISIBLE);
          optionText1.setVisibility(View.VISIBLE);
          break;
        case 1:
          if (model.getCount2() > 0) {
            entries.add(new PieEntry(model.getCount2()));
            colors.add(Color.rgb(134, 199, 243));
          }
          optionText2.setText(model.getOptionText2());
          viewOption2.setVisibility(View.VISIBLE);
          optionText2.setVisibility(View.VISIBLE);
          break;
        case 2:
          if (model.getCount3() > 0) {
            entries.add(new PieEntry(model.getCount3()));
            colors.add(Color.rgb(255, 226, 15));
          }
          optionText3.setText(model.getOptionText3());
          viewOption3.setVisibility(View.VISIBLE);
          optionText3.setVisibility(View.VISIBLE);
          break;
        case 3:
          if (model.getCount4() > 0) {
            entries.add(new PieEntry(model.getCount4()));
            colors.add(Color.rgb(241, 242, 244));
          }
          optionText4.setText(model.getOptionText4());
          viewOption4.setVisibility(View.VISIBLE);
          optionText4.setVisibility(View.VISIBLE);
          break;
        case 4:
          if (model.getCount5() > 0) {
            entries.add(new PieEntry(model.getCount5()));
            colors.add(Color.rgb(147, 217, 217));
          }
          optionText5.setText(model.getOptionText5());
          viewOption5.setVisibility(View.VISIBLE);
          optionText5.setVisibility(View.VISIBLE);
          break;
      }

    }
    // The empty label and the null description keep extra text off the chart. The values are drawn
    // in black at size 10, and animateY(1000) grows the slices over one second.
    PieDataSet dataSet = new PieDataSet(entries, "");
    PieData data = new PieData(dataSet);
    dataSet.setColors(colors);
    mPieChart.setDescription(null);
    data.setValueTextSize(10);
    data.setValueTextColor(Color.BLACK);
    mPieChart.setData(data);
    mPieChart.getLegend().setEnabled(false);
    mPieChart.animateY(1000);
    mPieChart.setHoleColor(Color.TRANSPARENT);
    // isEmpty is true when the data has no entries; for example, if every option count is 0 the
    // chart stays hidden and only the option texts show.
    if (!mPieChart.isEmpty()) {
      mPieChart.setVisibility(View.VISIBLE);
    } else {
      mPieChart.setVisibility(View.GONE);
    }
  }

  // get the no.of options available in question
  private int getNoOfOptions() {
    int no = 0;
    if (modelOpinionPoll.getOption1().length() > 0) {
      no++;
    }
    if (modelOpinionPoll.getOption2().length() > 0) {
      no++;
    }
    if (modelOpinionPoll.getOption3().length() > 0) {
      no++;
    }
    if (modelOpinionPoll.getOption4().length() > 0) {
      no++;
    }
    if (modelOpinionPoll.getOption5().length() > 0) {
      no++;
    }
    return no;
  }

  /**
   * Hides every radio, option text, color bar and the chart, and clears the check before showing
   * only the first N radios. Any exception is swallowed, which leaves the hidden state on screen.
   */
  private void setupView() {
    try {
      mQuestionText.setText(modelOpinionPoll.getQuestion());
      mRadioOption1.setVisibility(View.GONE);
      mRadioOption2.setVisibility(View.GONE);
      mRadioOption3.setVisibility(View.GONE);
      mRadioOption4.setVisibility(View.GONE);
      mRadioOption5.setVisibility(View.GONE);
      mPieChart.setVisibility(View.GONE);
      mRadioGroup.clearCheck();
      optionText1.setVisibility(View.GONE);
      optionText2.setVisibility(View.GONE);
      optionText3.setVisibility(View.GONE);
      optionText4.setVisibility(View.GONE);
      optionText5.setVisibility(View.GONE);
      viewOption1.setVisibility(View.GONE);
      viewOption2.setVisibility(View.GONE);
      viewOption3.setVisibility(View.GONE);
      viewOption4.setVisibility(View.GONE);
      viewOption5.setVisibility(View.GONE);
      setAllOptions(getNoOfOptions());
    } catch (Exception e) {

    }
  }

  /**
   * Hides the spinner and shows the radio group before filling the options.
   */
  private void setAllOptions(int options) {
    mProgressBar.setVisibility(View.GONE);
    mRadioGroup.setVisibility(View.VISIBLE);
    // The cases fall through on purpose: entering at N fills radios N down to 1. For example, 3
    // enters at case 3 and sets options 3, 2 and 1. A value of 0, or any value outside 1 to 5,
    // reaches default and shows none. The optionText views get their text here but stay hidden
    // from setupView.
    switch (options) {
      case 5:
        mRadioOption5.setText(modelOpinionPoll.getOption5());
        mRadioOption5.setVisibility(View.VISIBLE);
        optionText5.setText(modelOpinionPoll.getOption5());
      case 4:
        mRadioOption4.setText(modelOpinionPoll.getOption4());
        mRadioOption4.setVisibility(View.VISIBLE);
        optionText4.setText(modelOpinionPoll.getOption4());
      case 3:
        mRadioOption3.setText(modelOpinionPoll.getOption3());
        mRadioOption3.setVisibility(View.VISIBLE);
        optionText3.setText(modelOpinionPoll.getOption3());
      case 2:
        mRadioOption2.setText(modelOpinionPoll.getOption2());
        mRadioOption2.setVisibility(View.VISIBLE);
        optionText2.setText(modelOpinionPoll.getOption2());
      case 1:
        mRadioOption1.setText(modelOpinionPoll.getOption1());
        mRadioOption1.setVisibility(View.VISIBLE);
        optionText1.setText(modelOpinionPoll.getOption1());
      default:
        break;
    }
  }

  private void showNoNetworkDialog() {
    ModelAlertDialog messageNoNetworkDialog = new ModelAlertDialog();
    messageNoNetworkDialog.setSuccess(false);
    messageNoNetworkDialog.setInfo(false);
    messageNoNetworkDialog.setAlertTitle(getResources().getString(R.string.noConnection));
    messageNoNetworkDialog.setAlertMsg(getResources().getString(R.string.noInternet));
    messageNoNetworkDialog.setPositiveEnabled(true);
    messageNoNetworkDialog.setNegativeEnabled(false);
    messageNoNetworkDialog.setNeutralEnabled(false);
    messageNoNetworkDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

    // Only the OK button finishes the activity. Because the dialog is cancelable and closes on an
    // outside tap, dismissing it that way leaves the empty poll screen open.
    CustomAlertDialog warningDialog = new CustomAlertDialog(OpinionPollActivity.this, messageNoNetworkDialog);
    warningDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    warningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    warningDialog.setCancelable(true);
    warningDialog.setCanceledOnTouchOutside(true);
    warningDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
      @Override
      public void onClick() {
        warningDialog.dismiss();
        finish();
      }
    });
    warningDialog.show();
  }

  // server not responding dialog
  private void showServerNotRespondingDialog() {
    ModelAlertDialog messageServerErrorDialog = new ModelAlertDialog();
    messageServerErrorDialog.setSuccess(false);
    messageServerErrorDialog.setInfo(false);
    messageServerErrorDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
    messageServerErrorDialog.setAlertMsg(getResources().getString(R.string.server_error));
    messageServerErrorDialog.setPositiveEnabled(true);
    messageServerErrorDialog.setNegativeEnabled(false);
    messageServerErrorDialog.setNeutralEnabled(false);
    messageServerErrorDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

    CustomAlertDialog warningDialog = new CustomAlertDialog(OpinionPollActivity.this, messageServerErrorDialog);
    warningDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    warningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    warningDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
      @Override
      public void onClick() {
        // Replaces R.id.container with the home fragment in this activity's fragment manager, adds
        // it to the back stack under "HOME", then dismisses the dialog and finishes the activity.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new FragmentHomePage());
        transaction.addToBackStack("HOME");
        transaction.commit();
        warningDialog.dismiss();
        finish();
      }
    });
    warningDialog.show();
  }

  // confirmation dialog before submitting the poll
  private void showSubmitPollConfirmationDialog() {
    ModelAlertDialog messageSubmitDialog = new ModelAlertDialog();
    messageSubmitDialog.setSuccess(false);
    messageSubmitDialog.setInfo(false);
    messageSubmitDialog.setAlertTitle(getResources().getString(R.string.submit));
    messageSubmitDialog.setAlertMsg(getResources().getString(R.string.submitPollAlert));
    messageSubmitDialog.setPositiveEnabled(true);
    messageSubmitDialog.setNegativeEnabled(true);
    messageSubmitDialog.setNeutralEnabled(false);
    messageSubmitDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
    messageSubmitDialog.setTextNegativeBtn(getResources().getString(R.string.no));

    CustomAlertDialog confirmDialog = new CustomAlertDialog(OpinionPollActivity.this, messageSubmitDialog);
    confirmDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // The dialog is dismissed first. The selection is checked only after the user confirms: with
    // nothing checked, a toast appears and no request is sent.
    confirmDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
      @Override
      public void onClick() {
        confirmDialog.dismiss();
        if (selectedOptionNumber > 0) {
          submitOpinionPoll(selectedOptionNumber);
        } else {
          Toast.makeText(OpinionPollActivity.this, getResources().getString(R.string.selectOneOption), Toast.LENGTH_SHORT).show();
        }
      }
    });
    // "No" only closes the dialog; the selection and the screen stay as they were.
    confirmDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
      @Override
      public void onClick() {
        confirmDialog.dismiss();
      }
    });
    confirmDialog.show();
  }

  //submitting the selected poll to server using api call
  private void submitOpinionPoll(int option) {
    // Both the id and pollsId carry the poll's id. Only the chosen option's text is filled and the
    // other four are set to null, so the single non-null option field tells the server which
    // choice was made. An option outside 1 to 5 matches no case and sends none of the option
    // fields.
    mProgressBar.setVisibility(View.VISIBLE);
    ModelOpinionPollSubmit model = new ModelOpinionPollSubmit();
    model.setId(modelOpinionPoll.getId());
    model.setPollsId(modelOpinionPoll.getId());
    switch (option) {
      case 1:
        model.setOption1(modelOpinionPoll.getOption1());
        model.setOption2(null);
        model.setOption3(null);
        model.setOption4(null);
        model.setOption5(null);
        break;
      case 2:
        model.setOption1(null);
        model.setOption2(modelOpinionPoll.getOption2());
        model.setOption3(null);
        model.setOption4(null);
        model.setOption5(null);
        break;
      case 3:
        model.setOption1(null);
        model.setOption2(null);
        model.setOption3(modelOpinionPoll.getOption3());
        model.setOption4(null);
        model.setOption5(null);
        break;
      case 4:
        model.setOption1(null);
        model.setOption2(null);
        model.setOption3(null);
        model.setOption4(modelOpinionPoll.getOption4());
        model.setOption5(null);
        break;
      case 5:
        model.setOption1(null);
        model.setOption2(null);
        model.setOption3(null);
        model.setOption4(null);
        model.setOption5(modelOpinionPoll.getOption5());
        break;
    }
    Call<ModelOpinionPollSubmit> call = gadgetBaseAPIService.submitPoll(access_token, model);
    call.enqueue(new Callback<ModelOpinionPollSubmit>() {
      @Override
      public void onResponse(Call<ModelOpinionPollSubmit> call, Response<ModelOpinionPollSubmit> response) {
        try {
          // A non-null body counts as success and reloads the results, which switches the screen
          // to the chart. A null body just hides the spinner with no message, and the voting view
          // stays.
          if (response.body() != null) {
            mProgressBar.setVisibility(View.GONE);
            getChartData();
          } else {
            mProgressBar.setVisibility(View.GONE);
          }
        } catch (Exception e) {
          mProgressBar.setVisibility(View.GONE);
          e.printStackTrace();
          Toast.makeText(OpinionPollActivity.this, getResources().getString(R.string.pollSubmitFail), Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onFailure(Call<ModelOpinionPollSubmit> call, Throwable t) {
        // On a network failure the voting view stays, so the user can try to submit again.
        mProgressBar.setVisibility(View.GONE);
        Toast.makeText(OpinionPollActivity.this, getResources().getString(R.string.pollSubmitFail), Toast.LENGTH_SHORT).show();
      }
    });
  }

}
