package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.view.SurfaceView;

/**
 * Abstract Dialog subclass holding the camera preview view that its _ViewBinding binds.
 */
public abstract class QRCodeScanDialog extends Dialog {

    SurfaceView cameraView;

    protected QRCodeScanDialog() {
        super(null);
    }

}
