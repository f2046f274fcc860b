/*
 * Assigns MySuggestionActivity's ten bound views from the source view by id, and on unbind nulls
 * the same ten fields so the activity no longer holds them.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class MySuggestionActivity_ViewBinding implements Unbinder {
    private MySuggestionActivity target;

    public MySuggestionActivity_ViewBinding(MySuggestionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view is not of the given
        // class; the quoted field name appears in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRecycleMySuggestion = Utils.findRequiredViewAsType(source, R.id.recycleMySuggestion, "field 'mRecycleMySuggestion'", RecyclerView.class);
        target.mNoSuggestion = Utils.findRequiredViewAsType(source, R.id.noSuggestion, "field 'mNoSuggestion'", AppCompatTextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);

        target.mSuggestionEditText = Utils.findRequiredViewAsType(source, R.id.suggestionEditText, "field 'mSuggestionEditText'", AppCompatEditText.class);
        target.mSearchImage = Utils.findRequiredViewAsType(source, R.id.searchImage, "field 'mSearchImage'", AppCompatImageView.class);
        target.mEntrySpinner = Utils.findRequiredViewAsType(source, R.id.entrySpinner, "field 'mEntrySpinner'", AppCompatSpinner.class);
        target.mEntryImage = Utils.findRequiredViewAsType(source, R.id.entryImage, "field 'mEntryImage'", AppCompatImageView.class);
        target.mEntryCount = Utils.findRequiredViewAsType(source, R.id.entryCount, "field 'mEntryCount'", AppCompatTextView.class);
        // The view with id action_filter is the one the activity uses to open the add-suggestion
        // screen.
        target.mAddNewSuggestion = Utils.findRequiredViewAsType(source, R.id.action_filter, "field 'mAddNewSuggestion'", AppCompatImageView.class);


    }

    @CallSuper
    @Override
    public void unbind() {
        MySuggestionActivity target = this.target;
        // Only the first call gets through; it clears target before the fields, so a repeated call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields are null, so any code that still touches them
        // after unbinding would fail.
        target.toolbar = null;
        target.mRecycleMySuggestion = null;
        target.mNoSuggestion = null;
        target.mProgressBar = null;
        target.mSuggestionEditText = null;
        target.mSearchImage = null;
        target.mEntrySpinner = null;
        target.mEntryImage = null;
        target.mEntryCount = null;
        target.mAddNewSuggestion = null;

    }
}
