/*
 * Gives MediaLibraryListActivity its views: the constructor looks up each of the five annotated
 * fields by id in the given root view, and unbind() clears them again.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class MediaLibraryListActivity_ViewBinding implements Unbinder {
  private MediaLibraryListActivity target;

  public MediaLibraryListActivity_ViewBinding(MediaLibraryListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or has another type; the quoted field name goes into
    // that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoMedia = Utils.findRequiredViewAsType(source, R.id.noMedia, "field 'mNoMedia'", AppCompatTextView.class);
    target.mRecyclerMediaList = Utils.findRequiredViewAsType(source, R.id.recyclerMediaList, "field 'mRecyclerMediaList'", RecyclerView.class);
    target.mEditSearchMedia = Utils.findRequiredViewAsType(source, R.id.searchMedia, "field 'mEditSearchMedia'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    MediaLibraryListActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mProgressBar = null;
    target.mNoMedia = null;
    target.mRecyclerMediaList = null;
    target.mEditSearchMedia = null;
  }
}
