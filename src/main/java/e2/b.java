package e2;

import io.reactivex.rxjava3.core.Flowable;

/** Holds the empty Flowable. */
public final class b {
    public static final U1.d_2 j = new h_2<>(Flowable.empty());

    private b() {
    }
}
