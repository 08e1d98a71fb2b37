package W1;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/** A set of subscriptions released together. */
public class a_2 {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public a_2(int kind) {
    }

    /** Adds the subscription; once the set is disposed, it is disposed at once (false). */
    public boolean a(Disposable disposable) {
        return disposables.add(disposable);
    }

    public boolean add(Disposable disposable) {
        return a(disposable);
    }

    /** Disposes the subscriptions held; the set stays usable. */
    public void b() {
        disposables.clear();
    }

    public void clear() {
        b();
    }

    /** Disposes the subscriptions held and every one added later. */
    public void d() {
        disposables.dispose();
    }
}
