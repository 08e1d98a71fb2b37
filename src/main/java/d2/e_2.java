package d2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * Kind 1 runs the source on the scheduler (subscribeOn); kind 0 delivers its outcome there
 * (observeOn).
 */
public class e_2 extends Completable {
    public final Completable delegate;

    public e_2(CompletableSource source, Scheduler scheduler, int kind) {
        Completable completable = Completable.wrap(source);
        this.delegate = kind == 1
                ? completable.subscribeOn(scheduler)
                : completable.observeOn(scheduler);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate.subscribe(observer);
    }
}
