package com.zennenor.empoweredtls.create_feed;

/**
 * Called with the name of the folder picked in the folder list.
 */
public interface FolderClickListener {
    void onFolderClick(String folderName);
}
