/*
 * Full-screen dialog listing product advantages. The list given to the constructor is handed
 * unchanged to AdapterProductAdvantages, which backs the ListView in the dialog_profab_features
 * layout. The heading comes from the title_advantages string, and the close button dismisses the
 * dialog.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.adapter.AdapterProductAdvantages;
import com.tatamotors.learningbud.R;

import java.util.List;

public class ProFABAdvantagesDialog extends Dialog {

    private Context mContext;
    private AdapterProductAdvantages adapterProductAdvantages;
    /**
     * Raw List passed through as is; its element type is whatever AdapterProductAdvantages
     * expects.
     */
    private List productAdvantages;

    ListView listAdvantages;
    LinearLayout btnClose;
    AppCompatTextView textHeading;


    public ProFABAdvantagesDialog(Context context, List productAdvantages) {
        super(context);
        this.mContext = context;
        this.productAdvantages = productAdvantages;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_profab_features);

        // Stretches the dialog window to fill the screen in both directions instead of using the
        // default dialog size.
        getWindow().setLayout(android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.FILL_PARENT);


        listAdvantages = findViewById(R.id.list_features);
        btnClose = findViewById(R.id.btnClose);
        textHeading = findViewById(R.id.messageHeading);

        textHeading.setText(mContext.getResources().getString(R.string.title_advantages));
        adapterProductAdvantages = new AdapterProductAdvantages(mContext, productAdvantages);
        listAdvantages.setAdapter(adapterProductAdvantages);

        btnClose.setOnClickListener(view -> dismiss());

    }
}
