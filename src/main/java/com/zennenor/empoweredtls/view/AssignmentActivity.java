/*
 * Shows one course assignment, lets the learner answer it with text, a file or both, and then
 * shows how the submission was reviewed. Loading is a chain of three Retrofit calls. getAssignment
 * fills the title and HTML description, checkAssignmentSubmit asks whether a submission exists,
 * and only a true answer leads to getAssignmentDetails, which picks the status, answer and remark
 * views. Any failure along the chain shows a toast and closes the screen. Submitting picks a file
 * into uploadFile through a bottom sheet and onActivityResult, then uploadAssignment posts a
 * multipart request. Viewing the submitted file runs CheckFile, then DownloadFileFromURL, then
 * launchFile, with permission request codes 4, 5 and 6 resuming the flow in
 * onRequestPermissionsResult.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAssignmentDetail;
import com.zennenor.empoweredtls.model.ModelAssignmentResponse;
import com.zennenor.empoweredtls.model.ModelCheckAssignmentRequest;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.FileUtils;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Its fields hold state shared between UI callbacks, Retrofit callbacks on the main thread and the
 * AsyncTask background thread, so the order in which those callbacks run decides what each field
 * holds.
 */
public class AssignmentActivity extends ActivityBase {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.mDescription)
    WebView mDescription;

    @BindView(R.id.mNameText)
    AppCompatTextView mNameText;


    @BindView(R.id.mViewFile)
    AppCompatButton mViewFile;

    @BindView(R.id.mSubmit)
    AppCompatButton mSubmit;

    @BindView(R.id.mUploadFile)
    AppCompatImageButton mUploadFile;

    @BindView(R.id.mReplyText)
    AppCompatEditText mReplyText;

    @BindView(R.id.mFileName)
    AppCompatTextView mFileName;

    /**
     * Progress dialog of the file download, created in DownloadFileFromURL.onPreExecute and
     * updated from onProgressUpdate; uploadAssignment uses its own local dialog of the same name
     * instead.
     */
    private ProgressDialog pDialog;
    /**
     * Built in onCreate and built again in onRestart; every network call in this class goes
     * through it except the HEAD check and the file download, which use URLConnection directly.
     */
    private APIInterface courseBaseAPIService;
    /**
     * Read from the ASSIGNMENT_ID extra and sent with every request; it stays 0 when the extra is
     * absent.
     */
    private int assignmentId = 0;
    /**
     * Authorization header value made of the token type, a space and the access token, so a type
     * of "Bearer" and a token "abc" give "Bearer abc".
     */
    private String access_token;
    private ModelAssignmentResponse modelAssignmentResponse;
    /**
     * Runtime permission checked before picking a file: READ_MEDIA_IMAGES from Android 13 on,
     * READ_EXTERNAL_STORAGE below that.
     */
    String permission;
    /**
     * Local path of the file chosen for upload; the empty string means no file, and
     * uploadAssignment and the submit check both rely on that.
     */
    String uploadFile = "";
    /**
     * Read from the COURSE_CODE extra and sent as the course id in the status, detail and upload
     * requests.
     */
    private int courseId = 0;

    /**
     * The status, remark, answer, reply and answered-file layouts below are hidden by
     * getAssignment and then shown or kept hidden by checkAssignmentSubmit and
     * getAssignmentDetails.
     */
    @BindView(R.id.mStatusLayout)
    LinearLayout mStatusLayout;

    @BindView(R.id.mStatus)
    AppCompatTextView mStatus;

    @BindView(R.id.mRemark)
    AppCompatTextView mRemark;

    @BindView(R.id.mTextAnswer)
    AppCompatTextView mTextAnswer;

    @BindView(R.id.mAnsweredLayout)
    RelativeLayout mAnsweredLayout;

    @BindView(R.id.mReplyLayout)
    RelativeLayout mReplyLayout;

    @BindView(R.id.mAnsweredFileLayout)
    RelativeLayout mAnsweredFileLayout;

    @BindView(R.id.mRemarkLeyout)
    RelativeLayout mRemarkLeyout;

    /**
     * Filled only when getAssignmentDetails succeeds; CheckFile and DownloadFileFromURL read its
     * file path, so viewing the file depends on that call having completed.
     */
    private ModelAssignmentDetail modelAssignmentDetail;

    /**
     * Created once in onCreate; each tap on the upload button inflates a fresh sheet view and sets
     * it as this dialog's content.
     */
    @SuppressLint("RestrictedApi")
    BottomSheetDialog mBottomSheetDialog;
    /**
     * Reassigned to the views of the newly inflated sheet every time the sheet is opened.
     */
    LinearLayout documents, gallery;

    /**
     * Download outcome flags, reset by the DownloadFileFromURL constructor, set in doInBackground
     * and read in onPostExecute to choose between opening the file and one of the error toasts.
     */
    private boolean isFileFound = true;
    private boolean anotherError = false;
    private boolean isMemAvail = true;

    /**
     * Absolute path of the downloaded copy, set before writing starts and used later by
     * launchFile, including after the request-code-6 permission result.
     */
    String internalFilePath;

    /**
     * Set from the submission check; getAssignmentDetails only shows review state while it is
     * true.
     */
    private boolean isAnswered = false;


    /**
     * Blocks characters outside the Basic Multilingual Plane, which covers most emoji. If any char
     * of the inserted text is a surrogate, the whole insertion is replaced by "", so pasting "ok😀"
     * inserts nothing, not just "ok". Returning null keeps the input unchanged.
     */
    public static InputFilter EMOJI_FILTER = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Scans only the newly inserted range source[start, end); text already in the field
            // (dest) is not checked.
            for (int index = start; index < end; index++) {

                int type = Character.getType(source.charAt(index));

                // A character outside the Basic Multilingual Plane is stored as a high and low
                // surrogate pair, so the first half found is enough to reject the insertion.
                if (type == Character.SURROGATE) {
                    return "";
                }
            }
            return null;
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.bind, which looks the annotated views up in the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview while the
        // static switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Created once so the same dialog object is reused for every upload-button tap.
        mBottomSheetDialog = new BottomSheetDialog(AssignmentActivity.this, R.style.BottomSheetDialog);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, and any exception here is swallowed so the screen
        // still opens without the back arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }


        // Missing extras leave both ids at 0, and they are still sent in the later requests.
        if (getIntent().hasExtra("ASSIGNMENT_ID"))
            assignmentId = getIntent().getExtras().getInt("ASSIGNMENT_ID");
        else assignmentId = 0;

        if (getIntent().hasExtra("COURSE_CODE"))
            courseId = getIntent().getExtras().getInt("COURSE_CODE");
        else courseId = 0;

        // The WebView is set up before getAssignment can load HTML into it.
        setUpWebView();
        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // SessionStore.modelLoginResponse has to be filled before this screen opens; the header is
        // built once here and again in onRestart.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        // setFilters replaces any filters the layout declared, so only the emoji filter applies to
        // the reply field.
        mReplyText.setFilters(new InputFilter[]{EMOJI_FILTER});

        // When offline, nothing is requested: the progress bar stays hidden and only the
        // no-internet dialog appears.
        if (Connectivity.isConnected(AssignmentActivity.this)) {
            mProgressBar.setVisibility(View.VISIBLE);
            getAssignment();

        } else {
            noInternetMessage();
        }

        mViewFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before Android 11, viewing the submitted file needs write permission, because the
                // download goes to the public Downloads folder. Result code 5 replays this click.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || isStorageWritrPermission()) {
                    new CheckFile().execute();
                } else {
                    ActivityCompat.requestPermissions(AssignmentActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                }
            }
        });


        // Submit first asks for confirmation in a custom dialog, and only its positive button
        // leads to the upload.
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.warning));
                    modelAlertDialog.setAlertMsg(getString(R.string.submit_y_n));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(true);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));

                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssignmentActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            try {
                                customAlertDialog.dismiss();

                                String text = mReplyText.getText().toString().trim();
                                // A submission needs either non-blank text after trimming or a
                                // chosen file; both may be sent together.
                                if (text != null && (text.length() > 0 || uploadFile.length() > 0)) {
                                    uploadAssignment(uploadFile);
                                } else {
                                    Toast.makeText(AssignmentActivity.this, "Please submit assignment with at least one submission type.", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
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

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Opening the picker sheet needs the read permission first; without it the permission is
        // requested with code 4 and the sheet is not shown.
        mUploadFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStoragePermission()) {
                    // A new sheet view is inflated and animated up on each tap, replacing the
                    // dialog's previous content.
                    @SuppressLint("InflateParams") final View sheetView = getLayoutInflater().inflate(R.layout.assignment_buttom_sheet_dialogue_layout, null);
                    final Animation sliding = AnimationUtils.loadAnimation(AssignmentActivity.this, R.anim.buttomsheet_up_anim);
                    sheetView.startAnimation(sliding);
                    mBottomSheetDialog.setContentView(sheetView);
                    // Back and outside taps do not close the sheet; only the close icon or one of
                    // the two options dismisses it.
                    mBottomSheetDialog.setCancelable(false);
                    final AppCompatImageView closeDialog = sheetView.findViewById(R.id.closeDialog);
                    documents = sheetView.findViewById(R.id.documents);
                    gallery = sheetView.findViewById(R.id.galery);
                    documents.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clicking the close icon programmatically plays the slide-down
                            // animation and dismisses the sheet before the picker starts.
                            closeDialog.performClick();
                            documentClicked();
                        }
                    });

                    gallery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            closeDialog.performClick();
                            galleryClicked();
                        }
                    });

                    mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                        }
                    });
                    closeDialog.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v2) {
                            final Animation closeAnim = AnimationUtils.loadAnimation(AssignmentActivity.this, R.anim.buttomsheet_animation_down);
                            sheetView.startAnimation(closeAnim);
                            mBottomSheetDialog.dismiss();
                        }
                    });


                    mBottomSheetDialog.show();
                } else {
                    // Request code 4 brings the user back through onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(AssignmentActivity.this, new String[]{permission}, 4);
                }
            }
        });

    }

    /**
     * Configures the description WebView for server-supplied HTML with JavaScript, DOM storage and
     * pinch zoom, and hides the on-screen zoom buttons. Any exception while setting it up is
     * ignored.
     */
    private void setUpWebView() {
        try {
            WebSettings settings = mDescription.getSettings();
            settings.setDomStorageEnabled(true);
            settings.setBuiltInZoomControls(true);
            settings.setJavaScriptEnabled(true);

            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            // setUseWideViewPort is called again further down with false, and the later call wins.
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            // Files may be loaded, but scripts in file URLs cannot read other files or other
            // origins.
            settings.setAllowFileAccess(true);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setMediaPlaybackRequiresUserGesture(false);

            settings.setDisplayZoomControls(false);
            // Remote resources referenced by the description HTML are fetched from the network
            // when they are not cached.
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setUseWideViewPort(false);

        } catch (Exception e) {
        }
    }

    /**
     * Opens any app that returns an image; its result comes back to onActivityResult with request
     * code 2.
     */
    private void galleryClicked() {
        if (isStoragePermission()) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2);
        } else {
            ActivityCompat.requestPermissions(AssignmentActivity.this, new String[]{permission}, 4);
        }
    }

    /**
     * Opens a document chooser limited to office documents, plain text and PDF; the result returns
     * with request code 3.
     */
    private void documentClicked() {
        if (isStoragePermission()) {
            String[] mimetypes = {"application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/vnd.ms-powerpoint",
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    "text/plain",
                    "application/pdf"};

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            startActivityForResult(intent, 3);
        } else {
            ActivityCompat.requestPermissions(AssignmentActivity.this, new String[]{permission}, 4);
        }
    }

    /**
     * Both picker codes turn the returned content Uri into a file path and show its name under the
     * upload button. Any failure in that conversion is swallowed, so the name label keeps its
     * previous text. A cancel from any request shows a "Canceled" toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    try {
                        Uri contentURI = data.getData();
                        // FileUtils.getPathFromUri turns the Uri into a file path, which
                        // uploadAssignment later opens with new File.
                        uploadFile = FileUtils.getPathFromUri(this, contentURI);
                        mFileName.setText((new File(uploadFile)).getName());
                    } catch (Exception e) {
                    }
                    break;
                case 3:
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            Uri uri = data.getData();
                            uploadFile = FileUtils.getPathFromUri(this, uri);
                            mFileName.setText((new File(uploadFile)).getName());
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            try {
                Toast.makeText(this, "Canceled", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }

        }
    }


    /**
     * Fetches the assignment and shows its name and description. A 200 with no body or a 204
     * clears the name and hides the description. Every response that gets through the parsing then
     * hides the four answer layouts and calls checkAssignmentSubmit, so the progress bar stays up
     * until that call ends. Codes other than 200 and 204 skip the filling and still continue the
     * chain.
     */
    private void getAssignment() {

        courseBaseAPIService.getAssignment(access_token, assignmentId).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            // The callback is raw, so the body is cast; a body of another type
                            // throws here and the catch closes the screen.
                            modelAssignmentResponse = (ModelAssignmentResponse) response.body();
                            mNameText.setText(modelAssignmentResponse.getName());
                            // The HTML comes straight from the server response.
                            mDescription.loadDataWithBaseURL(null, modelAssignmentResponse.getDescription(), "text/html", "UTF-8", null);
                        } else {
                            mNameText.setText("");
                            mDescription.setVisibility(View.GONE);
                        }
                    } else if (response.code() == 204) {
                        mNameText.setText("");
                        mDescription.setVisibility(View.GONE);
                    }

                    // Hiding these views before the submission check means a failed or empty check
                    // leaves none of them visible.
                    mReplyLayout.setVisibility(View.GONE);
                    mAnsweredFileLayout.setVisibility(View.GONE);
                    mAnsweredLayout.setVisibility(View.GONE);
                    mStatusLayout.setVisibility(View.GONE);
                    checkAssignmentSubmit();
                } catch (Exception e) {
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Asks whether this user already submitted the assignment. The request carries page 1 with
     * page size 10, and status and user set to null.
     */
    private void checkAssignmentSubmit() {
        ModelCheckAssignmentRequest modelCheckAssignmentRequest = new ModelCheckAssignmentRequest();
        modelCheckAssignmentRequest.setAssignmentId(assignmentId);
        modelCheckAssignmentRequest.setCourseId(courseId);
        modelCheckAssignmentRequest.setPage(1);
        modelCheckAssignmentRequest.setPageSize(10);
        modelCheckAssignmentRequest.setStatus(null);
        modelCheckAssignmentRequest.setUserId(null);

        courseBaseAPIService.checkAssignmentSubmit(access_token, modelCheckAssignmentRequest).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response.code() == 200) {

                        if (response.body() != null) {
                            // A 200 body is read as a Boolean. True chains into
                            // getAssignmentDetails with the progress bar shown again, false shows
                            // only the reply form.
                            boolean isSubmitted = (boolean) response.body();
                            if (isSubmitted) {
                                isAnswered = true;
                                mProgressBar.setVisibility(View.VISIBLE);
                                getAssignmentDetails();
                            } else {
                                isAnswered = false;
                                mAnsweredFileLayout.setVisibility(View.GONE);
                                mAnsweredLayout.setVisibility(View.GONE);
                                mStatusLayout.setVisibility(View.GONE);
                                mReplyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mProgressBar.setVisibility(View.GONE);
                        }

                    } else {
                        mProgressBar.setVisibility(View.GONE);

                        Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    mProgressBar.setVisibility(View.GONE);
                    finish();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    finish();
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Loads the existing submission with the same request fields as the submission check and lays
     * out the view for its status. A null body or a null status throws inside the try and ends the
     * screen with a server-error toast.
     */
    private void getAssignmentDetails() {
        ModelCheckAssignmentRequest modelCheckAssignmentRequest = new ModelCheckAssignmentRequest();
        modelCheckAssignmentRequest.setAssignmentId(assignmentId);
        modelCheckAssignmentRequest.setCourseId(courseId);
        modelCheckAssignmentRequest.setPage(1);
        modelCheckAssignmentRequest.setPageSize(10);
        modelCheckAssignmentRequest.setStatus(null);
        modelCheckAssignmentRequest.setUserId(null);

        courseBaseAPIService.getAssignmentById(access_token, modelCheckAssignmentRequest).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    modelAssignmentDetail = (ModelAssignmentDetail) response.body();

                    String anwer = modelAssignmentDetail.getTextAnswer();
                    // Strips one pair of surrounding quotes, so the stored text "\"hello\"" is
                    // shown as hello, and writes the result back into the model.
                    if (anwer != null && anwer.startsWith("\"") && anwer.endsWith("\"")) {
                        anwer = anwer.substring(1, anwer.length() - 1);
                        modelAssignmentDetail.setTextAnswer(anwer);
                    }

                    if (isAnswered) {

                        // Status names are compared ignoring case. Approved shows the status,
                        // answer, file and remark and hides the reply form. Pending shows no
                        // remark. Rejected shows the reply form again so a new answer can be sent.
                        // Any other status changes no layout.
                        if (modelAssignmentDetail.getStatus().equalsIgnoreCase("approved")) {

                            mStatusLayout.setVisibility(View.VISIBLE);
                            mStatus.setText(modelAssignmentDetail.getStatus());

                            mStatus.setBackground(ContextCompat.getDrawable(AssignmentActivity.this, R.drawable.assignment_status_approve_bg));
                            Drawable left = getResources().getDrawable(R.drawable.ic_check);
                            // setCompoundDrawables uses the drawable's own bounds, so they must be
                            // set, here to 60 by 60 pixels, or the icon would not be drawn.
                            left.setBounds(0, 0, 60, 60);
                            mStatus.setCompoundDrawables(left, null, null, null);

                            if (modelAssignmentDetail.getTextAnswer() != null && modelAssignmentDetail.getTextAnswer().length() > 0) {
                                mAnsweredLayout.setVisibility(View.VISIBLE);
                                mTextAnswer.setText(modelAssignmentDetail.getTextAnswer());
                            } else {
                                mAnsweredLayout.setVisibility(View.GONE);
                            }

                            if (modelAssignmentDetail.getFilePath() != null && modelAssignmentDetail.getFilePath().length() > 0) {
                                mAnsweredFileLayout.setVisibility(View.VISIBLE);
                            } else {
                                mAnsweredFileLayout.setVisibility(View.GONE);
                            }

                            mReplyLayout.setVisibility(View.GONE);
                            mRemarkLeyout.setVisibility(View.VISIBLE);
                            mRemark.setText(modelAssignmentDetail.getRemark());

                        } else if (modelAssignmentDetail.getStatus().equalsIgnoreCase("pending")) {
                            mStatusLayout.setVisibility(View.VISIBLE);
                            // Only the pending state sets a text colour; approved and rejected
                            // keep whatever colour the layout gives the status view.
                            mStatus.setTextColor(getResources().getColor(R.color.colorBlack));
                            mStatus.setText(modelAssignmentDetail.getStatus());

                            mStatus.setBackground(ContextCompat.getDrawable(AssignmentActivity.this, R.drawable.assignment_status_pending_back));
                            Drawable left = getResources().getDrawable(R.drawable.ic_pending_state);
                            left.setBounds(0, 0, 60, 60);
                            mStatus.setCompoundDrawables(left, null, null, null);

                            if (modelAssignmentDetail.getFilePath() != null && modelAssignmentDetail.getFilePath().length() > 0) {
                                mAnsweredFileLayout.setVisibility(View.VISIBLE);
                            } else {
                                mAnsweredFileLayout.setVisibility(View.GONE);
                            }

                            if (modelAssignmentDetail.getTextAnswer() != null && modelAssignmentDetail.getTextAnswer().length() > 0) {
                                mAnsweredLayout.setVisibility(View.VISIBLE);
                                mTextAnswer.setText(modelAssignmentDetail.getTextAnswer());
                            } else {
                                mAnsweredLayout.setVisibility(View.GONE);
                            }

                            mReplyLayout.setVisibility(View.GONE);
                            mRemarkLeyout.setVisibility(View.GONE);
                        } else if (modelAssignmentDetail.getStatus().equalsIgnoreCase("Rejected")) {
                            mStatusLayout.setVisibility(View.VISIBLE);
                            mStatus.setText(modelAssignmentDetail.getStatus());

                            mStatus.setBackground(ContextCompat.getDrawable(AssignmentActivity.this, R.drawable.assignment_status_reject_bg));
                            Drawable left = getResources().getDrawable(R.drawable.ic_error_white);
                            left.setBounds(0, 0, 60, 60);
                            mStatus.setCompoundDrawables(left, null, null, null);

                            // Unlike approved and pending, a rejected submission reopens the reply
                            // form alongside the earlier answer and remark.
                            mReplyLayout.setVisibility(View.VISIBLE);

                            if (modelAssignmentDetail.getFilePath() != null && modelAssignmentDetail.getFilePath().length() > 0) {
                                mAnsweredFileLayout.setVisibility(View.VISIBLE);
                            } else {
                                mAnsweredFileLayout.setVisibility(View.GONE);
                            }

                            if (modelAssignmentDetail.getTextAnswer() != null && modelAssignmentDetail.getTextAnswer().length() > 0) {
                                mAnsweredLayout.setVisibility(View.VISIBLE);
                                mTextAnswer.setText(modelAssignmentDetail.getTextAnswer());
                            } else {
                                mAnsweredLayout.setVisibility(View.GONE);
                            }

                            mRemarkLeyout.setVisibility(View.VISIBLE);
                            mRemark.setText(modelAssignmentDetail.getRemark());
                        }
                    } else {
                        // The reply form alone, used when isAnswered is false as the response
                        // arrives.
                        mReplyLayout.setVisibility(View.VISIBLE);
                        mAnsweredFileLayout.setVisibility(View.GONE);
                        mAnsweredLayout.setVisibility(View.GONE);
                        mStatusLayout.setVisibility(View.GONE);
                        mRemarkLeyout.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception e) {
                }
            }
        });


    }

    /**
     * Sends the trimmed reply text, the assignment and course ids and an optional file part in one
     * multipart call, with a blocking dialog shown until the call ends. A 200 shows a success
     * toast and closes the screen. Any other code only dismisses the dialog, with no message.
     */
    private void uploadAssignment(String uploadFile) {

        // Local dialog that hides the pDialog field, so a download's progress dialog is not
        // touched here.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.setCancelable(false);
        pDialog.show();

        MultipartBody.Part body = null;
        // The file part is built only for a non-empty path, and its MIME type is guessed from the
        // file name extension, with a generic binary type when the extension is unknown. Without a
        // file, the body part is sent as null.
        if (uploadFile != null && uploadFile.length() > 0) {
            File file = new File(uploadFile);
            String mimeType = URLConnection.guessContentTypeFromName(file.getName());
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse(mimeType != null ? mimeType : "application/octet-stream"), file);

            String fileName = file.getName();
            // The server reads the file from the form field named "fileForUpload", and the file's
            // own name is sent as the part's file name.
            body = MultipartBody.Part.createFormData("fileForUpload", file.getName(), requestFile);
        }

        String text = mReplyText.getText().toString().trim();

        final MultipartBody.Part finalBody = body;

        // The two null arguments are sent as absent values; the text may be empty when only a file
        // is sent.
        courseBaseAPIService.uploadAssignment(access_token, null,
                null, text, assignmentId, courseId, finalBody).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                pDialog.dismiss();
                if (response.code() == 200) {
                    try {
                        Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.assignment_submit_successfully_text), Toast.LENGTH_SHORT).show();
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                pDialog.dismiss();
                // A transport failure whose message contains "already" is reported as an
                // already-submitted assignment; every other failure gets the generic server-error
                // toast.
                if (t.getMessage() != null && t.getMessage().contains("already")) {
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.already_submitted_text), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(AssignmentActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * File download for document type
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        /**
         * The flags are activity fields, so each new download resets them; without that, a failed
         * earlier run would make a good download report an error.
         */
        public DownloadFileFromURL() {
            isFileFound = true;
            anotherError = false;
            isMemAvail = true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Assigns the shared pDialog field, which onProgressUpdate and onPostExecute then use;
            // the Cancel button cancels the task with interruption.
            pDialog = new ProgressDialog(AssignmentActivity.this);
            pDialog.setMessage("Fetching file...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DownloadFileFromURL.this.cancel(true);
                }
            });
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            String result = null;
            try {
                // The single argument is the full URL, BASE_URL followed by the server file path,
                // as passed from CheckFile.
                URL url = new URL(f_url[0]);
                // This first connection only supplies the content length; the bytes are read
                // through a second stream opened by url.openStream().
                URLConnection conection = url.openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();
                // The copy goes to a public Downloads/Assignment folder, which is why older
                // Android versions need write permission before this runs.
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Assignment");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The saved name is "assignment" plus the server file's extension, so
                // "docs/report.pdf" becomes assignment.pdf and each download overwrites the last.
                // A path with no dot makes getFileExtension return null, which string
                // concatenation writes as "null".
                String filen = "assignment" + getFileExtension(modelAssignmentDetail.getFilePath());
                String fName = dir + "/" + filen;
                File internalFile = new File(fName);
                internalFilePath = internalFile.toString();
                // try-with-resources closes both streams even when the loop ends early or writing
                // throws.
                try (OutputStream output = new FileOutputStream(internalFilePath);
                     InputStream input = new BufferedInputStream(url.openStream(), 8192)) {
                    byte data[] = new byte[1024];

                    long total = 0;
                    int count;

                    while ((count = input.read(data)) != -1) {
                        // Cancelling stops reading but keeps what was written; a cancelled
                        // AsyncTask gets onCancelled instead of onPostExecute, so the file is not
                        // opened.
                        if (isCancelled()) {
                            break;
                        }
                        // A lost connection ends the loop. The bytes written so far are flushed
                        // and kept, and anotherError marks them as incomplete.
                        if (!Connectivity.isConnected(AssignmentActivity.this)) {
                            anotherError = true;
                            break;
                        }

                        total += count;
                        // publishing the progress....
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    }

                    output.flush();
                    output.close();
                    input.close();
                }

            } catch (FileNotFoundException e) {
                isFileFound = false;
                e.printStackTrace();
            } catch (IOException e) {
                isFileFound = true;
                // An I/O error mentioning ENOSPC means the disk filled up and is reported as no
                // storage; any other I/O error is a general download error.
                anotherError = !e.toString().contains("ENOSPC");
                if (e.toString().contains("ENOSPC")) {
                    isMemAvail = false;
                } else {
                    isMemAvail = true;
                }
            } catch (Exception e) {
                isFileFound = true;
                anotherError = true;
                isMemAvail = true;
            }
            // The result is always null; onPostExecute relies on the flags and on internalFilePath
            // instead.
            return result;
        }

        /**
         * The percentage travels as a string and is parsed back to an int for the horizontal
         * progress bar.
         */
        protected void onProgressUpdate(String... progress) {
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Skips all UI work when the activity was destroyed while the download ran.
            if (isDestroyed())
                return;
            try {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                    pDialog.cancel();
                }
                // Opening the file also needs the read permission; without it, code 6 is requested
                // and onRequestPermissionsResult opens the file afterwards.
                if (isFileFound && !anotherError && isMemAvail) {
                    if (isStoragePermission()) {
                        launchFile(internalFilePath);
                    } else {
                        ActivityCompat.requestPermissions(AssignmentActivity.this, new String[]{permission}, 6);
                    }
                } else {
                    // The checks run in a fixed order, so file not found wins over a general
                    // error, and a general error wins over lack of space.
                    if (!isFileFound) {
                        Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.error404), Toast.LENGTH_SHORT).show();
                    } else if (anotherError) {
                        Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.download_error), Toast.LENGTH_SHORT).show();
                    } else if (!isMemAvail) {
                        Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.no_storage), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.download_error), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (IllegalArgumentException e) {
            } catch (Exception e) {
                e.getMessage();
            }

        }
    }

    /**
     * Checks that the submitted file exists by sending an HTTP HEAD request to BASE_URL plus its
     * path. It returns the reported content length, -1 for any error, or null if the URL cannot
     * even be built. onPostExecute then starts the download when the device is online and has
     * room.
     */
    public class CheckFile extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground(String... strings) {
            try {
                URL uri = new URL(ServiceClass.BASE_URL + modelAssignmentDetail.getFilePath());
                HttpURLConnection ucon = null;
                try {
                    ucon = (HttpURLConnection) uri.openConnection();
                    ucon.setRequestMethod("HEAD");
                    ucon.getInputStream();
                    // getContentLength returns -1 when the server gives no length, and that is
                    // then treated like a missing file.
                    return ucon.getContentLength();
                } catch (FileNotFoundException fnfe) {
                    return -1;
                } catch (Exception e) {
                    return -1;
                } finally {
                    ucon.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Integer result) {
            // A null result, from a URL that could not be built, is handled exactly like -1.
            if (result == null)
                result = -1;
            ContextWrapper cw = new ContextWrapper(AssignmentActivity.this);
            // Makes sure an app-private CourseContent directory exists under the files directory.
            File directory = new File(cw.getFilesDir(), "CourseContent");
            if (!directory.exists()) {
                directory.mkdirs();
            }

            int index = (ServiceClass.BASE_URL + modelAssignmentDetail.getFilePath()).length();
            String fileName = (ServiceClass.BASE_URL + modelAssignmentDetail.getFilePath()).substring(1 + (ServiceClass.BASE_URL + modelAssignmentDetail.getFilePath()).lastIndexOf("/"), index);
            File file = new File(fileName);
            String file_size = String.valueOf(file.length());


            // -1 covers both a missing file and a server that reports no length, so both show
            // "File not found".
            if (result == -1) {
                Toast.makeText(AssignmentActivity.this, "File not found", Toast.LENGTH_SHORT).show();
            } else if (!Connectivity.isConnected(AssignmentActivity.this)) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(AssignmentActivity.this);
                alertDialog.setTitle(getResources().getString(R.string.warning));
                alertDialog.setMessage(getResources().getString(R.string.noInternet));
                alertDialog.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alertDialog.create().show();
            } else {
                // Free space is block size times available blocks; for example 4096 × 250000 =
                // 1,024,000,000 bytes, and the download starts only if the reported file length is
                // below that.
                StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                long Total = (long) statFs.getBlockSize() * (long) statFs.getAvailableBlocks();
                long MegAvailable = Total / (1048576);
                if (result < Total) {
                    new DownloadFileFromURL().execute(ServiceClass.BASE_URL + modelAssignmentDetail.getFilePath());
                } else {
                    Toast.makeText(AssignmentActivity.this, getResources().getString(R.string.no_storage), Toast.LENGTH_SHORT).show();
                }
            }
        }


    }

    /**
     * Returns the extension of the given path including the dot, or null if it has none.
     */
    private String getFileExtension(String url) {
        // The last dot anywhere in the string is used, so "a.b/file" gives ".b/file".
        String type = null;
        if (url != null && url.lastIndexOf('.') != -1) {
            type = url.substring(url.lastIndexOf('.'));
        }
        return type;
    }

    /**
     * Checks whichever read permission onCreate chose for this Android version.
     */
    private boolean isStoragePermission() {
        return ContextCompat.checkSelfPermission(AssignmentActivity.this, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Used only below Android 11, where the download into the public Downloads folder needs write
     * access.
     */
    private boolean isStorageWritrPermission() {
        return ContextCompat.checkSelfPermission(AssignmentActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the downloaded file in another app through a FileProvider content URI with a temporary
     * read grant. The MIME type is guessed from the file name. A missing file, no matching viewer,
     * or ActivityNotFoundException all end in the no-app alert instead.
     */
    private void launchFile(String path) {
        boolean isOpen = false;
        File attachment = new File(path);
        if (attachment.exists()) {
            Uri fileUri = FileProvider.getUriForFile(this, "com.tatamotors.learningbud.fileprovider", attachment);
            PackageManager packageManager = getPackageManager();
            String mimeType = URLConnection.guessContentTypeFromName(attachment.getName());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(fileUri, mimeType);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // resolveActivity with MATCH_ALL checks that some app can handle the intent before it
            // is started.
            if (packageManager.resolveActivity(intent, PackageManager.MATCH_ALL) != null) {
                try {
                    startActivity(intent);
                    isOpen = true;
                } catch (ActivityNotFoundException e) {

                    e.printStackTrace();
                }
            }
        }
        if (!isOpen) {
            ShowAlert();
        }
    }

    /**
     * One-button failure alert telling the user that no app can open the file; the user can
     * dismiss it by tapping outside or by pressing OK.
     */
    private void ShowAlert() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.failure));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.no_app_aval));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssignmentActivity.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
     * Non-cancellable alert shown when onCreate finds no connection; OK only dismisses it and
     * leaves the empty screen open, with nothing retried.
     */
    private void noInternetMessage() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] strings, @NonNull int[] grantResults) {

        // Code 4 is requested from the upload button, the gallery option and the document option,
        // yet a grant always continues into the document picker.
        if (requestCode == 4) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                documentClicked();
            } else Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG)
                    .show();

        } else if (requestCode == 5) {
            // Replays the View File click only when the permission was granted.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                mViewFile.performClick();
            } else Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG)
                    .show();
        } else if (requestCode == 6) {
            launchFile(internalFilePath);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the service and the authorization header when the user returns, so a token
     * refreshed in SessionStore meanwhile is used; the screen's data is not reloaded.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
    }
}
