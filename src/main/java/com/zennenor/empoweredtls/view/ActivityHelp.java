/*
 * Help screen that shows either a static card or a FAQ web page, chosen by the organisation name
 * stored in the session. The toolbar's back arrow goes through the normal back handling. Links
 * tapped inside the page never load in the WebView itself; the client hands each one to another
 * app according to its scheme.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

public class ActivityHelp extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview_help)
    WebView webView;
    @BindView(R.id.help_layout)
    CardView help_layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        ButterKnife.bind(this);

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        try {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
        }

        // The navigation click is routed to onBackPressed, so the arrow behaves exactly like the
        // system back button.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // An exact match on one organisation name, ignoring case, shows the card and hides the web
        // view; every other name shows the web view.
        if (SessionStore.ORG_NAME.equalsIgnoreCase("HDBFS")) {
            help_layout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            help_layout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }


        // JavaScript is enabled and the page is loaded even when the web view is hidden by the
        // branch above.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.lms-help.example/assets/faq/faq.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent;
                Uri uri = Uri.parse(url);
                // mailto: links open the mail app, tel: links the dialer, everything else an external viewer
                if (uri.toString().startsWith("mailto:")) {
                    intent = new Intent(Intent.ACTION_SENDTO, uri);
                    startActivity(intent);
                    return true;
                } else if (url.toString().startsWith("tel:")) {
                    intent = new Intent(Intent.ACTION_DIAL, uri);
                    ActivityHelp.this.startActivity(intent);
                    return true;
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            }
        });


    }

}
