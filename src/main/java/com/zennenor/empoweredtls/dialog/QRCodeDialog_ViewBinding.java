/*
 * Binds the three views QRCodeDialog declares with BindView. Each is looked up by id in the source
 * view and assigned to the dialog's package-private field; unbind only forgets the dialog.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class QRCodeDialog_ViewBinding implements Unbinder {
    private QRCodeDialog target;

    public QRCodeDialog_ViewBinding(QRCodeDialog target, View source) {
        this.target = target;
        // A missing id or a view of the wrong type fails here with a message naming the field.
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
        target.QRProgress = Utils.findRequiredViewAsType(source, R.id.QRProgress, "field 'QRProgress'", ProgressBar.class);
        target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.qrCodeImage, "field 'qrCodeImage'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        this.target = null;
    }

}
