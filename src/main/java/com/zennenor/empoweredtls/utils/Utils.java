package com.zennenor.empoweredtls.utils;

import android.content.Context;
import java.io.File;

/**
 * Wipes what the app keeps on the device (WelcomeActivity calls it when the device is rooted), and holds the
 * values RootUtil checks for root.
 */
public class Utils {
    public static void deleteCache(Context context) {
        deleteContents(context.getCacheDir(), Kind.ALL);
        deleteContents(context.getExternalCacheDir(), Kind.ALL);
    }

    public static void ClearAllFolders(Context context) {
        deleteContents(context.getFilesDir(), Kind.FOLDERS);
        deleteContents(context.getExternalFilesDir(null), Kind.FOLDERS);
    }

    public static void ClearAllZipFiles(Context context) {
        deleteContents(context.getFilesDir(), Kind.ZIPS);
        deleteContents(context.getExternalFilesDir(null), Kind.ZIPS);
    }

    public static void ClearAllRemainingFiles(Context context) {
        deleteContents(context.getFilesDir(), Kind.ALL);
        deleteContents(context.getExternalFilesDir(null), Kind.ALL);
    }

    /** Clears every SharedPreferences file of the app. */
    public static void ClearPref(Context context) {
        File prefs = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        String[] names = prefs.list();
        if (names == null) return;
        for (String name : names) {
            if (name.endsWith(".xml")) {
                context.getSharedPreferences(name.substring(0, name.length() - 4), Context.MODE_PRIVATE).edit().clear().commit();
            }
        }
    }

    public static void ClearDatabase(Context context) {
        for (String name : context.databaseList()) {
            context.deleteDatabase(name);
        }
    }

    /** Build tag of a test (self-signed) build. */
    public static String getData1() {
        return "test-keys";
    }

    /** Places where an su binary or superuser app lives on a rooted device. */
    public static String[] getData2() {
        return new String[]{"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"};
    }

    /** A command that prints a path only where su is installed. */
    public static String[] getData3() {
        return new String[]{"/system/xbin/which", "su"};
    }

    private enum Kind { ALL, FOLDERS, ZIPS }

    private static void deleteContents(File dir, Kind kind) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (kind == Kind.ALL || kind == Kind.FOLDERS && f.isDirectory() || kind == Kind.ZIPS && f.getName().endsWith(".zip")) {
                CommonFunctions.deleteDirectory(f);
            }
        }
    }
}
