/*
 * Binds the media library image screen's views to fields of the activity, and releases them again
 * in unbind. The constructor looks up each view in source by id, and unbind nulls the same fields.
 * Each binding can be unbound only once.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class MediaLibraryImageActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; a null value afterwards marks the binding as cleared.
     */
    private MediaLibraryImageActivity target;

    public MediaLibraryImageActivity_ViewBinding(MediaLibraryImageActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted field, when the id is
        // missing from source or the view is not of the given class. The layout must therefore
        // contain all six views.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mRecycleImageGridList = Utils.findRequiredViewAsType(source, R.id.recycleImageGridList, "field 'mRecycleImageGridList'", RecyclerView.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
        target.textNoContent = Utils.findRequiredViewAsType(source, R.id.textNoContent, "field 'textNoContent'", AppCompatTextView.class);
        target.mAlbumSpinner = Utils.findRequiredViewAsType(source, R.id.album_spinner, "field 'mAlbumSpinner'", Spinner.class);
    }

    @Override
    public void unbind() {
        MediaLibraryImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mProgressBar = null;
        target.mRecycleImageGridList = null;
        target.mPager = null;
        target.textNoContent = null;
        target.mAlbumSpinner = null;
    }
}
