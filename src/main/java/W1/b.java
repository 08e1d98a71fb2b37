package W1;

import io.reactivex.rxjava3.disposables.Disposable;

/** A Disposable whose dispose is named d. */
public interface b extends Disposable {
    void d();

    @Override
    default void dispose() {
        d();
    }

    @Override
    default boolean isDisposed() {
        return false;
    }
}
