/*
 * Shows one course's discussion thread. When no course id arrives, it shows a general wall titled
 * "Communication wall" instead. On each resume it fetches all comments for the course and lists
 * them. The last entry parsed becomes the header and also supplies the ids that every reply is
 * posted under. A new thread or a reply can carry one file, picked through the system picker and
 * sent as a multipart part; a successful post reloads the list. Opening a comment's attachment
 * runs two background tasks in order: CheckFile reads the remote size, then DownloadFileFromURL
 * saves the file to the public Downloads folder and launchFile opens it in another app.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelDiscussionNew;
import com.zennenor.empoweredtls.model.ModelTopicComments;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.FileUtils;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tatamotors.learningbud.R;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Two panels take turns on screen: the thread-creation layout, toggled by showHideAdminSCR, and
 * the comment panels (header, list, reply bar), toggled by showHideCommentSCR. In both methods the
 * argument true hides and false shows, so a call with true for one and false for the other swaps
 * the panels.
 */
public class DiscussionActivity extends ActivityBase {

    /**
     * Installed as the support action bar in onCreate, which supplies the back arrow and the
     * title.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.create_new_thread_text)
    AppCompatTextView mCreateNewThreadText;
    @BindView(R.id.topic_edit_text)
    AppCompatEditText mTopicEditText;
    @BindView(R.id.btnClr)
    AppCompatImageButton btnClr;
    @BindView(R.id.btnClrReply)
    AppCompatImageButton btnClrReply;
    @BindView(R.id.btnUploadDiscussionFile)
    AppCompatImageButton btnUploadDiscussionFile;
    @BindView(R.id.topic_container)
    RelativeLayout mTopicLayout;
    @BindView(R.id.thread_create_layout)
    LinearLayout mThreadCreateLayout;
    @BindView(R.id.send_layout)
    RelativeLayout mSendLayout;
    /**
     * Despite its id, this ListView holds the comment rows. It gets a fresh AdapterComments each
     * time setView runs after a successful load.
     */
    @BindView(R.id.topic_admin_layout)
    ListView mListComments;
    @BindView(R.id.btnUploadDiscussionFileReply)
    AppCompatImageButton btnUploadDiscussionFileReply;
    /**
     * Two code paths load the header avatar into this view: getprofileimage in onCreate and
     * showHideAdminSCR after a load. Glide cancels the earlier request on a target when a newer
     * one starts, so the later call decides the picture shown.
     */
    @BindView(R.id.user_image_topic_admin)
    CircleImageView mImageProfileTopicAdmin;
    @BindView(R.id.user_name_topic_admin)
    AppCompatTextView mFullNameTopicAdmin;
    @BindView(R.id.date_topic_admin)
    AppCompatTextView mDateTopicAdmin;
    @BindView(R.id.user_discussion_topic_admin)
    AppCompatTextView mDiscussionTopic;
    @BindView(R.id.comment_box)
    AppCompatEditText mCommentBox;
    @BindView(R.id.btn_send)
    AppCompatImageView mBtnSend;
    @BindView(R.id.btn_create_thread)
    AppCompatButton mBtnCreateThread;
    /**
     * Hidden for non-admin users when the load answers 204, fails with 404, or fails with 401.
     * Nothing in this class makes it visible again.
     */
    @BindView(R.id.discusion_forum_warning_new)
    AppCompatTextView mDiscussionForumWarningnew;
    @BindView(R.id.uploadFileName)
    AppCompatTextView mFileName;
    @BindView(R.id.uploadFileNameReply)
    AppCompatTextView mFileNameReply;
    @BindView(R.id.discusion_forum_warning)
    AppCompatTextView mDiscussionForumWarning;
    @BindView(R.id.profile_image)
    CircleImageView mProfileImage;
    @BindView(R.id.full_name)
    AppCompatTextView mFullName;
    @BindView(R.id.progressBar1)
    ProgressBar mProgressBar;
    BottomSheetDialog mBottomSheetDialog;
    /**
     * These three flags belong to DownloadFileFromURL, although they live on the activity. The
     * task's constructor resets them, doInBackground writes them and onPostExecute reads them to
     * choose the message. Only one download should run at a time, or the runs overwrite each
     * other's flags.
     */
    private boolean isFileFound = true;
    private boolean anotherError = false;
    private boolean isMemAvail = true;
    /**
     * Token type and token joined by one space, sent as the Authorization header by the loopj
     * client, the Retrofit calls and the Glide avatar request. It stays "" when the session holds
     * no login response, because the catch in onCreate swallows the failure.
     */
    private String access_token = "";
    /**
     * Read from the "CourseID" intent extra with a default of 0. Zero selects the "Communication
     * wall" title, and the same 0 is then sent as the course id in the load URL and in every post.
     */
    private int CourseID;
    private APIInterface courseBaseAPIService;
    private ProgressDialog progressDialog;
    /**
     * Raw list of ModelTopicComments, replaced by a new ArrayList on every 200 response.
     * AdapterComments reads this field directly on each call, not a copy of it.
     */
    private List modelTopicCommentList;
    ModelDiscussionNew modelDiscussionResponse;
    /**
     * There is one pending attachment path for both composers. A file picked for a new thread is
     * also sent with a reply, and the reverse, until one of the clear buttons or sending a reply
     * resets it to "".
     */
    String uploadFile = "";
    /**
     * Chosen once in onCreate: READ_MEDIA_IMAGES on Android 13 and later, READ_EXTERNAL_STORAGE
     * below. isStoragePermission and each request for picking or opening files use this value.
     */
    String permission;
    /**
     * Holds the last comment parsed by getDiscussionForum. Replies take their parent id and thread
     * id from it, so a reply belongs to whichever entry the server listed last.
     */
    private ModelTopicComments modelTopic;
    @BindView(R.id.view_file_name)
    AppCompatTextView viewFileName;
    /**
     * Full path of the file being downloaded, set inside doInBackground and read by onPostExecute
     * to open the file.
     */
    String internalFilePath;
    /**
     * Progress dialog owned by the running download task. It is separate from progressDialog,
     * which covers the post requests.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion);
        // Binding must follow setContentView, because ButterKnife looks up every @BindView id in
        // the layout that was just inflated.
        ButterKnife.bind(this);
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            // FLAG_SECURE blocks screenshots and screen recording and blanks the screen in the
            // recent-apps preview.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // Errors while setting up the action bar are swallowed, so the screen still opens without
        // the back arrow if the bar is unavailable.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }

        // The spinner stays up until the first load answers, and the comment panels start hidden
        // so no empty list shows before data arrives.
        mProgressBar.setVisibility(View.VISIBLE);
        showHideCommentSCR(true);
        mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);

        try {
            // Both steps sit in one try. If the session holds no login response, the service is
            // still created but access_token stays "" and requests go out with an empty
            // Authorization header.
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception ex) {
        }

        CourseID = getIntent().getIntExtra("CourseID", 0);

        if (CourseID == 0) {
            actionBar.setTitle("Communication wall");
        }
       // Must run after access_token is set, since the avatar request builds its Authorization
       // header from it at this point.
       getprofileimage();

        // Posts a new thread. The text is trimmed, so input of only spaces counts as empty and
        // shows the topic error instead of sending.
        mBtnCreateThread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String topicText = mTopicEditText.getText().toString().trim();
                if (topicText.length() > 0) {
                    if (Connectivity.isConnected(DiscussionActivity.this)) {
                        ModelDiscussionNew modelDiscussionNew = new ModelDiscussionNew();
                        modelDiscussionNew.setId(0);
                        modelDiscussionNew.setPostId(0);
                        modelDiscussionNew.setCourseId(CourseID);
                        modelDiscussionNew.setSubjectText(topicText);
                        // createDiscussionForum reads only the subject text from this model. It
                        // sends 0, 0 and CourseID itself, so the ids set above do not reach the
                        // request. Any file picked for either composer goes along through
                        // uploadFile.
                        createDiscussionForum(modelDiscussionNew, uploadFile);
                    } else {
                        ModelAlertDialog dialogObj = new ModelAlertDialog();
                        dialogObj.setSuccess(false);
                        dialogObj.setInfo(false);
                        dialogObj.setAlertTitle(getResources().getString(R.string.noConnection));
                        dialogObj.setAlertMsg(getResources().getString(R.string.noInternet));
                        dialogObj.setPositiveEnabled(true);
                        dialogObj.setNegativeEnabled(false);
                        dialogObj.setNeutralEnabled(false);
                        String ok = getResources().getString(R.string.ok);
                        dialogObj.setTextPositiveBtn(ok);


                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(DiscussionActivity.this, dialogObj);
                        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customAlertDialog.setCancelable(true);
                        customAlertDialog.setCanceledOnTouchOutside(true);
                        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                customAlertDialog.dismiss();
                            }
                        });
                        customAlertDialog.show();
                    }
                } else {
                    mTopicEditText.setError(getResources().getString(R.string.topic_error));
                }
            }
        });
        // Posts a reply to the loaded thread. The same trimming and offline dialog apply as for a
        // new thread.
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 String commentTxet = mCommentBox.getText().toString().trim();
                 if (commentTxet.length() > 0) {
                     if (Connectivity.isConnected(DiscussionActivity.this)) {
                         ModelDiscussionNew modelDiscussionNew = new ModelDiscussionNew();
                         // Both ids come from the thread id of the last loaded entry.
                         // createDiscussionForumForReply takes the ids it sends straight from
                         // modelTopic instead.
                         modelDiscussionNew.setId(modelTopic.getPostThreadId());
                         modelDiscussionNew.setPostId(modelTopic.getPostThreadId());
                         modelDiscussionNew.setCourseId(CourseID);
                         modelDiscussionNew.setSubjectText(commentTxet );
                         // The comment box, the reply file label and its clear button are reset
                         // before the request starts, so the composer is empty even if the post
                         // later fails.
                         mCommentBox.setText("");
                         mFileNameReply.setText("");
                         btnClrReply.setVisibility(View.GONE);
                         // uploadFile is passed by value here and only reset afterwards, so the
                         // request keeps the picked path while the shared field is cleared for the
                         // next post.
                         createDiscussionForumForReply(modelDiscussionNew,uploadFile);
                         uploadFile = "";
                     } else {
                         ModelAlertDialog dialogObj = new ModelAlertDialog();
                         dialogObj.setSuccess(false);
                         dialogObj.setInfo(false);
                         dialogObj.setAlertTitle(getResources().getString(R.string.noConnection));
                         dialogObj.setAlertMsg(getResources().getString(R.string.noInternet));
                         dialogObj.setPositiveEnabled(true);
                         dialogObj.setNegativeEnabled(false);
                         dialogObj.setNeutralEnabled(false);
                         String ok = getResources().getString(R.string.ok);
                         dialogObj.setTextPositiveBtn(ok);


                         final CustomAlertDialog customAlertDialog = new CustomAlertDialog(DiscussionActivity.this, dialogObj);
                         customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                         customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                         customAlertDialog.setCancelable(true);
                         customAlertDialog.setCanceledOnTouchOutside(true);
                         customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                             @Override
                             public void onClick() {
                                 customAlertDialog.dismiss();
                             }
                         });
                         customAlertDialog.show();
                     }
                 } else {
                     mCommentBox.setError(getResources().getString(R.string.comment_error));
                 }
            }
        });

        // Both upload buttons ask for the same permission with request code 4. When it is missing,
        // this tap only raises the system prompt and does not open the picker.
        btnUploadDiscussionFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStoragePermission()) {
                    galleryClicked();
                } else {
                    ActivityCompat.requestPermissions(DiscussionActivity.this,
                            new String[]{permission}, 4);
                }
            }
        });

        btnUploadDiscussionFileReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStoragePermission()) {
                    galleryClickedReply();
                } else {
                    ActivityCompat.requestPermissions(DiscussionActivity.this,
                            new String[]{permission}, 4);
                }
            }
        });


        // Clears on any touch event, including the first finger-down, not only on a full click.
        // Returning false lets the event carry on to the view's normal touch handling.
        btnClr.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                uploadFile = "";
                mFileName.setText("");
                btnClr.setVisibility(View.GONE);
                return false;
            }
        });

        btnClrReply.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                uploadFile = "";
                mFileNameReply.setText("");
                btnClrReply.setVisibility(View.GONE);
                return false;
            }
        });


    }

    /**
     * Returns the text from the last dot to the end, dot included, or null when there is no dot.
     * For example, "files/report.pdf" gives ".pdf". The last dot can also fall in a directory
     * name: "dir.v2/file" gives ".v2/file".
     */
    private String getFileExtension(String fileName) {
        if (fileName != null && fileName.lastIndexOf('.') != -1)
            return fileName.substring(fileName.lastIndexOf('.'));
        else
            return null;
    }

    /**
     * First step of opening an attachment. It asks the server for the file size and only then
     * starts DownloadFileFromURL. The relative path comes from the constructor, so execute() is
     * called with no arguments.
     */
    public class CheckFile extends AsyncTask<String, Integer, Integer> {

        String filepath;

        public CheckFile(String filepath) {
            this.filepath = filepath;
        }

        // Sends a HEAD request to read the remote file size; -1 when it cannot be read
        protected Integer doInBackground(String... arg0) {
            try {
                URL url = new URL(ServiceClass.BASE_URL + filepath);
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) url.openConnection();
                    // A HEAD request fetches only headers. getInputStream sends it and throws
                    // FileNotFoundException when the server answers not-found. getContentLength
                    // gives -1 when no length header arrives, and that case then counts as "File
                    // not found" too.
                    conn.setRequestMethod("HEAD");
                    conn.getInputStream();
                    return conn.getContentLength();
                } catch (FileNotFoundException ex) {
                    return -1;
                } catch (Exception ex) {
                    return -1;
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reached for failures outside the inner try, such as a malformed URL. The null
                // result is turned into -1 in onPostExecute.
                return null;
            }
        }

        protected void onPostExecute(Integer size) {
            if (size == null) {
                size = -1;
            }

            // Makes sure a CourseContent directory exists in app-private storage. The download
            // below writes under the public Downloads folder.
            ContextWrapper contextWrapper = new ContextWrapper(DiscussionActivity.this);

            File dir = new File(contextWrapper.getFilesDir(), "CourseContent");
            if (!dir.exists()) {
                dir.mkdirs();
            }


            // Takes the last path segment of the full URL. For example, a path of
            // "/uploads/a/notes.pdf" gives "notes.pdf".
            int index = (ServiceClass.BASE_URL + filepath).length();
            int slashIndex = (ServiceClass.BASE_URL + filepath).lastIndexOf("/");
            slashIndex = slashIndex + 1;
            String fileName = (ServiceClass.BASE_URL + filepath).substring(slashIndex, index);
            File file = new File(fileName);
            long bytes = file.length();
            // A size of -1 covers three cases: a not-found answer, a missing length header and any
            // request error.
            if (size == -1) {
                Toast.makeText(DiscussionActivity.this, "File not found", Toast.LENGTH_SHORT).show();
            } else {
                if (Connectivity.isConnected(DiscussionActivity.this)) {
                    // Statistics for the primary shared storage volume, the same volume that holds
                    // the Downloads folder the task writes to.
                    StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                    long blockSize = stat.getBlockSize();
                    long totalBlocks = stat.getBlockCount();
                    long totalSize = blockSize * totalBlocks;

                    long totalKiloBytes = totalSize / 1024;
                    long totalMegaBytes = totalKiloBytes / 1024;

                    // The download proceeds only if the reported size is below the volume's free
                    // space (block size × available blocks). For example, 4096 × 1,000,000 blocks =
                    // 4,096,000,000 bytes.
                    if (size < blockSize * stat.getAvailableBlocks()) {
                        // The relative path goes to the constructor so the task can take its
                        // extension, and the full URL goes to execute as the address to read.
                        new DownloadFileFromURL(filepath).execute(ServiceClass.BASE_URL + filepath);
                    } else {
                        Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.no_storage), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // When the connection is gone after the size check, a plain dialog explains
                    // and the download does not start.
                    AlertDialog.Builder builder = new AlertDialog.Builder(DiscussionActivity.this);
                    builder.setTitle(getResources().getString(R.string.warning));
                    builder.setMessage(getResources().getString(R.string.noInternet));
                    builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        }
    }

    /**
     * Downloads one attachment with a progress dialog that can be cancelled. It reports its
     * outcome through the three activity flags, then opens the saved file.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        String filepath = null;

        /**
         * The flags are activity fields that outlive earlier downloads, so they are reset here to
         * the success state before this run begins.
         */
        public DownloadFileFromURL(String filepath) {
            this.filepath = filepath;
            isFileFound = true;
            anotherError = false;
            isMemAvail = true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A horizontal bar from 0 to 100 that cannot be dismissed by back or an outside tap.
            // Its Cancel button calls cancel(true), which interrupts the worker and makes
            // isCancelled() true for the loop check.
            pDialog = new ProgressDialog(DiscussionActivity.this);
            pDialog.setMessage(getResources().getString(R.string.fetchingfile));
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    cancel(true);
                }
            });
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... fileUrl) {
            OutputStream output = null;
            InputStream input = null;
            try {
                URL url = new URL(fileUrl[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // Used only to compute percentages. For example, with 2048 bytes, after the first
                // 1024 the dialog shows 50. A length of 0 makes the division throw
                // ArithmeticException, which the generic catch records as anotherError.
                int lenghtOfFile = connection.getContentLength();

                // Saved under Downloads/Assignment on shared storage, with the directory created
                // on first use.
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Assignment");
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // Every download uses the base name "assignment" plus the remote extension, such
                // as Downloads/Assignment/assignment.pdf. A later file with the same extension
                // overwrites it, since FileOutputStream truncates. String concatenation turns a
                // null extension into the text "null".
                String fileName = "assignment" + getFileExtension(filepath);
                String path = dir + "/" + fileName;
                File file = new File(path);
                internalFilePath = file.toString();
                output = new FileOutputStream(internalFilePath);
                // url.openStream opens a second connection for the body, separate from the one
                // that only supplied the length. The 8192-byte buffer wraps it, and the loop reads
                // it in 1024-byte chunks.
                input = new BufferedInputStream(url.openStream(), 8192);

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {

                    // Cancelling or losing the connection stops the loop. The partial file is then
                    // flushed and closed, and anotherError marks it as incomplete.
                    if (isCancelled() || !Connectivity.isConnected(DiscussionActivity.this)) {
                        anotherError = true;
                        break;
                    }
                    total += count;
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                // Normal close on success. The finally block closes both streams again, which has
                // no effect on streams already closed.
                output.flush();
                output.close();
                input.close();

            } catch (FileNotFoundException ioException) {
                ioException.printStackTrace();
                isFileFound = false;
            } catch (IOException ioException) {
                isFileFound = true;
                anotherError = !ioException.toString().contains("ENOSPC");
                // isMemAvail turns false only when the exception text contains ENOSPC (no space
                // left on device). Any other IOException sets anotherError instead.
                isMemAvail = !ioException.toString().contains("ENOSPC");
            } catch (Exception e) {
                isFileFound = true;
                anotherError = true;
                isMemAvail = true;
            } finally {
                try {
                    if (output != null) output.close();
                } catch (IOException ignored) {
                }
                try {
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }

        /**
         * The percentage travels as a string from publishProgress and is parsed back into an int
         * for the bar.
         */
        protected void onProgressUpdate(String... progress) {
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String file_url) {

            // The task can finish after the activity is gone. Returning early avoids touching its
            // dialogs, toasts and permission requests.
            if (isDestroyed()) {
                return;
            }

            try {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                    pDialog.cancel();
                }

                // The checks run in order, so only the first failing flag picks the message. A
                // no-space error leaves isFileFound true and anotherError false, so it reaches the
                // storage branch. A cancel sets anotherError and shows the download error.
                if (isFileFound && !anotherError && isMemAvail) {
                    // Opening the file needs the read permission chosen in onCreate. Without it,
                    // the permission is requested with code 6 and the file is not opened on this
                    // pass.
                    if (isStoragePermission()) {
                        launchFile(internalFilePath);
                    } else {
                        ActivityCompat.requestPermissions(DiscussionActivity.this,
                                new String[]{permission}, 6);
                    }

                } else if (!isFileFound) {
                    Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.error404), Toast.LENGTH_SHORT).show();
                } else if (anotherError) {
                    Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.download_error), Toast.LENGTH_SHORT).show();
                } else if (!isMemAvail) {
                    Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.no_storage), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DiscussionActivity.this, getResources().getString(R.string.download_error), Toast.LENGTH_SHORT).show();
                }

            } catch (IllegalArgumentException argumentException) {
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }


    /**
     * Loads every comment of the course in one request through the loopj client, with the token as
     * Authorization header. The path ends with the fixed segments shown.
     */
    private void getDiscussionForum() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("Authorization", access_token);
        client.get(ServiceClass.BASE_URL + "/api/v1/DiscussionForum" + "/GetAllDiscussionCommentsByParentId/" + CourseID + "/1/10000/true", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    // Every array element must carry all twelve keys read below with matching
                    // types. A missing key or a wrong type throws JSONException, which skips
                    // setView for the whole batch, yet the panel swap after the catch still runs.
                    if (statusCode == 200) {
                        String response = new String(bytes, StandardCharsets.UTF_8);
                        JSONArray jsonArray = null;
                        // A new list on each successful load, so entries from an earlier load
                        // never pile up.
                        modelTopicCommentList = new ArrayList();
                        try {
                            jsonArray = new JSONArray(response);
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jobj = jsonArray.getJSONObject(j);
                                modelTopic = new ModelTopicComments();
                                modelTopic.setId(jobj.getInt("id"));
                                modelTopic.setPostThreadId(jobj.getInt("postThreadId"));
                                modelTopic.setCourseId(jobj.getInt("courseId"));
                                modelTopic.setPostParentId(jobj.getInt("postParentId"));
                                modelTopic.setPostLevel(jobj.getInt("postLevel"));
                                modelTopic.setSortOrder(jobj.getInt("sortOrder"));
                                modelTopic.setSubjectText(jobj.getString("subjectText"));
                                modelTopic.setUserId(jobj.getInt("userId"));
                                modelTopic.setUseName(jobj.getString("useName"));
                                modelTopic.setDate(jobj.getString("date"));
                                modelTopic.setFilePath(jobj.getString("filePath"));
                                modelTopic.setFileType(jobj.getString("fileType"));
                                modelTopicCommentList.add(modelTopic);
                            }
                            // After the loop, modelTopic is the last element of the array, and it
                            // becomes the header here. Replies take their ids from this same
                            // entry.
                            setView(modelTopic);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Hides the thread-creation layout and shows the header, list and reply
                        // bar.
                        showHideAdminSCR(true);
                        showHideCommentSCR(false);
                    } else if (statusCode == 204) {
                        if (CommonFunctions.isAdmin()) {
                            showHideCommentSCR(true);
                        } else {
                            mDiscussionForumWarningnew.setVisibility(View.GONE);
                        }
                    } else if (statusCode == 400) {
                        if (CommonFunctions.isAdmin()) {
                            showHideCommentSCR(true);
                        }

                    } else {
                        ModelAlertDialog dialogObj = new ModelAlertDialog();
                        dialogObj.setSuccess(false);
                        dialogObj.setInfo(false);
                        dialogObj.setAlertTitle("");
                        dialogObj.setAlertMsg(getResources().getString(R.string.server_error));
                        dialogObj.setPositiveEnabled(true);
                        dialogObj.setNegativeEnabled(false);
                        dialogObj.setNeutralEnabled(false);
                        String ok = getResources().getString(R.string.ok);
                        dialogObj.setTextPositiveBtn(ok);

                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(DiscussionActivity.this, dialogObj);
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
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (statusCode == 404) {
                        if (CommonFunctions.isAdmin()) {
                            showHideAdminSCR(false);
                            showHideCommentSCR(true);
                        } else {
                            mDiscussionForumWarningnew.setVisibility(View.GONE);
                        }
                    }
                    if (statusCode == 401) {
                        mDiscussionForumWarningnew.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            try {
                switch (requestCode) {
                    case 2:
                        if (data != null) {
                            validateAndAttachFile(data, mFileName);
                        }
                        break;
                    case 3:
                        if (data != null) {
                            validateAndAttachFile(data, mFileName);
                        }
                        break;
                    case 6:
                        if (data != null) {
                            validateAndAttachFile(data, mFileNameReply);
                        }
                        break;
                    case 7:
                        if (data != null) {
                            validateAndAttachFile(data, mFileNameReply);
                        }
                        break;
                }
            } catch (Exception ex) {
            }
        } else if (resultCode == RESULT_CANCELED) {
            try {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Checks the permission again because this method can be reached apart from the button.
     * Request code 2 routes the picked file to the new-thread label in onActivityResult.
     */
    private void galleryClicked() {
        if (isStoragePermission()) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            photoPickerIntent.setType("*/*");
            startActivityForResult(photoPickerIntent, 2);
        } else {
             ActivityCompat.requestPermissions(this,
                    new String[]{permission}, 4);
        }

    }

    /**
     * Same picker as galleryClicked, but request code 6 routes the result to the reply label.
     */
    private void galleryClickedReply() {
        if (isStoragePermission()) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            photoPickerIntent.setType("*/*");
            startActivityForResult(photoPickerIntent, 6);
        } else {
             ActivityCompat.requestPermissions(this,
                    new String[]{permission}, 4);
        }
    }

    /**
     * Resolves the picked Uri to a path, stores it in uploadFile and shows its name in the given
     * label. The clear button made visible is the one that belongs to the given label.
     */
    private void validateAndAttachFile(Intent data, AppCompatTextView fileNameUI) {
        Uri uri = data.getData();

        File myPath = new File(Uri.parse(uri.toString()).getPath());
        long fileSizeInBytes = myPath.length();
        long fileSizeInKB = fileSizeInBytes / 1024;
        long fileSizeInMB = fileSizeInKB / 1024;
        // FileUtils turns the content Uri into a filesystem path, because the post methods build a
        // File from it. A null result shows the unsupported-type toast.
        uploadFile = FileUtils.getPathFromUri(this, uri);
        if (uploadFile == null) {
            Toast.makeText(this, R.string.err_msg_unsupported_file_type, Toast.LENGTH_SHORT).show();
        }
        File file = new File(uploadFile);
        fileNameUI.setText(file.getName());
        (fileNameUI == mFileNameReply ? btnClrReply : btnClr).setVisibility(View.VISIBLE);
    }

    /**
     * True only when the read permission chosen in onCreate has been granted.
     */
    private boolean isStoragePermission() {
        return (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE, which the attachment link requires only below Android 11.
     */
    private boolean isStorageWritrPermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Reloads the thread every time the screen returns to the front, including after the picker or
     * a file viewer closes. Offline, the dialog's OK button closes the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Connectivity.isConnected(this)) {

            getDiscussionForum();

        } else {
            ModelAlertDialog dialogObj = new ModelAlertDialog();
            dialogObj.setSuccess(false);
            dialogObj.setInfo(false);
            dialogObj.setAlertTitle(getResources().getString(R.string.noConnection));
            dialogObj.setAlertMsg(getResources().getString(R.string.noInternet));
            dialogObj.setPositiveEnabled(true);
            dialogObj.setNegativeEnabled(false);
            dialogObj.setNeutralEnabled(false);
            String ok = getResources().getString(R.string.ok);
            dialogObj.setTextPositiveBtn(ok);

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(DiscussionActivity.this, dialogObj);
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
    }

    /**
     * Besides toggling the creation layout, it disables the create button when the decrypted user
     * role equals "EU", ignoring case, and enables it otherwise. It also fills the user's name and
     * loads the profile picture from one of two URL forms picked by blobStorageStatus. An
     * exception in any step skips the rest silently.
     */
    protected void showHideAdminSCR(boolean hide) {
        if (hide) {
            mThreadCreateLayout.setVisibility(View.GONE);
        } else {
            mThreadCreateLayout.setVisibility(View.VISIBLE);
        }
        try {

            if (DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getUserRole()).equalsIgnoreCase("EU")) {
                mBtnCreateThread.setEnabled(false);
            } else {
                mBtnCreateThread.setEnabled(true);
            }

            mFullName.setText(SessionStore.modelUserDetails.getUserName());

            if (SessionStore.modelUserDetails.getProfilePicture() != null && SessionStore.modelUserDetails.getProfilePicture().length() > 0) {
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.profile_gray)
                        .placeholder(R.mipmap.profile_gray);

                if (SessionStore.blobStorageStatus) {
                    Glide.with(this)
                            .applyDefaultRequestOptions(options)
                            .load(ServiceClass.BASE_URL + ServiceClass.CONTENT_TRIM_BASE_URL + SessionStore.modelUserDetails.getProfilePicture())
                            .into(mImageProfileTopicAdmin);
                } else {
                    Glide.with(this)
                            .applyDefaultRequestOptions(options)
                            .load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + SessionStore.modelUserDetails.getProfilePicture())
                            .into(mImageProfileTopicAdmin);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * One flag drives all three comment panels together, so they are always shown or hidden as a
     * group.
     */
    protected void showHideCommentSCR(boolean hide) {
        if (hide) {
            mTopicLayout.setVisibility(View.GONE);
            mListComments.setVisibility(View.GONE);
            mSendLayout.setVisibility(View.GONE);
        } else {
            mTopicLayout.setVisibility(View.VISIBLE);
            mListComments.setVisibility(View.VISIBLE);
            mSendLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the given entry as the header. The date is converted from "yyyy-MM-dd HH:mm:ss" to "dd
     * MMM yyyy". The list then scrolls to the last row; with 5 comments it scrolls to position 4.
     */
    private void setView(ModelTopicComments topicComments) {
        mFullNameTopicAdmin.setText(topicComments.getUseName());
        mDiscussionTopic.setText(topicComments.getSubjectText());
        mDateTopicAdmin.setText(CommonFunctions.getDateFromDiffFormat(topicComments.getDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
        AdapterComments adapterComments = new AdapterComments();
        mListComments.setAdapter(adapterComments);
        mListComments.smoothScrollToPosition(modelTopicCommentList.size() - 1);
    }

    /**
     * Posts a new thread as one multipart request. A modal progress dialog covers the request. A
     * file, when present, becomes the "fileForUpload" part. Its MIME type is guessed from the
     * name, with application/octet-stream as fallback: "photo.jpg" gives image/jpeg, while an
     * unknown extension gives null and so the fallback.
     */
    private void createDiscussionForum(ModelDiscussionNew modelDiscussionNew, String fileLocation) {
        try {

            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();

            MultipartBody.Part filePart = null;
            File file = null;
            String mimeType = null;
            RequestBody requestFile;
            if (fileLocation != null && fileLocation.length() > 0) {
                file = new File(fileLocation);
                mimeType = URLConnection.guessContentTypeFromName(file.getName());
                requestFile =
                        RequestBody.create(MediaType.parse(mimeType != null ? mimeType : "application/octet-stream"), file);
                filePart =
                        MultipartBody.Part.createFormData("fileForUpload", file.getName(), requestFile);
            } else {
                mimeType = null;
            }
            // Double quotes are removed before sending, so He said "hi" goes out as He said hi.
            // The raw path and the MIME type also travel as separate arguments, with mimeType null
            // when no file is attached.
            String subject = modelDiscussionNew.getSubjectText().replace("\"", "");
            Call<ModelDiscussionNew> create = courseBaseAPIService.createDiscussionTopic(access_token, 0, 0, CourseID, subject, fileLocation, mimeType, filePart);
            create.enqueue(new Callback<ModelDiscussionNew>() {
                // Retrofit delivers this on the main thread on Android. A 200 response with a body
                // reloads the thread. A 412 shows the upload-restriction toast. Any other status
                // shows a dialog whose OK button closes the activity.
                @Override
                public void onResponse(Call<ModelDiscussionNew> call, Response<ModelDiscussionNew> response) {
                    mProgressBar.setVisibility(View.GONE);
                    try {
                        progressDialog.dismiss();
                        if (response.body() != null && response.code() == 200) {
                            modelDiscussionResponse = response.body();
                            getDiscussionForum();
                        } else if (response.code() == 412) {
                            Toast.makeText(DiscussionActivity.this, R.string.msg_file_upload_restriction, Toast.LENGTH_SHORT).show();
                        } else {
                            ModelAlertDialog dialogObj = new ModelAlertDialog();
                            dialogObj.setSuccess(false);
                            dialogObj.setInfo(false);
                            dialogObj.setAlertTitle("");
                            dialogObj.setAlertMsg(getResources().getString(R.string.server_error));
                            dialogObj.setPositiveEnabled(true);
                            dialogObj.setNegativeEnabled(false);
                            dialogObj.setNeutralEnabled(false);
                            String ok = getResources().getString(R.string.ok);
                            dialogObj.setTextPositiveBtn(ok);

                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(DiscussionActivity.this, dialogObj);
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
                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        ex.printStackTrace();
                    }
                }

                // Network or parse failure: the same server-error dialog, which closes the
                // activity on OK.
                @Override
                public void onFailure(Call<ModelDiscussionNew> call, Throwable t) {
                    progressDialog.dismiss();
                    ModelAlertDialog dialogObj = new ModelAlertDialog();
                    dialogObj.setSuccess(false);
                    dialogObj.setInfo(false);
                    dialogObj.setAlertTitle("");
                    dialogObj.setAlertMsg(getResources().getString(R.string.server_error));
                    dialogObj.setPositiveEnabled(true);
                    dialogObj.setNegativeEnabled(false);
                    dialogObj.setNeutralEnabled(false);
                    String ok = getResources().getString(R.string.ok);
                    dialogObj.setTextPositiveBtn(ok);
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(DiscussionActivity.this, dialogObj);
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
            });
        } catch (Exception ex) {
            if (progressDialog != null) progressDialog.dismiss();
        }
    }

    /**
     * Posts a reply the same way as createDiscussionForum, with three differences. Newlines become
     * spaces, so "a\nb" goes out as "a b", and quotes are kept. The ids come from modelTopic,
     * meaning its id and thread id. A 413 response has its own toast.
     */
    private void createDiscussionForumForReply(ModelDiscussionNew modelDiscussionNew, String fileLocation) {
        try {

            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();

            MultipartBody.Part filePart = null;
            File file = null;
            String mimeType = null;
            RequestBody requestFile;
            if (fileLocation != null && fileLocation.length() > 0) {
                file = new File(fileLocation);
                mimeType = URLConnection.guessContentTypeFromName(file.getName());
                requestFile =
                        RequestBody.create(MediaType.parse(mimeType != null ? mimeType : "application/octet-stream"), file);
                filePart =
                        MultipartBody.Part.createFormData("fileForUpload", file.getName(), requestFile);
            } else {
                mimeType = null;
            }
            String subject = modelDiscussionNew.getSubjectText().replaceAll("\n", " ");
            Call<ModelDiscussionNew> create = courseBaseAPIService.createDiscussionTopic(access_token, modelTopic.getId(), modelTopic.getPostThreadId(), CourseID, subject, fileLocation, mimeType, filePart);
            create.enqueue(new Callback<ModelDiscussionNew>() {
                @Override
                public void onResponse(Call<ModelDiscussionNew> call, Response<ModelDiscussionNew> response) {
                    mProgressBar.setVisibility(View.GONE);
                    try {
                        progressDialog.dismiss();
                        if (response.body() != null && response.code() == 200) {
                            getDiscussionForum();
                        } else if (response.code() == 412) {
                            Toast.makeText(DiscussionActivity.this, R.string.msg_file_upload_restriction, Toast.LENGTH_SHORT).show();
                        } else if (response.code() == 413) {
                            Toast.makeText(DiscussionActivity.this, R.string.notperittocommit, Toast.LENGTH_SHORT).show();
                        } else {
                            ModelAlertDialog dialogObj = new ModelAlertDialog();
                            dialogObj.setSuccess(false);
                            dialogObj.setInfo(false);
                            dialogObj.setAlertTitle("");
                            dialogObj.setAlertMsg(getResources().getString(R.string.server_error));
                            dialogObj.setPositiveEnabled(true);
                            dialogObj.setNegativeEnabled(false);
                            dialogObj.setNeutralEnabled(false);
                            String ok = getResources().getString(R.string.ok);
                            dialogObj.setTextPositiveBtn(ok);

                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(DiscussionActivity.this, dialogObj);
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
                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ModelDiscussionNew> call, Throwable t) {
                    progressDialog.dismiss();
                    ModelAlertDialog dialogObj = new ModelAlertDialog();
                    dialogObj.setSuccess(false);
                    dialogObj.setInfo(false);
                    dialogObj.setAlertTitle("");
                    dialogObj.setAlertMsg(getResources().getString(R.string.server_error));
                    dialogObj.setPositiveEnabled(true);
                    dialogObj.setNegativeEnabled(false);
                    dialogObj.setNeutralEnabled(false);
                    String ok = getResources().getString(R.string.ok);
                    dialogObj.setTextPositiveBtn(ok);
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(DiscussionActivity.this, dialogObj);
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
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            if (progressDialog != null) progressDialog.dismiss();
        }
    }

    /**
     * Opens a downloaded file in another app. FileProvider supplies a content Uri, and the
     * read-grant flag lets the receiving app open it. The MIME type is guessed from the file name.
     * FLAG_ACTIVITY_NEW_DOCUMENT opens the viewer as its own entry in recents.
     */
    private void launchFile(String fileName) {
        File mFile = new File(fileName);
        if (mFile != null && mFile.exists()) {
            Uri uri = FileProvider.getUriForFile(this, "com.tatamotors.learningbud.fileprovider", mFile);
            PackageManager packageManager = getPackageManager();

            String mimeType = URLConnection.guessContentTypeFromName(mFile.getName());
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setDataAndType(uri, mimeType);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The intent is resolved first, so a device with no app for this type gets ShowAlert
            // instead of a crash. A missing file leads to the same alert.
            if (packageManager.resolveActivity(intent, PackageManager.MATCH_ALL) != null) {
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                    ShowAlert();
                }
            } else {
                ShowAlert();
            }

        } else {
            ShowAlert();
        }
    }

    /**
     * Failure dialog for when no app can open a file. Unlike the server-error dialogs, its OK
     * button only dismisses it and keeps the activity open.
     */
    private void ShowAlert() {
        ModelAlertDialog dialogObj = new ModelAlertDialog();
        dialogObj.setSuccess(false);
        dialogObj.setInfo(false);
        dialogObj.setAlertTitle(getResources().getString(R.string.failure));
        dialogObj.setAlertMsg(getResources().getString(R.string.no_app_aval));
        dialogObj.setPositiveEnabled(true);
        dialogObj.setNegativeEnabled(false);
        dialogObj.setNeutralEnabled(false);
        String ok = getResources().getString(R.string.ok);
        dialogObj.setTextPositiveBtn(ok);
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(DiscussionActivity.this, dialogObj);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }

    /**
     * The avatar endpoint needs the Authorization header, so the URL is wrapped in a GlideUrl with
     * LazyHeaders. A gray placeholder shows while it loads and also stays in place on error.
     */
    private void getprofileimage() {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.profile_gray)
                .placeholder(R.mipmap.profile_gray);

        GlideUrl glideUrl = new GlideUrl(ServiceClass.BASE_URL + "/api/v1/user/GetMyProfilePicture",
                new LazyHeaders.Builder()
                        .addHeader("Authorization", access_token)
                        .build());
        Glide.with(this).applyDefaultRequestOptions(options).load(glideUrl).into(mImageProfileTopicAdmin);

    }

    /**
     * Reads modelTopicCommentList on every call rather than holding its own copy. getItemId
     * returns the row position.
     */
    private class AdapterComments extends BaseAdapter {

        LayoutInflater inflater;

        public AdapterComments() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return modelTopicCommentList.size();
        }

        @Override
        public Object getItem(int position) {
            return modelTopicCommentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_comments, parent, false);
                holder = new Holder();

                holder.imageProfileUser = convertView.findViewById(R.id.imageProfileUser);
                holder.dateUser = convertView.findViewById(R.id.dateUser);
                holder.userName = convertView.findViewById(R.id.userName);
                holder.userComment = convertView.findViewById(R.id.userComment);
                holder.viewFile = convertView.findViewById(R.id.viewFile);

                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            ModelTopicComments topicComments = (ModelTopicComments) modelTopicCommentList.get(position);

            // Rows use "MMM dd yyyy", a different order from the header's "dd MMM yyyy".
            holder.dateUser.setText(CommonFunctions.getDateFromDiffFormat(topicComments.getDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy"));
            String commentStg = topicComments.getSubjectText();
            // Double quotes are stripped for display, just as createDiscussionForum strips them
            // before posting.
            holder.userComment.setText(commentStg.replace("\"", ""));
            holder.userName.setText(topicComments.getUseName());

            // Rows whose filePath equals the text NULL, in any case, hide the link. Visibility is
            // set in both branches because a recycled row keeps whatever state it had before.
            String filepath = ((ModelTopicComments) modelTopicCommentList.get(position)).getFilePath();
             if (filepath.equalsIgnoreCase("NULL")) {
                holder.viewFile.setVisibility(View.GONE);
            } else {
                holder.viewFile.setVisibility(View.VISIBLE);
                 // The click listener is set again on every bind, and the lambda captures this
                 // row's path, so a recycled view never opens another row's attachment.
                 holder.viewFile.setOnClickListener(v -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || isStorageWritrPermission()) {
                        // Before Android 11, viewing an attachment needs write permission, checked
                        // here with request code 5. Opening the downloaded file later needs the
                        // read permission chosen in onCreate.
                        new CheckFile(filepath).execute();
                    } else {
                        ActivityCompat.requestPermissions(DiscussionActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                    }
                });
            }

            return convertView;
        }

        /**
         * Caches the row's child views so getView avoids repeated findViewById calls when a row is
         * recycled.
         */
        private class Holder {
            AppCompatTextView dateUser, userName, userComment, viewFile;
            CircleImageView imageProfileUser;
        }
    }

}
