/*
 * Shows the top-level publication folders as a two-column grid, loaded once from the server when
 * the screen opens. onCreate sets up the toolbar and the authorization value from the shared
 * session, and reads the ESFCP flag from the stored application configuration. It then calls
 * getPublicationList, or with no connection shows a dialog that closes the screen.
 * getPublicationList fills the grid asynchronously and wires item taps. A tapped folder opens the
 * sub-folder screen when ESFCP is set, and otherwise opens the publication screen for that folder.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdaptePublicationList;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelApplicationConfiguraion;
import com.zennenor.empoweredtls.model.ModelPublication;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.appbar.AppBarLayout;
import com.tatamotors.learningbud.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublicationListActivity extends ActivityBase {
	/**
	 * Replaced by each response body, so it may be null when the server sends no body.
	 */
	private List modelPublicationList;
	@BindView(R.id.recycle_publication)
	RecyclerView mRecyclePublication;
	@BindView(R.id.progress)
	ProgressBar     mProgressBar;
	@BindView(R.id.no_publication)
	AppCompatTextView   mNoPublication;
	@BindView(R.id.toolbar)
	Toolbar     toolbar;
	@BindView(R.id.appBar)
	AppBarLayout    appBar;

	AdaptePublicationList adapterPublication;
	private String access_token;
	private APIInterface gadgetBaseAPIService;
	private String fileName = "", fileExtention = "";
    /**
     * Set in onCreate from the configuration and read by the tap handler to choose the next
     * screen; stays false when no ESFCP entry exists.
     */
    boolean ESFCP = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publication_list);
		ButterKnife.bind(this);
		// FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview
		// while the app-wide switch is on.
		if (StaticValues.IS_SCREENSHOT_DISABLED) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			try {
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setDisplayShowTitleEnabled(true);
				actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
			} catch (Exception e) {
			}
		}
		try {
			// Built as token type, a space, then the token: a type "Bearer" and a token "abc" give
			// "Bearer abc". If the session has no login response, the exception is printed and
			// both fields stay null, so the request in getPublicationList throws inside the catch
			// below and the empty-state text is shown.
			access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
			gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

        try {
            // Checks every configuration entry, so when several carry the code ESFCP the last one
            // wins; its storage status must equal "yes" in any letter case to set the flag. An
            // exception, such as a null code or status, ends the scan and keeps the value reached
            // so far.
            if (SessionStore.modelApplicationConfiguraionList.size() > 0) {
                for (ModelApplicationConfiguraion item : SessionStore.modelApplicationConfiguraionList) {
                    if (item.getCode().equalsIgnoreCase("ESFCP")) {
                        if (item.getStorageStatus().equalsIgnoreCase("yes")) {
                            ESFCP = true;
                        } else {
                            ESFCP = false;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

		// Data is requested only when a connection exists; otherwise the dialog's OK button closes
		// the screen.
		if (Connectivity.isConnected(this)) {
			try {
				getPublicationList();
			} catch (Exception e) {
				e.printStackTrace();
				mProgressBar.setVisibility(View.GONE);
				mNoPublication.setVisibility(View.VISIBLE);
			}
		} else {
			showNoNetworkDialog();
		}
	}

	//Get Publication List from service
	private void getPublicationList() {
		// The progress bar stays visible until one of the two callbacks hides it.
		mProgressBar.setVisibility(View.VISIBLE);
		Call<List<ModelPublication>> call = gadgetBaseAPIService.getPublicationTrueList(access_token);
		// Retrofit on Android delivers these callbacks on the main thread, so the views are
		// changed directly.
		call.enqueue(new Callback<List<ModelPublication>>() {
			@Override
			public void onResponse(Call<List<ModelPublication>> call, Response<List<ModelPublication>> response) {
				mProgressBar.setVisibility(View.GONE);
				try {
					if (response != null) {
						modelPublicationList = response.body();
						if (modelPublicationList != null && modelPublicationList.size() > 0) {
							// Two items per row: five folders fill three rows, with the last row
							// half empty.
							RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(PublicationListActivity.this, 2);
							// "folder" sets the adapter's mode for top-level folders; the
							// sub-folder screen passes "subfolder" instead.
							adapterPublication = new AdaptePublicationList(PublicationListActivity.this, modelPublicationList, "folder");
							mRecyclePublication.setLayoutManager(mLayoutManager);
							mRecyclePublication.setAdapter(adapterPublication);
							mRecyclePublication.setVisibility(View.VISIBLE);
							mNoPublication.setVisibility(View.GONE);
						} else {
							mNoPublication.setVisibility(View.VISIBLE);
							mRecyclePublication.setVisibility(View.GONE);
						}
					} else {
						mNoPublication.setVisibility(View.VISIBLE);
						mRecyclePublication.setVisibility(View.GONE);
					}
					adapterPublication.setMyClickListener(new AdaptePublicationList.MyItemClickListener() {
						@Override
						public void onMyItemClick(ModelPublication mData, int position) {
							Intent intent;
							// The extras differ by target: the sub-folder screen receives the id
							// and the folder title, and the publication screen receives the id and
							// the type "folder".
							if(ESFCP){
								intent = new Intent(PublicationListActivity.this, PublicationSubFolderActivity.class);
								intent.putExtra("id", mData.getId());
								intent.putExtra("title", mData.getFolderTitle());
							}else {
								intent = new Intent(PublicationListActivity.this, PublicationActivity.class);
								intent.putExtra("id", mData.getId());
								intent.putExtra("type", "folder");
							}
							startActivity(intent);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<List<ModelPublication>> call, Throwable t) {
				// A network or parsing failure shows the empty-state text, and nothing retries the
				// request.
				mProgressBar.setVisibility(View.GONE);
				mNoPublication.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Builds a single-button alert with the positive button on and the negative and neutral
	 * buttons off. The window wraps its content on a transparent background.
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
		CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
		customAlertDialog.getWindow().setLayout(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		customAlertDialog.getWindow()
				.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Back or a touch outside closes only the dialog, which leaves this screen open with
		// nothing loaded; OK dismisses the dialog and finishes the screen.
		customAlertDialog.setCancelable(true);
		customAlertDialog.setCanceledOnTouchOutside(true);
		customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
			@Override
			public void onClick() {
				customAlertDialog.dismiss();
				finish();
			}
		});
		customAlertDialog.show();
	}
}
