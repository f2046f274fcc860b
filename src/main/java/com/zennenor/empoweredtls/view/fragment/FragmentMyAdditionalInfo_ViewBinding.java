/*
 * Fills the three view fields of a FragmentMyAdditionalInfo from its inflated layout and clears
 * them again on unbind. The constructor looks up each view by id and requires it to be present
 * with the stated type. unbind sets the fields to null so the fragment no longer holds the views.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class FragmentMyAdditionalInfo_ViewBinding implements Unbinder {
  private FragmentMyAdditionalInfo target;

  @UiThread
  public FragmentMyAdditionalInfo_ViewBinding(FragmentMyAdditionalInfo target, View source) {
    this.target = target;

    target.mRecyclerProfileField = Utils.findRequiredViewAsType(source, R.id.recyclerProfileField, "field 'mRecyclerProfileField'", RecyclerView.class);
    target.mSpinnerCurrency = Utils.findRequiredViewAsType(source, R.id.spinnerCurrency, "field 'mSpinnerCurrency'", AppCompatSpinner.class);
    target.mSpinnerTimeZone = Utils.findRequiredViewAsType(source, R.id.spinnerTimeZone, "field 'mSpinnerTimeZone'", AppCompatSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMyAdditionalInfo target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerProfileField = null;
    target.mSpinnerCurrency = null;
    target.mSpinnerTimeZone = null;
  }
}
