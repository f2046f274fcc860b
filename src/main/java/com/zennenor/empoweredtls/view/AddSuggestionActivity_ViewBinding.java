/*
 * Binds the seven views of the suggestion form into AddSuggestionActivity's fields and clears them
 * on unbind. ButterKnife.bind in that activity's onCreate reaches this constructor, which reads
 * every field by id from the given root. The layout must therefore already be set, and the
 * listeners in onCreate depend on these fields being filled. unbind releases the views once and
 * refuses a second call.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class AddSuggestionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeat call.
   */
  private AddSuggestionActivity target;

  public AddSuggestionActivity_ViewBinding(AddSuggestionActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or holds another view type; the quoted name appears in that
    // error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSuggestionEditText = Utils.findRequiredViewAsType(source, R.id.suggestionEditText, "field 'mSuggestionEditText'", AppCompatEditText.class);
    target.mDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.descriptionEditText, "field 'mDescriptionEditText'", AppCompatEditText.class);
    target.mAreaOfBusinessSpinner = Utils.findRequiredViewAsType(source, R.id.areaOfBusinessSpinner, "field 'mAreaOfBusinessSpinner'", AppCompatSpinner.class);
    target.mSuggestionMedia = Utils.findRequiredViewAsType(source, R.id.suggestionMedia, "field 'mSuggestionMedia'", AppCompatImageView.class);
    target.mSuggestionMediaRecycle = Utils.findRequiredViewAsType(source, R.id.suggestionMediaRecycle, "field 'mSuggestionMediaRecycle'", RecyclerView.class);
    target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'mSaveButton'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    AddSuggestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind fails at the check above.
    this.target = null;

    target.toolbar = null;
    target.mSuggestionEditText = null;
    target.mDescriptionEditText = null;
    target.mAreaOfBusinessSpinner = null;
    target.mSuggestionMedia = null;
    target.mSuggestionMediaRecycle = null;
    target.mSaveButton = null;
  }
}
