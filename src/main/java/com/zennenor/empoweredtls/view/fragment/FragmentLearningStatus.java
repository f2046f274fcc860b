/*
 * Shows one user's course progress as a pie chart with counts of not-started, in-progress and
 * completed courses and, in profile mode, the user's rank and points. onCreateView inflates and
 * binds the views, builds the Retrofit service and auth header, and reads the "UserID" and
 * "isProfile" arguments. onActivityCreated then checks connectivity and starts the progress and
 * rank requests, whose callbacks fill the views, the progress one through setChart. When offline,
 * or when progress cannot be loaded, the host activity is finished: after the dialog's OK offline,
 * or right after a toast on a load failure.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.model.ModelLeaderBoardRequest;
import com.zennenor.empoweredtls.model.ModelUserProgress;
import com.zennenor.empoweredtls.model.ModelUserProgressRequest;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.LearningStatusCourseListActivity;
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

public class FragmentLearningStatus extends Fragment {

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noData)
    AppCompatTextView mNoData;
    @BindView(R.id.rankVal)
    AppCompatTextView rankvalText;
    @BindView(R.id.points)
    AppCompatTextView pointsText;
    @BindView(R.id.userProgressChart)
    PieChart mUserProgressChart;
    @BindView(R.id.showDetails)
    RelativeLayout mShowDetails;
    @BindView(R.id.myRankLayout)
    LinearLayout myRankLayout;
    @BindView(R.id.linearlay)
    LinearLayout linearLayout;
    @BindView(R.id.text_not_started_percent)
    AppCompatTextView textNotStartedPercent;
    @BindView(R.id.text_inprogress_percent)
    AppCompatTextView textInProgressPercent;
    @BindView(R.id.text_completed_percent)
    AppCompatTextView textCompletedPercent;
    @BindView(R.id.stat_title)
    AppCompatTextView statTitle;
    /**
     * Retrofit service shared by both requests; it is created in onCreateView, which runs before
     * onActivityCreated starts them.
     */
    APIInterface courseBaseService;
    /**
     * Authorization value built as token type, a space, then the access token, e.g. type "Bearer"
     * and token "abc" give "Bearer abc".
     */
    String access_token;
    View rootView;
    private ModelLeaderBoard myLeaderBoard;
    private String userId = "";
    private String encryptedId = "";
    /**
     * Selects profile mode: it sets title and rank visibility, picks the progress endpoint and is
     * sent negated as the "fromTeam" extra.
     */
    private boolean isFromProfile = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_learning_status, container, false);
        ButterKnife.bind(this, rootView);
        courseBaseService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // Reads the statically stored login response, so a login must have filled SessionStore
        // before this fragment is shown.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        // The caller is expected to pass arguments with "UserID" and "isProfile"; an absent
        // boolean reads as false.
        Bundle bundle = getArguments();
        userId = bundle.getString("UserID");
        isFromProfile = bundle.getBoolean("isProfile");
        // GONE, unlike INVISIBLE, also removes the title and rank block from layout outside
        // profile mode.
        if (isFromProfile) {
            statTitle.setVisibility(View.VISIBLE);
            myRankLayout.setVisibility(View.VISIBLE);
        } else {
            statTitle.setVisibility(View.GONE);
            myRankLayout.setVisibility(View.GONE);
        }
        mShowDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LearningStatusCourseListActivity.class);
                intent.putExtra("UserID", userId);
                // Tells the course list whether it is showing a team member's courses rather than
                // the user's own.
                intent.putExtra("fromTeam", !isFromProfile);
                startActivity(intent);
            }
        });
        return rootView;
    }


    /**
     * Posts a leaderboard request and shows the rank and total points of the first returned entry.
     */
    private void getMyRank() {
        ModelLeaderBoardRequest leaderBoardRequest = new ModelLeaderBoardRequest();
        // Ranks 10 with an empty column name and house code are sent unchanged in the request
        // body.
        leaderBoardRequest.setRanks(10);
        leaderBoardRequest.setConfiguredColumnName("");
        leaderBoardRequest.setHouseCode("");
        Call<List<ModelLeaderBoard>> myRankCall = courseBaseService.getMyRank(access_token, leaderBoardRequest);
        myRankCall.enqueue(new Callback<List<ModelLeaderBoard>>() {
            @Override
            public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {
                try {
                    if (response.body() != null) {
                        // An empty list leaves the rank views as they are; only a null body hides
                        // the rank layout.
                        if (response.body().size() > 0) {
                            myLeaderBoard = response.body().get(0);
                            rankvalText.setText(String.valueOf(myLeaderBoard.getRank()));
                            pointsText.setText(String.valueOf(myLeaderBoard.getTotalPoint()));
                        }
                    } else {
                        myRankLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                try {
                    // getResources throws when the fragment is no longer attached, which the
                    // surrounding try absorbs.
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Profile mode calls the refreshed-chart endpoint with only the token; otherwise the request
     * carrying userID is posted, so the ID only matters for team members.
     */
    private void getUserProgress(String userID) {
        ModelUserProgressRequest userProgressRequest = new ModelUserProgressRequest();
        userProgressRequest.setUserID(userID);
        Call<ModelUserProgress> modelUserProgressCall;
        if (isFromProfile) {
            modelUserProgressCall = courseBaseService.getRefreshedChartStatus(access_token);
        } else {
            modelUserProgressCall = courseBaseService.getUserProgressByID(access_token, userProgressRequest);
        }
        modelUserProgressCall.enqueue(new Callback<ModelUserProgress>() {
            @Override
            public void onResponse(Call<ModelUserProgress> call, Response<ModelUserProgress> response) {
                // The response can arrive after the fragment has left its activity; returning
                // early avoids using a null activity.
                if (getActivity() == null) return;
                try {
                    if (response.body() != null) {
                        setChart(response.body());
                    } else {
                        // A null body counts as a load failure: the user gets a toast and the host
                        // activity is closed.
                        Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<ModelUserProgress> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        });
    }

    /**
     * Hides the spinner, writes the three counts as labels and adds one slice per positive count,
     * keeping the colors list parallel to the entries. For example 0 not started, 2 in progress
     * and 3 completed give two slices, in-progress 2 and completed 3, drawn as 40% and 60%.
     */
    private void setChart(ModelUserProgress body) {
        mProgressBar.setVisibility(View.GONE);
        List<PieEntry> entries = new ArrayList<>();
        textNotStartedPercent.setText(body.getNotStartedCount() + " Not Started");
        textInProgressPercent.setText(body.getInprogressCount() + " In Progress");
        textCompletedPercent.setText(body.getCompletedCount() + " Completed");
        List<Integer> colors = new ArrayList<>();
        // Slices are added in the order in progress, completed, not started, which fixes their
        // order around the chart.
        if (body.getInprogressCount() > 0) {
            entries.add(new PieEntry(body.getInprogressCount()));
            colors.add(Color.rgb(252, 181, 61));   // text_inprogress
        }
        if (body.getCompletedCount() > 0) {
            entries.add(new PieEntry(body.getCompletedCount()));
            colors.add(Color.rgb(27, 170, 226));    // text_completed
        }
        if (body.getNotStartedCount() > 0) {
            entries.add(new PieEntry(body.getNotStartedCount()));
            colors.add(Color.rgb(216, 66, 39));     // text_not_started
        }

        // The data set label is empty because the legend is disabled below.
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        PieData pieData = new PieData(pieDataSet);
        pieDataSet.setColors(colors);
        // Slice values are not drawn; the counts are shown in the three text views instead.
        pieDataSet.setDrawValues(false);
        // A null description keeps MPAndroidChart from drawing its description label.
        mUserProgressChart.setDescription(null);
        pieData.setValueTextSize(14);
        pieData.setValueTextColor(Color.BLACK);

        mUserProgressChart.setData(pieData);
        mUserProgressChart.getLegend().setEnabled(false);
        mUserProgressChart.animateY(1000);
        mUserProgressChart.setHoleColor(Color.TRANSPARENT);
        // isEmpty is true when the data has no entries, i.e. all three counts are zero or less;
        // INVISIBLE keeps the row's space while the no-data text shows.
        if (mUserProgressChart.isEmpty()) {
            linearLayout.setVisibility(View.INVISIBLE);
            mNoData.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after onCreateView, so the bound views, service and arguments are ready before any
     * request starts.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both requests start together and complete independently, each updating its own views.
        if (Connectivity.isConnected(getActivity())) {
            try {
                getUserProgress(userId);
                getMyRank();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Builds a dialog with only a positive OK button; being non-cancelable, OK is its only
            // way out, and it closes the host activity.
            ModelAlertDialog alertDialog = new ModelAlertDialog();
            alertDialog.setSuccess(false);
            alertDialog.setInfo(false);
            alertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            alertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            alertDialog.setPositiveEnabled(true);
            alertDialog.setNegativeEnabled(false);
            alertDialog.setNeutralEnabled(false);
            alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            CustomAlertDialog dialog = new CustomAlertDialog(getActivity(), alertDialog);
            // Wrap-content size and a transparent window background let the dialog's own layout
            // define its shape.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                    getActivity().finish();
                }
            });
            dialog.show();
        }
    }
}
