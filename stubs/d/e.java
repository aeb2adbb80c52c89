// Stand-in for the shrunk RxJava observable: hands every call on to rx.Observable.
package d;

import d.c.b_2;
import rx.Observable;
import rx.Scheduler;
import rx.Subscription;

/** Wraps an {@link Observable}; the chained calls return new wrappers. */
public class e<T> {
    private final Observable<T> observable;

    public e(Observable<T> observable) {
        this.observable = observable;
    }

    /** subscribeOn. */
    public e<T> b(Scheduler scheduler) {
        return new e<>(observable.subscribeOn(scheduler));
    }

    /** observeOn. */
    public e<T> a(Scheduler scheduler) {
        return new e<>(observable.observeOn(scheduler));
    }

    /** subscribe with an item and an error callback. */
    public Subscription a(b_2<? super T> onNext, b_2<Throwable> onError) {
        return observable.subscribe(onNext, onError);
    }
}
