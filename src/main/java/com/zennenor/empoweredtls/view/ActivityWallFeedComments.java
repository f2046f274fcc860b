/*
 * Shows and edits the comments of one wall feed item. onCreate reads the feed id from the
 * launching intent, builds the Retrofit service and the authorization header, then loads the list;
 * those three shared fields feed every later request. Posting and deleting each call the server
 * and, on HTTP 200, reload the whole list through getCommentsList, which rebuilds the adapter and
 * reattaches the delete handler. Delete goes through a confirmation dialog first, so the path is
 * adapter click, deleteClicked, deleteComment, getCommentsList.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterFeedComments;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelFeedCommentRequest;
import com.zennenor.empoweredtls.model.ModelFeedCommentsDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityWallFeedComments extends ActivityBase {

    /**
     * Created in onCreate; the request methods below depend on it being set before they run.
     */
    private APIInterface courseBaseAPIService;
    AdapterFeedComments adapterFeedComments;
    /**
     * Raw list holding the last successful response body; it is replaced, not merged, on every
     * reload.
     */
    List commentsDetailsList;
    @BindView(R.id.recycler_comments)
    RecyclerView commentsList;

    @BindView(R.id.edit_comment)
    AppCompatEditText editComment;

    @BindView(R.id.post_comment)
    AppCompatImageButton btnPostComment;

    @BindView(R.id.commentsProgressBar)
    ProgressBar progressBar;

    /**
     * Authorization value sent with each call, built in onCreate as token type, a space and the
     * access token, so type T and token X give "T X".
     */
    private String access_token = "";
    /**
     * Stays 0 when the intent carries no feedID extra, and 0 is then sent as the feed id.
     */
    private int feedId = 0;


    /**
     * Asks for confirmation before deleting; the dialog has positive and negative buttons only,
     * and closing it with back or an outside touch deletes nothing.
     */
    private void deleteClicked(int commentId) {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.confirm));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.delete_comment));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        // A wrap-content window with a transparent background leaves only the dialog's own layout
        // visible.
        customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);

        customAlertDialog.setOnPositiveButtonClickListener(
                new CustomAlertDialog.OnPositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        // Dismissing first closes the dialog even if the request cannot be queued;
                        // exceptions here are ignored.
                        try {
                            customAlertDialog.dismiss();
                            deleteComment(commentId);
                        } catch (Exception exp) {

                        }
                    }
                });

        customAlertDialog.setOnNegativeButtonClickListener(
                new CustomAlertDialog.OnNegativeButtonClickListener() {
                    @Override
                    public void onClick() {
                        customAlertDialog.dismiss();
                    }
                });

        customAlertDialog.show();
    }

    /**
     * Deletes one comment by id and, only on HTTP 200, reloads the list so the removed row
     * disappears; any other code or a network failure shows a toast and keeps the current list.
     */
    private void deleteComment(int commentId) {
        try {
            Call<ModelFeedCommentsDetails> feedComments = courseBaseAPIService.deleteFeedComments(access_token, commentId);
            feedComments.enqueue(new Callback<ModelFeedCommentsDetails>() {
                @Override
                public void onFailure(Call<ModelFeedCommentsDetails> call, Throwable t) {
                    Toast.makeText(ActivityWallFeedComments.this, "Unable to delete this comment", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onResponse(Call<ModelFeedCommentsDetails> call, Response<ModelFeedCommentsDetails> response) {
                    if (response.code() == 200) {
                        getCommentsList();
                    } else {
                        Toast.makeText(ActivityWallFeedComments.this, "Unable to delete this comment", Toast.LENGTH_LONG).show();
                    }
                }
            });

        } catch (Exception exp) {

        }
    }

    /**
     * Fetches all comments for feedId and, on HTTP 200, replaces the list, clears the input box
     * and builds a fresh layout manager and adapter; non-200 responses change nothing and show
     * nothing. Retrofit delivers these callbacks on the main thread on Android, so touching views
     * here is allowed.
     */
    private void getCommentsList() {
        try {
            Call<List<ModelFeedCommentsDetails>> feedComments = courseBaseAPIService.getFeedComments(access_token, feedId);
            feedComments.enqueue(new Callback<List<ModelFeedCommentsDetails>>() {
                @Override
                public void onFailure(Call<List<ModelFeedCommentsDetails>> call, Throwable t) {
                    Toast.makeText(ActivityWallFeedComments.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<List<ModelFeedCommentsDetails>> call, Response<List<ModelFeedCommentsDetails>> response) {
                    try {
                        if (response.code() == 200) {
                            commentsDetailsList = response.body();
                            // Clearing the box here means typed text is removed only after the
                            // follow-up reload succeeds: post "hi", the server returns 200, the
                            // reload returns 200, then the box is cleared.
                            editComment.setText("");

                            LinearLayoutManager llm = new LinearLayoutManager(ActivityWallFeedComments.this, LinearLayoutManager.VERTICAL, false);
                            adapterFeedComments = new AdapterFeedComments(ActivityWallFeedComments.this, commentsDetailsList);
                            commentsList.setLayoutManager(llm);
                            commentsList.setAdapter(adapterFeedComments);

                            // The listener is set on each new adapter; without this a rebuilt list
                            // would ignore delete clicks.
                            adapterFeedComments.setClickListeners(new AdapterFeedComments.OnClickListeners() {
                                @Override
                                public void onDeleteCommentClickListener(ModelFeedCommentsDetails modelFeedCommentsDetails) {
                                    deleteClicked(modelFeedCommentsDetails.getId());
                                }
                            });
                        }
                    } catch (Exception exp) {

                    }
                }
            });

        } catch (Exception exp) {

        }
    }

    /**
     * Sends the typed text with feedId as is, with no check for empty input; the response list is
     * ignored and a success triggers a reload instead.
     */
    private void postYourComment(String comment) {
        try {
            ModelFeedCommentRequest modelFeedCommentRequest = new ModelFeedCommentRequest();
            modelFeedCommentRequest.setFeedTableId(feedId);
            modelFeedCommentRequest.setComment(comment);

            Call<List<ModelFeedCommentsDetails>> feedComments = courseBaseAPIService.postFeedComment(access_token, modelFeedCommentRequest);
            feedComments.enqueue(new Callback<List<ModelFeedCommentsDetails>>() {
                @Override
                public void onFailure(Call<List<ModelFeedCommentsDetails>> call, Throwable t) {
                    Toast.makeText(ActivityWallFeedComments.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<List<ModelFeedCommentsDetails>> call, Response<List<ModelFeedCommentsDetails>> response) {
                    try {
                        if (response.code() == 200) {
                            getCommentsList();
                        } else {
                            Toast.makeText(ActivityWallFeedComments.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception exp) {
                        Toast.makeText(ActivityWallFeedComments.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception exp) {

        }
    }

    /**
     * Views must be bound before getCommentsList runs, since its callback writes to editComment
     * and commentsList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_feed_comments);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            feedId = intent.getIntExtra("feedID", 0);
        }

        // If building the service or reading the session throws, the exception is swallowed and
        // both fields keep their defaults.
        try {
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient()
                    .create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception exp) {

        }

        getCommentsList();

        btnPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = editComment.getText().toString();
               postYourComment(comment);
            }
        });
    }
}
