/*
 * Carries one row's height, leftover space and indexed items across a Parcel. The constructor and
 * writeToParcel must read and write the same fields in the same order: height, space, item count,
 * then an index and item per entry.
 */
package com.zennenor.empoweredtls.Assymetric;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

class RowInfo implements Parcelable {

    public RowInfo(Parcel in) {
        rowHeight = in.readInt();
        spaceLeft = in.readFloat();
        int size = in.readInt();
        // AsymmetricItem's own class loader is handed to readParcelable so each item's concrete
        // class can be resolved when the row is rebuilt.
        ClassLoader loader = AsymmetricItem.class.getClassLoader();
        items = new ArrayList<>();
        // A count of zero leaves items as an empty list rather than null.
        for (int i = 0; i < size; i++) {
            int index = in.readInt();
            AsymmetricItem item = in.readParcelable(loader);
            items.add(new RowItem(index, item));
        }
    }

    private final int rowHeight;

    private final float spaceLeft;
    private final List items;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rowHeight);
        dest.writeFloat(spaceLeft);
        dest.writeInt(items.size());
        // The cast is needed because items is declared as a raw List.
        for (RowItem item : (List<RowItem>) items) {
            dest.writeInt(item.getIndex());
            // Each item is written with flags 0, and its index goes first so the reading loop
            // pairs them back in the same order.
            dest.writeParcelable(item.getItem(), 0);
        }
    }

    public static final Creator<RowInfo> CREATOR = new Creator<RowInfo>() {
        @Override
        public RowInfo createFromParcel(Parcel in) {
            return new RowInfo(in);
        }

        @Override
        public RowInfo[] newArray(int size) {
            return new RowInfo[size];
        }
    };
}
