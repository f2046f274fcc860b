/*
 * Shows a QR code for the given profile. onCreate binds the views and starts generateQRCode, which
 * builds a JSON object from the profile's Id, UserId, UserName and email. It encodes that JSON as
 * a 400 by 400 QR matrix off the main thread and paints it into qrCodeBitmap. onPostExecute then
 * hides the progress bar and shows the bitmap; the two steps share only the qrCodeBitmap field.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelProfile;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.tatamotors.learningbud.R;

import org.json.JSONObject;

public class QRCodeDialog extends Dialog {


    /**
     * Written in doInBackground and read in onPostExecute. It stays null if encoding fails, and
     * the image view is then shown empty.
     */
    Bitmap qrCodeBitmap;
    @BindView(R.id.QRProgress)
    ProgressBar QRProgress;
    @BindView(R.id.qrCodeImage)
    AppCompatImageView qrCodeImage;
    @BindView(R.id.btnClose)
    LinearLayout btnClose;


    private Context mContext;
    private ModelProfile modelProfile;

    public QRCodeDialog(Context context, ModelProfile profile) {
        super(context);
        this.mContext = context;
        this.modelProfile = profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qr_code_dialog);
        ButterKnife.bind(this);
        // Started after binding, so onPostExecute finds the progress bar and image view already
        // set.
        new generateQRCode().execute();

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    /**
     * The String result is unused: doInBackground always returns null, and the bitmap travels
     * through the outer field.
     */
    public class generateQRCode extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... strings) {
            try {
                JSONObject scanJson = new JSONObject();

                scanJson.put("Id", modelProfile.getId());
                scanJson.put("UserId", modelProfile.getUserId());
                scanJson.put("UserName", modelProfile.getUserName());
                scanJson.put("UserEmail", modelProfile.getEmailId());


                MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

                try {
                    // Hints are null, so ZXing uses its defaults; width and height are read back
                    // from the matrix rather than assumed.
                    BitMatrix bitMatrix = multiFormatWriter.encode(scanJson.toString(), BarcodeFormat.QR_CODE, 400, 400, null);
                    int width = bitMatrix.getWidth();
                    int height = bitMatrix.getHeight();
                    int[] pixels = new int[width * height];

                    for (int y = 0; y < height; y++) {
                        // Pixels are stored row by row, so with width 400 the module at x 3, y 2
                        // lands at index 2 x 400 + 3 = 803.
                        int offset = y * width;
                        for (int x = 0; x < width; x++) {
                            // Set modules become black and unset ones white.
                            pixels[offset + x] = bitMatrix.get(x, y) ?
                                    mContext.getResources().getColor(android.R.color.black) :
                                    mContext.getResources().getColor(android.R.color.white);
                        }
                    }

                    // ARGB_4444 is enough because the image holds only black and white.
                    qrCodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                    qrCodeBitmap.setPixels(pixels, 0, 400, 0, 0, width, height);

                } catch (WriterException e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {

            }


            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread after doInBackground, so views can be changed here.
            QRProgress.setVisibility(View.GONE);
            qrCodeImage.setImageBitmap(qrCodeBitmap);
            qrCodeImage.setVisibility(View.VISIBLE);
        }
    }
}
