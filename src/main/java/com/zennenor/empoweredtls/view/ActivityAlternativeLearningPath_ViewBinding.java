/*
 * Connects the activity's annotated view fields to views under a given root, and clears them again
 * on request. The constructor finds each view by id and assigns it to the matching field, failing
 * with an exception if a required view is missing or of another type. unbind nulls every field and
 * forgets the target so the views can be collected, and a second unbind call throws.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivityAlternativeLearningPath_ViewBinding implements Unbinder {

  private ActivityAlternativeLearningPath target;

  public ActivityAlternativeLearningPath_ViewBinding(ActivityAlternativeLearningPath target,
      View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or
    // mistyped.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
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
    ActivityAlternativeLearningPath target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.layoutGamification = null;
    target.layoutVideo = null;
    target.layoutRadio = null;
    target.layoutWebinar = null;
    target.layoutOpinionPoll = null;
    target.layoutMediaLibrary = null;
  }
}
