/*
 * Lists job-aid roles from the server and lets the user download, open and delete each role's
 * file, kept in the app's private JobAid folder. onCreateView prepares the Retrofit service and
 * the authorization header, sets the title of the host ActivityMyProfile, and either fetches the
 * roles or shows the no-internet text. successScreen builds the list and wires the adapter's
 * download, launch and delete callbacks to downloadModule, launchModule and deleteJobAid. All
 * three derive the same local path from the text after the last slash of the item's content. The
 * DownloadJobAidFile task writes the file to that path while showing a progress dialog, and the
 * row is refreshed after a download or a delete.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.AdapterJobAidRole;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelJobAidRole;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityMyProfile;
import com.tatamotors.learningbud.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentJobAid extends Fragment {

    View rootView;
    @BindView(R.id.recyclerJobAid)
    RecyclerView mRecyclerJobAid;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noJobAid)
    AppCompatTextView mNoJobAid;
    @BindView(R.id.noInternet)
    AppCompatTextView mNoInternet;
    AdapterJobAidRole adapterJobAidRole;
    private APIInterface userBaseAPIService;
    private String access_token;
    /**
     * Shown when a downloaded file cannot be opened because it is absent, no app handles its type,
     * or launching fails; OK only cancels the dialog.
     */
    private static void ShowAlert(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.no_app_aval));
        builder.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_job_aid, container, false);
        ButterKnife.bind(this, rootView);


        // SessionStore.modelLoginResponse must already be set, or building the header throws here.
        userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        access_token = SessionStore.modelLoginResponse.getToken_type() + " "
                + SessionStore.modelLoginResponse.getAccess_token();
        ((ActivityMyProfile) getActivity()).actionbar.setTitle(getResources().getString(R.string.jobGuide));

        // Offline, no request is made and only the no-internet text is shown. failScreen and
        // successScreen likewise each leave exactly one message or the list visible, with the
        // spinner hidden.
        if (Connectivity.isConnected(getActivity())) {
            getJobAidRoles();
        } else {
            mRecyclerJobAid.setVisibility(View.GONE);
            mNoJobAid.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    /**
     * Removes the item's local file if it exists, then has the adapter rebind that row so it shows
     * the file's new state.
     */
    private void deleteJobAid(ModelJobAidRole item, int position) {
        File filesDir = new ContextWrapper(getActivity()).getFilesDir();
        File jobAidDir = new File(filesDir, "JobAid");
        // Takes the text after the last slash: "files/guide.pdf" gives "guide.pdf"; a value with
        // no slash is used whole, since lastIndexOf returns -1 and -1 + 1 is 0.
        String fileName = item.getContent().substring(item.getContent().lastIndexOf("/") + 1);
        File itemFile = new File(jobAidDir, fileName);
        if (itemFile.exists())
            itemFile.delete();
        adapterJobAidRole.notifyItemChanged(position);
    }

    private void failScreen() {
        mRecyclerJobAid.setVisibility(View.GONE);
        mNoJobAid.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }

    private void getJobAidRoles() {
        // The callbacks arrive on the main thread, so they update the views directly.
        Call<List<ModelJobAidRole>> jobAidCall = userBaseAPIService.getJobAidRole(access_token);
        jobAidCall.enqueue(new Callback<List<ModelJobAidRole>>() {
            @Override
            public void onResponse(Call<List<ModelJobAidRole>> call, Response<List<ModelJobAidRole>> response) {
                try {
                    // An empty list, a null body (e.g. from an error status) or any exception
                    // while building the list all lead to the empty-state screen.
                    if (response.body() != null && response.body().size() > 0) {
                        successScreen(response.body());
                    }
                    else
                        failScreen();
                } catch (Exception e) {
                    failScreen();
                }
            }

            @Override
            public void onFailure(Call<List<ModelJobAidRole>> call, Throwable t) {
                try {
                    failScreen();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Creates a new adapter on each call; each listener below receives the clicked row's item and
     * position.
     */
    private void successScreen(List<ModelJobAidRole> body) {
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerJobAid.setLayoutManager(verticalLayoutManager);
        adapterJobAidRole = new AdapterJobAidRole(getActivity(), body);
        mRecyclerJobAid.setAdapter(adapterJobAidRole);

        adapterJobAidRole.setDownloadListener(new AdapterJobAidRole.OnDownloadClickListener() {
            @Override
            public void onItemClick(ModelJobAidRole item, int position) {
                downloadModule(item, position);
            }
        });
        adapterJobAidRole.setLaunchListener(new AdapterJobAidRole.OnLaunchClickListener() {
            @Override
            public void onItemClick(ModelJobAidRole item, int position) {
                launchModule(item);
            }
        });


        // Deleting asks for confirmation first: only Yes calls deleteJobAid, and No just closes
        // the dialog.
        adapterJobAidRole.setDeleteListener(new AdapterJobAidRole.OnDeleteClickListener() {
            @Override
            public void onItemClick(ModelJobAidRole item, int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getResources().getString(R.string.delete_y_n_JobAid));
                builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteJobAid(item, position);
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });

        mRecyclerJobAid.setVisibility(View.VISIBLE);
        mNoJobAid.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }

    /**
     * Downloads only when online. It creates the JobAid folder if needed and writes to the same
     * file name that launch and delete use. The URL is ServiceClass.getPublicUrlSecond() followed
     * by the item's content path.
     */
    public void downloadModule(ModelJobAidRole item, int position) {

        if (Connectivity.isConnected(getActivity())) {
            File filesDir = new ContextWrapper(getActivity()).getFilesDir();
            File jobAidDir = new File(filesDir, "JobAid");
            if (!jobAidDir.exists()) {
                jobAidDir.mkdirs();
            }
            String fileName = item.getContent().substring(item.getContent().lastIndexOf("/") + 1);
            File itemFile = new File(jobAidDir, fileName);

            DownloadJobAidFile downloadJobAidFile = new DownloadJobAidFile(getActivity(), itemFile.getAbsolutePath(), item, position);
            // execute uses AsyncTask's default serial executor, so a second download waits until
            // the first one finishes.
            downloadJobAidFile.execute(ServiceClass.getPublicUrlSecond() + item.getContent());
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


            final CustomAlertDialog customAlertDialog = new

                    CustomAlertDialog(getActivity(), modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().

                    setBackgroundDrawable(new

                            ColorDrawable(Color.TRANSPARENT));
            // This dialog cannot be dismissed by Back or an outside touch; OK closes it and the
            // screen stays open.
            customAlertDialog.setCancelable(false);
            customAlertDialog.setCanceledOnTouchOutside(false);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        }
    }


    /**
     * Opens the downloaded file in another app through a FileProvider content URI, so the
     * receiving app never needs a path into private storage.
     */
    public void launchModule(ModelJobAidRole item) {

        try {
            File filesDir = new ContextWrapper(getActivity()).getFilesDir();
            File jobAidDir = new File(filesDir, "JobAid");

            String fileName = item.getContent().substring(item.getContent().lastIndexOf("/") + 1);
            File itemFile = new File(jobAidDir, fileName);
            if (itemFile.exists()) {
                // getUriForFile throws if the file lies outside the provider's configured paths;
                // that and any other exception here end in ShowAlert.
                Uri fileUri = FileProvider.getUriForFile(getActivity(), "com.tatamotors.learningbud.fileprovider", itemFile);
                PackageManager pm = getActivity().getPackageManager();
                // The MIME type is guessed from the extension and may be null for an unknown one.
                String type = URLConnection.guessContentTypeFromName(itemFile.getName());
                Intent myIntent = new Intent(Intent.ACTION_VIEW);

                myIntent.setDataAndType(fileUri, type);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // The read grant lets the receiving app open the content URI, which it could not
                // read otherwise.
                myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // Checking for a handler first shows the no-app alert without waiting for
                // ActivityNotFoundException.
                if (pm.resolveActivity(myIntent, PackageManager.MATCH_ALL) != null) {
                    try {

                        getActivity().startActivity(myIntent);

                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        ShowAlert(getActivity());
                    }

                } else
                    ShowAlert(getActivity());
            } else
                ShowAlert(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            ShowAlert(getActivity());
        }
    }


    /**
     * Downloads one URL into filePath on a background thread and reports percent progress to a
     * dialog whose Cancel button cancels the task. Three flags record how the download ended, and
     * onPostExecute reads them to choose the outcome. The class is an inner class, so it refreshes
     * the fragment's adapterJobAidRole directly.
     */
    public class DownloadJobAidFile extends AsyncTask<String, String, String> {

        private String filePath;
        /**
         * Each flag starts at the success value: isFileFound false means the file was not found,
         * isMemAvail false means the disk was full, and anotherError true means any other failure
         * or a stop mid-download.
         */
        private boolean isFileFound = true, anotherError = false;
        private boolean isMemAvail = true;
        private ModelJobAidRole modelJobAidRole;
        ProgressDialog pDialog;
        protected Context mContext;
        private int position;

        /**
         * mContext is the fragment's activity, and position is the adapter row to refresh after
         * success.
         */
        public DownloadJobAidFile(Context mContext, String filePath, ModelJobAidRole modelJobAidRole, int position) {
            this.filePath = filePath;
            this.modelJobAidRole = modelJobAidRole;
            this.mContext = mContext;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... f_url) {
            InputStream input = null;
            OutputStream output = null;
            URLConnection connection = null;
            try {
                int count;

                URL url = new URL(f_url[0]);
                connection = url
                        .openConnection();
                connection.connect();

                // The length is -1 when the server sends none; in that case no progress is
                // published.
                int lenghtOfFile = connection.getContentLength();

                // The body is read through url.openStream(), a separate connection from the one
                // used for the length, buffered in 8 KB blocks and copied 1 KB at a time.
                input = new BufferedInputStream(url.openStream(), 8192);

                output = new FileOutputStream(filePath);

                byte data[] = new byte[1024];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // Cancelled or offline: drop the partial file
                    if (isCancelled() || !Connectivity.isConnected(mContext)) {
                        // The partial file is found again by its content name under
                        // filesDir/JobAid, which is the same file as filePath when downloadModule
                        // built it. Setting anotherError selects the generic error message.
                        String fileName = modelJobAidRole.getContent().substring(modelJobAidRole.getContent().lastIndexOf("/") + 1);
                        File filesDir = new ContextWrapper(mContext).getFilesDir();
                        File deleteFile = new File(filesDir + "/JobAid/" + fileName);
                        deleteFile.delete();
                        anotherError = true;
                        break;
                    }
                    total += count;
                    // The percentage is computed in long arithmetic before narrowing: 512,000 of
                    // 2,048,000 bytes gives 51,200,000 / 2,048,000 = 25.
                    if (lenghtOfFile > 0)
                        publishProgress(("" + (int) ((total * 100) / lenghtOfFile)));

                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();

            } catch (FileNotFoundException e) {
                isFileFound = false;
                anotherError = false;
                e.toString();
            } catch (IOException e) {
                isFileFound = true;
                isMemAvail = !e.toString().contains("ENOSPC");
                anotherError = isMemAvail;
                new File(filePath).delete();
                e.toString();
            } catch (Exception e) {
                isFileFound = true;
                anotherError = true;
                isMemAvail = true;
                e.toString();
            } finally {
                // Closing again here covers early exits; closing an already closed stream of these
                // types has no effect.
                try {
                    if (output != null)
                        output.close();
                } catch (IOException e) {
                    e.toString();
                }
                try {
                    if (input != null)
                        input.close();
                } catch (IOException e) {
                    e.toString();
                }
                // Only HTTP connections can be disconnected; this releases the connection used to
                // read the length.
                if (connection instanceof HttpURLConnection)
                    ((HttpURLConnection) connection).disconnect();
            }

            // The result is unused because the outcome travels through the flags.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the main thread before doInBackground starts; Back cannot dismiss the
            // dialog, only its Cancel button can.
            pDialog = new ProgressDialog(mContext);
            pDialog.setMessage(mContext.getResources().getString(R.string.downloading));
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.setButton(ProgressDialog.BUTTON_NEUTRAL, mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // cancel(true) interrupts the worker and makes isCancelled() true, so the loop
                    // stops at its next chunk and removes the partial file. AsyncTask then calls
                    // onCancelled instead of onPostExecute, so no message is shown.
                    cancel(true);
                }
            });
            pDialog.show();
        }

        /**
         * Receives each percentage string published from the loop, on the main thread.
         */
        protected void onProgressUpdate(String... progress) {
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            String msg;
            // On success the row is rebound so it shows the downloaded file.
            if (isFileFound && !anotherError && isMemAvail) {
                adapterJobAidRole.notifyItemChanged(position);

            } else {
                // A missing file takes precedence, then any other error. Since isMemAvail is true
                // in every failure except ENOSPC, only a full disk with no other error reaches the
                // no-storage text.
                if (!isFileFound)
                    msg = mContext.getResources().getString(R.string.error404_jobAid);
                else if (anotherError || isMemAvail)
                    msg = mContext.getResources().getString(R.string.downloading_error_jobAid);
                else
                    msg = mContext.getResources().getString(R.string.no_storage_jobAid);

                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
