package app.rx.source;

import app.rx.internal.ObservedFlowable;
import app.rx.mainthread.MainThreadScheduler;

import org.reactivestreams.Publisher;

/** The app event bus as a Flowable. */
public class EventFlowable<T> extends reactive.PublisherFlowable<T> {
    public EventFlowable(Publisher<T> source) {
        super(source);
    }

    /** Delivers the events on the given scheduler (observeOn). */
    public ObservedFlowable<T> observeOn(MainThreadScheduler scheduler) {
        return new ObservedFlowable<>(observeOn((io.reactivex.rxjava3.core.Scheduler) scheduler));
    }
}
