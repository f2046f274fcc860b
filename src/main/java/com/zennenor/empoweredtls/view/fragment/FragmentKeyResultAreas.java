/*
 * Shows the session's key result areas as a vertical list fetched from the user-base API, tied to
 * the fragment's view lifecycle. onCreateView binds the views and keeps the Unbinder, builds the
 * service and the authorization value, sets the host title, and then either starts the fetch or
 * shows the no-internet text. The pending request is held in keyResultCall so that onDestroyView
 * can cancel it before unbinding the views. A cancelled call's failure callback returns without
 * touching them. Each outcome leaves one of the list, the empty text and the no-internet text
 * visible.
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
import butterknife.Unbinder;

import com.zennenor.empoweredtls.adapter.AdapterKeyResultAreas;
import com.zennenor.empoweredtls.model.ModelKeyResultArea;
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

public class FragmentKeyResultAreas extends Fragment {

    private APIInterface userBaseAPIService;
    private String access_token;
    View rootView;
    @BindView(R.id.recyclerKeyResult)
    RecyclerView mRecyclerKeyResult;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noKeyResult)
    AppCompatTextView mNoKeyResult;
    @BindView(R.id.noInternet)
    AppCompatTextView mNoInternet;

   AdapterKeyResultAreas adapterKeyResultAreas;
    /**
     * Returned by ButterKnife.bind and needed to null the bound view fields in onDestroyView; it
     * is cleared after use so unbind runs only once.
     */
    private Unbinder unbinder;
    /**
     * Latest request started by getKeyResultAreas; onDestroyView cancels and clears it. It is null
     * before any fetch and after teardown.
     */
    private Call<List<ModelKeyResultArea>> keyResultCall;

    private void successScreen(List<ModelKeyResultArea> body) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerKeyResult.setLayoutManager(layoutManager);
        adapterKeyResultAreas = new AdapterKeyResultAreas(getActivity(), body);
        mRecyclerKeyResult.setAdapter(adapterKeyResultAreas);
        // Only a description of 250 or more characters opens the cancelable dialog: 249 characters
        // does nothing on tap, 250 opens it.
        adapterKeyResultAreas.setClickListener(new AdapterKeyResultAreas.OnItemClickListener() {
            @Override
            public void onItemClick(ModelKeyResultArea modelKeyResultArea, int position) {
                String data = modelKeyResultArea.getAdditionalDescription();
                // Only long descriptions are shown in full in a dialog
                if (data.length() >= 250) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(modelKeyResultArea.getAdditionalDescription());
                    builder.setCancelable(true);
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });
        // Makes the list the only visible state.
        mRecyclerKeyResult.setVisibility(View.VISIBLE);
        mNoKeyResult.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }

    private void getKeyResultAreas() {
        Call<List<ModelKeyResultArea>> keyResultReponseCall = userBaseAPIService.getKeyResultAreas(access_token);
        // Stored before enqueue, so the request can be cancelled even if the view is destroyed
        // before any callback runs.
        keyResultCall = keyResultReponseCall;
        keyResultReponseCall.enqueue(new Callback<List<ModelKeyResultArea>>() {
            @Override
            public void onResponse(Call<List<ModelKeyResultArea>> call, Response<List<ModelKeyResultArea>> response) {
                try {
                    // A null body, which Retrofit gives for non-2xx responses, or an empty list
                    // leads to the empty-state text. So does any exception raised while building
                    // the list.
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
            public void onFailure(Call<List<ModelKeyResultArea>> call, Throwable t) {
                // Retrofit reports cancel() through onFailure. Returning here keeps this callback
                // away from view fields that onDestroyView has already nulled through the
                // unbinder.
                if (call.isCanceled()) {
                    return;
                }
                try {
                    failScreen();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows only the no-key-result text, for the empty, failed and exception cases alike.
     */
    private void failScreen() {
        mRecyclerKeyResult.setVisibility(View.GONE);
        mNoKeyResult.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_key_result, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        // Requires a stored login response in SessionStore. The cast that follows requires the
        // host to be ActivityMyProfile.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        ((ActivityMyProfile) getActivity()).actionbar.setTitle(this.getResources().getString(R.string.keyResultArea));

        // When offline, no request is sent and only the no-internet text is shown.
        if (Connectivity.isConnected(getActivity())) {
            getKeyResultAreas();
        } else {
            mRecyclerKeyResult.setVisibility(View.GONE);
            mNoKeyResult.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancels first, so the cancelled request's failure callback takes its early return. It
        // then releases the view bindings, and only then lets the superclass finish tearing down
        // the view.
        if (keyResultCall != null) {
            keyResultCall.cancel();
            keyResultCall = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

}
