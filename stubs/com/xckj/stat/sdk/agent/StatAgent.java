// Stand-in for the analytics SDK's event tracker: only writes the events to the log.
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

public class StatAgent {

    /** Records a user event with its id and label. */
    public static void onEvent(Context context, String id, String label) {
        Log.d("StatAgent", "event " + id + " (" + label + ")");
    }
}
