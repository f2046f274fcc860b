/*
 * Holds process-wide flags plus EMOJI_FILTER, which refuses a whole insertion if any of its
 * characters is a surrogate or an "other symbol" character. Returning "" drops the text, and
 * returning null keeps it.
 */
package com.zennenor.empoweredtls.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashMap;

public abstract class StaticValues {

    public static boolean IS_SCREENSHOT_DISABLED = true;
    public static boolean IS_SIGN_ENABLE = false;


    public static boolean readyToInit = false;
    public static String dataKey = "dataKey";
    public static boolean isCeoMesssageShown;
    /**
     * Stays null until some code creates the map, so it must not be read before that.
     */
    public static HashMap<Integer, Boolean> downloadingFiles;
    public static InputFilter EMOJI_FILTER = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int index = start; index < end; index++) {
                int type = Character.getType(source.charAt(index));
                // Pasting "hi" followed by an emoji is refused in full, because the emoji is
                // stored as a surrogate pair and the loop stops at its first half.
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }
    };

}
