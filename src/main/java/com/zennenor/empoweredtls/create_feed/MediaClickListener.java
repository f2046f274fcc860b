package com.zennenor.empoweredtls.create_feed;

/**
 * Click and long click on one media file of the gallery grid.
 */
public interface MediaClickListener {
    void onItemClick(FileMediaDetails fileMediaDetails);

    void onItemLongClick(FileMediaDetails fileMediaDetails);
}
