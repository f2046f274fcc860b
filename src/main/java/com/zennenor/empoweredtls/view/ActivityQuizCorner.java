/*
 * Lists the quizzes fetched from the server and opens one only after a second request confirms it
 * has questions. onCreate sets up the layout, binding and toolbar, builds the authorization value
 * from the session, and reads the optional quiz id from the intent. Each onResume either reloads
 * the list through getQuizList or shows a dialog that closes the screen when there is no network.
 * getQuizList creates the API service that checkForQuizExists then reuses; a card click or a quiz
 * id from the intent leads to checkForQuizExists, and a 200 reply from it starts
 * SocialQuizQuestionsActivity.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterQuizCorner;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelQuizCorner;
import com.zennenor.empoweredtls.model.ModelQuizMaster;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.appbar.AppBarLayout;
import com.tatamotors.learningbud.R;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ActivityQuizCorner is used to show list if quiz available.
 * it can also be opened from a push notification.
 */

public class ActivityQuizCorner extends ActivityBase {

    /**
     * Created in getQuizList. checkForQuizExists reads it without a null check, which holds
     * because it is only called from getQuizList's response handler.
     */
    private APIInterface gadgetBaseAPIService;
    private AdapterQuizCorner mAdapterQuizCorner;

    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycleQuizList)
    RecyclerView mRecycleQuizList;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.noQuizList)
    AppCompatTextView mNoQuizList;

    private String fromPushNotification = "";
    /**
     * The literal text "null" means there is no quiz to open. Any other value is parsed with
     * Integer.parseInt after the list loads, so a non-numeric value throws there and ends in the
     * server error toast.
     */
    private String QuizId_Noti = "null";
    private String access_token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_corner);
        ButterKnife.bind(this);
        // FLAG_SECURE blocks screenshots and screen recording of this window while the static
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // Failures while setting up the action bar are ignored so the screen still opens.
            try {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setDisplayShowTitleEnabled(true);
                ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception e) {

            }
        }
        try {
            // Builds the header value as token type, a space, then the token, for example "Bearer
            // abc". If the session has no login response, the exception is swallowed and the value
            // stays null for both requests.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {

        }
        // Without extras, both fields keep their initial values, "" and "null". With extras, a
        // missing key sets the field to "null".
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("fromNotification")) {
                fromPushNotification = getIntent().getExtras().getString("fromNotification");
            } else {
                fromPushNotification = "null";
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("--> ").append(fromPushNotification);

            if (getIntent().getExtras().containsKey("search")) {
                QuizId_Noti = getIntent().getExtras().getString("search");

            } else {
                QuizId_Noti = "null";
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example back from the questions screen, so
        // the list is fetched again each time.
        if (Connectivity.isConnected(ActivityQuizCorner.this)) {
            try {
                getQuizList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showNoNetworkDialog();
        }
    }



    /**
     * getQuizList is used to get the list of quiz available.
     * to show in activity_quiz_corner layout. it uses recyclerview
     * to show list.
     */

    private void getQuizList() {
        // The list stays hidden until a non-empty response arrives.
        mRecycleQuizList.setVisibility(View.GONE);
        gadgetBaseAPIService = ServiceClass.gadgetBaseUrlRetrofitClientWithoutBlob().create(APIInterface.class);
        Call<List<ModelQuizCorner>> call = gadgetBaseAPIService.getAllQuizList(access_token);
        // Retrofit on Android delivers these callbacks on the main thread, so the views can be
        // changed directly.
        call.enqueue(new Callback<List<ModelQuizCorner>>() {
            @Override
            public void onResponse(Call<List<ModelQuizCorner>> call, Response<List<ModelQuizCorner>> response) {
                // This runs for every response, including error codes, before any of the branches
                // below.
                new CommonFunctions().checkStatusCode(response, ActivityQuizCorner.this);
                try {
                    // Four outcomes: a non-empty body shows the list, an empty body shows the
                    // no-quiz text, a null body with 204 also shows the no-quiz text, and any
                    // other null body shows the server error.
                    if (response.body() != null) {
                        if (response.body().size() != 0) {
                            mRecycleQuizList.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                            mNoQuizList.setVisibility(View.GONE);

                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(ActivityQuizCorner.this, RecyclerView.VERTICAL, false);
                            mRecycleQuizList.setLayoutManager(mLayoutManager);
                            // A new adapter is built on each load, wrapping the list from the
                            // response.
                            mAdapterQuizCorner = new AdapterQuizCorner(ActivityQuizCorner.this, response.body());

                            mRecycleQuizList.setAdapter(mAdapterQuizCorner);
                            mAdapterQuizCorner.notifyDataSetChanged();

                            mAdapterQuizCorner.setMyCardClickListener(new AdapterQuizCorner.CardClickInterface() {
                                @Override
                                public void cardClick(ModelQuizCorner item, int position) {
                                    checkForQuizExists(item.getId());
                                }
                            });
                            // The quiz id from the intent is checked only once the list has
                            // loaded. It is checked again on every reload until checkForQuizExists
                            // resets it to "null".
                            if (!QuizId_Noti.matches("null")) {
                                int quiz_id = Integer.parseInt(QuizId_Noti);
                                checkForQuizExists(quiz_id);
                            }

                        } else {
                            mProgressBar.setVisibility(View.GONE);
                            mRecycleQuizList.setVisibility(View.GONE);
                            mNoQuizList.setVisibility(View.VISIBLE);
                        }
                    } else if (response.code() == 204) {
                        mProgressBar.setVisibility(View.GONE);
                        mNoQuizList.setVisibility(View.VISIBLE);
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                        Toast.makeText(ActivityQuizCorner.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    mProgressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                    Toast.makeText(ActivityQuizCorner.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ModelQuizCorner>> call, Throwable t) {
                // Network or conversion failure: only the progress bar and a toast change, and the
                // list stays hidden.
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(ActivityQuizCorner.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * checkForQuizExists is used to check whether the quiz with quiz id has questions.
     * if so then start the social quiz questions activity, else it
     * shows a toast with the matching error.
     *
     * @param quizID id of the quiz to check
     */

    private void checkForQuizExists(int quizID) {
        // The progress bar stays visible until this second request returns.
        mProgressBar.setVisibility(View.VISIBLE);

        Call<List<ModelQuizMaster>> mCall = gadgetBaseAPIService.getQuizQuestionsList(access_token, quizID);
        mCall.enqueue(new Callback<List<ModelQuizMaster>>() {
            @Override
            public void onResponse(Call<List<ModelQuizMaster>> call, Response<List<ModelQuizMaster>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    // Only the status code decides the outcome; the question list in the body is
                    // not read. For example, 200 opens the quiz, 406 shows one message, and 404
                    // shows the "no questions" message.
                    if (response.code() == 200) {
                        launchQuizQuestionsActivity(quizID);
                    } else if (response.code() == 406) {
                        Toast.makeText(ActivityQuizCorner.this, R.string.err_check_quiz_exist, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ActivityQuizCorner.this, R.string.quiz_not_contain_questions, Toast.LENGTH_SHORT).show();
                    }

                    // Reset after any reply, so later reloads do not reopen the notification quiz.
                    // A failed request skips this line, so the next reload tries that quiz again.
                    QuizId_Noti = "null";
                } catch (Exception e) {
                    // The progress bar was hidden before anything here could throw; the exception
                    // is otherwise dropped.
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Exception--> ").append(e.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelQuizMaster>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Failure--> ").append(t.toString());
                Toast.makeText(ActivityQuizCorner.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * launchQuizQuestionsActivity method is used to
     * launch Quiz Questions Activity using SocialQuizQuestionsActivity.java
     * once the quiz is known to contain questions.
     *
     * @param quizID id of the quiz to open
     */
    private void launchQuizQuestionsActivity(int quizID) {
        Intent mIntent = new Intent(ActivityQuizCorner.this, SocialQuizQuestionsActivity.class);
        // The target screen receives the id as an int extra under the key "QuizId".
        mIntent.putExtra("QuizId", quizID);
        startActivity(mIntent);
    }


    /**
     * showNoNetworkDialog is to alert when no network present.
     * from device while using this application. and to finish the
     * UI.
     */

    private void showNoNetworkDialog() {
        // A single OK button is configured; the negative and neutral buttons are turned off.
        ModelAlertDialog modelAlertDlg = new ModelAlertDialog();
        modelAlertDlg.setSuccess(false);
        modelAlertDlg.setInfo(false);
        modelAlertDlg.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDlg.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDlg.setPositiveEnabled(true);
        modelAlertDlg.setNegativeEnabled(false);
        modelAlertDlg.setNeutralEnabled(false);
        modelAlertDlg.setTextPositiveBtn(getResources().getString(R.string.ok));
        CustomAlertDialog alertDlg = new CustomAlertDialog(ActivityQuizCorner.this, modelAlertDlg);
        alertDlg.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back or an outside touch only dismisses the dialog and leaves the activity open with no
        // list. Only OK finishes the activity.
        alertDlg.setCancelable(true);
        alertDlg.setCanceledOnTouchOutside(true);
        alertDlg.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                alertDlg.dismiss();
                ActivityQuizCorner.this.finish();
            }
        });
        alertDlg.show();
    }
}
