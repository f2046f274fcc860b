/*
 * Links the activity's six view fields to views looked up by id under a source view, and sets them
 * back to null on unbind. Each lookup requires the view to exist with the given type, so a layout
 * lacking one of these ids, or using a different widget type, fails at binding time.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class MediaLibraryImageNewActivity_ViewBinding implements Unbinder {
  private MediaLibraryImageNewActivity target;

  /**
   * ButterKnife.bind(activity) passes the activity's window decor view as source; this must run on
   * the UI thread.
   */
  @UiThread
  public MediaLibraryImageNewActivity_ViewBinding(MediaLibraryImageNewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mAlbumSpinner = Utils.findRequiredViewAsType(source, R.id.albumSpinner, "field 'mAlbumSpinner'", Spinner.class);
    target.spinnerLayout = Utils.findRequiredViewAsType(source, R.id.spinnerLayout, "field 'spinnerLayout'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecycleImageGridList = Utils.findRequiredViewAsType(source, R.id.recycleImageGridList, "field 'mRecycleImageGridList'", RecyclerView.class);
    target.mEditSearchMedia = Utils.findRequiredViewAsType(source, R.id.searchMedia, "field 'mEditSearchMedia'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaLibraryImageNewActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any later use of these fields by the activity, such as in a late network
    // reply, meets null.
    target.toolbar = null;
    target.mAlbumSpinner = null;
    target.spinnerLayout = null;
    target.mProgressBar = null;
    target.mRecycleImageGridList = null;
    target.mEditSearchMedia = null;
  }
}
