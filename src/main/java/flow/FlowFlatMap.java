/*
 * Chains two Completable steps chosen by kind and forwards every subscription to the chain built
 * in the constructor.
 */
package flow;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Kind 0 runs the source Completable, then the arg Completable (andThen); kind 1 maps the source
 * Single's value to a Completable through the arg mapper and runs it (flatMapCompletable).
 */
public class FlowFlatMap extends Completable {
    public final Completable delegate;

    @SuppressWarnings("unchecked")
    public FlowFlatMap(Object source, int kind, Object arg) {
        // Any kind other than 0 takes the Single branch. The casts happen here, so a mismatched
        // source or arg throws ClassCastException at construction, not at subscribe.
        if (kind == 0) {
            // The arg is subscribed only after source completes. An error from source ends the
            // chain without it.
            this.delegate = Completable.wrap((CompletableSource) source)
                    .andThen((CompletableSource) arg);
        } else {
            Function mapper = (Function) arg;
            this.delegate = Single.wrap((SingleSource<Object>) source)
                    .flatMapCompletable(value -> (CompletableSource) mapper.apply(value));
        }
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate.subscribe(observer);
    }
}
