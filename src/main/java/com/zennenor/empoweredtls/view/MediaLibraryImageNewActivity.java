/*
 * Shows the media of one album in a two-column grid and opens a tapped item in a viewer screen.
 * The grid loads on start, on each resume while online and on each edit of the search box.
 * onCreate sets up the token and API service and hooks the search box with filterMedia. Both
 * filterMedia and onResume load through getMediaLibraryImageUrl, which rebuilds the adapter from
 * each reply whose search text still matches the box. A tap calls getMediaRead, which first
 * reports the read to the server; on a 200 it picks a viewer from the MIME guess or the file type
 * and passes it the built content URL.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterLibraryNew;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMediaLibraryImage;
import com.zennenor.empoweredtls.model.ModelMediaRequest;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaLibraryImageNewActivity extends ActivityBase {

    /**
     * Authorization value: token type and token joined by one space, so "Bearer" and "xyz" give
     * "Bearer xyz". It is set in onCreate before any request is made.
     */
    private String access_token;
    /**
     * Built from the user base URL client in onCreate; every request in this class goes through
     * it.
     */
    private APIInterface gadgetBaseAPIService;
    private List mediaTextList = new ArrayList<>();
    private List modelMediaLibraryList = new ArrayList<>();

    /**
     * Never updated in place: each search edit and each accepted reply creates a new adapter over
     * the current list.
     */
    private AdapterLibraryNew adapterLibraryNew;
    /**
     * Raw list behind the grid. Each accepted reply body replaces it, and each search edit clears
     * it in place, which also empties the list held by the adapter on screen.
     */
    private List modelMediaLibraryImages;
    /**
     * Static, so the value outlives this activity and is shared by every instance. onCreate sets
     * it only when online, and it falls back to 0 when the intent has no ALBUM_ID.
     */
    public static int album_id;
    private ArrayList albumNameList = new ArrayList<>();
    /**
     * Filled by ButterKnife.bind in onCreate; null before that.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.albumSpinner)
    Spinner mAlbumSpinner;
    @BindView(R.id.spinnerLayout)
    LinearLayout spinnerLayout;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.recycleImageGridList)
    RecyclerView mRecycleImageGridList;
    @BindView(R.id.searchMedia)
    AppCompatEditText mEditSearchMedia;

    /**
     * Registered once from onCreate, even when offline. Every edit fires afterTextChanged, so each
     * keystroke starts its own request. Replies can arrive out of order; only a reply matching the
     * current search text fills the grid.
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
            public void afterTextChanged(Editable s) {
                try {
                    final String searchText = mEditSearchMedia.getText().toString();
                    // Both branches first empty the grid so old results vanish while the new
                    // request is in flight. They differ only in the search text passed on.
                    if (!searchText.equals("")) {
                        modelMediaLibraryImages.clear();
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MediaLibraryImageNewActivity.this, 2);
                        adapterLibraryNew = new AdapterLibraryNew(modelMediaLibraryImages);
                        mRecycleImageGridList.setLayoutManager(gridLayoutManager);
                        mRecycleImageGridList.setAdapter(adapterLibraryNew);
                        ModelMediaRequest modelMediaRequest = new ModelMediaRequest();
                        modelMediaRequest.setPage(-1);
                        modelMediaRequest.setPageSize(-1);
                        modelMediaRequest.setSearch(mEditSearchMedia.getText().toString());
                        // searchText is captured here so that onResponse can compare it with the
                        // box text when the reply arrives.
                        getMediaLibraryImageUrl(album_id, searchText);
                    } else {
                        modelMediaLibraryImages.clear();
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MediaLibraryImageNewActivity.this, 2);
                        adapterLibraryNew = new AdapterLibraryNew(modelMediaLibraryImages);
                        mRecycleImageGridList.setLayoutManager(gridLayoutManager);
                        mRecycleImageGridList.setAdapter(adapterLibraryNew);
                        getMediaLibraryImageUrl(album_id, "");
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Returns at once; the grid changes only later, when Retrofit calls back on the main thread.
     */
    private void getMediaLibraryImageUrl(int albumId, String searchText) {
        try {
            // an empty search text loads the whole album, otherwise the search endpoint is used
            Call<List<ModelMediaLibraryImage>> call = null;
            if (searchText.equals(""))
                call = gadgetBaseAPIService.getMediaImageList(access_token, albumId);
            else
                call = gadgetBaseAPIService.searchMediaImage(access_token, albumId, searchText);
            // Several of these calls can be in flight together, and their callbacks run in
            // whatever order the replies arrive.
            call.enqueue(new Callback<List<ModelMediaLibraryImage>>() {
                @Override
                public void onResponse(@NotNull Call<List<ModelMediaLibraryImage>> call, @NotNull Response<List<ModelMediaLibraryImage>> response) {
                    // The bar is hidden even for replies that the check below drops as stale.
                    mProgressBar.setVisibility(View.GONE);
                    // With requests for "ca" and "cat" in flight and the box reading "cat", the
                    // "ca" reply returns here and leaves the grid untouched. Two loads with the
                    // same text, such as two "" loads, both pass.
                    if (!searchText.equals(mEditSearchMedia.getText().toString())) return;
                    if (response != null) {
                        try {
                            // A non-2xx reply has a null body, which falls to the else branch; the
                            // grid then keeps whatever it showed before.
                            modelMediaLibraryImages = response.body();
                            if (modelMediaLibraryImages != null) {
                                adapterLibraryNew = new AdapterLibraryNew(modelMediaLibraryImages);
                                mRecycleImageGridList.setLayoutManager(new GridLayoutManager(MediaLibraryImageNewActivity.this, 2));
                                mRecycleImageGridList.setAdapter(adapterLibraryNew);
                                // Only adapters built from a reply get this listener. The empty
                                // ones made on a search edit have none.
                                adapterLibraryNew.setMyClickListener(new AdapterLibraryNew.MyItemClickListener() {
                                    @Override
                                    public void onMyItemClick(ModelMediaLibraryImage modelMediaLibraryImage, int position) {
                                        getMediaRead(modelMediaLibraryImage.getId(),modelMediaLibraryImage);
                                    }
                                });
                            } else {
                                // Keeps the field non-null so that the next search edit can call
                                // clear on it.
                                modelMediaLibraryImages = new ArrayList<ModelMediaLibraryImage>();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                @Override
                public void onFailure(@NotNull Call<List<ModelMediaLibraryImage>> call, @NotNull Throwable t) {
                    // Network or parsing failure: shows a one-button server error dialog whose
                    // button only closes it.
                    mProgressBar.setVisibility(View.GONE);
                    try {
                        ModelAlertDialog alertModel = new ModelAlertDialog();
                        alertModel.setSuccess(false);
                        alertModel.setInfo(false);
                        alertModel.setAlertTitle(getResources().getString(R.string.errorTitle));
                        alertModel.setAlertMsg(getResources().getString(R.string.server_error));
                        alertModel.setPositiveEnabled(true);
                        alertModel.setNegativeEnabled(false);
                        alertModel.setNeutralEnabled(false);
                        alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
                        CustomAlertDialog alert = new CustomAlertDialog(MediaLibraryImageNewActivity.this, alertModel);
                        alert.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alert.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                alert.dismiss();
                            }
                        });
                        alert.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ModelAlertDialog alertModel = new ModelAlertDialog();
            alertModel.setSuccess(false);
            alertModel.setInfo(false);
            alertModel.setAlertTitle(getResources().getString(R.string.errorTitle));
            alertModel.setAlertMsg(getResources().getString(R.string.server_error));
            alertModel.setPositiveEnabled(true);
            alertModel.setNegativeEnabled(false);
            alertModel.setNeutralEnabled(false);
            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
            CustomAlertDialog alert = new CustomAlertDialog(MediaLibraryImageNewActivity.this, alertModel);
            alert.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    alert.dismiss();
                }
            });
            alert.show();
        }
    }

    /**
     * The viewer opens only if the read report returns HTTP 200; every other outcome ends in a
     * retry toast, or in nothing for unsupported types.
     */
    private void getMediaRead(int id, ModelMediaLibraryImage modelMediaLibraryImage) {
        final ProgressDialog dialogMedia = new ProgressDialog(MediaLibraryImageNewActivity.this);
        dialogMedia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the screen is blocked until the call returns or fails; each callback
        // path dismisses it.
        dialogMedia.setCancelable(false);
        dialogMedia.setMessage("Please Wait...");
        dialogMedia.show();
        Call<Object> call = gadgetBaseAPIService.getMediaRead(access_token, id);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NotNull Call<Object> call, @NotNull Response<Object> response) {
                try {
                    dialogMedia.dismiss();
                    int res = response.code();
                    if (res == 200) {
                        try {
                            // String.valueOf turns a null path into the text "null" instead of
                            // throwing.
                            String url = String.valueOf(modelMediaLibraryImage.getFilePath());
                            String mimeType = null;
                            String retrofitBaseUrl = String.valueOf(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl());
                            // Only the combined string's name is used, and only for this guess;
                            // the URLs passed to the viewers are built separately below.
                            mimeType = URLConnection.guessContentTypeFromName(retrofitBaseUrl + url);
                            // Left null when a branch below returns early, so startActivity is
                            // reached only with a built intent.
                            Intent i = null;
                            new StringBuilder().append("Mime Type--> ").append(mimeType);
                            // Only a guess equal to "video/mp4", ignoring case, selects the video
                            // viewer. A null guess makes this call throw, and the outer catch
                            // turns that into the retry toast.
                            if (mimeType.equalsIgnoreCase("video/mp4")) {
                                try {
                                    i = new Intent(MediaLibraryImageNewActivity.this, VideoOpenerActivity.class);
                                    // With CLEAR_TOP, if a VideoOpenerActivity is already in the
                                    // task, the screens above it are closed and it receives this
                                    // intent.
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    String onlineImageUrl;
                                    // With blob storage on, the path "/media/a.mp4" becomes
                                    // BASE_URL + CONTENT_ORG_BASE_URL + "media/a.mp4". removeStart
                                    // drops one leading slash only, and a null path stays null and
                                    // is appended as "null".
                                    if (SessionStore.blobStorageStatus) {
                                        onlineImageUrl = ServiceClass.BASE_URL + "" + ServiceClass.CONTENT_ORG_BASE_URL+"" + StringUtils.removeStart(modelMediaLibraryImage.getFilePath(), "/");
                                    } else {
                                        onlineImageUrl = ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + StringUtils.removeStart(modelMediaLibraryImage.getFilePath(), "/");
                                    }
                                    i.putExtra("OnLinePath", onlineImageUrl);
                                    i.putExtra("Type", "video");
                                    i.putExtra("title", modelMediaLibraryImage.getObjectTitle());
                                    i.putExtra("keyword", modelMediaLibraryImage.getKeywords());
                                    i.putExtra("IsOnline", true);
                                } catch (Exception e) {
                                    // Returns from here abandon the open without any message.
                                    return;
                                }
                            } else {
                                // Non-video items are chosen by the file type field, not by the
                                // MIME guess. A null file type throws and ends in the retry toast.
                                if (modelMediaLibraryImage.getFileType().equalsIgnoreCase("mp3")) {
                                    try {
                                        i = new Intent(MediaLibraryImageNewActivity.this, OpenMediaActivity.class);
                                        i.putExtra("Type", "audio");
                                        i.putExtra("IsOnline", true);
                                        i.putExtra("title", modelMediaLibraryImage.getObjectTitle());
                                        i.putExtra("keyword", modelMediaLibraryImage.getKeywords());
                                        String onlineImageUrl;
                                        if (SessionStore.blobStorageStatus) {
                                            onlineImageUrl = ServiceClass.BASE_URL + "" + ServiceClass.CONTENT_ORG_BASE_URL+"" + StringUtils.removeStart(modelMediaLibraryImage.getFilePath(), "/");
                                        } else {
                                            onlineImageUrl = ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + StringUtils.removeStart(modelMediaLibraryImage.getFilePath(), "/");
                                        }
                                        i.putExtra("OnLinePath", onlineImageUrl);
                                    } catch (Exception e) {
                                        return;
                                    }
                                } else if (modelMediaLibraryImage.getFileType().equalsIgnoreCase("png") ||
                                        modelMediaLibraryImage.getFileType().equalsIgnoreCase("jpg") ||
                                        modelMediaLibraryImage.getFileType().equalsIgnoreCase("jpeg") ||
                                        modelMediaLibraryImage.getFileType().equalsIgnoreCase("bmp")) {
                                    try {
                                        i = new Intent(MediaLibraryImageNewActivity.this, OpenMediaActivity.class);
                                        i.putExtra("Type", "image");
                                        i.putExtra("IsOnline", true);
                                        i.putExtra("title", modelMediaLibraryImage.getObjectTitle());
                                        i.putExtra("keyword", modelMediaLibraryImage.getKeywords());
                                        String onlineImageUrl;
                                        if (SessionStore.blobStorageStatus) {
                                            onlineImageUrl = ServiceClass.BASE_URL + "" + ServiceClass.CONTENT_ORG_BASE_URL+"" + StringUtils.removeStart(modelMediaLibraryImage.getFilePath(), "/");
                                        } else {
                                            onlineImageUrl = ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + StringUtils.removeStart(modelMediaLibraryImage.getFilePath(), "/");
                                        }
                                        i.putExtra("OnLinePath", onlineImageUrl);
                                    } catch (Exception e) {
                                        return;
                                    }
                                } else {
                                    // Any other file type returns without opening anything or
                                    // telling the user; the wait dialog is already gone.
                                    return;
                                }
                            }
                            try {
                                // A failure to start the viewer is dropped silently.
                                startActivity(i);
                            } catch (Exception ex) {
                            }

                        } catch (Exception ex) {
                            dialogMedia.dismiss();
                            Toast.makeText(MediaLibraryImageNewActivity.this, "Please Try Again", Toast.LENGTH_LONG).show();
                            ex.printStackTrace();
                        }
                    } else {
                        // Any other status code, including other 2xx codes, gets the retry toast.
                        Toast.makeText(MediaLibraryImageNewActivity.this, "Please Try Again", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    dialogMedia.dismiss();
                    Toast.makeText(MediaLibraryImageNewActivity.this, "Please Try Again", Toast.LENGTH_LONG).show();
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NotNull Call<Object> call, @NotNull Throwable t) {

                dialogMedia.dismiss();
                Toast.makeText(MediaLibraryImageNewActivity.this, "Please Try Again", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_library_image_new);
        ButterKnife.bind(this);

        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // The try swallows a null action bar, leaving the screen without a back arrow.
        try {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
        }

        // Must come before any request or search edit, since both clear or replace this list.
        modelMediaLibraryImages = new ArrayList();
        // Needs a logged-in session. A null login response throws here, outside any try, so the
        // activity fails to start.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        // Connectivity is checked once here; losing the network later shows up as request failures
        // instead.
        if (Connectivity.isConnected(this)) {
            spinnerLayout.setVisibility(View.GONE);
            // Falls back to 0 when the intent carries no ALBUM_ID.
            album_id = getIntent().getIntExtra("ALBUM_ID", 0);
            String albumName=getIntent().getStringExtra("ALBUM_Title");
            toolbar.setTitle(albumName);
            getMediaLibraryImageUrl(album_id, "");
        } else {
            ModelAlertDialog alertModel = new ModelAlertDialog();
            alertModel.setSuccess(false);
            alertModel.setInfo(false);
            alertModel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertModel.setPositiveEnabled(true);
            alertModel.setNegativeEnabled(false);
            alertModel.setNeutralEnabled(false);
            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
            CustomAlertDialog alertNoConnection = new CustomAlertDialog(this, alertModel);
            alertNoConnection.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertNoConnection.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back or an outside touch closes only the dialog, leaving the activity open with an
            // empty grid; OK also finishes the activity.
            alertNoConnection.setCancelable(true);
            alertNoConnection.setCanceledOnTouchOutside(true);
            alertNoConnection.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    alertNoConnection.dismiss();
                    finish();
                }
            });
            alertNoConnection.show();
        }
        filterMedia();
    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate on first start, so two loads of the same album are queued
        // then. Both pass the stale check, and each rebuilds the grid.
        super.onResume();
        // Offline, this does nothing and shows no dialog; any exception here is swallowed.
        try {
            // Every return to this screen reloads the album using the text in the search box.
            if (Connectivity.isConnected(this)) {
                spinnerLayout.setVisibility(View.GONE);
                getMediaLibraryImageUrl(album_id, mEditSearchMedia.getText().toString());
            }
        } catch (Exception ex) {
        }
    }
}
