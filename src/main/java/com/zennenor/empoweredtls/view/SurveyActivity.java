/*
 * Lists surveys fetched with the stored access token and opens the one the user taps. onCreate
 * binds the views, builds the authorization header from SessionStore and reads the notification
 * extras. onResume then fetches the survey list each time the activity comes to the foreground, or
 * shows a blocking no-connection dialog when offline. getSurveyList fills the RecyclerView and,
 * when a survey id came with the intent, jumps straight to that survey. Both that jump and a tap
 * go through getSurveyExistStatus, which asks the server whether the survey can be taken before it
 * starts a question screen.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterSurveyList;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyActivity extends ActivityBase {
    @BindView(R.id.toolbar)    Toolbar toolbar;
    @BindView(R.id.mProgressBar)    ProgressBar mProgressBar;
    @BindView(R.id.mRecyclerSurveyList)    RecyclerView mRecyclerSurveyList;
    @BindView(R.id.mNoSurvey)    AppCompatTextView mNoSurvey;

    private AdapterSurveyList adapterSurveyList;
    /**
     * gadgetBaseAPIService is assigned afresh by getSurveyList and then read by
     * getSurveyExistStatus, so the status check depends on a list fetch having started first;
     * courseBaseService is built in onCreate.
     */
    private APIInterface courseBaseService, gadgetBaseAPIService;
    /**
     * Authorization header value of the form "<token type> <access token>"; it stays null if
     * reading SessionStore threw when onCreate ran.
     */
    private String access_token;
    /**
     * Held between fetches so the previous divider can be removed before a new one is added;
     * without that, each onResume would stack another divider under every row.
     */
    private DividerItemDecoration itemDecorator;
    private List<ModelSurvey> surveyList;
    /**
     * Set on each launch from whether the chosen survey's getLcmsId() is non-null; true picks the
     * nested-question screen.
     */
    private boolean isNestedSurvey = false;

    private String fromPushNotification = "";

    /**
     * Survey id from the "search" extra, or the text "null" when none was given; getSurveyList
     * compares against that text, and getSurveyExistStatus resets it after a launch.
     */
    private String SurveyId_Noti = "null";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the static
        // switch is on.
        if(StaticValues.IS_SCREENSHOT_DISABLED){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        toolbar.setNavigationIcon(ContextCompat.getDrawable(SurveyActivity.this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // If getSupportActionBar() returns null the calls below throw, and the catch just skips
        // the up indicator.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ignore) {

        }


        try {
            // For token type Bearer and access token abc this yields "Bearer abc"; any exception
            // here is printed and leaves access_token null.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            courseBaseService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);

        } catch (Exception Ignore) {
            Ignore.printStackTrace();
        }
        // Extras are read only when present; otherwise both fields keep their initial values, ""
        // and "null".
        if (getIntent().getExtras() != null) {


            // A missing key stores the text "null" rather than a Java null.
            if (getIntent().getExtras().containsKey("fromNotification"))
                fromPushNotification = getIntent().getExtras().getString("fromNotification");
            else
                fromPushNotification = "null";

            if (getIntent().getExtras().containsKey("search")) {
                SurveyId_Noti = getIntent().getExtras().getString("search");
            } else {
                SurveyId_Noti = "null";
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate refreshes the list each time the user returns
        // from a survey screen.
        if (Connectivity.isConnected(SurveyActivity.this)) {
            try {
                getSurveyList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a connection no request is made; the dialog's OK button closes this
            // activity.
            showNoNetworkDialog();
        }

    }

    private void getSurveyList() {
        // Rebuilt on every fetch and kept in the field because getSurveyExistStatus sends its
        // request through the same client.
        gadgetBaseAPIService = ServiceClass.gadgetBaseUrlRetrofitClientWithoutBlob().create(APIInterface.class);
        // Loading state: only the spinner shows until a callback runs.
        mProgressBar.setVisibility(View.VISIBLE);
        mNoSurvey.setVisibility(View.GONE);
        mRecyclerSurveyList.setVisibility(View.GONE);
        gadgetBaseAPIService.getSurveyList(access_token).enqueue(new Callback<List<ModelSurvey>>() {
            @Override
            public void onResponse(Call<List<ModelSurvey>> call, Response<List<ModelSurvey>> response) {
                // The spinner is hidden first so it is cleared whichever branch follows, including
                // the empty catch.
                mProgressBar.setVisibility(View.GONE);

                 CommonFunctions commonFunctions = new CommonFunctions();
                commonFunctions.checkStatusCode(response,SurveyActivity.this);

                try {
                    if (response.body() != null) {

                        surveyList = response.body();

                        // An empty list shows the no-survey text instead of the RecyclerView.
                        if (surveyList.isEmpty()) {
                            mNoSurvey.setVisibility(View.VISIBLE);
                            mRecyclerSurveyList.setVisibility(View.GONE);
                        } else {

                            surveyList = response.body();

                            // Removing the old divider first keeps exactly one decoration after
                            // repeated refreshes.
                            if (itemDecorator != null) {
                                mRecyclerSurveyList.removeItemDecoration(itemDecorator);
                            }
                            itemDecorator = new DividerItemDecoration(SurveyActivity.this, DividerItemDecoration.VERTICAL);
                            itemDecorator.setDrawable(ContextCompat.getDrawable(SurveyActivity.this, R.drawable.divider));
                            mRecyclerSurveyList.addItemDecoration(itemDecorator);
                            // A new layout manager and adapter are set on each successful fetch,
                            // replacing the previous list contents.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SurveyActivity.this, LinearLayoutManager.VERTICAL, false);
                            adapterSurveyList = new AdapterSurveyList(SurveyActivity.this, response.body());
                            mRecyclerSurveyList.setLayoutManager(linearLayoutManager);
                             mRecyclerSurveyList.setAdapter(adapterSurveyList);

                            if (adapterSurveyList != null) {
                                // A tap goes through the server check rather than straight to a
                                // question screen.
                                adapterSurveyList.setClickListener(new AdapterSurveyList.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(ModelSurvey modelSurvey, int position) {
                                        getSurveyExistStatus(modelSurvey.getId(),modelSurvey);
                                    }
                                });
                            }


                            mRecyclerSurveyList.setVisibility(View.VISIBLE);
                            mNoSurvey.setVisibility(View.GONE);

                            // Opened from a notification: go straight to the requested survey
                            if (!SurveyId_Noti.matches("null")){
                                // A non-numeric id throws NumberFormatException, which the catch
                                // below drops after the list is already visible. Example: extra
                                // "12" starts the check for the survey whose id is 12; if no
                                // survey has that id, nothing opens.
                                int surveyId = Integer.parseInt(SurveyId_Noti);
                                // The loop does not stop at the first match, so every survey
                                // carrying that id gets its own check.
                                for (ModelSurvey modelSurvey : response.body()) {
                                    if (modelSurvey.getId() == surveyId){

                                        getSurveyExistStatus(surveyId,modelSurvey);

                                    }
                                }
                            }



                        }
                    } else {
                        // A null body is shown the same way as an empty list.
                        mNoSurvey.setVisibility(View.VISIBLE);
                        mRecyclerSurveyList.setVisibility(View.GONE);
                    }
                } catch (Exception Ignore) {
                }
            }

            @Override
            public void onFailure(Call<List<ModelSurvey>> call, Throwable t) {
                // On a network failure the list stays hidden from the loading state and only the
                // no-survey text appears.
                mProgressBar.setVisibility(View.GONE);
                mNoSurvey.setVisibility(View.VISIBLE);
            }
        });


    }


    /**
     * Asks the server whether the given survey can be opened. The request is asynchronous, so the
     * spinner covers the wait and the callback decides whether to open a question screen, show a
     * message or do nothing.
     */
    private void getSurveyExistStatus(int surveyId, final ModelSurvey modelSurvey) {
        mProgressBar.setVisibility(View.VISIBLE);
        gadgetBaseAPIService.checkSurveyExist(access_token, surveyId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mProgressBar.setVisibility(View.GONE);
                try {
                    // Only 200 opens a survey and only 406 shows a message; any other status just
                    // hides the spinner.
                    if (response.code() == 200) {
                        // A survey with a non-null getLcmsId() opens ActivityNestedQustions,
                        // otherwise SurveyQuestionActivity, and each receives the survey under the
                        // "ModelSurvey" extra.
                        isNestedSurvey = modelSurvey.getLcmsId() != null;
                        Intent intent = new Intent(SurveyActivity.this, isNestedSurvey ? ActivityNestedQustions.class : SurveyQuestionActivity.class);
                        intent.putExtra("ModelSurvey", modelSurvey);
                        startActivity(intent);

                        // Clearing the notification id stops the next onResume refresh from
                        // opening the same survey again when the user comes back.
                        SurveyId_Noti = "null";
                    } else if (response.code() == 406) {
                        // Status 406 keeps the user on this list and shows a long toast.
                        Toast.makeText(SurveyActivity.this, R.string.err_check_survey_exist, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed check shows nothing beyond hiding the spinner.
                mProgressBar.setVisibility(View.GONE);
            }
        });

    }

    private void showNoNetworkDialog() {

        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(SurveyActivity.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A fully transparent background, so only the dialog's own layout is drawn.
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither back nor an outside touch dismisses this dialog, so OK is the only way out, and
        // it finishes the activity.
        customAlertDialog.setCancelable(false);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                finish();
            }
        });
        customAlertDialog.show();
    }
}
