package com.zennenor.empoweredtls.wall.model;

/**
 * Media selection types of the create-feed screen: 2 selects images, 3 selects videos.
 */
public class WallUtils {
    public static boolean isImageType(int type) {
        return type == 2;
    }
}
