/*
 * Shows a course completion certificate: it fetches the certificate data from the course API,
 * renders a bundled HTML template in a WebView, and lets the user save the rendered page as a PDF.
 * onCreate sets up the WebView with a JavaScript bridge named DataInterface and calls
 * getCertificateData when the device is online. The response fills the shared userObject.
 * SessionStore.ORG_NAME, and for some values the certificate image name or course_type, then picks
 * which raw image and HTML template are copied into an app-private certificate folder before the
 * WebView loads that HTML, whose script reads userObject through getUserData. The save button
 * checks a storage or media permission, retrying through onRequestPermissionsResult. createPdf
 * then captures the WebView into a one-page PDF under Downloads/Certificates and can hand it to a
 * viewer through OpenResourse.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.CertificateResponseModel;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentCourseDetails;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tatamotors.learningbud.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the state that the network callback, the JavaScript bridge and the PDF export share. The
 * certificate model and userObject are filled in onResponse and read later by the page and by
 * createPdf.
 */
public class CertificateActivity  extends ActivityBase{

    /**
     * Course whose certificate is requested and sent with the token to downloadCertificate. It is
     * read from the Intent extras under FragmentCourseDetails.COURSE_ID_KEY and falls back to 0
     * when that key is absent.
     */
    private int courseID;
    /**
     * Displays the copied certificate.html. createPdf also captures this view, so whatever it has
     * drawn at the moment of saving is what ends up in the PDF.
     */
    @BindView(R.id.certificate_webview)
    WebView mCertificateWebView;
    /**
     * Made visible while template files are copied and hidden once the page load starts or a
     * failure dialog appears.
     */
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    /**
     * Save control: its listener checks the storage or media permission first and only then calls
     * createPdf. onRequestPermissionsResult clicks it again after a grant.
     */
    @BindView(R.id.saveButton)
    FloatingActionButton mSaveButton;
    @BindView(R.id.frame)
    RelativeLayout mCertificateLayout;

    /**
     * Retrofit service built in onCreate from ServiceClass.courseBaseUrlRetrofitClient;
     * getCertificateData uses it for the single certificate request.
     */
    APIInterface courseBaseAPIService;
    /**
     * Authorization value built as token type, a space, then the access token, for example "Bearer
     * xyz". It stays null if reading the login session throws, because onCreate swallows that
     * exception.
     */
    String access_token;
    /**
     * Set only by a 200 response with a body. createPdf builds the file name from its user name
     * and course title, so the PDF can only be produced after that response has arrived.
     */
    CertificateResponseModel certificateResponseModel;
    /**
     * JSON of values the certificate template fills in; built in onResponse and returned as text
     * by getUserData. Keys differ by organisation branch, so each template reads only the keys its
     * own branch sets.
     */
    private JSONObject userObject;
    /**
     * Bundle handed to onCreate, kept so onRestart can pass it to the WebView's restoreState.
     */
    private Bundle savedinst;
    /**
     * Extra "course_type", or "" when absent; the organisation branches that test it compare it
     * case-insensitively with "elearning" or "classroom".
     */
    String course_type;


    /**
     * @param file_path      - path the raw resource is copied to.
     * @param res_id         - the id of the raw resource.
     * @throws IOException
     */

    public void CopyRAWtoSDCard(String file_path, int res_id) throws IOException {

        // Opens the raw resource stream; the FileOutputStream on the next line creates the target
        // or truncates it, so copying onto an existing path replaces the old file.
        InputStream in = getResources().openRawResource(res_id);
        FileOutputStream out = new FileOutputStream(file_path);
        // Copies in 1024-byte chunks until read returns no more bytes; a 2500-byte resource, for
        // example, is written as 1024, 1024 and then 452 bytes.
        byte[] buff = new byte[1024];
        int len;
        try {
            while ((len = in.read(buff)) > 0)
                out.write(buff, 0, len);

        } finally {
            // Both streams are closed in finally so a failed read or write still releases them;
            // the IOException itself still reaches the caller, whose catch blocks show the error
            // dialog.
            in.close();
            out.close();
        }
    }

    /**
     * Bridge object registered on the WebView under the name DataInterface, so template script can
     * call DataInterface.getUserData().
     */
    public class MyJavaScriptInterface {
        Context mContext;

        MyJavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public String getUserData() {
            // Returns userObject serialized to JSON text as it stands at call time, so the page
            // must parse it. The page is loaded only after onResponse has finished filling the
            // object.
            return userObject.toString();
        }
    }

    /**
     * Captures the WebView into a single-page PDF the size of the screen and writes it to
     * Downloads/Certificates/<UserName>_<CourseTitle>.pdf. It then asks the user to open the file
     * or leave the screen; a write failure shows a toast and stops there.
     */
    private void createPdf(){
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Screen size in pixels from the default display. PdfDocument treats the page size as
        // PostScript points, so a 2400x1080 screen gives a 2400x1080-point page.
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float height = displayMetrics.heightPixels ;
        float width = displayMetrics.widthPixels ;
        int heightpx = (int)height;
        int widthpx = (int)width;
        int convertHighet = (int) height, convertWidth = (int) width;
        PdfDocument document = new PdfDocument();
        // The third argument is the page number; only page 1 is ever created.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        // Covers the whole page with the Paint's current colour before the captured bitmap is
        // drawn over it.
        canvas.drawPaint(paint);

        // The capture has the WebView's own size and is then stretched to the page size. A
        // 2400x960 view on a 2400x1080 page, for example, is scaled vertically by 1080/960 =
        // 1.125.
        Bitmap webViewBuffer = loadBitmapFromView(mCertificateWebView,widthpx,heightpx);
        webViewBuffer = Bitmap.createScaledBitmap(webViewBuffer, widthpx, heightpx, true);
        paint.setColor(Color.WHITE);

        // Drawn at the top-left corner with no Paint, so the scaled capture fills the page
        // exactly.
        canvas.drawBitmap(webViewBuffer, 0, 0, null);
        // PdfDocument requires the page to be finished before writeTo is called.
        document.finishPage(page);

        // Public Downloads folder plus a "Certificates" subfolder, created with its parents on
        // first use.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"Certificates");
        if (!file.exists()){
            file.mkdirs();
        }
        String username = certificateResponseModel.getUserName();
        String courseTitle = certificateResponseModel.getCourseTitle();
        // Name built by plain concatenation: user "A" and title "Intro" give "A_Intro.pdf", and a
        // null field becomes the text "null".
        String fileName = username+"_"+courseTitle+".pdf";
        final File myCertificate = new File(file,fileName);
        try{
            // Rejects any name whose resolved path leaves the Certificates folder, such as a
            // course title containing "../" or "/". The IOException sends it to the toast path,
            // and no file is written.
            if (!myCertificate.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid certificate file name");
            }
            // try-with-resources closes the file stream even if writeTo fails; the failure goes to
            // the same catch.
            try (FileOutputStream out = new FileOutputStream(myCertificate)) {
                document.writeTo(out);
            }
        }catch (IOException e){
            // On failure the document is closed here because the early return skips the close
            // below, and no dialog is shown.
            Toast.makeText(this, R.string.certificate_download_error, Toast.LENGTH_LONG).show();
            document.close();
            return;
        }

        // Releases the PdfDocument's native resources now that its bytes are on disk.
        document.close();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.certificate_download_location) +fileName );
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setNegativeButton(getResources().getString(R.string.dismiss), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Leaves the certificate screen through the normal back handling after dismissing.
                onBackPressed();
            }
        });
        builder.setPositiveButton(R.string.open, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // myCertificate is final so this listener can capture it and hand that same file
                // to OpenResourse.
                OpenResourse(myCertificate);
            }
        });
        builder.show();

    }

    /**
     * Sends the asynchronous certificate request. Retrofit on Android runs the callbacks on the
     * main thread, which is why they touch views directly. Success builds userObject, copies an
     * image, the template and jquery.js into files/certificate, and loads the template; any
     * failure ends in a dialog or finishes the activity.
     */
    private void getCertificateData() {
        courseBaseAPIService.downloadCertificate(access_token,courseID).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                finish();
            }
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Only 200 and 400 are handled; any other status code leaves the screen
                    // unchanged, with no page and no dialog.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            certificateResponseModel = (CertificateResponseModel) response.body();
                            userObject = new JSONObject();
                            // Chooses the branch below: a null image name picks an image by
                            // organisation, while a non-null name goes through the switch on its
                            // exact value.
                            String certImageName = certificateResponseModel.getCertificateImageName();
                            try {
                                // CourseTitle is filled only when there is no image name. In the
                                // other path the switch restores it for the E-Learning image.
                                if (certImageName == null){
                                    userObject.put("CourseTitle", certificateResponseModel.getCourseTitle());
                                }else {
                                    userObject.put("CourseTitle", "");
                                }
                                int percentage = certificateResponseModel.getPercentage();
                                String designation = certificateResponseModel.getDesignation();
                                userObject.put("UserName", ((CertificateResponseModel) response.body()).getUserName());
                                userObject.put("CompletionDate", certificateResponseModel.getCompletionDate());
                                userObject.put("certImgName", certificateResponseModel.getCertificateImageName());
                                userObject.put("authorityName", certificateResponseModel.getAuthorityName());
                                // A designation is shown in parentheses, so "Manager" becomes
                                // "(Manager)"; null or "" becomes "".
                                if(designation != null && !designation.equals("")){
                                    userObject.put("department", "(" + designation + ")");
                                }else {
                                    userObject.put("department", "");
                                }

                            } catch (JSONException e) {
                            }

                            mProgressBar.setVisibility(View.VISIBLE);
                            // getFilesDir is the app's private internal storage, so the folder is
                            // files/certificate and needs no storage permission.
                            ContextWrapper cw = new ContextWrapper(CertificateActivity.this);
                            File directory = new File(cw.getFilesDir(), "certificate");
                            if (!directory.exists()) {
                                directory.mkdirs();
                            }

                            // Script and template sit in the same folder as the copied images, and
                            // certImgName holds only a bare file name that matches a file in that
                            // folder.
                            final String filePath = directory.getAbsolutePath() + "/jquery.js";
                            String html_file_path = directory.getAbsolutePath() + "/certificate.html";
                            // With no server image name, SessionStore.ORG_NAME picks the image
                            // case-insensitively. The first matching branch wins, some branches
                            // accept either of two values, and unmatched values use
                            // ent_certificate.jpg. A null ORG_NAME throws here, and the outer
                            // catch shows the error dialog.
                            if (certImageName == null) {
                                try {
                                    if (SessionStore.ORG_NAME.equalsIgnoreCase("ujjivan")) {
                                        String certFileName = directory.getAbsolutePath() + "/ujji_certificate.jpg";
                                        CopyRAWtoSDCard(certFileName, R.raw.ujji_certificate);
                                        userObject.put("certImgName", "ujji_certificate.jpg");
                                    } else if (SessionStore.ORG_NAME.equalsIgnoreCase("ddksa")) {
                                        String certFileName = directory.getAbsolutePath() + "/ddksa_certificate.jpg";
                                        CopyRAWtoSDCard(certFileName, R.raw.ddksa_certificate);
                                        userObject.put("certImgName", "ddksa_certificate.jpg");
                                        // This branch also blanks CourseTitle, so its template
                                        // shows no course name.
                                        userObject.put("CourseTitle", "");
                                    } else if (SessionStore.ORG_NAME.equalsIgnoreCase("letstransport")) {
                                        String certFileName = directory.getAbsolutePath() + "/letstransport_certificate.jpg";
                                        CopyRAWtoSDCard(certFileName, R.raw.letstransport_certificate);
                                        userObject.put("certImgName", "letstransport_certificate.jpg");
                                    } else if (SessionStore.ORG_NAME.equalsIgnoreCase("elgi")) {
                                        String certFileName = directory.getAbsolutePath() + "/elgi_cert.jpg";
                                        CopyRAWtoSDCard(certFileName,R.raw.elgi_cert);
                                        userObject.put("certImgName", "elgi_cert.jpg");
                                    }else if (SessionStore.ORG_NAME.equalsIgnoreCase("quickheal")) {
                                        String certFileName = directory.getAbsolutePath()+"/quickheal_certificate.jpg";
                                        CopyRAWtoSDCard(certFileName,R.raw.quickheal_certificate);
                                        userObject.put("certImgName","quickheal_certificate.jpg");
                                    }else if (SessionStore.ORG_NAME.equalsIgnoreCase("thermax")) {
                                        String certFileName = directory.getAbsolutePath()+"/thermax_certificate.jpg";
                                        CopyRAWtoSDCard(certFileName,R.raw.thermax_certificate);
                                        userObject.put("certImgName","thermax_certificate.jpg");
                                    }else if (SessionStore.ORG_NAME.equalsIgnoreCase("sbigen") || SessionStore.ORG_NAME.equalsIgnoreCase("sbig")) {
                                        String certFileName = directory.getAbsolutePath()+"/sbig_certificate_updated.png";
                                        CopyRAWtoSDCard(certFileName,R.raw.sbig_certificate_updated);
                                        userObject.put("certImgName","sbig_certificate_updated.png");
                                    }else if (SessionStore.ORG_NAME.equalsIgnoreCase("HDBFS") || SessionStore.ORG_NAME.equalsIgnoreCase("HDB")) {
                                        String certFileName = directory.getAbsolutePath()+"/hdbfs_certificate.jpg";
                                        CopyRAWtoSDCard(certFileName,R.raw.hdbfs_certificate);
                                        userObject.put("certImgName","hdbfs_certificate.jpg");
                                    }else if (SessionStore.ORG_NAME.equalsIgnoreCase("hdfcsec")) {
                                        String certFileName = directory.getAbsolutePath()+"/hdfcsecurity_certificate.jpg";
                                        CopyRAWtoSDCard(certFileName,R.raw.hdfcsecurity_certificate);
                                        // This branch blanks CompletionDate and adds EmployeeCode,
                                        // with that capitalisation, for its own template.
                                        userObject.put("CompletionDate","");
                                        userObject.put("EmployeeCode",certificateResponseModel.getEmployeeCode());
                                        userObject.put("certImgName","hdfcsecurity_certificate.jpg");
                                    }else if (SessionStore.ORG_NAME.equalsIgnoreCase("Shardamotors")) {
                                        String certFileName = directory.getAbsolutePath()+"/sharda_certificate.jpg";
                                        CopyRAWtoSDCard(certFileName,R.raw.sharda_certificate);
                                        userObject.put("certImgName","sharda_certificate.jpg");
                                    }else if (SessionStore.ORG_NAME.equalsIgnoreCase("sapml")) {
                                        String certFileName = directory.getAbsolutePath()+"/sajeev_certificate.jpg";
                                        CopyRAWtoSDCard(certFileName,R.raw.sajeev_certificate);
                                        userObject.put("certImgName","sajeev_certificate.jpg");
                                    }else if (SessionStore.ORG_NAME.equalsIgnoreCase("cspl")) {
                                        String certFileName = directory.getAbsolutePath()+"/cspl_certificate.jpg";
                                        CopyRAWtoSDCard(certFileName,R.raw.cspl_certificate);
                                        userObject.put("certImgName","cspl_certificate.jpg");
                                    }else if (SessionStore.ORG_NAME.equalsIgnoreCase("AIL")) {
                                        String certFileName = directory.getAbsolutePath()+"/aarti_updated_certificate.png";
                                        CopyRAWtoSDCard(certFileName,R.raw.aarti_updated_certificate);
                                        userObject.put("certImgName","aarti_updated_certificate.png");
                                        // The String.valueOf checks cannot fail for an int, so
                                        // only the zero test decides: 85 is put as the number 85,
                                        // and 0 becomes "NA".
                                        int percentage = certificateResponseModel.getPercentage();
                                        if (!String.valueOf(percentage).isEmpty() && String.valueOf(percentage) != null && percentage != 0) {
                                            userObject.put("percentage",certificateResponseModel.getPercentage());
                                        }else {
                                            userObject.put("percentage","NA");
                                        }
                                    }
                                    else if (SessionStore.ORG_NAME.equalsIgnoreCase("pplcpd")) {
                                        String certFileName = directory.getAbsolutePath()+"/piramal_certificate.jpg";
                                        CopyRAWtoSDCard(certFileName,R.raw.piramal_certificate);
                                        userObject.put("certImgName","piramal_certificate.jpg");
                                    }else if (SessionStore.ORG_NAME.equalsIgnoreCase("everest")) {
                                        String certFileName = directory.getAbsolutePath()+"/everest_certificate.jpg";
                                        CopyRAWtoSDCard(certFileName,R.raw.everest_certificate);
                                        userObject.put("certImgName","everest_certificate.jpg");
                                    }else if (SessionStore.ORG_NAME.equalsIgnoreCase("wondercement")) {
                                        String certFileName = directory.getAbsolutePath()+"/wondercement_certificate.jpg";
                                        CopyRAWtoSDCard(certFileName,R.raw.wondercement_certificate);
                                        userObject.put("certImgName","wondercement_certificate.jpg");
                                    }else if (SessionStore.ORG_NAME.equalsIgnoreCase("ltfs") || SessionStore.ORG_NAME.equalsIgnoreCase("ltfsuat")) {
                                        String certFileName = directory.getAbsolutePath()+"/ltfs_certificate.jpg";
                                        CopyRAWtoSDCard(certFileName,R.raw.ltfs_cerificate);
                                        userObject.put("certImgName","ltfs_certificate.jpg");
                                    }else if (SessionStore.ORG_NAME.equalsIgnoreCase("cil")) {
                                        String certFileName = directory.getAbsolutePath()+"/cil_certificate.png";
                                        CopyRAWtoSDCard(certFileName,R.raw.cil_certificate);
                                        userObject.put("certImgName","cil_certificate.png");
                                        // JSON keys are case-sensitive; this branch writes
                                        // "employeeCode" while another writes "EmployeeCode", each
                                        // matching its own template.
                                        userObject.put("employeeCode",certificateResponseModel.getEmployeeCode());
                                        userObject.put("area",certificateResponseModel.getArea());
                                    }else if (SessionStore.ORG_NAME.equalsIgnoreCase("insurancedekho")) {
                                        String certFileName = directory.getAbsolutePath()+"/insurancedekho_certificate.jpg";
                                        CopyRAWtoSDCard(certFileName,R.raw.insurancedekho_certificate);
                                        userObject.put("certImgName","insurancedekho_certificate.jpg");
                                    }else if ((SessionStore.ORG_NAME.equalsIgnoreCase("tatamotors") || SessionStore.ORG_NAME.equalsIgnoreCase("sales"))) {
                                        String certFileName = directory.getAbsolutePath()+"/tatamotors_certificate.jpg";
                                        CopyRAWtoSDCard(certFileName,R.raw.tatamotors_certificate);
                                        userObject.put("certImgName","tatamotors_certificate.jpg");
                                    }else if ((SessionStore.ORG_NAME.equalsIgnoreCase("service"))) {
                                        // Has its own catch with the same outcome as the outer
                                        // one: hide progress, show the error dialog and return
                                        // before any page loads.
                                        try {
                                            String certFileName = directory.getAbsolutePath()+"/tml_service_certificate.jpg";
                                            CopyRAWtoSDCard(certFileName,R.raw.tml_service_certificate);
                                            userObject.put("certImgName","tml_service_certificate.jpg");
                                            userObject.put("from_date",certificateResponseModel.getCourseStartDate());
                                            userObject.put("to_date",certificateResponseModel.getCompletionDate());
                                            // Position fills dealer_name; null, empty or the
                                            // literal text "null" becomes "----".
                                            if(certificateResponseModel.getPosition() !=null && !certificateResponseModel.getPosition().isEmpty() && !certificateResponseModel.getPosition().equals("null")){
                                                userObject.put("dealer_name",certificateResponseModel.getPosition());
                                            }else {
                                                userObject.put("dealer_name","----");
                                            }
                                            // Address fills region with the same "----" fallback.
                                            if(certificateResponseModel.getAddress() !=null && !certificateResponseModel.getAddress().isEmpty() && !certificateResponseModel.getAddress().equals("null")){
                                                userObject.put("region",certificateResponseModel.getAddress());
                                            }else {
                                                userObject.put("region","----");
                                            }

                                        } catch (IOException | JSONException e) {
                                            e.printStackTrace();
                                            mProgressBar.setVisibility(View.GONE);
                                            showFailureDialog(getString(R.string.certificate_download_error));
                                            return;
                                        }

                                    }
                                    else if ((SessionStore.ORG_NAME.equalsIgnoreCase("evservice") && course_type.equalsIgnoreCase("elearning"))) {
                                        String certFileName = directory.getAbsolutePath()+"/tataevlandscape_certificate.png";
                                        // certImgName is set before the copy here; if the copy
                                        // throws, the catch returns, so the page is never loaded
                                        // with a missing image.
                                        userObject.put("certImgName","tataevlandscape_certificate.png");
                                        CopyRAWtoSDCard(certFileName,R.raw.tataevlandscape_certificate);

                                    }
                                    else if ((SessionStore.ORG_NAME.equalsIgnoreCase("evservice") && course_type.equalsIgnoreCase("classroom"))) {
                                        String certFileName = directory.getAbsolutePath()+"/tataev_certificate.png";
                                        CopyRAWtoSDCard(certFileName,R.raw.tataev_certificate);
                                        userObject.put("certImgName","tataev_certificate.png");
                                        userObject.put("from_date",certificateResponseModel.getCourseStartDate());
                                        userObject.put("to_date",certificateResponseModel.getCompletionDate());
                                        if(certificateResponseModel.getPosition() !=null && !certificateResponseModel.getPosition().isEmpty() && !certificateResponseModel.getPosition().equals("null")){
                                            userObject.put("dealer_name",certificateResponseModel.getPosition());
                                        }else {
                                            userObject.put("dealer_name","----");
                                        }
                                        // Unlike the branch above, region comes from LocationName
                                        // rather than Address.
                                        if(certificateResponseModel.getLocationName() !=null && !certificateResponseModel.getLocationName().isEmpty() && !certificateResponseModel.getLocationName().equals("null")){
                                            userObject.put("region",certificateResponseModel.getLocationName());
                                        }else {
                                            userObject.put("region","----");
                                        }
                                    }
                                    else {
                                        // Default image for organisation values that match no
                                        // branch above.
                                        String certFileName = directory.getAbsolutePath() + "/ent_certificate.jpg";
                                        CopyRAWtoSDCard(certFileName,R.raw.ent_certificate);
                                        userObject.put("certImgName", "ent_certificate.jpg");
                                    }
                                } catch (IOException | JSONException e) {
                                    // Any copy or JSON failure in the chain hides progress, shows
                                    // the error dialog and returns before the template step.
                                    e.printStackTrace();
                                    mProgressBar.setVisibility(View.GONE);
                                    showFailureDialog(getString(R.string.certificate_download_error));
                                    return;
                                }
                            } else {
                                try {
                                    // A String switch uses case-sensitive equals, so only exactly
                                    // "E-Learning Certificate.jpg" selects the e-learning image
                                    // and restores CourseTitle. Every other name gets
                                    // ent_certificate.jpg.
                                    switch (certImageName) {
                                        case "E-Learning Certificate.jpg": {
                                            String certFileName = directory.getAbsolutePath() + "/e_learning_certificate.jpg";
                                            CopyRAWtoSDCard(certFileName, R.raw.e_learning_certificate);
                                            userObject.put("certImgName", "e_learning_certificate.jpg");
                                            userObject.put("CourseTitle", certificateResponseModel.getCourseTitle());
                                            break;
                                        }
                                        default: {
                                            String certFileName = directory.getAbsolutePath() + "/ent_certificate.jpg";
                                            CopyRAWtoSDCard(certFileName, R.raw.ent_certificate);
                                            userObject.put("certImgName", "ent_certificate.jpg");
                                            break;
                                        }
                                    }
                                    // jquery.js is copied here and copied again before the load,
                                    // so both paths end with it in the folder.
                                    CopyRAWtoSDCard(filePath, R.raw.jquery);
                                    // For this organisation the image is replaced whatever the
                                    // switch chose, and the course title is blanked.
                                    if (SessionStore.ORG_NAME.equalsIgnoreCase("ddksa")) {
                                        String certFileName = directory.getAbsolutePath() + "/ddksa_certificate.jpg";
                                        CopyRAWtoSDCard(certFileName, R.raw.ddksa_certificate);
                                        userObject.put("certImgName", "ddksa_certificate.jpg");
                                        userObject.put("CourseTitle", "");
                                    }
                                } catch (IOException | JSONException e) {
                                    // On failure this path hides progress and shows the error
                                    // dialog without logging the exception, then returns.
                                    mProgressBar.setVisibility(View.GONE);
                                    showFailureDialog(getString(R.string.certificate_download_error));
                                    return;
                                }
                            }
                            // Template choice runs for both image paths and depends on ORG_NAME
                            // again. Some branches also set orientation to match the template's
                            // layout; unmatched values use R.raw.index.
                            try {

                                if (SessionStore.ORG_NAME.equalsIgnoreCase("ddksa")) {
                                    CopyRAWtoSDCard(html_file_path, R.raw.cert_ddksa);
                                } else if (SessionStore.ORG_NAME.equalsIgnoreCase("letstransport")) {
                                    CopyRAWtoSDCard(html_file_path, R.raw.letstransport_cert);
                                } else if (SessionStore.ORG_NAME.equalsIgnoreCase("elgi")) {
                                    CopyRAWtoSDCard(html_file_path, R.raw.elgi_certificate);
                                } else if (SessionStore.ORG_NAME.equalsIgnoreCase("quickheal")) {
                                    CopyRAWtoSDCard(html_file_path, R.raw.quickheal_cert);
                                } else if (SessionStore.ORG_NAME.equalsIgnoreCase("thermax")) {
                                    CopyRAWtoSDCard(html_file_path, R.raw.thermax_cert);
                                }  else if (SessionStore.ORG_NAME.equalsIgnoreCase("sbigen") || SessionStore.ORG_NAME.equalsIgnoreCase("sbig")) {
                                    CopyRAWtoSDCard(html_file_path, R.raw.index_android_sbig);
                                }  else if (SessionStore.ORG_NAME.equalsIgnoreCase("HDBFS") || SessionStore.ORG_NAME.equalsIgnoreCase("HDB")) {
                                    CopyRAWtoSDCard(html_file_path, R.raw.hdbfs_cert);
                                }  else if (SessionStore.ORG_NAME.equalsIgnoreCase("hdfcsec")) {
                                    CopyRAWtoSDCard(html_file_path, R.raw.hdfcsec_certificate);
                                }  else if (SessionStore.ORG_NAME.equalsIgnoreCase("Shardamotors")) {
                                    CopyRAWtoSDCard(html_file_path, R.raw.shardamotors_certificate);
                                } else if (SessionStore.ORG_NAME.equalsIgnoreCase("sapml")) {
                                    CopyRAWtoSDCard(html_file_path, R.raw.sanjeev_cert);
                                }else if (SessionStore.ORG_NAME.equalsIgnoreCase("cspl")) {
                                    CopyRAWtoSDCard(html_file_path, R.raw.index_android_cspl);
                                }else if (SessionStore.ORG_NAME.equalsIgnoreCase("AIL")) {
                                    CopyRAWtoSDCard(html_file_path, R.raw.index_android_aarti);
                                }
                                else if (SessionStore.ORG_NAME.equalsIgnoreCase("hershey")) {
                                    // Both accepted image names copy the same template; any other
                                    // image name for this organisation copies none in this step.
                                    if ("chakrath.jpg".equalsIgnoreCase(certImageName)){
                                        CopyRAWtoSDCard(html_file_path, R.raw.index_android_chakrath);
                                    }else if ("Hershey Certificate.jpg".equalsIgnoreCase(certImageName)){
                                        CopyRAWtoSDCard(html_file_path, R.raw.index_android_chakrath);
                                    }
                                }
                                else if (SessionStore.ORG_NAME.equalsIgnoreCase("pplcpd")) {
                                    CopyRAWtoSDCard(html_file_path, R.raw.index_android_piramal);
                                }else if (SessionStore.ORG_NAME.equalsIgnoreCase("everest")) {
                                    CopyRAWtoSDCard(html_file_path, R.raw.index_android_everest);
                                }else if (SessionStore.ORG_NAME.equalsIgnoreCase("wondercement")) {
                                    CopyRAWtoSDCard(html_file_path, R.raw.index_android_wonder);
                                }else if (SessionStore.ORG_NAME.equalsIgnoreCase("ltfs") || SessionStore.ORG_NAME.equalsIgnoreCase("ltfsuat")) {
                                    CopyRAWtoSDCard(html_file_path, R.raw.ltfs_cert);
                                }else if (SessionStore.ORG_NAME.equalsIgnoreCase("cil")) {
                                    CopyRAWtoSDCard(html_file_path, R.raw.index_android_cil_project);
                                }else if (SessionStore.ORG_NAME.equalsIgnoreCase("insurancedekho")) {
                                    CopyRAWtoSDCard(html_file_path, R.raw.index_android_insurance);
                                }else if (SessionStore.ORG_NAME.equalsIgnoreCase("tatamotors") || SessionStore.ORG_NAME.equalsIgnoreCase("sales")) {
                                    CopyRAWtoSDCard(html_file_path, R.raw.index_android_tata);
                                }else if (SessionStore.ORG_NAME.equalsIgnoreCase("service")) {
                                    // Compares the image name case-insensitively, unlike the
                                    // switch above. E-learning certificates use a landscape
                                    // template and all others a portrait one.
                                    if (certImageName != null && !certImageName.isEmpty()&& certImageName.equalsIgnoreCase("E-Learning Certificate.jpg")){
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                        CopyRAWtoSDCard(html_file_path, R.raw.index_android_tml_elearning);
                                    }else {
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                        CopyRAWtoSDCard(html_file_path, R.raw.index_service_tatamotors);
                                    }
                                }
                                else if (SessionStore.ORG_NAME.equalsIgnoreCase("evservice") && course_type.equalsIgnoreCase("elearning")) {
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                    CopyRAWtoSDCard(html_file_path, R.raw.index_android_tataevlandspace);
                                }
                                else if (SessionStore.ORG_NAME.equalsIgnoreCase("evservice") && course_type.equalsIgnoreCase("classroom")) {
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    CopyRAWtoSDCard(html_file_path, R.raw.index_android_tataev);
                                }
                                else {
                                    CopyRAWtoSDCard(html_file_path, R.raw.index);
                                }
                                // Copies the script beside certificate.html before loading, so a
                                // relative reference to jquery.js in the template resolves.
                                CopyRAWtoSDCard(filePath, R.raw.jquery);
                                mProgressBar.setVisibility(View.GONE);
                                // Loads the template from internal storage; the file-access
                                // settings in onCreate let it read the sibling script and image.
                                mCertificateWebView.loadUrl("file:///" + html_file_path);
                            } catch (IOException e) {
                                // An IOException here is only logged, so the progress bar stays
                                // visible and no page is loaded.
                                e.printStackTrace();
                            }

                        }

                    } else if (response.code() == 400) {
                        // A 400 response shows this fixed message; the dialog's OK button closes
                        // the activity.
                        showFailureDialog("You have not cleared the assessment");
                    }
                }catch (Exception e){
                    // Catches anything else thrown while handling the response, including a null
                    // ORG_NAME, and ends in the generic error dialog.
                    mProgressBar.setVisibility(View.GONE);
                    showFailureDialog(getString(R.string.certificate_download_error));
                }
            }
        });
    }

    /**
     * Binds the views and sets the starting orientation. It then builds the API client, reads the
     * session token and the Intent extras, and configures the WebView and its bridge before
     * fetching the certificate or showing an offline dialog. Finally it wires the save button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_certificate);

        ButterKnife.bind(this);
        // FLAG_SECURE blocks screenshots and screen recording of this window while the static
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_certificate);

        ButterKnife.bind(this);
        // Starting orientation is portrait for one organisation value and landscape otherwise;
        // getCertificateData may change it again to suit the chosen template.
        if (SessionStore.ORG_NAME.equalsIgnoreCase("service")){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);

        try {
            // Read from the static login response; any exception is ignored, leaving access_token
            // null for the request.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception ex) {
        }
        // Requires an Intent with extras, since getExtras() is dereferenced directly; only the
        // course id key itself is optional.
        if (getIntent().getExtras().containsKey(FragmentCourseDetails.COURSE_ID_KEY)) {
            courseID = getIntent().getExtras().getInt(FragmentCourseDetails.COURSE_ID_KEY);
        } else {
            courseID = 0;
        }

        course_type = getIntent().getExtras().containsKey("course_type") ? getIntent().getExtras().getString("course_type") : "";
        mCertificateWebView.getSettings().setSupportZoom(false);
        // These three file-access settings let the template loaded through a file URL read
        // jquery.js and the image from the same folder.
        mCertificateWebView.getSettings().setAllowFileAccess(true);
        mCertificateWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mCertificateWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        // JavaScript must be on for the template script and for the DataInterface bridge to run.
        mCertificateWebView.getSettings().setJavaScriptEnabled(true);
        MyJavaScriptInterface myJavaScriptInterface = new MyJavaScriptInterface(CertificateActivity.this);
        // "DataInterface" is the global object name the templates call; renaming it here would
        // break every template.
        mCertificateWebView.addJavascriptInterface(myJavaScriptInterface, "DataInterface");
        // Offline, the dialog's OK button closes the activity; cancelling it with back or an
        // outside touch only dismisses it and leaves an empty screen.
        if (Connectivity.isConnected(CertificateActivity.this)) {
            getCertificateData();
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
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(CertificateActivity.this, modelAlertDialog);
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

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Android 13 (TIRAMISU) and later ask for READ_MEDIA_IMAGES; older versions ask
                // for WRITE_EXTERNAL_STORAGE before writing to Downloads.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    permission = Manifest.permission.READ_MEDIA_IMAGES;
                }else{
                    permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                }
                if (ContextCompat.checkSelfPermission(CertificateActivity.this,permission) != PackageManager.PERMISSION_GRANTED){
                    // Request code 1 is the only code onRequestPermissionsResult acts on.
                    ActivityCompat.requestPermissions(CertificateActivity.this,new String[]{permission}, 1);
                }else {
                    createPdf();
                }
            }
        });
        this.savedinst = savedInstanceState;
    }

    /**
     * After a grant, performClick runs the save listener again; it now finds the permission held
     * and calls createPdf. A denial or an empty result does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                mSaveButton.performClick();
            }
        }
    }

    /**
     * Set on each save click to the permission that fits the running Android version.
     */
    String permission;
    /**
     * Draws the view into a new ARGB_8888 bitmap sized from the view's own width and measured
     * height, at 4 bytes per pixel: a 2400x1080 view takes 10,368,000 bytes. A view with zero
     * width or height makes createBitmap throw.
     */
    public Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * savedinst is null on a fresh launch, so the WebView state is restored only when onCreate
     * received a saved bundle.
     */
    @Override
    protected void onRestart() {
        if (this.savedinst != null) {
            mCertificateWebView.restoreState(savedinst);
        }
        super.onRestart();
    }

    /**
     * Shows the app's error dialog with the given message. Its OK button dismisses it and closes
     * the activity, while back or an outside touch only dismisses it.
     */
    private void showFailureDialog(String errormsg) {

        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.errorTitle));
        modelAlertDialog.setAlertMsg(errormsg);
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(CertificateActivity.this, modelAlertDialog);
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


    /**
     * Opens the saved PDF in another app through a FileProvider content URI. getUriForFile throws
     * if the file lies outside the paths configured for that authority.
     */
    public void OpenResourse(File file) {

        Intent target = new Intent(Intent.ACTION_VIEW);
        // Grants the receiving viewer temporary read access to the content URI.
        target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileProvider.getUriForFile(CertificateActivity.this,"com.tatamotors.learningbud.fileprovider",file);
        PackageManager pm = getPackageManager();
        target.setDataAndType(uri, "application/pdf");
        // Checks for a PDF viewer before starting one; the catch still covers the case where none
        // can be started, and both outcomes show the same toast.
        if (pm.resolveActivity(target, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                startActivity(target);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(CertificateActivity.this, getResources().getString(R.string.no_app_aval), Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(CertificateActivity.this,getResources().getString(R.string.no_app_aval),Toast.LENGTH_SHORT).show();
        }

    }
}
