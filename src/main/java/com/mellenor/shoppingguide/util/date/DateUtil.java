/*
 * Converts server time strings to epoch seconds, which the tests use with server_time to work out
 * countdowns.
 */
package com.mellenor.shoppingguide.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /** "yyyy-MM-dd HH:mm:ss" in the local zone -> epoch seconds; null or unparsable -> 0. */
    public static long parseTime(String time) {
        if (time == null) {
            return 0;
        }
        try {
            // A new formatter per call shares no SimpleDateFormat between threads; parse reads
            // from the start of the text and ignores anything after a match, and dividing the
            // milliseconds by 1000 truncates to whole seconds.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time.trim()).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
