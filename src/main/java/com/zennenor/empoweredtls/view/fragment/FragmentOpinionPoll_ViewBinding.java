/*
 * Assigns each view field of FragmentOpinionPoll from the inflated layout by id, and sets them all
 * back to null on unbind. The constructor does every lookup at once, so a missing id or a wrong
 * view type fails at bind time rather than on first use. Unbind can run only once for each
 * binding.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.tatamotors.learningbud.R;

public class FragmentOpinionPoll_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set to null on unbind, which marks the binding as
   * cleared.
   */
  private FragmentOpinionPoll target;

  /**
   * Must run on the UI thread. findRequiredViewAsType looks up the id under source and casts the
   * view to the given class. If the view is absent or of another type, it throws with the quoted
   * field name in the message.
   */
  @UiThread
  public FragmentOpinionPoll_ViewBinding(FragmentOpinionPoll target, View source) {
    this.target = target;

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
    // The marker views are typed as plain View, so findRequiredView needs no cast, but it still
    // throws when the id is absent.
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

  /**
   * Subclasses that override this must call through. The target is read and the field cleared
   * before the views are nulled, so a second call finds null and throws instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentOpinionPoll target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference leaves the fragment holding no views once it is unbound.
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
