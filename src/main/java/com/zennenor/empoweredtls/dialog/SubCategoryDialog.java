/*
 * Abstract Dialog subtype that adds only a protected constructor passing the context through.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;

abstract
public class SubCategoryDialog extends Dialog {

    protected SubCategoryDialog(Context context) {
        super(context);
    }
}
