/*
 * Binds the views in ActivityRTMEvaluationPreview's layout to its annotated fields and clears them
 * again. The constructor, run through ButterKnife.bind, looks up each id in the source view and
 * stores the view in the matching field of the activity; unbind nulls them. Field names and types
 * here must match the @BindView fields on the activity.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivityRTMEvaluationPreview_ViewBinding implements Unbinder {
  private ActivityRTMEvaluationPreview target;

  public ActivityRTMEvaluationPreview_ViewBinding(ActivityRTMEvaluationPreview target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the layout or the view has another
    // type, naming the quoted field, so a layout change that drops any of these ids fails at bind
    // time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerPreviewEval, "field 'recyclerView'", RecyclerView.class);
    target.buttonExportToPDF = Utils.findRequiredViewAsType(source, R.id.btnExportToPdf, "field 'buttonExportToPDF'", AppCompatButton.class);
    target.buttonCancelPreview = Utils.findRequiredViewAsType(source, R.id.btnCancelPreview, "field 'buttonCancelPreview'", AppCompatButton.class);
    target.textAuthName = Utils.findRequiredViewAsType(source, R.id.autherName, "field 'textAuthName'", AppCompatTextView.class);
    target.dealercode = Utils.findRequiredViewAsType(source, R.id.dealercode, "field 'dealercode'", AppCompatTextView.class);
    target.dealername = Utils.findRequiredViewAsType(source, R.id.dealername, "field 'dealername'", AppCompatTextView.class);
    target.textEvalDate = Utils.findRequiredViewAsType(source, R.id.evalDate, "field 'textEvalDate'", AppCompatTextView.class);
    target.ca_one = Utils.findRequiredViewAsType(source, R.id.ca_one, "field 'ca_one'", AppCompatTextView.class);
    target.ca_two = Utils.findRequiredViewAsType(source, R.id.ca_two, "field 'ca_two'", AppCompatTextView.class);
    target.hostess_name = Utils.findRequiredViewAsType(source, R.id.hostess_name, "field 'hostess_name'", AppCompatTextView.class);
    target.cxm_name = Utils.findRequiredViewAsType(source, R.id.cxm_name, "field 'cxm_name'", AppCompatTextView.class);
    target.gm_name = Utils.findRequiredViewAsType(source, R.id.gm_name, "field 'gm_name'", AppCompatTextView.class);
    target.textTotalScore = Utils.findRequiredViewAsType(source, R.id.totalScore, "field 'textTotalScore'", AppCompatTextView.class);
    target.textObtainedMarks = Utils.findRequiredViewAsType(source, R.id.obtainedMarks, "field 'textObtainedMarks'", AppCompatTextView.class);
    target.percentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'percentage'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ActivityRTMEvaluationPreview target = this.target;
    // The target is cleared before the fields, so a second unbind call meets the null check and
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field removes the activity's references to its views, so they can be
    // collected after unbind.
    target.toolbar = null;
    target.recyclerView = null;
    target.buttonExportToPDF = null;
    target.buttonCancelPreview = null;
    target.textAuthName = null;
    target.dealercode = null;
    target.dealername = null;
    target.textEvalDate = null;
    target.ca_one = null;
    target.ca_two = null;
    target.hostess_name = null;
    target.cxm_name = null;
    target.gm_name = null;
    target.textTotalScore = null;
    target.textObtainedMarks = null;
    target.percentage = null;
  }
}
