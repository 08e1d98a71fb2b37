package Z1;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/** Helpers for a subscription kept in an AtomicReference. */
public final class a_2 {
    /** The marker a disposed reference holds. */
    public static final Object DISPOSED = DisposableHelper.DISPOSED;

    private a_2() {
    }

    /** Disposes the held subscription and marks the reference disposed. */
    @SuppressWarnings("unchecked")
    public static boolean a(AtomicReference reference) {
        return DisposableHelper.dispose((AtomicReference<Disposable>) reference);
    }
}
