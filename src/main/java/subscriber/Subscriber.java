package subscriber;

import io.reactivex.rxjava3.functions.Consumer;

/** Requests every item and hands each to onNext. */
public class Subscriber<T> extends i2.a_2<T> {
    public Subscriber(Consumer<? super T> onNext) {
        super(onNext);
    }
}
