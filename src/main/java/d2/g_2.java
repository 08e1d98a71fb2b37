package d2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/** Runs onSubscribe when subscribed and onTerminate when the source completes or fails. */
public class g_2 extends Completable {
    public final Completable delegate;

    public g_2(CompletableSource source, Consumer<? super Disposable> onSubscribe,
            Action onTerminate) {
        this.delegate = Completable.wrap(source)
                .doOnSubscribe(onSubscribe)
                .doOnTerminate(onTerminate);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate.subscribe(observer);
    }

    /** Subscribes with the two callbacks and returns the subscription. */
    public final c2.a_2 a(Action onComplete, Consumer<? super Throwable> onError) {
        return new c2.a_2(subscribe(onComplete, onError));
    }
}
