/*
 * Shows the reviews for one course and decides whether the user may write one. onCreate binds the
 * views, builds the Retrofit service and the auth header, and reads courseId, courseStatus and
 * courseTitle from the intent extras. On each onResume the activity checks connectivity, then
 * getIsRatingExist asks the server whether the user has already rated the course. That answer,
 * combined with whether courseStatus is "completed", sets the write button's visibility before
 * getRatingsAndReviews fetches and renders the list. Submitting from the review dialog re-runs the
 * same check, so the button and the list refresh together.
 */
package com.zennenor.empoweredtls.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterRatingsAndReviews;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.RatingAndReviewDialog;
import com.zennenor.empoweredtls.model.MOdelErrorBody;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelRatingNReviewMaster;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.gson.Gson;
import com.tatamotors.learningbud.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityRatingsAndReviews extends ActivityBase {

    @BindView(R.id.recyclerReviewsList)
    RecyclerView recyclerReviewsList;
    @BindView(R.id.toolbarReviews)
    Toolbar toolbar;
    @BindView(R.id.progressReview)
    ProgressBar reviewProgressbar;
    @BindView(R.id.btnWriteReview)
    AppCompatButton btnWriteReview;
    @BindView(R.id.textNoReviews)
    AppCompatTextView textNoReviews;
    @BindView(R.id.textCourseTitle)
    AppCompatTextView textCourseTitle;
    @BindView(R.id.button_total_rating)
    AppCompatButton buttonTotalRating;
    @BindView(R.id.layout_header)
    LinearLayout layoutHeader;
    /**
     * Stays 0 when the intent carries no "courseId" extra, and that 0 is then sent as the course
     * id in both requests.
     */
    private int courseId = 0;
    private String access_token;
    private APIInterface courseBaseService;
    private RatingAndReviewDialog ratingAndReviewDialog;
    /**
     * Set only from a 200 response with a body in getIsRatingExist; every other outcome leaves the
     * previous value.
     */
    private boolean isRatingExist = false;
    private String courseStatus;
    /**
     * Derived from courseStatus on each successful rating check, so a status other than
     * "completed" (in any letter case) counts as not completed.
     */
    private boolean isCourseCompleted = false;
    private String courseTitle = "";
    private AdapterRatingsAndReviews adapterRatingsAndReviews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratings_and_reviews);
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays whenever the
        // static switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Exceptions in this block are caught and ignored, so setup stops at the failing step and
        // the fields after it keep their defaults.
        try {
            courseBaseService = ServiceClass.gadgetBaseUrlRetrofitClientWithoutBlob().create(APIInterface.class);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            // The header value is the token type, a space, then the token; for example, type
            // "Bearer" with token "abc" gives "Bearer abc".
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
        }

        // getExtras() is dereferenced directly, so the activity expects to be started with an
        // extras bundle. Any missing key leaves courseId at 0, courseStatus null and courseTitle
        // empty.
        if (getIntent().getExtras().containsKey("courseId")) {
            courseId = getIntent().getIntExtra("courseId", 0);
        }
        if (getIntent().getExtras().containsKey("courseStatus")) {
            courseStatus = getIntent().getStringExtra("courseStatus");
        }
        if (getIntent().getExtras().containsKey("courseTitle")) {
            courseTitle = getIntent().getStringExtra("courseTitle");
        }
        // The click listener is attached once here, while the data loads happen in onResume.
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the check on every resume means the button and list reload whenever the user
        // comes back to this screen.
        if (Connectivity.isConnected(ActivityRatingsAndReviews.this)) {
            getIsRatingExist();
        } else {
            showNoNetworkDialog();
        }
    }

    private void getIsRatingExist() {
        // The spinner is hidden by whichever response callback arrives first; on failure it stays
        // up until the list request answers.
        reviewProgressbar.setVisibility(View.VISIBLE);
        courseBaseService.getIsRatingExist(access_token, courseId).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // If the rating check cannot reach the server, the write button is shown anyway
                // and the list is still requested.
                btnWriteReview.setVisibility(View.VISIBLE);
                getRatingsAndReviews();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    reviewProgressbar.setVisibility(View.GONE);
                    // Only a 200 with a non-null body goes on to set the flags and load the list;
                    // any other code just hides the spinner.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            // The response body is cast directly to boolean, so the interface call
                            // must deliver a Boolean body.
                            isRatingExist = (boolean) response.body();
                            if (courseStatus.equalsIgnoreCase("completed")) {
                                isCourseCompleted = true;
                            } else {
                                isCourseCompleted = false;
                            }

                            // Rated and completed: no button, list loads. Not rated and not
                            // completed: no button, list loads. Not rated and completed: button
                            // shown, header hidden until the list returns. Rated but not
                            // completed: no button, list loads.
                            if (isRatingExist && isCourseCompleted) {
                                btnWriteReview.setVisibility(View.GONE);
                            } else if (!isRatingExist && !isCourseCompleted) {
                                getRatingsAndReviews();
                                btnWriteReview.setVisibility(View.GONE);
                                // The return skips the shared getRatingsAndReviews call below,
                                // which would otherwise send a second list request.
                                return;
                            } else if (!isRatingExist && isCourseCompleted) {
                                // The header stays hidden until the list response turns it back on
                                // for a 200 result.
                                layoutHeader.setVisibility(View.GONE);
                                btnWriteReview.setVisibility(View.VISIBLE);
                            } else {
                                btnWriteReview.setVisibility(View.GONE);
                            }
                            getRatingsAndReviews();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the answer falls back to the same path as a
                    // network failure: the button is shown and the list is requested.
                    btnWriteReview.setVisibility(View.VISIBLE);
                    getRatingsAndReviews();
                }
            }
        });
    }

    /**
     * Renders one of four states from the list response: list with header, empty text, empty text
     * with the write button, or everything hidden with a toast.
     */
    private void getRatingsAndReviews() {
        try {
            courseBaseService.getRatingAndReviews(access_token, courseId).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    reviewProgressbar.setVisibility(View.GONE);
                    Toast.makeText(ActivityRatingsAndReviews.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        reviewProgressbar.setVisibility(View.GONE);
                        if (response.code() == 200 && response.body() != null) {
                            textNoReviews.setVisibility(View.GONE);
                            layoutHeader.setVisibility(View.VISIBLE);
                            textCourseTitle.setText(courseTitle);
                            // The label is the star escape, then the average, a space and the
                            // star_average string. An average of 4.5 gives the symbol, "4.5", a
                            // space, then that string.
                            buttonTotalRating.setText("\u2605" + ((ModelRatingNReviewMaster) response.body()).getAverage() + " " + getResources().getString(R.string.star_average));
                            recyclerReviewsList.setVisibility(View.VISIBLE);
                            // A new layout manager and adapter are built on every successful
                            // response, replacing any earlier ones, so each reload redraws the
                            // whole list.
                            LinearLayoutManager mLinearManager = new LinearLayoutManager(ActivityRatingsAndReviews.this, LinearLayoutManager.VERTICAL, false);
                            adapterRatingsAndReviews = new AdapterRatingsAndReviews(ActivityRatingsAndReviews.this, (ModelRatingNReviewMaster) response.body());
                            recyclerReviewsList.setLayoutManager(mLinearManager);
                            recyclerReviewsList.setAdapter(adapterRatingsAndReviews);
                        } else if (response.code() == 400) {
                            reviewProgressbar.setVisibility(View.GONE);
                            ResponseBody errorResponseBody = response.errorBody();
                            // A 400 carries its reason in the error body, which Gson parses into
                            // MOdelErrorBody; only the message "NotFound" is treated as an empty
                            // list.
                            MOdelErrorBody errorModel = new Gson().fromJson(errorResponseBody.charStream(), MOdelErrorBody.class);
                            if (errorModel.getMessage().equalsIgnoreCase("NotFound")) {
                                recyclerReviewsList.setVisibility(View.GONE);
                                layoutHeader.setVisibility(View.GONE);
                                textNoReviews.setVisibility(View.VISIBLE);
                            } else if (errorModel.getMessage().equalsIgnoreCase("InvalidData")) {
                                reviewProgressbar.setVisibility(View.GONE);
                                Toast.makeText(ActivityRatingsAndReviews.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ActivityRatingsAndReviews.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                            }
                        } else if (response.code() == 404) {
                            // A 404 shows the empty text and also the write button, whatever the
                            // rating check decided.
                            recyclerReviewsList.setVisibility(View.GONE);
                            layoutHeader.setVisibility(View.GONE);
                            btnWriteReview.setVisibility(View.VISIBLE);
                            textNoReviews.setVisibility(View.VISIBLE);
                        } else {
                            // Any other status clears every part of the screen, leaving only the
                            // toast.
                            layoutHeader.setVisibility(View.GONE);
                            reviewProgressbar.setVisibility(View.GONE);
                            recyclerReviewsList.setVisibility(View.GONE);
                            btnWriteReview.setVisibility(View.GONE);
                            textNoReviews.setVisibility(View.GONE);
                            Toast.makeText(ActivityRatingsAndReviews.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(ActivityRatingsAndReviews.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            String exception = "Exception--> " + e.toString();
        }
    }

    private void setListener() {
        btnWriteReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the course id and title, and its submit callback re-runs
                // getIsRatingExist so the new rating is reflected.
                ratingAndReviewDialog = new RatingAndReviewDialog(ActivityRatingsAndReviews.this, courseId, courseTitle, new RatingAndReviewDialog.setOnSubmitRatingListener() {
                    @Override
                    public void OnSubmitRatingListener() {
                        getIsRatingExist();
                    }
                });
                // The dialog fills the screen with a transparent window background, so only its
                // own layout is drawn.
                ratingAndReviewDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ratingAndReviewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ratingAndReviewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ratingAndReviewDialog.dismiss();
                    }
                });
                ratingAndReviewDialog.show();
            }
        });
    }

    /**
     * Shows a one-button alert when there is no connection. Pressing OK closes the dialog and
     * finishes the activity, while cancelling by back or an outside touch keeps the screen with
     * nothing loaded until the next resume.
     */
    private void showNoNetworkDialog() {
        final ModelAlertDialog objAlert = new ModelAlertDialog();
        objAlert.setSuccess(false);
        objAlert.setInfo(false);
        objAlert.setAlertTitle(getResources().getString(R.string.noConnection));
        objAlert.setAlertMsg(getResources().getString(R.string.noInternet));
        objAlert.setPositiveEnabled(true);
        objAlert.setNegativeEnabled(false);
        objAlert.setNeutralEnabled(false);
        objAlert.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, objAlert);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
