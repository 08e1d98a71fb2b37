package flow;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import subscription.SubscriptionHandle;

/** Runs onSubscribe when subscribed and onTerminate when the source completes or fails. */
public class FlowSubscribe extends d2.g_2 {
    public FlowSubscribe(CompletableSource source, Consumer<? super Disposable> onSubscribe,
            Action onTerminate) {
        super(source, onSubscribe, onTerminate);
    }

    /** Subscribes with the two callbacks and returns the subscription. */
    public SubscriptionHandle subscribe(Y1.a_2 onComplete, Y1.b<? super Throwable> onError) {
        return new SubscriptionHandle(
                subscribe((Action) onComplete, (Consumer<? super Throwable>) onError));
    }
}
