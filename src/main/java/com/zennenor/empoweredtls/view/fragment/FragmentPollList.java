/*
 * Shows a scrollable list of opinion polls fetched from the server and opens a poll screen when an
 * item is tapped. onCreateView binds the views, builds the API client and the authorization header
 * from the session's login response, and then does one of two things. If a connection exists it
 * starts the asynchronous poll request. Otherwise it shows a blocking dialog whose only button
 * navigates to a dashboard screen. The request callback fills the RecyclerView when the body holds
 * at least one poll, and in every other case hides the progress bar and shows the empty-state
 * text.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import com.zennenor.empoweredtls.utils.ConfigurationClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentPollList extends Fragment {

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noPolls)
    AppCompatTextView mNoPolls;
    @BindView(R.id.recyclerPollList)
    RecyclerView mRecyclerPollList;

    /**
     * Both fields are set in onCreateView before getOpinionPolls runs, and that method reads both.
     */
    private APIInterface gadgetBaseAPIService;
    /**
     * Authorization header value built from the token type, one space and the access token, for
     * example "Bearer abc123".
     */
    private String access_token;

    private List opinionPollList;
    private DividerItemDecoration itemDecorator;
    private AdapterOpinionPollList adapterOpinionPollList;
    View rootView;

    public FragmentPollList() {
    }

    /**
     * Enqueues the request without blocking; Retrofit on Android delivers the callback on the main
     * thread, so the callback can touch views directly.
     */
    private void getOpinionPolls() {
        gadgetBaseAPIService.getAllPolls(access_token).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Stops when the fragment is no longer attached, because the steps below need a
                // context and the activity's fragment manager.
                if (getActivity() == null) return;
                mProgressBar.setVisibility(View.GONE);
                // A non-successful HTTP response also gives a null body, so it ends in the
                // empty-state branch below.
                if (response.body() != null) {
                    opinionPollList = (List) response.body();
                    if (!opinionPollList.isEmpty()) {
                        opinionPollList = (List) response.body();
                        // Adds a vertical divider between rows, drawn with the app's divider
                        // drawable.
                        itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                        itemDecorator.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
                        RecyclerView.LayoutManager layoutManager =new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
                        adapterOpinionPollList =new AdapterOpinionPollList(getActivity(), (List) response.body());
                        mRecyclerPollList.setLayoutManager(layoutManager);
                        mRecyclerPollList.addItemDecoration(itemDecorator);
                        mRecyclerPollList.setAdapter(adapterOpinionPollList);
                        if(adapterOpinionPollList!=null){
                        adapterOpinionPollList.setClickListener(new AdapterOpinionPollList.OnItemClickListener() {
                            @Override
                            public void onItemClick(ModelOpinionPoll model, int position) {

                                // Runs on a tap and passes the chosen poll on to
                                // FragmentOpinionPoll through its arguments.
                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                Fragment fragment = new FragmentOpinionPoll();
                                Bundle bundle = new Bundle();
                                // The flag is true only when the status equals "completed"
                                // ignoring case. For example "Completed" gives true, while
                                // "pending" or a null status gives false.
                                if (model.getCompletionStatus() != null) {
                                    if (model.getCompletionStatus().equalsIgnoreCase("completed")) {
                                        bundle.putBoolean("isCompleted", true);
                                    }else{
                                        bundle.putBoolean("isCompleted", false);
                                    }
                                }else {
                                    bundle.putBoolean("isCompleted", false);
                                }
                                bundle.putParcelable("modelOpinionPoll", model);
                                fragment.setArguments(bundle);
                                // Replacing the container and adding the transaction to the back
                                // stack under OPINION_POLL lets Back return to this list.
                                fragmentTransaction.replace(R.id.container, fragment);
                                fragmentTransaction.addToBackStack("OPINION_POLL");
                                fragmentTransaction.commit();
                            }});
                        }

                    }else{
                        // An empty list counts the same as no data, so the user sees the
                        // empty-state text.
                        mProgressBar.setVisibility(View.GONE);
                        mNoPolls.setVisibility(View.VISIBLE);
                    }

                }else{
                    mProgressBar.setVisibility(View.GONE);
                    mNoPolls.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network or conversion failure shows the same text as an empty list, so the
                // screen cannot tell the two apart.
                mProgressBar.setVisibility(View.GONE);
                mNoPolls.setVisibility(View.VISIBLE);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_poll_list, container, false);
        // Binding has to come before any use of the bound views, including the later use in the
        // request callback.
        ButterKnife.bind(this, rootView);
        gadgetBaseAPIService = ServiceClass.gadgetBaseUrlRetrofitClientWithoutBlob().create(APIInterface.class);
        // Requires a logged-in session, since modelLoginResponse is read without a null check.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
    if (Connectivity.isConnected(getContext())) {
        getOpinionPolls();
    }else {
        // Sets up a failure-style alert with one positive button labelled OK and no negative or
        // neutral button.
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        // Wrap-content size and a transparent window background, so only the dialog layout's own
        // drawing is visible.
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside touches cannot close the dialog, which leaves the positive button as
        // the only way out.
        customAlertDialog.setCancelable(false);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Fragment fragment;
                String tag;
                // A value of 2 opens FragmentDashboardDesign2 under tag DASHBOARD_2; any other
                // value opens FragmentHomePage under tag HOME.
                if (ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2) {
                    fragment = new FragmentDashboardDesign2();
                    tag = "DASHBOARD_2";
                } else {
                    fragment = new FragmentHomePage();
                    tag = "HOME";
                }
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.addToBackStack(tag);
                fragmentTransaction.commit();
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }
        // The view is returned while the dialog is still open; offline, the list stays unfilled.
        return rootView;
    }
}
