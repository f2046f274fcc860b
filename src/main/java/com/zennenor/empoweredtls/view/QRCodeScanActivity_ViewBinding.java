/*
 * Connects the views of the QR-code scan screen to its fields, and later releases them. The
 * constructor finds each view under source by resource id and stores it in the matching field of
 * the given QRCodeScanActivity. It must therefore run after that screen's layout holds those ids.
 * unbind clears the same fields so the screen no longer references its views, and it may be called
 * only once.
 */
package com.zennenor.empoweredtls.view;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.tatamotors.learningbud.R;

public class QRCodeScanActivity_ViewBinding implements Unbinder {
	/**
	 * This field holds the screen whose fields are filled. It becomes null after unbind, which is
	 * how unbind detects a repeated call.
	 */
	private QRCodeScanActivity target;

	public QRCodeScanActivity_ViewBinding(QRCodeScanActivity target, View source) {
		this.target = target;

		// ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is not
		// found under source, and its message names the quoted field. A view of another class
		// fails in the same way.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
		target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", SurfaceView.class);
		target.submitOptImg = Utils.findRequiredViewAsType(source, R.id.submitOptImg, "field 'submitOptImg'", AppCompatImageView.class);
		// scanner is bound as a plain View, so any view type under the id line is accepted.
		target.scanner = Utils.findRequiredView(source, R.id.line, "field 'scanner'");
		target.textOr = Utils.findRequiredViewAsType(source, R.id.textOr, "field 'textOr'", AppCompatTextView.class);
		target.orLayout = Utils.findRequiredViewAsType(source, R.id.orLayout, "field 'orLayout'", RelativeLayout.class);
		target.userNameValue = Utils.findRequiredViewAsType(source, R.id.userNameValue, "field 'userNameValue'", AppCompatTextView.class);
		target.userEmailValue = Utils.findRequiredViewAsType(source, R.id.userEmailValue, "field 'userEmailValue'", AppCompatTextView.class);
		target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
		target.btnOK = Utils.findRequiredViewAsType(source, R.id.btnOK, "field 'btnOK'", AppCompatButton.class);
		target.dataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'dataLayout'", LinearLayout.class);
		target.wrongQRLayout = Utils.findRequiredViewAsType(source, R.id.wrongQRLayout, "field 'wrongQRLayout'", LinearLayout.class);
		target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
		target.failLayout = Utils.findRequiredViewAsType(source, R.id.failLayout, "field 'failLayout'", LinearLayout.class);
		target.scanLayout = Utils.findRequiredViewAsType(source, R.id.scanLayout, "field 'scanLayout'", RelativeLayout.class);
		target.btnScanAgain = Utils.findRequiredViewAsType(source, R.id.btnScanAgain, "field 'btnScanAgain'", AppCompatButton.class);
		target.editEnterOTP = Utils.findRequiredViewAsType(source, R.id.editEnterOTP, "field 'editEnterOTP'", AppCompatEditText.class);
		// Several fields take ids of other names: progressBar comes from progressAttendance,
		// relativeLayoutOTP from layout_top, and buttonScheduleQRCode from my_qr_code. Go by the
		// id when changing the layout.
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressAttendance, "field 'progressBar'", ProgressBar.class);
		target.relativeLayoutOTP = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'relativeLayoutOTP'", RelativeLayout.class);
		// The field names and ids do not line up here: buttonResendOTP binds button_send_otp,
		// while buttonSendMobNumToGetOTP binds button_resend_otp_mobilenum.
		target.buttonResendOTP = Utils.findRequiredViewAsType(source, R.id.button_send_otp, "field 'buttonResendOTP'", AppCompatButton.class);
		target.linearLayoutResendOtp = Utils.findRequiredViewAsType(source, R.id.layout_resend_otp, "field 'linearLayoutResendOtp'", LinearLayout.class);
		target.editEnterMobileNum = Utils.findRequiredViewAsType(source, R.id.edit_mobile_number, "field 'editEnterMobileNum'", AppCompatEditText.class);
		target.buttonSendMobNumToGetOTP = Utils.findRequiredViewAsType(source, R.id.button_resend_otp_mobilenum, "field 'buttonSendMobNumToGetOTP'", AppCompatButton.class);
		target.buttonCancelResendOTP = Utils.findRequiredViewAsType(source, R.id.button_cancel_resend_otp, "field 'buttonCancelResendOTP'", AppCompatButton.class);
		target.buttonScheduleQRCode = Utils.findRequiredViewAsType(source, R.id.my_qr_code, "field 'buttonScheduleQRCode'", AppCompatImageView.class);
	}

	@Override
	public void unbind() {
		QRCodeScanActivity target = this.target;
		// Clearing target before the fields makes a second call throw rather than run again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulls the same set of fields the constructor assigned, so the screen stops holding its
		// views.
		target.toolbar = null;
		target.appBarLayout = null;
		target.cameraView = null;
		target.submitOptImg = null;
		target.scanner = null;
		target.textOr = null;
		target.orLayout = null;
		target.userNameValue = null;
		target.userEmailValue = null;
		target.btnCancel = null;
		target.btnOK = null;
		target.dataLayout = null;
		target.wrongQRLayout = null;
		target.successLayout = null;
		target.failLayout = null;
		target.scanLayout = null;
		target.btnScanAgain = null;
		target.editEnterOTP = null;
		target.progressBar = null;
		target.relativeLayoutOTP = null;
		target.buttonResendOTP = null;
		target.linearLayoutResendOtp = null;
		target.editEnterMobileNum = null;
		target.buttonSendMobNumToGetOTP = null;
		target.buttonCancelResendOTP = null;
		target.buttonScheduleQRCode = null;
	}
}
