/*
 * Starts an external view of a web address, and logs instead of throwing when no installed app can
 * handle it.
 */
package com.mellenor.shoppingguide.util.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class UrlOpener {

    /** Opens the address with whatever app views it; "from" tells where the user came from. */
    public static void open(Context context, String url, int from) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed when context is not an activity, such as the application context, since starting
        // an activity from there without a new task throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Sent as an int extra for the receiving screen to read.
        intent.putExtra("from", from);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("UrlOpener", "nothing can open " + url);
        }
    }
}
