package com.zennenor.empoweredtls.Assymetric;

import android.os.Parcelable;

/**
 * An item placed in an asymmetric grid row; RowInfo parcels it.
 */
public interface AsymmetricItem extends Parcelable {
}
