/*
 * Flowable wrapper whose observeOn accepts the app's Scheduler type and keeps returning
 * ObservableFlow, so chains stay typed.
 */
package reactive;

import org.reactivestreams.Publisher;

/** A Flowable that can be moved to the main thread. */
public class ObservableFlow<T> extends PublisherFlowable<T> {
    public ObservableFlow(Publisher<T> source) {
        super(source);
    }

    /** Delivers the items on the given scheduler (observeOn). */
    public ObservableFlow<T> observeOn(schedulers.Scheduler scheduler) {
        // The cast only widens to RxJava's Scheduler, which the app type extends.
        return new ObservableFlow<>(observeOn((io.reactivex.rxjava3.core.Scheduler) scheduler));
    }
}
