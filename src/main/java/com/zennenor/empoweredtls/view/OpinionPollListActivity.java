/*
 * Shows the opinion polls returned for the session's token in a list, and opens one poll in
 * OpinionPollActivity when it is tapped or when a notification named its id. onCreate binds the
 * views, builds the authorization header from the session and reads the notification extras.
 * onResume then checks connectivity and either requests the poll list or shows a dialog whose OK
 * button closes the screen. The Retrofit callback fills the RecyclerView, attaches the click
 * handler and, if a poll id is pending, opens that poll and clears the pending id. Because the
 * request runs on every resume, returning from a poll refetches and rebuilds the list.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterOpinionPollList;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelOpinionPoll;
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

public class OpinionPollListActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerPollList)
    RecyclerView mRecyclerPollList;
    private List opinionPollList;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    private AdapterOpinionPollList adapterOpinionPollList;
    private DividerItemDecoration itemDecorator;
    @BindView(R.id.noPolls)
    AppCompatTextView mNoPolls;
    private APIInterface gadgetBaseAPIService;
    private String access_token, fromPushNotification = "";
    /**
     * Poll id passed as the "search" extra. The literal string "null" marks that no poll is
     * pending, and the field is reset to that value after the poll has been opened.
     */
    private String PollId_Noti = "null";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_opinion_list_poll);
        butterknife.ButterKnife.bind(this);
        // FLAG_SECURE blocks screenshots and screen recording of this window when the static
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null; any exception here is swallowed so the rest of
        // onCreate still runs.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
        }

        try {
            // The header value is the token type, a space and the token; for example, type Bearer
            // and token abc123 give "Bearer abc123". If the session holds no login response, the
            // exception is logged and access_token stays null.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no extras, both fields keep their defaults: fromPushNotification stays empty and
        // PollId_Noti stays "null". With extras present, a missing key sets the matching field to
        // "null".
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("fromNotification"))
                fromPushNotification = getIntent().getExtras().getString("fromNotification");
            else
                fromPushNotification = "null";
            new StringBuilder().append("--> ").append(fromPushNotification).toString();

            if (getIntent().getExtras().containsKey("search"))
                PollId_Noti = getIntent().getExtras().getString("search");
            else PollId_Noti = "null";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connectivity is checked on every resume, so coming back online and returning to the
        // screen triggers a fresh load.
        if (Connectivity.isConnected(this)) {
            try {
                getOpinionPolls();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showNoNetworkDialog();
        }
    }

    private void getOpinionPolls() {
        // A new Retrofit service is created for each load. The request is sent asynchronously and
        // the callback runs on the main thread, which lets it touch views directly.
        gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);

        Call<List<ModelOpinionPoll>> callOpinionPolls = gadgetBaseAPIService.getAllPolls(access_token);
        callOpinionPolls.enqueue(new Callback<List<ModelOpinionPoll>>() {
            @Override
            public void onResponse(Call<List<ModelOpinionPoll>> call, Response<List<ModelOpinionPoll>> response) {
                // The spinner is hidden before anything else, whatever the status code or body.
                mProgressBar.setVisibility(View.GONE);
                // The response goes to the shared status handler before the body is looked at. A
                // null body, as with an error response, falls through to the no-polls message.
                new CommonFunctions().checkStatusCode(response, OpinionPollListActivity.this);

                if (response.body() != null) {
                    opinionPollList = response.body();
                    if (!opinionPollList.isEmpty()) {
                        mNoPolls.setVisibility(View.GONE);
                        // onResponse runs on every resume, so the previous divider is removed
                        // first; without this, a new divider would stack up each time.
                        if (itemDecorator != null)
                            mRecyclerPollList.removeItemDecoration(itemDecorator);
                        itemDecorator = new DividerItemDecoration(OpinionPollListActivity.this, LinearLayout.VERTICAL);
                        itemDecorator.setDrawable(ContextCompat.getDrawable(OpinionPollListActivity.this, R.drawable.divider));

                        //set recycler view layout manager
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OpinionPollListActivity.this, LinearLayoutManager.VERTICAL, false);
                        // The layout manager and adapter are replaced each time rather than the
                        // old adapter being given the new list.
                        adapterOpinionPollList = new AdapterOpinionPollList(OpinionPollListActivity.this, response.body());
                        mRecyclerPollList.setLayoutManager(linearLayoutManager);
                        mRecyclerPollList.addItemDecoration(itemDecorator);
                        mRecyclerPollList.setAdapter(adapterOpinionPollList);

                        if (adapterOpinionPollList != null) {
                            adapterOpinionPollList.setClickListener(new AdapterOpinionPollList.OnItemClickListener() {
                                @Override
                                public void onItemClick(final ModelOpinionPoll modelOpinionPoll, int pollPosition) {
                                    Intent intent = new Intent(OpinionPollListActivity.this, OpinionPollActivity.class);
                                    // mark the poll as completed when its completion status says so
                                    if(modelOpinionPoll.getCompletionStatus() != null && modelOpinionPoll.getCompletionStatus().equalsIgnoreCase("completed")){
                                        intent.putExtra("isCompleted", true);
                                    }
                                    else{
                                        intent.putExtra("isCompleted", false);
                                    }
                                    // The whole poll object travels as an extra, so
                                    // ModelOpinionPoll must be Parcelable or Serializable.
                                    intent.putExtra("modelOpinionPoll", modelOpinionPoll);
                                    startActivity(intent);
                                }
                            });
                            // String.matches treats "null" as a regex, which here matches only the
                            // exact text "null". Otherwise the extra must be a decimal integer for
                            // parseInt; for example, "42" selects the poll whose getId() is 42.
                            if (!PollId_Noti.matches("null")) {
                                int selected_poll_id = Integer.parseInt(PollId_Noti);
                                for (ModelOpinionPoll modelOpinionPoll : response.body()){
                                    if(modelOpinionPoll.getId() == selected_poll_id){
                                        // set intent for notification and start activity
                                        Intent intent = new Intent(OpinionPollListActivity.this, OpinionPollActivity.class);
                                        // mark the poll as completed when its completion status says so
                                        if(modelOpinionPoll.getCompletionStatus() != null && modelOpinionPoll.getCompletionStatus().equalsIgnoreCase("completed")){
                                            intent.putExtra("isCompleted", true);
                                        }
                                        else{
                                            intent.putExtra("isCompleted", false);
                                        }
                                        intent.putExtra("modelOpinionPoll", modelOpinionPoll);
                                        startActivity(intent);
                                        // Clearing the pending id means the next resume, such as
                                        // coming back from this poll, does not open it again.
                                        PollId_Noti = "null";
                                    }
                                }
                            }
                        }
                    } else mNoPolls.setVisibility(View.VISIBLE);

                } else mNoPolls.setVisibility(View.VISIBLE);
            }

            // Network or conversion failures leave the list as it was and show the no-polls text.
            @Override
            public void onFailure(Call<List<ModelOpinionPoll>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mNoPolls.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showNoNetworkDialog() {
        final ModelAlertDialog modelAlertDialogObj = new ModelAlertDialog();
        modelAlertDialogObj.setSuccess(false);
        modelAlertDialogObj.setInfo(false);
        modelAlertDialogObj.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialogObj.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialogObj.setPositiveEnabled(true);
        modelAlertDialogObj.setNegativeEnabled(false);
        modelAlertDialogObj.setNeutralEnabled(false);
        modelAlertDialogObj.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(OpinionPollListActivity.this, modelAlertDialogObj);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back or a tap outside only closes the dialog and leaves this screen open; the OK button
        // also finishes the activity.
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                OpinionPollListActivity.this.finish();
            }
        });
        customAlertDialog.show();
    }
}
