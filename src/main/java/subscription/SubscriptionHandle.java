package subscription;

import io.reactivex.rxjava3.disposables.Disposable;

/** The subscription of a Completable. */
public class SubscriptionHandle extends c2.a_2 {
    public SubscriptionHandle(Disposable disposable) {
        super(disposable);
    }
}
