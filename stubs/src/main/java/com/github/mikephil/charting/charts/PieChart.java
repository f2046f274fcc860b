// Stand-in for MPAndroidChart's PieChart (not served by any registry here): keeps its data and draws plain slices.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws only slices, hole, values, legend squares and description, and takes no touch input,
 * unlike the library's PieChart, which lets users rotate and highlight slices, writes entry labels
 * on the slices and draws a translucent ring round the hole.
 */
public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pieRect = new RectF();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private PieData data;
    private String description;
    private int holeColor = Color.WHITE;
    private float phase = 1f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
        invalidate();
    }

    /** True when there is no data or the data set has no entries. */
    public boolean isEmpty() {
        return data == null || data.getEntryCount() == 0;
    }

    /** Sweeps the slices open from nothing over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setContentRect(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        RectF content = viewPortHandler.getContentRect();
        float keySize = 10 * density;
        float bottom = content.bottom - (legend.isEnabled() && !isEmpty() ? keySize * 2 : 0);
        float radius = Math.min(content.width(), bottom - content.top) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = content.centerX();
        float cy = content.top + (bottom - content.top) / 2f;
        if (!isEmpty()) {
            PieDataSet set = data.getDataSet();
            List<PieEntry> entries = set.getEntries();
            float total = 0;
            for (PieEntry entry : entries) {
                total += Math.abs(entry.getY());
            }
            pieRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            paint.setStyle(Paint.Style.FILL);
            float angle = 270f;
            for (int i = 0; i < entries.size() && total > 0; i++) {
                float sweep = Math.abs(entries.get(i).getY()) / total * 360f * phase;
                paint.setColor(set.getColor(i));
                canvas.drawArc(pieRect, angle, sweep, true, paint);
                angle += sweep;
            }
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * 0.5f, paint);
            if (set.isDrawValuesEnabled() && total > 0) {
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(set.getValueTextSize() * density);
                paint.setTextAlign(Paint.Align.CENTER);
                angle = 270f;
                for (int i = 0; i < entries.size(); i++) {
                    PieEntry entry = entries.get(i);
                    float sweep = Math.abs(entry.getY()) / total * 360f * phase;
                    double mid = Math.toRadians(angle + sweep / 2f);
                    String text = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(entry.getY(), entry, 0, viewPortHandler)
                            : String.valueOf(entry.getY());
                    canvas.drawText(text, cx + (float) Math.cos(mid) * radius * 0.75f,
                            cy + (float) Math.sin(mid) * radius * 0.75f + paint.getTextSize() / 3f, paint);
                    angle += sweep;
                }
            }
            // Legend keys here are bare colour squares in one row with no text, whereas the
            // library's legend writes each label beside its colour.
            if (legend.isEnabled()) {
                for (int i = 0; i < entries.size(); i++) {
                    paint.setColor(set.getColor(i));
                    float left = content.left + i * keySize * 2;
                    canvas.drawRect(left, content.bottom - keySize, left + keySize, content.bottom, paint);
                }
            }
        }
        // With no description set nothing is drawn here, while the library shows a default
        // description text.
        if (description != null && !description.isEmpty()) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, content.right, content.bottom, paint);
        }
    }
}
