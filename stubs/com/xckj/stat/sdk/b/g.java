// Stand-in for the analytics SDK's shrunk page tracker: b(page) page start, d() page end; logs only.
package com.xckj.stat.sdk.b;

import android.util.Log;

public class g {
    private static final String TAG = "StatAgent";

    /** Page start. */
    public static void b(String page) {
        Log.d(TAG, "page start: " + page);
    }

    /** Page end. */
    public static void d() {
        Log.d(TAG, "page end");
    }
}
