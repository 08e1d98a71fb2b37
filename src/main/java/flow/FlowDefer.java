/*
 * Completable adapters that defer work to subscription time. CompletableCreate runs the given
 * source once per subscriber, so each subscribe starts a fresh run. The ExpirationChecker form
 * bridges a callback-style check into that emitter.
 */
package flow;

import completion.ExpirationChecker;

import emitter.Callback;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;

/** A Completable that runs the source on each subscription. */
public class FlowDefer extends Completable {
    public final Completable delegate;

    public FlowDefer(CompletableOnSubscribe source) {
        this.delegate = new CompletableCreate(source);
    }

    /** The checker reports through a Callback that completes or fails the Completable. */
    public FlowDefer(ExpirationChecker source) {
        this.delegate = new CompletableCreate(emitter -> source.checkExpiration(new Callback() {
            @Override
            public void onSuccess() {
                emitter.onComplete();
            }

            @Override
            public boolean onError(Throwable e) {
                // tryOnError returns false when the emitter has already ended or been disposed,
                // and that result is passed back as the callback's delivery flag.
                return emitter.tryOnError(e);
            }
        }));
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate.subscribe(observer);
    }
}
