/*
 * Looks up the source's messageHeading view as a required AppCompatTextView for a
 * MessageFromCEODialogue target. The field name 'mMessageHeading' labels any lookup error.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class MessageFromCEODialogue_ViewBinding implements Unbinder {
  public MessageFromCEODialogue_ViewBinding(MessageFromCEODialogue target, View source) {
    AppCompatTextView messageHeading = Utils.findRequiredViewAsType(source, R.id.messageHeading, "field 'mMessageHeading'", AppCompatTextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw null;
  }
}
