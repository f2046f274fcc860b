/*
 * Shows the signed-in user's course counts by status (in progress, completed, not started) as a
 * pie chart. onCreate binds the views, builds the service and authorization value, shows the
 * progress bar, and either requests the counts or shows a no-connection dialog. getUserProgress
 * fetches ModelUserProgress asynchronously and hands it to setChart. A failure, a null body or an
 * exception while drawing instead shows a toast and swaps in a dashboard fragment chosen by
 * ConfigurationClass.DASHBOARD_DESIGN_NUMBER. The sync button repeats the request, and the details
 * area opens LearningStatusCourseListActivity.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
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
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentDashboardDesign2;
import com.zennenor.empoweredtls.view.fragment.FragmentHomePage;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityUserProgress extends ActivityBase {
    /**
     * Token type and access token joined by a space, read from the session in onCreate.
     */
    private String access_token;
    @BindView(R.id.buttonSync)
    AppCompatImageButton imgButtonSyncChart;
    private APIInterface courseBaseService;
    @BindView(R.id.progressAcqCertification)
    ProgressBar mProgressBar;
    @BindView(R.id.layoutShowDetails)
    RelativeLayout mShowDetails;
    @BindView(R.id.userProgressPieChart)
    PieChart mPieChart;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Casting to int truncates toward zero, so the labels show whole numbers: 3.0f becomes "3" and
     * 2.9f becomes "2".
     */
    public class IntValueFormatter implements IValueFormatter
    {  @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                ViewPortHandler viewPortHandler)
    {
        return String.valueOf((int)value);
    }
    }

    /**
     * The try only covers exceptions thrown while building or enqueueing the call, and
     * asynchronous errors arrive in onFailure. The sync button can call this again, and this
     * method does not re-show the progress bar.
     */
    private void getUserProgress() {
        try {
            this.courseBaseService.getRefreshedChartStatus(access_token).enqueue(new Callback() {
                public void onFailure(Call call, Throwable th) {
                    Toast.makeText(ActivityUserProgress.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Design number 2 puts FragmentDashboardDesign2 under back-stack name
                    // "DASHBOARD_2", and any other value puts FragmentHomePage under "HOME". The
                    // same choice is repeated in each fallback below and in the offline dialog.
                    fragmentTransaction.replace(R.id.container, ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2 ? new FragmentDashboardDesign2() : new FragmentHomePage());
                    if (ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2) {
                        fragmentTransaction.addToBackStack("DASHBOARD_2");
                    } else {
                        fragmentTransaction.addToBackStack("HOME");
                    }
                    fragmentTransaction.commit();
                }

                public void onResponse(Call call, Response response) {
                    try {
                        if (response.body() != null) {
                            // setChart runs inside the try, so an exception while building the
                            // chart also leads to the dashboard fallback in the catch.
                            setChart((ModelUserProgress) response.body());
                        } else {
                            Toast.makeText(ActivityUserProgress.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.container, ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2 ? new FragmentDashboardDesign2() : new FragmentHomePage());
                            if (ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2) {
                                fragmentTransaction.addToBackStack("DASHBOARD_2");
                            } else {
                                fragmentTransaction.addToBackStack("HOME");
                            }
                            fragmentTransaction.commit();
                        }
                    } catch (Exception e) {
                        // The same toast and fragment fallback as for a null body is used for
                        // exceptions thrown while handling the response.
                        e.printStackTrace();
                        Toast.makeText(ActivityUserProgress.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.container, ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2 ? new FragmentDashboardDesign2() : new FragmentHomePage());
                        if (ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2) {
                            fragmentTransaction.addToBackStack("DASHBOARD_2");
                        } else {
                            fragmentTransaction.addToBackStack("HOME");
                        }
                        fragmentTransaction.commit();
                    }
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Only counts above zero get a slice, and each slice adds its colour right after its entry, so
     * entries and colours stay index-aligned. For example, 2 in progress, 0 completed and 5 not
     * started give entries [2, 5] with the in-progress and not-started colours.
     */
    private void setChart(ModelUserProgress modelUserProgress) {
        // The progress bar is hidden first, so it disappears even when every count is zero and the
        // chart stays hidden.
        this.mProgressBar.setVisibility(View.GONE);
        ArrayList pieEntries = new ArrayList<>();

        List colors = new ArrayList();


        if (modelUserProgress.getInprogressCount() > 0) {
            pieEntries.add(new PieEntry((float) modelUserProgress.getInprogressCount()));
            colors.add(Color.rgb(252, 181, 61));//FCB53D  inprogress
        }
        if (modelUserProgress.getCompletedCount() > 0) {
            pieEntries.add(new PieEntry((float) modelUserProgress.getCompletedCount()));
            colors.add(Color.rgb(27, 170, 226));//1BAAE2  completed
        }
        if (modelUserProgress.getNotStartedCount() > 0) {
              pieEntries.add(new PieEntry((float) modelUserProgress.getNotStartedCount()));
            colors.add(Color.rgb(216, 66, 39));//D84227  not started
        }

        // The empty label and the disabled legend leave slice colours as the only status cue.
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");

        PieData data = new PieData(pieDataSet);
        pieDataSet.setColors((List<Integer>) colors);
        pieDataSet.setValueFormatter(new IntValueFormatter());
        this.mPieChart.setDescription(null);
        data.setValueTextSize(14.0f);
        data.setValueTextColor(Color.BLACK);
        this.mPieChart.setData(data);
        this.mPieChart.getLegend().setEnabled(false);
        this.mPieChart.animateY(1000);
        this.mPieChart.setHoleColor(Color.TRANSPARENT);
        // isEmpty is true when no slice was added, for example when all three counts are zero, and
        // then the chart stays hidden.
        if (this.mPieChart.isEmpty()) {
            this.mPieChart.setVisibility(View.GONE);
        } else {
            this.mPieChart.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_progress);
        ButterKnife.bind(this);
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        this.toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(this.toolbar);
        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);

        } catch (Exception e) {
        }
        this.courseBaseService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // The progress bar stays visible and the chart hidden until setChart decides whether there
        // is anything to draw.
        this.mProgressBar.setVisibility(View.VISIBLE);
        this.mPieChart.setVisibility(View.GONE);
        // Precondition: SessionStore.modelLoginResponse must be set before this activity starts,
        // because nothing here guards against it being null.
        this.access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        if (Connectivity.isConnected(this)) {
            getUserProgress();
        } else {
            // Offline dialog with only an OK button. OK shows the dashboard fragment and dismisses
            // the dialog, while Back or an outside touch just closes it and leaves the progress
            // bar showing.
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
            // The transparent background lets the dialog's own layout supply the visible background.
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                public void onClick() {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.container, ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2 ? new FragmentDashboardDesign2() : new FragmentHomePage());
                    if (ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2) {
                        fragmentTransaction.addToBackStack("DASHBOARD_2");
                    } else {
                        fragmentTransaction.addToBackStack("HOME");
                    }
                    fragmentTransaction.commit();
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        }
        // Each tap sends a fresh request even when offline, and such a request then ends in
        // onFailure's dashboard fallback.
        this.imgButtonSyncChart.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                getUserProgress();
            }
        });
        this.mShowDetails.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                Intent i = new Intent(ActivityUserProgress.this, LearningStatusCourseListActivity.class);
                // SessionStore.USER_ID is read at tap time, so it reflects the session as it is
                // when the details area is pressed.
                i.putExtra("UserID",SessionStore.USER_ID);
                startActivity(i);
            }
        });
    }
}
