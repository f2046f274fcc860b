/*
 * Fetches a list of documents for the logged-in session through a Retrofit API and shows it in a
 * RecyclerView, or shows an empty-state text when there is nothing to show. onCreate binds the
 * views, builds the auth header and service, and then either requests the list or, when offline,
 * shows a dialog that closes the screen. Tapping an item splits its content path into a name and
 * an extension, which are stored in activity fields. The existence check and the download task
 * both read those fields. A cached copy in the app's private PolicyDocs folder is opened directly;
 * otherwise it is downloaded with a progress dialog and then opened in PDFOpenerActivity.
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
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterPolicyDocuments;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelPolicyDocuments;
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

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PolicyDocumentsActivity extends ActivityBase{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.recycle_policy_documents)
    RecyclerView mRecyclePolicyDocuments;
    @BindView(R.id.no_policy_documents)
    AppCompatTextView mNoPolicyDocuments;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.textTitle)
    AppCompatTextView textTitle;

    /**
     * Auth header value: the token type and the access token joined by one space, built once in
     * onCreate and sent with the list request.
     */
    private String access_token;
    private APIInterface gadgetBaseAPIService;
    /**
     * Set from the list response body; the adapter is built over this same list.
     */
    private List<ModelPolicyDocuments> modelPolicyDocumentsList;
    /**
     * The task started by the most recent download. doInBackground reports progress through this
     * field, so it must point at the running task.
     */
    private DownloadZipFileTask downloadZipFileTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_documents);
        ButterKnife.bind(this);
        // FLAG_SECURE blocks screenshots and screen capture of this window when the static switch
        // is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // Failures while styling the action bar are swallowed, so the screen still loads
            // without the up arrow.
            try {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setDisplayShowTitleEnabled(true);
                ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception ex) {

            }
        }

        try{
            // Any failure here leaves gadgetBaseAPIService null; the call below then throws inside
            // the try, and the empty text is shown instead of a list.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        }catch(Exception e){

        }

        // An org name of "sales", in any letter case, swaps the title and the empty-state text for
        // the sales-kit strings.
        if (SessionStore.ORG_NAME.equalsIgnoreCase("sales")) {
            textTitle.setText(getResources().getString(R.string.salesKitTitle));
            mNoPolicyDocuments.setText(getResources().getString(R.string.noSalesKit));
        }
        // When offline, only the dialog is shown; the progress bar stays visible until the dialog
        // finishes the activity.
        if (Connectivity.isConnected(PolicyDocumentsActivity.this)) {
            try {
                getPolicyDocumentsList();
            } catch (Exception e) {
                // Reached when the request cannot even be started, for example when the service
                // was never created above; the spinner gives way to the empty text.
                mProgressBar.setVisibility(View.GONE);
                mNoPolicyDocuments.setVisibility(View.VISIBLE);
                try {
                    e.printStackTrace();
                } catch (Exception innerException) {
                    // Handle additional error
                    innerException.printStackTrace();
                }
            }
        }else{
            showNoNetworkDialog();
        }
    }

    /**
     * Enqueues the request asynchronously; Retrofit on Android delivers both callbacks on the main
     * thread, so views are touched directly. An unsuccessful HTTP status has a null body, so it
     * ends in the empty-state branch just like an empty list.
     */
    private void getPolicyDocumentsList() {
        gadgetBaseAPIService.getPolicyDocumentsList(access_token).enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        modelPolicyDocumentsList = (List<ModelPolicyDocuments>) response.body();
                        if (modelPolicyDocumentsList == null || modelPolicyDocumentsList.size() <= 0) {
                            mNoPolicyDocuments.setVisibility(View.VISIBLE);
                            mRecyclePolicyDocuments.setVisibility(View.GONE);
                        } else {
                            setPolicyDocAdapter();
                        }
                    } else {
                        mNoPolicyDocuments.setVisibility(View.VISIBLE);
                        mRecyclePolicyDocuments.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    //handle exception
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure only hides the spinner; neither the list nor the empty text is
                // made visible.
                mProgressBar.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Builds a new adapter over modelPolicyDocumentsList, shows the list in place of the empty
     * text, and routes item taps to getPolicyDocFile.
     */
    private void setPolicyDocAdapter(){
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        AdapterPolicyDocuments mAdapterPolicyDocuments = new AdapterPolicyDocuments(modelPolicyDocumentsList,PolicyDocumentsActivity.this);
        mRecyclePolicyDocuments.setLayoutManager(mLayoutManager);
        mRecyclePolicyDocuments.setItemAnimator(new DefaultItemAnimator());
        mRecyclePolicyDocuments.setAdapter(mAdapterPolicyDocuments);

        mRecyclePolicyDocuments.setVisibility(View.VISIBLE);
        mNoPolicyDocuments.setVisibility(View.GONE);

        mAdapterPolicyDocuments.setClickListener(new AdapterPolicyDocuments.OnItemClickListener() {
            @Override
            public void onItemClick(ModelPolicyDocuments modelPolicyDocuments) {
                try {
                    // Errors while checking the cache or starting a download are caught here, so a
                    // bad item cannot crash the screen.
                    getPolicyDocFile(modelPolicyDocuments);
                } catch (Exception e) {
                    // Handle additional error
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Example: content path "/docs/report.pdf" gives name "report" and extension ".pdf", and the
     * cached file is PolicyDocs/report.pdf. If that file exists it is opened at once; otherwise
     * "docs/report.pdf" is appended to one of two base URLs and downloaded.
     */
    private void getPolicyDocFile(ModelPolicyDocuments modelPolicyDocuments) {
        String contentPath = modelPolicyDocuments.getContentPath();
        ModelSocialMediaContent modelSocialMediaContent = new ModelSocialMediaContent();
        // An empty content path has nothing to open, so the click is ignored.
        if (!contentPath.equals("")) {
            // These fields must be set before the task is constructed below, because the task's
            // field initializer reads them to fix its target path.
            fileExtention = getFileExtension(contentPath);
            fileName = getFileName(contentPath);
            modelSocialMediaContent.setSocialUrl(contentPath);
        } else {
            return;
        }
        // The cache is keyed only by file name plus extension, so documents sharing a file name in
        // different folders map to one local copy.
        String existingPath = checkForFileExist(fileName, fileExtention);

        if (!existingPath.equals("")) {
            Uri uri = Uri.parse(existingPath);
            String path = uri.toString();
            launchSocialFile(path);
        } else {
            // A new task is built for each download because an AsyncTask instance can be executed
            // only once.
            downloadZipFileTask = new DownloadZipFileTask(this);
            // file isn't available locally, download it
            if(SessionStore.blobStorageStatus) {
                downloadZipFileTask.execute(ServiceClass.BASE_URL + ServiceClass.CONTENT_TRIM_BASE_URL + StringUtils.removeStart(contentPath, "/"));
            }else{
                downloadZipFileTask.execute(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + StringUtils.removeStart(contentPath, "/"));
            }
        }
    }

    /**
     * Returns the extension with its dot, e.g. "docs/report.pdf" gives ".pdf"; null when there is
     * no dot after the last '/', so "v1.2/file" gives null.
     */
    private String getFileExtension(String filePath) {
        // Find the last occurrence of '.'
        if (filePath != null && filePath.lastIndexOf('.') > filePath.lastIndexOf('/')) {
            int lastIndex = filePath.lastIndexOf('.');
            return filePath.substring(lastIndex);
        }
        return null; // No extension found
    }

    /**
     * "docs/report.pdf" gives "report". With no '.' after the last '/', gives the whole last
     * segment.
     */
    private String getFileName(String filePath) {      //function to get File name from File Path
        // lastIndexOf returns -1 when there is no '/', so startIndex becomes 0; "report.pdf" gives
        // start 0 and end 6, which yields "report".
        int startIndex = filePath.lastIndexOf("/") + 1;
        int endIndex = filePath.lastIndexOf(".");
        // endIndex < startIndex covers both a missing dot (-1) and a dot that sits only in a
        // folder, as in "v1.2/file", where start 5 and end 2 take the whole "file".
        String fileName = filePath.substring(startIndex, endIndex < startIndex ? filePath.length() : endIndex);
        return fileName;
    }

    /**
     * Returns the full path when the file exists and "" when it does not; callers test for "" with
     * equals. The call also creates the folder if it is missing.
     */
    private String checkForFileExist(String fileName, String fileExtention) {
        File fileDirectory = makeDirectory();
        File pdf = new File(fileDirectory + "/" + fileName + fileExtention);

        if (pdf.exists()) {
            return fileDirectory + "/" + pdf.getName();
        }
        return "";
    }

    /**
     * Resolves PolicyDocs under the app's private files directory and creates it on demand; the
     * result of mkdirs is not checked.
     */
    private File makeDirectory() {
        ContextWrapper contextWrapper = new ContextWrapper(this);
        File fileDirectory = contextWrapper.getFilesDir();

        File policyDocsDirectory = new File(fileDirectory, "PolicyDocs");
        if (!policyDocsDirectory.exists()) {
            policyDocsDirectory.mkdirs();
        }
        return policyDocsDirectory;
    }

    /**
     * onPostExecute updates these buttons only when they are non-null.
     */
    private AppCompatButton btnLaunchDownloadDoc, btnDeleteDoc;
    /**
     * Name and extension of the most recently tapped document, shared between getPolicyDocFile,
     * checkForFileExist and the download task.
     */
    private String fileName = "", fileExtention = "";

    boolean isDownloaded = false;

    /**
     * The local path is passed as a plain string under the "SocialFile" extra.
     */
    private void launchSocialFile(String file) {
        Intent socialIntent = new Intent(PolicyDocumentsActivity.this, PDFOpenerActivity.class);
        socialIntent.putExtra("SocialFile", file);
        startActivity(socialIntent);
    }

    //Download Zip File
    private class DownloadZipFileTask extends AsyncTask<String, Pair, String> {
        private Context mContext;
        private ProgressDialog pDialog;
        /**
         * Both values are computed once, when the task is constructed, so a later tap that changes
         * fileName or fileExtention does not redirect a running download.
         */
        File policyDocsDirectory = makeDirectory();
        String filePath = policyDocsDirectory + "/" + fileName + fileExtention;

        public DownloadZipFileTask(Context context) {
            mContext = context;
        }

        /**
         * Opens one connection only to read the content length, which is -1 when the server does
         * not send it, then opens a second stream for the bytes. It reads them in 1 KB chunks
         * through an 8 KB buffer. Each chunk publishes a (bytes so far, total) pair before being
         * written to the file.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                policyDocsDirectory.getName();
                System.out.println("Downloading");
                URL url = new URL(params[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // total size of the file
                long outputSize = connection.getContentLength();

                try (InputStream input = new BufferedInputStream(url.openStream(),
                        8192);
                // this will be used to write the downloaded data into the file we created

                     OutputStream output = new FileOutputStream(new File(filePath))) {

                byte data[] = new byte[1024];
                // variable to store total downloaded bytes
                int downloadedSize = 0;

                // reading data from the internet and writing it to the file

                int count;

                while ((count = input.read(data)) != -1) {
                    downloadedSize += count;

                    Pair downloadStats = new Pair(downloadedSize, outputSize);

                    // Routed through the activity's field rather than this task, which is correct
                    // only while that field still holds this task.
                    downloadZipFileTask.doProgress(downloadStats);

                    output.write(data, 0, count);
                }

                output.flush();

                // toasts can only be shown from the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, getResources().getString(R.string.file_download_successfully_text), Toast.LENGTH_SHORT).show();
                    }
                });

                output.close();
                input.close();
                }
            } catch (Exception e) {
                // Any failure removes the partial file, so a later cache check cannot open a
                // truncated copy; null tells onPostExecute the download failed.
                new File(filePath).delete();
                return null;
            }
            // Reached only when the download completed; a failure returns null instead.
            return filePath;
        }

        /**
         * Forwards to publishProgress, which passes the pair to onProgressUpdate on the main
         * thread.
         */
        public void doProgress(Pair downloadStats) {
            publishProgress(downloadStats);
        }

        /**
         * Dismisses the dialog for every outcome first. On success it opens the file if still
         * online. If the connection has dropped by then, the downloaded file is deleted instead,
         * so the next tap downloads it again.
         */
        @Override
        protected void onPostExecute(String downloadedPath) {
            try {
                pDialog.dismiss();
                if (downloadedPath == null) {
                    return;
                }
                if (btnLaunchDownloadDoc != null) {
                    btnLaunchDownloadDoc.setText(R.string.launch);
                }
                if (btnDeleteDoc != null) {
                    btnDeleteDoc.setVisibility(View.VISIBLE);
                }
                if (Connectivity.isConnected(PolicyDocumentsActivity.this)) {
                    launchSocialFile(downloadedPath);
                } else {
                    String existingPath = checkForFileExist(fileName, fileExtention);
                    // True whenever the file was found, since both checks test for a non-empty
                    // path.
                    if (!existingPath.equals("") || !existingPath.isEmpty()) {
                        File toDelete = new File(downloadedPath);
                        toDelete.delete();
                    }
                }
            } catch (Exception e) {
            }
        }

        /**
         * Runs on the main thread before doInBackground; the non-cancelable horizontal dialog has
         * a 0–100 scale that onProgressUpdate fills in.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(mContext);
            pDialog.setMessage(mContext.getResources().getString(R.string.msg_downloading_file));
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected void onProgressUpdate(Pair... progress) {
            // An unknown (-1) or zero total skips the update, avoiding a division by zero and
            // leaving the bar as it was. Example: 51200 of 204800 bytes gives 0.25 × 100 = 25.
            if ((long) progress[0].second > 0) {
                int total = (int) ((double) (int) progress[0].first / (long) progress[0].second * 100.0);
                pDialog.setProgress(total);
            }
            int downloadedproccess = (int) progress[0].first;
        }
    }

    /**
     * Shows a no-connection alert with only a positive button. Only that button's listener
     * finishes the activity; cancelling by back or by touching outside merely closes the dialog.
     */
    private void showNoNetworkDialog() {
        final ModelAlertDialog mModelAlertDialog = new ModelAlertDialog();
        mModelAlertDialog.setSuccess(false);
        mModelAlertDialog.setInfo(false);
        mModelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        mModelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        mModelAlertDialog.setPositiveEnabled(true);
        mModelAlertDialog.setNegativeEnabled(false);
        mModelAlertDialog.setNeutralEnabled(false);
        mModelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, mModelAlertDialog);
        // Window size and background are set after the dialog is constructed, so that its window
        // exists; the transparent background lets the dialog's own layout supply the visible
        // frame.
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
}
