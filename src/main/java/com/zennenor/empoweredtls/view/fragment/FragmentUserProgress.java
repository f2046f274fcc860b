/*
 * Shows the signed-in user's course progress as a pie chart fetched from the course service.
 * onCreateView binds the views, creates the Retrofit service and builds the authorization value
 * from the session, then either calls getUserProgress or, when offline, shows a blocking dialog
 * that leads back to a dashboard. getUserProgress runs asynchronously and hands a non-null body to
 * setChart. A null body, an exception or a network failure shows a toast and replaces this
 * fragment with the dashboard chosen by ConfigurationClass.DASHBOARD_DESIGN_NUMBER.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelUserProgress;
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

public class FragmentUserProgress extends Fragment {
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.pieChart)
    PieChart mPieChart;
    /**
     * Built once per onCreateView as the token type and the access token joined by one space: type
     * "T" and token "K" give "T K".
     */
    private String access_token;
    View rootView;
    /**
     * Created in onCreateView before getUserProgress is called; getUserProgress depends on it
     * being set.
     */
    private APIInterface courseBaseService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_progress, container, false);
        ButterKnife.bind(this,rootView);
        courseBaseService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // Starts in the loading state. The chart stays hidden until setChart decides from the data
        // whether there is anything to draw.
        mProgressBar.setVisibility(View.VISIBLE);
        mPieChart.setVisibility(View.GONE);

        // Reads the static session login response directly; if none is stored, this line throws
        // before any request is made.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        if(Connectivity.isConnected(getActivity()))
        {
            getUserProgress();
        }
        else
        {
            // Configured as an error alert (neither success nor info) with only the positive
            // button enabled. Together with the non-cancelable settings below, this leaves OK as
            // the only way out.
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            // Adding custom layout to AlertDialog
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(false);
            customAlertDialog.setCanceledOnTouchOutside(false);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // A value of 2 returns to FragmentDashboardDesign2 under back-stack name
                    // DASHBOARD_2; any other value returns to FragmentHomePage under HOME. Every
                    // failure path in getUserProgress repeats this rule.
                    if(ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2){
                        fragmentTransaction.replace(R.id.container, new FragmentDashboardDesign2());
                        fragmentTransaction.addToBackStack("DASHBOARD_2");
                    }
                    else{
                        fragmentTransaction.replace(R.id.container, new FragmentHomePage());
                        fragmentTransaction.addToBackStack("HOME");

                    }
                    fragmentTransaction.commit();

                    customAlertDialog.dismiss();
                }
            });

            customAlertDialog.show(); // Showing the alert dialog
        }

        return rootView;
    }


    private void getUserProgress()
    {
        Call<ModelUserProgress> call_getUserProgress = courseBaseService.getUserProgress(access_token);
        // enqueue returns at once and delivers the callbacks later on the main thread, when the
        // fragment may already be detached. The try blocks stop a missing activity from crashing
        // the app there.
        call_getUserProgress.enqueue(new Callback<ModelUserProgress>() 
        {
            @Override
            public void onResponse(Call<ModelUserProgress> call, Response<ModelUserProgress> response) {
                try {
                    // Only the presence of a body is checked, so an error status with no body
                    // takes the same fallback as a network failure.
                    if(response.body() != null)
                    {
                        ModelUserProgress userProgressData = response.body();
                        setChart(userProgressData);
                    }
                    else
                    {
                        Toast.makeText(getActivity(),getActivity().getString(R.string.loadFailed),Toast.LENGTH_SHORT).show();
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.container, ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2 ? new FragmentDashboardDesign2() : new FragmentHomePage());
                        if(ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2) {
                            fragmentTransaction.addToBackStack("DASHBOARD_2");
                        }else{
                            fragmentTransaction.addToBackStack("HOME");
                        }
                        fragmentTransaction.commit();
                    }
                }
                catch (Exception exception)
                {
                    // An exception from setChart, or from the fallback above, ends up here. The
                    // same fallback is then tried once more inside its own try, and its failures
                    // are ignored.
                    exception.printStackTrace();
                    try
                    {
                        Toast.makeText(getActivity(),getActivity().getString(R.string.loadFailed),Toast.LENGTH_SHORT).show();
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.container, ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2 ? new FragmentDashboardDesign2() : new FragmentHomePage());
                        if(ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2) {
                            fragmentTransaction.addToBackStack("DASHBOARD_2");
                        }else{
                            fragmentTransaction.addToBackStack("HOME");
                        }
                        fragmentTransaction.commit();
                    }
                    catch(Exception ignored)
                    {

                    }
                }
            }

            @Override
            public void onFailure(Call<ModelUserProgress> call, Throwable t) {
                try
                {
                    Toast.makeText(getActivity(),getActivity().getString(R.string.loadFailed),Toast.LENGTH_SHORT).show();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2 ? new FragmentDashboardDesign2() : new FragmentHomePage());
                    fragmentTransaction.addToBackStack(ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2 ? "DASHBOARD_2" : "HOME");
                    fragmentTransaction.commit();
                }
                catch(Exception ignored)
                {

                }

            }
        });
    }

    /**
     * Expects a non-null response. Adds one slice per count above zero, in the order in progress,
     * completed, not started. Each colour is added together with its slice, so colors stays
     * index-aligned with entries.
     */
    private void setChart(ModelUserProgress userProgressData)
    {
        mProgressBar.setVisibility(View.GONE);
        ArrayList<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Example: counts of 3 in progress, 0 completed and 2 not started give entries [3, 2] with
        // colours rgb(255,206,69) and rgb(221,79,67). Zero or negative counts get no slice and no
        // colour.
        if(userProgressData.getInprogressCount() > 0) {
            entries.add(new PieEntry(userProgressData.getInprogressCount()));
            colors.add(Color.rgb(255, 206, 69));
        }
        if(userProgressData.getCompletedCount() >0) {
            entries.add(new PieEntry(userProgressData.getCompletedCount()));
            colors.add(Color.rgb(19, 158, 91));
        }
        if(userProgressData.getNotStartedCount() > 0) {
            entries.add(new PieEntry(userProgressData.getNotStartedCount()));
            colors.add(Color.rgb(221, 79, 67));
        }

        // chart setup
        PieDataSet dataSet = new PieDataSet(entries, "");

        PieData data = new PieData(dataSet);

        dataSet.setColors(colors);

        mPieChart.setDescription(null);
        data.setValueTextSize(14f);
        data.setValueTextColor(Color.BLACK);
        mPieChart.setData(data);
        mPieChart.getLegend().setEnabled(false);
        mPieChart.animateY(1000);
        mPieChart.setHoleColor(Color.TRANSPARENT);

        // isEmpty is true when no entry was added, meaning all three counts were zero or less. The
        // chart then stays hidden, and since the progress bar was already hidden, the area shows
        // nothing.
        if(mPieChart.isEmpty()){
            mPieChart.setVisibility(View.GONE);
        }else{
            mPieChart.setVisibility(View.VISIBLE);
        }
    }
}
