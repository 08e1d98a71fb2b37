/*
 * Bridges a Reactive Streams Publisher to LiveData. Each time the LiveData becomes active, it
 * creates a Forwarder, records it as current and subscribes it. Going inactive takes the current
 * Forwarder and cancels its subscription. A Forwarder that completes or fails clears itself only
 * while it is still current, so a finished old one cannot detach a newer one.
 */
package reactive;

import androidx.lifecycle.LiveData;

import android.os.Handler;
import android.os.Looper;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

/**
 * LiveData fed by a Publisher: it subscribes while it has an active observer and posts every item.
 * The publisher must not fail; an error is rethrown on the main thread.
 */
public class PublisherLiveData<T> extends LiveData<T> {
    private final Publisher<T> publisher;
    private final AtomicReference<Forwarder> forwarder = new AtomicReference<>();

    public PublisherLiveData(final Publisher<T> publisher) {
        this.publisher = publisher;
    }

    @Override
    protected void onActive() {
        super.onActive();
        final Forwarder current = new Forwarder();
        forwarder.set(current);
        publisher.subscribe(current);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        final Forwarder current = forwarder.getAndSet(null);
        if (current != null) {
            current.cancel();
        }
    }

    private final class Forwarder implements Subscriber<T> {
        private final AtomicReference<Subscription> upstream = new AtomicReference<>();

        @Override
        public void onSubscribe(final Subscription subscription) {
            if (upstream.compareAndSet(null, subscription)) {
                // Demand is unbounded, so the publisher is not held back by backpressure.
                subscription.request(Long.MAX_VALUE);
            } else {
                // A second subscription, or one arriving after cancel has stored CANCELLED, is
                // cancelled at once.
                subscription.cancel();
            }
        }

        @Override
        public void onNext(final T item) {
            // postValue may be called from any thread. Values posted before the main thread runs
            // are coalesced, so only the latest reaches observers.
            postValue(item);
        }

        @Override
        public void onError(final Throwable error) {
            forwarder.compareAndSet(this, null);
            // Throwing inside the posted runnable raises the error on the main thread instead of
            // on the publisher's thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                throw new RuntimeException("LiveData does not handle errors. Errors from publishers should be handled upstream and propagated as state", error);
            });
        }

        @Override
        public void onComplete() {
            forwarder.compareAndSet(this, null);
        }

        void cancel() {
            // Storing CANCELLED first makes a later onSubscribe find a non-null slot and cancel
            // its subscription.
            final Subscription subscription = upstream.getAndSet(CANCELLED);
            if (subscription != null && subscription != CANCELLED) {
                subscription.cancel();
            }
        }
    }

    private static final Subscription CANCELLED = new Subscription() {
        @Override
        public void request(final long n) {
        }

        @Override
        public void cancel() {
        }
    };
}
