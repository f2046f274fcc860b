/*
 * Connects SelectModuleLanguageDialog's list, Go button and close button fields to views in its
 * content view when ButterKnife.bind(this) runs. Each lookup checks both the id and the class and
 * throws if either does not match, so the layout must provide all three. unbind clears the fields
 * and the target reference; a second call throws IllegalStateException.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class SelectModuleLanguageDialog_ViewBinding implements Unbinder {
  private SelectModuleLanguageDialog target;

  @UiThread
  public SelectModuleLanguageDialog_ViewBinding(SelectModuleLanguageDialog target, View source) {
    this.target = target;

    target.moduleLangList = Utils.findRequiredViewAsType(source, R.id.language_list, "field 'moduleLangList'", ListView.class);
    target.btnGoWithLang = Utils.findRequiredViewAsType(source, R.id.btnLangGo, "field 'btnGoWithLang'", AppCompatButton.class);
    target.btnCloseLangDialog = Utils.findRequiredViewAsType(source, R.id.btnCloseLang, "field 'btnCloseLangDialog'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectModuleLanguageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moduleLangList = null;
    target.btnGoWithLang = null;
    target.btnCloseLangDialog = null;
  }
}
