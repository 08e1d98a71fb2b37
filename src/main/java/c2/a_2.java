package c2;

import io.reactivex.rxjava3.disposables.Disposable;

/** The subscription of a Completable. */
public class a_2 implements W1.b {
    public final Disposable disposable;

    public a_2(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void d() {
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}
