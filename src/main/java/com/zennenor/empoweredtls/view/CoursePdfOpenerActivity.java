/*
 * Displays a local PDF one page at a time as a zoomable image, using the platform PdfRenderer. The
 * file path comes from the COURSE_PDF_PATH extra. onCreate opens the renderer and shows page 0.
 * The previous and next buttons step one page at a time through showPage, and updateUi enables
 * them according to the current index. onStop records the page index and closes the renderer, and
 * onRestart reopens it at that page, so the renderer is open only between start and stop.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.zennenor.empoweredtls.utils.StaticValues;
import com.ortiz.touchview.TouchImageView;
import com.tatamotors.learningbud.R;

import java.io.File;
import java.io.IOException;

public class CoursePdfOpenerActivity extends AppCompatActivity {

    /**
     * Absolute path of the PDF; it stays null if the COURSE_PDF_PATH extra is missing.
     */
    private String          localFileName;
    private TouchImageView mPDFImageView;
    private Button         mButtonPrevious;
    private Button         mButtonNext;
    private AppCompatImageView closePdf;
    private PdfRenderer    mPdfRenderer;
    private PdfRenderer.Page    mCurrentPage;
    /**
     * Page index saved by onStop and restored by onRestart; it starts at 0.
     */
    private int                 mSavedIndex;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_course_pdf_opener);
        ButterKnife.bind (this);

        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        if (getIntent().hasExtra("COURSE_PDF_PATH")) {
            localFileName = getIntent().getStringExtra("COURSE_PDF_PATH");
        }

        mPDFImageView = findViewById (R.id.pdfImage);
        mButtonPrevious = findViewById (R.id.previous);
        mButtonNext = findViewById (R.id.next);
        closePdf = findViewById(R.id.closePdf);

        mButtonPrevious.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View view) {
                // updateUi disables this button on page 0; if index -1 were requested anyway,
                // openPage would throw and showPage would swallow the exception.
                showPage (mCurrentPage.getIndex () - 1);
            }
        });

        mButtonNext.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View view) {
                // Past the last page, showPage returns without changing anything.
                showPage (mCurrentPage.getIndex () + 1);
            }
        });

        closePdf.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                finish ();
            }
        });
        // If opening fails, finish is requested but the method goes on; showPage then meets a null
        // renderer and its catch ignores the error.
        try {
            openRenderer (this);
        } catch (IOException e) {
            e.printStackTrace ();
            Toast.makeText (this, "Error! " + e.getMessage (), Toast.LENGTH_SHORT).show ();
            finish ();
        }
        showPage (0);
    }

    @Override
    protected void onStop () {
        // The index is saved before closing, because a closed page can no longer be queried.
        if (null != mCurrentPage) {
            mSavedIndex = mCurrentPage.getIndex ();
        }
        try {
            closeRenderer ();
        } catch (Exception e) {
            e.printStackTrace ();
        }
        super.onStop ();
    }

    @Override
    protected void onRestart () {
        super.onRestart ();
        try {
            openRenderer (this);
        } catch (IOException e) {
            e.printStackTrace ();
            Toast.makeText (this, "Error! " + e.getMessage (), Toast.LENGTH_SHORT).show ();
            finish ();
            return;
        }
        // Returns to the page that onStop recorded, now on the freshly reopened renderer.
        showPage (mSavedIndex);
    }

    private void openRenderer (Context context) throws IOException {
        File file = new File (localFileName);
        // PdfRenderer needs a seekable file descriptor; here the file is opened in read-write
        // mode.
        mPdfRenderer = new PdfRenderer(ParcelFileDescriptor.open (file, ParcelFileDescriptor.MODE_READ_WRITE));
    }

    /**
     * Closes the [PdfRenderer] and related resources.
     */
    private void closeRenderer () {
        // The open page is closed before the renderer, and both references are cleared so that a
        // second call does nothing.
        if (null != mCurrentPage) {
            mCurrentPage.close ();
            mCurrentPage = null;
        }
        if (null != mPdfRenderer) {
            mPdfRenderer.close ();
            mPdfRenderer = null;
        }
    }

    private void showPage (int index) {
        try {
            // Indices at or past the page count are ignored; for a 5-page file, index 5 returns
            // here and the current page stays shown.
            if (mPdfRenderer.getPageCount () <= index) {
                return;
            }
            // Close the current page before opening another one.
            if (null != mCurrentPage) {
                mCurrentPage.close ();
            }
            // Use `openPage` to open a specific page in PDF.
            mCurrentPage = mPdfRenderer.openPage (index);
            // Important: the destination bitmap must be ARGB (not RGB).
            Bitmap bitmap = Bitmap.createBitmap (mCurrentPage.getWidth (), mCurrentPage.getHeight (), Bitmap.Config.ARGB_8888);

            // Page width and height are in points, so the bitmap has one pixel per point; an A4
            // page of 595 by 842 points gives a 595 by 842 bitmap. A null clip and a null
            // transform draw the whole page scaled to fill it.
            mCurrentPage.render (bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            mPDFImageView.setImageBitmap (bitmap);
            updateUi ();
        } catch (Exception ignored) {

        }
    }

    /**
     * Enables previous only when off the first page and next only when before the last. With 3
     * pages, index 0 turns previous off and next on, and index 2 turns next off because 3 is not
     * less than 3.
     */
    private void updateUi () {
        int index = mCurrentPage.getIndex ();
        int pageCount = mPdfRenderer.getPageCount ();
        mButtonPrevious.setEnabled (0 != index);
        mButtonNext.setEnabled (index + 1 < pageCount);
    }

}
