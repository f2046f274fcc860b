/*
 * Binds four views of a WelcomeActivity, two progress bars, the logo image and the root constraint
 * layout, from a source view into the activity's fields. unbind() clears them again and may be
 * called only once.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;

        // Any of these ids missing from source, or bound to a view of another type, makes the
        // constructor throw before the later fields are set.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.progressBarDhangyan = Utils.findRequiredViewAsType(source, R.id.progressBarDhangyan, "field 'progressBarDhangyan'", ProgressBar.class);
        target.imageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'imageLogo'", AppCompatImageView.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before the fields means a repeated unbind() hits the guard above.
        this.target = null;

        target.progressBar = null;
        target.progressBarDhangyan = null;
        target.imageLogo = null;
        target.background = null;
    }
}
