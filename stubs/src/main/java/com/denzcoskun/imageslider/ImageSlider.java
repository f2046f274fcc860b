// Stand-in for ImageSlideshow's ImageSlider (not served by any registry here): shows one slide at a time, steps through them and reports changes and taps.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.constants.AnimationTypes;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemChangeListener;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one slide at a time in a single ImageView that can't be swiped, and draws no indicator
 * dots or slide titles, unlike the library's pager-based slider, which does all three.
 */
public class ImageSlider extends FrameLayout {

    private final ImageView imageView;
    private final List<SlideModel> slides = new ArrayList<>();
    private int current;
    private long period;
    private long lastClickTime;
    private AnimationTypes animation;
    private ItemChangeListener itemChangeListener;
    private ItemClickListener itemClickListener;

    private final Runnable slideStep = new Runnable() {
        @Override
        public void run() {
            if (slides.size() > 1) {
                show((current + 1) % slides.size());
            }
            postDelayed(this, period);
        }
    };

    public ImageSlider(Context context) {
        this(context, null);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageList(List<SlideModel> imageList) {
        slides.clear();
        slides.addAll(imageList);
        if (!slides.isEmpty()) {
            show(0);
        }
    }

    public void setSlideAnimation(AnimationTypes animation) {
        this.animation = animation;
    }

    /** Moves to the next slide every period milliseconds, wrapping after the last. */
    public void startSliding(long period) {
        this.period = period;
        removeCallbacks(slideStep);
        postDelayed(slideStep, period);
    }

    /** The listener is told at once of the slide now shown, then of every change. */
    public void setItemChangeListener(ItemChangeListener listener) {
        itemChangeListener = listener;
        if (listener != null && !slides.isEmpty()) {
            listener.onItemChanged(current);
        }
    }

    /** A second tap within the double-tap time counts as a double click. */
    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener == null || slides.isEmpty()) {
                    return;
                }
                long now = SystemClock.uptimeMillis();
                if (now - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                    lastClickTime = 0;
                    itemClickListener.doubleClick(current);
                } else {
                    lastClickTime = now;
                    itemClickListener.onItemSelected(current);
                }
            }
        });
    }

    private void show(int position) {
        current = position;
        SlideModel slide = slides.get(position);
        if (slide.getScaleType() == ScaleTypes.FIT) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        Glide.with(imageView).load(slide.getImageUrl()).into(imageView);
        // Only the zoom-out effect is animated here; any other setting just swaps the image, where
        // the library's pager scrolls from one slide to the next.
        if (animation == AnimationTypes.ZOOM_OUT) {
            imageView.setScaleX(1.2f);
            imageView.setScaleY(1.2f);
            imageView.animate().scaleX(1f).scaleY(1f).start();
        }
        if (itemChangeListener != null) {
            itemChangeListener.onItemChanged(position);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (period > 0) {
            startSliding(period);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(slideStep);
        super.onDetachedFromWindow();
    }
}
