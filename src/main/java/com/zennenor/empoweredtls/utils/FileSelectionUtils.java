package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.net.Uri;
import java.io.File;

/**
 * The local file of a Uri picked for upload (see FileUtils.getPathFromUri).
 */
public class FileSelectionUtils {
    public static File getFilePathFromUri(Context context, Uri uri) {
        String path = FileUtils.getPathFromUri(context, uri);
        return path == null ? null : new File(path);
    }
}
