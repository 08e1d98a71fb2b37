package app.rx.internal;

import org.reactivestreams.Publisher;

/** A Flowable delivering on the main thread. */
public class ObservedFlowable<T> extends reactive.PublisherFlowable<T> {
    public ObservedFlowable(Publisher<T> source) {
        super(source);
    }
}
