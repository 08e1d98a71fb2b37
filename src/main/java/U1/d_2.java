package U1;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;

import org.reactivestreams.Subscriber;

/** A Flowable with the short names the app calls it by. */
public abstract class d_2<T> extends Flowable<T> {
    /** The default buffer size of the operators. */
    public static final int i = Flowable.bufferSize();

    /** Delivers the items on the given scheduler (observeOn). */
    public final d_2<T> b(Scheduler scheduler) {
        return new e2.h_2<>(observeOn(scheduler));
    }

    /** Subscribes the given subscriber. */
    public final void e(Subscriber<? super T> subscriber) {
        subscribe(subscriber);
    }
}
