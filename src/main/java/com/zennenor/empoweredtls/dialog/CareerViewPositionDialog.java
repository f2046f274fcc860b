/*
 * Lists the positions the server returns for the session's access token, in a dialog over
 * ActivityCompetencyManagement. onCreate binds the views and builds the API service and the
 * authorization string from SessionStore. If online it requests the list; offline it shows an
 * alert whose OK button finishes the host activity. A 200 reply with a body either shows the
 * empty-state text or fills the RecyclerView through AdapterViewPosition. Any other result leaves
 * the views as the layout defines them, and the close layout dismisses the dialog.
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

import com.zennenor.empoweredtls.adapter.AdapterViewPosition;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityCompetencyManagement;
import com.tatamotors.learningbud.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CareerViewPositionDialog extends Dialog
{

    @BindView(R.id.btnClosePositionDialog)
    LinearLayout layoutCloseDialog;
    private ActivityCompetencyManagement mContext;
    private String access_token;
    private APIInterface userApiService;

    @BindView(R.id.view_position_list)
    RecyclerView usersPositionList;
    private AdapterViewPosition adapterViewPosition;

    @BindView(R.id.txtnoposition)
    TextView txtnoposition;

    /**
     * The context must be an ActivityCompetencyManagement, or the cast throws ClassCastException.
     * It is kept for the adapter, the layout manager and finish().
     */
    public CareerViewPositionDialog( Context context)
    {
        super(context);
        mContext = (ActivityCompetencyManagement)context;
    }

    /**
     * Requests the positions asynchronously. The callbacks run on the main thread, so they may
     * change view visibility directly.
     */
    private void getUserPositions()
    {
        try
        {
            userApiService.getUserPositions(access_token).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    try
                    {
                        // Any code other than 200, or a null body, leaves the screen unchanged.
                        if(response.code() == 200)
                        {
                            if(response.body() != null)
                            {
                                // The Callback is raw, so the body is cast to a raw List and
                                // passed straight to AdapterViewPosition.
                                List userPositionList = (List) response.body();

                                // An empty list replaces the RecyclerView with the txtnoposition
                                // text. A non-empty one does the reverse, and attaches a vertical
                                // layout manager and a new adapter.
                                if (userPositionList.size() == 0) {

                                    txtnoposition.setVisibility(View.VISIBLE);
                                    usersPositionList.setVisibility(View.GONE);

                                } else {

                                    txtnoposition.setVisibility(View.GONE);
                                    usersPositionList.setVisibility(View.VISIBLE);

                                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                                    adapterViewPosition = new AdapterViewPosition(mContext, userPositionList);
                                    usersPositionList.setLayoutManager(layoutManager);
                                    usersPositionList.setAdapter(adapterViewPosition);
                                }
                            }
                        }

                    }catch (Exception ex)
                    {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Exception--> ");
                        stringBuilder.append(ex.toString());
                    }

                }

                // A network failure is ignored; the dialog stays open with its initial views.
                @Override
                public void onFailure(Call call, Throwable t) {

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * One-button alert built from string resources through getContext(). OK closes the alert and
     * finishes the host activity; back or an outside tap closes only the alert.
     */
    private void showNoNetworkDialog()
    {
        ModelAlertDialog dlgModel = new ModelAlertDialog();
        dlgModel.setSuccess(false);
        dlgModel.setInfo(false);
        dlgModel.setAlertTitle(getContext().getResources().getString(R.string.noConnection));
        dlgModel.setAlertMsg(getContext().getResources().getString(R.string.noInternet));
        dlgModel.setPositiveEnabled(true);
        dlgModel.setNegativeEnabled(false);
        dlgModel.setNeutralEnabled(false);
        dlgModel.setTextPositiveBtn(getContext().getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext(), dlgModel);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                mContext.finish();
            }
        });
        customAlertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_position_dialog);
        ButterKnife.bind(this);

        // Exceptions here are swallowed. If the service is left null, the call in getUserPositions
        // throws, and that method's own catch absorbs the error.
        try
        {
            userApiService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type()+" "+SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) { }
        if (Connectivity.isConnected(getContext()))
        {
            getUserPositions();
        }
        else
        {
            showNoNetworkDialog();
        }

        // The close listener is set whether or not the request was made, so the dialog can be
        // dismissed in either case.
        layoutCloseDialog.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }






}
