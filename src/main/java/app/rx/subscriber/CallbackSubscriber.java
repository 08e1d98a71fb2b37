package app.rx.subscriber;

import io.reactivex.rxjava3.functions.Consumer;

/** Requests every item and hands each to onNext. */
public class CallbackSubscriber<T> extends i2.a_2<T> {
    public CallbackSubscriber(Consumer<? super T> onNext) {
        super(onNext);
    }
}
