/*
 * Binds FragmentJobResponsibilities' four annotated view fields to the views of an inflated layout
 * and clears them again. ButterKnife.bind creates this class with the fragment and its root view.
 * The constructor looks up each field by id and fails if a view is missing or has another type.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class FragmentJobResponsibilities_ViewBinding implements Unbinder {
  private FragmentJobResponsibilities target;

  @UiThread
  public FragmentJobResponsibilities_ViewBinding(FragmentJobResponsibilities target, View source) {
    // The target is kept only so that unbind can reach the same fragment's fields later.
    this.target = target;

    target.mRecyclerJobResponsibility = Utils.findRequiredViewAsType(source, R.id.recyclerJobResponsibility, "field 'mRecyclerJobResponsibility'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoJobResponsibility = Utils.findRequiredViewAsType(source, R.id.noJobResponsibility, "field 'mNoJobResponsibility'", AppCompatTextView.class);
    target.mNoInternet = Utils.findRequiredViewAsType(source, R.id.noInternet, "field 'mNoInternet'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentJobResponsibilities target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of running twice.
    // Afterwards all four view fields of the fragment are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerJobResponsibility = null;
    target.mProgressBar = null;
    target.mNoJobResponsibility = null;
    target.mNoInternet = null;
  }
}
