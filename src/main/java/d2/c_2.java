package d2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;

import completion.ExpirationChecker;

/** A Completable that runs the source on each subscription. */
public class c_2 extends Completable {
    public final Completable delegate;

    public c_2(U1.c_2 source) {
        this.delegate = Completable.create(emitter -> source.e(new b(emitter)));
    }

    public c_2(ExpirationChecker source) {
        this.delegate = Completable.create(emitter -> source.checkExpiration(new b(emitter)));
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate.subscribe(observer);
    }
}
