/*
 * Bridges a plain Reactive Streams Publisher into RxJava. Each subscriber is handed straight to
 * the source, so the source alone handles requests and cancellation.
 */
package reactive;

import io.reactivex.rxjava3.core.Flowable;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** Shows any Publisher as a Flowable; the base of the other Flowable wrappers. */
public class PublisherFlowable<T> extends Flowable<T> {
    public final Publisher<T> source;

    public PublisherFlowable(Publisher<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }
}
