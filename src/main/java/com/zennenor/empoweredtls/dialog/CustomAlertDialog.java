/*
 * Shows an alert whose header colour, icon, texts and buttons all come from the ModelAlertDialog
 * given at construction. onCreate inflates the layout and binds the views, then setLayout styles
 * the dialog and setButtonClick wires the buttons. Both read bound views, so they must run after
 * ButterKnife.bind. Tapping a button only calls the registered listener, and nothing shown here
 * dismisses the dialog on a tap. Any call to setCancelable or setCanceledOnTouchOutside turns
 * cancelling off, whatever flag is passed.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.tatamotors.learningbud.R;

public class CustomAlertDialog extends Dialog {

    @BindView(R.id.iconLayout)
    LinearLayout titleLayout;
    @BindView(R.id.statusImage)
    AppCompatImageView statusImage;
    @BindView(R.id.dialogTitle)
    AppCompatTextView dialogTitle;
    @BindView(R.id.dialogMsg)
    AppCompatTextView dialogMsg;
    @BindView(R.id.btnNegative)
    AppCompatButton btnNegative;
    @BindView(R.id.btnPositive)
    AppCompatButton btnPositive;
    private Context mContext;
    private ModelAlertDialog modelAlertDialog;
    private OnPositiveButtonClickListener onPositiveButtonClickListener;
    private OnNegativeButtonClickListener onNegativeButtonClickListener;

    public CustomAlertDialog(Context context, ModelAlertDialog modelAlertDialog) {
        super(context);
        this.mContext = context;
        this.modelAlertDialog = modelAlertDialog;
    }

    /**
     * Only enabled buttons get a handler. Each handler reads the listener field at click time, so
     * a listener registered after onCreate is still used, and a tap with none registered does
     * nothing.
     */
    private void setButtonClick() {
        if (modelAlertDialog.isPositiveEnabled()) {
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onPositiveButtonClickListener != null) {
                        onPositiveButtonClickListener.onClick();
                    }
                }
            });
        }

        if (modelAlertDialog.isNegativeEnabled()) {
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onNegativeButtonClickListener != null) {
                        onNegativeButtonClickListener.onClick();
                    }
                }
            });
        }
    }

    /**
     * The header uses a three-way choice. It shows failure whenever isSuccess is false, whatever
     * isInfo says. It shows info when both are true, and success when only isSuccess is true.
     */
    private void setLayout() {
        if (modelAlertDialog.isSuccess()) {
            if (modelAlertDialog.isInfo()) {
                titleLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorInfoDialog));
                statusImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.alert_info));
            } else {
                titleLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSuccessDialog));
                statusImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.alert_success));
            }
        } else {
            titleLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorFailureDialog));
            statusImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.alert_failure));
        }

        // A null or empty title hides the title view with GONE, so it takes no space and the
        // message moves up.
        if (modelAlertDialog.getAlertTitle() != null && !TextUtils.isEmpty(modelAlertDialog.getAlertTitle())) {
            dialogTitle.setText(modelAlertDialog.getAlertTitle());
            dialogTitle.setVisibility(View.VISIBLE);
        } else {
            dialogTitle.setVisibility(View.GONE);
        }

        // ScrollingMovementMethod lets a message longer than the view scroll inside the text view.
        dialogMsg.setMovementMethod(new ScrollingMovementMethod());
        dialogMsg.setText(modelAlertDialog.getAlertMsg());

        // A disabled button is removed with GONE, and setButtonClick gives it no handler either.
        if (modelAlertDialog.isPositiveEnabled()) {
            btnPositive.setVisibility(View.VISIBLE);
            btnPositive.setText(modelAlertDialog.getTextPositiveBtn());
        } else {
            btnPositive.setVisibility(View.GONE);
        }

        if (modelAlertDialog.isNegativeEnabled()) {
            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setText(modelAlertDialog.getTextNegativeBtn());
        } else {
            btnNegative.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_alert_dialog);
        ButterKnife.bind(this);
        setLayout();
        setButtonClick();
    }

    public void setOnPositiveButtonClickListener(OnPositiveButtonClickListener onPositiveButton) {
        this.onPositiveButtonClickListener = onPositiveButton;
    }

    public void setOnNegativeButtonClickListener(OnNegativeButtonClickListener onNegativeButton) {
        this.onNegativeButtonClickListener = onNegativeButton;
    }

    /**
     * The argument is ignored. Any call makes the dialog non-cancellable by the back key.
     */
    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(false);
    }

    /**
     * This also ignores its argument, so once it is called, touches outside the dialog never
     * cancel it.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(false);
    }

    public interface OnPositiveButtonClickListener {
        void onClick();
    }

    public interface OnNegativeButtonClickListener {
        void onClick();
    }
}
