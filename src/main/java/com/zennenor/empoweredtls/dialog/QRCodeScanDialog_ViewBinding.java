/*
 * Binds the dialog's cameraView field to the SurfaceView with id cameraView under the source view;
 * a missing or wrongly typed view raises an exception naming the field.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class QRCodeScanDialog_ViewBinding implements Unbinder {
  public QRCodeScanDialog_ViewBinding(QRCodeScanDialog target, View source) {

    target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {}
}
