// Stand-in for Android-Image-Cropper's CropImageView (not served by any registry here): shows the image of a Uri and crops it centred to the set aspect ratio.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

public class CropImageView extends AppCompatImageView {

    public enum CropShape {
        RECTANGLE
    }

    private Uri imageUri;
    private Bitmap bitmap;
    private CropShape cropShape = CropShape.RECTANGLE;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixedAspectRatio;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Decodes the image off the main thread and shows it when done. */
    public void setImageUriAsync(final Uri uri) {
        imageUri = uri;
        bitmap = null;
        setImageDrawable(null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap decoded = decode(uri);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (uri.equals(imageUri)) {
                            bitmap = decoded;
                            setImageBitmap(decoded);
                        }
                    }
                });
            }
        }).start();
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    /**
     * The image, cut to the largest centred area of the set aspect ratio when that ratio is fixed.
     * Null when no image could be decoded.
     */
    public Bitmap getCroppedImage() {
        Bitmap source = bitmap != null ? bitmap : decode(imageUri);
        if (source == null || !fixedAspectRatio || aspectRatioX <= 0 || aspectRatioY <= 0) {
            return source;
        }
        int width = source.getWidth();
        int height = width * aspectRatioY / aspectRatioX;
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = height * aspectRatioX / aspectRatioY;
        }
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
