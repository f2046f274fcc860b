/*
 * Shows news items in a paged slider and lets the user move through them with left and right
 * arrows. All news is loaded from the server at start, and a text search can replace what is
 * shown. onCreate builds the access token and Retrofit service that getNewsUpdateList and
 * searchNews rely on, so it must run before either. Loaded items sit in the static
 * modelNewsUpdatesList. The page-change listener and the static getNewsUpdatesRead both index that
 * list by pager position: selecting a page reports it as read and writes the returned hit count
 * back into the list. Tapping an item's video or image opens OpenMediaActivity with a URL built
 * from the session's storage setting.
 */
package com.zennenor.empoweredtls.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennenor.empoweredtls.adapter.AdapterNews;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelNewsUpdate;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.utils.ViewPagerCustomDuration;
import com.google.android.material.appbar.AppBarLayout;
import com.tatamotors.learningbud.R;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsUpdateActivity extends ActivityBase {

    /**
     * This raw, static list is read by instance callbacks and by the static getNewsUpdatesRead,
     * and each get is cast to ModelNewsUpdate. It holds whatever the last load or non-empty search
     * returned, and the same response also feeds the adapter, so pager positions line up with list
     * indexes.
     */
    public static List modelNewsUpdatesList;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vp)
    ViewPagerCustomDuration vp;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.recycle_news)
    RecyclerView mRecycleNews;
    @BindView(R.id.newsSearch)
    AppCompatEditText mNewsSearch;
    @BindView(R.id.newsSearchImage)
    AppCompatImageView mNewsSearchImage;
    @BindView(R.id.noNews)
    AppCompatTextView mNoNews;
    @BindView(R.id.leftPagerImage)
    AppCompatImageView mLeftPagerImage;
    @BindView(R.id.rightPagerImage)
    AppCompatImageView mRightPagerImage;
    @BindView(R.id.parentLayout)
    ConstraintLayout mParentLayout;
    /**
     * Rebuilt on the initial load and on every non-empty search.
     */
    AdapterNews slidingNewsAdapter;
    /**
     * Both listeners are assigned only when the initial load returns items. searchNews reuses
     * them, so after an empty initial load a later search hands null to its new adapter.
     */
    private AdapterNews.MyClickListener newsClickListener;
    private AdapterNews.MyImageClickListener newsImageClickListener;
    boolean isImageAvailable = false;
    boolean isVideoAvailable = false;
    /**
     * currentPage changes only through the arrow buttons. NUM_PAGES is set by the initial list
     * load and by a non-empty search, which also resets currentPage.
     */
    private int currentPage, NUM_PAGES;
    private APIInterface gadgetBaseAPIService;
    /**
     * Token type and access token from the login response, joined by one space; "Bearer" and "abc"
     * give "Bearer abc".
     */
    private String access_token;

    /**
     * Loads all news into the pager. A null body shows the server error dialog.
     */
    private void getNewsUpdateList() {
        // The progress bar is shown before the call and hidden first thing in both callbacks. An
        // exception thrown while starting the call is swallowed with no message.
        try {
            mProgressBar.setVisibility(View.VISIBLE);
            gadgetBaseAPIService.getNewsUpdateList(access_token)
                    .enqueue(new Callback<List<ModelNewsUpdate>>() {
                        @Override
                        public void onResponse(Call<List<ModelNewsUpdate>> call, Response<List<ModelNewsUpdate>> response) {
                            mProgressBar.setVisibility(View.GONE);
                            try {

                                if (response != null && response.body() != null) {
                                    modelNewsUpdatesList = response.body();
                                    // A non-empty body shows the slider, builds the adapter and
                                    // its listeners, and sets NUM_PAGES. An empty body hides the
                                    // slider and shows the no-news text.
                                    if (!modelNewsUpdatesList.isEmpty()) {
                                        mParentLayout.setVisibility(View.VISIBLE);
                                        slidingNewsAdapter = new AdapterNews(response.body(), NewsUpdateActivity.this);
                                        vp.setScrollDurationFactor(2);
                                        vp.setAdapter(slidingNewsAdapter);
                                        vp.setCurrentItem(0, true);
                                        // The listener is stored in the field in the same
                                        // expression, so searchNews can attach it to later
                                        // adapters.
                                        slidingNewsAdapter.setClickListener(newsClickListener = new AdapterNews.MyClickListener() {
                                            @Override
                                            public void myClick(ModelNewsUpdate modelNewsUpdate, int position) {
                                                if (modelNewsUpdate != null) {
                                                    Intent intent = new Intent(NewsUpdateActivity.this, OpenMediaActivity.class);
                                                    intent.putExtra("IsOnline", true);
                                                    // With blobStorageStatus true the prefix is BASE_URL
                                                    // plus CONTENT_ORG_BASE_URL; otherwise it is
                                                    // CONTENT_BASE_URL_WITHOUT_BLOB. The item path
                                                    // follows with one leading "/" removed, so
                                                    // "/news/a.mp4" is appended as "news/a.mp4".
                                                    intent.putExtra("OnLinePath",
                                                            (SessionStore.blobStorageStatus ?
                                                                    ServiceClass.BASE_URL + "" + ServiceClass.CONTENT_ORG_BASE_URL :
                                                                    ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB) + ""
                                                                    + StringUtils.removeStart(modelNewsUpdate.getVideoPath(), "/"));
                                                    intent.putExtra("Type", "video");
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                        // Mirrors the video listener, using the image path and the
                                        // type "image".
                                        slidingNewsAdapter.setImageClickListener(newsImageClickListener = new AdapterNews.MyImageClickListener() {
                                            @Override
                                            public void myClick(ModelNewsUpdate modelNewsUpdate, int position) {
                                                if (modelNewsUpdate != null) {
                                                    Intent intent = new Intent(NewsUpdateActivity.this, OpenMediaActivity.class);
                                                    intent.putExtra("IsOnline", true);
                                                    intent.putExtra("OnLinePath",
                                                            (SessionStore.blobStorageStatus ?
                                                                    ServiceClass.BASE_URL + "" + ServiceClass.CONTENT_ORG_BASE_URL :
                                                                    ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB) + ""
                                                                    + StringUtils.removeStart(modelNewsUpdate.getImagePath(), "/"));
                                                    intent.putExtra("Type", "image");
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                        if (modelNewsUpdatesList.size() > 0) {
                                            ModelNewsUpdate newsUpdate = (ModelNewsUpdate) modelNewsUpdatesList.get(0);
                                        }

                                        // NUM_PAGES bounds the right arrow's wrap-around.
                                        NUM_PAGES = modelNewsUpdatesList.size();
                                    } else {
                                        // NUM_PAGES keeps its earlier value here, 0 on first load,
                                        // while the static list now holds the empty result.
                                        mParentLayout.setVisibility(View.GONE);
                                        mNoNews.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // A null body leaves nothing to show, so pressing OK on this
                                    // dialog also finishes the activity.
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(NewsUpdateActivity.this);
                                    alertDialog.setMessage(getString(R.string.server_error))
                                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            })
                                            .show();
                                }
                            } catch (Exception ex) {
                                new StringBuilder().append("Exception--> ").append(ex.toString());
                            }
                        }

                        @Override
                        public void onFailure(Call<List<ModelNewsUpdate>> call, Throwable t) {
                            // A failed load only hides the progress bar. The slider stays hidden
                            // and no message appears.
                            mProgressBar.setVisibility(View.GONE);
                        }
                    });
        } catch (Exception e) {

        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in this order: bind the views, apply the secure flag, set up the toolbar,
        // build the token and service, hide the slider, start the load, then register the page
        // listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_update);
        ButterKnife.bind(this);

        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // a failure while setting up the action bar also skips the token and service setup
        try {
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setDisplayShowTitleEnabled(true);
                supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            }
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception ex) {

        }
        // Kept hidden until a non-empty load or search makes it visible.
        mParentLayout.setVisibility(View.GONE);
        // When offline, the dialog's OK closes the activity without any request being made.
        if (Connectivity.isConnected(this))
            getNewsUpdateList();
        else
            showNoNetworkDialog();

        // Retrofit delivers callbacks on the main thread after onCreate returns, so this listener
        // is already in place when the first adapter is set.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int pos) {

            }

            public void onPageScrolled(int pos, float posOffset, int posOffsetPix) {
            }

            // pos indexes the static list directly; that works because the adapter and the list
            // are built from the same response.
            public void onPageSelected(int pos) {
                ModelNewsUpdate newsUpdate = (ModelNewsUpdate) modelNewsUpdatesList.get(pos);
                getNewsUpdatesRead(newsUpdate.getId(), pos);
            }
        });
    }

    /**
     * Static, so it can run without an instance. Each call builds its own token and service from
     * SessionStore. Only a 200 response changes anything: the hit count of the item at listpos is
     * overwritten with the one the server returns.
     */
    public static void getNewsUpdatesRead(final int id, final int listpos) {
        String finalAuthToken =
                SessionStore.modelLoginResponse.getToken_type() + " " +
                        SessionStore.modelLoginResponse.getAccess_token();

        APIInterface gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        gadgetBaseAPIService.getNewsUpdatesRead(finalAuthToken, id)
                .enqueue(new Callback<ModelNewsUpdate>() {
                    @Override
                    public void onResponse(Call<ModelNewsUpdate> call, Response<ModelNewsUpdate> response) {

                        try {
                            // Any other status code returns without touching the list; an
                            // exception here is logged and also returns.
                            if (response.code() != 200)
                                return;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return;
                        }

                        try {
                            // A null body or a listpos beyond the current list throws here, and
                            // the catch ignores it silently.
                            ModelNewsUpdate modelHitCountResponse = response.body();
                            ((ModelNewsUpdate) modelNewsUpdatesList.get(listpos))
                                    .setHitCount(modelHitCountResponse.getHitCount());
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onFailure(Call<ModelNewsUpdate> call, Throwable t) {
                    }
                });
    }

    /**
     * Search replaces the shared list only when results are non-empty in content. An empty result
     * leaves the shared list, the current pager and adapter in place and only shows a toast.
     */
    private void searchNews(String name) {
        // A non-empty result resets currentPage to 0 and replaces the list, NUM_PAGES and the
        // adapter. It also hides the keyboard and reports the first result as read directly
        // through getNewsUpdatesRead.
        try {
            mProgressBar.setVisibility(View.VISIBLE);
            gadgetBaseAPIService.searchNews(access_token, name)
                    .enqueue(new Callback<List<ModelNewsUpdate>>() {
                        @Override
                        public void onResponse(Call<List<ModelNewsUpdate>> call, Response<List<ModelNewsUpdate>> response) {
                            try {
                                mProgressBar.setVisibility(View.GONE);
                                // A null body changes nothing beyond hiding the progress bar.
                                if (response.body() != null) {
                                    if (response.body().isEmpty()) {
                                        Toast.makeText(NewsUpdateActivity.this, R.string.search_not_matched, Toast.LENGTH_SHORT).show();
                                    } else {
                                        modelNewsUpdatesList = response.body();
                                        NUM_PAGES = modelNewsUpdatesList.size();
                                        currentPage = 0;
                                        mParentLayout.setVisibility(View.VISIBLE);
                                        CommonFunctions.hideKeyboard(NewsUpdateActivity.this);
                                        slidingNewsAdapter = new AdapterNews(response.body(), NewsUpdateActivity.this);
                                        slidingNewsAdapter.setClickListener(newsClickListener);
                                        slidingNewsAdapter.setImageClickListener(newsImageClickListener);
                                        vp.setScrollDurationFactor(2);
                                        vp.setAdapter(slidingNewsAdapter);
                                        ModelNewsUpdate newsUpdate = (ModelNewsUpdate) modelNewsUpdatesList.get(0);
                                        getNewsUpdatesRead(newsUpdate.getId(), 0);
                                    }
                                }
                            } catch (Exception ex) {
                                // Any exception while applying results is logged and the progress
                                // bar is hidden.
                                ex.printStackTrace();
                                mProgressBar.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<List<ModelNewsUpdate>> call, Throwable t) {
                            // A failed search leaves the current list and pager as they were.
                            mProgressBar.setVisibility(View.GONE);
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * OK dismisses the dialog and finishes the activity, since without a connection nothing was
     * loaded. Back or a touch outside closes only the dialog and leaves the empty screen open.
     * requireNonNull throws if the dialog has no window.
     */
    private void showNoNetworkDialog() {
        final ModelAlertDialog alertDialog = new ModelAlertDialog();
        alertDialog.setSuccess(false);
        alertDialog.setInfo(false);
        alertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        alertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        alertDialog.setPositiveEnabled(true);
        alertDialog.setNegativeEnabled(false);
        alertDialog.setNeutralEnabled(false);
        alertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, alertDialog);
        Objects.requireNonNull(customAlertDialog.getWindow()).setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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

    @SuppressWarnings("unused")
    @OnClick(R.id.newsSearchImage)
    void click(View view) {
        // The text is trimmed first, so input of only spaces gets the toast and sends no request.
        String name = mNewsSearch.getText().toString().trim();
        if (name.length() > 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            searchNews(name);
        } else {
            Toast.makeText(this, R.string.enter_valid_text, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.leftPagerImage)
    void onLeftArrowClick(View view) {
        // The pager moves to the value currentPage has after the decrement. From 3, the pager
        // goes to item 2 and currentPage becomes 2. currentPage never drops below 0.
        switch (view.getId()) {
            case R.id.leftPagerImage:
                if (currentPage != 0)
                    currentPage = currentPage - 1;
                vp.setCurrentItem(currentPage, true);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.rightPagerImage)
    void onRightArrowClick(View view) {
        switch (view.getId()) {
            case R.id.rightPagerImage:
                // With NUM_PAGES 4, taps take currentPage 1, 2, 3, and each moves the pager to the
                // value after the increment. The tap after currentPage reaches 3 wraps it to 0 and
                // moves the pager there.
                int lastSlider = currentPage;
                // With NUM_PAGES 0 the test is 0 >= -1, so currentPage stays 0 and the pager is
                // asked for item 0.
                if (currentPage >= NUM_PAGES - 1) {
                    currentPage = 0;
                } else {
                    currentPage = lastSlider + 1;
                }
                vp.setCurrentItem(currentPage, true);
                break;
            default:
                break;
        }
    }
}
