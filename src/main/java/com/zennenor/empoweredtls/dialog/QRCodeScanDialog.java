package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;

/**
 * Abstract Dialog subclass with no members beyond its protected constructor.
 */
public abstract class QRCodeScanDialog extends Dialog {

    protected QRCodeScanDialog() {
        super(null);
    }

}
