/*
 * Shows one opinion poll passed in the fragment arguments, lets the user pick one of up to five
 * options and submit it, then shows the poll totals as a pie chart with a label per option.
 * onCreateView reads the poll and a completed flag, then either fetches totals at once through
 * getChartData or lays out the radio options through setupView and setAllOptions. The radio
 * listener stores the chosen option number in selectedOptionNumber. The submit button confirms and
 * passes that number to submitOpinionPoll, and a successful submit calls getChartData, whose
 * result goes to setChart. Both Retrofit calls share access_token and the API service created in
 * onCreateView, so these must be set before any request is made.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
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
import com.zennenor.empoweredtls.utils.ConfigurationClass;
import com.zennenor.empoweredtls.utils.SessionStore;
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

public class FragmentOpinionPoll extends Fragment {
    View rootView;
    /**
     * Each BindView field is assigned by ButterKnife.bind in onCreateView, so none of them may be
     * touched before that call.
     */
    @BindView(R.id.pieChart)
    PieChart mPieChart;
    @BindView(R.id.questionText)
    AppCompatTextView mQuestionText;
    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;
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
    @BindView(R.id.noPolls)
    AppCompatTextView mNoPolls;
    @BindView(R.id.questionLabel)
    AppCompatTextView mQuestionLabel;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.viewOption1)
    View viewOption1;
    @BindView(R.id.optionText1)
    AppCompatTextView optionText1;
    @BindView(R.id.viewOption2)
    View viewOption2;
    @BindView(R.id.optionText2)
    AppCompatTextView optionText2;
    @BindView(R.id.viewOption3)
    View viewOption3;
    @BindView(R.id.optionText3)
    AppCompatTextView optionText3;
    @BindView(R.id.viewOption4)
    View viewOption4;
    @BindView(R.id.optionText4)
    AppCompatTextView optionText4;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.viewOption5)
    View viewOption5;
    @BindView(R.id.optionText5)
    AppCompatTextView optionText5;

    /**
     * Created in onCreateView and shared by the totals request and the submit request.
     */
    private APIInterface gadgetBaseAPIService;
    /**
     * Authorization value made of the token type and the access token joined by one space; for
     * example, type "Bearer" and token "abc" give "Bearer abc".
     */
    private String access_token;
    /**
     * Poll from the fragment arguments; its id keys both requests, and its option texts fill the
     * radio buttons, the labels and the submit body.
     */
    private ModelOpinionPoll modelOpinionPoll;

    private int noOfOptions = 0;
    private List<ModelPollTotal> pollChart = new ArrayList<>();
    /**
     * True when the arguments say the poll is already answered, which skips the options and goes
     * straight to the totals.
     */
    private boolean isCompleted = false;

    /**
     * Option number 1 to 5 of the checked radio button; 0 means nothing has been checked yet, and
     * submit refuses to send while it is 0.
     */
    private int selectedOptionNumber = 0;

    /**
     * Fetches the totals for this poll by its id and hands them to setChart, with the progress bar
     * shown while the request runs. A null body ends loading but leaves the chart untouched, and
     * any exception thrown while drawing is only printed.
     */
    private void getChartData() {
        loadStart();
        /**Retrofit call**/
        Call<List<ModelPollTotal>> call = gadgetBaseAPIService.getPollTotal(access_token, modelOpinionPoll.getId());
        // Retrofit delivers onResponse and onFailure on the Android main thread, so both callbacks
        // may change views directly.
        call.enqueue(new Callback<List<ModelPollTotal>>() {
            @Override
            public void onResponse(Call<List<ModelPollTotal>> call, Response<List<ModelPollTotal>> response) {
                try {
                    // loadEnd runs first because it makes the submit button visible, and setChart
                    // then hides it again; reversing the two would leave the button showing over
                    // the results.
                    loadEnd();
                    if (response.body() != null) {
                        setChart(response.body());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelPollTotal>> call, Throwable t) {
                // Returns when the fragment is no longer attached, since the dialog needs its
                // context and resources.
                if (getActivity() == null) return;
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(getResources().getString(R.string.server_error));
                builder.setCancelable(false);
                builder.setPositiveButton(
                        getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                // The screen to return to depends on the configured design number:
                                // 2 gives FragmentDashboardDesign2 and any other value gives
                                // FragmentHomePage, and the back stack name follows the same
                                // choice.
                                Fragment fragment = ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2 ? new FragmentDashboardDesign2() : new FragmentHomePage();
                                fragmentTransaction.replace(R.id.container, fragment);
                                fragmentTransaction.addToBackStack(ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2 ? "DASHBOARD_2" : "HOME");
                                fragmentTransaction.commit();
                                dialog.dismiss();
                            }
                        }
                );
                builder.show();
            }
        });
    }


    /**
     * Counts the option texts whose length is above zero, giving 0 to 5. setAllOptions treats the
     * count as the highest option number to show, so a count of 2 shows options 1 and 2, whichever
     * two texts were non-empty. If any option getter returns null, length() throws, and both
     * callers catch it.
     */
    private int getNoOfOptions() {
        int optionsCount = 0;

        if (modelOpinionPoll.getOption1().length() > 0) {
            optionsCount++;
        }

        if (modelOpinionPoll.getOption2().length() > 0) {
            optionsCount++;
        }

        if (modelOpinionPoll.getOption3().length() > 0) {
            optionsCount++;
        }

        if (modelOpinionPoll.getOption4().length() > 0) {
            optionsCount++;
        }

        if (modelOpinionPoll.getOption5().length() > 0) {
            optionsCount++;
        }

        return optionsCount;
    }


    /**
     * Hides the progress bar and shows the submit button again; it is paired with loadStart around
     * the totals request.
     */
    private void loadEnd() {
        mProgressBar.setVisibility(View.GONE);
        mButtonSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the submit button for the progress bar, so the button cannot be tapped while the
     * request runs.
     */
    private void loadStart() {
        mProgressBar.setVisibility(View.VISIBLE);
        mButtonSubmit.setVisibility(View.GONE);
    }

    /**
     * Shows the radio group and fills the radio text and label text for options 1 through
     * optionCount. A count of 3 enters at case 3 and sets options 3, 2 and 1. A count of 0, or
     * anything above 5, hits default and leaves every option hidden as setupView left them.
     */
    private void setAllOptions(int optionCount) {
        //set options etc
        mProgressBar.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.VISIBLE);
        // each case falls through so every lower option is shown too
        switch (optionCount) {
            case 5:
                //set option5
                mRadioOption5.setText(modelOpinionPoll.getOption5());
                mRadioOption5.setVisibility(View.VISIBLE);
                optionText5.setText(modelOpinionPoll.getOption5());
            case 4:
                //set option4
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
                break;
            default:
                break;
        }
    }


    /**
     * Switches the screen from voting to results: it shows the question, hides the radio buttons
     * and the submit button, and builds one pie slice for each option with a count above zero.
     * List element i supplies the count for option i + 1 and that option's label text, so the list
     * needs at least as many elements as there are non-empty options.
     */
    private void setChart(List<ModelPollTotal> pollChart) {
        scrollView.setVisibility(View.VISIBLE);
        //set question text
        mQuestionText.setText(modelOpinionPoll.getQuestion());
        //hide the options
        mRadioOption1.setVisibility(View.GONE);
        mRadioOption2.setVisibility(View.GONE);
        mRadioOption3.setVisibility(View.GONE);
        mRadioOption4.setVisibility(View.GONE);
        mRadioOption5.setVisibility(View.GONE);
        //hide the button
        mButtonSubmit.setVisibility(View.INVISIBLE);
        //set chart data
        int noOfOptions = getNoOfOptions();
        // Colors are written at values.size() - 1 so they stay aligned with the slices when zero
        // counts are skipped. For counts 4, 0 and 6 over three options, values is [4, 6],
        // colors[0] gets the first option's color and colors[1] gets the third option's color.
        int[] colors = new int[5];
        ArrayList<PieEntry> values = new ArrayList<>();

        for (int i = 0; i < noOfOptions; i++) {
            ModelPollTotal total = pollChart.get(i);
            // Each case adds a slice only for a positive count, but it always shows that option's
            // label and marker view, so an option with no votes keeps its label without a slice.
            switch (i) {
                case 0:
                    //count1
                    if (total.getCount1() > 0) {
                        values.add(new PieEntry(total.getCount1()));
                        colors[values.size() - 1] = Color.rgb(0xFF, 0xCE, 0x45);
                    }
                    //set label
                    optionText1.setText(total.getOptionText1());
                    viewOption1.setVisibility(View.VISIBLE);
                    optionText1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    //count2
                    if (total.getCount2() > 0) {
                        values.add(new PieEntry(total.getCount2()));
                        colors[values.size() - 1] = Color.rgb(0x13, 0x9E, 0x5B);
                    }
                    //set label
                    optionText2.setText(total.getOptionText2());
                    viewOption2.setVisibility(View.VISIBLE);
                    optionText2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    //count3
                    if (total.getCount3() > 0) {
                        values.add(new PieEntry(total.getCount3()));
                        colors[values.size() - 1] = Color.rgb(0xDD, 0x4F, 0x43);
                    }
                    //set label
                    optionText3.setText(total.getOptionText3());
                    viewOption3.setVisibility(View.VISIBLE);
                    optionText3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    //count4
                    if (total.getCount4() > 0) {
                        values.add(new PieEntry(total.getCount4()));
                        colors[values.size() - 1] = Color.rgb(0xF1, 0xF2, 0xF4);
                    }
                    //set label
                    optionText4.setText(total.getOptionText4());
                    viewOption4.setVisibility(View.VISIBLE);
                    optionText4.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    //count5
                    if (total.getCount5() > 0) {
                        values.add(new PieEntry(total.getCount5()));
                        colors[values.size() - 1] = Color.rgb(0x93, 0xD9, 0xD9);
                    }
                    //set label
                    optionText5.setText(total.getOptionText5());
                    viewOption5.setVisibility(View.VISIBLE);
                    optionText5.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

        }
        //set dataset, data, color, etc
        PieDataSet pieDataSet = new PieDataSet(values, "");
        // The colors array is attached to the data set after the data object wraps it; the chart
        // reads both once setData is called.
        PieData pieData = new PieData(pieDataSet);
        pieDataSet.setColors(colors);

        // Drops the chart's description; the legend is switched off below as well, leaving the
        // optionText labels beside the chart as the only naming of options.
        mPieChart.setDescription(null);
        pieData.setValueTextSize(10);
        pieData.setValueTextColor(Color.BLACK);
        mPieChart.setData(pieData);
        mPieChart.getLegend().setEnabled(false);
        // Runs the vertical draw-in animation over 1000 milliseconds.
        mPieChart.animateY(1000);
        mPieChart.setHoleColor(Color.TRANSPARENT);
        // When every count is zero, no entry is added and the chart reports itself empty, so it is
        // hidden instead of shown.
        if (mPieChart.isEmpty()) {
            mPieChart.setVisibility(View.GONE);
        } else {
            mPieChart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prepares the voting state. It sets the question text, clears any check, and hides every
     * radio button, label, marker view and the chart, then setAllOptions reveals options 1 through
     * the count. Hiding everything first means only the counted options end up visible. Any
     * exception, such as a null option text, is swallowed and leaves the view as far as it got.
     */
    private void setupView() {
        try {
            mQuestionText.setText(modelOpinionPoll.getQuestion());
            //hide the options
            mRadioOption1.setVisibility(View.GONE);
            mRadioOption2.setVisibility(View.GONE);
            mRadioOption3.setVisibility(View.GONE);
            mRadioOption4.setVisibility(View.GONE);
            mRadioOption5.setVisibility(View.GONE);
            //hide chart
            mPieChart.setVisibility(View.GONE);

            // setupView is called from onCreateView before the check listener is installed, so
            // clearing the check here does not change selectedOptionNumber.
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
        } catch (Exception ignore) {
        }
    }

    /**
     * Posts the chosen option for this poll. The poll id goes in both id and pollsId, the chosen
     * option's text goes in its matching field, and every other option field is null. For
     * selectedOptionId 2, the body carries option2 set to the poll's second option text, with
     * options 1, 3, 4 and 5 null. A number outside 1 to 5 leaves every option field unset; the
     * submit button only passes 1 to 5.
     */
    private void submitOpinionPoll(final int selectedOptionId) {
        /**creating post parameters**/
        ModelOpinionPollSubmit requestParams = new ModelOpinionPollSubmit();
        requestParams.setId(modelOpinionPoll.getId());
        requestParams.setPollsId(modelOpinionPoll.getId());

        //check the clicked option and set the corresponding option field as the option text
        switch (selectedOptionId) {
            case 1://option1
                requestParams.setOption1(modelOpinionPoll.getOption1());
                requestParams.setOption2(null);
                requestParams.setOption3(null);
                requestParams.setOption4(null);
                requestParams.setOption5(null);
                break;
            case 2://option2
                requestParams.setOption1(null);
                requestParams.setOption2(modelOpinionPoll.getOption2());
                requestParams.setOption3(null);
                requestParams.setOption4(null);
                requestParams.setOption5(null);
                break;
            case 3://option3
                requestParams.setOption1(null);
                requestParams.setOption2(null);
                requestParams.setOption3(modelOpinionPoll.getOption3());
                requestParams.setOption4(null);
                requestParams.setOption5(null);
                break;
            case 4://option4
                requestParams.setOption1(null);
                requestParams.setOption2(null);
                requestParams.setOption3(null);
                requestParams.setOption4(modelOpinionPoll.getOption4());
                requestParams.setOption5(null);
                break;
            case 5://option5
                requestParams.setOption1(null);
                requestParams.setOption2(null);
                requestParams.setOption3(null);
                requestParams.setOption4(null);
                requestParams.setOption5(modelOpinionPoll.getOption5());
                break;
            default:
                break;
        }

        // A non-null body counts as success and moves to the results by fetching totals. A null
        // body, an exception or a network failure shows the pollSubmitFail toast and leaves the
        // options on screen.
        Call<ModelOpinionPollSubmit> responseCall = gadgetBaseAPIService.submitPoll(access_token, requestParams);
        responseCall.enqueue(new Callback<ModelOpinionPollSubmit>() {
            @Override
            public void onResponse(Call<ModelOpinionPollSubmit> call, Response<ModelOpinionPollSubmit> response) {
                // Does nothing once the fragment is detached, since the toast and resources need
                // the activity.
                if (getActivity() == null) return;
                try {
                    if (response.body() != null) {
                        getChartData();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.pollSubmitFail), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.pollSubmitFail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ModelOpinionPollSubmit> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getResources().getString(R.string.pollSubmitFail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds the views, creates the API service, builds the token and reads the arguments, then
     * takes one of three paths: offline shows a no-connection dialog, a completed poll fetches its
     * totals, and otherwise the options are laid out. The arguments must hold the boolean
     * isCompleted and the parcelable modelOpinionPoll, and SessionStore.modelLoginResponse must be
     * set before this runs.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_opinion_poll, container, false);
        // Binding must come first, because every BindView field is null until this call.
        ButterKnife.bind(this, rootView);
        // The chart stays hidden until setChart decides whether there is anything to draw.
        mPieChart.setVisibility(View.GONE);

        //create service
        gadgetBaseAPIService = ServiceClass.gadgetBaseUrlRetrofitClientWithoutBlob().create(APIInterface.class);
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        // getArguments() is read without a null check, so the fragment must be created with its
        // arguments bundle set.
        isCompleted = getArguments().getBoolean("isCompleted");
        modelOpinionPoll = getArguments().getParcelable("modelOpinionPoll");

        /*set chart*/
        if (Connectivity.isConnected(getActivity())) {
            mRadioGroup.clearCheck();
            if (isCompleted) {
                scrollView.setVisibility(View.VISIBLE);
                getChartData();
            } else {
                // On this path scrollView is shown again only by setChart, once totals arrive
                // after a submit.
                scrollView.setVisibility(View.GONE);
                setupView();
            }
        } else {
            ModelAlertDialog alertModel = new ModelAlertDialog();
            alertModel.setSuccess(false);
            alertModel.setInfo(false);
            alertModel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertModel.setPositiveEnabled(true);
            alertModel.setNegativeEnabled(false);
            alertModel.setNeutralEnabled(false);
            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlert = new CustomAlertDialog(getActivity(), alertModel);
            customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // The transparent window background leaves the look to the dialog's own layout. With
            // cancel and outside touch both switched off, only the positive button closes it.
            customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlert.setCancelable(false);
            customAlert.setCanceledOnTouchOutside(false);
            customAlert.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    //set message
                    mNoPolls.setVisibility(View.VISIBLE);
                    mQuestionLabel.setVisibility(View.GONE);
                    mButtonSubmit.setVisibility(View.GONE);
                    mRadioGroup.setVisibility(View.GONE);
                    customAlert.dismiss();
                }
            });
            customAlert.show();
        }

        // Maps the checked radio id to its option number. A cleared check reports an id that
        // matches no case, so the previous number is kept.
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
                    default:
                        break;
                }
            }
        });

        //set the listener
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked again at tap time; when offline, the same no-connection
                // dialog is shown, and its button only dismisses it.
                if (Connectivity.isConnected(getActivity())) {
                    //alert dialog before submit
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getResources().getString(R.string.submitPollAlert));

                    builder.setPositiveButton(
                            getResources().getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // The selection is checked only after the user confirms, so
                                    // with nothing checked the confirm dialog still appears and
                                    // the selectOneOption toast follows it.
                                    if (selectedOptionNumber > 0) {
                                        submitOpinionPoll(selectedOptionNumber);
                                    } else {
                                        Toast.makeText(getActivity(), getResources().getString(R.string.selectOneOption), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                    );

                    builder.setNegativeButton(
                            getResources().getString(R.string.no),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            }
                    );
                    builder.show();
                } else {
                    ModelAlertDialog alertModel = new ModelAlertDialog();
                    alertModel.setSuccess(false);
                    alertModel.setInfo(false);
                    alertModel.setAlertTitle(getResources().getString(R.string.noConnection));
                    alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
                    alertModel.setPositiveEnabled(true);
                    alertModel.setNegativeEnabled(false);
                    alertModel.setNeutralEnabled(false);
                    alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlert = new CustomAlertDialog(getActivity(), alertModel);
                    customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlert.setCancelable(false);
                    customAlert.setCanceledOnTouchOutside(false);
                    customAlert.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlert.dismiss();
                        }
                    });
                    customAlert.show();
                }
            }
        });

        //set questionText onClick listener
        mQuestionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the question shows its full text in a cancelable dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(modelOpinionPoll.getQuestion());
                builder.setCancelable(true);
                builder.show();
            }
        });

        return rootView;
    }
}
