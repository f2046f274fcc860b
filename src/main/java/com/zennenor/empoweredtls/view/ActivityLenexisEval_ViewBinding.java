/*
 * Attaches the views of an inflated layout to the fields of an ActivityLenexisEval instance. The
 * constructor looks up each view by resource id inside the given source view and stores it, cast
 * to the expected widget type, in the matching target field. unbind later sets those same fields
 * back to null. Construction must come before unbind, and unbind succeeds only once.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivityLenexisEval_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already released.
   */
  private ActivityLenexisEval target;

  /**
   * Every lookup is required: if source has no view with an id, or that view is of another type,
   * the library throws IllegalStateException naming the quoted field, so earlier fields stay
   * assigned when a later lookup fails.
   */
  public ActivityLenexisEval_ViewBinding(ActivityLenexisEval target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textEvalTitle = Utils.findRequiredViewAsType(source, R.id.eval_title, "field 'textEvalTitle'", AppCompatTextView.class);
    target.textObjective = Utils.findRequiredViewAsType(source, R.id.objective, "field 'textObjective'", AppCompatTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", AppCompatTextView.class);
    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.auther, "field 'textAuthor'", AppCompatTextView.class);
    // btnSelectDate is typed AppCompatEditText, so the view with id button_select_date must be an
    // edit text rather than a button.
    target.btnSelectDate = Utils.findRequiredViewAsType(source, R.id.button_select_date, "field 'btnSelectDate'", AppCompatEditText.class);
    target.buttonStartEval = Utils.findRequiredViewAsType(source, R.id.buttonStartEval, "field 'buttonStartEval'", AppCompatButton.class);
    target.storeSelectionSpinner = Utils.findRequiredViewAsType(source, R.id.selectStoreSpinner, "field 'storeSelectionSpinner'", Spinner.class);
    target.auditTypesSpinner = Utils.findRequiredViewAsType(source, R.id.audit_types_spinner, "field 'auditTypesSpinner'", Spinner.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.evalProgress, "field 'progressBar'", ProgressBar.class);
    target.autoCompleteSupervisorName = Utils.findRequiredViewAsType(source, R.id.supervisorName, "field 'autoCompleteSupervisorName'", AutoCompleteTextView.class);
    target.autoCompleteManagerName = Utils.findRequiredViewAsType(source, R.id.managerName, "field 'autoCompleteManagerName'", AutoCompleteTextView.class);
    target.autoCompleteStoreName = Utils.findRequiredViewAsType(source, R.id.SearchName, "field 'autoCompleteStoreName'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target before the fields means a second unbind call
    // sees null and throws instead of running again.
    ActivityLenexisEval target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the constructor's list field for field, so a field added there also
    // needs a null assignment here; afterwards the activity holds no references to these views.
    target.toolbar = null;
    target.textEvalTitle = null;
    target.textObjective = null;
    target.textTitle = null;
    target.textAuthor = null;
    target.btnSelectDate = null;
    target.buttonStartEval = null;
    target.storeSelectionSpinner = null;
    target.auditTypesSpinner = null;
    target.progressBar = null;
    target.autoCompleteSupervisorName = null;
    target.autoCompleteManagerName = null;
    target.autoCompleteStoreName = null;
  }
}
