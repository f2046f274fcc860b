/*
 * Generated ButterKnife binder for FragmentAdditionInformation. Its constructor, run by
 * ButterKnife.bind, looks up the two spinners, the progress bar and the recycler view in the
 * inflated layout and assigns them to the fragment. unbind clears the same four fields and can run
 * only once.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class FragmentAdditionInformation_ViewBinding implements Unbinder {
  private FragmentAdditionInformation target;

  @UiThread
  public FragmentAdditionInformation_ViewBinding(FragmentAdditionInformation target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.mSpinnerCurrency = Utils.findRequiredViewAsType(source, R.id.spinnerCurrency, "field 'mSpinnerCurrency'", AppCompatSpinner.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mSpinnerTimeZone = Utils.findRequiredViewAsType(source, R.id.spinnerTimeZone, "field 'mSpinnerTimeZone'", AppCompatSpinner.class);
    target.mRecyclerProfileField = Utils.findRequiredViewAsType(source, R.id.recyclerProfileField, "field 'mRecyclerProfileField'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAdditionInformation target = this.target;
    // The target reference is the only state, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view tree.
    target.mSpinnerCurrency = null;
    target.mProgressBar = null;
    target.mSpinnerTimeZone = null;
    target.mRecyclerProfileField = null;
  }
}
