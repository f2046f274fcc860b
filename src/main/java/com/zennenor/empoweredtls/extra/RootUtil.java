/*
 * Decides whether the device looks rooted by running three probes whose targets come from Utils,
 * and returns true once any probe succeeds.
 */
package com.zennenor.empoweredtls.extra;

import android.os.Build;

import com.zennenor.empoweredtls.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public abstract class RootUtil {

    /**
     * check for Test Build
     */
    private static boolean checkRootMethod1() {
        String buildTags = Build.TAGS;
        // A null tag string counts as no match.
        return buildTags != null && buildTags.contains(Utils.getData1());
    }

    /**
     * check for rooted packages and files
     */
    private static boolean checkRootMethod2() {
        String[] paths = Utils.getData2();
        for (String path : paths) {
            // The first existing path returns true; an empty array returns false.
            if (new File(path).exists())
                return true;
        }
        return false;
    }

    /**
     * check root
     */
    private static boolean checkRootMethod3() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(Utils.getData3());
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            String line = in.readLine();
            // One line of output counts as a hit; anything thrown while starting or reading the
            // process counts as not rooted.
            return line != null;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    public static boolean isDeviceRooted() {
        // Because of short-circuiting, the process probe runs only when the first two checks both
        // return false.
        return checkRootMethod1() || checkRootMethod2() || checkRootMethod3();
    }

}
