/*
 * ButterKnife binding for InterestingArticleActivity. The constructor finds four views by id in
 * the source view and stores them in the activity's fields. It fails if a view is missing or has
 * another class. unbind() clears those fields, and a second call is refused.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.tatamotors.learningbud.R;

public class InterestingArticleActivity_ViewBinding implements Unbinder {
  private InterestingArticleActivity target;

  @UiThread
  public InterestingArticleActivity_ViewBinding(InterestingArticleActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view is of another class.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarArticle, "field 'toolbar'", Toolbar.class);
    target.imgArticleBackArrow = Utils.findRequiredViewAsType(source, R.id.imgArticleBack, "field 'imgArticleBackArrow'", AppCompatImageView.class);
    target.textArticleTitle = Utils.findRequiredViewAsType(source, R.id.textAricleTitle, "field 'textArticleTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestingArticleActivity target = this.target;
    // A second unbind() fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the activity is no longer referenced by this binding.
    this.target = null;

    target.appBar = null;
    target.toolbar = null;
    target.imgArticleBackArrow = null;
    target.textArticleTitle = null;
  }
}
