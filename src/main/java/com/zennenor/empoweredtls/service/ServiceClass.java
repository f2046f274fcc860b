/*
 * Holds the app's server settings as static state and lazily builds Retrofit instances for each
 * API area, all using Gson converters. SERVER_ADDRESS picks the environment, and getPublicUrl
 * copies that environment's host into BASE_URL, taking FINAL_BASE_URL for AZURE. The factories
 * read BASE_URL only when they first build, so getPublicUrl (and FINAL_BASE_URL for AZURE) must be
 * set before any factory is called. getClient returns either a plain client with long timeouts or,
 * in AZURE without the lms.server property, a TLS 1.2 client pinned to BASE_URL's host.
 * getTimeOutClient derives from getClient, and most factories cache their result, so later changes
 * to BASE_URL do not reach instances that are already built.
 */
package com.zennenor.empoweredtls.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ServiceClass {
    /**
     * The switches match this value exactly, case included, while getClient compares it ignoring
     * case.
     */
    public static String SERVER_ADDRESS = "AZURE";
    /**
     * Null until getPublicUrl or other code assigns it; Retrofit's builder throws if given a null
     * base URL.
     */
    public static String BASE_URL;
    public static String FINAL_BASE_URL;

    /**
     * Lenient parsing applies only where this instance is passed in, namely the course and user
     * factories; the other factories use a default Gson.
     */
    static Gson gson = new GsonBuilder()
            .setLenient()
            .create();
    private static Retrofit courseBaseUrlRetrofit;
    private static Retrofit gadgetBaseUrlRetrofit;
    private static Retrofit gadgetBaseUrlRetrofitWithoutBlob;
    private static Retrofit identityBaseUrlRetrofit;
    private static Retrofit notificationUrlRetrofit;
    private static Retrofit mastersBaseUrlRetrofit;
    private static Retrofit configurationBaseUrlRetrofit;
    private static Retrofit userBaseUrlRetrofit;

    public static String IMAGE_BASE_URL = System.getProperty("lms.server", "https://portal.client-lms.example/");
    public static String CONTENT_BASE_URL = System.getProperty("lms.server", "https://portal.client-lms.example/") + "org-content/onprem-prod-client-content/";

    public static String CONTENT_ORG_BASE_URL = "/org-content/";
    public static String CONTENT_TRIM_BASE_URL = "/org-content/onprem-prod-client-content/";
    public static String CONTENT_TRIM_BASE_URL_Temp = "/org-content/onprem-prod-client-content";

    public static String CONTENT_BASE_URL_WITHOUT_BLOB = System.getProperty("lms.server", "https://portal.client-lms.example/") + "org-content/";

    /**
     * Returns the environment's host without assigning BASE_URL; any unmatched value returns
     * BASE_URL as it currently stands.
     */
    public static String getPublicUrlSecond() {
        switch (SERVER_ADDRESS) {
            case "TESTING":
                return "https://qa.lxp-vendor.example";
            case "DEVELOPMENT":
                return "https://dev.lxp-vendor.example";
            case "AZURE":
                return FINAL_BASE_URL;
            case "UAT":
                return "https://uat.lxp-vendor.example";
            default:
                return BASE_URL;
        }
    }

    /**
     * An unmatched SERVER_ADDRESS leaves BASE_URL unchanged, and for AZURE a null FINAL_BASE_URL
     * makes BASE_URL null.
     */
    public static String getPublicUrl() {
        switch (SERVER_ADDRESS) {
            case "TESTING":
                BASE_URL = "https://qa.lxp-vendor.example";
                break;
            case "DEVELOPMENT":
                BASE_URL = "https://dev.lxp-vendor.example";
                break;
            case "AZURE":
                BASE_URL = FINAL_BASE_URL;
                break;
            case "UAT":
                BASE_URL = "https://uat.lxp-vendor.example";
                break;
            default:
                break;
        }
        return BASE_URL;
    }

    /**
     * Retrofit keeps only the last client given, so getClient's client is built and then replaced,
     * and requests use getTimeOutClient's 100-second timeouts.
     */
    public static Retrofit courseBaseUrlRetrofitClient() {
        if (courseBaseUrlRetrofit == null) {
            courseBaseUrlRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(getClient())
                    .client(getTimeOutClient())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return courseBaseUrlRetrofit;
    }

    /**
     * With no client set, Retrofit creates its own default OkHttpClient, so none of getClient's
     * timeouts or TLS settings apply here.
     */
    public static Retrofit gadgetBaseUrlRetrofitClient() {
        if (gadgetBaseUrlRetrofit == null) {
            gadgetBaseUrlRetrofit = new Retrofit.Builder()
                    .baseUrl(ServiceClass.CONTENT_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return gadgetBaseUrlRetrofit;
    }

    /**
     * Also built without a client, so it uses Retrofit's default OkHttpClient against BASE_URL.
     */
    public static Retrofit gadgetBaseUrlRetrofitClientWithoutBlob() {
        if (gadgetBaseUrlRetrofitWithoutBlob == null) {
            gadgetBaseUrlRetrofitWithoutBlob = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return gadgetBaseUrlRetrofitWithoutBlob;
    }

    private static OkHttpClient getClient() {
        OkHttpClient.Builder okhttpBuilder;
        // The stand-in server named by the address setting speaks plain HTTP, so it gets the unpinned client.
        if (!SERVER_ADDRESS.equalsIgnoreCase("AZURE") || System.getProperty("lms.server") != null) {
            // A write timeout of 0 means OkHttp never times out writes; connect and read each wait
            // up to 120 seconds.
            okhttpBuilder = new OkHttpClient.Builder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(0, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS);
        } else {
            // No write timeout is set in this branch, so OkHttp's default of 10 seconds applies.
            okhttpBuilder = new OkHttpClient.Builder()
                    .readTimeout(120, TimeUnit.SECONDS)
                    .connectTimeout(120, TimeUnit.SECONDS);

            // The pin is keyed by BASE_URL's host as it stands when this client is built.
            CertificatePinner certificatePinner = new CertificatePinner.Builder()
                    .add(HttpUrl.get(BASE_URL).host(), "sha256/Ko8tivDrEjiY90yGasP6ZpBU4jwXvHqVvQI0GS3GNdA=")
                    .build();

            // tlsVersions changes the builder in place, so the spec built and discarded on the
            // next line has no effect; the later build allows only TLS 1.2 with MODERN_TLS cipher
            // suites.
            ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
            specBuilder.tlsVersions(TlsVersion.TLS_1_2).build();

            // If the socket factory cannot be created, the error is printed and the client keeps
            // the platform's default socket factory, with the pin and connection spec still
            // applied.
            try {
                TLSSocketFactory tlsSocketFactory = new TLSSocketFactory();
                okhttpBuilder.sslSocketFactory(tlsSocketFactory, tlsSocketFactory.systemDefaultTrustManager());
            } catch (KeyManagementException | NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            okhttpBuilder.certificatePinner(certificatePinner)
                    .connectionSpecs(Collections.singletonList(specBuilder.build()));
        }
        return okhttpBuilder.build();
    }

    public static String getGamificationBaseURL() {
        String baseURL = "";
        switch (SERVER_ADDRESS) {
            case "UAT":
                try {
                    URL url = new URL(ServiceClass.BASE_URL);
                    baseURL = url.getProtocol() + "://" + url.getHost();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                break;

            case "AZURE":
                try {
                    URL url = new URL(ServiceClass.BASE_URL);
                    baseURL = url.getProtocol() + "://" + url.getHost();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
        return baseURL;
    }

    /**
     * The environment's client from getClient (with its pin in AZURE), with 100-second connect and
     * read timeouts.
     */
    private static OkHttpClient getTimeOutClient() {
        // getClient runs again on each call, so in AZURE every call builds a new socket factory
        // and pin from the current BASE_URL.
        OkHttpClient.Builder clientBuilder = getClient().newBuilder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS);
        return clientBuilder.build();
    }

    /**
     * As with the course factory, the timeout client replaces getClient's, giving 100-second
     * timeouts.
     */
    public static Retrofit identityBaseUrlRetrofitClient() {
        if (identityBaseUrlRetrofit == null) {
            identityBaseUrlRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(getClient())
                    .client(getTimeOutClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return identityBaseUrlRetrofit;
    }

    public static Retrofit mastersBaseUrlRetrofitClient() {
        if (mastersBaseUrlRetrofit == null) {
            mastersBaseUrlRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(getClient())
                    .client(getTimeOutClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return mastersBaseUrlRetrofit;
    }

    public static Retrofit configurationBaseUrlRetrofitClient() {
        if (configurationBaseUrlRetrofit == null) {
            configurationBaseUrlRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(getClient())
                    .client(getTimeOutClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return configurationBaseUrlRetrofit;
    }

    /**
     * Only getClient is applied here, so this instance keeps the 120-second connect and read
     * timeouts.
     */
    public static Retrofit notificationUrlRetrofitClient() {
        if (notificationUrlRetrofit == null) {
            notificationUrlRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return notificationUrlRetrofit;
    }

    /**
     * Shares its cache field with userBaseUrlRetrofitClient, so once that method has run this
     * returns its instance instead of building one with the default client.
     */
    public static Retrofit userBaseUrlNewRetrofitClient() {
        if (userBaseUrlRetrofit == null) {
            userBaseUrlRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return userBaseUrlRetrofit;
    }

    /**
     * Unlike the other factories, this rebuilds on every call from the current BASE_URL and
     * overwrites the shared field that userBaseUrlNewRetrofitClient returns.
     */
    public static Retrofit userBaseUrlRetrofitClient() {
        userBaseUrlRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(getClient())
                .client(getTimeOutClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return userBaseUrlRetrofit;
    }
}
