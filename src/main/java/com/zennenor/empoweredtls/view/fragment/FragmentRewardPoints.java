/*
 * Loads and lists the signed-in user's reward entries. onCreateView inflates and binds the layout,
 * builds the API service and the authorization header from the stored login, then starts
 * getRewardPointsCounts. That call fetches a total count and, if the device is online, passes it
 * to getRewardPointsList, whose result fills the RecyclerView. The service, the header and the
 * count are shared fields set before each later step uses them. Failures hide the progress bar and
 * show a toast, and some paths also close the host activity.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterRewardList;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelRewardList;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentRewardPoints extends Fragment {
    View rootView;
    /**
     * Set from the first response, then passed on as the second query argument of the list
     * request.
     */
    int count = 0;
    /**
     * Built once in onCreateView and sent with both requests.
     */
    String access_token;
    APIInterface courseBaseService;
    /**
     * The adapter is given this same list instance; each non-empty response clears and refills it.
     */
    private ArrayList modelRewardListArrayList = new ArrayList<>();
    AdapterRewardList adapterReward;
    @BindView(R.id.recyclerViewlist)
    RecyclerView recyclerview;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reward_pointlist, container, false);
        // Binding has to come before the try, because the catch block hides progressBar.
        ButterKnife.bind(this, rootView);
        try {
            courseBaseService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            // The header value is the token type, a space, then the token. For example, type
            // "Bearer" and token "abc" give "Bearer abc". If anything here throws, nothing is
            // requested and a load failure is shown.
            access_token = SessionStore.modelLoginResponse.getToken_type()+" "+SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            String exception = "Exception" + e.toString();
            // No request will be made, so nothing else would hide the progress bar.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
            return rootView;
        }
        // Only reached when both the service and the header were built without an exception.
        getRewardPointsCounts();

        return rootView;
    }

    /**
     * Asks for the number of reward entries. Only a 200 response with a body leads on to the list
     * request; any other response ends the chain with the progress bar left as it is.
     */
    private void getRewardPointsCounts() {
        Call<Integer> rewardCountCall = courseBaseService.getRewardCount(access_token);
        rewardCountCall.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                try {
                    if (response.body() != null && response.code() == 200) {
                        // The Integer body is unboxed here; the null check above keeps this from
                        // throwing.
                        count = response.body();
                        // Connectivity is checked before the second request. Offline, the dialog
                        // is shown instead, and it closes the activity.
                        if (Connectivity.isConnected(getActivity())) {
                            getRewardPointsList(count);
                        } else {
                            showNoNetworkDialog();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // The toast needs an attached activity, so it is skipped once the fragment is
                // detached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Requests the list with 1 and the fetched count as the arguments after the header; a count of
     * 25 gives getRewardPoints(header, 1, 25).
     */
    private void getRewardPointsList(int count) {
        Call<List<ModelRewardList>> modelRewardListCall = null;
        ModelRewardList modelRewardList = new ModelRewardList();
        modelRewardListCall = courseBaseService.getRewardPoints(access_token, 1, count);
        modelRewardListCall.enqueue(new Callback<List<ModelRewardList>>() {
            @Override
            public void onResponse(Call<List<ModelRewardList>> call, Response<List<ModelRewardList>> response) {
                // Hidden first, so every response clears it whichever branch follows.
                progressBar.setVisibility(View.GONE);
                try {
                    LinearLayoutManager verticalLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                    if (response != null) {
                        // A non-empty list replaces the backing list. A new adapter, layout
                        // manager and divider are then attached to the RecyclerView.
                        if (response.code() == 200 && response.body().size() > 0) {
                            modelRewardListArrayList.clear();
                            modelRewardListArrayList.addAll(response.body());
                            recyclerview.setLayoutManager(verticalLayout);
                            adapterReward = new AdapterRewardList(getContext(), modelRewardListArrayList);
                            DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                            decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
                            recyclerview.setAdapter(adapterReward);
                            recyclerview.addItemDecoration(decoration);
                        } else if (response.body().size() == 0) {
                            Toast.makeText(getActivity(), "No data to Display", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        }
                    }
                } catch (Exception e) {
                    // Also reached when a non-200 response carries no body: response.body() is
                    // null, size() throws in the condition above, and the activity is closed here.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<List<ModelRewardList>> call, Throwable t) {
                String exception = "Exception" + t.toString();
                // A transport failure only hides the progress bar and shows a toast; the activity
                // stays open.
                progressBar.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * Shows a no-connection alert whose only enabled button is OK. The success and info flags are
     * both false in the model passed to CustomAlertDialog.
     */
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

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        // The window wraps its content and has a transparent background, so the dialog's own
        // layout sets its look.
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With back and outside touches ignored, OK is the only way to leave the dialog, and it
        // also finishes the host activity.
        customAlertDialog.setCancelable(false);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                getActivity().finish();
            }
        });
        customAlertDialog.show();
    }
}
