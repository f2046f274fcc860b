/*
 * Fills the four @BindView fields of a CareerAdvancementBottomSheet from its inflated root and
 * nulls them on unbind(). The sheet's onCreateView calls ButterKnife.bind, which creates this
 * binding, before it attaches click listeners to the two text views.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class CareerAdvancementBottomSheet_ViewBinding implements Unbinder {
    private CareerAdvancementBottomSheet target;

    public CareerAdvancementBottomSheet_ViewBinding(CareerAdvancementBottomSheet target, View source) {
        this.target = target;

        // A missing id or a view of another type throws IllegalStateException naming the field,
        // which aborts the sheet's view creation.
        target.textAddDreamRole = Utils.findRequiredViewAsType(source, R.id.add_dream_role, "field 'textAddDreamRole'", AppCompatTextView.class);
        target.textViewPosition = Utils.findRequiredViewAsType(source, R.id.view_position, "field 'textViewPosition'", AppCompatTextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.layout_language, "field 'linearLayout'", LinearLayout.class);
        target.bootomSheet = Utils.findRequiredViewAsType(source, R.id.layout_bottomsheet, "field 'bootomSheet'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CareerAdvancementBottomSheet target = this.target;
        // Guards against a second unbind(), since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textAddDreamRole = null;
        target.textViewPosition = null;
        target.linearLayout = null;
        target.bootomSheet = null;
    }
}
