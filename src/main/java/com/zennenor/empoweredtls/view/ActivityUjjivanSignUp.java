/*
 * Opens a web sign-in page in a WebView, with a random UUID at the end of its URL, and asks the
 * user service which account is tied to that UUID. onCreate creates the UUID before the service
 * and the page load because both use it. getUserDetails posts the UUID asynchronously. A 204
 * response calls getUserDetails again, so requests repeat until another status or a failure
 * arrives, and a 200 response passes the returned user info to LoginActivity.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelUUID;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.tatamotors.learningbud.R;

import java.io.Serializable;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityUjjivanSignUp extends AppCompatActivity {
    APIInterface userBaseAPIService;
    @BindView(R.id.webview_signup)
    WebView webView;

    /**
     * Set from each response's status code inside the callback, and read by getUserDetails'
     * return.
     */
    private int responseCode;
    private  UUID uuid;

    /**
     * enqueue returns at once, so the value returned is the status of an earlier response, 0
     * before any response has arrived.
     */
    private int getUserDetails() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("UUID--> ");
            sb.append(this.uuid);
            ModelUUID modelUUID = new ModelUUID();
            modelUUID.setUuid(uuid);
            this.userBaseAPIService.postSSOUUID(modelUUID).enqueue(new Callback() {
                public void onFailure(Call call, Throwable th) {
                    Toast.makeText(ActivityUjjivanSignUp.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                }

                public void onResponse(Call call, Response response) {
                    try {
                        // Statuses other than 200 and 204, including 400, end the repeat loop
                        // without navigating.
                        responseCode = response.code();
                        if (response.code() == 200) {
                            // The body is passed as a Serializable extra, and this activity stays
                            // on the back stack beneath LoginActivity.
                            Intent intent = new Intent(ActivityUjjivanSignUp.this, LoginActivity.class);
                            intent.putExtra("ssoUserInfo", (Serializable) response.body());
                            startActivity(intent);
                            StringBuilder sb = new StringBuilder();
                            sb.append("--> ");
                            sb.append(response.code());
                            sb.append("\n");
                            sb.append(response.body().toString());
                        } else if (response.code() == 204) {
                            // No SSO user yet, ask again
                            getUserDetails();
                        } else if (response.code() == 400) {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("--> ");
                            sb2.append(response.code());
                            sb2.append("\n");
                            sb2.append(response.body());
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e2) {
            // Catches exceptions thrown while building or enqueueing the request, for example when
            // service creation failed in onCreate and userBaseAPIService is null.
            Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
        }
        return this.responseCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ujjivan_sign_up);
        ButterKnife.bind(this);
      // One UUID per screen links the page request below to the user lookup in getUserDetails().
      uuid = UUID.randomUUID();
        // A failure here is only logged and leaves the service null, and the later getUserDetails
        // call then shows the server error toast.
        try {
            this.userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder sb = new StringBuilder();
        sb.append("UUID--> ");
        sb.append(this.uuid);

        // JavaScript is turned on for the sign-in page loaded below.
        this.webView.getSettings().setJavaScriptEnabled(true);
        // The page URL ends with the UUID, which ties this sign-in to the later getUserDetails() lookup.
        this.webView.loadUrl(System.getProperty("lms.server", "https://lms-portal.example:10000/") + "api/v1/saml/SAMLRequestGenerate/"+uuid);

        // Each navigated URL is loaded here and the default load is skipped, so links stay inside
        // this view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Polling starts as soon as the page load is requested and does not wait for the page to
        // finish.
        try {
            getUserDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
