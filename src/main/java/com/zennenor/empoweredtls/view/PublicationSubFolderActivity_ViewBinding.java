/*
 * Binds the views of the publication sub-folder screen to the activity's fields, and clears them
 * in unbind. It uses the same ids as the publication list screen for the list, progress bar, empty
 * text, toolbar and app bar, plus a title view.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.tatamotors.learningbud.R;

public class PublicationSubFolderActivity_ViewBinding implements Unbinder {
    private PublicationSubFolderActivity target;

    public PublicationSubFolderActivity_ViewBinding(PublicationSubFolderActivity target, View source) {
        this.target = target;

        target.mRecyclePublication = Utils.findRequiredViewAsType(source, R.id.recycle_publication, "field 'mRecyclePublication'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
        target.mNoPublication = Utils.findRequiredViewAsType(source, R.id.no_publication, "field 'mNoPublication'", AppCompatTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        // The title id here is text_title, while the policy documents screen uses textTitle.
        // Either lookup throws IllegalStateException when the id is missing or the view has
        // another class.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        PublicationSubFolderActivity target = this.target;
        // Refuses a second unbind, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclePublication = null;
        target.mProgressBar = null;
        target.mNoPublication = null;
        target.toolbar = null;
        target.appBar = null;
        target.textTitle = null;
    }
}
