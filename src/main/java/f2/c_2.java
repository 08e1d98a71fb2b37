package f2;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * A Single operator chosen by kind: 0 doOnSubscribe(Consumer), 1 doFinally(Action),
 * 2 observeOn(Scheduler), 3 subscribeOn(Scheduler).
 */
public class c_2 extends Single<Object> {
    public final Single<Object> delegate;

    @SuppressWarnings("unchecked")
    public c_2(SingleSource source, Object arg, int kind) {
        Single<Object> single = Single.wrap((SingleSource<Object>) source);
        switch (kind) {
            case 0:
                this.delegate = single.doOnSubscribe((Consumer<? super Disposable>) arg);
                break;
            case 1:
                this.delegate = single.doFinally((Action) arg);
                break;
            case 2:
                this.delegate = single.observeOn((Scheduler) arg);
                break;
            default:
                this.delegate = single.subscribeOn((Scheduler) arg);
                break;
        }
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        delegate.subscribe(observer);
    }

    /** Subscribes the observer, handing it the subscription as a W1.b. */
    public final void c0(U1.i_2 observer) {
        subscribe(new SingleObserver<Object>() {
            @Override
            public void onSubscribe(Disposable upstream) {
                observer.b(upstream::dispose);
            }

            @Override
            public void onSuccess(Object value) {
                observer.e(value);
            }

            @Override
            public void onError(Throwable e) {
                observer.a(e);
            }
        });
    }
}
