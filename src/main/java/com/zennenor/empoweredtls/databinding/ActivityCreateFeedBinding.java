/*
 * Holds the data binding for a create-feed activity layout and exposes its single FrameLayout
 * container as a final field, set once in the constructor from the view the subclass passes in.
 */
package com.zennenor.empoweredtls.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityCreateFeedBinding extends ViewDataBinding {
    public final FrameLayout createFeedContainer;

    protected ActivityCreateFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout createFeedContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createFeedContainer = createFeedContainer;
    }
}
