package e2;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/** Shows any Publisher as a U1.d_2; the base of the other Flowable wrappers. */
public class h_2<T> extends U1.d_2<T> {
    public final Publisher<T> source;

    public h_2(Publisher<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }
}
