// Stand-in for the analytics SDK's page tracker: only writes the calls to the log.
package com.xckj.stat.sdk.core;

import android.util.Log;

public class StatAgent {
    private static final String TAG = "StatAgent";

    /** A page became visible. */
    public static void trackPageStart() {
        Log.d(TAG, "page start");
    }

    /** The named page was left. */
    public static void trackPageEnd(String page) {
        Log.d(TAG, "page end: " + page);
    }
}
