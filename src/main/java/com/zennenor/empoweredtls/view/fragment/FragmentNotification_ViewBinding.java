/*
 * Looks up the four annotated views of FragmentNotification by id in the inflated root and assigns
 * them to its fields, failing if one is missing or of the wrong class. unbind sets those fields
 * back to null, and a second call throws.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class FragmentNotification_ViewBinding implements Unbinder {
  private FragmentNotification target;

  /**
   * Views are found under the given source root, the layout inflated in onCreateView.
   */
  public FragmentNotification_ViewBinding(FragmentNotification target, View source) {
    this.target = target;

    target.mListNotifications = Utils.findRequiredViewAsType(source, R.id.listNotifications, "field 'mListNotifications'", ListView.class);
    target.mNoNotification = Utils.findRequiredViewAsType(source, R.id.noNotification, "field 'mNoNotification'", AppCompatTextView.class);
    target.progressBarNotification = Utils.findRequiredViewAsType(source, R.id.progressNotification, "field 'progressBarNotification'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FragmentNotification target = this.target;
    // Guards against a second unbind; target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListNotifications = null;
    target.mNoNotification = null;
    target.progressBarNotification = null;
    target.toolbar = null;
  }
}
