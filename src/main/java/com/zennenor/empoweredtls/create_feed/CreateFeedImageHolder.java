package com.zennenor.empoweredtls.create_feed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide holder for cropped bitmaps keyed by absolute path, plus the current file list.
 */
public class CreateFeedImageHolder {

    private static CreateFeedImageHolder instance;
    private Map bitmapHolderMap = new HashMap();
    private ArrayList fileMediaDetailsArrayList;

    private CreateFeedImageHolder() {

    }

    /**
     * Get the shared instance, creating it if needed
     * @return instance
     */
    public static CreateFeedImageHolder getInstance() {
        if (instance == null) {
            instance = new CreateFeedImageHolder();
        }
        return instance;
    }

    /**
     * Reset the instances
     */
    public static void reset() {
        // Afterwards getInstance creates a fresh, empty holder. Old references still held
        // elsewhere have a null map and list, and throw on use.
        if (instance != null) {
            instance.bitmapHolderMap = null;
            instance.fileMediaDetailsArrayList = null;
            instance = null;
        }
    }

    /**
     * Add new item to map
     * @param key Key
     * @param bitmap Bitmap
     */
    public void addBitmapHolder(FileMediaDetails key, Bitmap bitmap) {
        // Keyed by absolute path, so a second bitmap for the same path replaces the first. A null
        // path is allowed as a HashMap key.
        bitmapHolderMap.put(key.getAbsolutePath(), bitmap);
    }

    /**
     * Retrieve image
     * @param fileMediaDetails File
     * @return Cropped Bitmap
     */
    public Bitmap getCroppedBitmapForFile(FileMediaDetails fileMediaDetails) {
        if (bitmapHolderMap.containsKey(fileMediaDetails.getAbsolutePath())) {
            return (Bitmap) bitmapHolderMap.get(fileMediaDetails.getAbsolutePath());
        }
        return null;
    }

    /**
     * Retrieve images
     * @return image list
     */
    public ArrayList getImageList() {
        // Reads the current static instance rather than this one, and throws if reset has run
        // since.
        return instance.fileMediaDetailsArrayList;
    }

    /**
     * Setting images to list
     * @param imageList image list
     */
    public void setImageList(ArrayList imageList) {
        instance.fileMediaDetailsArrayList = imageList;
    }

    /**
     * Check all items were converted to square
     * @return is converted to square
     */
    public boolean isAllConvertedToSquare() {
        // Throws if setImageList was never called. An empty list returns true.
        for (FileMediaDetails fileMediaDetails : (ArrayList<FileMediaDetails>) fileMediaDetailsArrayList) {
            if (!bitmapHolderMap.containsKey(fileMediaDetails.getAbsolutePath())) {
                return false;
            }
        }
        return true;
    }
}
