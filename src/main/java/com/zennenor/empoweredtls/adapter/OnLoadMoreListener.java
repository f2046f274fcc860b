package com.zennenor.empoweredtls.adapter;

/**
 * Called by a list adapter when the user scrolls to its last item.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
