/*
 * Shows media albums in a two-column grid, loading the full list when the screen opens and
 * switching to a server-side search as the user types. onCreate builds the auth header and API
 * client that both loaders use, and registers the text watcher. It then either requests the full
 * list or, when offline, shows a dialog. getMediaLibraryList and getSearchedMediaList both assign
 * mediaLibraryList, and each reply replaces the grid's adapter with a new one. Tapping an album
 * opens MediaLibraryImageNewActivity for that album.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterMediaLibraryList;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMediaLibrary;
import com.zennenor.empoweredtls.model.ModelMediaRequest;
import com.zennenor.empoweredtls.model.ModelMediaSearchResponse;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaLibraryListActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noMedia)
    AppCompatTextView mNoMedia;
    @BindView(R.id.recyclerMediaList)
    RecyclerView mRecyclerMediaList;
    @BindView(R.id.searchMedia)
    AppCompatEditText mEditSearchMedia;
    /**
     * Retrofit service for the user base URL. It stays null if the session read in onCreate threw;
     * getMediaLibraryList then fails inside its try and shows the empty message.
     */
    private APIInterface gadgetBaseAPIService;
    /**
     * Divider currently added to the grid, kept so the next full-list reply can remove it before
     * adding a new one; without the removal, repeated loads would stack dividers.
     */
    private DividerItemDecoration itemDecorator;
    private AdapterMediaLibraryList adapterMediaLibraryList;
    /**
     * Authorization header value: the token type and the access token joined by one space.
     */
    private String access_token;
    /**
     * Albums last received. It is reassigned by each reply and cleared on every search edit, so it
     * can be null until the first reply or edit.
     */
    private List mediaLibraryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_library_list);
        ButterKnife.bind(this);

        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // A missing action bar makes these calls throw; the exception is swallowed and the toolbar
        // is left unconfigured.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
        }
        // If no login response is held, the exception is printed and both fields stay null, so the
        // first load ends in the empty message.
        try {
            access_token = (SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token());
            gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Adding the watcher fires nothing now; it reacts only to later edits, so the first list
        // comes from the load below.
        filterMedia();
        // Offline, no request is sent. The dialog's only button just dismisses it, and later edits
        // in the search box still send requests.
        if (Connectivity.isConnected(this)) {
            try {
                getMediaLibraryList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
            // The dialog wraps its content over a transparent window background, so only its own
            // layout shows.
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);

            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        }
    }

    /**
     * Every edit sends a request: non-empty text goes to the search endpoint, and empty text
     * reloads all albums. A reply is dropped if the text has changed since its request was sent.
     */
    private void filterMedia() {
        mEditSearchMedia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable Mediasearch) {
                // Both branches first empty the list and attach a fresh, empty adapter, so old
                // results vanish while the new request is in flight.
                try {
                    if (!mEditSearchMedia.getText().toString().equals("")) {
                        if (mediaLibraryList == null) mediaLibraryList = new ArrayList<>();
                        mediaLibraryList.clear();
                        GridLayoutManager layoutManager = new GridLayoutManager(MediaLibraryListActivity.this, 2);
                        adapterMediaLibraryList = new AdapterMediaLibraryList(MediaLibraryListActivity.this, mediaLibraryList);
                        mRecyclerMediaList.setLayoutManager(layoutManager);
                        mRecyclerMediaList.setAdapter(adapterMediaLibraryList);

                        ModelMediaRequest<String> modelMediaRequest = new ModelMediaRequest<>();
                        modelMediaRequest.setPage(-1);
                        modelMediaRequest.setPageSize(-1);
                        // getSearchedMediaList reads the text again and captures it as the query
                        // its reply must still match.
                        modelMediaRequest.setSearch(mEditSearchMedia.getText().toString());
                        getSearchedMediaList(modelMediaRequest);
                    } else {
                        if (mediaLibraryList == null) mediaLibraryList = new ArrayList<>();
                        mediaLibraryList.clear();
                        GridLayoutManager layoutManager = new GridLayoutManager(MediaLibraryListActivity.this, 2);
                        adapterMediaLibraryList = new AdapterMediaLibraryList(MediaLibraryListActivity.this, mediaLibraryList);
                        mRecyclerMediaList.setLayoutManager(layoutManager);
                        mRecyclerMediaList.setAdapter(adapterMediaLibraryList);
                        getMediaLibraryList();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Loads every album and, only while the search box is empty, rebuilds the grid with a divider
     * and click handling. A failed request or a thrown exception hides the spinner and shows the
     * empty message.
     */
    private void getMediaLibraryList() {
        try {
            Call<List<ModelMediaLibrary>> call = gadgetBaseAPIService.getAllMediaLibraryList(access_token);
            call.enqueue(new Callback<List<ModelMediaLibrary>>() {
                @Override
                public void onResponse(Call<List<ModelMediaLibrary>> call, Response<List<ModelMediaLibrary>> response) {
                    // Text in the box means a search has started since this request was sent. For
                    // example, typing "a" before this reply lands leaves the grid to the search,
                    // and the spinner is not touched.
                    if (!mEditSearchMedia.getText().toString().equals("")) {
                        return;
                    }
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        mediaLibraryList = response.body();
                        // A null or empty body only reveals the empty message; the grid keeps its
                        // current adapter and visibility.
                        if (mediaLibraryList != null && !mediaLibraryList.isEmpty()) {
                            if (itemDecorator != null) mRecyclerMediaList.removeItemDecoration(itemDecorator);
                            itemDecorator = new DividerItemDecoration(MediaLibraryListActivity.this, DividerItemDecoration.VERTICAL);
                            itemDecorator.setDrawable(ContextCompat.getDrawable(MediaLibraryListActivity.this, R.drawable.divider));
                            GridLayoutManager layoutManager = new GridLayoutManager(MediaLibraryListActivity.this, 2);
                            // The adapter gets the same list object that mediaLibraryList now
                            // holds, so a later clear() in the watcher empties this adapter's data
                            // too.
                            adapterMediaLibraryList = new AdapterMediaLibraryList(MediaLibraryListActivity.this, response.body());
                            mRecyclerMediaList.setLayoutManager(layoutManager);
                            mRecyclerMediaList.addItemDecoration(itemDecorator);
                            mRecyclerMediaList.setAdapter(adapterMediaLibraryList);
                            mRecyclerMediaList.setVisibility(View.VISIBLE);
                            mNoMedia.setVisibility(View.GONE);

                            if (adapterMediaLibraryList != null) {
                                // A tap opens MediaLibraryImageNewActivity with the album's id and
                                // name under the keys ALBUM_ID and ALBUM_Title, which that screen
                                // must read by these exact names.
                                adapterMediaLibraryList.setMyClickListener(new AdapterMediaLibraryList.MyItemClickListener() {
                                    @Override
                                    public void onMyItemClick(ModelMediaLibrary modelMediaLibrary, int position) {
                                        Intent intent = new Intent(MediaLibraryListActivity.this, MediaLibraryImageNewActivity.class);
                                        intent.putExtra("ALBUM_ID", modelMediaLibrary.getId());
                                        intent.putExtra("ALBUM_Title", modelMediaLibrary.getAlbumName());
                                        startActivity(intent);
                                    }
                                });
                            }
                        } else {
                            mNoMedia.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mNoMedia.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelMediaLibrary>> call, Throwable t) {
                    mProgressBar.setVisibility(View.GONE);
                    mNoMedia.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
            mNoMedia.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends one search and shows its records without a divider. The spinner stays visible until a
     * reply for the current text arrives, or until any failure.
     */
    private void getSearchedMediaList(ModelMediaRequest mModelMediaRequest) {
        mProgressBar.setVisibility(View.VISIBLE);
        // Captured at send time so the reply can be matched against the box's text when it
        // arrives.
        final String query = mEditSearchMedia.getText().toString();
        Call<ModelMediaSearchResponse> call = gadgetBaseAPIService.getSearchedMediaList(access_token, mModelMediaRequest);
        call.enqueue(new Callback<ModelMediaSearchResponse>() {
            @Override
            public void onResponse(Call<ModelMediaSearchResponse> call, Response<ModelMediaSearchResponse> response) {
                // Drops stale replies. Typing "ca" then "car" sends two requests; the "ca" reply
                // is ignored because the box now reads "car".
                if (!query.equals(mEditSearchMedia.getText().toString())) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                try {
                    if (response != null) {
                        ModelMediaSearchResponse modelMediaSearchResponse = response.body();
                        // A null body throws here. The catch prints the exception and the grid
                        // stays as the watcher left it: empty.
                        mediaLibraryList = modelMediaSearchResponse.getRecords();

                        if (mediaLibraryList.size() > 0) {
                            mRecyclerMediaList.setVisibility(View.VISIBLE);
                            mNoMedia.setVisibility(View.GONE);
                            GridLayoutManager layoutManager = new GridLayoutManager(MediaLibraryListActivity.this, 2);
                            adapterMediaLibraryList = new AdapterMediaLibraryList(MediaLibraryListActivity.this, mediaLibraryList);
                            mRecyclerMediaList.setLayoutManager(layoutManager);
                            mRecyclerMediaList.setAdapter(adapterMediaLibraryList);

                            if (adapterMediaLibraryList != null) {
                                adapterMediaLibraryList.setMyClickListener(new AdapterMediaLibraryList.MyItemClickListener() {
                                    @Override
                                    public void onMyItemClick(ModelMediaLibrary modelMediaLibrary, int position) {
                                        Intent intent = new Intent(MediaLibraryListActivity.this, MediaLibraryImageNewActivity.class);
                                        intent.putExtra("ALBUM_ID", modelMediaLibrary.getId());
                                        intent.putExtra("ALBUM_Title", modelMediaLibrary.getAlbumName());
                                        startActivity(intent);
                                    }
                                });
                            }
                        } else {
                            // Unlike the full-list path, an empty result also hides the grid.
                            mRecyclerMediaList.setVisibility(View.GONE);
                            mNoMedia.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mRecyclerMediaList.setVisibility(View.GONE);
                        mNoMedia.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModelMediaSearchResponse> call, Throwable t) {
                // Failures are not matched against the current text, so any failed search hides
                // the spinner and shows the empty message.
                mProgressBar.setVisibility(View.GONE);
                mNoMedia.setVisibility(View.VISIBLE);
            }
        });
    }
}
