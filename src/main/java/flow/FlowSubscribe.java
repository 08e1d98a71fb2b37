/*
 * Adds lifecycle hooks to a Completable through RxJava's CompletablePeek. It also offers a
 * callback subscribe that wraps the resulting Disposable in a SubscriptionHandle.
 */
package flow;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek;

import subscription.SubscriptionHandle;

/** Runs onSubscribe when subscribed and onTerminate when the source completes or fails. */
public class FlowSubscribe implements CompletableSource {
    public final CompletablePeek delegate;

    public FlowSubscribe(CompletableSource source, Consumer<? super Disposable> onSubscribe,
            Action onTerminate) {
        // The slots are onSubscribe, onError, onComplete, onTerminate, onAfterTerminate and
        // onDispose. onTerminate runs before the observer is told of completion or error, and
        // disposing runs no hook.
        this.delegate = new CompletablePeek(source, onSubscribe, Functions.emptyConsumer(),
                Functions.EMPTY_ACTION, onTerminate, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
    }

    @Override
    public void subscribe(CompletableObserver observer) {
        delegate.subscribe(observer);
    }

    /** Subscribes with the two callbacks and returns the subscription. */
    public SubscriptionHandle subscribe(Action onComplete, Consumer<? super Throwable> onError) {
        // Each call starts a new subscription to the source.
        return new SubscriptionHandle(delegate.subscribe(onComplete, onError));
    }
}
