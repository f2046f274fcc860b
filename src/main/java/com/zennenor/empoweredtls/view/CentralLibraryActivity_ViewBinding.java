/*
 * Binds CentralLibraryActivity's toolbar, app bar, spinner, search box, book list and empty-state
 * text to the views in source by id. unbind drops every one of those references again.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.tatamotors.learningbud.R;

public class CentralLibraryActivity_ViewBinding implements Unbinder {
    private CentralLibraryActivity target;

    public CentralLibraryActivity_ViewBinding(CentralLibraryActivity target, View source) {
        this.target = target;

        // Each lookup throws at once if the id is absent or the view has a different type, naming
        // the field in quotes in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        // The field mRecycleCentralLibrary is read from the id rRecycleCentralLibrary. The two
        // names differ, so renaming the id means changing this lookup too.
        target.mRecycleCentralLibrary = Utils.findRequiredViewAsType(source, R.id.rRecycleCentralLibrary, "field 'mRecycleCentralLibrary'", RecyclerView.class);
        target.mNoCentralLibrary = Utils.findRequiredViewAsType(source, R.id.mNoCentralLibrary, "field 'mNoCentralLibrary'", AppCompatTextView.class);
        target.mEditSearchBook = Utils.findRequiredViewAsType(source, R.id.mEditSearchBook, "field 'mEditSearchBook'", AppCompatEditText.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.spinnerLibraryBookNames = Utils.findRequiredViewAsType(source, R.id.spinnerLibraryBookNames, "field 'spinnerLibraryBookNames'", AppCompatSpinner.class);
    }

    @Override
    public void unbind() {
        CentralLibraryActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mProgressBar = null;
        target.mRecycleCentralLibrary = null;
        target.mNoCentralLibrary = null;
        target.mEditSearchBook = null;
        target.appBar = null;
        target.spinnerLibraryBookNames = null;
    }
}
