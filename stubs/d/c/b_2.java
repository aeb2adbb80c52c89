// Stand-in for the shrunk RxJava action type: an rx.functions.Action1.
package d.c;

import rx.functions.Action1;

/** A one-argument callback. */
public interface b_2<T> extends Action1<T> {
}
