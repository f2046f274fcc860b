/*
 * A ViewPager whose page-change scroll speed can be scaled. At construction it uses reflection to
 * replace ViewPager's private scroller with a ScrollerCustomDuration. That scroller is built with
 * ViewPager's own static interpolator, so the curve stays the same and only durations change. It
 * also records the page index last reported by onPageScrolled.
 */
package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerCustomDuration extends androidx.viewpager.widget.ViewPager {
    private ScrollerCustomDuration mScroller = null;
    int currentPosition;

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);

        postInitViewPager();
    }

    private void postInitViewPager() {
        try {
            Class<?> viewpager = ViewPager.class;
            Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = viewpager.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            // get(null) works because sInterpolator is a static field.
            mScroller = new ScrollerCustomDuration(getContext(), (Interpolator) interpolator.get(null));
            scroller.set(this, mScroller);
        } catch (Exception e) {
        }
    }

    public int getCurrentPosition() {
        return this.currentPosition;
    }

    /*
     * Set the factor by which the duration will change
     */
    public void setScrollDurationFactor(double scrollFactor) {
        mScroller.setScrollDurationFactor(scrollFactor);
    }

    /**
     * position is the index of the leftmost page shown, so while swiping from page 2 to page 3 it
     * stays 2 until page 3 fills the view.
     */
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        this.currentPosition = position;
        super.onPageScrolled(position, offset, offsetPixels);
    }

}
