/*
 * Shows a dialog holding a QR code built from one attendance session and lets the user save it as
 * a one-page PDF and open it. After the views are bound, a background task encodes a JSON payload
 * from the two model objects into a 400 by 400 bitmap. Back on the main thread, the task swaps the
 * progress bar for the image. The download button checks a storage or media permission chosen by
 * API level. Only when that permission is already held does createPdf render the displayed image
 * view into a page, write it under the public Documents folder and offer a dialog whose open
 * button hands the file to a PDF viewer through a content URI.
 */
package com.zennenor.empoweredtls.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelPostAttendance;
import com.zennenor.empoweredtls.model.ModelScheduleNewDetails;
import com.zennenor.empoweredtls.view.QRCodeScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.tatamotors.learningbud.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class QRCodeScheduleDialog extends Dialog
{
    @BindView(R.id.btnClose)
    LinearLayout btnClose;
    @BindView(R.id.QRProgress)
    ProgressBar QRProgress;
    @BindView(R.id.qrCodeImage)
    AppCompatImageView qrCodeImage;
    @BindView(R.id.Btn_layout)
    LinearLayout Btn_layout;
    @BindView(R.id.btnDownload)
    AppCompatButton btnDownload;
    @BindView(R.id.btnPrint)
    AppCompatButton btnPrint;
    /**
     * Supplies only the ScheduleCode entry of the QR payload; every other entry and the PDF file
     * name come from modelPostAttendance.
     */
    ModelScheduleNewDetails modelSchedule;
    /**
     * Written by the background task and read in onPostExecute; it stays null if encoding fails,
     * which leaves the image view empty.
     */
    Bitmap qrCodeBitmap;
    /**
     * Chosen anew on each download click, from the API level the app is running on.
     */
    String permission;
    /**
     * Used both as a Context and, for the permission request, cast to an Activity, so the dialog
     * must be built from an Activity.
     */
    private Context mContext;
    private ModelPostAttendance modelPostAttendance;

    public QRCodeScheduleDialog(@NonNull Context context, ModelPostAttendance modelPostAttendance,ModelScheduleNewDetails modelSchedule)
    {
        super(context);
        mContext=context;
        this.modelPostAttendance=modelPostAttendance;
        this.modelSchedule=modelSchedule;
    }

    private void createPdf() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The page size comes from the window of the activity held in the static
        // QRCodeScanActivity.qrCodeScanActivity field, which must be non-null when download is
        // pressed.
        QRCodeScanActivity.qrCodeScanActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float hight =displayMetrics.heightPixels ;
        float width = displayMetrics.widthPixels ;

        int convertHighet = (int) hight, convertWidth = (int) width;

        PdfDocument document = new PdfDocument();
        // Page dimensions are the screen size in pixels, e.g. a 1080 by 2340 display yields a 1080
        // by 2340 page numbered 1.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        canvas.drawPaint(paint);

        // Captures what the image view currently draws and stretches it to the full page, so the
        // QR code takes the screen's aspect ratio rather than staying square.
        Bitmap bitmap = loadBitmapFromView(qrCodeImage, convertWidth, convertHighet);
        bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHighet, true);
        paint.setColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0 , null);
        // PdfDocument.writeTo rejects a document with an unfinished page, so the page is finished
        // before the file is written.
        document.finishPage(page);



        // Files land in a QRCode folder under the shared Documents directory, which is created
        // along with any missing parents on first use.
        File filePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "QRCode");
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        // A course named Intro with schedule id 42 gives Intro_42.pdf; saving the same session
        // again overwrites that file, because FileOutputStream truncates it.
        String fileName = modelPostAttendance.getCourseName()+"_"+modelPostAttendance.getScheduleId() +".pdf";
        File myqrcode = new File(filePath,fileName);
        // try-with-resources closes the stream on both paths; on failure the document is closed
        // here and the method returns without showing the location dialog.
        try (FileOutputStream outputStream = new FileOutputStream(myqrcode)) {
            document.writeTo(outputStream);
        } catch (IOException e) {
            document.close();
            Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
            return;
        }

        document.close();

        // Back presses and outside taps cannot cancel the confirmation, so one of its two buttons
        // must close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(mContext.getResources().getString(R.string.scan_qr_download_location) + fileName);
        builder.setCancelable(false);

        builder.setNegativeButton(mContext.getResources().getString(R.string.dismiss), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // After the alert is dismissed, onBackPressed closes the QR dialog itself as well.
                onBackPressed();
            }
        });

        builder.setPositiveButton(R.string.open, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // myqrcode is effectively final, which lets this anonymous listener read it.
                OpenResourse(myqrcode);
            }
        });

        builder.show();
    }

    /**
     * Opens the PDF in an external viewer through a FileProvider content URI, with the read-grant
     * flag letting the receiving app open that URI. getUriForFile throws IllegalArgumentException
     * if the file lies outside the provider's configured paths.
     */
    public void OpenResourse(File file) {
        Intent target = new Intent(Intent.ACTION_VIEW);
        target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri fileURI = FileProvider.getUriForFile(mContext,"com.tatamotors.learningbud.fileprovider",file);
        PackageManager packageManager = mContext.getPackageManager();
        target.setDataAndType(fileURI, "application/pdf");
        // resolveActivity first checks that some app handles application/pdf; the catch covers a
        // launch that still finds no activity, and both paths show the same toast.
        if (packageManager.resolveActivity(target, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                mContext.startActivity(target);
            }
            catch (ActivityNotFoundException e) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_app_aval), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_app_aval), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's laid-out width and measured height,
     * so the view must already have a nonzero size, since createBitmap rejects a zero dimension.
     */
    public Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * setContentView must come before ButterKnife.bind, which looks up the layout's views; the QR
     * task starts only after binding because onPostExecute writes to QRProgress and qrCodeImage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_dialog);
        ButterKnife.bind(this);

        new generateQRCode().execute();

        Btn_layout.setVisibility(View.VISIBLE);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? Manifest.permission.READ_MEDIA_IMAGES
                        : Manifest.permission.WRITE_EXTERNAL_STORAGE;
            // createPdf runs only if the permission is already held at click time, so after
            // granting it the user has to press download again.
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                // The outcome is delivered to the hosting activity's onRequestPermissionsResult
                // under request code 1000; the cast throws ClassCastException if mContext is not
                // an Activity.
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{permission},1000);
            } else {
                createPdf();
            }
            }
        });
    }

    /**
     * Runs the encoding off the main thread and returns null in every case; the result travels
     * through the qrCodeBitmap field, not the String result.
     */
    public class generateQRCode extends AsyncTask<Void, Void, String>
    {
        @Override
        protected String doInBackground(Void... params) {

            try {
                // Any exception here, including one from a null model, is swallowed by the outer
                // catch, so onPostExecute still runs with qrCodeBitmap left unset.
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("CourseId",modelPostAttendance.getCourseId());
                jsonObject.put("CourseName",modelPostAttendance.getCourseName());
                jsonObject.put("ModuleId",modelPostAttendance.getModuleId());
                jsonObject.put("ScheduleId",modelPostAttendance.getScheduleId());
                jsonObject.put("AttendanceDate",modelPostAttendance.getAttendanceDate());
                jsonObject.put("ScheduleCode",modelSchedule.getScheduleCode());

                try {
                    // The JSON text is encoded as a QR matrix requested at 400 by 400 pixels, with
                    // no encoding hints.
                    BitMatrix bitMatrix = new MultiFormatWriter().encode(jsonObject.toString(), BarcodeFormat.QR_CODE, 400, 400, null);
                    int width = bitMatrix.getWidth();
                    int height = bitMatrix.getHeight();
                    int[] pixels = new int[width * height];

                    for (int y = 0; y < height; y++) {
                        // Pixels are stored row by row, so pixel (x, y) sits at y * width + x; for
                        // example, x 5 on row 2 of a 400-wide matrix is index 805.
                        int offset = y * width;
                        for (int x = 0; x < width; x++) {
                            // Set modules become black and unset ones white, both read from the
                            // framework colour resources.
                            pixels[offset + x] = bitMatrix.get(x, y) ?
                                    mContext.getResources().getColor(android.R.color.black):mContext.getResources().getColor(android.R.color.white);
                        }
                    }

                    // ARGB_4444 is enough for pure black and white; setPixels uses a row stride of
                    // 400, the width asked of the encoder.
                    qrCodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                    qrCodeBitmap.setPixels(pixels, 0, 400, 0, 0, width, height);
                } catch (WriterException e) {
                    e.printStackTrace();
                }

            }catch (Exception e)
            {
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread after the task, hiding the spinner and showing the image
            // view even when encoding failed.
            QRProgress.setVisibility(View.GONE);
            qrCodeImage.setImageBitmap(qrCodeBitmap);
            qrCodeImage.setVisibility(View.VISIBLE);
        }
    }
}
