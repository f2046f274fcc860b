package com.zennenor.empoweredtls.Assymetric;

/**
 * One item of a grid row together with its index in the adapter.
 */
class RowItem {
    private final int index;
    private final AsymmetricItem item;

    RowItem(int index, AsymmetricItem item) {
        this.index = index;
        this.item = item;
    }

    public int getIndex() {
        return index;
    }

    public AsymmetricItem getItem() {
        return item;
    }
}
