/*
 * Looks up the source's iconLayout view as a required LinearLayout for a CustomAlertDialogNew
 * target. The field name 'titleLayout' labels any lookup error.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class CustomAlertDialogNew_ViewBinding implements Unbinder {
  public CustomAlertDialogNew_ViewBinding(CustomAlertDialogNew target, View source) {
    LinearLayout titleLayout = Utils.findRequiredViewAsType(source, R.id.iconLayout, "field 'titleLayout'", LinearLayout.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw null;
  }
}
