/*
 * Wires the settings screen's views into fields of an ActivitySetting instance and releases them.
 * The constructor fetches twenty-two views from the given root: the toolbar and app bar, a row
 * layout and check image for each of five languages, a label and radio button for each of three
 * network choices, three action buttons and a language list. unbind hands the fields back as null
 * once, after which the binding refuses further calls.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.tatamotors.learningbud.R;

public class ActivitySetting_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as spent.
   */
  private ActivitySetting target;

  public ActivitySetting_ViewBinding(ActivitySetting target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the root or the view has another type, and the
    // message quotes the field text given here. A layout without radioWiFi, for example, fails
    // naming field 'wifiRadio' rather than the id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.englishLayout = Utils.findRequiredViewAsType(source, R.id.englishLayout, "field 'englishLayout'", RelativeLayout.class);
    target.hindiLayout = Utils.findRequiredViewAsType(source, R.id.hindiLayout, "field 'hindiLayout'", RelativeLayout.class);
    target.marathiLayout = Utils.findRequiredViewAsType(source, R.id.marathiLayout, "field 'marathiLayout'", RelativeLayout.class);
    target.arabicLayout = Utils.findRequiredViewAsType(source, R.id.arabicLayout, "field 'arabicLayout'", RelativeLayout.class);
    target.japaneseLayout = Utils.findRequiredViewAsType(source, R.id.japaneseLayout, "field 'japaneseLayout'", RelativeLayout.class);
    target.englishCheck = Utils.findRequiredViewAsType(source, R.id.englishCheck, "field 'englishCheck'", AppCompatImageView.class);
    target.hindiCheck = Utils.findRequiredViewAsType(source, R.id.hindiCheck, "field 'hindiCheck'", AppCompatImageView.class);
    target.marathiCheck = Utils.findRequiredViewAsType(source, R.id.marathiCheck, "field 'marathiCheck'", AppCompatImageView.class);
    target.arabicCheck = Utils.findRequiredViewAsType(source, R.id.arabicCheck, "field 'arabicCheck'", AppCompatImageView.class);
    target.japaneseCheck = Utils.findRequiredViewAsType(source, R.id.japaneseCheck, "field 'japaneseCheck'", AppCompatImageView.class);
    target.clearAllCourses = Utils.findRequiredViewAsType(source, R.id.clearAllCourses, "field 'clearAllCourses'", AppCompatButton.class);
    target.clearCache = Utils.findRequiredViewAsType(source, R.id.clearCache, "field 'clearCache'", AppCompatButton.class);
    target.restoreFactory = Utils.findRequiredViewAsType(source, R.id.restoreFactory, "field 'restoreFactory'", AppCompatButton.class);
    target.wifiText = Utils.findRequiredViewAsType(source, R.id.wifiText, "field 'wifiText'", AppCompatTextView.class);
    target.mobileDataText = Utils.findRequiredViewAsType(source, R.id.mobileDataText, "field 'mobileDataText'", AppCompatTextView.class);
    // The ids BothText and MobileRadio start with a capital letter while their fields do not;
    // these lookups depend on the ids exactly as spelled in the layout.
    target.bothText = Utils.findRequiredViewAsType(source, R.id.BothText, "field 'bothText'", AppCompatTextView.class);
    target.wifiRadio = Utils.findRequiredViewAsType(source, R.id.radioWiFi, "field 'wifiRadio'", AppCompatRadioButton.class);
    target.mobileRadio = Utils.findRequiredViewAsType(source, R.id.MobileRadio, "field 'mobileRadio'", AppCompatRadioButton.class);
    target.bothRadio = Utils.findRequiredViewAsType(source, R.id.radioBoth, "field 'bothRadio'", AppCompatRadioButton.class);
    target.mRecyclerLanguage = Utils.findRequiredViewAsType(source, R.id.recyclerLanguage, "field 'mRecyclerLanguage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivitySetting target = this.target;
    // Taking the target into a local and nulling the field first means a repeated unbind fails
    // fast with the exception instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is cleared here, so a field added above needs a matching
    // null line or the activity keeps holding that view.
    target.toolbar = null;
    target.appBarLayout = null;
    target.englishLayout = null;
    target.hindiLayout = null;
    target.marathiLayout = null;
    target.arabicLayout = null;
    target.japaneseLayout = null;
    target.englishCheck = null;
    target.hindiCheck = null;
    target.marathiCheck = null;
    target.arabicCheck = null;
    target.japaneseCheck = null;
    target.clearAllCourses = null;
    target.clearCache = null;
    target.restoreFactory = null;
    target.wifiText = null;
    target.mobileDataText = null;
    target.bothText = null;
    target.wifiRadio = null;
    target.mobileRadio = null;
    target.bothRadio = null;
    target.mRecyclerLanguage = null;
  }
}
