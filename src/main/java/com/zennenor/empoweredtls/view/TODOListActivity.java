/*
 * Shows the user's to-do items, courses and surveys, fetched from the course API, and opens the
 * one tapped. onCreate reads the isLaunchFromLogin extra to choose between a skip link and a back
 * arrow, both leading to the dashboard. It then builds the authorization header, opens the
 * "courseApplicabilityPreference" store and requests the list, and onResume requests it again each
 * time the activity becomes visible. getToDoList fills the RecyclerView and installs a click
 * handler that either shows a completed-item dialog or starts the course or survey screen. A
 * failed or unreadable response ends the activity with a toast.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterToDoList;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.model.ModelTODOObject;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TODOListActivity extends ActivityBase {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.titleTodoList) AppCompatTextView titleTodoList;
    @BindView(R.id.layoutNoToDoList)    RecyclerView mRecycleToDoList;
    @BindView(R.id.mProgressBar) ProgressBar mProgressBar;
    @BindView(R.id.mNoToDoList) AppCompatTextView mNoToDoList;
    @BindView(R.id.textSkipToDo) AppCompatTextView textSkipToDo;

    /**
     * Read from the extras in onCreate; it stays false when the extra is missing.
     */
    private boolean isLaunchFromLogin;
    AdapterToDoList adapterToDoList;
    APIInterface courseBaseAPIService;
    SharedPreferences sharedpreferences;
    String access_token;
    /**
     * Created once in onCreate and reused by every click; commit writes each change to disk before
     * the next screen starts.
     */
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todolist);
        ButterKnife.bind(this);
        // Same screenshot block as the survey list, driven by the same static switch.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("isLaunchFromLogin"))
                isLaunchFromLogin = getIntent().getExtras().getBoolean("isLaunchFromLogin");
        }
        // From login the skip link is shown and the toolbar gets no back arrow; otherwise the
        // arrow replaces the link.
        if (isLaunchFromLogin) {
            textSkipToDo.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE rather than GONE keeps the link's space in the layout.
            textSkipToDo.setVisibility(View.INVISIBLE);
            toolbar.setNavigationIcon(ContextCompat.getDrawable(TODOListActivity.this, R.drawable.ic_arrow_back_white));
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception ignore) {
            }
            // The back arrow goes forward to the dashboard through launchHomeActivity instead of
            // just closing this screen.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    launchHomeActivity();
                }
            });
        }
        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // Header value such as "Bearer abc" for token type Bearer and access token abc.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        // Private preferences file that holds the isCourseApplicable flag written on each click.
        sharedpreferences = getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // onResume runs right after onCreate, so on a first start with a connection the list is
        // requested here and again from onResume; whichever response arrives last sets the
        // adapter.
        if (Connectivity.isConnected(TODOListActivity.this)) {
            getToDoList();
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
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(TODOListActivity.this,modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Unlike the survey screen, this dialog can be dismissed by back or an outside touch,
            // which leaves the activity open without a list; only OK finishes it.
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                       finish();
                }
            });
            customAlertDialog.show();
        }
        // The listener is set even when the link is invisible, and an invisible view receives no
        // touches.
        textSkipToDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchHomeActivity();
            }
        });
        // The title switches to the mandatory-courses text only when the organisation name in
        // SessionStore equals this value, ignoring case.
        if(SessionStore.ORG_NAME.equalsIgnoreCase("HDBFS"))
            titleTodoList.setText(getResources().getString(R.string.Mandatory_Courses));
    }
    /**
     * finish() after starting the dashboard drops this screen from the back stack, so back from
     * the dashboard does not return here.
     */
    private void launchHomeActivity() {
        Intent intent = new Intent(TODOListActivity.this, UjjivanDashboardActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Connectivity.isConnected(TODOListActivity.this)) {
            // The spinner is shown again for each refresh; getToDoList hides it only on a readable
            // response, because every failure path finishes the activity.
            mProgressBar.setVisibility(View.VISIBLE);
            getToDoList();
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
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(TODOListActivity.this,modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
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

    private void getToDoList() {
        // Retrofit runs the request off the main thread and delivers the callbacks on it, so the
        // views can be updated directly.
        courseBaseAPIService.getTODOList(access_token).enqueue(new Callback<List<ModelTODOObject>>() {
            @Override
            public void onResponse(Call<List<ModelTODOObject>> call, Response<List<ModelTODOObject>> response) {
                try {
                    if (response.body() != null) {
                        // A non-empty list replaces any adapter from a previous refresh; an empty
                        // one shows the no-items text.
                        if (response.body().size() != 0) {
                            mProgressBar.setVisibility(View.GONE);
                            mNoToDoList.setVisibility(View.GONE);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TODOListActivity.this, LinearLayoutManager.VERTICAL, false);
                            mRecycleToDoList.setLayoutManager(linearLayoutManager);
                            adapterToDoList = new AdapterToDoList(TODOListActivity.this, response.body());
                            mRecycleToDoList.setAdapter(adapterToDoList);
                            // Each tap is decided by the item's status and type, and both outcomes
                            // first commit isCourseApplicable as true.
                            adapterToDoList.setClickListener(new AdapterToDoList.OnItemClickListener() {
                                @Override
                                public void onItemClick(ModelTODOObject object, int position) {
                                    // Only a status equal to "completed", in any case, counts as
                                    // done; a null status falls to the launch branch.
                                    if (object.getStatus() != null && object.getStatus().equalsIgnoreCase("completed")) {
                                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                        modelAlertDialog.setSuccess(true);
                                        modelAlertDialog.setInfo(false);
                                        // This message is replaced below for the Course and Survey
                                        // types, so it shows only for an item of any other type.
                                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                                        modelAlertDialog.setPositiveEnabled(true);
                                        modelAlertDialog.setNegativeEnabled(false);
                                        modelAlertDialog.setNeutralEnabled(false);
                                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                                        // commit is synchronous, so the flag is stored before the
                                        // dialog or the next screen appears.
                                        editor.putBoolean("isCourseApplicable" , true);
                                        editor.commit();
                                        if (object.getType().equalsIgnoreCase("Course")) {
                                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.completedCourse));
                                        } else if (object.getType().equalsIgnoreCase("Survey")) {
                                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.completedSurvey));
                                        }
                                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(TODOListActivity.this,modelAlertDialog);
                                        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
                                        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        // This dialog only informs: OK dismisses it and the user
                                        // stays on the list.
                                        customAlertDialog.setCancelable(true);
                                        customAlertDialog.setCanceledOnTouchOutside(true);
                                        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                            @Override
                                            public void onClick() {
                                                customAlertDialog.dismiss();
                                            }
                                        });
                                        customAlertDialog.show();

                                    } else {
                                        editor.putBoolean("isCourseApplicable" , true);
                                        editor.commit();
                                        // Type matching ignores case; an item of any other type
                                        // writes the flag but opens nothing.
                                        if (object.getType().equalsIgnoreCase("Course")) {
                                            Intent intent = new Intent(TODOListActivity.this, CourseDetailsNewActivity.class);
                                            // The course id travels as a string under CourseID,
                                            // with isNotification set to true.
                                            intent.putExtra("CourseID", String.valueOf(object.getId()));
                                            intent.putExtra("isNotification",true);
                                            startActivity(intent);
                                        } else if (object.getType().equalsIgnoreCase("Survey")) {
                                            // Only the id is set on this ModelSurvey, so
                                            // SurveyQuestionActivity receives no other survey
                                            // fields; unlike SurveyActivity, no server existence
                                            // check runs first.
                                            ModelSurvey modelSurvey = new ModelSurvey();
                                            modelSurvey.setId(object.getId());
                                            Intent intent = new Intent(TODOListActivity.this, SurveyQuestionActivity.class);
                                            intent.putExtra("ModelSurvey", modelSurvey);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                        } else {
                            mProgressBar.setVisibility(View.GONE);
                            mNoToDoList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Retrofit gives a null body for 204 No Content, so that status means an
                        // empty to-do list, not an error.
                        if (response.code() == 204) {
                            mProgressBar.setVisibility(View.GONE);
                            mNoToDoList.setVisibility(View.VISIBLE);
                        } else {
                            // Any other status without a body counts as a server error and closes
                            // the screen.
                            Toast.makeText(TODOListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }catch (Exception e){
                    // An exception while handling the response ends the screen the same way as a
                    // server error.
                    e.printStackTrace();
                    Toast.makeText(TODOListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<List<ModelTODOObject>> call, Throwable t) {
                // A network or conversion failure shows a toast and closes the screen, with no
                // retry from here.
                Toast.makeText(TODOListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

}
