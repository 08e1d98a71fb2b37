package n2;

import io.reactivex.rxjava3.schedulers.Schedulers;

/** Holds the computation Scheduler. */
public final class f {
    public static final U1.h_2 a = new U1.h_2(Schedulers.computation());

    private f() {
    }
}
