/*
 * Shows a media library as a list of albums and the items of the chosen album. onCreate builds the
 * auth header and the API service, then either starts the album request or, when offline, shows a
 * dialog that closes the screen. getMediaLibraryList fills the album spinner and sets albumID to
 * the first album. It then calls getMediaLibraryImageUrl, which loads that album's items into a
 * swipeable pager and a horizontal thumbnail strip. Both requests read access_token,
 * gadgetBaseAPIService and albumID, so onCreate must set them before any request runs.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterImageGrid;
import com.zennenor.empoweredtls.adapter.AdapterMediaLibrarySpinner;
import com.zennenor.empoweredtls.adapter.SlidingImage_Adapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMediaLibrary;
import com.zennenor.empoweredtls.model.ModelMediaLibraryImage;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaLibraryImageActivity extends ActivityBase {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.recycleImageGridList)
    RecyclerView mRecycleImageGridList;

    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.textNoContent)
    AppCompatTextView textNoContent;
    @BindView(R.id.album_spinner)
    Spinner mAlbumSpinner;
    /**
     * Set to the item count after each successful item load. Because it is static, every instance
     * of this activity shares it.
     */
    private static int NUM_PAGES = 0;


    /**
     * Created in onCreate. If that step throws, it stays null, and each request method then throws
     * inside its own try, so its catch shows the server-error dialog instead of crashing.
     */
    private APIInterface gadgetBaseAPIService;
    /**
     * Authorization value built as token type, a space, then the token. For example, type "Bearer"
     * and token "abc" give "Bearer abc".
     */
    private String access_token;
    /**
     * Raw list of albums from the last album response, read back by casting each element to
     * ModelMediaLibrary. The spinner adapter is built from this same list, so a spinner position
     * is also an index into it.
     */
    private List modelMediaLibraryList = new ArrayList<>();
    /**
     * Every album response appends its names here and nothing clears the list, so a second
     * response would add a second copy of each name.
     */
    private ArrayList albumNameList = new ArrayList<>();
    /**
     * Items of the album loaded most recently, replaced on every successful reply. The pager and
     * the thumbnail grid are both built from it.
     */
    private List modelMediaLibraryImages;
    /**
     * Id of the album whose items are requested next. It starts as the first album's id and then
     * follows the spinner selection, and getMediaLibraryImageUrl reads it at the moment it builds
     * the call.
     */
    int albumID;
    private List mediaTextList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_library_image);
        // Binding must come after setContentView, because the bound views are looked up in the
        // layout just inflated. Without it every @BindView field would stay null.
        ButterKnife.bind(this);
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            // FLAG_SECURE stops screenshots and screen recording of this window when the static
            // switch is on.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, and the empty catch lets the screen go on without
        // the back arrow in that case.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception exception) {

        }

        try {
            // A null login response throws here before the service is created. The empty catch
            // then leaves both the token and the service null, so the first request falls into its
            // catch and shows the server-error dialog.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception exception) {

        }

        // Connectivity is checked only once, at creation. If the network drops later, the request
        // callbacks handle the failure instead.
        if (Connectivity.isConnected(this)) {
            getMediaLibraryList();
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

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back or an outside touch dismisses only the dialog, without the finish() that the
            // positive button runs, so the activity stays open and empty.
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

    /**
     * Requests every album asynchronously. On a reply it fills the spinner, selects the first
     * album and starts the first item load. A network failure, or an exception while making the
     * call, shows a dismiss-only error dialog and leaves the screen open.
     */
    private void getMediaLibraryList() {
        Call<List<ModelMediaLibrary>> call;
        try {
            call = gadgetBaseAPIService.getAllMediaLibraryList(access_token);
            call.enqueue(new Callback<List<ModelMediaLibrary>>() {
                @Override
                public void onResponse(Call<List<ModelMediaLibrary>> call, Response<List<ModelMediaLibrary>> response) {
                    try {
                        // The status is checked first, so a non-200 reply shows the no-content
                        // text and never reads the body. A 200 reply with an empty list takes the
                        // same path. A 200 reply with a null body throws, and the catch below only
                        // logs it.
                        if (response.code() == 200 && response.body().size() > 0) {
                            textNoContent.setVisibility(View.GONE);
                            modelMediaLibraryList = response.body();
                            for (int i = 0; i < modelMediaLibraryList.size(); i++) {
                                albumNameList.add(((ModelMediaLibrary) modelMediaLibraryList.get(i)).getAlbumName());
                            }
                            // The first album is loaded by default, so item 0 of the spinner and
                            // the first item request agree.
                            albumID = ((ModelMediaLibrary) modelMediaLibraryList.get(0)).getId();
                            AdapterMediaLibrarySpinner customAdapter = new AdapterMediaLibrarySpinner(modelMediaLibraryList, MediaLibraryImageActivity.this);
                            mAlbumSpinner.setAdapter(customAdapter);
                            mAlbumSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                /*Take select value from spinner*/
                                @Override
                                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                                    // A non-negative position picks that album and shows the
                                    // progress bar. The bar is hidden again by either callback of
                                    // getMediaLibraryImageUrl. Any other position falls back to
                                    // the first album.
                                    if (position >= 0) {
                                        mProgressBar.setVisibility(View.VISIBLE);
                                        albumID = ((ModelMediaLibrary) modelMediaLibraryList.get(position)).getId();
                                    } else {
                                        albumID = ((ModelMediaLibrary) modelMediaLibraryList.get(0)).getId();
                                    }
                                    // Each selection issues a new request. Whichever reply arrives
                                    // last replaces the pager and grid adapters.
                                    getMediaLibraryImageUrl();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                            // The first album's items are requested straight away rather than
                            // waiting for a selection event.
                            getMediaLibraryImageUrl();
                        } else {
                            textNoContent.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception exception) {
                        // Errors thrown while filling the spinner are only logged, so the screen
                        // keeps whatever state it had reached.
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<List<ModelMediaLibrary>> call, Throwable t) {
                    try {
                        // Runs on transport failures such as no route or a timeout, not on HTTP
                        // error codes, which arrive in onResponse.
                        mProgressBar.setVisibility(View.GONE);

                        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                        final CustomAlertDialog customDialog = new CustomAlertDialog(MediaLibraryImageActivity.this, modelAlertDialog);
                        customDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                customDialog.dismiss();
                            }
                        });
                        customDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Catches failures thrown while creating or queuing the call, for example a null
            // service left over from onCreate.
            mProgressBar.setVisibility(View.GONE);

            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(MediaLibraryImageActivity.this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
     * Requests the items of the album in albumID and rebuilds both views from the reply. The pager
     * adapter shows each item and reports play taps for video and audio. The thumbnail grid moves
     * the pager to the tapped position.
     */
    private void getMediaLibraryImageUrl() {
        Call<List<ModelMediaLibraryImage>> call;
        try {
            call = gadgetBaseAPIService.getMediaImageList(access_token, albumID);
            call.enqueue(new Callback<List<ModelMediaLibraryImage>>() {
                @Override
                public void onResponse(Call<List<ModelMediaLibraryImage>> call, Response<List<ModelMediaLibraryImage>> response) {
                    try {
                        // The bar is hidden before the reply is checked, so it disappears on both
                        // the success and the error path.
                        mProgressBar.setVisibility(View.GONE);
                        // A non-2xx reply still gets here with a null body. In that case the
                        // server-error dialog is shown and the previous grid stays.
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            modelMediaLibraryImages = response.body();
                            SlidingImage_Adapter slidingImage_adapter = new SlidingImage_Adapter(MediaLibraryImageActivity.this, modelMediaLibraryImages);
                            slidingImage_adapter.setPlayVideoClickListener(new SlidingImage_Adapter.PlayVideoClickListener() {
                                @Override
                                public void onPlayVideoClick(ModelMediaLibraryImage modelMediaLibraryImage) {
                                    try {
                                        Intent intent = new Intent(MediaLibraryImageActivity.this, VideoOpenerActivity.class);
                                        // CLEAR_TOP means that if a VideoOpenerActivity is already
                                        // in the task, the activities above it are removed and
                                        // that instance receives the intent.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        // The URL is built from the session's blob flag and the
                                        // item's path. With the flag set, a path "/a/v.mp4"
                                        // becomes BASE_URL + CONTENT_ORG_BASE_URL + "a/v.mp4";
                                        // without it, it becomes CONTENT_BASE_URL_WITHOUT_BLOB +
                                        // "a/v.mp4". removeStart strips one leading slash only, so
                                        // "//a" keeps one. Any exception here is swallowed and
                                        // nothing opens.
                                        intent.putExtra("OnLinePath",SessionStore.blobStorageStatus ? ServiceClass.BASE_URL + ServiceClass.CONTENT_ORG_BASE_URL + StringUtils.removeStart(modelMediaLibraryImage.getFilePath(),"/") : ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + StringUtils.removeStart(modelMediaLibraryImage.getFilePath(),"/"));
                                        intent.putExtra("Type", "video");
                                        intent.putExtra("IsOnline", true);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onPlayAudioClick(ModelMediaLibraryImage modelMediaLibraryImage) {
                                    try {
                                        // Audio opens OpenMediaActivity with no launch flags, so
                                        // it is pushed on top of this screen like a normal start.
                                        Intent intent = new Intent(MediaLibraryImageActivity.this, OpenMediaActivity.class);
                                        intent.putExtra("Type", "audio");
                                        intent.putExtra("IsOnline", true);
                                        // The URL is built the same way as for video, so a change
                                        // to the path rule has to be made in both places.
                                        intent.putExtra("OnLinePath",SessionStore.blobStorageStatus ? ServiceClass.BASE_URL + ServiceClass.CONTENT_ORG_BASE_URL + StringUtils.removeStart(modelMediaLibraryImage.getFilePath(),"/") : ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + StringUtils.removeStart(modelMediaLibraryImage.getFilePath(),"/"));
                                        startActivity(intent);
                                    } catch (Exception e) {

                                    }
                                }
                            });
                            mPager.setAdapter(slidingImage_adapter);
                            NUM_PAGES = modelMediaLibraryImages.size();

                            /************************************* recycler view image grid**********************************/
                            LinearLayoutManager layoutManager = new LinearLayoutManager(MediaLibraryImageActivity.this);
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            AdapterImageGrid adapterImageGrid = new AdapterImageGrid(modelMediaLibraryImages, MediaLibraryImageActivity.this);
                            mRecycleImageGridList.setLayoutManager(layoutManager);
                            mRecycleImageGridList.setAdapter(adapterImageGrid);
                            adapterImageGrid.setMyClickListener(new AdapterImageGrid.MyItemClickListener() {
                                @Override
                                public void onMyItemClick(ModelMediaLibraryImage modelLayVideoAudio, int position) {
                                    // The grid and the pager are built from the same list, so a
                                    // thumbnail's position is also that item's page index.
                                    mPager.setCurrentItem(position);
                                }
                            });
                        } else {
                            // An HTTP error or a missing body reuses the transport-failure
                            // handler. It calls it directly on the main thread with a placeholder
                            // exception, so both cases show the same dialog.
                            onFailure(call, new Exception());
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<List<ModelMediaLibraryImage>> call, Throwable t) {
                    try {
                        // Hiding the bar again here covers the direct call from onResponse as well
                        // as real transport failures.
                        mProgressBar.setVisibility(View.GONE);
                        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(MediaLibraryImageActivity.this, modelAlertDialog);
                        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                customAlertDialog.dismiss();
                            }
                        });
                        customAlertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Catches failures thrown while creating or queuing the item call, for example a null
            // service. It shows the same dismiss-only server-error dialog as the callback path.
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.server_error));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(MediaLibraryImageActivity.this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        }

    }
}
