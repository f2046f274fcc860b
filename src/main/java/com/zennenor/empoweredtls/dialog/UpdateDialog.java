/*
 * Shows a full-screen app-update prompt built from a ModelVersionHistory: HTML release notes in a
 * scrollable text view plus Upgrade and Dismiss buttons. A priority level of 1 hides Dismiss.
 * Upgrade sets the static WelcomeActivity.isUpdated flag, closes the dialog and opens the app link
 * with an ACTION_VIEW intent when the link is long enough.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelVersionHistory;
import com.zennenor.empoweredtls.view.WelcomeActivity;
import com.tatamotors.learningbud.R;

public class UpdateDialog extends Dialog {
    @BindView(R.id.updateAvailable)
    AppCompatTextView updateAvailable;

    @BindView(R.id.releaseNote)
    AppCompatTextView releaseNote;

    @BindView(R.id.btnUpgrade)
    AppCompatButton btnUpgrade;

    @BindView(R.id.btnDismiss)
    AppCompatButton btnDismiss;

    private Context mContext;
    private ModelVersionHistory modelVersionHistory;

    /**
     * modelVersionHistory must be non-null by the time onCreate runs, since onCreate reads its
     * release note and priority before any null check.
     */
    public UpdateDialog(Context context, ModelVersionHistory modelVersionHistory) {
        super(context, R.style.full_screen_dialog);
        this.mContext = context;
        this.modelVersionHistory=modelVersionHistory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        ButterKnife.bind(this);

        // The release note is parsed as HTML, so tags in it are rendered as formatting;
        // ScrollingMovementMethod lets long notes scroll inside the text view.
        releaseNote.setText(Html.fromHtml(modelVersionHistory.getReleaseNote()));
        releaseNote.setMovementMethod(new ScrollingMovementMethod());

        // For example, priority 1 leaves Upgrade as the only button, while 0 or 2 also shows
        // Dismiss.
        if(modelVersionHistory.getPriorityLevel() == 1){
            btnDismiss.setVisibility(View.GONE);
        }else{
            btnDismiss.setVisibility(View.VISIBLE);
        }

        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set and the dialog dismissed before the link check, so both happen
                // even when no link is opened.
                WelcomeActivity.isUpdated =true;
                dismiss();
                // The link must be non-null and longer than one character; an empty or
                // one-character link only closes the dialog.
                if(modelVersionHistory!=null && modelVersionHistory.getAppLink()!=null && modelVersionHistory.getAppLink().length()>1){
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(modelVersionHistory.getAppLink()));
                    mContext.startActivity(browserIntent);
                }
            }
        });
    }
}
