/*
 * Shows a PDF one page at a time with PdfRenderer and reports the reader's page and completion
 * status to a course server. onCreate reads the file and progress extras, onStart opens the
 * renderer, onResume binds views and picks a start page, onPause posts progress and onStop closes
 * the renderer, so mPdfRenderer and mCurrentPage hold open objects only between onStart and
 * onStop. When the module's content status is not "incompleted", page numbers given to showPage
 * and saved in instance state are 1-based, and the Previous and Next handlers shift their
 * arguments to match.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.ortiz.touchview.TouchImageView;
import com.tatamotors.learningbud.R;

import java.io.File;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also handles clicks for its own Previous, Next and close views, dispatching on view id in
 * onClick.
 */
public class PDFOpenerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shows the current position as "n/total" with n 1-based, set by each showPage.
     */
    private AppCompatTextView pagecount;

    private ModelCourseModules modelCourseModules;

    private TouchImageView mPDFImageView;
    private AppCompatImageView mButtonClose;

    private Button mButtonPrevious;
    private Button mButtonNext;

    /**
     * Open only between onStart and onStop; closeRenderer closes it but leaves the reference set.
     */
    private PdfRenderer mPdfRenderer;

    /**
     * The single page currently open on mPdfRenderer; onSaveInstanceState, onPause and the dialogs
     * read its index.
     */
    private PdfRenderer.Page mCurrentPage;
    /**
     * Name of the file inside the app-private Document folder, used only when socialFilePath is
     * empty.
     */
    private String localFileName;

    /**
     * Bundle from onCreate, kept until onResume restores the page and clears it; a 200 progress
     * response finishes the activity only while it is still set.
     */
    private Bundle savedinst;

    /**
     * A non-empty path here is opened directly instead of the local file and also changes the
     * back-key exit message.
     */
    private String socialFilePath = "";
    /**
     * Page number from the intent as text; empty means start at page 0.
     */
    private String pdfLastLocation = "";
    private int courseId = 0;

    APIInterface courseBaseAPIService;
    /**
     * Authorization header value: the token type and access token joined by one space.
     */
    String access_token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This org gets sensor landscape orientation before the layout is set.
        if (SessionStore.ORG_NAME.equalsIgnoreCase("pplcpd")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        setContentView(R.layout.activity_pdfopener);

        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            //to prevent screen shot
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        savedinst = savedInstanceState;

        try {

            // Each extra is read only if present, so absent ones keep the field defaults: empty
            // strings, course id 0 and a null localFileName.
            if (getIntent().hasExtra("FileName")) {
                localFileName = getIntent().getStringExtra("FileName");
            }
            if (getIntent().hasExtra("SocialFile")) {
                socialFilePath = getIntent().getStringExtra("SocialFile");
            }
            if (getIntent().hasExtra("pdfLastLocation")) {
                pdfLastLocation = getIntent().getStringExtra("pdfLastLocation");
            }
            if (getIntent().hasExtra("courseID")) {
                courseId = getIntent().getIntExtra("courseID", 0);
            }
            // May be null when the extra is missing; the page logic then uses 0-based numbering.
            modelCourseModules = getIntent().getParcelableExtra("modelModuleDetails");

            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
        }
    }

    /**
     * Posts a progress record for the module and handles the reply on Retrofit's async callback.
     * The encrypted field comes from the course id and status concatenated as text, e.g. 12 and
     * "completed" give "12completed". If building the body throws, the call is still made with a
     * null body.
     */
    private void sendPDFContentCompletion(ModelCourseModules modelCourseModules, int courseId, String coursecontentStatus, String lastPlaybackPosition) {

        ModelContentCompletion bodyEncry = null;
        try {
            bodyEncry = new ModelContentCompletion(
                    courseId,
                    modelCourseModules.getModuleId(),
                    DataSecurity.EncryptServerBody(courseId + coursecontentStatus),
                    lastPlaybackPosition
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call courseProgressAPICall = courseBaseAPIService.postContentCompletion(access_token, bodyEncry);
        courseProgressAPICall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                String error = "";
                error = error + "--> " + t.toString();
            }


            @Override
            public void onResponse(Call call, Response response) {
                CustomAlertDialog customAlertDialog;
                try {

                    // A 401 means the session token is no longer accepted: a non-cancelable dialog
                    // offers only OK, which starts LoginActivity in a cleared new task so the back
                    // stack cannot return here.
                    if (response.code() == 401) {

                        ModelAlertDialog modelSampleAlertDialog = new ModelAlertDialog();
                        modelSampleAlertDialog.setSuccess(false);
                        modelSampleAlertDialog.setInfo(false);
                        modelSampleAlertDialog.setAlertTitle(getResources().getString(R.string.expired));
                        modelSampleAlertDialog.setAlertMsg(getResources().getString(R.string.session_expired));
                        modelSampleAlertDialog.setPositiveEnabled(true);
                        modelSampleAlertDialog.setNegativeEnabled(false);
                        modelSampleAlertDialog.setNeutralEnabled(false);
                        modelSampleAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                        customAlertDialog = new CustomAlertDialog(PDFOpenerActivity.this, modelSampleAlertDialog);
                        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customAlertDialog.setCancelable(false);
                        customAlertDialog.setCanceledOnTouchOutside(false);

                        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {

                                Intent intent = new Intent(PDFOpenerActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                customAlertDialog.dismiss();

                            }
                        });
                        customAlertDialog.show();
                    } else if (response.code() == 200) {
                        if (savedinst != null) {
                            finish();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Builds the exit confirmation. On the last page for the "pplcpd" org it shows a completion
     * notice with only OK; otherwise it shows msg with Yes and No, where No just closes the
     * dialog.
     */
    private void showExitAlertDialog(String msg) {

        final CustomAlertDialog customAlertDialog;

        ModelAlertDialog modelSampleAlertDialog = new ModelAlertDialog();
        modelSampleAlertDialog.setSuccess(true);
        modelSampleAlertDialog.setInfo(true);
        modelSampleAlertDialog.setAlertTitle("");

        if (mCurrentPage != null && mCurrentPage.getIndex() == mPdfRenderer.getPageCount() - 1 && SessionStore.ORG_NAME.equalsIgnoreCase("pplcpd")) {
            modelSampleAlertDialog.setAlertMsg(getResources().getString(R.string.you_have_completed_module));
            modelSampleAlertDialog.setPositiveEnabled(true);
            modelSampleAlertDialog.setNegativeEnabled(false);
            modelSampleAlertDialog.setNeutralEnabled(false);
            modelSampleAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        } else {
            modelSampleAlertDialog.setAlertMsg(msg);
            modelSampleAlertDialog.setPositiveEnabled(true);
            modelSampleAlertDialog.setNegativeEnabled(true);
            modelSampleAlertDialog.setNeutralEnabled(false);
            modelSampleAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
            modelSampleAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));
        }
        customAlertDialog = new CustomAlertDialog(this, modelSampleAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                if (socialFilePath != null || !Connectivity.isConnected(PDFOpenerActivity.this)) {
                    customAlertDialog.dismiss();
                    finish();
                    return;
                }

                // Progress is sent as a 1-based page number, "completed" when the open page is the
                // last one; e.g. index 4 of 5 pages sends "5" with "completed".
                try {
                    customAlertDialog.dismiss();
                    int pageNumber = mCurrentPage.getIndex() + 1;

                    if (mCurrentPage.getIndex() == mPdfRenderer.getPageCount() - 1) {
                        sendPDFContentCompletion(modelCourseModules, courseId, "completed", String.valueOf(pageNumber));
                    } else {
                        sendPDFContentCompletion(modelCourseModules, courseId, "inprogress", String.valueOf(pageNumber));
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
    }

    /**
     * Asks whether to continue from the saved location. Yes opens the page parsed from
     * pdfLastLocation, or 0 when it is empty; No starts from page 0. The number goes through
     * showPage, so with a non-"incompleted" content status a saved "3" opens index 2.
     */
    private void showPDFResumeAlertDialog() {

        final CustomAlertDialog customAlertDialog;

        ModelAlertDialog modelSampleAlertDialog = new ModelAlertDialog();
        modelSampleAlertDialog.setSuccess(true);
        modelSampleAlertDialog.setInfo(true);
        modelSampleAlertDialog.setAlertTitle("");
        modelSampleAlertDialog.setAlertMsg(getResources().getString(R.string.alert_msg_video_resume));
        modelSampleAlertDialog.setPositiveEnabled(true);
        modelSampleAlertDialog.setNegativeEnabled(true);
        modelSampleAlertDialog.setNeutralEnabled(false);
        modelSampleAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelSampleAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));

        customAlertDialog = new CustomAlertDialog(this, modelSampleAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                int pagePointer = 0;

                if (!pdfLastLocation.equalsIgnoreCase("")) {
                    pagePointer = Integer.parseInt(pdfLastLocation);
                }

                if (!Connectivity.isConnected(PDFOpenerActivity.this)) {
                    customAlertDialog.dismiss();

                    showPage(pagePointer);
                    return;
                }

                showPage(pagePointer);
                customAlertDialog.dismiss();
            }
        });

        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                showPage(0);
            }
        });

        customAlertDialog.show();
    }

    /**
     * Stores the current page in the numbering showPage expects for this module: index + 1 when
     * content status is not "incompleted", since showPage will decrement it, and the raw index
     * otherwise. Nothing is stored before a page is open.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mCurrentPage) {
            int pagenumber;

            if (modelCourseModules != null) {
                if (!modelCourseModules.getContentStatus().equalsIgnoreCase("incompleted")) {
                    pagenumber = mCurrentPage.getIndex() + 1;
                } else {
                    pagenumber = mCurrentPage.getIndex();
                }
            } else {
                pagenumber = mCurrentPage.getIndex();
            }

            outState.putInt("current_page_index", pagenumber);
        }
    }

    /**
     * The renderer is reopened on each start because onStop closes it. A file that cannot be
     * opened or parsed as a PDF shows a toast and finishes the activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            openRenderer(this);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.unsupported_file), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Views are looked up and listeners set on each resume, then a start page is chosen, since the
     * page open before the last onStop has been closed.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            mPDFImageView = findViewById(R.id.pdfImage);
            mButtonPrevious = findViewById(R.id.previous);
            mButtonClose = findViewById(R.id.closePdf);

            mButtonNext = findViewById(R.id.next);
            pagecount = findViewById(R.id.pagecount);

            mButtonPrevious.setOnClickListener(this);
            mButtonNext.setOnClickListener(this);
            mButtonClose.setOnClickListener(this);

            // A restored bundle takes precedence and is then cleared, so later resumes fall
            // through to the status-based choice.
            if (null != savedinst) {
                showPage(savedinst.getInt("current_page_index", 0));
                savedinst = null;
            } else {
                int pagePointer = 0;
                if (!pdfLastLocation.equalsIgnoreCase("")) {
                    pagePointer = Integer.parseInt(pdfLastLocation);
                }

                try {
                    // With no module model the status counts as "incompleted", so the page from
                    // pdfLastLocation is used; "inprogress" asks the user first and "completed"
                    // restarts at page 0.
                    String contentStatus;
                    if (modelCourseModules == null) {
                        contentStatus = "incompleted";
                    } else {
                        contentStatus = modelCourseModules.getStatus();
                    }
                    if (contentStatus.equalsIgnoreCase("inprogress")) {

                        showPDFResumeAlertDialog();

                    } else if (contentStatus.equalsIgnoreCase("completed")) {
                        showPage(0);
                    } else {
                        showPage(pagePointer);
                    }

                } catch (Exception e) {
                    String msg = "Exception";
                    msg = msg + e.toString();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            // Progress is sent on every pause as a 1-based page number. On a 10-page file at index
            // 9, pageNumber is 10 and the status is "completed".
            int pageNumber = mCurrentPage.getIndex() + 1;
            if (pageNumber == mPdfRenderer.getPageCount()) {
                sendPDFContentCompletion(modelCourseModules, courseId, "completed", String.valueOf(pageNumber));
            } else {
                sendPDFContentCompletion(modelCourseModules, courseId, "inprogress", String.valueOf(pageNumber));
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        closeRenderer();
        super.onStop();
    }

    /**
     * Uses socialFilePath when non-empty, else the local Document file. PdfRenderer takes over the
     * descriptor and closes it with itself, so the descriptor is closed here only when the
     * constructor fails, before rethrowing to onStart. A missing file makes open throw
     * FileNotFoundException, an IOException.
     */
    private void openRenderer(Context context) throws IOException {
        File file = null;
        if (socialFilePath.length() > 0) {
            file = new File(socialFilePath);
        } else {
            file = getLocalFile();
        }
        ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        try {
            mPdfRenderer = new PdfRenderer(fileDescriptor);
        } catch (IOException | RuntimeException e) {
            fileDescriptor.close();
            throw e;
        }
    }

    /**
     * The page is closed before the renderer, which PdfRenderer requires; nulling mCurrentPage
     * keeps onSaveInstanceState from reading a closed page.
     */
    private void closeRenderer() {
        if (null != mCurrentPage) {
            mCurrentPage.close();
            mCurrentPage = null;
        }
        if (null != mPdfRenderer) {
            mPdfRenderer.close();
        }
    }

    /**
     * Opens and renders one page. With no model or status "incompleted" the index is 0-based;
     * otherwise it is 1-based, so a positive value is decremented (3 opens index 2) while 0 stays
     * 0. An index past the last page returns and keeps the current page. Exceptions, including
     * openPage rejecting a negative index, are swallowed.
     */
    private void showPage(int index) {
        try {
            if (modelCourseModules == null) {

                if (mPdfRenderer.getPageCount() <= index) {
                    return;
                }

            } else if (modelCourseModules.getContentStatus().equalsIgnoreCase("incompleted")) {
                if (mPdfRenderer.getPageCount() <= index) {
                    return;
                }
            } else {
                if (index == 0) {
                    if (mPdfRenderer.getPageCount() <= index) {
                        return;
                    }
                } else {
                    index--;
                    if (mPdfRenderer.getPageCount() <= index) {
                        return;
                    }
                }
            }


            // PdfRenderer allows one open page at a time, so the old page is closed first.
            if (null != mCurrentPage) {
                mCurrentPage.close();
            }
            mCurrentPage = mPdfRenderer.openPage(index);

            // Shows the 1-based position, e.g. index 2 of 7 pages gives "3/7"; the bitmap matches
            // the page's own width and height.
            pagecount.setText(index + 1 + "/" + mPdfRenderer.getPageCount());
            Bitmap bitmap = Bitmap.createBitmap(mCurrentPage.getWidth(), mCurrentPage.getHeight(), Bitmap.Config.ARGB_8888);

            mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            mPDFImageView.setImageBitmap(bitmap);
            updateUi();
        } catch (Exception e) {
        }
    }

    /**
     * Previous is disabled on the first page and Next on the last; with 5 pages at index 4, 4 + 1
     * < 5 is false.
     */
    private void updateUi() {
        int index = mCurrentPage.getIndex();
        int pageCount = mPdfRenderer.getPageCount();
        mButtonPrevious.setEnabled(0 != index);
        mButtonNext.setEnabled(index + 1 < pageCount);
    }

    /**
     * Creates the Document folder under internal files when missing and returns the named file
     * there; the file itself is not checked, so a missing one fails later when opened.
     */
    private File getLocalFile() {
        ContextWrapper contextWrapper = new ContextWrapper(this);
        File directory = contextWrapper.getFilesDir();
        File file = new File(directory, "Document"); // app-private folder holding downloaded documents
        if (!file.exists()) {
            file.mkdirs();
        }
        File myFile = new File(file + "/" + localFileName);
        return myFile;
    }

    /**
     * Back never leaves directly; the exit dialog decides. The message depends on whether a social
     * file is shown.
     */
    @Override
    public void onBackPressed() {
        if (socialFilePath.equalsIgnoreCase("")) {
            showExitAlertDialog(getResources().getString(R.string.exit_from_course));
        } else {
            showExitAlertDialog(getResources().getString(R.string.exitModule));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous: {
                try {
                    // Previous passes index - 1 in 0-based mode; in 1-based mode the current index
                    // already equals the 1-based number of the page before it, e.g. index 3 passes
                    // 3 and showPage opens index 2.
                    if (modelCourseModules == null) {
                        showPage(mCurrentPage.getIndex() - 1);
                    } else if (modelCourseModules.getContentStatus().equalsIgnoreCase("incompleted")) {
                        showPage(mCurrentPage.getIndex() - 1);
                    } else {
                        showPage(mCurrentPage.getIndex());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.next: {
                // Next mirrors this: index + 1 in 0-based mode, index + 2 in 1-based mode, e.g.
                // index 3 passes 5, which showPage turns into index 4.
                if (modelCourseModules == null) {
                    showPage(mCurrentPage.getIndex() + 1);
                } else if (modelCourseModules.getContentStatus().equalsIgnoreCase("incompleted")) {
                    showPage(mCurrentPage.getIndex() + 1);
                } else {
                    showPage(mCurrentPage.getIndex() + 2);
                }
                break;
            }
            // Close shows the exitModule message only for the local file outside the "pplcpd" org;
            // every other case uses exit_from_course.
            case R.id.closePdf: {
                if (socialFilePath.equalsIgnoreCase("") && !SessionStore.ORG_NAME.equalsIgnoreCase("pplcpd")) {
                    showExitAlertDialog(getResources().getString(R.string.exitModule));
                } else {
                    showExitAlertDialog(getResources().getString(R.string.exit_from_course));
                }
                break;
            }
            default:
                break;
        }
    }
}
