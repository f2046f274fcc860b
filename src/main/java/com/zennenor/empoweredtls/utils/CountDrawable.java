/*
 * Draws a count text inside a filled circle in the top-right corner of its bounds. setCount stores
 * the text, decides whether anything is drawn and requests a redraw, and draw reads those same
 * fields. Alpha and colour-filter calls are ignored.
 */
package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * The notification badge: a red circle with the unread count in its top-right corner; nothing shows for "0" or empty.
 */
public class CountDrawable extends Drawable {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textRect = new Rect();
    private String count = "";
    private boolean willDraw;

    public CountDrawable(Context context) {
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // 11 times the screen density, so the text is 11 dp on every screen.
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCount(String count) {
        this.count = count == null ? "" : count;
        // Decided once here, so draw doesn't re-check the text on every frame.
        willDraw = !this.count.isEmpty() && !this.count.equals("0");
        invalidateSelf();
    }

    public String getCount() {
        return count;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!willDraw) return;
        Rect bounds = getBounds();
        // The radius is a quarter of the larger side, so the circle spans half of it; e.g. 48x48
        // bounds give radius 12, centred 12 in from the right and top.
        float radius = Math.max(bounds.width(), bounds.height()) / 4f;
        float cx = bounds.right - radius;
        float cy = bounds.top + radius;
        canvas.drawCircle(cx, cy, radius, badgePaint);
        textPaint.getTextBounds(count, 0, count.length(), textRect);
        // CENTER alignment centres the text on cx, and the baseline is lowered by half the
        // measured text height, so the glyphs sit about mid-circle.
        canvas.drawText(count, cx, cy + textRect.height() / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
