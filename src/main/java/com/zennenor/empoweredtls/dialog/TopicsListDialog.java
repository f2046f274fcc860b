/*
 * Abstract Dialog subtype whose protected no-argument constructor passes a null Context to Dialog.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;

abstract
public class TopicsListDialog extends Dialog {

    protected TopicsListDialog() {
        super(null);
    }
}
