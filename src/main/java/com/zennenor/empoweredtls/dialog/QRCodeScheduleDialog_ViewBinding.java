/*
 * Connects the six view fields of QRCodeScheduleDialog to the views with matching ids under the
 * source view, and on unbind sets those fields back to null. Each lookup throws if its view is
 * missing or wrongly typed, naming the field in the message.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class QRCodeScheduleDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog only until unbind, which nulls it to mark the bindings as cleared.
   */
  private QRCodeScheduleDialog target;

  public QRCodeScheduleDialog_ViewBinding(QRCodeScheduleDialog target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    target.QRProgress = Utils.findRequiredViewAsType(source, R.id.QRProgress, "field 'QRProgress'", ProgressBar.class);
    target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.qrCodeImage, "field 'qrCodeImage'", AppCompatImageView.class);
    target.Btn_layout = Utils.findRequiredViewAsType(source, R.id.Btn_layout, "field 'Btn_layout'", LinearLayout.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btnDownload, "field 'btnDownload'", AppCompatButton.class);
    target.btnPrint = Utils.findRequiredViewAsType(source, R.id.btnPrint, "field 'btnPrint'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeScheduleDialog target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.QRProgress = null;
    target.qrCodeImage = null;
    target.Btn_layout = null;
    target.btnDownload = null;
    target.btnPrint = null;
  }
}
