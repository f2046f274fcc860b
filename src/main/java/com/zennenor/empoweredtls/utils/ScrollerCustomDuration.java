/*
 * A Scroller that multiplies every requested scroll duration by a settable factor, which defaults
 * to 1.0 and then leaves durations unchanged.
 */
package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScrollerCustomDuration extends Scroller {

    private double mScrollFactor = 1.0;

    public ScrollerCustomDuration(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDurationFactor(double scrollFactor) {
        mScrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The product is truncated to int, so a 250 ms scroll at factor 1.5 runs for 375 ms.
        super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollFactor));
    }

}
