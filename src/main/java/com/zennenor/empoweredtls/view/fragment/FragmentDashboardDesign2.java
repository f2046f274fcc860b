/*
 * Builds the dashboard screen: it inflates the layout, binds its views, and when a connection is
 * present enqueues three independent requests for the user's course progress, the mobile feature
 * permissions and the top leaderboard ranks. When no connection is found, it shows a dialog whose
 * OK button hides the two content layouts and shows the third. Each request's callback updates
 * only its own section, and the three can finish in any order. The permission list fetched here is
 * kept in a field and read later by the click handler to decide whether the attendance card may
 * open. Card clicks either start an activity or swap the poll list fragment into the host
 * container.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterDashboardLeaderboard;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelLeaderBoardRequest;
import com.zennenor.empoweredtls.model.ModelMobilePermissions;
import com.zennenor.empoweredtls.model.ModelUserProgress;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityCategorization;
import com.zennenor.empoweredtls.view.ActivitySocial;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.empoweredtls.view.ILTCourseList;
import com.zennenor.empoweredtls.view.LeaderBoardActivity;
import com.zennenor.empoweredtls.view.SurveyActivity;
import com.zennenor.empoweredtls.view.TODOListActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentDashboardDesign2 extends Fragment implements View.OnClickListener {

    View rootView;
    /**
     * Created in onCreateView before any request is enqueued; all three request methods depend on
     * it.
     */
    APIInterface apiService;
    @BindView(R.id.progressBarUserProgress)
    ProgressBar mProgressBarUserProgress;
    @BindView(R.id.userProgressPieChart)
    PieChart mUserProgressPieChart;
    @BindView(R.id.progressLeaderBoard)
    ProgressBar mProgressLeaderBoard;
    @BindView(R.id.recyclerLeaderBoard)
    RecyclerView mRecyclerLeaderBoard;
    AdapterDashboardLeaderboard adapterDashboardLeaderboard;
    @BindView(R.id.layout1)
    RelativeLayout mLayout1;
    @BindView(R.id.layout2)
    LinearLayout mLayout2;
    @BindView(R.id.layout3)
    LinearLayout mLayout3;
    @BindView(R.id.noUser)
    AppCompatTextView mNoUser;

    @BindView(R.id.cardMyTeam)
    CardView cardMyTeam;
    @BindView(R.id.cardCategorization)
    CardView cardCategorization;
    @BindView(R.id.cardMyCourses)
    CardView cardMyCourses;
    @BindView(R.id.cardOpinionPoll)
    CardView cardOpinionPoll;
    @BindView(R.id.cardAttendance)
    CardView cardAttendance;
    @BindView(R.id.cardSurvey)
    CardView cardSurvey;
    @BindView(R.id.cardSocial)
    CardView cardSocial;
    @BindView(R.id.cardLeaderBoard)
    CardView cardLeaderBoard;
    @BindView(R.id.cardCatelogue)
    CardView cardCatelogue;
    @BindView(R.id.cardToDoList)
    CardView cardToDoList;

    @BindView(R.id.viewAllid)
    AppCompatTextView viewall;




    /**
     * Authorization value made of the token type, a space and the access token. It is set in
     * onCreateView before getUserProgress and getLeaderBoard run, and both read it.
     */
    String access_token;
    List leaderBoardList;
    /**
     * Starts empty, so a tap on the attendance card before the permissions arrive finds no entry
     * and is refused. A 200 response replaces the whole list with the response body.
     */
    List<ModelMobilePermissions> modelMobilePermissions = new ArrayList<>();






    public FragmentDashboardDesign2() { // Required empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedinstancestate) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Must come before any use of the @BindView fields, which stay null until binding assigns
        // them.
        ButterKnife.bind(this, rootView);
        apiService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        mUserProgressPieChart.setVisibility(View.VISIBLE);
        mProgressBarUserProgress.setVisibility(View.GONE);

        // Reads SessionStore.modelLoginResponse directly, so a login response must already be
        // stored when this fragment is created.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        // The three calls only enqueue and return at once. Their callbacks run later in whatever
        // order the responses arrive.
        if (Connectivity.isConnected(getActivity())) {
            getUserProgress();
            getMobilePermissions();
            getLeaderBoard();
        } else {
            // An error dialog with only a positive button. Because it is neither cancelable nor
            // dismissed by outside taps, the user has to press OK.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(false);
            customAlertDialog.setCanceledOnTouchOutside(false);
            // OK hides both content layouts and shows layout3, which replaces the dashboard when
            // the device is offline.
            customAlertDialog.setOnPositiveButtonClickListener(() -> {
                mLayout1.setVisibility(View.GONE);
                mLayout2.setVisibility(View.GONE);
                mLayout3.setVisibility(View.VISIBLE);
                customAlertDialog.dismiss();
            });
            customAlertDialog.show();
        }

        // Listeners are registered in both branches, so the cards stay clickable when offline. The
        // attendance card then sees the empty permission list and shows its toast.
        cardMyTeam.setOnClickListener(this);
        cardCategorization.setOnClickListener(this);
        cardMyCourses.setOnClickListener(this);
        cardOpinionPoll.setOnClickListener(this);
        cardSurvey.setOnClickListener(this);
        cardSocial.setOnClickListener(this);
        cardCatelogue.setOnClickListener(this);
        cardToDoList.setOnClickListener(this);
        cardLeaderBoard.setOnClickListener(this);
        cardAttendance.setOnClickListener(this);

        viewall.setOnClickListener(this);

        return rootView;
    }

    private void getLeaderBoard() {
        ModelLeaderBoardRequest modelLeaderBoardRequest = new ModelLeaderBoardRequest();
        // Requests the top 10 ranks, with an empty column name and an empty house code.
        modelLeaderBoardRequest.setRanks(10);
        modelLeaderBoardRequest.setConfiguredColumnName("");
        modelLeaderBoardRequest.setHouseCode("");
        Call<List> call = apiService.getTopRanks(access_token, modelLeaderBoardRequest);
        call.enqueue(new Callback<List>() {
            @Override
            public void onFailure(Call<List> call, Throwable t) {
                // getResources() needs the fragment to be attached. A callback that arrives after
                // the fragment is detached would throw here, and the catch absorbs that.
                try {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    mProgressLeaderBoard.setVisibility(View.GONE);
                    mRecyclerLeaderBoard.setVisibility(View.GONE);
                    mNoUser.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<List> call, Response<List> response) {
                try {
                    // A missing body is handled the same way as a network failure: toast, spinner
                    // and list hidden, "no user" text shown.
                    if (response.body() != null) {
                        mProgressLeaderBoard.setVisibility(View.GONE);
                        int count = response.body().size();
                        // An empty list (count 0) is not treated as an error. It only swaps the
                        // list for the "no user" text.
                        if (count > 0) {
                            mNoUser.setVisibility(View.GONE);
                            mRecyclerLeaderBoard.setVisibility(View.VISIBLE);
                            leaderBoardList = response.body();
                            // Leaderboard entries scroll horizontally. A new layout manager and
                            // adapter are set on each successful response.
                            LinearLayoutManager mLayoutManator = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                            mRecyclerLeaderBoard.setLayoutManager(mLayoutManator);
                            adapterDashboardLeaderboard = new AdapterDashboardLeaderboard(getActivity(), leaderBoardList);
                            mRecyclerLeaderBoard.setAdapter(adapterDashboardLeaderboard);
                        } else {
                            mRecyclerLeaderBoard.setVisibility(View.GONE);
                            mNoUser.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        mProgressLeaderBoard.setVisibility(View.GONE);
                        mRecyclerLeaderBoard.setVisibility(View.GONE);
                        mNoUser.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getMobilePermissions() {

        // Builds the same header value as access_token, straight from the session.
        String token_type_access_token = SessionStore.modelLoginResponse.getToken_type() + " " +
                SessionStore.modelLoginResponse.getAccess_token();
        Call<List<ModelMobilePermissions>> call = apiService.getMobilePermissions(token_type_access_token);
        call.enqueue(new Callback<List<ModelMobilePermissions>>() {
            @Override
            public void onResponse(Call<List<ModelMobilePermissions>> call, Response<List<ModelMobilePermissions>> response) {
                try {
                    // Only HTTP 200 replaces the list. Any other status, an exception or a failure
                    // leaves the previous list in place without telling the user.
                    if (response.code() == HttpsURLConnection.HTTP_OK) {
                        modelMobilePermissions = response.body();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<List<ModelMobilePermissions>> call, Throwable t) {
            }
        });
    }

    private void getUserProgress() {
        Call<ModelUserProgress> call = apiService.getRefreshedChartStatus(access_token);
        call.enqueue(new Callback<ModelUserProgress>() {
            @Override
            public void onResponse(Call<ModelUserProgress> call, Response<ModelUserProgress> response) {
                try {
                    // A null body, a thrown exception and a network failure all lead to the same
                    // result: the "load failed" toast and the whole chart section (layout1)
                    // hidden.
                    if (response.body() != null) {
                        ModelUserProgress modelUserProgress = response.body();
                        setChart(modelUserProgress);
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        mLayout1.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // This nested try covers the fragment having been detached by the time the
                    // error is shown.
                    try {
                        Toast.makeText(getActivity(), getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        mLayout1.setVisibility(View.GONE);
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelUserProgress> call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    mLayout1.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        });
    }

    private void setChart(ModelUserProgress modelUserProgress) {
        // Re-shows layout1 in case it was hidden before, and hides the progress spinner.
        mLayout1.setVisibility(View.VISIBLE);
        mProgressBarUserProgress.setVisibility(View.GONE);
        ArrayList<PieEntry> yValues = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // When all three counts are zero, one slice of value 1 in the not-started red is drawn, so
        // the chart shows a full circle instead of nothing.
        if (modelUserProgress.getInprogressCount() == 0 &&
                modelUserProgress.getCompletedCount() == 0 &&
                modelUserProgress.getNotStartedCount() == 0) {
            yValues.add(new PieEntry(1));
            colors.add(Color.rgb(221, 79, 67));
        } else {
            // A slice is added only for a count above zero, and each colour is added along with
            // its slice. The two lists therefore match by index. Example: in progress 2, completed
            // 0, not started 3 gives the entries [2, 3] with the colours [yellow, red], and the
            // completed slice is skipped.
            if (modelUserProgress.getInprogressCount() > 0) {
                yValues.add(new PieEntry(modelUserProgress.getInprogressCount()));
                colors.add(Color.rgb(255, 206, 69));
            }
            if (modelUserProgress.getCompletedCount() > 0) {
                yValues.add(new PieEntry(modelUserProgress.getCompletedCount()));
                colors.add(Color.rgb(19, 158, 91));
            }
            if (modelUserProgress.getNotStartedCount() > 0) {
                yValues.add(new PieEntry(modelUserProgress.getNotStartedCount()));
                colors.add(Color.rgb(221, 79, 67));
            }
        }
        // The label is empty because the legend is switched off below.
        PieDataSet dataSet = new PieDataSet(yValues, "");
        PieData data = new PieData(dataSet);
        dataSet.setColors(colors);
        mUserProgressPieChart.setDescription(null);
        data.setValueTextSize(14f);
        data.setValueTextColor(Color.BLACK);
        mUserProgressPieChart.setData(data);
        mUserProgressPieChart.getLegend().setEnabled(false);
        mUserProgressPieChart.animateY(1000);
        mUserProgressPieChart.setHoleColor(Color.TRANSPARENT);
        // This covers the case where no slice was added at all, for example when the counts are
        // not all zero but none is above zero. In that case the chart and its section are hidden.
        if (mUserProgressPieChart.isEmpty()) {
            mUserProgressPieChart.setVisibility(View.GONE);
            mLayout1.setVisibility(View.GONE);
        } else {
            mUserProgressPieChart.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Stays null only on the default branch, and that branch returns before startActivity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.cardCatelogue:
                intent = new Intent(getActivity(), AllCoursesActivity.class);
                // Catalogue and My courses open the same activity and differ in their extras.
                // Catalogue also passes the literal string "null" as status.
                intent.putExtra("status", "null");
                intent.putExtra("PageTitle", "catalogue");
                break;
            case R.id.cardMyCourses:
                intent = new Intent(getActivity(), AllCoursesActivity.class);
                intent.putExtra("PageTitle", "My courses");
                break;
            case R.id.cardMyTeam:
                intent = new Intent(getActivity(), ActivityCategorization.class);
                break;
            case R.id.cardCategorization:
                intent = new Intent(getActivity(), ActivityCategorization.class);
                break;
            case R.id.cardOpinionPoll:
                // Replaces the host activity's container with the poll list and adds the change to
                // the back stack, so Back returns to this dashboard. It returns early because
                // there is no activity to start.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, new FragmentPollList());
                transaction.addToBackStack("OPINION_POLL_LIST");
                transaction.commit();
                return;
            case R.id.cardSurvey:
                intent = new Intent(getActivity(), SurveyActivity.class);
                break;
            case R.id.cardSocial:
                intent = new Intent(getActivity(), ActivitySocial.class);
                break;
            case R.id.cardToDoList:
                intent = new Intent(getActivity(), TODOListActivity.class);
                break;
            case R.id.cardLeaderBoard:
                intent = new Intent(getActivity(), LeaderBoardActivity.class);
                break;
            case R.id.cardAttendance:
                // Access is false by default. Each entry whose code matches "ilta" without regard
                // to case overwrites it, so the last match decides. If no entry matches, access is
                // refused.
                boolean attendance_access = false;
                for ( ModelMobilePermissions model : modelMobilePermissions){
                    if(model.getCode().equalsIgnoreCase("ilta")){
                        attendance_access = model.getAccess();
                    }
                }
                if(attendance_access){
                    // Uses getContext() where the other branches use getActivity(). Both give the
                    // hosting activity while the fragment is attached.
                    intent = new Intent(getContext(), ILTCourseList.class);
                }
                else{
                    Toast.makeText(getContext(), getResources().getString(R.string.attendance_feature), Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.viewAllid:
                intent = new Intent(getActivity(), LeaderBoardActivity.class);

                break;
            default:
                return;
        }
        // Reached only when a branch set intent; the poll, denied-attendance and default branches
        // return before this.
        startActivity(intent);
    }
}
