/*
 * Lists the signed-in user's team members. When connected, onCreateView binds the views, builds
 * the authorization header and fetches the team through Retrofit. When offline, it shows a
 * blocking no-internet dialog that finishes the host activity. A non-empty list appears in a
 * vertical RecyclerView through AdapterMyTeam, which reports taps to onItemClick. That opens
 * MyTeamActivity with the member's id and role. A separate row opens LeaderBoardActivity. Network
 * failures and rendering exceptions show a server-error toast and finish the activity.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterMyTeam;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMyTeam;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.LeaderBoardActivity;
import com.zennenor.empoweredtls.view.MyTeamActivity;
import com.tatamotors.learningbud.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Module to load My Team Fragment Screen
 * API's to load data is used
 */
public class FragmentMyTeam extends Fragment implements AdapterMyTeam.ItemListener {

    @BindView(R.id.recyclerMyTeam)
    RecyclerView recyclerMyTeam;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.noTeam)
    AppCompatTextView noTeam;
    /**
     * Despite the field name, this is the actionToLeaderboard row; tapping it opens
     * LeaderBoardActivity.
     */
    @BindView(R.id.actionToLeaderboard)
    RelativeLayout showDetails;
    private String access_token;
    private APIInterface userBaseService;
    View rootView;
    /**
     * Raw list of team members taken from the last response with a non-null body.
     */
    private List myTeamList;

    public FragmentMyTeam() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_my_team, container, false);
        ButterKnife.bind(this, rootView);
        // Exceptions from building the service or reading the session are only printed, and view
        // creation continues.
        try {
            userBaseService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Offline handling matches the supervisor screen: a non-cancelable dialog whose OK button
        // dismisses it and finishes the activity.
        if (Connectivity.isConnected(getActivity())) {
            getMyTeam();
        } else {
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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

        // The leaderboard listener is attached in both branches, after the request is queued or
        // the dialog is shown.
        showDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LeaderBoardActivity.class);
                startActivity(intent);
            }
        });
        return rootView;
    }

    /**
     * Function to Api Call for Team details
     */
    private void getMyTeam() {
        userBaseService.getMyTeam(access_token).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Hidden on every response, including error codes.
                progressBar.setVisibility(View.GONE);
                try {
                    // Only a non-null body is handled. Retrofit gives a null body for 204 and for
                    // error codes, and then neither the list nor the label changes. For example,
                    // three members give a three-row list with the label hidden, and an empty list
                    // shows the label.
                    if (response.body() != null) {
                        myTeamList = (List) response.body();
                        if (myTeamList.size() > 0) {
                            // The fragment itself is passed as the adapter's ItemListener, so row
                            // taps come back to onItemClick.
                            AdapterMyTeam adapterMyTeam = new AdapterMyTeam(getActivity(), myTeamList, FragmentMyTeam.this);
                            recyclerMyTeam.setAdapter(adapterMyTeam);
                            // Vertical, not reversed: the first member is at the top.
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            recyclerMyTeam.setLayoutManager(mLayoutManager);
                            noTeam.setVisibility(View.GONE);
                        } else {
                            noTeam.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    // A rendering exception shows a server-error toast and closes the activity.
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Ignores the failure when the fragment is no longer added, because the toast
                // needs resources and an activity.
                if (!isAdded()) return;
                try {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Called by AdapterMyTeam for a tapped row. It passes the member's id under "UserID" and the
     * changed user role under "UserRole" to MyTeamActivity.
     */
    @Override
    public void onItemClick(ModelMyTeam item) {
        Intent intent = new Intent(getActivity(), MyTeamActivity.class);
        intent.putExtra("UserID", item.getUserId());
        intent.putExtra("UserRole", item.getChangedUserRole());
        startActivity(intent);
    }
}
