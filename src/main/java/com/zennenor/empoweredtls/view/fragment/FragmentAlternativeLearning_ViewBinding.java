/*
 * Generated ButterKnife binder for FragmentAlternativeLearning. Its constructor looks up the six
 * tile layouts in the inflated view and assigns them to the fragment's fields. unbind nulls those
 * same six fields and clears its own target, so it can run only once per binding.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class FragmentAlternativeLearning_ViewBinding implements Unbinder {
  private FragmentAlternativeLearning target;

  @UiThread
  public FragmentAlternativeLearning_ViewBinding(FragmentAlternativeLearning target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a RelativeLayout, and the message
    // names the field involved.
    target.layoutGamification = Utils.findRequiredViewAsType(source, R.id.layoutGamification, "field 'layoutGamification'", RelativeLayout.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layoutVideo, "field 'layoutVideo'", RelativeLayout.class);
    target.layoutRadio = Utils.findRequiredViewAsType(source, R.id.layoutRadio, "field 'layoutRadio'", RelativeLayout.class);
    target.layoutWebinar = Utils.findRequiredViewAsType(source, R.id.layoutWebinar, "field 'layoutWebinar'", RelativeLayout.class);
    target.layoutOpinionPoll = Utils.findRequiredViewAsType(source, R.id.layoutOpinionPoll, "field 'layoutOpinionPoll'", RelativeLayout.class);
    target.layoutMediaLibrary = Utils.findRequiredViewAsType(source, R.id.layoutMediaLibrary, "field 'layoutMediaLibrary'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAlternativeLearning target = this.target;
    // Calling unbind a second time finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all six tile references lets the fragment outlive its views without holding on to
    // them.
    target.layoutGamification = null;
    target.layoutVideo = null;
    target.layoutRadio = null;
    target.layoutWebinar = null;
    target.layoutOpinionPoll = null;
    target.layoutMediaLibrary = null;
  }
}
