/*
 * Connects a FeedbackActivity's view fields to the views of its layout and later releases them.
 * The constructor resolves every field by resource id from source and checks the view type, and
 * unbind nulls the same set of fields so the activity stops holding them. Unbind may be called
 * once; the second call throws IllegalStateException.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, which uses null to detect a repeat call.
     */
    private FeedbackActivity target;

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if questionNumber is missing from source
        // or is not an AppCompatTextView; the same holds for every line below.
        target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
        target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
        target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
        target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
        // The previous and next controls are bound as image views, so the layout must declare them
        // as AppCompatImageView or a subclass.
        target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.buttonPrev, "field 'mButtonPrev'", AppCompatImageView.class);
        target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatImageView.class);
        target.mSelectedText = Utils.findRequiredViewAsType(source, R.id.selectedText, "field 'mSelectedText'", AppCompatTextView.class);
        // Five emoji image views, levels 1 to 5, alternate with one text view each in this binding
        // order; adding a level needs a new field in FeedbackActivity plus lines here and in
        // unbind.
        target.mEmojiLevel1 = Utils.findRequiredViewAsType(source, R.id.emojiLevel1, "field 'mEmojiLevel1'", AppCompatImageView.class);
        target.mPoorText = Utils.findRequiredViewAsType(source, R.id.poorText, "field 'mPoorText'", AppCompatTextView.class);
        target.mEmojiLevel2 = Utils.findRequiredViewAsType(source, R.id.emojiLevel2, "field 'mEmojiLevel2'", AppCompatImageView.class);
        target.mFairText = Utils.findRequiredViewAsType(source, R.id.fairText, "field 'mFairText'", AppCompatTextView.class);
        target.mEmojiLevel3 = Utils.findRequiredViewAsType(source, R.id.emojiLevel3, "field 'mEmojiLevel3'", AppCompatImageView.class);
        target.mAverageText = Utils.findRequiredViewAsType(source, R.id.averageText, "field 'mAverageText'", AppCompatTextView.class);
        target.mEmojiLevel4 = Utils.findRequiredViewAsType(source, R.id.emojiLevel4, "field 'mEmojiLevel4'", AppCompatImageView.class);
        target.mGoodText = Utils.findRequiredViewAsType(source, R.id.goodText, "field 'mGoodText'", AppCompatTextView.class);
        target.mEmojiLevel5 = Utils.findRequiredViewAsType(source, R.id.emojiLevel5, "field 'mEmojiLevel5'", AppCompatImageView.class);
        target.mExcellentText = Utils.findRequiredViewAsType(source, R.id.excellentText, "field 'mExcellentText'", AppCompatTextView.class);
        target.mEmojiLayout = Utils.findRequiredViewAsType(source, R.id.emojiLayout, "field 'mEmojiLayout'", LinearLayout.class);
        // The field name is camel case while its id uses underscores, edit_subjective_answer.
        target.mEditSubjectiveAnswer = Utils.findRequiredViewAsType(source, R.id.edit_subjective_answer, "field 'mEditSubjectiveAnswer'", AppCompatEditText.class);
        target.progressFeedback = Utils.findRequiredViewAsType(source, R.id.progressFeedback, "field 'progressFeedback'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind finds target null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the same order they were bound; any field added to the constructor
        // needs a matching line here.
        target.mQuestionNumber = null;
        target.mQuestionText = null;
        target.mListOptions = null;
        target.mButtonSubmit = null;
        target.mButtonPrev = null;
        target.mButtonNext = null;
        target.mSelectedText = null;
        target.mEmojiLevel1 = null;
        target.mPoorText = null;
        target.mEmojiLevel2 = null;
        target.mFairText = null;
        target.mEmojiLevel3 = null;
        target.mAverageText = null;
        target.mEmojiLevel4 = null;
        target.mGoodText = null;
        target.mEmojiLevel5 = null;
        target.mExcellentText = null;
        target.mEmojiLayout = null;
        target.mEditSubjectiveAnswer = null;
        target.progressFeedback = null;
    }
}
