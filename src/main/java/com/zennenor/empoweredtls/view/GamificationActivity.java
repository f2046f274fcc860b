/*
 * Shows a game bundle that is delivered as a zip and played in a WebView. On start the screen
 * checks connectivity, fetches the version list from the masters service and keeps the first
 * entry. It then wipes the local Gamification folder and downloads the zip there with
 * DownloadGamificationFile, which records the version in preferences. ExtractZipFile unpacks the
 * zip, and setGameView loads index.html with the GamificationOBJ bridge attached. The page calls
 * back through that bridge to exit, open a course or open the to-do list, mostly behind a yes/no
 * dialog, and an animated colour backdrop stays up until setGameView hides it.
 */
package com.zennenor.empoweredtls.view;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.NavUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelGamificationVersions;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.tatamotors.learningbud.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GamificationActivity extends ActivityBase {

    /**
     * Retrofit service created in onCreate, which must happen before getGamificationVersions runs.
     */
    APIInterface mastersBaseService;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.layoutView)
    RelativeLayout layoutView;
    @BindView(R.id.waitText)
    AppCompatTextView waitText;
    @BindView(R.id.gamificationView)
    WebView gamificationView;
    @BindView(R.id.progressDownload)
    ProgressBar progressDownload;
    @BindView(R.id.progressPercent)
    AppCompatTextView progressPercent;
    /**
     * First entry of the server's version list, set in onResponse and read by isUpdated and
     * downloadAndSetView; the download task keeps its own reference.
     */
    ModelGamificationVersions modelGamificationVersions;
    /**
     * Bundle from onCreate, kept so setGameView can restore the WebView's state after extraction;
     * the exit paths null it.
     */
    private Bundle savedinst;
    /**
     * Set once the user presses back; from then on the page's exit call reopens the confirm dialog
     * instead of closing at once.
     */
    private boolean isBackPressed = false;
    /**
     * Preference file holding "Gamification_Version", written after every download attempt.
     */
    private SharedPreferences mPref;
    private SharedPreferences.Editor mEditor;
    /**
     * "<token_type> <access_token>" from the login session, passed to the version request and
     * handed to the page by getUserToken.
     */
    String access_token;

    /**
     * Builds the screen, starts the backdrop animation, then either requests the version list or,
     * when offline, shows a dialog whose OK closes the screen.
     */
    @Override
    protected void onCreate(Bundle savedinst) {
        super.onCreate(savedinst);
        setContentView(R.layout.activity_gamification);
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window out of screenshots and recordings while the static switch
        // is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        SessionStore.layoutOrientation = (getResources().getConfiguration().orientation);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mastersBaseService = ServiceClass.mastersBaseUrlRetrofitClient().create(APIInterface.class);
        // Reads the session's login response, so a user must be logged in before this screen
        // opens.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        mPref = getSharedPreferences("myPreference", MODE_PRIVATE);
        mEditor = mPref.edit();

        int[] colorsList = new int[]{
                Color.parseColor("#8BC34A"),
                Color.parseColor("#00BCD4"),
                Color.parseColor("#009688"),
                Color.parseColor("#2196F3"),
                Color.parseColor("#9C27B0"),
                Color.parseColor("#FF9800"),
                Color.parseColor("#FFC107"),
                Color.parseColor("#795548"),
                Color.parseColor("#FF5722")
        };

        // Cycles the backdrop through the nine colours over 15 s and then plays backwards,
        // forever; ArgbEvaluator blends each colour channel, since plain int interpolation would
        // pass through unrelated colours.
        ValueAnimator colorAnimation = ObjectAnimator.ofInt(view, "backgroundColor", colorsList);
        colorAnimation.setDuration(15000);
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        colorAnimation.setRepeatMode(ObjectAnimator.REVERSE);
        colorAnimation.start();

        if (Connectivity.isConnected(this)) {
            getGamificationVersions();
        } else {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(GamificationActivity.this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        // Stored after the request is queued; the response arrives later on the main thread, so
        // setGameView still sees this bundle.
        this.savedinst = savedinst;
    }

    /**
     * Queues the request asynchronously; a failure, a null body or an empty list does nothing, so
     * the wait screen stays up.
     */
    public void getGamificationVersions() {
        mastersBaseService.getGamificationVersionList(access_token)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            List<ModelGamificationVersions> result = null;
                            if (response.body() != null) {
                                // The callback is raw, so this cast is unchecked; a body of
                                // another type throws here and is only logged.
                                result = (List<ModelGamificationVersions>) response.body();
                                if (result.size() > 0) {
                                    modelGamificationVersions = result.get(0);
                                    // Both outcomes call downloadAndSetView, so the bundle is
                                    // downloaded afresh on every opening whatever isUpdated
                                    // returns.
                                    if (!isUpdated()) {
                                        downloadAndSetView();
                                    } else {
                                        downloadAndSetView();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {

                    }
                });
    }

    /**
     * True only when the Gamification folder exists and the server version is not above the saved
     * one; e.g. saved "1.2" and server "1.3" gives 1.3 > 1.2, so false. An unparsable version
     * string gives false.
     */
    private boolean isUpdated() {
        boolean isUpdated = false;
        try {
            // "0.0" is the default when no download has ever been recorded.
            float localVersion = Float.parseFloat(mPref.getString("Gamification_Version", "0.0"));
            boolean isNewGamificationAvail = (Float.parseFloat(modelGamificationVersions.getVersion()) > localVersion);
            ContextWrapper cw = new ContextWrapper(GamificationActivity.this);
            File gamificationDir = new File(cw.getFilesDir(), "Gamification");
            isUpdated = (gamificationDir.exists() & !isNewGamificationAvail);
        } catch (Exception e) {
            isUpdated = false;
            e.printStackTrace();
        }
        return isUpdated;
    }

    /**
     * Deletes and recreates the whole Gamification folder first so files from an older bundle
     * cannot mix with the new one, then downloads the zip into it.
     */
    private void downloadAndSetView() {
        ContextWrapper cw = new ContextWrapper(GamificationActivity.this);
        File gamificationDir = new File(cw.getFilesDir(), "Gamification");

        CommonFunctions.deleteDirectory(gamificationDir);
        gamificationDir.mkdirs();
        String fileName = gamificationDir + "/Gamification.zip";
        // The zip URL goes in as the task parameter, and the local target path goes through the
        // constructor.
        new DownloadGamificationFile(this, fileName, modelGamificationVersions).execute(modelGamificationVersions.getFile());
    }

    /**
     * Asks before leaving; Yes clears the WebView and finishes, while No only dismisses and leaves
     * isBackPressed set.
     */
    @Override
    public void onBackPressed() {
        isBackPressed = true;
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.exitTitle));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.gamificationExit));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(GamificationActivity.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                // Posted to the WebView's queue so the clearing runs after the dialog callback
                // returns, on the main thread.
                gamificationView.post(new Runnable() {
                    @Override
                    public void run() {
                        savedinst = null;
                        gamificationView.clearHistory();
                        // Clearing history on both sides of the load leaves no back entry to the
                        // game page.
                        gamificationView.loadUrl("#");
                        gamificationView.clearHistory();
                        finish();
                    }
                });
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
     * Asks, then opens CourseDetailsNewActivity with the id as a string and isNotification set;
     * startActivity and finish run at once, without waiting for the posted WebView clearing.
     */
    private void goToCourse(final int courseID) {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.gamificationExitCourse));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(GamificationActivity.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                gamificationView.post(new Runnable() {
                    @Override
                    public void run() {
                        gamificationView.clearHistory();
                        gamificationView.loadUrl("#");
                        gamificationView.clearHistory();
                    }
                });
                Intent courseIntent = new Intent(GamificationActivity.this, CourseDetailsNewActivity.class);
                courseIntent.putExtra("isNotification", true);
                courseIntent.putExtra("CourseID", String.valueOf(courseID));
                startActivity(courseIntent);
                finish();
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
     * Leaves without a dialog; finish is called straight away, not after the posted clearing.
     */
    private void directExit() {
        gamificationView.post(new Runnable() {
            @Override
            public void run() {
                savedinst = null;
                gamificationView.clearHistory();
                gamificationView.loadUrl("#");
                gamificationView.clearHistory();
            }
        });
        finish();
    }

    public class GamificationOBJ {
        Context mContext;

        GamificationOBJ(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public boolean isAndroid() {
            return true;
        }

        @JavascriptInterface
        public String getUserToken() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("access_token", access_token);
                jsonObject.put("userID", "sample_user");
                jsonObject.put("userName", "iOS");
                jsonObject.put("userRole", "Developer");
                jsonObject.put("pointingLink", ServiceClass.getGamificationBaseURL());
                jsonObject.put("port", "");
                jsonObject.put("containerName", "/onprem-prod-tata-content/");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        // The page calls these on the WebView's own thread; the dialogs they show need the main
        // thread.
        @JavascriptInterface
        public void exitGamificationAndroid() {
            runOnUiThread(() -> {
                // After back was pressed once, the page's exit request shows the confirm dialog
                // again; otherwise the screen closes without asking.
                if (GamificationActivity.this.isBackPressed) {
                    GamificationActivity.this.onBackPressed();
                } else {
                    directExit();
                }
            });
        }

        @JavascriptInterface
        public void goToAndroidCourse(int cID) {
            runOnUiThread(() -> goToCourse(cID));
        }

        @JavascriptInterface
        public void goToAndroidDailyMissionCourse() {
            runOnUiThread(() -> gotoToDoListActivity());
        }
    }

    private void gotoToDoListActivity() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.navigateToDoList));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(GamificationActivity.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                gamificationView.post(new Runnable() {
                    @Override
                    public void run() {
                        gamificationView.clearHistory();
                        gamificationView.loadUrl("#");
                        gamificationView.clearHistory();
                        Intent toDoListActivity = new Intent(GamificationActivity.this, TODOListActivity.class);
                        startActivity(toDoListActivity);
                        finish();
                    }
                });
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
     * Inner task, so it drives this activity's progress views and calls its methods;
     * doInBackground records its outcome in flags that onPostExecute reads on the main thread.
     */
    public class DownloadGamificationFile extends AsyncTask<String, String, String> {


        protected Context mContext;
        private String filePath;
        /**
         * The flags start in the success state, and doInBackground changes them only in its catch
         * blocks.
         */
        private boolean isFileFound = true, anotherError = false, isMemAvail = true;
        private ModelGamificationVersions modelGamificationVersions;

        public DownloadGamificationFile(Context context, String filePath, ModelGamificationVersions modelGamificationVersions) {
            this.filePath = filePath;
            this.modelGamificationVersions = modelGamificationVersions;
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDownload.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {
                // The connection is used only for the content length; openStream opens a second
                // connection that supplies the bytes.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                int lenghtOfFile = connection.getContentLength();
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                OutputStream output = new FileOutputStream(filePath);
                byte[] data = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // Each chunk is written only while the task is not cancelled and the device is
                    // online; otherwise files are deleted and the loop stops.
                    if (!isCancelled() && Connectivity.isConnected(mContext)) {
                        total += count;
                        // Percent is total*100/length in long arithmetic, so large files do not
                        // overflow int; e.g. 512000 of 2048000 bytes gives 25. A length of 0
                        // throws and lands in the general catch.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    } else {

                        // Takes the last path segment of the URL as the zip name and the text
                        // before its first dot as the folder name; e.g. ".../pack.v2.zip" gives
                        // "pack.v2.zip" and "pack".
                        String zipFileURL = modelGamificationVersions.getFile();
                        int leng = zipFileURL.length();
                        int pos = zipFileURL.lastIndexOf("/");
                        String zipFileName = zipFileURL.substring(pos + 1, leng);

                        String[] zipFileArray = zipFileName.split("\\.");
                        String folderName = zipFileArray[0];
                        ContextWrapper cw = new ContextWrapper(mContext);
                        File gamificationDir = new File(cw.getFilesDir(), "/Gamification");

                        // remove existing ZIP
                        String ZIPFilePath = gamificationDir + "/" + zipFileName;
                        File zipFile = new File(ZIPFilePath);
                        zipFile.delete();

                        // remove extracted folder
                        String folderPath = gamificationDir + "/" + folderName + "/";
                        File folder = new File(folderPath);
                        CommonFunctions.deleteDirectory(folder);

                        break;
                    }
                }
                output.flush();
                output.close();
                input.close();
            } catch (FileNotFoundException f_e) {
                isFileFound = false;
                anotherError = false;
            } catch (IOException ioException) {
                // An IOException whose text contains ENOSPC (no space left on the device) clears
                // isMemAvail; other I/O errors leave every flag in the success state.
                isMemAvail = true;
                anotherError = false;
                if (ioException.toString().contains("ENOSPC")) {
                    isMemAvail = false;
                }
            } catch (Exception e) {
                // Any other exception, such as a malformed URL, sets anotherError.
                isMemAvail = true;
                isFileFound = true;
                anotherError = true;
            }
            return null;
        }

        /**
         * Runs on the main thread and turns the published string back into an int for the bar and
         * the label.
         */
        protected void onProgressUpdate(String... progress) {
            progressDownload.setProgress(Integer.parseInt(progress[0]));
            progressPercent.setText(Integer.parseInt(progress[0]) + "%");
        }

        @Override
        protected void onPostExecute(String file_url) {
            // The download can outlive the screen, so nothing is touched once the activity is
            // destroyed.
            if (isDestroyed()) return;

            // The server version is saved before the outcome is checked, so it is recorded even
            // when the download failed.
            mEditor.putString("Gamification_Version", modelGamificationVersions.getVersion());
            mEditor.commit();

            // Only the success state leads to extraction; every failure branch closes the screen
            // through setGameViewFailed.
            if (isFileFound && !anotherError && isMemAvail) {
                ContextWrapper cw = new ContextWrapper(GamificationActivity.this);
                File gamificationDir = new File(cw.getFilesDir(), "Gamification");

                // Recreates the folder in case the cancel cleanup removed it.
                if (!gamificationDir.exists()) {
                    gamificationDir.mkdirs();
                }
                String zipFile = gamificationDir + "/Gamification.zip";
                new ExtractZipFile(zipFile, gamificationDir.getAbsolutePath()).execute();
            } else if ((isFileFound && !anotherError && !isMemAvail)) {
                setGameViewFailed();
            } else {
                setGameViewFailed();
            }
        }
    }

    /**
     * Closes the screen without a message after clearing the WebView.
     */
    private void setGameViewFailed() {
        gamificationView.loadUrl("#");
        gamificationView.clearHistory();
        finish();
    }

    /**
     * Unpacks the zip with zip4j off the main thread and returns 1 on success or 0 on failure.
     */
    private class ExtractZipFile extends AsyncTask<Void, Void, Integer> {
        String filePath, extractionPath;

        public ExtractZipFile(String filePath, String extractionPath) {
            this.filePath = filePath;
            this.extractionPath = extractionPath;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(Void... arg0) {
            try {
                ZipFile zipFile = new ZipFile(filePath);
                // Extracts next to the zip itself, and the zip is then deleted so that only the
                // unpacked files remain.
                zipFile.extractAll(extractionPath);
                File f = new File(filePath);
                if (f.exists()) {
                    f.delete();
                }
                return 1;
            } catch (Exception e) {
                e.printStackTrace();
                // On failure both the zip and the whole extraction folder are deleted, so the next
                // opening starts from an empty folder.
                File f = new File(filePath);
                File folder = new File(extractionPath);
                if (f.exists()) {
                    f.delete();
                }
                if (folder.exists()) {
                    CommonFunctions.deleteDirectory(folder);
                }
                return 0;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Result 1 shows the game; 0 returns to the parent activity declared for this screen.
            if (isDestroyed()) return;
            progressDownload.setVisibility(View.GONE);
            if (result == 1) {
                setGameView();
            } else {
                NavUtils.navigateUpFromSameTask(GamificationActivity.this);
            }
        }
    }

    /**
     * Runs on the main thread after extraction, applies the WebView settings and bridge, then
     * loads the bundle.
     */
    private void setGameView() {
        try {
            WebSettings webSettings = gamificationView.getSettings();
            if (savedinst != null) {
                gamificationView.restoreState(savedinst);
            }
            // A recreated screen has a new WebView, so its settings, bridge and page are set up again.
            {
                gamificationView.getSettings().setDomStorageEnabled(true);
                gamificationView.getSettings().setBuiltInZoomControls(true);
                gamificationView.getSettings().setJavaScriptEnabled(true);
                gamificationView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                gamificationView.getSettings().setUseWideViewPort(true);
                gamificationView.getSettings().setLoadWithOverviewMode(true);
                gamificationView.getSettings().setPluginState(WebSettings.PluginState.ON);
                gamificationView.getSettings().setAllowFileAccess(true);
                gamificationView.getSettings().setAllowFileAccessFromFileURLs(true);
                gamificationView.getSettings().setAllowUniversalAccessFromFileURLs(true);
                gamificationView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                gamificationView.getSettings().setMediaPlaybackRequiresUserGesture(false);

                gamificationView.getSettings().setDisplayZoomControls(false);
                // Cache mode is set twice, and the later LOAD_NO_CACHE is the one in effect; the
                // same goes for wide viewport, which ends up false.
                gamificationView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
                gamificationView.getSettings().setUseWideViewPort(false);
                gamificationView.setWebChromeClient(new WebChromeClient());
                gamificationView.getSettings().setRenderPriority(WebSettings.RenderPriority.NORMAL);
                gamificationView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                gamificationView.requestFocus(View.FOCUS_DOWN);

                GamificationOBJ gamificationOBJ = new GamificationOBJ(this);

                gamificationView.addJavascriptInterface(gamificationOBJ, "GamificationOBJ");
                gamificationView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // file: URLs inside the bundle load in the WebView; all other URLs,
                        // including other file paths, go to an ACTION_VIEW intent. If no app
                        // handles it, the error is logged and the URL is still treated as handled.
                        if (isBundleUrl(url)) {
                            return false;       // let the WebView load the URL itself
                        }
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {

                    }

                });

                ContextWrapper cw = new ContextWrapper(GamificationActivity.this);
                File gamificationDir = new File(cw.getFilesDir(), "Gamification");
                // The zip must have index.html at its root, because only this path is loaded.
                gamificationView.loadUrl("file://" + (gamificationDir) + "/index.html");
                // Hides the animated backdrop and the wait layout once the game page is requested.
                view.setVisibility(View.GONE);
                layoutView.setVisibility(View.GONE);
                gamificationView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Compares canonical paths, so ".." and symlinks are resolved first; e.g.
     * "Gamification/../x.html" becomes files/x.html and is rejected. The appended separator keeps
     * a sibling such as "Gamification2" from matching.
     */
    private boolean isBundleUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            if (!"file".equalsIgnoreCase(uri.getScheme()) || uri.getPath() == null) {
                return false;
            }
            File bundle = new File(getFilesDir(), "Gamification").getCanonicalFile();
            File target = new File(uri.getPath()).getCanonicalFile();
            return target.getPath().startsWith(bundle.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Clears and destroys the WebView and drops the field; the async tasks check isDestroyed
     * before touching the views.
     */
    @Override
    protected void onDestroy() {
        savedinst = null;
        gamificationView.clearHistory();
        gamificationView.loadUrl("#");
        gamificationView.clearHistory();
        gamificationView.destroy();
        gamificationView = null;
        super.onDestroy();
    }
}
