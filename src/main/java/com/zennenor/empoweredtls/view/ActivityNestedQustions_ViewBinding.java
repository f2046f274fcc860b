/*
 * Binds twelve views of the nested-question screen into fields of an ActivityNestedQustions and
 * later clears them. The constructor looks up each view by id in the given root and stores it on
 * the target. unbind drops the target and nulls the same fields, and it may be called only once
 * per binding.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivityNestedQustions_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null is the marker that the bindings were already
     * cleared.
     */
    private ActivityNestedQustions target;

    /**
     * Each lookup throws if the id is absent from source or the view has another type, so the
     * layout must contain all twelve ids. The quoted text only names the field in that error.
     */
    public ActivityNestedQustions_ViewBinding(ActivityNestedQustions target, View source) {
        this.target = target;

        target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
        target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
        target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
        target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
        target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatButton.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.layoutQuestions = Utils.findRequiredViewAsType(source, R.id.question_layout, "field 'layoutQuestions'", RelativeLayout.class);
        target.layoutOptions = Utils.findRequiredViewAsType(source, R.id.option_layout, "field 'layoutOptions'", RelativeLayout.class);
        target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.buttonsLayout, "field 'layoutButtons'", LinearLayout.class);
        target.layoutSurveySuccess = Utils.findRequiredViewAsType(source, R.id.layout_survey_success, "field 'layoutSurveySuccess'", RelativeLayout.class);
        target.btnBackToSurvey = Utils.findRequiredViewAsType(source, R.id.button_goto_survey, "field 'btnBackToSurvey'", AppCompatButton.class);
        target.mQuestionTime = Utils.findRequiredViewAsType(source, R.id.questionTime, "field 'mQuestionTime'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled before the views are cleared, so a
        // second call hits the null check and throws instead of running twice.
        ActivityNestedQustions target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the target drop its references to the views once the
        // layout is gone.
        target.mQuestionNumber = null;
        target.mQuestionText = null;
        target.mListOptions = null;
        target.mButtonSubmit = null;
        target.mButtonNext = null;
        target.mProgressBar = null;
        target.layoutQuestions = null;
        target.layoutOptions = null;
        target.layoutButtons = null;
        target.layoutSurveySuccess = null;
        target.btnBackToSurvey = null;
        target.mQuestionTime = null;
    }
}
