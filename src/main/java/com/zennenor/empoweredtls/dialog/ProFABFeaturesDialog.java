/*
 * Full-screen dialog listing product features, built the same way as the advantages and benefits
 * dialogs. It uses the same dialog_profab_features layout with a heading from title_features, and
 * the constructor's list is handed to AdapterProductFeatures for the ListView. Closing only
 * dismisses it.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.adapter.AdapterProductFeatures;
import com.tatamotors.learningbud.R;

import java.util.List;

public class ProFABFeaturesDialog extends Dialog {

    private Context mContext;
    /**
     * Held until onCreate, where it becomes the adapter's data; nothing here copies or filters it.
     */
    private List productFeature;
    private AdapterProductFeatures adapterProductFeatures;
    ListView listFeatures;
    LinearLayout btnClose;
    AppCompatTextView textHeading;


    public ProFABFeaturesDialog(Context context, List productFeature) {
        super(context);
        this.mContext = context;
        this.productFeature = productFeature;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_profab_features);

        // Sizes the dialog window to the full screen width and height instead of the default
        // dialog size.
        getWindow().setLayout(android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.FILL_PARENT);


        listFeatures = findViewById(R.id.list_features);
        btnClose = findViewById(R.id.btnClose);
        textHeading = findViewById(R.id.messageHeading);

        // Only the heading text and the adapter differ from the other list dialogs that reuse this
        // layout.
        textHeading.setText(mContext.getResources().getString(R.string.title_features));
        adapterProductFeatures = new AdapterProductFeatures(mContext, productFeature);
        listFeatures.setAdapter(adapterProductFeatures);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}
