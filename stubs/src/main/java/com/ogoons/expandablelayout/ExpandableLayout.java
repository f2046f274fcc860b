// Stand-in for ExpandableLayout (not served by any registry here): shows or hides its content, fading it when asked to animate.
package com.ogoons.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    private boolean expanded = true;
    private Interpolator interpolator;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void expand(boolean animate) {
        expanded = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.animate().cancel();
            child.setVisibility(View.VISIBLE);
            child.setAlpha(animate ? 0f : 1f);
            if (animate) {
                child.animate().alpha(1f).setInterpolator(interpolator).start();
            }
        }
    }

    public void collapse(boolean animate) {
        expanded = false;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            child.animate().cancel();
            if (animate) {
                child.animate().alpha(0f).setInterpolator(interpolator).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (!expanded) {
                            child.setVisibility(View.GONE);
                        }
                    }
                }).start();
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }
}
