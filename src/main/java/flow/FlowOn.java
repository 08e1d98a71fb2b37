/*
 * Moves a Completable's work between threads by wrapping it in RxJava's subscribeOn or observeOn
 * operator, chosen once at construction.
 */
package flow;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;

/**
 * Kind 1 runs the source on the scheduler (subscribeOn); kind 0 delivers its outcome there
 * (observeOn).
 */
public class FlowOn extends Completable {
    public final Completable delegate;

    public FlowOn(CompletableSource source, Scheduler scheduler, int kind) {
        // Only 1 selects subscribeOn. Every other kind, not just 0, gets observeOn.
        this.delegate = kind == 1
                ? new CompletableSubscribeOn(source, scheduler)
                : new CompletableObserveOn(source, scheduler);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        // The operator is fixed, so every subscription takes the same scheduler path.
        delegate.subscribe(observer);
    }
}
