/*
 * Classifies files by MIME type. getFileTypeForMimeType maps a type's top-level part to one of the
 * FILE_TYPE codes, which the is…FileType checks compare against. The path helpers work on the last
 * path segment only.
 */
package com.zennenor.empoweredtls.utils;

import android.webkit.MimeTypeMap;

import java.net.URLConnection;
import java.util.Locale;

/**
 * File type helpers keyed by MIME type.
 */
public abstract class MediaFile {

    public static final int FILE_TYPE_UNKNOWN = 0;
    public static final int FILE_TYPE_AUDIO = 1;
    public static final int FILE_TYPE_VIDEO = 2;
    public static final int FILE_TYPE_IMAGE = 3;

    public static int getFileTypeForMimeType(String mimeType) {
        if (mimeType == null) return FILE_TYPE_UNKNOWN;
        // Lower-casing makes the prefix test ignore case, so "Image/PNG" gives FILE_TYPE_IMAGE.
        // "text/plain", or "audio" without a slash, gives FILE_TYPE_UNKNOWN.
        String type = mimeType.toLowerCase(Locale.ROOT);
        if (type.startsWith("audio/")) return FILE_TYPE_AUDIO;
        if (type.startsWith("video/")) return FILE_TYPE_VIDEO;
        if (type.startsWith("image/")) return FILE_TYPE_IMAGE;
        return FILE_TYPE_UNKNOWN;
    }

    public static boolean isAudioFileType(int fileType) {
        return fileType == FILE_TYPE_AUDIO;
    }

    public static boolean isVideoFileType(int fileType) {
        return fileType == FILE_TYPE_VIDEO;
    }

    public static boolean isImageFileType(int fileType) {
        return fileType == FILE_TYPE_IMAGE;
    }

    public static String getMimeTypeForFile(String path) {
        if (path == null) return null;
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // The text after the last dot is looked up lower-cased, so "a/clip.tar.MP4" asks for
        // "mp4". With no dot or no platform match, the URLConnection name guess is tried, which
        // may also return null.
        String mimeType = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return mimeType != null ? mimeType : URLConnection.guessContentTypeFromName(name);
    }

    // The file name without folders and extension.
    public static String getFileTitle(String path) {
        if (path == null) return null;
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading-dot name whole: "x/.nomedia" stays ".nomedia", while
        // "x/song.mp3" gives "song".
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
