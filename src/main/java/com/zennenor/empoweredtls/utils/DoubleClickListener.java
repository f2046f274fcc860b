/*
 * Tells double clicks from single ones by timing, comparing each click with the stored time of the
 * last unpaired click; a single click does nothing else.
 */
package com.zennenor.empoweredtls.utils;

import android.view.View;

/**
 * Calls onDoubleClick when a second click follows the first within DOUBLE_CLICK_TIME_DELTA ms.
 */
public abstract class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_CLICK_TIME_DELTA = 300;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
            // Resetting to 0 makes a third quick click start a new pair instead of firing again.
            lastClickTime = 0;
            onDoubleClick(v);
        } else {
            lastClickTime = clickTime;
        }
    }

    public abstract void onDoubleClick(View v);
}
