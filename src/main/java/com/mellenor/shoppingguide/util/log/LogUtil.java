/*
 * Thin wrappers over android.util.Log under one fixed tag unless info is given its own; log and
 * info write at INFO, debug at DEBUG.
 */
package com.mellenor.shoppingguide.util.log;

import android.util.Log;

/** Writes to the Android log. */
public class LogUtil {
    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        // String.valueOf turns a null message or tag into "null" before it reaches Log.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }
}
