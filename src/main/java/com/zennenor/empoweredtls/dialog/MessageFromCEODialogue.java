package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;

/**
 * Abstract dialog base whose only constructor passes a null Context to Dialog.
 */
public abstract class MessageFromCEODialogue extends Dialog {
  protected MessageFromCEODialogue() {
    super(null);
  }
}
