/*
 * Shows a two-column grid of publications fetched from the server for one folder or subfolder id,
 * with a search box that re-queries the server on every edit. Tapping an item first looks for a
 * copy in the app's private "Publication" directory; if none is there, an AsyncTask downloads it
 * behind a progress dialog. Either way, the publication is then reported as read to the server,
 * and only on HTTP 200 is the local path handed to PDFOpenerActivity. onCreate builds the auth
 * header and Retrofit service that every request needs. The tap handler sets fileName,
 * fileExtention and final_id, and the download task reads them when it is built and when it
 * finishes.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterPublication;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelApplicationConfiguraion;
import com.zennenor.empoweredtls.model.ModelPublication;
import com.zennenor.empoweredtls.model.ModelSocialMediaContent;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.appbar.AppBarLayout;
import com.tatamotors.learningbud.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublicationActivity extends ActivityBase {



    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.recycle_publication)
    RecyclerView mRecyclePublication;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.no_publication)
    AppCompatTextView mNoPublication;
    private String access_token;

    AdapterPublication adapterPublication;
    private APIInterface gadgetBaseAPIService;
    private List modelPublicationList;
    private String fileName = "";
    private String fileExtention = "";

    @BindView(R.id.edit_search_publication)
    AppCompatEditText mEditSearchPublication;
    /**
     * Static, so it outlives this instance and keeps the last id any instance set; every list and
     * search request sends it unchanged.
     */
    public static String id = "null";

    private DownloadZipFileTask downloadZipFileTask;
    int final_id;
    /**
     * Set from the application configuration in onCreate; stays false when no entry has the code
     * "EFCP".
     */
    boolean EFCP_flag = false;
    /**
     * Only the exact value "subfolder" selects the subfolder endpoints; any other value, including
     * "null", uses the folder endpoints.
     */
    String type = "";


    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publication);
        ButterKnife.bind(this);

        // FLAG_SECURE makes Android block screenshots and screen recording of this window.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception e) {
            }
        }

        try {
            // Header value is "<token type> <access token>", e.g. type "Bearer" and token "abc"
            // give "Bearer abc". If the session is not populated this throws, gadgetBaseAPIService
            // stays null, and the first request fails inside the try below.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(getIntent().getExtras()!=null)
        {
            // Both extras are read only when "id" is present. getIntExtra falls back to 0 if the
            // extra is not an int, so id becomes "0".
            if(getIntent().getExtras().containsKey("id")) {
                id = String.valueOf(getIntent().getIntExtra("id", 0));
                // String.valueOf on a missing extra yields the text "null", so type is never a
                // null reference and the equals checks later are safe to call.
                type= String.valueOf(getIntent().getStringExtra("type"));
            }
        }

        // Attaches the search watcher before any list is loaded; it needs the bound edit text from
        // ButterKnife.bind above.
        filterPublication();

        try
        {
            if (SessionStore.modelApplicationConfiguraionList.size()>0)
            {
                // Every entry is visited, so if several carry the code "EFCP" the last one decides
                // the flag. A "yes" storage status, in any case, sets true; any other status sets
                // false.
                for (ModelApplicationConfiguraion modelApplicationConfiguraion:SessionStore.modelApplicationConfiguraionList)
                {
                    if (modelApplicationConfiguraion.getCode().equalsIgnoreCase("EFCP"))
                    {
                        if (modelApplicationConfiguraion.getStorageStatus().equalsIgnoreCase("yes"))
                        {

                            EFCP_flag = true;
                        }
                        else
                        {
                            EFCP_flag = false;
                        }

                    }

                }

            }
        }
        catch (Exception e){}
        if (Connectivity.isConnected(this)) {

            try {

                // A null service or a failing call setup throws here, and the catch hides the
                // spinner and shows the empty-state text instead of the grid.
                getPublicationList(id);

            } catch (Exception e) {
                e.printStackTrace();
                mProgressBar.setVisibility(View.GONE);
                mNoPublication.setVisibility(View.VISIBLE);
            }
        } else {
            showNoNetworkDialog();
        }
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        try {
            if (Connectivity.isConnected(this)) {

                try {

                    // onResume always follows onCreate, so a fresh launch sends this request
                    // twice; each reply rebuilds the grid from scratch.
                    getPublicationList(id);

                } catch (Exception e) {
                    e.printStackTrace();
                    mProgressBar.setVisibility(View.GONE);
                    mNoPublication.setVisibility(View.VISIBLE);
                }
            } else {
                showNoNetworkDialog();
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Loads the full list for the given folder id. Each reply replaces modelPublicationList and
     * gets a new adapter, so no older items survive a refresh.
     */
    private void getPublicationList(String id) {
        mProgressBar.setVisibility(View.VISIBLE);
        Call<List<ModelPublication>> publicationListCall = null;

        if(type.equals("subfolder"))
             publicationListCall = gadgetBaseAPIService.getAllPublicationsBySubFolders(access_token, id);
        else
            publicationListCall = gadgetBaseAPIService.getPublicationList(access_token, id);

        publicationListCall.enqueue(new Callback<List<ModelPublication>>() {
            @Override
            public void onResponse(Call<List<ModelPublication>> call, Response<List<ModelPublication>> response) {

                mProgressBar.setVisibility(View.GONE);
                try {
                    if (response != null) {

                        // Retrofit gives a null body for a non-2xx reply, so such a reply lands in
                        // the empty-state branch below.
                        modelPublicationList = response.body();
                        if (modelPublicationList != null && modelPublicationList.size() > 0) {

                            GridLayoutManager gridLayoutManager = new GridLayoutManager(PublicationActivity.this, 2);
                            adapterPublication = new AdapterPublication(PublicationActivity.this, modelPublicationList);
                            mRecyclePublication.setLayoutManager(gridLayoutManager);
                            mRecyclePublication.setAdapter(adapterPublication);
                            mRecyclePublication.setVisibility(View.VISIBLE);
                            mNoPublication.setVisibility(View.GONE);
                        } else {
                            mNoPublication.setVisibility(View.VISIBLE);
                            mRecyclePublication.setVisibility(View.GONE);
                        }
                    } else {
                        mNoPublication.setVisibility(View.VISIBLE);
                        mRecyclePublication.setVisibility(View.GONE);

                    }
                    // Every tap on a grid item goes to getPublicationFile with that item.
                    adapterPublication.setClickListener(new AdapterPublication.OnItemClickListener() {
                        @Override
                        public void onItemClick(ModelPublication modelPublication, int position) {
                            getPublicationFile(modelPublication);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelPublication>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mNoPublication.setVisibility(View.VISIBLE);
            }
        });
    }

    private void filterPublication() {
        mEditSearchPublication.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs on every edit. Both branches empty the grid at once, so stale items vanish
            // while the new request is in flight.
            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (!mEditSearchPublication.getText().toString().equals("")) {
                        modelPublicationList.clear();
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(PublicationActivity.this, 2);
                        adapterPublication = new AdapterPublication(PublicationActivity.this, modelPublicationList);
                        mRecyclePublication.setLayoutManager(gridLayoutManager);
                        mRecyclePublication.setAdapter(adapterPublication);
                        // Non-empty text searches within the current folder id.
                        getSearchedPublicationList();
                    } else {
                            modelPublicationList.clear();
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(PublicationActivity.this, 2);
                            adapterPublication = new AdapterPublication(PublicationActivity.this, modelPublicationList);
                            mRecyclePublication.setLayoutManager(gridLayoutManager);
                            mRecyclePublication.setAdapter(adapterPublication);
                            // Clearing the box reloads the unfiltered list for the same id.
                            getPublicationList(id);
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    private void getSearchedPublicationList() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Captured so each callback can compare it with the box's current text when the reply
        // arrives.
        final String query = mEditSearchPublication.getText().toString();
        Call<List<ModelPublication>> publicationListCall = null;

        if(type.equals("subfolder"))
            publicationListCall = gadgetBaseAPIService.getSearchedPublicationBySubFolderList(access_token, id,  mEditSearchPublication.getText().toString());
        else
            publicationListCall = gadgetBaseAPIService.getSearchedPublicationList(access_token, id,  mEditSearchPublication.getText().toString());

        publicationListCall.enqueue(new retrofit2.Callback<List<ModelPublication>>() {
            @Override
            public void onResponse(Call<List<ModelPublication>> call, Response<List<ModelPublication>> response) {

                // A reply for text that is no longer in the box is dropped.
                if (!query.equals(mEditSearchPublication.getText().toString())) {
                    // Returning before hiding the spinner leaves that to the callback of the
                    // request for the current text.
                    return;
                }
                mProgressBar.setVisibility(View.GONE);

                try {
                    if (response != null) {
                        modelPublicationList = response.body();
                        if (modelPublicationList.size() > 0) {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(PublicationActivity.this, 2);
                            adapterPublication = new AdapterPublication(PublicationActivity.this, modelPublicationList);
                            mRecyclePublication.setLayoutManager(gridLayoutManager);
                            mRecyclePublication.setAdapter(adapterPublication);
                            mRecyclePublication.setVisibility(View.VISIBLE);
                            mNoPublication.setVisibility(View.GONE);

                            adapterPublication.setClickListener(new AdapterPublication.OnItemClickListener() {
                                @Override
                                public void onItemClick(ModelPublication modelPublication, int position) {
                                    getPublicationFile(modelPublication);
                                }
                            });

                        } else {
                            mRecyclePublication.setVisibility(View.GONE);
                            mNoPublication.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mRecyclePublication.setVisibility(View.GONE);
                        mNoPublication.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelPublication>> call, Throwable t) {
                // The same stale check as in onResponse, so an old failure cannot blank a newer
                // result.
                if (!query.equals(mEditSearchPublication.getText().toString())) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                mNoPublication.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Resolves a tapped publication to a local file, downloading it first when needed. fileName
     * and fileExtention must be set before the task is built, because the task's field
     * initializers read them.
     */
    private void getPublicationFile(ModelPublication modelPublication) {

        String SocialUrl = modelPublication.getFile();
        // Keeps the dot: "/docs/a/report.pdf" gives ".pdf"; null when the URL has no dot after its
        // last '/'.
        fileExtention = getFileExtension(SocialUrl);
        // For "/docs/a/report.pdf" the local name becomes "report.pdf" inside the Publication
        // folder.
        fileName = getFileName(SocialUrl);
        ModelSocialMediaContent modelSocialMediaContent = new ModelSocialMediaContent();
        modelSocialMediaContent.setSocialUrl(SocialUrl);

        // Kept in a field so onPostExecute knows which publication to mark as read after the
        // download.
        final_id = modelPublication.getId();
        String chkFileExit = checkForFileExist(fileName, fileExtention);
        // An empty result means no local copy exists yet, so the file is downloaded.
        if (chkFileExit.equals("") && chkFileExit.isEmpty()) {
            downloadZipFileTask = new DownloadZipFileTask(this);
            // removeStart strips at most one leading '/', so "/docs/a.pdf" is appended as
            // "docs/a.pdf" and the join has no double slash. The session's blob flag picks which
            // base URL prefixes the path.
            if(SessionStore.blobStorageStatus)
                downloadZipFileTask.execute(ServiceClass.BASE_URL + ServiceClass.CONTENT_TRIM_BASE_URL + StringUtils.removeStart(SocialUrl, "/"));
            else
                downloadZipFileTask.execute(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + StringUtils.removeStart(SocialUrl, "/"));



        } else {

            // A cached copy skips the download and goes straight to the read report.
            launchSocialFile(Uri.parse(chkFileExit).toString(), modelPublication.getId());
        }
    }

    /**
     * Comparing against the last '/' ignores dots in folder names, e.g. "/v1.2/readme" gives null
     * rather than ".2/readme".
     */
    @Nullable
    private String getFileExtension(String url) {
        if (url != null && url.lastIndexOf('.') > url.lastIndexOf('/')) {
            return url.substring(url.lastIndexOf('.'));
        }
        return null;
    }

    /**
     * For "/docs/a/report.pdf" gives "report". With no '.' after the last '/', gives the whole
     * last segment.
     */
    private String getFileName(String url) {
        int start = url.lastIndexOf("/") + 1;
        int end = url.lastIndexOf('.');
        return url.substring(start, end < start ? url.length() : end);
    }

    /**
     * Downloads one URL into filePath, showing percent progress, and returns the saved path or
     * null. Progress goes from the worker thread to onProgressUpdate on the UI thread.
     */
    private class DownloadZipFileTask extends AsyncTask<String, Pair<Integer, Long>, String> {

        private Context mContext;

        /**
         * Field initializers run inside the constructor, so the directory is created and filePath
         * fixed from the activity's fileName and fileExtention at the moment the task is built.
         */
        File publicationDirectory = makeDirectory();
        private ProgressDialog pDialog;

        String filePath = publicationDirectory + "/" + fileName + fileExtention;

        public DownloadZipFileTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                File Folder = publicationDirectory;
                Folder.getName();
                System.out.println("Downloading");
                String PATH = params[0];
                URL url = new URL(PATH);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getContentLength returns -1 when the server sends no length; onProgressUpdate
                // then leaves the bar at 0.
                long len = connection.getContentLength();
                // url.openStream opens a second connection for the body; the connection above only
                // supplies the length.
                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                     OutputStream output = new FileOutputStream(new File(filePath))) {
                byte data[] = new byte[1024];
                int total = 0;
                int count;

                // Progress is published once per chunk of at most 1024 bytes, carrying bytes so
                // far and the total length.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // The int total boxes to Integer and the long len to Long, which are exactly
                    // the casts onProgressUpdate relies on.
                    Pair progress = new Pair(total, len);
                    // publishProgress is protected final in AsyncTask, so this wrapper exposes it.
                    // It is reached through the activity's field, which holds the task most
                    // recently created.
                    downloadZipFileTask.doProgress(progress);
                    output.write(data, 0, count);
                }
                output.flush();

                // Toasts must be shown from the main thread
                PublicationActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, PublicationActivity.this.getResources().getString(R.string.file_download_successfully_text), Toast.LENGTH_SHORT).show();
                    }
                });
                output.close();
                input.close();
                }


            } catch (Exception ignore) {
                // Any failure removes the partial file so checkForFileExist will not later treat
                // it as a finished download. Returning null makes onPostExecute stop after closing
                // the dialog.
                new File(filePath).delete();
                return null;
            }
            // Reached only when the download completed; a failure returns null instead.
            return filePath;
        }

        public void doProgress(Pair progressDetails) {
            publishProgress(progressDetails);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String downloadedPath) {
            try {
                // Dismissed first so the dialog also closes on a failed download.
                pDialog.dismiss();
                if (downloadedPath == null) {
                    return;
                }
                // Connectivity is checked again because the read report that opens the file needs
                // the network.
                if (Connectivity.isConnected(PublicationActivity.this)) {
                    launchSocialFile(downloadedPath, final_id);
                } else {
                    // Offline at completion: the path built here is the same as downloadedPath, so
                    // when the file exists it is deleted and nothing is kept.
                    String chkFileExit = checkForFileExist(fileName, fileExtention);
                    if (chkFileExit.equals("") || chkFileExit.isEmpty()) {
                    } else {
                        File file = new File(downloadedPath);
                        file.delete();
                    }
                }
            } catch (Exception e) {
            }
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user waits for the download to finish. Max 100 matches the
            // percentages computed in onProgressUpdate.
            pDialog = new ProgressDialog(mContext);
            pDialog.setMessage(mContext.getResources().getString(R.string.msg_downloading_file));
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected void onProgressUpdate(Pair... values) {
            int total = 0;
            long current = 0;
            // Skips the update when the length is unknown (-1) or zero, which also avoids dividing
            // by zero.
            if (((Long) values[0].second) > 0) {
                current = ((Integer) values[0].first);
                // The double cast avoids integer division: 512 bytes of 2048 gives 0.25 * 100 = 25
                // percent.
                total = (int) ((((double) (Integer) values[0].first / (Long) values[0].second) * 100));
                pDialog.setProgress(total);
            }
            current = ((Integer) values[0].first);
        }
    }


    /**
     * Returns the file's path when it is present in the Publication folder, or an empty string
     * otherwise. The name is joined exactly as the download task joins it, so a file the task
     * saved is found here.
     */
    private String checkForFileExist(String fileNames, String fileExtension) {
        File publicationDirectoryPath = makeDirectory();
        File file = new File(publicationDirectoryPath + "/" + fileNames + fileExtension);
        String fileChkPath = "";
        if (file.exists()) {
            fileChkPath = publicationDirectoryPath + "/" + file.getName();
        }
        return fileChkPath;
    }

    /**
     * Always resolves to the same "Publication" folder under the app's internal files directory,
     * creating it on first use. Callers build file paths from it, so the folder must exist before
     * any write.
     */
    private File makeDirectory() {
        ContextWrapper cw = new ContextWrapper(this);
        File directory = cw.getFilesDir();
        File publicationDirectory = new File(directory, "Publication");
        if (!publicationDirectory.exists()) {
            publicationDirectory.mkdirs();
        }
        return publicationDirectory;
    }

    /**
     * Opening always goes through the read report; a file is never opened without it.
     */
    private void launchSocialFile(String socialFileString, int id) {
        getPublicationRead(id,socialFileString);
    }

    /**
     * Reports the publication as read, then opens the local file only on HTTP 200. Any other code,
     * an exception or a network failure shows "Please Try Again" and leaves the file unopened,
     * even when it is already cached.
     */
    private void getPublicationRead(int publication_id, String socialFileString)
    {
        ProgressDialog progressDialog;

        progressDialog = new ProgressDialog(PublicationActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        Call<ResponseBody> modelCall = gadgetBaseAPIService.getPublicationRead(access_token,publication_id);

        modelCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {

                mProgressBar.setVisibility(View.GONE);

                try
                {
                    progressDialog.dismiss();

                    // response.code() is checked instead of the body, so an empty 200 reply still
                    // opens the file.
                    if (response.code() == 200)
                    {

                        Intent publicationIntent = new Intent(PublicationActivity.this, PDFOpenerActivity.class);
                        // The extra carries a local file path, not the server URL.
                        publicationIntent.putExtra("SocialFile", socialFileString);
                        startActivity(publicationIntent);

                    } else {
                        Toast.makeText(PublicationActivity.this, "Please Try Again", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e)
                {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(PublicationActivity.this, "Please Try Again", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                progressDialog.dismiss();
                Toast.makeText(PublicationActivity.this, "Please Try Again", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Shows a dialog with only a positive button. That button closes the dialog and finishes the
     * activity.
     */
    private void showNoNetworkDialog()
    {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(PublicationActivity.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        // Tapping outside or pressing back dismisses the dialog without finishing, so the screen
        // stays open with no list loaded.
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
