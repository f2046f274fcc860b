/*
 * Binds the preview and close buttons of ActivityPostEvalSubmit: the constructor finds each
 * required view by id in source and assigns it to the target's field, and unbind sets both fields
 * back to null.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivityPostEvalSubmit_ViewBinding implements Unbinder {
  private ActivityPostEvalSubmit target;

  public ActivityPostEvalSubmit_ViewBinding(ActivityPostEvalSubmit target, View source) {
    this.target = target;

    target.btnPreviewEval = Utils.findRequiredViewAsType(source, R.id.button_preview_eval, "field 'btnPreviewEval'", AppCompatButton.class);
    target.btnCloseEval = Utils.findRequiredViewAsType(source, R.id.button_close_eval, "field 'btnCloseEval'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    ActivityPostEvalSubmit target = this.target;
    // Clearing this.target first makes unbind single-use: a repeat call throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPreviewEval = null;
    target.btnCloseEval = null;
  }
}
