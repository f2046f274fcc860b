/*
 * Connects an ActivityProcessEvalQuestionsLenexis instance to its layout. The constructor finds
 * each of 21 views in the given root by id, checks its type, and stores it in the matching field
 * of the activity. unbind later sets all those fields back to null. The constructor needs the
 * layout already in place, and unbind may be called once per binding.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivityProcessEvalQuestionsLenexis_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, which marks the binding as
     * cleared.
     */
    private ActivityProcessEvalQuestionsLenexis target;

    /**
     * source is the root that is searched for every id below.
     */
    public ActivityProcessEvalQuestionsLenexis_ViewBinding(ActivityProcessEvalQuestionsLenexis target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id
        // is absent or the view is not of the given class. A layout missing any of these ids
        // therefore fails here instead of leaving a null field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The id containerProcessEval fills the field mViewPager. Ids and field names differ here
        // and in several lines below, so search by id when editing the layout.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.containerProcessEval, "field 'mViewPager'", ViewPager.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
        target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
        target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
        target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
        target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
        target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
        target.subjectiveAnswer = Utils.findRequiredViewAsType(source, R.id.subjectiveassesment, "field 'subjectiveAnswer'", AppCompatEditText.class);
        target.subjectivecountassessment = Utils.findRequiredViewAsType(source, R.id.subjectiveAnsTextCountAssessment, "field 'subjectivecountassessment'", AppCompatTextView.class);
        target.textQuestionMarks = Utils.findRequiredViewAsType(source, R.id.textQuestionMarks, "field 'textQuestionMarks'", AppCompatTextView.class);
        // The id textQuestiontotalMarks, with a lower-case t, fills the field
        // textQuestionTotalMarks.
        target.textQuestionTotalMarks = Utils.findRequiredViewAsType(source, R.id.textQuestiontotalMarks, "field 'textQuestionTotalMarks'", AppCompatTextView.class);
        target.buttonNA = Utils.findRequiredViewAsType(source, R.id.btnNA, "field 'buttonNA'", AppCompatButton.class);
        target.editReview = Utils.findRequiredViewAsType(source, R.id.editReview, "field 'editReview'", EditText.class);
        target.layoutOptions = Utils.findRequiredViewAsType(source, R.id.layoutOptions, "field 'layoutOptions'", LinearLayout.class);
        target.layoutQueDetails = Utils.findRequiredViewAsType(source, R.id.layoutQueDetails, "field 'layoutQueDetails'", RelativeLayout.class);
        target.layoutListContainer = Utils.findRequiredViewAsType(source, R.id.layoutListContainer, "field 'layoutListContainer'", RelativeLayout.class);
        target.choose_file = Utils.findRequiredViewAsType(source, R.id.choose_file, "field 'choose_file'", AppCompatButton.class);
        target.file_count = Utils.findRequiredViewAsType(source, R.id.file_count, "field 'file_count'", AppCompatTextView.class);
        target.image_layout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'image_layout'", LinearLayout.class);
    }

    /**
     * Releases the activity's view references so it stops holding views once they are no longer
     * needed.
     */
    @Override
    public void unbind() {
        ActivityProcessEvalQuestionsLenexis target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        target.toolbar = null;
        target.mViewPager = null;
        target.recyclerView = null;
        target.mQuestionNumber = null;
        target.mQuestionText = null;
        target.mListOptions = null;
        target.mButtonSubmit = null;
        target.mButtonPrev = null;
        target.mButtonNext = null;
        target.subjectiveAnswer = null;
        target.subjectivecountassessment = null;
        target.textQuestionMarks = null;
        target.textQuestionTotalMarks = null;
        target.buttonNA = null;
        target.editReview = null;
        target.layoutOptions = null;
        target.layoutQueDetails = null;
        target.layoutListContainer = null;
        target.choose_file = null;
        target.file_count = null;
        target.image_layout = null;
    }
}
