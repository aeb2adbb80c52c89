/*
 * Reads and writes one category id in a private SharedPreferences file, which is looked up on
 * every call.
 */
package com.mellenor.shoppingguide.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers the chosen category id. */
public class CidPreferences {
    private static final String FILE = "cid_prefs";
    private static final String KEY = "cid";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The saved category id, "-1" when none. */
    public static String getCid(Context context) {
        return prefs(context).getString(KEY, "-1");
    }

    public static void setCid(Context context, String cid) {
        // apply writes to disk in the background, but a following getCid already sees the new
        // value in memory.
        prefs(context).edit().putString(KEY, cid).apply();
    }
}
