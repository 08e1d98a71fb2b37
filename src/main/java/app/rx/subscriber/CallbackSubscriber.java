package app.rx.subscriber;

import io.reactivex.rxjava3.functions.Consumer;

import subscriber.Subscriber;

/** Requests every item and hands each to onNext. */
public class CallbackSubscriber<T> extends Subscriber<T> {
    public CallbackSubscriber(Consumer<? super T> onNext) {
        super(onNext);
    }
}
