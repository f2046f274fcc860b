// Stand-in for ExoPlayer 2.x's SimpleExoPlayerView (the old API is not served here): keeps its player and holds the time bar (R.id.exo_progress).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.tatamotors.learningbud.R;

public class SimpleExoPlayerView extends FrameLayout {

    private SimpleExoPlayer player;
    private int fastForwardIncrementMs;
    private int rewindIncrementMs;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        Bar bar = new Bar(context);
        bar.setId(R.id.exo_progress);
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setFastForwardIncrementMs(int fastForwardIncrementMs) {
        this.fastForwardIncrementMs = fastForwardIncrementMs;
    }

    public void setRewindIncrementMs(int rewindIncrementMs) {
        this.rewindIncrementMs = rewindIncrementMs;
    }

    /** A plain bar; with no media duration known, scrubbing reports the player's current position. */
    private final class Bar extends View implements TimeBar {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private OnScrubListener listener;

        Bar(Context context) {
            super(context);
            paint.setColor(Color.LTGRAY);
        }

        @Override
        public void setListener(OnScrubListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float y = getHeight() / 2f;
            paint.setStrokeWidth(getHeight() / 6f);
            canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (listener == null) {
                return super.onTouchEvent(event);
            }
            long position = player != null ? player.getCurrentPosition() : 0;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    listener.onScrubStart(this, position);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    listener.onScrubMove(this, position);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    listener.onScrubStop(this, position, event.getActionMasked() == MotionEvent.ACTION_CANCEL);
                    return true;
                default:
                    return true;
            }
        }
    }
}
