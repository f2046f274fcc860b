/*
 * Renders a locally stored PDF one page at a time into a zoomable image inside a dialog, with
 * previous and next buttons. onCreate binds the views, wires the buttons, opens a PdfRenderer on
 * the file path given to the constructor and shows page 0. Each button calls showPage with the
 * current page index plus or minus one. mCurrentPage and mPdfRenderer are the shared state: only
 * one page is kept open, and onStop closes the page and then the renderer.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zennenor.empoweredtls.view.CoursePlayerActivity;
import com.ortiz.touchview.TouchImageView;
import com.tatamotors.learningbud.R;

import java.io.File;
import java.io.IOException;

public class PDFOpenerDialog extends Dialog {

    CoursePlayerActivity mContext;
    private LinearLayout btnClose;
    private TouchImageView mPDFImageView;
    private Button mButtonPrevious;
    private Button mButtonNext;
    private String localFileName;

    /**
     * The single open page. showPage closes it before opening another, and the buttons read its
     * index to find their target page.
     */
    private PdfRenderer.Page mCurrentPage;
    private PdfRenderer mPdfRenderer;

    public PDFOpenerDialog(CoursePlayerActivity context, String localFileName) {
        super(context);
        this.mContext = context;
        this.localFileName = localFileName;
    }

    /**
     * The page is closed before the renderer because PdfRenderer refuses to close while a page is
     * still open.
     */
    private void closeRenderer() throws IOException {
        if (null != mCurrentPage) {
            mCurrentPage.close();
        }
        if (null != mPdfRenderer) {
            mPdfRenderer.close();
        }
    }

    /**
     * If opening the file descriptor or the renderer throws, mPdfRenderer stays null and the first
     * showPage call ends in its catch block.
     */
    private void openRenderer(Context context) throws IOException {
        File file = new File(localFileName);
        mPdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE));
    }

    /**
     * Only the upper bound is checked, so an index at or past the page count is ignored without
     * feedback and Next on the last page does nothing. Any failure, including a null renderer, is
     * caught and reported in a toast.
     */
    private void showPage(int index) {
        try {
            if (mPdfRenderer.getPageCount() <= index) {
                return;
            }
            if (null != mCurrentPage) {
                mCurrentPage.close();
            }
            mCurrentPage = mPdfRenderer.openPage(index);
            // The bitmap matches the page size reported by PdfRenderer, so a 612 by 792 page takes
            // 612 x 792 x 4 = 1,938,816 bytes; render needs an ARGB_8888 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(mCurrentPage.getWidth(), mCurrentPage.getHeight(), Bitmap.Config.ARGB_8888);
            mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            mPDFImageView.setImageBitmap(bitmap);
            updateUi();
        } catch (Exception e) {
            e.printStackTrace();
            // Buttons are disabled only when no page was ever opened, for example when the
            // renderer could not be created.
            if (null == mCurrentPage) {
                mButtonPrevious.setEnabled(false);
                mButtonNext.setEnabled(false);
            }
            Toast.makeText(mContext, "Error! " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void updateUi() {
        int index = mCurrentPage.getIndex();
        int pageCount = mPdfRenderer.getPageCount();
        // With 3 pages, index 0 disables Previous and enables Next, and index 2 enables Previous
        // and disables Next.
        mButtonPrevious.setEnabled(0 != index);
        mButtonNext.setEnabled(index + 1 < pageCount);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_pdf_opener);

        btnClose = findViewById(R.id.btnClose);
        mPDFImageView = findViewById(R.id.pdfImage);
        mButtonPrevious = findViewById(R.id.previous);
        mButtonNext = findViewById(R.id.next);


        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        mButtonPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores clicks until a page has opened, since the target index comes from the
                // current page.
                if (null == mCurrentPage) {
                    return;
                }
                showPage(mCurrentPage.getIndex() - 1);
            }
        });
        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == mCurrentPage) {
                    return;
                }
                showPage(mCurrentPage.getIndex() + 1);
            }
        });

        try {
            openRenderer(mContext);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Error! " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        showPage(0);
    }

    @Override
    protected void onStop() {
        try {
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
