/*
 * Binds three views of FragmentlArticleDescription's layout onto its fields with ButterKnife, and
 * clears them again on unbind.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class FragmentlArticleDescription_ViewBinding implements Unbinder {
  private FragmentlArticleDescription target;

  public FragmentlArticleDescription_ViewBinding(FragmentlArticleDescription target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted string names the field
    // in that error.
    target.txtArticleDescription = Utils.findRequiredViewAsType(source, R.id.txtArticleDescription, "field 'txtArticleDescription'", AppCompatTextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentlArticleDescription target = this.target;
    // unbind may run only once, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the fragment must not touch them after unbind.
    target.txtArticleDescription = null;
    target.webView = null;
    target.imageView = null;
  }
}
