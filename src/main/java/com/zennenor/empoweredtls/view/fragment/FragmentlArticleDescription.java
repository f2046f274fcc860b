/*
 * Shows one article's HTML in a WebView inside InterestingArticleActivity. onCreateView reads the
 * toolbar title and the HTML from the fragment arguments, configures the WebView, and loads the
 * HTML wrapped by changedHeaderHtml unless saved state is restored. Tapped links open in another
 * app. MyChrome moves full-screen content onto the window's decor view and back.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.view.InterestingArticleActivity;
import com.tatamotors.learningbud.R;

import java.util.regex.Pattern;

public class FragmentlArticleDescription extends Fragment {

    @BindView(R.id.txtArticleDescription)
    AppCompatTextView txtArticleDescription;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.imageView)
    ImageView imageView;
    View rootview;
    /**
     * Stays empty when no arguments are passed, so an empty body is loaded.
     */
    String articleDescription="";

    private static final Pattern REMOVE_TAGS = Pattern.compile("<.+?>");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_article_details, container, false);
        ButterKnife.bind(this,rootview);
        Bundle bundle=this.getArguments();
        // The host must be InterestingArticleActivity or the cast throws. The HTML comes from the
        // "image" key and the title from "articleTopicName".
        if (getArguments() != null) {
            ((InterestingArticleActivity)getActivity()).setToolbarTitle(bundle.getString("articleTopicName"));
            articleDescription=bundle.getString("image");
        }

        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setMinimumFontSize(26);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setJavaScriptEnabled(true);
        // This plain client is replaced a few lines down by the one that hands links to other
        // apps; only the chrome client set here stays.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new MyChrome());
        String html =changedHeaderHtml(articleDescription);
        // A recreated fragment gets its saved WebView state back; the article is loaded only
        // when there is none to restore.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null)
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                startActivity(intent);
                return true;
            }
        });

        return rootview;
    }

    /**
     * Adds a device-width viewport head in front and closing tags at the end. "<p>Hi</p>" becomes
     * the head, then <p>Hi</p>, then </body></html>. A null argument is concatenated as the text
     * "null".
     */
    public static String changedHeaderHtml(String html){
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" /></head>";
        String closing = "</body></html>";
        return head+""+ html+""+ closing;
    }
    private class MyChrome extends WebChromeClient {
        private View mCustomView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        MyChrome() {}

        /**
         * Supplies a poster only while a custom view is showing, decoding a drawable from the
         * app's resources by its numeric id.
         */
        public Bitmap getDefaultVideoPoster()
        {
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getActivity().getApplicationContext().getResources(), 2130837573);
        }

        /**
         * Undoes onShowCustomView: removes the view, restores the saved UI flags and orientation,
         * then notifies the WebView. It relies on the callback stored by an earlier show.
         */
        public void onHideCustomView()
        {
            ((FrameLayout)getActivity().getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getActivity().getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            getActivity().setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)
        {
            // A show request while a view is already up hides the current view instead of adding a
            // second one.
            if (this.mCustomView != null)
            {
                onHideCustomView();
                return;
            }
            this.mCustomView = view;
            // The current flags and orientation are saved before anything changes, so
            // onHideCustomView can restore them.
            this.mOriginalSystemUiVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getActivity().getRequestedOrientation();
            this.mCustomViewCallback = callback;
            ((FrameLayout)getActivity().getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView's state in the outgoing bundle for onCreateView to restore.
        webView.saveState(outState);
    }
}
