/*
 * Builds in code a drawable of three filled dots along the bottom edge of its bounds. The dots are
 * sized from the screen density so they keep one physical size, and the paint is made once per
 * drawable.
 */
package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Drawables made in code for the calendar.
 */
public class DrawableUtils {
    /** Three small dots under a calendar day that has events. */
    public static Drawable getThreeDots(Context context) {
        final float density = context.getResources().getDisplayMetrics().density;
        return new Drawable() {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public void draw(Canvas canvas) {
                paint.setColor(Color.rgb(0, 121, 107));
                Rect b = getBounds();
                // The radius is 2 dp and the centres are 3 radii apart. At density 2, r is 4 px,
                // so the centres fall at centreX - 12, centreX and centreX + 12, each 4 px above
                // the bottom so every dot just touches it.
                float r = 2 * density;
                for (int i = -1; i <= 1; i++) {
                    canvas.drawCircle(b.exactCenterX() + i * 3 * r, b.bottom - r, r, paint);
                }
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
