/*
 * Shows the job responsibilities for the session's login as a vertical list fetched from the
 * user-base API. onCreateView inflates and binds the views, builds the API service and the
 * authorization value from the session, sets the host activity's title, and then either starts the
 * asynchronous fetch or shows the no-internet text. The fetch callbacks call successScreen for a
 * non-empty list and failScreen otherwise. Each of these, like the offline branch, leaves exactly
 * one of the list, the empty text and the no-internet text visible, with the progress bar hidden.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterJobResponsibilities;
import com.zennenor.empoweredtls.model.ModelJobResponsibilities;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.tatamotors.learningbud.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentJobResponsibilities extends Fragment {

    private APIInterface userBaseAPIService;
    /**
     * Authorization value built in onCreateView from the session's token type and token joined by
     * a space; for example, type "Bearer" and token "abc" give "Bearer abc". Every request passes
     * it.
     */
    private String access_token;
    View rootView;
    @BindView(R.id.recyclerJobResponsibility)
    RecyclerView mRecyclerJobResponsibility;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noJobResponsibility)
    AppCompatTextView mNoJobResponsibility;
    @BindView(R.id.noInternet)
    AppCompatTextView mNoInternet;

    AdapterJobResponsibilities adapterJobResponsibilities;

    /**
     * Called from the response callback only with a list of at least one item. It builds a new
     * layout manager and adapter on every call, so a repeated fetch replaces the shown rows
     * instead of appending to them.
     */
    private void successScreen(List<ModelJobResponsibilities> body) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerJobResponsibility.setLayoutManager(layoutManager);
        adapterJobResponsibilities = new AdapterJobResponsibilities(getActivity(), body);
        mRecyclerJobResponsibility.setAdapter(adapterJobResponsibilities);
        // A tap opens the cancelable dialog only when the description has 250 or more characters:
        // a 249-character text does nothing, while a 250-character one opens the dialog.
        adapterJobResponsibilities.setClickListener(new AdapterJobResponsibilities.OnItemClickListener() {
            @Override
            public void onItemClick(ModelJobResponsibilities modelJobResponsibilities, int position) {
                String data = modelJobResponsibilities.getAdditionalDescription();
                // Only long descriptions are shown in full in a dialog
                if (data.length() >= 250) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(modelJobResponsibilities.getAdditionalDescription());
                    builder.setCancelable(true);
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });
        // Makes the list the only visible state.
        mRecyclerJobResponsibility.setVisibility(View.VISIBLE);
        mNoJobResponsibility.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);

    }

    private void getJobResponsibilities() {
        // The request runs asynchronously, and its outcome arrives in one of the two callbacks
        // below after onCreateView has already returned.
        Call<List<ModelJobResponsibilities>> jobResponsibilityResponseCall = userBaseAPIService.getJobResponsibilities(access_token);
        jobResponsibilityResponseCall.enqueue(new Callback<List<ModelJobResponsibilities>>() {
            @Override
            public void onResponse(Call<List<ModelJobResponsibilities>> call, Response<List<ModelJobResponsibilities>> response) {
                try {
                    // A null body, which Retrofit gives for non-2xx responses, and an empty list
                    // both count as no data. Any exception while building the list also falls back
                    // to the empty-state text instead of propagating.
                    if (response.body() != null && response.body().size() > 0) {
                        successScreen(response.body());
                    } else {
                        failScreen();
                    }
                } catch (Exception e) {
                    failScreen();
                }

            }

            @Override
            public void onFailure(Call<List<ModelJobResponsibilities>> call, Throwable t) {
                try {
                    // Network and conversion failures show the empty-state text, not the
                    // no-internet one; an exception while updating the views is only logged.
                    failScreen();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows only the no-job-responsibilities text, for the empty, failed and exception cases
     * alike.
     */
    private void failScreen() {
        mRecyclerJobResponsibility.setVisibility(View.GONE);
        mNoJobResponsibility.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_job_responsibilities, container, false);
        ButterKnife.bind(this, rootView);
        userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        // Requires a stored login response in SessionStore. The cast that follows requires the
        // host to be ActivityMyProfile and throws ClassCastException otherwise.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        ((ActivityMyProfile) getActivity()).actionbar.setTitle(this.getResources().getString(R.string.jobResponsibilities));

        // When offline, no request is sent and only the no-internet text is shown.
        if (Connectivity.isConnected(getActivity())) {
            getJobResponsibilities();
        } else {
            mRecyclerJobResponsibility.setVisibility(View.GONE);
            mNoJobResponsibility.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

}
