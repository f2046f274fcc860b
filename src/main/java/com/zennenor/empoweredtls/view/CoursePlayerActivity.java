/*
 * Plays one course module in a WebView, either from a downloaded zip package extracted to app
 * storage or from a page on the server, and bridges the page's SCORM-style variable reads and
 * writes to a local database and to the server's bookmarking APIs. onCreate reads the intent
 * extras and, when connected, first pushes each module's stored values and then fetches the latest
 * server values before choosing a loader; offline it goes straight to prepareCourse. The local
 * path runs prepareCourse, then ExtractZipFile, then setupWebView, which loads frame.html; the
 * online path calls setupWebView directly. Values the page sets are collected for the session and
 * posted on pause or on a confirmed exit, and exitFromCourse tears the WebView down.
 */
package com.zennenor.empoweredtls.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.app.NavUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.PDFOpenerDialog;
import com.zennenor.empoweredtls.extra.TamperCheck;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelBookmarkingData;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsCourse;
import com.zennenor.empoweredtls.offline.models.CourseValues;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most fields are shared between the lifecycle methods, the background extraction task, the
 * JavaScript bridge and the network callbacks, so a change to one field's meaning has to be
 * followed through all of them.
 */
public class CoursePlayerActivity extends ActivityBase {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.layoutCloseCoursePlayer)
    RelativeLayout layoutCloseCoursePlayer;
    @BindView(R.id.imgCloseCourse)
    AppCompatImageButton imgCloseCourse;

    /**
     * moduleID and courseID key every server call and local row, and together form the local file
     * name, for example course 12 and module 3 give "12_3".
     */
    int moduleID;
    private int courseID;
    /**
     * Compared case-insensitively with "SCORM" and "nonSCORM"; any other value gets neither pause
     * handling nor completion posting.
     */
    String contentType;
    /**
     * modulePath is used only for its file extension in prepareCourse; modulePathOnline feeds the
     * online file name and the PDF folder URL.
     */
    String modulePath, modulePathOnline;
    /**
     * Set by prepareCourse and read by ExtractZipFile, so the task must only start after the zip
     * is opened.
     */
    private ZipFile zipFile;
    /**
     * Points at the app's files directory plus "Document" once prepareCourse or openPDF has run;
     * it stays null on the online path until then.
     */
    private File directory;
    private String crnFileName;
    /**
     * Guards mainhref so that only the first resource href in the manifest is kept; it is never
     * reset.
     */
    private boolean isMainhrefAvail = false;
    /**
     * Holds "token_type access_token" from the session and stays empty if that read fails.
     */
    private String access_token = "";
    private APIInterface courseBaseAPIService;
    private String mainhref;
    CRUDOperationsCourse crudOperationsCourse;
    private boolean isOnLinePlay = false;
    private Bundle savedinst;
    /**
     * Server values keyed by variable name, filled by getLatestSCORMData and read by getData only
     * while connected.
     */
    private HashMap latestSCORMData = new HashMap();
    /**
     * When non-empty, this overrides modulePathOnline for getFileName and for the last path
     * segment used in openPDF.
     */
    private String multiLangContentFile = "";
    /**
     * Session values set by the page, one entry per variable name (matched case-insensitively),
     * posted as a whole on pause or exit.
     */
    List modelBookmarkingDataArrayList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view; it
        // is applied both before and after the layout is set.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_course_player);
        ButterKnife.bind(this);

        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        crudOperationsCourse = new CRUDOperationsCourse(CoursePlayerActivity.this);
        savedinst = savedInstanceState;
        // All extras are read inside one try, so an exception at any step silently stops the later
        // reads and leaves those fields at their defaults.
        try {
            moduleID = getIntent().getExtras().getInt("ModuleID");
            courseID = getIntent().getExtras().getInt("courseID");
            contentType = getIntent().getExtras().getString("ContentType");

            modulePath = DataSecurity.DecryptServerResponce(getIntent().getExtras().getString("ModulePath"));
            // With blob storage on, each ":10000/" in the path is replaced by
            // CONTENT_TRIM_BASE_URL; "/org-content/" is tried only when ":10000" is absent, and
            // ":10000" without a trailing slash changes nothing.
            if (SessionStore.blobStorageStatus) {
                if (modulePath.contains(":10000")) {
                    modulePath = modulePath.replaceAll(":10000/", ServiceClass.CONTENT_TRIM_BASE_URL);
                } else if (modulePath.contains("/org-content/")) {
                    modulePath = modulePath.replaceAll("/org-content/", ServiceClass.CONTENT_TRIM_BASE_URL);
                }
            }

            // The online path is rewritten by the same rules as modulePath.
            modulePathOnline = DataSecurity.DecryptServerResponce(getIntent().getExtras().getString("ModulePathOnline"));
            if (SessionStore.blobStorageStatus) {
                if (modulePathOnline.contains(":10000")) {
                    modulePathOnline = modulePathOnline.replaceAll(":10000/", ServiceClass.CONTENT_TRIM_BASE_URL);
                } else if (modulePathOnline.contains("/org-content/")) {
                    modulePathOnline = modulePathOnline.replaceAll("/org-content/", ServiceClass.CONTENT_TRIM_BASE_URL);
                }
            }

            multiLangContentFile = getIntent().getExtras().getString("multiLangContentFile");
        } catch (Exception e) {
        }
        // Without this extra isOnLinePlay stays false, which selects the local package.
        if (getIntent().hasExtra("isOnLinePlay")) {
            isOnLinePlay = getIntent().getExtras().getBoolean("isOnLinePlay");
        }
        try {
            // A missing login session is caught here and leaves the API service or token unset for
            // every later call.
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each module that has stored rows gets its own sync post; these posts are asynchronous
        // and are not awaited before the fetch below.
        if (Connectivity.isConnected(CoursePlayerActivity.this)) {
            for (Integer id : crudOperationsCourse.getValuesDistinctModuleID(SessionStore.USER_ID, SessionStore.ORG_NAME)) {
                syncSCORMData(crudOperationsCourse.getValuesToSendByModuleID(SessionStore.USER_ID, SessionStore.ORG_NAME, id));
            }
        }

        // When connected, getLatestSCORMData's callbacks decide between the online page and the
        // local package; offline, only the local package can be played.
        if (Connectivity.isConnected(CoursePlayerActivity.this)) {
            getLatestSCORMData();
        } else {
            prepareCourse();
        }

        // The close button goes through onBackPressed, so it shows the same confirmation dialog
        // and sends the same data.
        imgCloseCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the module's stored variables, copies each into latestSCORMData and upserts it into
     * the local table, then starts playback. Online play with a body goes straight to
     * setupWebView, with no extraction; local play, a null body or a network failure all lead to
     * prepareCourse, even when isOnLinePlay is set. If building the call throws, only a toast is
     * shown and no loader runs.
     */
    private void getLatestSCORMData() {
        try {
            Call<List<ModelBookmarkingData>> call = courseBaseAPIService.getBookmarkingData(access_token, courseID, moduleID);

            call.enqueue(new Callback<List<ModelBookmarkingData>>() {
                @Override
                public void onResponse(Call<List<ModelBookmarkingData>> call, Response<List<ModelBookmarkingData>> response) {
                    if (response.body() != null) {
                        List<ModelBookmarkingData> bookmarkingDataList = response.body();
                        for (ModelBookmarkingData data : bookmarkingDataList) {
                            latestSCORMData.put(data.getVarName(), data.getVarValue());
                            String mChangeTime = CommonFunctions.getDateFromMilli(Calendar.getInstance().getTimeInMillis(),
                                    "yyyy-MM-dd HH:mm:ss");
                            // Rows are written with isSent 0, so the next connected start sends
                            // them again through syncSCORMData.
                            CourseValues courseVar = new CourseValues(SessionStore.USER_ID, SessionStore.ORG_NAME, courseID, moduleID, data.getVarName(), data.getVarValue(), 0, mChangeTime);
                            if (crudOperationsCourse.isCourseValueExist(courseVar)) {
                                crudOperationsCourse.updateCourseVar(courseVar);
                            } else {
                                crudOperationsCourse.insertCourseVar(courseVar);
                            }
                        }
                        if (isOnLinePlay) {
                            setupWebView();
                        } else {
                            prepareCourse();
                        }
                    } else {
                        prepareCourse();
                    }
                }

                @Override
                public void onFailure(Call<List<ModelBookmarkingData>> call, Throwable t) {
                    prepareCourse();
                }
            });
        } catch (Exception e) {
            Toast.makeText(CoursePlayerActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * SCORM content posts the session values with status "pause", which never exits. nonSCORM
     * content posts completion, and every callback of sendCompletion calls exitFromCourse, so
     * pausing a nonSCORM module closes the player.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (contentType.equalsIgnoreCase("SCORM")) {
            sendSCORMData("pause");
        }
        if (contentType.equalsIgnoreCase("nonSCORM")) {
            sendCompletion();
        }
    }

    /**
     * Builds the local package name from the extension of modulePath, for example
     * ".../pkg/course.zip" with course 12 and module 3 gives Document/12_3.zip, extracted later
     * into Document/12_3/. A last segment with no dot makes the substring call throw.
     */
    private void prepareCourse() {
        final int length = modulePath.length();
        String fName = modulePath.substring(modulePath.lastIndexOf("/") + 1, length);
        String[] splitName = fName.split("\\.");
        String extension = fName.substring(fName.lastIndexOf("."));

        final String courseFileName = courseID + "_" + moduleID + extension;
        crnFileName = courseID + "_" + moduleID;
        ContextWrapper contextWrapper = new ContextWrapper(CoursePlayerActivity.this);
        directory = contextWrapper.getFilesDir();
        directory = new File(directory, "Document");

        File courseFile = new File(directory + "/" + courseFileName);
        // A valid zip starts extraction; an invalid one shows a toast and navigates up; a missing
        // file shows a toast and finishes. Exceptions while opening the zip are ignored.
        if (courseFile.exists()) {
            try {
                zipFile = new ZipFile(courseFile);
                boolean isValid = zipFile.isValidZipFile();
                if (isValid) {
                    new ExtractZipFile().execute();
                } else {
                    Toast.makeText(CoursePlayerActivity.this, getResources().getString(R.string.not_valid), Toast.LENGTH_SHORT).show();
                    NavUtils.navigateUpFromSameTask(CoursePlayerActivity.this);
                }
            } catch (Exception ignored) {
            }
        } else {
            Toast.makeText(CoursePlayerActivity.this, getResources().getString(R.string.noFile), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Runs extraction and manifest parsing off the main thread and returns 1 to show the player or
     * 0 to leave. Only a zip failure or an OutOfMemoryError gives 0, and both delete the partial
     * course folder.
     */
    private class ExtractZipFile extends AsyncTask<Void, Void, Integer> {
        protected Integer doInBackground(Void... paths) {
            try {
                try {
                    // Extracts into Document/12_3/, writing over any files left there from earlier
                    // plays.
                    String extractPath = String.valueOf(directory) + "/" + crnFileName + "/";
                    zipFile.extractAll(extractPath);
                } catch (ZipException e) {
                    e.printStackTrace();
                    File folder = new File(String.valueOf(directory) + "/" + crnFileName);
                    if (folder.exists()) {
                        CommonFunctions.deleteDirectory(folder);
                    }
                    return 0;
                }
                // Manifest parsing and player-file copying failures are only logged and still
                // return 1, so the player can open with mainhref still null.
                try {
                    SAXParserFactory factory = SAXParserFactory.newInstance();
                    // Namespace awareness fills localName for the match below; external entities
                    // are switched off so the manifest cannot pull in outside files, and a parser
                    // that rejects those features is still used.
                    factory.setNamespaceAware(true);
                    try {
                        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    } catch (Exception ignored) {
                    }
                    SAXParser saxParser = factory.newSAXParser();
                    // The first resource href in the manifest is the course launch page
                    DefaultHandler handler = new DefaultHandler() {
                        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                            // Matching on the local name ignores any namespace prefix, and the
                            // first resource element with an href wins.
                            if (localName.equalsIgnoreCase("resource")) {
                                if (attributes.getValue("href") != null && isMainhrefAvail == false) {
                                    mainhref = attributes.getValue("href");
                                    isMainhrefAvail = true;
                                }
                            }
                        }

                        public void endElement(String uri, String localName, String qName) throws SAXException {
                        }

                        public void characters(char ch[], int start, int length) throws SAXException {
                        }
                    };

                    String manifestPath = String.valueOf(directory) + "/" + crnFileName + "/imsmanifest.xml";
                    File manifestFile = new File(manifestPath);
                    saxParser.parse(new FileInputStream(manifestFile), handler);

                    // The player pages sit in Document, one level above every course folder, and
                    // are copied from raw resources only when absent, so a changed raw resource
                    // does not replace an existing copy.
                    String apiPath = String.valueOf(directory) + "/api.htm";
                    String api1484Path = String.valueOf(directory) + "/api_1484_11.htm";
                    String framePath = String.valueOf(directory) + "/frame.html";
                    File apiFile = new File(apiPath);
                    File api1484File = new File(api1484Path);
                    File frameFile = new File(framePath);
                    try {
                        if (!frameFile.exists()) {
                            CopyRAWtoSDCard(frameFile, R.raw.frame);
                        }
                        if (!apiFile.exists()) {
                            CopyRAWtoSDCard(apiFile, R.raw.api);
                        }
                        if (!api1484File.exists()) {
                            CopyRAWtoSDCard(api1484File, R.raw.api_1484_11);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return 1;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_storage), Toast.LENGTH_LONG).show();
                File folder = new File(String.valueOf(directory) + "/" + crnFileName);
                if (folder.exists()) {
                    CommonFunctions.deleteDirectory(folder);
                }
            }

            return 0;
        }

        /**
         * Runs on the main thread: 1 shows the WebView and configures it, and any other value
         * navigates up.
         */
        protected void onPostExecute(Integer result) {
            if (result == 1) {
                progressBar.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                setupWebView();
            } else {
                NavUtils.navigateUpFromSameTask(CoursePlayerActivity.this);
            }
        }

        @Override
        protected void onPreExecute() {
            // The WebView stays hidden while extraction runs.
            mWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Copies a raw resource into destinationFile in 1024-byte chunks until read returns no more
     * bytes; the finally block closes both streams even when a write fails.
     */
    private void CopyRAWtoSDCard(File destinationFile, int id) throws IOException {
        InputStream in = getResources().openRawResource(id);
        FileOutputStream out = new FileOutputStream(destinationFile);
        byte[] buff = new byte[1024];
        int read = 0;
        try {
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void setupWebView() {
        progressBar.setVisibility(View.GONE);
        mWebView.getSettings();
        // A saved instance state is restored first, and the block below still runs afterwards.
        if (savedinst != null)
            mWebView.restoreState(savedinst);
        // A recreated screen has a new WebView, so its settings, bridge and page are set up again.
        {
            // JavaScript and file access from file URLs let the local frame.html reach the course
            // files and the bridge.
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebView.getSettings().setAllowFileAccess(true);
            mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            mWebView.getSettings().setDisplayZoomControls(false);
            // setCacheMode and setUseWideViewPort are each called twice; the later calls,
            // LOAD_NO_CACHE and false, are the ones that take effect.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
            mWebView.getSettings().setUseWideViewPort(false);
            mWebView.setWebChromeClient(new WebChromeClient());
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.NORMAL);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            mWebView.requestFocus(View.FOCUS_DOWN);
            // Remote debugging of the page is switched on or off according to
            // TamperCheck.checkDebuggable.
            WebView.setWebContentsDebuggingEnabled(new TamperCheck().checkDebuggable(CoursePlayerActivity.this));

            MyJavaScriptInterface jsInterface = new MyJavaScriptInterface(CoursePlayerActivity.this);
            // The page reaches the bridge as window.AndroidFunction.
            mWebView.addJavascriptInterface(jsInterface, "AndroidFunction");
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    // File URLs outside the course directory get an empty text/plain response
                    // instead of their contents; other requests load normally.
                    if (!isAllowedFileUrl(url)) {
                        return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
                    }
                    return super.shouldInterceptRequest(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Only URLs ending in lowercase ".pdf" are handed to an outside viewer, and
                    // returning true stops the WebView from loading them itself.
                    if (url.endsWith(".pdf")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    return false;
                }
            });
            if (isOnLinePlay) {
                String webPlayerUrl = "";
                try {
                    URL baseUrl = new URL(ServiceClass.BASE_URL);
                    webPlayerUrl = baseUrl.getProtocol() + "://" + baseUrl.getAuthority() + "/assets/courses/frame.html";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mWebView.loadUrl(webPlayerUrl);
            } else {
                mWebView.loadUrl("file://" + directory + "/frame.html");
            }
        }
    }

    /**
     * Returns true for null-free non-file URLs; a file URL passes only when its canonical path
     * lies under the canonical course directory. With directory ".../files/Document",
     * ".../Document/12_3/index.html" passes, while ".../Document/../shared_prefs/x.xml" resolves
     * outside the directory and is blocked. The separator on the base stops a sibling such as
     * "Document2" from matching as a prefix, and a null directory blocks every file URL.
     */
    private boolean isAllowedFileUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (!"file".equalsIgnoreCase(uri.getScheme())) {
            return true;
        }
        String path = uri.getPath();
        if (path == null || directory == null) {
            return false;
        }
        try {
            String base = directory.getCanonicalPath() + File.separator;
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The methods the course page calls through window.AndroidFunction.
     */
    public class MyJavaScriptInterface {
        Context mContext;

        MyJavaScriptInterface(Context c) {
            mContext = c;
        }

        // The page calls these on the WebView's own thread; the dialogs they show need the main
        // thread.
        @JavascriptInterface
        public void QuitGame() {
            runOnUiThread(() -> onBackPressed());
        }

        @JavascriptInterface
        public void openLink(String url) {
            runOnUiThread(() -> openPDF(url));
        }

        @JavascriptInterface
        public String getEmployeeDetails() {
            // Returns a fixed marker string to the page.
            return "NewAPI";
        }

        /**
         * Student name and ID come from the session. Other names read latestSCORMData while
         * connected, giving "" for a name the server did not return, and read the local table
         * while offline. All name checks ignore case.
         */
        @JavascriptInterface
        public String getData(String varName) {
            if (varName.equalsIgnoreCase("cmi.core.student_name"))
                return getStudentName();
            else if (varName.equalsIgnoreCase("cmi.core.student_id"))
                return getStudentID();
            else if (Connectivity.isConnected(CoursePlayerActivity.this)) {
                if (latestSCORMData.containsKey(varName)) {
                    return (String) latestSCORMData.get(varName);
                }
                return "";
            } else
                return crudOperationsCourse.getValueByVarName
                        (SessionStore.USER_ID, SessionStore.ORG_NAME, courseID, moduleID, varName);
        }

        /**
         * Records a value in the session list, which keeps one entry per name, and upserts it into
         * the local table with isSent 0 and the current time, so values set offline are kept for a
         * later sync.
         */
        @JavascriptInterface
        public void setData(String varName, String varValue) {
            if (varValue.equalsIgnoreCase("failed")) {
            } else if (varValue.equalsIgnoreCase("fail")) {
            }

            ModelBookmarkingData modelData = null;
            try {
                modelData = new ModelBookmarkingData(varName, varValue, courseID, moduleID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An existing entry is replaced at the same index, which keeps the list order stable
            // for the post.
            if (modelBookmarkingDataArrayList.size() > 0) {
                boolean isVRavail = false;
                for (int i = 0; i < modelBookmarkingDataArrayList.size(); i++) {
                    ModelBookmarkingData bookmarkingData = (ModelBookmarkingData) modelBookmarkingDataArrayList.get(i);
                    if (bookmarkingData.getVarName().equalsIgnoreCase(modelData.getVarName())) {
                        bookmarkingData.setVarValue(modelData.getVarValue());
                        bookmarkingData.setCourseId(courseID);
                        bookmarkingData.setModuleId(moduleID);
                        modelBookmarkingDataArrayList.remove(i);
                        modelBookmarkingDataArrayList.add(i, bookmarkingData);
                        isVRavail = true;
                    }
                }
                if (isVRavail == false)
                    modelBookmarkingDataArrayList.add(modelData);
            } else
                modelBookmarkingDataArrayList.add(modelData);

            String mChangeTime = CommonFunctions.getDateFromMilli(Calendar.getInstance().getTimeInMillis(),
                    "yyyy-MM-dd HH:mm:ss");
            try {
                CourseValues courseVar = new CourseValues(SessionStore.USER_ID, SessionStore.ORG_NAME, courseID, moduleID, varName, varValue, 0, mChangeTime);
                if (crudOperationsCourse.isCourseValueExist(courseVar)) {
                    crudOperationsCourse.updateCourseVar(courseVar);
                } else {
                    crudOperationsCourse.insertCourseVar(courseVar);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public String getFileName() {
            // Online play returns the part of the path after "assets/courses/", for example
            // ".../assets/courses/c1/imsmanifest.xml" gives "c1/imsmanifest.xml"; a path without
            // that marker is returned whole. Local play returns "12_3/" plus mainhref, relative to
            // Document, where frame.html sits.
            if (isOnLinePlay) {
                String path = multiLangContentFile != null && !multiLangContentFile.equalsIgnoreCase("") ? multiLangContentFile : modulePathOnline;
                String[] chunks = path.split("assets/courses/");
                if (chunks.length > 1)
                    return chunks[1];
                else
                    return chunks[chunks.length - 1];
            } else
                return crnFileName + "/" + mainhref;
        }
    }

    /**
     * Asks for confirmation before leaving; cancelling or tapping outside just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.exitModule));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(CoursePlayerActivity.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                // When connected, SCORM content posts with status "back", whose callbacks call
                // exitFromCourse again after the exit below has already run.
                if (Connectivity.isConnected(CoursePlayerActivity.this)) {
                    if (contentType.equalsIgnoreCase("SCORM")) {
                        sendSCORMData("back");
                    }
                }
                // nonSCORM content exits from sendCompletion's callbacks. Every other type
                // dismisses the dialog, saves each session value as unsent and exits at once
                // without waiting for the post started above.
                if (contentType.equalsIgnoreCase("nonSCORM")) {
                    sendCompletion();
                } else {
                    customAlertDialog.dismiss();
                    for (int i = 0; i < modelBookmarkingDataArrayList.size(); i++) {
                        ModelBookmarkingData modelBookmarkingData = (ModelBookmarkingData) modelBookmarkingDataArrayList.get(i);
                        CourseValues courseVar = new CourseValues();
                        courseVar.setIsSent(0);
                        courseVar.setCourseID(courseID);
                        courseVar.setModuleID(moduleID);
                        courseVar.setOrgID(SessionStore.ORG_NAME);
                        courseVar.setUserID(SessionStore.USER_ID);
                        courseVar.setVarName(modelBookmarkingData.getVarName());
                        courseVar.setVarValue(modelBookmarkingData.getVarValue());
                        crudOperationsCourse.updateCourseVar(courseVar);
                    }
                    exitFromCourse();
                }
            }
        });
        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }

    /**
     * Posts course and module IDs with the encrypted text of the course ID followed by
     * "completed", for example course 12 gives "12completed". It exits on 200, on any other code
     * and on failure; the last two also show a toast.
     */
    private void sendCompletion() {
        ModelContentCompletion<String> modelContentCompletion = null;
        try {
            modelContentCompletion = new ModelContentCompletion<String>
                    (courseID, moduleID, DataSecurity.EncryptServerBody(courseID + "completed"), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<Void> call = courseBaseAPIService.postContentCompletion(access_token, modelContentCompletion);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                try {
                    if (response.code() == 200) {
                        exitFromCourse();
                    } else {
                        Toast.makeText(CoursePlayerActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                        exitFromCourse();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Toast.makeText(CoursePlayerActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                exitFromCourse();
            }
        });
    }

    /**
     * Refreshes the token, shows a progress dialog that cannot be cancelled, and posts the whole
     * session list. A 200 with a body marks each row sent; a 200 with a null body leaves the rows
     * unchanged; any other code or a failure saves them as unsent. The status "back" exits after
     * the response, while "pause" stays.
     */
    private void sendSCORMData(String status) {
        try {
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

            final ProgressDialog pDialog = new ProgressDialog(CoursePlayerActivity.this);
            pDialog.setMessage(getResources().getString(R.string.please_wait));
            pDialog.setCancelable(false);
            pDialog.show();

            Call<Void> call = courseBaseAPIService.postBookmarkingData(access_token, modelBookmarkingDataArrayList);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    try {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                pDialog.dismiss();
                                for (int i = 0; i < modelBookmarkingDataArrayList.size(); i++) {
                                    ModelBookmarkingData modelBookmarkingData = (ModelBookmarkingData) modelBookmarkingDataArrayList.get(i);
                                    CourseValues courseVar = new CourseValues();
                                    courseVar.setIsSent(1);
                                    courseVar.setCourseID(courseID);
                                    courseVar.setModuleID(moduleID);
                                    courseVar.setOrgID(SessionStore.ORG_NAME);
                                    courseVar.setUserID(SessionStore.USER_ID);
                                    courseVar.setVarName(modelBookmarkingData.getVarName());
                                    courseVar.setVarValue(modelBookmarkingData.getVarValue());
                                    crudOperationsCourse.updateCourseVar(courseVar);
                                }
                                if (status.matches("back")) {
                                    exitFromCourse();
                                }
                            } else {
                                pDialog.dismiss();
                                if (status.matches("back")) {
                                    exitFromCourse();
                                }
                            }
                        } else {
                            pDialog.dismiss();
                            for (int i = 0; i < modelBookmarkingDataArrayList.size(); i++) {
                                ModelBookmarkingData modelBookmarkingData = (ModelBookmarkingData) modelBookmarkingDataArrayList.get(i);
                                CourseValues courseVar = new CourseValues();
                                courseVar.setIsSent(0);
                                courseVar.setCourseID(courseID);
                                courseVar.setModuleID(moduleID);
                                courseVar.setOrgID(SessionStore.ORG_NAME);
                                courseVar.setUserID(SessionStore.USER_ID);
                                courseVar.setVarName(modelBookmarkingData.getVarName());
                                courseVar.setVarValue(modelBookmarkingData.getVarValue());
                                crudOperationsCourse.updateCourseVar(courseVar);
                            }
                            if (status.matches("back")) {
                                exitFromCourse();
                            }
                        }
                    } catch (Exception e) {
                        new StringBuilder().append("Exception--> ").append(e.toString());
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    try {
                        for (int i = 0; i < modelBookmarkingDataArrayList.size(); i++) {
                            ModelBookmarkingData modelBookmarkingData = (ModelBookmarkingData) modelBookmarkingDataArrayList.get(i);
                            CourseValues courseVar = new CourseValues();
                            courseVar.setIsSent(0);
                            courseVar.setCourseID(courseID);
                            courseVar.setModuleID(moduleID);
                            courseVar.setOrgID(SessionStore.ORG_NAME);
                            courseVar.setUserID(SessionStore.USER_ID);
                            courseVar.setVarName(modelBookmarkingData.getVarName());
                            courseVar.setVarValue(modelBookmarkingData.getVarValue());
                            crudOperationsCourse.updateCourseVar(courseVar);
                        }
                        pDialog.dismiss();
                        if (status.matches("back")) {
                            exitFromCourse();
                        }
                    } catch (Exception exception) {
                        new StringBuilder().append("Exception--> ").append(exception.toString());
                    }
                }
            });
        } catch (Exception e) {
            for (int i = 0; i < modelBookmarkingDataArrayList.size(); i++) {
                ModelBookmarkingData modelBookmarkingData = (ModelBookmarkingData) modelBookmarkingDataArrayList.get(i);
                CourseValues courseVar = new CourseValues();
                courseVar.setIsSent(0);
                courseVar.setCourseID(courseID);
                courseVar.setModuleID(moduleID);
                courseVar.setOrgID(SessionStore.ORG_NAME);
                courseVar.setUserID(SessionStore.USER_ID);
                courseVar.setVarName(modelBookmarkingData.getVarName());
                courseVar.setVarValue(modelBookmarkingData.getVarValue());
                crudOperationsCourse.updateCourseVar(courseVar);
            }
            e.printStackTrace();
        }
    }

    /**
     * Posts one module's stored rows; a successful response marks each posted row sent, while a
     * failure leaves them unsent for the next connected start.
     */
    private void syncSCORMData(final List courseValuesList) {
        try {
            Call<Void> call = courseBaseAPIService.postBookmarkingDataSync(access_token, courseValuesList);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    try {
                        if (response.isSuccessful()) {
                            for (Object o : courseValuesList) {
                                CourseValues cv = (CourseValues) o;
                                cv.setIsSent(1);
                                crudOperationsCourse.updateCourseVar(cv);
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on the main thread from the bridge. Online play opens the course folder URL in a
     * fixed browser package and falls back to any app that can view it when that package cannot
     * start. Local play shows the file Document/12_3/ plus path in a PDFOpenerDialog.
     */
    private void openPDF(String path) {
        if (isOnLinePlay) {
            // Strips the length of the last path segment from the end of modulePathOnline, for
            // example "assets/courses/c1/imsmanifest.xml" gives "assets/courses/c1/", which is
            // then prefixed with BASE_URL.
            String topicName = multiLangContentFile != null && !multiLangContentFile.equalsIgnoreCase("") ? multiLangContentFile : modulePathOnline;
            String[] split = topicName.split("/");
            String course_manifest_name = split[split.length - 1];
            String courseURL = ServiceClass.BASE_URL + modulePathOnline.substring(0, modulePathOnline.length() - course_manifest_name.length());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(courseURL));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.chrome");
            try {
                startActivity(intent);
            } catch (Exception ex) {
                intent.setPackage(null);
                startActivity(intent);
            }
        } else {
            // Recomputes the course folder so this works even when prepareCourse has not run.
            crnFileName = courseID + "_" + moduleID;
            ContextWrapper contextWrapper = new ContextWrapper(CoursePlayerActivity.this);
            directory = contextWrapper.getFilesDir();
            directory = new File(directory, "Document");
            File file = new File(directory + "/" + crnFileName + "/" + path);
            try {
                PDFOpenerDialog pdfOpenerDialog = new PDFOpenerDialog(CoursePlayerActivity.this, file.toString());
                pdfOpenerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                pdfOpenerDialog.setCancelable(false);
                pdfOpenerDialog.setCanceledOnTouchOutside(false);
                pdfOpenerDialog.show();
            } catch (Exception e) {
            }
        }
    }

    private String getStudentName() {
        return SessionStore.modelUserDetails.getUserName();
    }

    private String getStudentID() {
        return SessionStore.USER_ID;
    }

    /**
     * Clears and destroys the WebView, then finishes; an exception at any step skips the remaining
     * calls.
     */
    private void exitFromCourse() {
        try {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.destroy();
            finish();
        } catch (Exception e) {
            new StringBuilder().append("Exception--> ").append(e.toString());
        }
    }
}
