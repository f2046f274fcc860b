/*
 * Lists the user's notifications in five tabs and acts on a tapped one. Each tab click calls
 * getNotification with a type string, which fetches from the server, shows the result in the list
 * and highlights the tab through a setViewFor method; latestNotificationCall lets only the newest
 * fetch update the screen. A tapped item goes to checkForPreRequisiteCourses, which either shows a
 * dialog pointing to an unfinished prerequisite or calls readNotification. readNotification then
 * calls navigateFromNotification to open the screen for the notification's type. onCreate must
 * build the API service and access_token before any of these run.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterNotificationsList;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCoursePreReqData;
import com.zennenor.empoweredtls.model.ModelNotification;
import com.zennenor.empoweredtls.model.ModelPreReqStatus;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends ActivityBase {
    @BindView(R.id.allNotificationLayout)
    RelativeLayout allNotificationLayout;
    @BindView(R.id.allTypeText)
    AppCompatTextView allTypeText;
    @BindView(R.id.learnTypeLayout)
    RelativeLayout learnTypeLayout;
    @BindView(R.id.textLearn)
    AppCompatTextView textLearn;
    @BindView(R.id.surveyTypeLayout)
    RelativeLayout surveyTypeLayout;
    @BindView(R.id.textSurvey)
    AppCompatTextView textSurvey;
    @BindView(R.id.quizTypeLayout)
    RelativeLayout quizTypeLayout;
    @BindView(R.id.textQuiz)
    AppCompatTextView textQuiz;
    @BindView(R.id.iltTypeLayout)
    RelativeLayout iltTypeLayout;
    @BindView(R.id.textIlt)
    AppCompatTextView textIlt;
    @BindView(R.id.mListNotifications)
    ListView mListNotifications;
    @BindView(R.id.progressBarNotification)
    ProgressBar progressBarNotification;
    @BindView(R.id.mNoNotification)
    AppCompatTextView mNoNotification;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Built in onCreate from the shared Retrofit client; stays null if that step throws.
     */
    APIInterface userBaseAPIService;
    /**
     * Replaced only by a 200 response with at least one item, so after an empty or failed fetch it
     * still holds the previous results while the list is hidden. The item click indexes it by
     * adapter position, which matches because the adapter is built from this same list.
     */
    List notificationList;
    /**
     * Built in onCreate as the token type, a space, then the access token, and sent with every
     * request; stays null if the session has no login response.
     */
    private String access_token;
    private int notificationCount = 0;
    /**
     * Holds the most recent fetch; callbacks of older fetches compare against it and return
     * without touching the views.
     */
    private Call<List<ModelNotification>> latestNotificationCall;

    /**
     * Last prerequisite response; written by the callback and also passed on to showPreReqDialog.
     */
    private ModelPreReqStatus preReqStatus;

    /**
     * Asks the server for the prerequisite status of courseId (0 when the item's URL had no
     * number) and chooses between the warning dialog and marking the notification read. On network
     * failure it only shows a toast, so nothing is read or opened.
     */
    private void checkForPreRequisiteCourses(int courseId, int pos) {
        try {

            // Taken from the list before the request, so a later fetch that replaces
            // notificationList cannot change which notification is read.
            final ModelNotification notification = (ModelNotification) notificationList.get(pos);
            ModelCoursePreReqData modelCoursePreReqData = new ModelCoursePreReqData();
            modelCoursePreReqData.setCourseId(courseId);
            Call<ModelPreReqStatus> preReqStatusCall = userBaseAPIService.getPreRequisiteStatus(
                    access_token,
                    modelCoursePreReqData
            );

            preReqStatusCall.enqueue(new Callback<ModelPreReqStatus>() {
                @Override
                public void onFailure(Call<ModelPreReqStatus> call, Throwable t) {
                    Toast.makeText(
                            NotificationActivity.this,
                            getResources().getString(R.string.server_error),
                            Toast.LENGTH_SHORT
                    ).show();
                }

                @Override
                public void onResponse(Call<ModelPreReqStatus> call, Response<ModelPreReqStatus> response) {
                    try {
                        // Only a 200 whose status is not "completed" (compared ignoring case)
                        // blocks navigation; for example, "Completed" goes on to read, while "in
                        // progress" shows the dialog.
                        if (response.code() == 200) {
                            preReqStatus = response.body();
                            if (!preReqStatus.getCourseStatus().equalsIgnoreCase("completed")) {
                                showPreReqDialog(preReqStatus);
                            } else {
                                readNotification(notification);
                            }
                        } else {
                            // Any other status code, or an exception such as a missing body or
                            // status, falls back to reading and opening the notification.
                            readNotification(notification);
                        }
                    } catch (Exception e) {
                        readNotification(notification);
                    }
                }
            });

        } catch (Exception e) {
            // Reached if the list is null or pos is out of range; the tap then has no effect.
            e.printStackTrace();
        }
    }

    /**
     * The progress bar is shown before the request and hidden on every callback path, including
     * failures and exceptions. Only the latest request's callbacks touch the screen.
     */
    private void getNotification(String noti_type) {
        progressBarNotification.setVisibility(View.VISIBLE);
        // The arguments 1 and 200 are fixed; only the type string changes between tabs.
        Call<List<ModelNotification>> allNotifications = userBaseAPIService
                .getNotification(access_token, 1, 200, noti_type);
        // Recorded before enqueue. If the user taps Survey and then Quiz before the survey reply
        // arrives, the survey callbacks see a different latest call and return.
        latestNotificationCall = allNotifications;

        allNotifications.enqueue(new Callback<List<ModelNotification>>() {
            @Override
            public void onFailure(Call<List<ModelNotification>> call, Throwable t) {
                if (allNotifications != latestNotificationCall) {
                    return;
                }
                // On failure the list is hidden and the empty message shown.
                try {
                    progressBarNotification.setVisibility(View.GONE);
                    mListNotifications.setVisibility(View.GONE);
                    mNoNotification.setVisibility(View.VISIBLE);
                } catch (Exception r) {
                }
            }

            @Override
            public void onResponse(Call<List<ModelNotification>> call, Response<List<ModelNotification>> response) {
                if (allNotifications != latestNotificationCall) {
                    return;
                }
                try {
                    progressBarNotification.setVisibility(View.GONE);
                    if (response.code() == 200) {

                        // A null body throws here, and the catch below only hides the progress
                        // bar, leaving the list and the empty message as they were.
                        if (response.body().size() > 0) {
                            notificationList = response.body();

                            // A new adapter is set on every non-empty result, replacing the
                            // previous tab's rows.
                            AdapterNotificationsList adapterNotificationsList = new AdapterNotificationsList(NotificationActivity.this, notificationList);
                            mListNotifications.setAdapter(adapterNotificationsList);
                            mListNotifications.setVisibility(View.VISIBLE);
                            mNoNotification.setVisibility(View.GONE);
                        } else {
                            // An empty result hides the list but keeps the old notificationList.
                            mListNotifications.setVisibility(View.GONE);
                            mNoNotification.setVisibility(View.VISIBLE);
                        }

                    } else {
                        mListNotifications.setVisibility(View.GONE);
                        mNoNotification.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Visibility of the list and the empty message stays as it was before this
                    // fetch.
                    progressBarNotification.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Opens the screen that matches the notification's type, compared ignoring case; a type that
     * matches none of the branches does nothing. Any exception, such as a null type or a URL
     * without a "/", is swallowed and the tap has no visible effect.
     */
    private void navigateFromNotification(ModelNotification notification) {
        try {
            Intent categoryIntent;
            if (notification.getType().equalsIgnoreCase("Course")) {
                categoryIntent = new Intent(NotificationActivity.this, CourseDetailsNewActivity.class);
                categoryIntent.putExtra("isNotification", true);
                // The course id is the second "/"-separated part of the URL, passed as a string:
                // "course/42" gives "42".
                categoryIntent.putExtra("CourseID", notification.getUrl().split("/")[1]);
                startActivity(categoryIntent);
            } else if (notification.getType().equalsIgnoreCase("Survey")) {
                categoryIntent = new Intent(NotificationActivity.this, SurveyActivity.class);
                startActivity(categoryIntent);
            } else if (notification.getType().equalsIgnoreCase("Quiz")) {
                categoryIntent = new Intent(NotificationActivity.this, ActivityQuizCorner.class);
                startActivity(categoryIntent);
            } else if (notification.getType().equalsIgnoreCase("Poll")) {
                categoryIntent = new Intent(NotificationActivity.this, OpinionPollListActivity.class);
                startActivity(categoryIntent);
            } else if (notification.getType().equalsIgnoreCase("Enrollment1") || notification.getType().equalsIgnoreCase("Enrollment2") || notification.getType().equalsIgnoreCase("Enrollment3") || notification.getType().equalsIgnoreCase("Enrollment4") || notification.getType().equalsIgnoreCase("Enrollment5")
                    || notification.getType().equalsIgnoreCase("ScheduleCreation")) {
                categoryIntent = new Intent(NotificationActivity.this, CourseDetailsNewActivity.class);
                categoryIntent.putExtra("isNotification", true);
                String[] arr = notification.getUrl().split("/");
                // Matches if any character is a digit: "42" and "a7" pass, while "approve" fails
                // and shows the toast instead.
                if (arr[1].matches(".*\\d.*")) {
                    categoryIntent.putExtra("CourseID", arr[1]);
                } else {
                    Toast.makeText(this, "Kindly login into web portal for approving the request.", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(categoryIntent);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Marks the notification read, then navigates whether the call succeeds, fails or returns an
     * error code, so navigation never depends on the read result.
     */
    private void readNotification(ModelNotification notification) {
        Call<ResponseBody> readNotification = userBaseAPIService.readNotification(access_token, notification.getId());

        readNotification.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                navigateFromNotification(notification);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                navigateFromNotification(notification);
            }
        });

    }

    /**
     * Each setViewFor method highlights one tab with the selected background and white text and
     * resets the other four to the plain background and dark text; this one selects the all-types
     * tab.
     */
    private void setViewForAllTypeNotifications() {
        allNotificationLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
        learnTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        surveyTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        quizTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        iltTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));

        allTypeText.setTextColor(getResources().getColor(R.color.colorWhite));
        textLearn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textSurvey.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textQuiz.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textIlt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * Same pattern, selecting the tab that fetches "classroom".
     */
    private void setViewForILTNotifications() {
        iltTypeLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
        surveyTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        quizTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        learnTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        allNotificationLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));

        textIlt.setTextColor(getResources().getColor(R.color.colorWhite));
        textQuiz.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        allTypeText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textLearn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textSurvey.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * Same pattern, selecting the tab that fetches "course".
     */
    private void setViewForLearnNotifications() {
        learnTypeLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
        allNotificationLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        surveyTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        quizTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        iltTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));

        textLearn.setTextColor(getResources().getColor(R.color.colorWhite));
        textSurvey.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        allTypeText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textQuiz.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textIlt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * Same pattern, selecting the tab that fetches "quiz".
     */
    private void setViewForQuizNotifications() {
        quizTypeLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
        surveyTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        learnTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        allNotificationLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        iltTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));

        textQuiz.setTextColor(getResources().getColor(R.color.colorWhite));
        allTypeText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textLearn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textSurvey.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textIlt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * Same pattern, selecting the tab that fetches "survey".
     */
    private void setViewForSurveyNotifications() {
        surveyTypeLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
        learnTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        allNotificationLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        quizTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
        iltTypeLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));

        textSurvey.setTextColor(getResources().getColor(R.color.colorWhite));
        allTypeText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textLearn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textQuiz.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textIlt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * Warns that the prerequisite course must be finished first; for example, a course name of
     * "Safety" gives "Please Complete Safety Course first". Only the positive button is shown, and
     * the notification is not marked read on this path.
     */
    private void showPreReqDialog(ModelPreReqStatus preReqStatus) {
        ModelAlertDialog alertDialog = new ModelAlertDialog();
        alertDialog.setSuccess(true);
        alertDialog.setInfo(true);
        alertDialog.setAlertTitle(getResources().getString(R.string.warning));
        String msg = "Please Complete " + preReqStatus.getCourseName() + " Course first";
        alertDialog.setAlertMsg(msg);
        alertDialog.setPositiveEnabled(true);
        alertDialog.setNegativeEnabled(false);
        alertDialog.setNeutralEnabled(false);
        alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog;

        customAlertDialog = new CustomAlertDialog(NotificationActivity.this, alertDialog);
        // Set after construction but before show, so the window wraps its content instead of using
        // the default dialog size.
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background, so only the dialog's own layout shows.
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                // Opens the prerequisite course, marked with the "fromPreReq" extra rather than
                // "isNotification".
                Intent intent = new Intent(NotificationActivity.this, CourseDetailsNewActivity.class);
                intent.putExtra("CourseID", preReqStatus.getCourseId());
                intent.putExtra("fromPreReq", "fromPreReq");
                startActivity(intent);
            }
        });

        customAlertDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_notification);
        ButterKnife.bind(this);

        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view
        // while the static switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        toolbar.setNavigationIcon(ContextCompat.getDrawable(NotificationActivity.this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar may return null; the catch then skips the up-indicator setup.
        try {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ignored) {
        }
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });

        try {
            // Both values must be ready before any fetch; if the session read throws, the token
            // stays null and the service may also be null.
            userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Offline, no initial fetch is made and no tab is highlighted until one is tapped.
        if (Connectivity.isConnected(this)) {
            try {
                getNotification("");
                setViewForAllTypeNotifications();
            } catch (Exception E) {
                Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        }
        // Taps are ignored while offline.
        mListNotifications.setOnItemClickListener((adapterView, view, pos, l) -> {
            if (Connectivity.isConnected(this)) {
                String url = ((ModelNotification) notificationList.get(pos)).getUrl();
                // A null URL gives an empty array, so arr[1] throws and courseId stays 0. For
                // example, "course/57" gives 57 and "course/abc" gives 0; the prerequisite check
                // still runs with 0.
                String[] arr = url == null ? new String[0] : url.split("/");
                int courseId = 0;
                try {
                    courseId = Integer.parseInt(arr[1]);
                } catch (Exception e) {
                }

                checkForPreRequisiteCourses(courseId, pos);
            }
        });
        // The tabs fetch without a connectivity check; a failed call shows the empty message.
        // The type strings passed to the server are "", "course", "survey", "quiz" and
        // "classroom".
        allNotificationLayout.setOnClickListener(view -> {
            getNotification("");
            setViewForAllTypeNotifications();
        });

        learnTypeLayout.setOnClickListener(view -> {
            getNotification("course");
            setViewForLearnNotifications();
        });

        surveyTypeLayout.setOnClickListener(view -> {
            getNotification("survey");
            setViewForSurveyNotifications();
        });

        quizTypeLayout.setOnClickListener(view -> {
            getNotification("quiz");
            setViewForQuizNotifications();
        });

        iltTypeLayout.setOnClickListener(view -> {
            getNotification("classroom");
            setViewForILTNotifications();
        });
    }
}
