/*
 * Binds FragmentKeyResultAreas' four annotated view fields to the views of an inflated layout and
 * clears them again. ButterKnife.bind creates it and returns it as the fragment's Unbinder. Each
 * lookup is by id and fails if a view is missing or has another type.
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

public class FragmentKeyResultAreas_ViewBinding implements Unbinder {
  private FragmentKeyResultAreas target;

  @UiThread
  public FragmentKeyResultAreas_ViewBinding(FragmentKeyResultAreas target, View source) {
    this.target = target;

    target.mRecyclerKeyResult = Utils.findRequiredViewAsType(source, R.id.recyclerKeyResult, "field 'mRecyclerKeyResult'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoKeyResult = Utils.findRequiredViewAsType(source, R.id.noKeyResult, "field 'mNoKeyResult'", AppCompatTextView.class);
    target.mNoInternet = Utils.findRequiredViewAsType(source, R.id.noInternet, "field 'mNoInternet'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentKeyResultAreas target = this.target;
    // Clearing target first makes a repeated unbind throw. The fragment avoids that by nulling its
    // unbinder after the single call in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, the fragment's view fields are null until the next bind.
    target.mRecyclerKeyResult = null;
    target.mProgressBar = null;
    target.mNoKeyResult = null;
    target.mNoInternet = null;
  }
}
