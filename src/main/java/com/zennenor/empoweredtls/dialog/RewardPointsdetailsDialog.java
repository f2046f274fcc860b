/*
 * Shows a dialog that lists the user's reward point details for the string given to the
 * constructor, which is sent with the request. onCreate binds the views, builds the API service
 * and the authorization header from the stored login session, and then takes one of three paths.
 * If the session setup fails it shows the empty-state text. If the network is up it starts the
 * request, and if not it opens a no-network alert. The asynchronous response later either fills
 * the RecyclerView with an AdapterViewpointDetails or shows the empty-state text when the server
 * returns an empty list.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterViewpointDetails;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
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

public class RewardPointsdetailsDialog extends Dialog {
    private Context context;
    /**
     * Passed unchanged as the second argument of getRewardPointsDetails; the empty default only
     * holds until the constructor overwrites it.
     */
    private String rewardDat="";
    @BindView(R.id.view_position_list)
    RecyclerView rewardPointsList;
    @BindView(R.id.txtnoposition)
    TextView txtnoposition;
    @BindView(R.id.btnClosePositionDialog)
    LinearLayout layoutCloseDialog;
    /**
     * The service and access_token are both filled in onCreate, and getRewardpointsDeails relies
     * on them, so it is only called after they are set.
     */
    private APIInterface userApiService;
    private String access_token;
    private AdapterViewpointDetails adapterViewpointDetails;

    /**
     * The context must be an ActivityMyProfile; any other Context makes the cast below throw
     * ClassCastException before the fields are stored.
     */
    public RewardPointsdetailsDialog(Context context, String rewardDat) {
        super(context);
        this.context = (ActivityMyProfile) context;
        this.rewardDat = rewardDat;
    }

    /**
     * Enqueues the request, so the method returns before any data arrives and the views change
     * later inside onResponse. Only a 200 response with a non-null body touches the views. Other
     * status codes and onFailure leave the dialog exactly as onCreate left it.
     */
    private void getRewardpointsDeails()
    {
        try
        {
            Call call = userApiService.getRewardPointsDetails(access_token,rewardDat);
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {

                    try
                    {
                        if (response.code() == 200)
                        {
                            if (response.body() != null)
                            {
                                 // The body is read as a raw List; for example, a response of []
                                 // shows txtnoposition and hides the list, while one or more
                                 // entries do the reverse.
                                 if(((List) response.body()).size()==0)
                                 {
                                     txtnoposition.setVisibility(View.VISIBLE);
                                     rewardPointsList.setVisibility(View.GONE);
                                 }
                                 else
                                 {
                                     txtnoposition.setVisibility(View.GONE);
                                     rewardPointsList.setVisibility(View.VISIBLE);

                                     // A fresh layout manager and adapter are built on every
                                     // successful response, replacing whatever adapter the list
                                     // had before.
                                     LinearLayoutManager layoutManager=new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
                                     adapterViewpointDetails = new AdapterViewpointDetails(getContext(),(List) response.body());
                                     rewardPointsList.setLayoutManager(layoutManager);
                                     rewardPointsList.setAdapter(adapterViewpointDetails);
                                 }
                            }
                        }
                    }
                    catch (Exception e)
                    {

                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {

                }
            });
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Builds a one-button alert (OK only, neither success nor info style) whose title and message
     * come from string resources, and shows it on top of this dialog. This dialog itself stays
     * open.
     */
    private void showNoNetworkDialog()
    {
        ModelAlertDialog alertDialog = new ModelAlertDialog();
        alertDialog.setSuccess(false);
        alertDialog.setInfo(false);
        alertDialog.setAlertTitle(getContext().getResources().getString(R.string.noConnection));
        alertDialog.setAlertMsg(getContext().getResources().getString(R.string.noInternet));
        alertDialog.setPositiveEnabled(true);
        alertDialog.setNegativeEnabled(false);
        alertDialog.setNeutralEnabled(false);
        alertDialog.setTextPositiveBtn(getContext().getResources().getString(R.string.ok));
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext(),alertDialog);
        // Wrap-content size and a transparent window background let the alert's own layout define
        // its visible shape; these are set before show() is called.
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        // The OK button only closes the alert; it does not retry the request.
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_reward_points_details_dialog);
        ButterKnife.bind(this);


        // Becomes true only when both the Retrofit service and the token string were built without
        // an exception, for example not when SessionStore.modelLoginResponse is null.
        boolean sessionReady = false;
        try
        {
            userApiService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            // The header value joins the type and the token with one space, e.g. type "Bearer" and
            // token "abc123" give "Bearer abc123".
            access_token = SessionStore.modelLoginResponse.getToken_type()+" "+ SessionStore.modelLoginResponse.getAccess_token();
            sessionReady = true;

        }catch (Exception e){}

        // The order of checks matters: an unusable session shows the empty state without asking
        // about the network, and the connectivity check runs only when a request could actually be
        // made.
        if(!sessionReady)
        {
            txtnoposition.setVisibility(View.VISIBLE);
            rewardPointsList.setVisibility(View.GONE);
        }
        else if(Connectivity.isConnected(getContext()))
        {
            getRewardpointsDeails();
        }
        else
        {
            showNoNetworkDialog();
        }


        layoutCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
    }
}
