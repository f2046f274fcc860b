/*
 * Shows the sub-folders of one publication folder as a two-column grid. The folder id and title
 * arrive as intent extras from the folder list. onCreate builds the authorization value from the
 * session and shows the title. It requests the sub-folders when connected, and otherwise shows a
 * dialog that closes the screen. Each tapped sub-folder opens the publication screen with its id
 * and the type "subfolder".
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdaptePublicationList;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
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

public class PublicationSubFolderActivity extends AppCompatActivity {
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
	/**
	 * The literal string "null" stays here when no id extra arrives, and the request sends it as
	 * the folder id unchanged.
	 */
	String folderId = "null";
	@BindView(R.id.text_title)
	AppCompatTextView   textTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publication_sub_folder);
		ButterKnife.bind(this);
		// Blocks screenshots and recent-apps previews while the app-wide switch is on.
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
			// The header value is the token type, a space, then the token, for example "Bearer
			// abc". If this fails, both fields stay null and the request later fails inside
			// onCreate's catch, which shows the empty-state text.
			access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
			gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The id is read as an int, which matches the int the folder list puts. A missing or
		// non-int value gives 0, so folderId becomes "0". A missing title leaves the text view
		// empty.
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("id")) {
			folderId = String.valueOf(getIntent().getIntExtra("id", 0));
			textTitle.setText(getIntent().getStringExtra("title"));
		}
		// Data is requested only when connected; otherwise the dialog's OK button closes this
		// screen.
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
		mProgressBar.setVisibility(View.VISIBLE);
		// The folder id is sent as a string, so id 12 travels as "12".
		Call<List<ModelPublication>> call = gadgetBaseAPIService.getPublicationSubFolders(access_token, folderId);
		// Retrofit on Android runs these callbacks on the main thread, so views are updated
		// directly.
		call.enqueue(new Callback<List<ModelPublication>>() {
			@Override
			public void onResponse(Call<List<ModelPublication>> call, Response<List<ModelPublication>> response) {
				mProgressBar.setVisibility(View.GONE);
				try {
					if (response != null) {
						modelPublicationList = response.body();
						// A null body and an empty list both show the empty-state text in place of
						// the grid.
						if (modelPublicationList != null && modelPublicationList.size() > 0) {
							RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(PublicationSubFolderActivity.this, 2);
							// Two columns per row, with the adapter in "subfolder" mode for this
							// level.
							adapterPublication = new AdaptePublicationList(PublicationSubFolderActivity.this, modelPublicationList, "subfolder");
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
							// No ESFCP check happens here, so every sub-folder goes straight to
							// the publication screen, sent with the type "subfolder" where the
							// folder list sends "folder".
							Intent intent = new Intent(PublicationSubFolderActivity.this, PublicationActivity.class);
							intent.putExtra("id", mData.getId());
							intent.putExtra("type", "subfolder");
							startActivity(intent);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<List<ModelPublication>> call, Throwable t) {
				// A failed request hides the progress bar and shows only the empty-state text,
				// with no retry.
				mProgressBar.setVisibility(View.GONE);
				mNoPublication.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Builds a single-button alert, the same as the folder list's: positive on, negative and
	 * neutral off, content-sized on a transparent background.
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
		// Back or a touch outside closes only the dialog and leaves this screen open and empty; OK
		// dismisses the dialog and finishes the screen.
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
