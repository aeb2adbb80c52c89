// Stand-in for the shrunk RxJava schedulers holder: the background (io) scheduler.
package d.g;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/** Background scheduler. */
public class d_2 {
    /** Schedulers.io(). */
    public static Scheduler c() {
        return Schedulers.io();
    }
}
