// Stand-in for the shrunk RxAndroid main-thread scheduler: runs work on the main looper.
package d.a.b;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/** Main-thread scheduler. */
public class a_2 {
    /** A scheduler posting to the Android main looper. */
    public static Scheduler a() {
        final Handler handler = new Handler(Looper.getMainLooper());
        return Schedulers.from(handler::post);
    }
}
