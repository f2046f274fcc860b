/*
 * Shows a remote document inside a WebView by passing its URL, taken from the "docFilePath" intent
 * extra, to the docs.google.com embedded viewer, with a progress bar visible until loading ends.
 * onCreate binds the views, reads the extra, configures the WebView and installs the inner client
 * before starting the load, and the client hides the progress bar when a page finishes or when it
 * takes over a link.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tatamotors.learningbud.R;

public class ActivityOnlineDocsOpener extends ActivityBase {

    @BindView(R.id.web_feed_docs)
    WebView webView;
    @BindView(R.id.progress_online)
    ProgressBar progressBar;

    private String docFilePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_docs_opener);

        // Binding has to follow setContentView so that the ids resolve; until then webView and
        // progressBar are null.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if(intent!=null){
            docFilePath = intent.getStringExtra("docFilePath");
        }

        progressBar.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Together with overview mode on the next line, this zooms the page out so that its full
        // width fits the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        // We set the WebViewClient to ensure links are consistently opened
        // within our application.
        webView.setWebViewClient(new AppWebViewClients());
        // We use the Google Web Server to embed the file in our
        // application.

        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(docFilePath));
    }

    /**
     * An inner, non-static class so that it can reach the activity's progressBar.
     */
    public class AppWebViewClients extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {

            webView.loadUrl(url);
            progressBar.setVisibility(View.GONE);
            return true;
        }
    }
}
