/*
 * Plays a paged micro-learning module: each page is fetched from the course API as HTML and shown
 * in a WebView, with Prev and Next buttons and an index/total counter. onCreate reads the page
 * total and the authoring id from the intent extras, requests page 1, and wires up the buttons.
 * Each click requests the neighbouring page; the reply handler moves currentPageIndex and
 * refreshes the buttons and counter through updateUi. MyChrome lets web video go full screen by
 * laying its view over the window and restoring the saved window state when it ends.
 */
package com.zennenor.empoweredtls.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModuleAuthoringDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MicroLearningCoursePlayer extends ActivityBase {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.btnPrev)
    AppCompatImageView btnPrev;
    @BindView(R.id.btnNext)
    AppCompatImageView btnNext;
    @BindView(R.id.authProgress)
    ProgressBar authProgress;
    @BindView(R.id.close)
    AppCompatImageView close;
    @BindView(R.id.pageCount)
    AppCompatTextView pageCount;

    APIInterface courseBaseAPIService;
    /**
     * Last page item loaded; only its content is used.
     */
    ModuleAuthoringDetails microLearningDetails;
    String access_token;
    /**
     * Page total from the pageCount extra; stays 0 if the extras are absent or cannot be read.
     */
    private int totalPageCount = 0;
    /**
     * Authoring id from the authoringId extra, sent with every page request.
     */
    private int authId = 0;
    /**
     * One-based index of the page shown, moved only by a successful reply.
     */
    private int currentPageIndex = 1;

    /**
     * Full-screen video support: shows the page's video view over the entire decor view and puts
     * the window back when the video leaves full screen.
     */
    private class MyChrome extends WebChromeClient {

        /**
         * Video view while full screen is showing, otherwise null; it also decides whether a
         * poster is returned.
         */
        private View mCustomView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        MyChrome() {
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A poster bitmap is supplied only while a custom view is showing.
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), 2130837573);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(mCustomView);
            mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUiVisibility);
            setRequestedOrientation(mOriginalOrientation);
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // A second show request while a view is up only hides the current one; the new view is
            // not added.
            if (mCustomView != null) {
                onHideCustomView();
                return;
            }
            mCustomView = view;
            // The window's UI flags and requested orientation are saved before they are changed,
            // so onHideCustomView can restore them.
            mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            mOriginalOrientation = getRequestedOrientation();
            mCustomViewCallback = callback;
            ((FrameLayout) getWindow().getDecorView()).addView(mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_learning_course_player);
        ButterKnife.bind(this);

        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {
            access_token = (SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token());
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            if (getIntent().getExtras() != null) {
                // A missing key makes the Integer cast unbox null and throw. The empty catch then
                // leaves the remaining values at 0, and the page request below is still sent.
                totalPageCount = (Integer) getIntent().getExtras().get("pageCount");
                authId = (Integer) getIntent().getExtras().get("authoringId");
                new StringBuilder().append("--> ").append(this.totalPageCount).append("--> ").append(this.authId);
            }
        } catch (Exception e) {
        }

        if (Connectivity.isConnected(this)) {
            // Requests page 1 with a page size of 1, so each reply carries one page.
            getDetailByAuthoringId(this.authId, this.currentPageIndex, 1);
        } else {
            Toast.makeText(this, getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
        }
        // The request runs asynchronously, so these settings are in place before its reply loads
        // the content.
        setVibViewSettings();

        this.btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At page 1, Prev only disables itself.
                if (MicroLearningCoursePlayer.this.currentPageIndex == 1) {
                    MicroLearningCoursePlayer.this.btnPrev.setEnabled(false);
                    return;
                }
                // updateUi runs at once against the unchanged index; the reply handler calls it
                // again after the index moves.
                MicroLearningCoursePlayer.this.getDetailByAuthoringId(MicroLearningCoursePlayer.this.authId, MicroLearningCoursePlayer.this.currentPageIndex - 1, 1);
                MicroLearningCoursePlayer.this.updateUi();
            }
        });


        this.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper bound comes from updateUi, which disables Next when the index equals
                // the total, for example at 5/5.
                MicroLearningCoursePlayer.this.getDetailByAuthoringId(MicroLearningCoursePlayer.this.authId, MicroLearningCoursePlayer.this.currentPageIndex + 1, 1);
                MicroLearningCoursePlayer.this.updateUi();
            }
        });
    }


    /**
     * Turns on JavaScript and autoplay without a user gesture, and uses the default cache mode. The
     * second client replaces the first, and returning true from shouldOverrideUrlLoading keeps the
     * view on the loaded content.
     */
    private void setVibViewSettings() {
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new MyChrome());
        WebSettings settings = mWebView.getSettings();
        mWebView.getSettings().setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(true);
        // Resources missing from the cache are fetched from the network.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                return true;
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }

    @Override
    public boolean isFinishing() {
        return super.isFinishing();
    }

    /**
     * Fetches one page. The index becomes pageIndex only after a page is loaded, not after an error,
     * an empty list or a network failure. For example, Next from 2/5 with a 500 reply keeps
     * "2/5" over the old content.
     */
    private void getDetailByAuthoringId(int authoringId, final int pageIndex, int pageSize) {

        authProgress.setVisibility(View.VISIBLE);
        Call<List<ModuleAuthoringDetails>> call = courseBaseAPIService.getAuthoringDetail(access_token, authoringId, pageIndex, pageSize);
        call.enqueue(new Callback<List<ModuleAuthoringDetails>>() {
            @Override
            public void onResponse(Call<List<ModuleAuthoringDetails>> call, Response<List<ModuleAuthoringDetails>> response) {
                try {
                    authProgress.setVisibility(View.GONE);
                    // Any other status, or a null body, shows the server-error toast and leaves
                    // the page and the index unchanged.
                    if (response.body() != null && response.code() == 200) {
                        List<ModuleAuthoringDetails> microLearningDetailsList = response.body();
                        // Only the first returned item is shown. An empty list throws, is
                        // swallowed, and the index stays.
                        microLearningDetails = microLearningDetailsList.get(0);
                        mWebView.loadDataWithBaseURL("", microLearningDetails.getContent(), "text/html", "UTF-8", "");
                        MicroLearningCoursePlayer.this.currentPageIndex = pageIndex;
                    } else {
                        Toast.makeText(MicroLearningCoursePlayer.this, MicroLearningCoursePlayer.this.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                // Runs after a success, an error reply or a swallowed exception alike.
                MicroLearningCoursePlayer.this.updateUi();
            }

            @Override
            public void onFailure(Call<List<ModuleAuthoringDetails>> call, Throwable t) {
                // A network failure only hides the spinner: no toast is shown, and the buttons and
                // counter are not refreshed.
                authProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets the button states and the counter from currentPageIndex and totalPageCount. With 3
     * pages, index 1 disables Prev and enables Next, index 2 enables both, and index 3 disables
     * Next; the text then reads, for example, "2/3".
     */
    private void updateUi() {
        // With a single page, Prev is disabled here, and Next is disabled below because index 1
        // equals the total.
        if (this.totalPageCount == 1) {
            this.btnPrev.setEnabled(false);
            this.btnPrev.setColorFilter(getResources().getColor(R.color.button_disabled));
        } else {
            this.btnPrev.setEnabled(true);
            this.btnPrev.setColorFilter(Color.WHITE);
        }

        if (this.currentPageIndex == this.totalPageCount) {
            this.btnNext.setEnabled(false);
            this.btnNext.setColorFilter(getResources().getColor(R.color.button_disabled));
        } else {
            if (this.currentPageIndex == 1) {
                this.btnPrev.setEnabled(false);
                this.btnPrev.setColorFilter(getResources().getColor(R.color.button_disabled));
            }
            this.btnNext.setEnabled(true);
            this.btnNext.setColorFilter(Color.WHITE);
        }
        this.pageCount.setText(this.currentPageIndex + "/" + this.totalPageCount);
    }
}
