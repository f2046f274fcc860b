/*
 * Full-screen dialog listing product benefits in the shared dialog_profab_features layout. The
 * heading is taken from title_benifits, and the constructor's list is shown through
 * AdapterProductBenifits. The close button dismisses it.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.adapter.AdapterProductBenifits;
import com.tatamotors.learningbud.R;

import java.util.List;

public class ProFabBenifitsDialog extends Dialog {

    private Context mContext;
    private List productBenifits;

    private AdapterProductBenifits adapterProductBenifits;
    ListView listBenifits;
    LinearLayout btnClose;
    AppCompatTextView textHeading;


    public ProFabBenifitsDialog(Context context, List productBenifits) {
        super(context);
        this.mContext = context;
        this.productBenifits = productBenifits;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_profab_features);

        // Makes the dialog window fill the screen in both directions.
        getWindow().setLayout(android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.FILL_PARENT);


        // The view id list_features is reused from the shared layout even though this dialog shows
        // benefits.
        listBenifits = findViewById(R.id.list_features);
        btnClose = findViewById(R.id.btnClose);
        textHeading = findViewById(R.id.messageHeading);

        textHeading.setText(mContext.getResources().getString(R.string.title_benifits));

        adapterProductBenifits = new AdapterProductBenifits(mContext, productBenifits);
        listBenifits.setAdapter(adapterProductBenifits);

        btnClose.setOnClickListener(view -> dismiss());

    }
}
