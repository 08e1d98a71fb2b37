package subscription;

import io.reactivex.rxjava3.disposables.Disposable;

/** The subscription of a Completable. */
public class SubscriptionHandle implements Disposable {
    public final Disposable disposable;

    public SubscriptionHandle(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void dispose() {
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}
