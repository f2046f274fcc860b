/*
 * Lets the user give a course a star rating with an optional comment and posts it to the server.
 * onCreate fills the window, binds the views, builds the Retrofit API service and the
 * authorization header from the stored login, then wires the buttons. Submit checks connectivity
 * and a nonzero rating before postReviewAndRating builds the request body and sends it
 * asynchronously. A 200 response swaps the form for a success panel. Closing notifies the caller's
 * listener before dismissing.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelPostRating;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityRatingsAndReviews;
import com.tatamotors.learningbud.R;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RatingAndReviewDialog extends Dialog
{
    @BindView(R.id.textCourseName)
    AppCompatTextView textCourseName;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.edit_comment_review)
    AppCompatEditText editReviewComment;
    @BindView(R.id.btn_submit_review)
    AppCompatButton btnSubmitReview;
    @BindView(R.id.layout_review)
    LinearLayout layoutReview;
    @BindView(R.id.success_layout)
    LinearLayout layoutSuccess;
    @BindView(R.id.btnCloseReview)
    LinearLayout closeReview;
    @BindView(R.id.textRatingCount)
    AppCompatTextView textRatingCount;

    /**
     * Invoked only when the close button is pressed, not when a submission succeeds.
     */
    setOnSubmitRatingListener setOnSubmitRatingListener;

    /**
     * Typed as the ratings activity so that the no-network alert can finish it; it also serves as
     * the Context for toasts and resources.
     */
    private ActivityRatingsAndReviews context;
    private APIInterface userApiService;
    private int courseid;
    private String courseName;
    /**
     * Stays null if building the header fails, which postReviewAndRating checks before sending.
     */
    private String access_token;

    public RatingAndReviewDialog(ActivityRatingsAndReviews context, int courseid,String courseName, setOnSubmitRatingListener OnSubmitRatingListener)
    {
        super(context);
        this.context = context;
        this.courseid=courseid;
        this.courseName=courseName;
        this.setOnSubmitRatingListener = OnSubmitRatingListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rating_n_review);
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        try {
            userApiService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            // The header joins token type and token with a space, e.g. type Bearer and token abc
            // give "Bearer abc". If anything here throws, the exception is printed and the dialog
            // still opens with the service or token null.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " +
                    SessionStore.modelLoginResponse.getAccess_token();
        }catch (Exception e){
            e.printStackTrace();
        }

        textCourseName.setText(courseName);
        setListener();
    }

    private void setListener() {
        btnSubmitReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before the rating, so an offline user sees the
                // no-network alert even with no stars chosen.
                if (Connectivity.isConnected(context)){
                    // A rating of 0 means nothing was chosen; it is refused here, so
                    // postReviewAndRating never receives 0.
                    if (ratingBar.getRating()==0)  {
                        Toast.makeText(context, context.getResources().getString(R.string.please_give_rating), Toast.LENGTH_SHORT).show();
                    }else {
                        postReviewAndRating();
                    }
                }else {
                    showNoNetworkDialog();
                }
            }
        });

        closeReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss on every close, whether or not a review was
                // posted.
                setOnSubmitRatingListener.OnSubmitRatingListener();
                dismiss();
            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
                // rating is a float, so the text reads for example "3.0  Star".
                textRatingCount.setText(rating+"  "+"Star");
            }
        });
    }

    /**
     * Shows a one-button alert whose OK closes the alert and finishes the whole ratings activity,
     * not just this dialog; back or an outside tap only closes the alert.
     */
    private void showNoNetworkDialog()
    {
        ModelAlertDialog modelAlertDialog=new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(context.getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(context.getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(context.getResources().getString(R.string.ok));

        CustomAlertDialog customAlertDialog=new CustomAlertDialog(context,modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                context.finish();
            }
        });
        customAlertDialog.show();
    }

    private void postReviewAndRating() {
        // The cast truncates any fractional value, e.g. 3.5 becomes 3; avg holds the same whole
        // number.
        int rate = (int) ratingBar.getRating();
        int avg = rate;
        ModelPostRating modelPostRating = new ModelPostRating();
        modelPostRating.setCourseId(courseid);
        modelPostRating.setReviewRating(rate);

          // Only the star count matching the given rating is set to 1
          if (rate == 1) {
            modelPostRating.setOneStar(1);
            modelPostRating.setTwoStar(0);
            modelPostRating.setThreeStar(0);
            modelPostRating.setFourStar(0);
            modelPostRating.setFiveStar(0);
        } else if (rate == 2) {
            modelPostRating.setOneStar(0);
            modelPostRating.setTwoStar(1);
            modelPostRating.setThreeStar(0);
            modelPostRating.setFourStar(0);
            modelPostRating.setFiveStar(0);
        } else if (rate == 3) {
            modelPostRating.setOneStar(0);
            modelPostRating.setTwoStar(0);
            modelPostRating.setThreeStar(1);
            modelPostRating.setFourStar(0);
            modelPostRating.setFiveStar(0);
        } else if (rate == 4) {
            modelPostRating.setOneStar(0);
            modelPostRating.setTwoStar(0);
            modelPostRating.setThreeStar(0);
            modelPostRating.setFourStar(1);
            modelPostRating.setFiveStar(0);
        } else if (rate == 5) {
            modelPostRating.setOneStar(0);
            modelPostRating.setTwoStar(0);
            modelPostRating.setThreeStar(0);
            modelPostRating.setFourStar(0);
            modelPostRating.setFiveStar(1);
        }

          // Every review is sent with RatingId 0, and the average field carries this single rating
          // rather than a mean.
          modelPostRating.setRatingId(0);
          modelPostRating.setAverage(avg);
          modelPostRating.setReviewText(editReviewComment.getText().toString());

        // Guards against a failed setup in onCreate; nothing is sent and the form stays open.
        if (userApiService == null || access_token == null) {
            Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
            return;
        }
        Call<ResponseBody> call = userApiService.postRatingAndReview(access_token,modelPostRating);
        // enqueue sends the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so they can update views directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only status 200 counts as success; any other code, including other 2xx
                    // codes, keeps the form visible and shows an error toast.
                    if (response.code() == 200) {
                        layoutReview.setVisibility(View.GONE);
                        layoutSuccess.setVisibility(View.VISIBLE);
                        CommonFunctions.hideKeyboard(context);
                    }else {
                        layoutSuccess.setVisibility(View.GONE);
                        layoutReview.setVisibility(View.VISIBLE);
                        Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
                        CommonFunctions.hideKeyboard(context);
                    }
                } catch (Exception e) {
                    Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }


        });
    }

    /**
     * Implemented by the caller and passed to the constructor; its single method is called from
     * the close button.
     */
    public interface setOnSubmitRatingListener{
        void OnSubmitRatingListener();
    }
}
