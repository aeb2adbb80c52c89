/*
 * Forwards the total duration and the tick interval, both in milliseconds, to CountDownTimer;
 * counting begins when start is called.
 */
package com.mellenor.shoppingguide.util;

import android.os.CountDownTimer;

/** A platform CountDownTimer; callers supply onTick and onFinish. */
public abstract class CountDownHelper extends CountDownTimer {

    public CountDownHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
