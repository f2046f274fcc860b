package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Abstract dialog base whose only constructor passes the subclass's Context to Dialog.
 */
public abstract class MessageFromCEODialogue extends Dialog {
  protected MessageFromCEODialogue(Context context) {
    super(context);
  }
}
