/*
 * Connects an OpinionPollActivity's view fields to the widgets of an inflated layout and later
 * releases them. The constructor looks up each widget under source by resource id and assigns it
 * straight into the activity's fields, so those fields must not be private. unbind then sets every
 * one of them back to null and forgets the activity. A binding is meant to be created once and
 * unbound once; after that the activity holds no references to the views.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.tatamotors.learningbud.R;

public class OpinionPollActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private OpinionPollActivity target;

  /**
   * The quoted strings only describe the field in ButterKnife's error message. A missing id makes
   * the lookup throw rather than leave the field null, so the layout must contain every one of
   * these ids.
   */
  public OpinionPollActivity_ViewBinding(OpinionPollActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts to the given class, so an id that resolves to a widget of
    // another type fails here; for example, a plain TextView under pieChart would not pass as
    // PieChart.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioOption1 = Utils.findRequiredViewAsType(source, R.id.radioOption1, "field 'mRadioOption1'", AppCompatRadioButton.class);
    target.mRadioOption2 = Utils.findRequiredViewAsType(source, R.id.radioOption2, "field 'mRadioOption2'", AppCompatRadioButton.class);
    target.mRadioOption3 = Utils.findRequiredViewAsType(source, R.id.radioOption3, "field 'mRadioOption3'", AppCompatRadioButton.class);
    target.mRadioOption4 = Utils.findRequiredViewAsType(source, R.id.radioOption4, "field 'mRadioOption4'", AppCompatRadioButton.class);
    target.mRadioOption5 = Utils.findRequiredViewAsType(source, R.id.radioOption5, "field 'mRadioOption5'", AppCompatRadioButton.class);
    target.mNoPolls = Utils.findRequiredViewAsType(source, R.id.noPolls, "field 'mNoPolls'", AppCompatTextView.class);
    target.mQuestionLabel = Utils.findRequiredViewAsType(source, R.id.questionLabel, "field 'mQuestionLabel'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // viewOption1 through viewOption5 are fetched with findRequiredView, which skips the cast and
    // keeps them as plain View.
    target.viewOption1 = Utils.findRequiredView(source, R.id.viewOption1, "field 'viewOption1'");
    target.optionText1 = Utils.findRequiredViewAsType(source, R.id.optionText1, "field 'optionText1'", AppCompatTextView.class);
    target.viewOption2 = Utils.findRequiredView(source, R.id.viewOption2, "field 'viewOption2'");
    target.optionText2 = Utils.findRequiredViewAsType(source, R.id.optionText2, "field 'optionText2'", AppCompatTextView.class);
    target.viewOption3 = Utils.findRequiredView(source, R.id.viewOption3, "field 'viewOption3'");
    target.optionText3 = Utils.findRequiredViewAsType(source, R.id.optionText3, "field 'optionText3'", AppCompatTextView.class);
    target.viewOption4 = Utils.findRequiredView(source, R.id.viewOption4, "field 'viewOption4'");
    target.optionText4 = Utils.findRequiredViewAsType(source, R.id.optionText4, "field 'optionText4'", AppCompatTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.viewOption5 = Utils.findRequiredView(source, R.id.viewOption5, "field 'viewOption5'");
    target.optionText5 = Utils.findRequiredViewAsType(source, R.id.optionText5, "field 'optionText5'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The target field is cleared before the views so that a repeated call sees null and throws
    // IllegalStateException instead of running twice.
    OpinionPollActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references. The list mirrors the
    // constructor's assignments, so a field added there needs a matching line here.
    target.toolbar = null;
    target.mQuestionText = null;
    target.mButtonSubmit = null;
    target.mPieChart = null;
    target.mRadioGroup = null;
    target.mRadioOption1 = null;
    target.mRadioOption2 = null;
    target.mRadioOption3 = null;
    target.mRadioOption4 = null;
    target.mRadioOption5 = null;
    target.mNoPolls = null;
    target.mQuestionLabel = null;
    target.mProgressBar = null;
    target.viewOption1 = null;
    target.optionText1 = null;
    target.viewOption2 = null;
    target.optionText2 = null;
    target.viewOption3 = null;
    target.optionText3 = null;
    target.viewOption4 = null;
    target.optionText4 = null;
    target.scrollView = null;
    target.viewOption5 = null;
    target.optionText5 = null;
  }
}
