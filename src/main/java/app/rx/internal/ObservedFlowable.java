package app.rx.internal;

import org.reactivestreams.Publisher;

/** A Flowable delivering on the main thread. */
public class ObservedFlowable<T> extends e2.h_2<T> {
    public ObservedFlowable(Publisher<T> source) {
        super(source);
    }
}
