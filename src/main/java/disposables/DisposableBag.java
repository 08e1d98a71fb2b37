/*
 * Wraps one CompositeDisposable that every add and clear goes through. Subscriptions gathered over
 * time are released in one clear call, and the bag keeps accepting new ones afterwards.
 */
package disposables;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/** A set of subscriptions released together. */
public class DisposableBag {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public DisposableBag(int kind) {
    }

    /** Adds the subscription; once the set is disposed, it is disposed at once (false). */
    public boolean add(Disposable disposable) {
        return disposables.add(disposable);
    }

    /** Disposes the subscriptions held; the set stays usable. */
    public void clear() {
        disposables.clear();
    }
}
